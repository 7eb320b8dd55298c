/*
 * Filter that matches hotel names against its display name as a case-insensitive substring.
 * Setting the display name also sets the selected flag.
 */
package com.pelratra.android.hotel.model.filter;

import com.pelratra.android.common.Utilities;
import com.pelratra.android.hotel.model.HotelSearchResult;

public class NameFilter extends HotelFilter {

	private String hotelName = "";

	public NameFilter(String code, String displayName, boolean selected, boolean hasImage, String hotelName) {
		super(code,displayName,selected,hasImage);
		this.hotelName = hotelName;
	}
	
	public NameFilter(String code,String displayName,boolean selected,boolean hasImage) {
		super(code,displayName,selected,hasImage);
	}
	

	public String getHotelName() {
		return hotelName;
	}
	
	public void setHotelName(String name)
	{
		hotelName = name;
	}

	@Override
	public void setDisplayName(String displayName) {
		super.setDisplayName(displayName);
		// The selected flag is set from Utilities.isEmpty on the new display name, so it changes
		// each time the name is set.
		setSelected(Utilities.isEmpty(displayName));
	}

	@Override
	public NameFilter clone() {
		return new NameFilter(code,displayName,selected,hasImage,hotelName);
	}

	@Override
	public boolean keepResult(HotelSearchResult hsr) {
		// An empty display name matches every name, since indexOf of an empty string is 0.
		// hotelName plays no part in this test.
		return (hsr.getName().toLowerCase().indexOf(displayName.toLowerCase()) >= 0);
	}
}
