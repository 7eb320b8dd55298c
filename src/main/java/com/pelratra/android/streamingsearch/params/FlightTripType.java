/*
 * Enumerates the three flight trip types. Each constant carries the string resource for its tab
 * title, the view id of its tab, and two tracking keys, and the is* checks compare identity with
 * one constant.
 */
package com.pelratra.android.streamingsearch.params;

import com.pelratra.android.checkfelix.R;

/**
 * Trip type options for the flights form.
 */
public enum FlightTripType {
    ONEWAY(R.string.FLIGHT_SEARCH_TAB_LABEL_ONE_WAY, R.id.oneWay, "one-way", "one-way"),
    ROUNDTRIP(R.string.FLIGHT_SEARCH_TAB_LABEL_ROUND_TRIP, R.id.roundTrip, "round-trip", "round-trip"),
    MULTICITY(R.string.FLIGHT_SEARCH_TAB_LABEL_MULTICITY, R.id.multiCity, "multi-city", "multi-city");

    private final int tabTitleId;
    private final int viewId;
    /**
     * For every constant, the analytics key and the vestigoKey currently hold the same text, but
     * they are separate fields and can diverge.
     */
    private final String googleAnalyticsKey;
    private final String vestigoKey;

    FlightTripType(int tabTitleId, int viewId, String googleAnalyticsKey, String vestigoKey) {
        this.tabTitleId = tabTitleId;
        this.viewId = viewId;
        this.googleAnalyticsKey = googleAnalyticsKey;
        this.vestigoKey = vestigoKey;
    }

    public String getGoogleAnalyticsKey() {
        return googleAnalyticsKey;
    }

    public int getTabTitleId() {
        return tabTitleId;
    }

    public String getVestigoKey() {
        return vestigoKey;
    }

    public int getViewId() {
        return viewId;
    }

    public boolean isMulticity() {
        return this == MULTICITY;
    }

    public boolean isOneWay() {
        return this == ONEWAY;
    }

    public boolean isRoundTrip() {
        return this == ROUNDTRIP;
    }
}
