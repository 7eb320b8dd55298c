/*
 * Host contract for a hotel inline form: it exposes the hotel delegate along with the open and
 * close logging callbacks.
 */
package com.pelratra.android.streamingsearch.params.hotels;

public interface InlineHotelSearchHost extends InlineFormHost {
    HotelSearchParamsDelegate getInlineHotelSearchFormDelegate();

    @Override
    void logFormClosing();

    @Override
    void logFormOpening();
}
