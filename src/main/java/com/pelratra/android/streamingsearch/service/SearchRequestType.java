/*
 * Tags a request Intent with this constant's ordinal as an int extra and later compares against
 * it. A missing extra reads as -1, which matches no constant.
 */
package com.pelratra.android.streamingsearch.service;

import android.content.Intent;

public enum SearchRequestType {
    STANDARD,
    POLL_RESPONSE,
    INVALID_INCONSISTENT_STATE;

    private static final String EXTRA_ORDINAL = "StreamingSearchService.EXTRA_ORDINAL";

    public void addToIntent(Intent intent) {
        intent.putExtra(EXTRA_ORDINAL, this.ordinal());
    }

    public boolean matches(Intent searchRequestIntent) {
        return searchRequestIntent.getIntExtra(EXTRA_ORDINAL, -1) == ordinal();
    }
}
