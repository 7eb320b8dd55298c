/*
 * Holds the icon, description and name resource ids of one home menu entry; the name id also
 * decides, through Utilities.isFeatureEnabled, whether it is shown.
 */
package com.pelratra.android;

import com.pelratra.android.common.Utilities;

public class MainMenuItem {
	private int drawableId = 0;
	private int descId = 0;
	private int nameId = 0;

	public MainMenuItem(int drawableId, int descId, int nameId) {
		this.drawableId = drawableId;
		this.descId = descId;
		this.nameId = nameId;
	}

	/**
	 * Leaves descId at 0.
	 */
	public MainMenuItem(int drawableId, int nameId) {
		this.drawableId = drawableId;
		this.nameId = nameId;
	}
	
	public int getDrawableId() {
		return drawableId;
	}

	public int getDescriptionId() {
		return descId;
	}

	public int getNameId() {
		return nameId;
	}

	public boolean isToAdd() {
		return Utilities.isFeatureEnabled(getNameId()); 
	}
}
