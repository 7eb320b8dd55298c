/*
 * Base for flight filter options. It fixes AbstractFilter's item type to FlightSearchResult and
 * passes all four constructor values up unchanged.
 */
package com.pelratra.android.flight.model.filter;

import com.pelratra.android.common.model.AbstractFilter;
import com.pelratra.android.flight.model.FlightSearchResult;

public abstract class FlightFilter extends AbstractFilter<FlightSearchResult> {

	public FlightFilter(String code, String displayName, boolean selected, boolean hasImage) {
		super(code, displayName, selected, hasImage);
	}
}
