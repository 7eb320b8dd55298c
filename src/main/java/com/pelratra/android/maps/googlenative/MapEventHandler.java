package com.pelratra.android.maps.googlenative;

import com.pelratra.android.core.map.MapFacade;

import kotlin.r0.c.l_2;

public final class MapEventHandler implements l_2 {
    public final AlertType activity;

    public MapEventHandler(AlertType activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object map) {
        this.activity.onMapReady((MapFacade) map);
        return null;
    }
}
