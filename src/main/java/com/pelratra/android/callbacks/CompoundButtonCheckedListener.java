/*
 * Adapts Android's compound-button checked-change event into a call on a shared callback. Each
 * call is tagged with the index fixed at construction, so one callback can serve many buttons and
 * tell them apart.
 */
package com.pelratra.android.callbacks;

import android.widget.CompoundButton;

/**
 * {@link android.widget.CompoundButton.OnCheckedChangeListener} that forwards the checked status to a callback together with its id.
 */
public final class CompoundButtonCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Receives every forwarded change. It is not null-checked, so a null callback throws
     * NullPointerException on the first toggle.
     */
    final CompoundButtonCallback callback;
    /**
     * Passed back unchanged as the first argument to identify which listener fired.
     */
    final int index;

    public CompoundButtonCheckedListener(CompoundButtonCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        callback._internalCallbackOnCheckedChanged1(index, compoundButton, b);
    }

    public interface CompoundButtonCallback {
        void _internalCallbackOnCheckedChanged1(int index, CompoundButton compoundButton, boolean checked);
    }

}
