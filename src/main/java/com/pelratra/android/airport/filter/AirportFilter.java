package com.pelratra.android.airport.filter;

import com.pelratra.android.airport.model.AirportAmenityInfo;

/**
 * One selectable option of the airport amenity filters (a zone, a category or the name text).
 * FilterSet keeps an amenity when a selected option's keepResult accepts it.
 */
public abstract class AirportFilter {

	protected String code;
	protected String displayName;
	protected boolean selected;
	protected boolean hasImage;

	public AirportFilter(String code, String displayName, boolean selected, boolean hasImage) {
		this.code = code;
		this.displayName = displayName;
		this.selected = selected;
		this.hasImage = hasImage;
	}

	public String getCode() {
		return code;
	}

	public String getDisplayName() {
		return displayName;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Returns true when the amenity passes this option.
	 */
	protected abstract boolean keepResult(AirportAmenityInfo info);

	@Override
	public abstract AirportFilter clone();
}
