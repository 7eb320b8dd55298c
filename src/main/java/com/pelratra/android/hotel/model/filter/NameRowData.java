/*
 * Row value for the name list: the text to show and whether the row can be selected, both fixed at
 * construction.
 */
package com.pelratra.android.hotel.model.filter;

public class NameRowData {

	private String mText = "";
	private boolean mSelectable = true;

	public NameRowData(String mText, boolean isSelectable) {
		super();
		this.mText = mText;
		this.mSelectable = isSelectable;
	}

	/**
	 * @return the mText
	 */
	public String getMText() {
		return mText;
	}

	/**
	 * @return the mSelectable
	 */
	public boolean isSelectable() {
		return mSelectable;
	}

}
