/*
 * Holds one booking provider for a car, reading its name, link, phone, code, checkout flag and
 * prices from one JSON object and exposing the prices through CarPriceData.
 */
package com.pelratra.android.car.model;

import org.codehaus.jackson.JsonNode;

public class CarProvider {
	String mProviderName;
	String mBookingURL;
	String mPhone;
	String mProviderCode;
	boolean mCheckoutProvider;
	CarPriceData mPrice = new CarPriceData();
	boolean mEmpty;

	public String getProviderCode() {
		return mProviderCode;
	}

	public void setJsonNode(JsonNode jsonNode) {
		// An object with no fields only sets mEmpty, leaving the strings null and the prices at
		// CarPriceData's 999999.0 defaults.
		if (jsonNode.getElements().hasNext() == false) {
			mEmpty = true;
		} else {

			// Absent descriptive keys fall back to "" or false, but the price keys in the same
			// node are required.
			mProviderName = jsonNode.has("name") ? jsonNode.get("name").getTextValue() : "";
			mBookingURL = jsonNode.has("url") ? jsonNode.get("url").getTextValue() : "";
			mPhone = jsonNode.has("phone") ? jsonNode.get("phone").getTextValue() : "";
			mProviderCode = jsonNode.has("providerCode") ? jsonNode.get("providerCode").getTextValue() : "";
			mCheckoutProvider = jsonNode.has("checkoutProvider") ? jsonNode.get("checkoutProvider").getBooleanValue() : false;

			mPrice.setJSONData(jsonNode);
		}
	}

	public String getPhone() {
		return mPhone;
	}

	/**
	 * Returns the base-price display string; getTotalPrice returns the total-price one.
	 */
	public String getPrice() {
		return mPrice.getBasePriceDisplay();
	}

	public double getPriceValue() {
		return mPrice.getBasePrice();
	}

	public String getProvider() {
		return mProviderName;
	}

	public String getUrl() {
		return mBookingURL;
	}

	public String getTotalPrice() {
		return mPrice.getTotalPriceDisplay();
	}

	public String getFullPriceDisplay() {
		return mPrice.getFullPriceDisplay();
	}

	public double getTotalPriceValue() {
		return mPrice.getTotalPrice();
	}

}
