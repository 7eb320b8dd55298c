/*
 * Supplies the search context that map result cards need to format a hotel result (currency,
 * rooms, nights, search id, stars rule, reference location) and receives their clicks.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.pins;

import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.search.hotels.model.HotelResult;

public interface SearchInfoProvider {

    String getCurrencyCode();

    int getNumNights();

    int getNumRooms();

    String getReferenceLocationText(HotelResult result);

    String getSearchId();

    boolean isStarsProhibited();

    void onResultClick(HotelResult hotelResult);

    HotelPollResponse getPollResponse();

}
