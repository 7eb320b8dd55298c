package com.pelratra.android.car.model;

import org.codehaus.jackson.JsonNode;

/**
 * Class containing all the information for a car agency, such as: name, icon,
 * and the pickup and dropoff locations (street address, city, latitude and
 * longitude)
 */
public class CarAgencyData {
	/**
	 * Locations and name start empty, so getters and the address comparison in setJSONData never
	 * see null before or after loading.
	 */
	protected CarAgencyData() {
		mPickup = new CarAgencyLocation();
		mDropOff = new CarAgencyLocation();
		mName = "";
	}

	public CarAgencyLocation getPickup() {
		return mPickup;
	}

	public CarAgencyLocation getDropOff() {
		return mDropOff;
	}

	public String getName() {
		return mName;
	}

	public boolean oneLocation() {
		return mOneLocation;
	}

	private String mName;
	private String mIcon;

	protected CarAgencyLocation mPickup;
	protected CarAgencyLocation mDropOff;
	// if the pickup and dropoff are the same we report that
	private boolean mOneLocation;

	void setJSONData(JsonNode node) {
		mName = node.get("name").getTextValue();
		mIcon = node.get("icon").getTextValue();
		mPickup.setJSONData(node.get("pickupLocation"));
		mDropOff.setJSONData(node.get("dropoffLocation"));
		// Needs both locations loaded first. A missing dropoff node or dropoff address leaves its
		// address as "", which also counts as one location.
		mOneLocation = (mPickup.getAddress().equalsIgnoreCase(mDropOff.getAddress()) || mDropOff.getAddress().equalsIgnoreCase(""));
	}

	public String getAgencyName() {
		return mName;
	}

	public String getAgencyIcon() {
		return mIcon;
	}

	/**
	 * Distance is stored only on the pickup location.
	 */
	public double getDistance() {
		return mPickup.mDistance;
	}

	public void setDistance(double newDistance) {
		mPickup.mDistance = newDistance;
	}
}
