/*
 * Base for car filters: fixes AbstractFilter to CarSearchResult and passes code, display name and
 * both flags straight up.
 */
package com.pelratra.android.car.model.filter;

import com.pelratra.android.car.model.CarSearchResult;
import com.pelratra.android.common.model.AbstractFilter;

public abstract class CarFilter extends AbstractFilter<CarSearchResult> {

	public CarFilter(String code, String displayName, boolean visible, boolean enabled){
		super(code, displayName, visible, enabled);
	}

}
