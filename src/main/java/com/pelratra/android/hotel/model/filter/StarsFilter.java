/*
 * Star rating filter. keepResult rejects a result whose star count matches this filter's code,
 * with star0 standing for 0 stars and 1.0 to 5.0 for 1 to 5 stars. Any other code keeps every
 * result.
 */
package com.pelratra.android.hotel.model.filter;

import com.pelratra.android.hotel.model.HotelSearchResult;

public class StarsFilter extends HotelFilter {

	public StarsFilter(String code, String displayName, boolean selected, boolean hasImage) {
		super(code,displayName,selected,hasImage);
	}

	@Override
	public boolean keepResult(HotelSearchResult hsr) {
		return !(
			(code.equals("star0") && hsr.stars == 0) ||
			(code.equals("1.0") && hsr.stars == 1) ||
			(code.equals("2.0") && hsr.stars == 2) ||
			(code.equals("3.0") && hsr.stars == 3) ||
			(code.equals("4.0") && hsr.stars == 4) ||
			(code.equals("5.0") && hsr.stars == 5)
		);
	}

	@Override
	public StarsFilter clone() {
		return new StarsFilter(code,displayName,selected,hasImage);
	}
}
