/*
 * Kotlin no-argument callback that runs the held activity's checkUserLocation and returns null as
 * its unit result.
 */
package com.pelratra.android.maps.googlenative;

import kotlin.jvm.functions.Function0;

public final class ActivityRefreshAction implements Function0 {
    public final NativeMapActivity activity;

    public ActivityRefreshAction(NativeMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.checkUserLocation();
        return null;
    }
}
