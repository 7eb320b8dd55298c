/*
 * Gives the base history controller the code "f", selecting its own history file.
 */
package com.pelratra.android.recentsearch.controller;

import com.pelratra.android.flight.model.FlightSearch;

import java.util.Vector;

public class RecentSearchFlightController extends RecentSearchBaseController {
	Vector <FlightSearch> results = null;

	@Override
	public String getHType() {
		
		return "f";
	}

}
