/*
 * Holds one row's data and state for the selection list: label, optional description, an image as
 * an asset path or a drawable id, the selection flags, and whether the row is an editable input
 * row.
 */
package com.pelratra.android.common.uicomponents.SelectionBox;

import java.io.Serializable;

public class SelectionBoxListItem implements Serializable{

	public String itemLabel = "";
	public String itemLabelDescription = "";
	public String itemCode = "";
	public String itemImagePath = "";
	/**
	 * -1 means no drawable; the adapter then falls back to itemImagePath.
	 */
	public int itemDrawableId = -1; 
	public boolean itemSelected = false;
	public boolean itemSelectedInProgress = false; // For binding with server updates or other async actions
	public boolean itemRowTypeInput = false;
	public int inputTypeLableId = 0;
	public int inputTypeHintId = 0;

	
	public SelectionBoxListItem(String itemLabel, String itemIconPath, String itemLabelDescription) {
		
		this.itemLabel = itemLabel;
		this.itemImagePath = itemIconPath;
		this.itemLabelDescription = itemLabelDescription;
	}

	public SelectionBoxListItem(String itemLabel, String itemLabelDescription) {
		this(itemLabel,"",itemLabelDescription);
	}

	public SelectionBoxListItem(String itemLabel, int drawableId,String itemLabelDescription) {
		
		// Chains through the two-string constructor, so itemImagePath stays empty and only the
		// drawable is used.
		this(itemLabel,itemLabelDescription);
		this.itemDrawableId = drawableId;
	}


	/**
	 * The label and hint ids are string resources, used both in the row and in the activity's edit
	 * dialog.
	 */
	public void setItemRowTypeInput(boolean itemRowTypeInput,int inputTypeLableId,int inputTypeHintId) {
		this.itemRowTypeInput = itemRowTypeInput;
		this.inputTypeLableId = inputTypeLableId;
		this.inputTypeHintId = inputTypeHintId;
	}
	

}
