/*
 * A Response that carries a PreferencesOverview, and the base class for the other preferences
 * responses. Those subclasses inherit both the overview field and the success flag.
 */
package com.r9.trips.jsonv2.beans.responses.prefs;

import com.r9.trips.jsonv2.beans.prefs.PreferencesOverview;
import com.r9.trips.jsonv2.beans.responses.Response;

import java.io.Serializable;

public class PreferencesOverviewResponse extends Response implements Serializable {

	private PreferencesOverview overview;


	public PreferencesOverviewResponse() {
		// Subclasses have no constructors of their own, so they all reach this line through the
		// implicit super() call.
		success = true;
	}

	public PreferencesOverview getOverview() {
		return overview;
	}

	public void setOverview(PreferencesOverview overview) {
		this.overview = overview;
	}


	public static enum FieldName {
		OVERVIEW
	}

}
