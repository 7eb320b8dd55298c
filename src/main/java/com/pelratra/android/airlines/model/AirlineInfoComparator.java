/*
 * Sorts AirlineInfo values by name, ignoring case. AirlineRowData rows are sorted by the
 * AirlineInfo they wrap. A type of 1 turns the ordering off.
 */
package com.pelratra.android.airlines.model;

import java.util.Comparator;

public class AirlineInfoComparator implements Comparator {
	private int _type = 0;
	
	public AirlineInfoComparator(int type) {
		_type = type;
	}
	
	@Override
	public int compare(Object lhs, Object rhs) {
		int result = 0;
	    final AirlineInfo la;
	    final AirlineInfo ra;
	    // Only lhs is type-checked, so both arguments must be the same kind.
	    if(lhs instanceof AirlineRowData) {
	    	la = ((AirlineRowData)lhs).getAirlineInfo();
	    	ra = ((AirlineRowData)rhs).getAirlineInfo();
	    } else {
	    	la = (AirlineInfo)lhs;
	    	ra = (AirlineInfo)rhs;
	    }
	    // With type 1, or a null name, the pair counts as equal; otherwise "KLM" vs "aegean"
	    // compares "klm" with "aegean" and is positive.
	    if(_type != 1) {
		    if(la.getName() != null && ra.getName() != null) {
		    	result = la.getName().toLowerCase().compareTo(ra.getName().toLowerCase());
		    }
	    }
	    
	    return result;
	}

}
