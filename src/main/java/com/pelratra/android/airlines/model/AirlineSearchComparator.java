/*
 * Orders AirlineInfo by name, ignoring case, but puts names whose first letter matches a chosen
 * letter ahead of all others.
 */
package com.pelratra.android.airlines.model;

import java.util.Comparator;

public class AirlineSearchComparator implements Comparator<AirlineInfo> {
	private String topAlphabet = "";
	
	public AirlineSearchComparator(String firstCharacter) {
		topAlphabet = firstCharacter;
	}
	
	// Names starting with topAlphabet sort before all others.
	@Override
	public int compare(AirlineInfo lhs, AirlineInfo rhs) {
		int result = 0;
	    final String lName = lhs.getName();
	    final String rName = rhs.getName();
	    
	    if(lName != null && rName != null) {
	    	// Only the first character is tested, so topAlphabet matches only if it is one
	    	// character, and names must be non-empty for charAt(0).
	    	String l_fc = String.valueOf(lName.charAt(0));
	    	String r_fc = String.valueOf(rName.charAt(0));
	    	
	    	if(l_fc.equalsIgnoreCase(topAlphabet) && r_fc.equalsIgnoreCase(topAlphabet)) {
	    		return lName.compareToIgnoreCase(rName);
	    	} else if(l_fc.equalsIgnoreCase(topAlphabet)) {
	    		return -1;
	    	} else if(r_fc.equalsIgnoreCase(topAlphabet)) {
	    		return 1;
	    	} else {
	    		return lName.compareToIgnoreCase(rName);
	    	}
	    }
	    
	    // Reached only when a name is null; such pairs count as equal.
	    return result;
	}

}
