/*
 * Forwards view clicks to a shared callback together with an index fixed at construction, so one
 * callback can handle clicks from many views.
 */
package com.pelratra.android.callbacks;

import android.view.View;

/**
 * {@link android.view.View.OnClickListener} that forwards clicks to a callback together with its id.
 */
public final class ViewClickListener implements View.OnClickListener {

    final ViewClickCallback callback;
    final int index;

    public ViewClickListener(ViewClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed along too, so the callback can use it directly.
        callback._internalCallbackOnClick(index, view);
    }

    public interface ViewClickCallback {
        void _internalCallbackOnClick(int index, View view);
    }

}
