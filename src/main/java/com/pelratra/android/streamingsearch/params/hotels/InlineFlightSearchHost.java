/*
 * Host contract for a flight inline form: it exposes the flight form delegate along with the open
 * and close logging callbacks.
 */
package com.pelratra.android.streamingsearch.params.hotels;

public interface InlineFlightSearchHost extends InlineFormHost {
    InlineFlightSearchFormDelegate getInlineFlightSearchFormDelegate();

    @Override
    void logFormClosing();

    @Override
    void logFormOpening();
}
