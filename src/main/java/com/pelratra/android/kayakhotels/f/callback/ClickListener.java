/*
 * Binds a fixed list position to a click handler, so one Callback2 can serve many views and learn
 * which position was tapped.
 */
package com.pelratra.android.kayakhotels.f.callback;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final Callback2 callback;
    final int position;

    public ClickListener(Callback2 callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback._internalCallbackOnClick(position, v);
    }

    public interface Callback2 {
        void _internalCallbackOnClick(int p, View v);
    }
}
