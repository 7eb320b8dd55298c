/*
 * Holds a location name and an address for a taxi destination; isValid is true when either of them
 * has text.
 */
package com.pelratra.android.fastertrips.model;

import com.pelratra.android.fastertrips.util.StringUtils;

public class TaxiViewData {

    public String locationName;
    public String locationAddress;

    public boolean isValid() {
        return StringUtils.hasText(locationName) || StringUtils.hasText(locationAddress);
    }

}
