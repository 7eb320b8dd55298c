/*
 * Supplies the Australian states and territories as pairs of a localized name from resources and a
 * short code, for use through the WhiskyRegions base class.
 */
package com.pelratra.android.hotel.model.whisky;

import android.content.Context;

import com.pelratra.android.R;

import java.util.ArrayList;

public class WhiskyAustraliaRegions extends WhiskyRegions {

	public WhiskyAustraliaRegions(Context context) {
		super(context);
	}

	@Override
	protected void fillRegionsList() {
		// Each call replaces regions with a new list instead of appending, so calling it twice
		// does not create duplicates. The list keeps insertion order, which here runs
		// alphabetically by code, and res comes from the superclass.
		regions = new ArrayList<>();
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__AUSTRALIA__ACT), "ACT"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__AUSTRALIA__NSW), "NSW"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__AUSTRALIA__NT), "NT"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__AUSTRALIA__QLD), "QLD"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__AUSTRALIA__SA), "SA"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__AUSTRALIA__TAS), "TAS"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__AUSTRALIA__VIC), "VIC"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__AUSTRALIA__WA), "WA"));
	}

}
