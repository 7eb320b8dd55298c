/*
 * Filter option that bounds the duration of every leg of a result. displayName holds the limit as
 * a number, and code says whether that limit is a minimum or a maximum. keepResult fails on the
 * first leg outside the bound, or on any leg at all when code is neither kind.
 */
package com.pelratra.android.flight.model.filter;

import com.pelratra.android.flight.controller.FlightFiltersController;
import com.pelratra.android.flight.model.FlightLeg;
import com.pelratra.android.flight.model.FlightSearchResult;

import java.io.Serializable;

public class DurationFilter extends FlightFilter implements Serializable {

	// close enough to an "inifinity" to avoid getting smarter than the filter
	public static int MinDuration = 999999;
	public static int MaxDuration = -1;

	public DurationFilter(String code, String displayName, boolean selected, boolean hasImage) {
		super(code, displayName, selected, hasImage);
	}

	public boolean keepResult(FlightSearchResult fm) {
		int legCount = 0;
		if (fm.getLegs() != null) {
			legCount = fm.getLegs().length();
		}

		boolean endResult = true;
		FlightLeg currentLeg;
		int legDuration;
		// parseInt throws NumberFormatException if displayName is not an integer.
		int durationLimit = Integer.parseInt(displayName);

		// With no legs the loop never runs and the result is kept.
		for (int i = 0; i < legCount; i++) {

			currentLeg = fm.getLeg(i);
			legDuration = currentLeg.getDuration();

			// Example: a maximum of 300 with legs of 250 and 320 passes the first leg, then
			// returns false on the second.
			if (code.equals(FlightFiltersController.DURATION_MIN) && legDuration >= durationLimit) {
				endResult = true;
			} else if (code.equals(FlightFiltersController.DURATION_MAX) && legDuration <= durationLimit) {
				endResult = true;
			} else {
				return false;
			}
		}

		return endResult;
	}

	@Override
	public DurationFilter clone() {
		return new DurationFilter(code, displayName, selected, hasImage);
	}

}
