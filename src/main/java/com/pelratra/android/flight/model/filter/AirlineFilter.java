/*
 * Filter option for one airline. keepResult returns false when a result's airline code equals this
 * option's code, so a set drops that airline's results while the option is deselected.
 */
package com.pelratra.android.flight.model.filter;

import com.pelratra.android.flight.model.FlightSearchResult;

import java.io.Serializable;

public class AirlineFilter extends FlightFilter implements Serializable {

	public AirlineFilter(String code, String displayName, boolean selected, boolean hasImage) {
		super(code, displayName, selected, hasImage);
	}

	public boolean keepResult(FlightSearchResult fm) {
		return !fm.getAirlineCode().equals(getCode());
	}

	@Override
	public AirlineFilter clone() {
		return new AirlineFilter(code, displayName, selected, hasImage);
	}

}
