/*
 * Wraps an AirportInfo as one row of AirportListAdapter. The String constructor makes an
 * unselectable header row whose empty city code makes the adapter draw it as a header.
 */
package com.pelratra.android.airport.model;

public class AirportRowData {

	private AirportInfo airInfo;
	private boolean mSelectable = true;
	
	public AirportRowData(AirportInfo tInfo) {
		airInfo = tInfo;
	}
	public AirportRowData(String msg) {
		airInfo = new AirportInfo();
		airInfo.setCityName(msg);
		airInfo.setCityCode("");
		mSelectable = false;
	}
	public AirportInfo getAirInfo() {
		return airInfo;
	}
	
	public boolean isSelectable() {
		return mSelectable;
	}

	public void setSelectable(boolean selectable) {
		this.mSelectable = selectable;
	}
}
