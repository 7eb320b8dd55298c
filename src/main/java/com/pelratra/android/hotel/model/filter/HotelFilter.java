/*
 * Base type for hotel result filters. It fixes the filtered element type to HotelSearchResult and
 * passes all four constructor values up to AbstractFilter.
 */
package com.pelratra.android.hotel.model.filter;

import com.pelratra.android.common.model.AbstractFilter;
import com.pelratra.android.hotel.model.HotelSearchResult;

public abstract class HotelFilter extends AbstractFilter<HotelSearchResult> {

	public HotelFilter(String code, String displayName, boolean selected, boolean hasImage) {
      super(code, displayName, selected, hasImage);
	}
}
