/*
 * Groups filter options under one display name in a hashtable of option objects. keepResult and
 * isFilterSetApplied both walk the options and treat the deselected ones as active, each able to
 * reject a result.
 */
package com.pelratra.android.flight.model.filter;

import com.pelratra.android.flight.model.FlightSearchResult;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class FilterSet implements Serializable {

	Hashtable _options;
	String _displayName;

	public FilterSet(String display, Hashtable options) {
		_displayName = display;
		_options = options;
	}

	public String getDisplayName() {
		return _displayName;
	}

	public Hashtable getOptions() {
		return _options;
	}

	public boolean keepResult(FlightSearchResult fm) {
		boolean keep = true;

		// drop the result if any deselected option rejects it
		Enumeration e = _options.keys();
		while (e.hasMoreElements()) {

			// Values are cast to FlightFilter. Hash order does not matter, since any single
			// rejection decides the result.
			FlightFilter ffo = (FlightFilter) _options.get(e.nextElement());
			// Selected options never reject, so a set with every option selected keeps every
			// result.
			if (ffo.isSelected() == false && ffo.keepResult(fm) == false) {
				keep = false;
				break;
			}
		}

		return keep;
	}

	public boolean isFilterSetApplied() {
		boolean apply = false;

		// applied as soon as at least one option is deselected
		Enumeration e = _options.keys();
		while (e.hasMoreElements()) {

			FlightFilter ffo = (FlightFilter) _options.get(e.nextElement());
			if (ffo.isSelected() == false) {
				apply = true;
				break;
			}

		}

		return apply;
	}

}
