/*
 * A View.OnClickListener that stores a position when it is created and, on every click, passes
 * that position and the clicked view to a single ClickCallback. One callback can therefore tell
 * apart listeners made for different positions.
 */
package com.pelratra.android.appbase.clicklistener;

import android.view.View;

/**
 * Forwards clicks to a callback together with a fixed position.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final int position;

    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(position, view);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int position, View view);
    }
}
