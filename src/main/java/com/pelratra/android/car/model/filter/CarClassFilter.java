/*
 * Car class filter: keepResult rejects a result only when its car class equals this code; clone
 * builds a new filter from the code, display name, selected and hasImage fields.
 */
package com.pelratra.android.car.model.filter;

import com.pelratra.android.car.model.CarSearchResult;

import java.io.Serializable;

public class CarClassFilter extends CarFilter implements Serializable {

	public CarClassFilter(String code, String displayName, boolean visible, boolean enabled){
		super(code, displayName, visible, enabled);
	}

	public boolean keepResult(CarSearchResult sr){
		return !code.equals(sr.getCar().getCarClass());
	}
	
	public CarClassFilter clone(){
		return new CarClassFilter(code, displayName, selected, hasImage);
	}
}
