package com.pelratra.android.common.view;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores clicks arriving within a given interval after the last handled
 * one, so that a double tap does not run the action twice.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private final long minimumIntervalMillis;
    private long lastClickMillis;
    private boolean clicked;

    public DebouncedClickListener(long minimumIntervalMillis) {
        this.minimumIntervalMillis = minimumIntervalMillis;
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (clicked && now - lastClickMillis < minimumIntervalMillis) {
            return;
        }
        clicked = true;
        lastClickMillis = now;
        onDebouncedClick(v);
    }
}
