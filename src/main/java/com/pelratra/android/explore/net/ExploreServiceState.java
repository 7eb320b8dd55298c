/*
 * Tags explore broadcasts with a loading or results phase, stored as the enum ordinal.
 */
package com.pelratra.android.explore.net;

import android.content.Intent;

public enum ExploreServiceState {

    RESULTS, LOADING;

    private static final String EXTRA_ORDINAL = "ExploreService.EXTRA_ORDINAL";

    public void addToIntent(Intent intent) {
        intent.putExtra(EXTRA_ORDINAL, ordinal());
    }

    public boolean matches(Intent intent) {
        // A missing extra gives -1, which matches neither constant. Reordering the constants
        // changes the ordinals that senders and receivers compare.
        return intent.getIntExtra(EXTRA_ORDINAL, -1) == ordinal();
    }

}
