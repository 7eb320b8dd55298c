package com.pelratra.android.airport.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * One city of the airport directory: its code, short and full names and, once loaded, its
 * amenities. Serializable because the directory is saved to and read back from a file.
 */
public class AirportInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cityCode;
	private String cityName;
	private String cityFullName;
	private Vector<AirportAmenityInfo> amenitiesList;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityFullName() {
		return cityFullName;
	}

	public void setCityFullName(String cityFullName) {
		this.cityFullName = cityFullName;
	}

	/**
	 * Null until the amenities of this city have been loaded.
	 */
	public Vector<AirportAmenityInfo> getAmenitiesList() {
		return amenitiesList;
	}

	public void setAmenitiesList(Vector<AirportAmenityInfo> amenitiesList) {
		this.amenitiesList = amenitiesList;
	}
}
