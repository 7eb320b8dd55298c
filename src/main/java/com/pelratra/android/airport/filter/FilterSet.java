/*
 * Groups named filter options and uses them to decide whether an amenity stays. keepResult is true
 * when any selected option matches, so an empty set, or one with nothing selected, drops every
 * amenity. isFilterSetApplied reports whether at least one option is deselected.
 */
package com.pelratra.android.airport.filter;

import com.pelratra.android.airport.model.AirportAmenityInfo;

import java.util.Enumeration;
import java.util.Hashtable;

public class FilterSet {

	String _displayName;
	Hashtable _options;

	public String getDisplayName() {
		return _displayName;
	}

	public Hashtable getOptions() {
		return _options;
	}


	public FilterSet(String displayName, Hashtable options) {
		_displayName = displayName;
		_options = options;
	}
	
	public boolean keepResult(AirportAmenityInfo result) {
		Enumeration e = _options.keys();
		while (e.hasMoreElements()) {
			AirportFilter option = (AirportFilter) _options.get(e.nextElement());
			if (option.isSelected() && option.keepResult(result)) {
				return true;
			}
		}
		
		return false;
	}
	
	public boolean isFilterSetApplied(){
		Enumeration e = _options.keys();
		while (e.hasMoreElements()) {
			AirportFilter option = (AirportFilter) _options.get(e.nextElement());
			if (!option.isSelected())
				return true;
		}
		
		return false;
	}
	
}
