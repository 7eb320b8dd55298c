/*
 * Forwards a click on a hotel result to the view holder's onDefaultResultClick. The search
 * request, hotel id, map flag, result, and search token are fixed at construction, and only the
 * clicked view is added at click time.
 */
package com.pelratra.android.streamingsearch.results.list.hotel;

import android.view.View;

import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;

public final class HotelResultClickListener implements View.OnClickListener {

    public final HotelListResultViewHolder callback;
    public final StaysSearchRequest searchRequest;
    public final String hotelId;
    public final boolean isFromMap;
    public final HotelResult badgeType;
    public final String searchToken;

    public HotelResultClickListener(HotelListResultViewHolder callback, StaysSearchRequest searchRequest, String hotelId, boolean isFromMap, HotelResult badgeType, String searchToken) {
        this.callback = callback;
        this.searchRequest = searchRequest;
        this.hotelId = hotelId;
        this.isFromMap = isFromMap;
        this.badgeType = badgeType;
        this.searchToken = searchToken;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go out in the same order as the constructor's, followed by the view that
        // received the click.
        callback.onDefaultResultClick(searchRequest, hotelId, isFromMap, badgeType, searchToken, view);
    }
}
