/*
 * Agency filter: keepResult is false only when a result's agency name equals the filter code, so
 * FilterSet drops that agency's results while this filter is unselected.
 */
package com.pelratra.android.car.model.filter;

import com.pelratra.android.car.model.CarSearchResult;

import java.io.Serializable;

public class CarAgencyFilter extends CarFilter implements Serializable {

	public CarAgencyFilter(String code, String displayName, boolean visible, boolean enabled){
		super(code, displayName, visible, enabled);
	}

	public boolean keepResult(CarSearchResult sr){
		return !code.equals(sr.getAgency().getAgencyName());
	}

	public CarAgencyFilter clone(){
		return new CarAgencyFilter(code, displayName, selected, hasImage);
	}
}
