/*
 * One row of an airline list. It is either an airline entry with text, an optional icon bitmap and
 * its AirlineInfo, or a group header that holds only text and cannot be selected.
 */
package com.pelratra.android.airlines.model;

import android.graphics.Bitmap;

public class AirlineRowData{
	private String mText = "";
	private Bitmap mBullet = null;
	private AirlineInfo airlineInfo = null;
	private boolean mSelectable = true;
	private boolean mGroup = false;

	public AirlineRowData(String text, Bitmap bullet, AirlineInfo _airlineInfo) {
		mBullet = bullet;
		mText = text;
		airlineInfo = _airlineInfo;
	}
	
	/**
	 * Header rows carry no AirlineInfo, so getNameWithCode must not be called on them.
	 */
	public AirlineRowData(String text, boolean isGroup) {
		mText = text;
		mGroup = isGroup;
		mBullet = null;
		airlineInfo = null;
		mSelectable = false;
	}
	
	public void setSelectable(boolean selectable){    
		mSelectable = selectable;
	}
	
    public String getText() {
        return mText;
    }

    public Bitmap getBullet() {
        return mBullet;
    }
    
    public AirlineInfo getAirlineInfo() {
        return airlineInfo;
    }

    public boolean getIsGroup() {
    	return mGroup;
    }

	public String getNameWithCode() {
		// Text "Alpha Air" with code "AA" gives "Alpha Air (AA)".
		return mText + " (" + airlineInfo.getCode() + ")";
	}
}
