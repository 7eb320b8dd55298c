/*
 * Maps each trip event state to three Android resource ids: a title string, a subtitle string and
 * a colour. A view can resolve them to render the state, and CANCELED and CANCEL_PENDING share the
 * same colour.
 */
package com.pelratra.android.trips.model;

import com.pelratra.android.checkfelix.R;

public enum TripEventState {

    PROCESSING(R.string.TRIPS_DETAILS_TRIP_EVENT_IN_PROCESSING_STATE, R.string.TRIP_EVENT_IN_PROCESSING_STATE_PRIMARY_TXT, R.color.text_black),

    CANCELED(R.string.TRIPS_DETAILS_TRIP_EVENT_IS_CANCELED, R.string.TRIP_EVENT_IN_CANCELED_STATE_PRIMARY_TXT, R.color.brand_red),

    CANCEL_PENDING(R.string.TRIPS_DETAILS_TRIP_EVENT_IS_CANCELING, R.string.TRIP_EVENT_IN_CANCELLATION_PENDING_STATE_PRIMARY_TXT, R.color.brand_red);

    private final int titleResId;
    private final int subtitleResId;
    private final int colorResId;

    /**
     * The ids are stored as given; resolving them needs a Context wherever the state is shown.
     */
    TripEventState(int titleResId, int subtitleResId, int colorResId) {
        this.titleResId = titleResId;
        this.subtitleResId = subtitleResId;
        this.colorResId = colorResId;
    }

    public int getColorResId() {
        return colorResId;
    }

    public int getSubtitleResId() {
        return subtitleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

}
