/*
 * Records whether the spinner's latest selection came through the regular setSelection calls or
 * through setSelectionNotUserInitiated. Both setSelection overrides set the flag to true before
 * delegating, and both NotUserInitiated variants set it to false. Callers read the flag with
 * isUserInitiatedSelection.
 */
package com.pelratra.android.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class UserInitiatedSpinner extends AppCompatSpinner {

    /**
     * False until one of the four selection methods runs. Selection changes that do not go through
     * those methods leave it as it was.
     */
    private boolean userInitiatedSelection;

    public UserInitiatedSpinner(Context context) {
        super(context);
    }

    public UserInitiatedSpinner(Context context, int mode) {
        super(context, mode);
    }

    public UserInitiatedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserInitiatedSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UserInitiatedSpinner(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle, mode);
    }

    public UserInitiatedSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
    }

    public boolean isUserInitiatedSelection() {
        return userInitiatedSelection;
    }

    @Override
    public void setSelection(int position) {
        // The flag is set before delegating, so it already describes this call while the
        // superclass applies the change.
        this.userInitiatedSelection = true;
        super.setSelection(position);
    }

    public void setSelectionNotUserInitiated(int position) {
        // This uses super.setSelection and not this.setSelection, because the override would set
        // the flag back to true.
        this.userInitiatedSelection = false;
        super.setSelection(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        this.userInitiatedSelection = true;
        super.setSelection(position, animate);
    }

    public void setSelectionNotUserInitiated(int position, boolean animate) {
        this.userInitiatedSelection = false;
        super.setSelection(position, animate);
    }

}
