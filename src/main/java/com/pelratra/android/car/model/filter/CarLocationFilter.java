/*
 * Pickup location filter: keepResult is false only when the pickup's location category equals this
 * code, so an unselected filter in a FilterSet removes results with that category.
 */
package com.pelratra.android.car.model.filter;

import com.pelratra.android.car.model.CarSearchResult;

import java.io.Serializable;

public class CarLocationFilter extends CarFilter implements Serializable {

	public CarLocationFilter(String code, String displayName, boolean visible, boolean enabled){
		super(code, displayName, visible, enabled);
	}

	public boolean keepResult(CarSearchResult sr){
		return !code.equals(sr.getAgency().getPickup().getLocationCategory());
	}
	public CarLocationFilter clone(){
		return new CarLocationFilter(code, displayName, selected, hasImage);
	}
	
}
