package com.pelratra.android.maps.googlenative;

import kotlin.jvm.functions.Function0;

public final class ActivityRefreshAction implements Function0 {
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
