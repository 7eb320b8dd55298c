/*
 * Forwards a CompoundButton checked-state change to a shared callback, adding the position fixed
 * at construction, so that one callback can tell apart many buttons.
 */
package com.pelratra.android.guides.listeners;

import android.widget.CompoundButton;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {

    final CheckedChangeCallback callback;
    final int position;

    public CheckedChangeForwarder(CheckedChangeCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override public void onCheckedChanged(CompoundButton button, boolean value) {
        callback._internalCallbackOnCheckedChanged(position, button, value);
    }

    public interface CheckedChangeCallback {
        void _internalCallbackOnCheckedChanged(int position, CompoundButton button, boolean value);
    }
}
