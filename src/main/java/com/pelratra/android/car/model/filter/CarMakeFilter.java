/*
 * Make filter: keepResult rejects only results whose car brand equals this code; clone copies
 * code, display name, selected and hasImage into a new instance.
 */
package com.pelratra.android.car.model.filter;

import com.pelratra.android.car.model.CarSearchResult;

import java.io.Serializable;

public class CarMakeFilter extends CarFilter implements Serializable {

	public CarMakeFilter(String code, String displayName, boolean visible, boolean enabled){
		super(code, displayName, visible, enabled);
	}

	public boolean keepResult(CarSearchResult sr){
		return !code.equals(sr.getCar().getCarBrand());
	}
	public CarMakeFilter clone(){
		return new CarMakeFilter(code, displayName, selected, hasImage);
	}
	
}
