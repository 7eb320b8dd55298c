/*
 * Price filter whose code picks its rule. With PRICES_NO it rejects results whose best price is at
 * most 0 or at least 999999. Otherwise, only prices inside that range are tested against the
 * display name read as an int.
 */
package com.pelratra.android.hotel.model.filter;

import com.pelratra.android.hotel.controller.HotelFiltersController;
import com.pelratra.android.hotel.model.HotelSearchResult;

public class PriceFilter extends HotelFilter {
	public PriceFilter(String code, String displayName, boolean selected, boolean hasImage) {
		super(code,displayName,selected,hasImage);

	}


	@Override
	public boolean keepResult(HotelSearchResult hsr) {
		boolean result = true;
		if(code.equals(HotelFiltersController.PRICES_NO)){
			if(hsr.bestHotelPrice() <= 0 || hsr.bestHotelPrice() >= 999999){
				result = false;
			}
		} else if(hsr.bestHotelPrice() > 0 && hsr.bestHotelPrice() < 999999){
			int p = hsr.bestHotelPrice();
			// displayName must parse as an int, or this throws NumberFormatException.
			int mp = Integer.parseInt(displayName);
			// With PRICES_LOW and a limit of 100, a price of 80 is rejected and 150 is kept;
			// PRICES_HIGH does the reverse; any other code rejects every in-range price.
			if((!code.equals(HotelFiltersController.PRICES_LOW) || p < mp)
					&& (!code.equals(HotelFiltersController.PRICES_HIGH) || p > mp)){
				result = false;
			}
		}
		return result;
	}

	@Override
	public PriceFilter clone() {
		return new PriceFilter(code,displayName,selected,hasImage);
	}
}
