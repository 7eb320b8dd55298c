/*
 * Price filter: the code picks the bound kind and the display name holds the bound as an integer;
 * the no-price code and unknown prices always keep a result.
 */
package com.pelratra.android.car.model.filter;

import com.pelratra.android.car.model.CarSearchResult;

import java.io.Serializable;

public class PriceFilter extends CarFilter implements Serializable {

	public PriceFilter(String code, String displayName, boolean visible, boolean enabled){
		super(code, displayName, visible, enabled);
	}

	public boolean keepResult(CarSearchResult sr){
 	    if(code.equals("Pricesnoprice")) //always keep noprice result
 	    	return true;
 	    
 	    int totalPrice = (int)(sr.getPrice().getTotalPrice());
 	    
 	  //always keep unknown price
 	    if (priceUnknown(totalPrice))
 	    	return true;
 	    
 	    // A display name that is not an integer throws NumberFormatException here.
 	    int filterValue = Integer.parseInt(displayName);
 	    
 	    // Example: Priceslow with bound 100 keeps a total of 150 and rejects 80; any other code
 	    // rejects.
 	    boolean keep = 
 	    	(code.equals("Priceslow") && totalPrice >= filterValue) 
 	    	|| 
 	    	(code.equals("Priceshigh") && totalPrice <= filterValue);
 	    
 		return keep;
	}

	private boolean priceUnknown(int p){
		if(p>0 && p<999999)
			return false;
		return true;
	}

	public PriceFilter clone(){
		return new PriceFilter(code, displayName, selected, hasImage);
	}
}
