/*
 * Labels a flight price class by its number of stops, mapping the count to a localized string.
 */
package com.pelratra.android.streamingsearch.model.inlineads.pricing;

import android.content.Context;

import com.pelratra.android.checkfelix.R;

public class FlightPriceClass implements PriceClass {
    private final int stops;

    public FlightPriceClass(int stops) {
        if (stops < 0) {
            throw new IllegalArgumentException("stops must be a non-negative int");
        }
        this.stops = stops;
    }

    @Override
    public String getDisplayString(Context context) {
        switch (stops) {
            case 0:
                return context.getString(R.string.NONSTOP_LOWERCASE);
            case 1:
                return context.getString(R.string.ONE_STOP_LOWERCASE);
            // Since the constructor rejects negatives, this branch covers two or more stops; for
            // example, 3 shows the multiple stops text.
            default:
                return context.getString(R.string.MULTIPLE_STOPS_LOWERCASE);
        }
    }
}
