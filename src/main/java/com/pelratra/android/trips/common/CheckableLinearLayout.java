/*
 * A LinearLayout that implements Checkable, so its drawables can react to a checked state.
 * Changing the state through setChecked or toggle refreshes the drawable state.
 */
package com.pelratra.android.trips.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.pelratra.android.checkfelix.R;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private boolean checked = false;

    private static final int[] STATE_CHECKED = {R.attr.state_checked};

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Requests one extra slot, which mergeDrawableStates needs to append the checked state to
        // the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, STATE_CHECKED);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Triggers onCreateDrawableState again, so backgrounds switch to their checked variants
        // immediately.
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        checked = !checked;
        refreshDrawableState();
    }

    public CheckableLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
