/*
 * Labels a hotel price class by star count, turning 0 to 5 stars into a localized rating text; the
 * constructor rejects anything outside that range, so display never sees another value.
 */
package com.pelratra.android.streamingsearch.model.inlineads.pricing;

import android.content.Context;

import com.pelratra.android.checkfelix.R;

public class HotelPriceClass implements PriceClass {
    private final int stars;

    public HotelPriceClass(int stars) {
        // Bounds are checked here, before any display call, so a bad class such as 6 fails at
        // creation.
        if (stars < 0) {
            throw new IllegalArgumentException("stars must be a non-negative int: " + stars);
        }
        if (stars > 5) {
            throw new IllegalArgumentException("stars must be less than or equal to 5: " + stars);
        }
        this.stars = stars;
    }

    @Override
    public String getDisplayString(Context context) {
        switch (stars) {
            case 0:
                // Zero stars gives an empty label instead of a resource string.
                return "";
            case 1:
                return context.getString(R.string.HOTEL_RESULT_ROW_INLINEAD_1_STAR);
            case 2:
                return context.getString(R.string.HOTEL_RESULT_ROW_INLINEAD_2_STAR);
            case 3:
                return context.getString(R.string.HOTEL_RESULT_ROW_INLINEAD_3_STAR);
            case 4:
                return context.getString(R.string.HOTEL_RESULT_ROW_INLINEAD_4_STAR);
            case 5:
                return context.getString(R.string.HOTEL_RESULT_ROW_INLINEAD_5_STAR);
            default:
                throw new AssertionError("stars is guaranteed to be 0-5");
        }
    }
}
