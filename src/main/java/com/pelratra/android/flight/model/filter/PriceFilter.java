/*
 * Filter option that bounds a result's lowest price. displayName holds the limit, and code marks
 * it as a low bound, a high bound or no bound.
 */
package com.pelratra.android.flight.model.filter;

import com.pelratra.android.flight.controller.FlightFiltersController;
import com.pelratra.android.flight.model.FlightSearchResult;

import java.io.Serializable;

public class PriceFilter extends FlightFilter implements Serializable {

	// close enough to an "inifinity" to avoid getting smarter than the filter
	public static int LowestPrice = 999999;
	public static int HighestPrice = -1;

	public PriceFilter(String code, String displayName, boolean selected, boolean hasImage) {
		super(code, displayName, selected, hasImage);
	}

	public boolean keepResult(FlightSearchResult fm) {
		if (code.equals(FlightFiltersController.PRICES_NO)) {
			return true;
		}
		else if (fm.getLowestPrice() >= 999999) {
			return true;
		}

		int lowestPrice = fm.getLowestPrice();
		int priceLimit = Integer.parseInt(displayName);

		// Low keeps prices at or above the limit, and high keeps prices at or below it. Example:
		// high 500 keeps 480 and rejects 520. Any other code rejects the result.
		if (code.equals(FlightFiltersController.PRICES_LOW) && lowestPrice >= priceLimit) {
			return true;
		}
		else if (code.equals(FlightFiltersController.PRICES_HIGH) && lowestPrice <= priceLimit) {
			return true;
		}

		return false;
	}

	@Override
	public PriceFilter clone() {
		return new PriceFilter(code, displayName, selected, hasImage);
	}

}
