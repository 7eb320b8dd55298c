/*
 * Travel modes, each with the mode name used by the API, a route colour parsed once from hex, and
 * a distance cap in meters. distanceFitsLimits rejects a missing distance or one at or over the
 * cap.
 */
package com.pelratra.android.maps.api.model;

import android.graphics.Color;

import com.pelratra.android.core.util.TextViewUtils;

public enum TravelMode {

	DRIVING("driving", "#26AEE7", 100000),
	WALKING("walking", "#00B86B", 3000),
	BICYCLING("bicycling", "#26AEE7", Integer.MAX_VALUE),
	TRANSIT("transit", "#26AEE7", Integer.MAX_VALUE);

	private static final int POLYLINE_WIDTH_DP = 5;

	private final String apiKey;
	private final int routePolylineColor;
	private final int maxDistanceMeters;

	TravelMode(String apiKey, String routePolylineColorHex, int maxDistanceMeters) {
		this.apiKey = apiKey;
		this.routePolylineColor = Color.parseColor(routePolylineColorHex);
		this.maxDistanceMeters = maxDistanceMeters;
	}

	public boolean distanceFitsLimits(TextValuePair distance) {
		// The cap is exclusive. With WALKING (3000), 2999 fits while 3000 does not, and a null
		// distance never fits.
		return distance != null && distance.getValue() < maxDistanceMeters;
	}

	public String getApiKey() {
		return apiKey;
	}

	public int getRoutePolylineColor() {
		return routePolylineColor;
	}

	public int getRoutePolylineWidth() {
		// Converts the fixed 5 dp width to pixels on each call, then truncates it to an int.
		return (int) TextViewUtils.dpToPx(POLYLINE_WIDTH_DP);
	}
}
