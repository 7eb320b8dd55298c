/*
 * Holds one airline fee: a category index, a description and a URL. The index selects the label in
 * FeeTypes and the icon in FeeTypesDrawable, so both arrays follow the order set by
 * setType(String).
 */
package com.pelratra.android.airlines.model;

import com.pelratra.android.checkfelix.R;

import java.io.Serializable;

public class AirlineInfoFee implements Serializable {

	public static String[] FeeTypes = {"Baggage", "Meal", "Pet", "Minor", "Seat"};
	public static int[] FeeTypesDrawable = {R.drawable.fees_baggage, R.drawable.fees_meal, R.drawable.fees_pet, R.drawable.fees_minor, R.drawable.fees_seat};
	
	private int type;
	private String description;
	private String url;
	
	public int getType() {
		return type;
	}

	/**
	 * Maps the uppercase feed codes to indexes, for example "MEALS" gives 1, which is "Meal" and
	 * fees_meal. Any other code, lowercase ones included, gives -1, which is no valid index into
	 * either array.
	 */
	public void setType(String type) {
		if(type.equals("BAGGAGE")) {
			this.setType(0);
		} else if(type.equals("MEALS")) {
			this.setType(1);
		} else if(type.equals("PETS")) {
			this.setType(2);
		} else if(type.equals("MINORS")) {
			this.setType(3);
		} else if(type.equals("SEATING")) {
			this.setType(4);
		} else {
			this.setType(-1);
		}
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getURL() {
		return url;
	}
	public void setURL(String url) {
		this.url = url.indexOf("http://") < 0 && url.indexOf("https://") < 0 ? "http://"+url : url;
	}
	
}
