/*
 * Enumerates the two car-search dropoff choices, same place or a different place, and gives each
 * one the string and view resources and the two tracking keys that other code reads through its
 * getters.
 */
package com.pelratra.android.streamingsearch.params;

import com.pelratra.android.checkfelix.R;

/**
 * Represents the possible choices between dropoff locations for car search.
 */
public enum DropoffType {
    /**
     * Constructor arguments run in field order: tab title string, view id, Google Analytics key,
     * then Vestigo form type key, so a new choice needs all four.
     */
    ROUNDTRIP(R.string.CAR_SEARCH_TYPE_SAME_DROPOFF, R.id.sameDropOff, "round-trip", "SAME_DROP"),
    ONEWAY(R.string.CAR_SEARCH_TYPE_DIFFERENT_DROPOFF, R.id.differentDropOff, "one-way", "DIFFERENT_DROP");

    private final int tabTitleId;
    private final int viewId;
    private final String googleAnalyticsKey;
    private final String vestigoFormTypeKey;

    DropoffType(int tabTitleId, int viewId, String googleAnalyticsKey, String vestigoFormTypeKey) {
        this.tabTitleId = tabTitleId;
        this.viewId = viewId;
        this.googleAnalyticsKey = googleAnalyticsKey;
        this.vestigoFormTypeKey = vestigoFormTypeKey;
    }

    public String getGoogleAnalyticsKey() {
        return googleAnalyticsKey;
    }

    public int getTabTitleId() {
        return tabTitleId;
    }

    public String getVestigoFormTypeKey() {
        return vestigoFormTypeKey;
    }

    public int getViewId() {
        return viewId;
    }

    public boolean isOneWay() {
        return this == ONEWAY;
    }

    public boolean isRoundTrip() {
        return this == ROUNDTRIP;
    }

}
