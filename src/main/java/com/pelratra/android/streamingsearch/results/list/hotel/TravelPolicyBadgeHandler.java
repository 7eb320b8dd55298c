/*
 * Captures a display name and a hotel result when it is built and uses them each time it is
 * invoked, returning null as its function result.
 */
package com.pelratra.android.streamingsearch.results.list.hotel;

import android.view.View;

import com.pelratra.android.search.hotels.model.HotelResult;

import kotlin.jvm.functions.Function1;

/**
 * Forwards the badge container view to the travel policy badge callback of {@link HotelResultViewHolder}.
 */
public final class TravelPolicyBadgeHandler implements Function1 {

    public final String displayName;
    public final HotelResult hotel;

    public TravelPolicyBadgeHandler(final String displayName, final HotelResult hotel) {
        this.displayName = displayName;
        this.hotel = hotel;
    }

    @Override
    public final Object invoke(final Object badgeContainer) {
        // The argument must be a View; any other object makes the cast throw a ClassCastException.
        HotelResultViewHolder.onTravelPolicyRequest(this.displayName, hotel, (View) badgeContainer);
        return null;
    }

}
