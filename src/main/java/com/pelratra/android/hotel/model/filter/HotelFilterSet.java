package com.pelratra.android.hotel.model.filter;

import com.pelratra.android.hotel.model.HotelSearchResult;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class HotelFilterSet {
	String mDisplayName;
	/**
	 * Every value must be a HotelFilter. The map's insertion order is the order in which filters
	 * are checked.
	 */
	LinkedHashMap mOptions;
	
	public HotelFilterSet(String name, LinkedHashMap options) {
		mDisplayName = name;
		mOptions = options;
	}

	public String getDisplayName() {
		return mDisplayName;
	}
	
	public LinkedHashMap getOptions() {
		return mOptions;
	}
	
	// returns false if any deselected filter in the group rejects the result
	public boolean keepResult(HotelSearchResult hsr) {
		Iterator it = mOptions.keySet().iterator();
		while(it.hasNext()) {
			HotelFilter filter = (HotelFilter) mOptions.get(it.next());
			// if one of the options is returning false then this group returns false
			if (!filter.isSelected() && !filter.keepResult(hsr)) {
                return false;
			}
		}
		
		// An empty group keeps every result.
		return true;
	}

	// returns true if at least one of the filters has not been selected
	public boolean isFilterSetApplied() {
		Iterator it = mOptions.keySet().iterator();
		while(it.hasNext()) {
			HotelFilter filter = (HotelFilter) mOptions.get(it.next());
			if (!filter.isSelected()) {
                return true;
			}
		}
		
		return false;
	}
}
