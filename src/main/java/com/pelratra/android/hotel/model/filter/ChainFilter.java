/*
 * Filters results by hotel chain. keepResult rejects a result when its brand id equals this
 * filter's display name, or when both the brand id and the filter code are empty. checkFormajor
 * flags the filter as major from a fixed static list of chain names.
 */
package com.pelratra.android.hotel.model.filter;

import com.pelratra.android.hotel.model.HotelSearchResult;

import java.util.ArrayList;
import java.util.List;

public class ChainFilter extends HotelFilter {
	private boolean isMajor = false;

	/**
	 * This list is shared by every instance and filled once by the static block. Matching in
	 * checkFormajor is exact and case-sensitive.
	 */
	private static List<String> major = new ArrayList<String>();

	public ChainFilter(String code,String displayName,boolean selected,boolean hasImage) {
		super(code,displayName,selected,hasImage);

	}

	static {
		major.add("Accor");

		major.add("Best Western");

		major.add("Carlson");

		major.add("Choice");

		major.add("Extended Stay");

		major.add("Hilton");

		major.add("Hyatt");

		major.add("Intercontinental");

		major.add("Marriott");

		major.add("Preferred");

		major.add("Starwood");

		major.add("Wyndham");
	}

	@Override
	public ChainFilter clone() {
		// isMajor is not passed on, so a clone has it false until checkFormajor runs again.
		return new ChainFilter(code,displayName,selected,hasImage);
	}

	@Override
	public boolean keepResult(HotelSearchResult hsr) {
		return (hsr.getBrandId().length() >= 1 || !getCode().equals("")) && !hsr.getBrandId().equals(getDisplayName());

	}

	/**
	 * @param isMajor the isMajor to set
	 */
	public void setMajor(boolean isMajor) {
		this.isMajor = isMajor;
	}

	public void checkFormajor() {
		setMajor(major.contains(getDisplayName()));
	}
}
