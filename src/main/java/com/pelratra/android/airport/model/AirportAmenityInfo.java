/*
 * A serializable bean of nine fields, each with a plain getter and setter and no checks: strings
 * stay null and flags stay false until set, and each setter stores exactly the value it is given.
 */
package com.pelratra.android.airport.model;

import java.io.Serializable;

/**
 * One amenity of an airport: where it is (two zone levels), its name, its comma-separated
 * categories, and whether it lies before security and is food, a shop or a service.
 */
public class AirportAmenityInfo implements Serializable {

	/**
	 * A fixed stream version lets default serialization read back saved objects after fields are
	 * added or removed, while changing this number makes those objects fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Kept on each amenity itself, separate from the cityCode of the AirportInfo that lists it.
	 */
	private String airportCode;
	private String zone1;
	private String zone2;
	private String serviceName;
	private String categories;
	/**
	 * The four flags are primitives, so an instance whose setters were never called reads false
	 * for each of them.
	 */
	private boolean preSecurityBoolean;
	private boolean foodBoolean;
	private boolean shopBoolean;
	private boolean serviceBoolean;

	public String getAirportCode() {
		return airportCode;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public String getZone1() {
		return zone1;
	}

	public void setZone1(String zone1) {
		this.zone1 = zone1;
	}

	public String getZone2() {
		return zone2;
	}

	public void setZone2(String zone2) {
		this.zone2 = zone2;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getCategories() {
		return categories;
	}

	public void setCategories(String categories) {
		this.categories = categories;
	}

	public boolean isPreSecurityBoolean() {
		return preSecurityBoolean;
	}

	public void setPreSecurityBoolean(boolean preSecurityBoolean) {
		this.preSecurityBoolean = preSecurityBoolean;
	}

	public boolean isFoodBoolean() {
		return foodBoolean;
	}

	public void setFoodBoolean(boolean foodBoolean) {
		this.foodBoolean = foodBoolean;
	}

	public boolean isShopBoolean() {
		return shopBoolean;
	}

	public void setShopBoolean(boolean shopBoolean) {
		this.shopBoolean = shopBoolean;
	}

	public boolean isServiceBoolean() {
		return serviceBoolean;
	}

	public void setServiceBoolean(boolean serviceBoolean) {
		this.serviceBoolean = serviceBoolean;
	}
}
