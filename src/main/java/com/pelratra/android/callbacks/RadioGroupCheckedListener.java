/*
 * Forwards a radio group's checked-change event, with the new checked id, to a shared callback
 * plus an index fixed at construction that identifies this listener.
 */
package com.pelratra.android.callbacks;

import android.widget.RadioGroup;

/**
 * {@link android.widget.RadioGroup.OnCheckedChangeListener} that forwards check changes to a callback together with its id.
 */
public final class RadioGroupCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final RadioGroupCallback callback;
    final int index;

    public RadioGroupCheckedListener(RadioGroupCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The framework's checked id is passed through as is; when the group's check is cleared,
        // Android reports -1 here.
        callback._internalCallbackOnCheckedChanged(index, radioGroup, i);
    }

    public interface RadioGroupCallback {
        void _internalCallbackOnCheckedChanged(int index, RadioGroup radioGroup, int checkedId);
    }

}
