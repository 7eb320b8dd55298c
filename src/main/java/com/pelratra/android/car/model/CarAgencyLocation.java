/*
 * Holds one agency location read from JSON, plus a distance field that CarAgencyData gets and sets
 * directly.
 */
package com.pelratra.android.car.model;

import org.codehaus.jackson.JsonNode;

public class CarAgencyLocation {
	private String mAddress;
	private String mCity;
	private double mAgencyLatitude;
	private double mAgencyLongitude;
	private String mLocationType;
	private String mLocationCategory;

	protected double mDistance;

	/**
	 * Empty strings, not null, so CarAgencyData can compare addresses even when a location node
	 * was absent.
	 */
	CarAgencyLocation() {
		mAddress = "";
		mCity = "";
	}

	public String getLocationCategory() {
		return mLocationCategory;
	}

	public String getAddress() {
		return mAddress;
	}

	public String getCity() {
		return mCity;
	}

	public double getAgencyLatitude() {
		return mAgencyLatitude;
	}

	public double getAgencyLongitude() {
		return mAgencyLongitude;
	}

	void setJSONData(JsonNode node) {
		// A null node leaves every field at its default; only address may be missing, and the
		// other keys are read without a check.
		if (node != null) {
			mAddress = node.get("address") != null ? node.get("address").getTextValue() : "";
			mCity = node.get("city").getTextValue();
			mAgencyLatitude = node.get("lat").getDoubleValue();
			mAgencyLongitude = node.get("lon").getDoubleValue();
			mLocationCategory = node.get("locCategory").getTextValue();
			mLocationType = node.get("locType").getTextValue();
		}
	}

}
