/*
 * Holds base and total prices as numbers and as display strings, read from one JSON node.
 */
package com.pelratra.android.car.model;

import org.codehaus.jackson.JsonNode;

public class CarPriceData {

	/**
	 * Both prices default to 999999.0, the same value that replaces a negative base price; the
	 * total price has no such check.
	 */
	CarPriceData() {
		mBasePrice = 999999.0;
		mTotalPrice = 999999.0;
	}

	public String getTotalPriceDisplay() {
		return mTotalPriceDisplay;
	}

	public String getBasePriceDisplay() {
		return mBasePriceDisplay;
	}

	public String getFullPriceDisplay() {
		return mFullPriceDisplay;
	}

	public double getTotalPrice() {
		return mTotalPrice;
	}

	public double getBasePrice() {
		return mBasePrice;
	}

	protected String mBasePriceDisplay;
	protected String mTotalPriceDisplay;
	protected String mFullPriceDisplay;
	protected double mBasePrice;
	protected double mTotalPrice;

	/**
	 * Every key is read without a guard, so each must be present in the node.
	 */
	void setJSONData(JsonNode node) {
		mBasePrice = node.get("basePrice").getDoubleValue();
		if (mBasePrice < 0) {
			mBasePrice = 999999.0;
		}
		mTotalPrice = node.get("totalPrice").getDoubleValue();
		mBasePriceDisplay = node.get("displayBasePrice").getTextValue();
		mFullPriceDisplay = node.get("displayFullPrice").getTextValue();
		mTotalPriceDisplay = node.get("displayTotalPrice").getTextValue();
	}
}
