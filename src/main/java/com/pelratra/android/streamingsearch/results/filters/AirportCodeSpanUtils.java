/*
 * Turns a display string whose airport code sits between two marker characters into styled text.
 * It strips the markers and applies the filter airport-code text appearance to just the code. The
 * private constructor throws, so the class is used only through its static method.
 */
package com.pelratra.android.streamingsearch.results.filters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;

import com.pelratra.android.checkfelix.R;

final public class AirportCodeSpanUtils {

    private AirportCodeSpanUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static SpannableStringBuilder applyFiltersAirportCodeSpan(Context context, String airportDisplay) {
        // the airport code is wrapped in pilcrow characters, which are removed before styling
        int airportCodeStart = airportDisplay.indexOf("\u00b6", 0);
        // For example, "Boston ¶BOS¶" has markers at 7 and 11. With both markers removed the code
        // spans 7 up to 10, exclusive, so one is subtracted from the second marker's index.
        int airportCodeEnd = airportDisplay.indexOf("\u00b6", airportCodeStart + 1) - 1;
        airportDisplay = airportDisplay.replace("\u00b6", "");
        SpannableStringBuilder builder = new SpannableStringBuilder(airportDisplay);
        builder.setSpan(
                new TextAppearanceSpan(context, R.style.FilterAirportCodeText),
                airportCodeStart,
                airportCodeEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

}
