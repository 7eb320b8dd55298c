/*
 * Supplies the Canadian provinces and territories as pairs of a localized name from resources and
 * a two-letter code, for use through the WhiskyRegions base class.
 */
package com.pelratra.android.hotel.model.whisky;

import android.content.Context;

import com.pelratra.android.R;

import java.util.ArrayList;

public class WhiskyCanadaRegions extends WhiskyRegions {

	public WhiskyCanadaRegions(Context context) {
		super(context);
	}

	@Override
	protected void fillRegionsList() {
		// Each call replaces regions with a new list, so calling it again does not create
		// duplicates. Insertion order is kept as the list order, and it is not by code, since NT
		// comes before NS. The code "NT" also appears in the Australian list, so codes are unique
		// only within one country's list.
		regions = new ArrayList<>();
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__CANADA__AB), "AB"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__CANADA__BC), "BC"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__CANADA__MB), "MB"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__CANADA__NB), "NB"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__CANADA__NL), "NL"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__CANADA__NT), "NT"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__CANADA__NS), "NS"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__CANADA__NU), "NU"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__CANADA__ON), "ON"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__CANADA__PE), "PE"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__CANADA__QC), "QC"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__CANADA__SK), "SK"));
		regions.add(new WhiskyRegion(res.getString(R.string.HOTEL_WHISKEY_STATE__CANADA__YT), "YT"));
	}
}
