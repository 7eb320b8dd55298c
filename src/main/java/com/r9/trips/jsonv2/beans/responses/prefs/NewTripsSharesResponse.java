/*
 * Adds a list of new trips shares to the preferences overview response. A new instance starts with
 * success set to true through the implicit super() call.
 */
package com.r9.trips.jsonv2.beans.responses.prefs;

import com.r9.trips.jsonv2.beans.prefs.NewTripsShare;

import java.util.List;

public class NewTripsSharesResponse extends PreferencesOverviewResponse {

	private List<NewTripsShare> newTripsShares;

	public List<NewTripsShare> getNewTripsShares() {
		return newTripsShares;
	}

	public void setNewTripsShares(List<NewTripsShare> newTripsShares) {
		this.newTripsShares = newTripsShares;
	}


	public static enum FieldName {
		NEW_TRIPS_SHARES
	}

}
