/*
 * Feature or mileage filter whose mode is picked by stringid: 0 means an mpg threshold, any other
 * value means matching the code against the car's features text.
 */
package com.pelratra.android.car.model.filter;

import com.pelratra.android.car.model.CarSearchResult;

import java.io.Serializable;

public class FeaturesFilter extends CarFilter implements Serializable {
	public int stringid;
	public int mpgValue = 0;
	public FeaturesFilter(String code, int stringid, boolean selected){
		this(code,stringid, selected, 0);
	}

	public FeaturesFilter(String code, int stringid, boolean selected, int mpg){
		super(code, "", selected, false);
		mpgValue = mpg;
		this.stringid = stringid;
	}

	public boolean keepResult(CarSearchResult sr){
		if(stringid == 0){
			// With mpgValue 30, a car whose mpg casts to 29 is rejected and one at 30 is kept;
			// mpgValue 0 keeps every car.
			if(mpgValue > 0)
				return ((int)sr.getCar().getCarMpg() >= mpgValue);
			else
				return true;
		}
		else{
			String features = sr.getCar().getCarFeatures(); 
			// Only the six codes below match; any other code, or null or empty features, rejects.
			// Since "2/4 doors" contains "4 doors", the "4 doors" code matches it too.
			if(features != null && !features.equals(""))
			return  (                                        
				    (code.equals("ac") && features.indexOf("A/C")>=0) 
				    ||
					(code.equals("auto") && features.indexOf("Automatic transmission")>=0) 
				    ||
				    (code.equals("2/4 doors") && features.indexOf("2/4 doors")>=0) 
				    ||
				    (code.equals("4 doors") && features.indexOf("4 doors")>=0) 
				    ||
				    (code.equals("unlimited") && features.indexOf("Unlimited miles")>=0) 
				    ||
				    (code.equals("hybrid") && features.indexOf("Hybrid")>=0) 
				);
			else 
				return false;
		}
	}
	
	public FeaturesFilter clone(){
		return new FeaturesFilter(code, stringid, selected, mpgValue );
	}

}
