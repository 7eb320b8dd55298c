package com.pelratra.android.maps.googlenative;

import kotlin.r0.c.a;

public final class ActivityRefreshAction implements a {
    public final AlertType activity;

    public ActivityRefreshAction(AlertType activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.refresh();
        return null;
    }
}
