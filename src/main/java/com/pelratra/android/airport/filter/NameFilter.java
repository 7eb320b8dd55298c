/*
 * Free-text option whose display name is the search text. Empty text keeps every amenity;
 * otherwise the amenity needs a case-insensitive match in zone 1, zone 2, categories or service
 * name, and its categories must be non-empty. For example, "gate" keeps an amenity with zone 1
 * "Gate B" and categories "Food".
 */
package com.pelratra.android.airport.filter;

import com.pelratra.android.airport.model.AirportAmenityInfo;

public class NameFilter extends AirportFilter{

	public NameFilter(String code, String displayName, boolean selected, boolean hasImage) {
		super(code, displayName, selected, hasImage);
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	public boolean keepResult(AirportAmenityInfo ai) {
		if(displayName.equals("")){
			return true;
		}
		return (ai.getZone1().toLowerCase().indexOf(displayName.toLowerCase())>=0 ||
				ai.getZone2().toLowerCase().indexOf(displayName.toLowerCase())>=0 ||
				ai.getCategories().toLowerCase().indexOf(displayName.toLowerCase())>=0 ||
				ai.getServiceName().toLowerCase().indexOf(displayName.toLowerCase())>=0 )&&
				 !ai.getCategories().equals("");
		
	}
	public NameFilter clone(){
		return new NameFilter( code,  displayName,  selected,  hasImage);
	}
}
