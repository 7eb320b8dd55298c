/*
 * Kotlin one-argument callback that passes the map it receives to the activity's onMapReady and
 * returns null.
 */
package com.pelratra.android.maps.googlenative;

import com.pelratra.android.core.map.MapFacade;

import kotlin.jvm.functions.Function1;

public final class MapEventHandler implements Function1 {
    public final NativeMapActivity activity;

    public MapEventHandler(NativeMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object map) {
        // The argument must be a MapFacade, or the cast throws ClassCastException.
        this.activity.onMapReady((MapFacade) map);
        return null;
    }
}
