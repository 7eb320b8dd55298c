/*
 * Builds the JSON body of a fetch call from three intent extras of the booking activity: search
 * id, result id and provider code. Each is copied unchanged into a key of the same name.
 */
package com.pelratra.android.hotel.model.whisky;

import android.os.Bundle;

import com.pelratra.android.common.json.WrappedJsonObject;
import com.pelratra.android.hotel.HotelWhiskyBookActivity;

public class HotelWhiskyFetchRequest {
	private final String searchId;
	private final String resultId;
	private final String providerCode;

	public HotelWhiskyFetchRequest(HotelWhiskyBookActivity activity) {
		final Bundle b = activity.getIntent().getExtras();
		searchId = b.getString("com.pelratra.extra.searchId");
		resultId = b.getString("com.pelratra.extra.resultId");
		providerCode = b.getString("com.pelratra.extra.providerCode");
	}

	public WrappedJsonObject toJsonObject() {
		WrappedJsonObject json = new WrappedJsonObject();
		json.put("searchId", searchId);
		json.put("resultId", resultId);
		json.put("providerCode", providerCode);
		return json;
	}
}
