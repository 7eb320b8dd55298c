/*
 * Row record for AirlineFeeDetailListAdapter holding a label, URL, bullet drawable id, header flag
 * and selectable flag. The only constructor assigns every field, so the field defaults are always
 * overwritten.
 */
package com.pelratra.android.airlines.model;

/**
 * This holds the AirlineFees Details DataStructure for use in  adapter Class
 * @see AirlineFeeDetailListAdapter
 *
 */
public class AirlineFeeDetailRowData {

	private String mText = "";
	private boolean mSelectable = true;
	private boolean isHeader = true;
	private String mUrl="";
	
	
	public String getmUrl() {
		return mUrl;
	}

	/**
	 * Resource id that the adapter passes to setImageResource on header rows.
	 */
	private int mBulletId;
	
	public AirlineFeeDetailRowData(String label,String url,int bullet,boolean header,boolean selectable) {
		this.mText = label;
		this.mBulletId=bullet;
		this.isHeader=header;
		this.mSelectable = selectable;
		this.mUrl=url;
	}

	public boolean isHeader() {
		return isHeader;
	}

	public int getmBulletId() {
		return mBulletId;
	}
	
	public String getMText() {
		return mText;
	}

	public boolean isMSelectable() {
		return mSelectable;
	}
}
