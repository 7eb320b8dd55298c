/*
 * Wraps an AirportAmenityInfo as one adapter row. The String constructor builds a header row whose
 * empty categories string makes the adapter draw it as a header.
 */
package com.pelratra.android.airport.model;

public class AirportAmenityRowData {

	private AirportAmenityInfo airInfo;
	private boolean mSelectable = true;
	
	public AirportAmenityRowData(AirportAmenityInfo tInfo) {
		airInfo = tInfo;
	}
	public AirportAmenityRowData(String msg) {
		airInfo = new AirportAmenityInfo();
		airInfo.setServiceName(msg);
		airInfo.setCategories("");
		airInfo.setZone1("");
		airInfo.setZone2("");
	}
	public AirportAmenityInfo getAirInfo() {
		return airInfo;
	}
	
	/**
	 * ArrayAdapter's default filter matches items by toString, so filtering uses zone1.
	 */
	public String toString() {
		return airInfo.getZone1();
	}
}
