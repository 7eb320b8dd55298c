/*
 * Units in which a stay length is counted, each pairing a night multiplier with a plural string
 * resource.
 */
package com.pelratra.android.streamingsearch.model.packages.calendar;

import android.content.Context;

import androidx.annotation.PluralsRes;

import com.pelratra.android.checkfelix.R;

public enum StayUnit {
    NIGHTS(1, R.plurals.PACKAGE_DURATION_NUMBER_OF_NIGHTS),
    WEEKS(7, R.plurals.PACKAGE_DURATION_NUMBER_OF_WEEKS);

    private final int nightsInUnit;
    private int stringResourceId;

    private StayUnit(int nightsInUnit, @PluralsRes int stringResourceId) {
        this.nightsInUnit = nightsInUnit;
        this.stringResourceId = stringResourceId;
    }

    /**
     * value selects the plural form and is also formatted into the text.
     */
    public String getDisplayString(Context context, int value) {
        return context.getResources().getQuantityString(stringResourceId, value, value);
    }

    /**
     * WEEKS.toNights(2) is 14; NIGHTS returns its input unchanged.
     */
    public int toNights(int unitValue) {
        return nightsInUnit * unitValue;
    }

}
