/*
 * Scroller that makes every startScroll call with an explicit duration take twice as long.
 */
package com.pelratra.android.streamingsearch.params.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Slows the default view pager scrolling
 */
public class SlowDownScroller extends Scroller {

    private static final int SLOW_DOWN_FACTOR = 2;

    public SlowDownScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Example: a requested 250 ms scroll runs for 500 ms.
        super.startScroll(startX, startY, dx, dy, duration * SLOW_DOWN_FACTOR);
    }

}
