/*
 * Adapts a View click into a callback that also carries the position fixed at construction, so one
 * OnClickCallback can serve many views and tell them apart by that int.
 */
package com.pelratra.android.arbaggage.listener;

import android.view.View;

public final class ClickListener implements android.view.View.OnClickListener{
    final OnClickCallback listener;
    final int position;
    public ClickListener(OnClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }
    @Override
    public void onClick(android.view.View view) {
        this.listener._internalCallbackOnClick(this.position, view);
    }
    public interface OnClickCallback {
        public void _internalCallbackOnClick(int position, android.view.View view);
    }
}
