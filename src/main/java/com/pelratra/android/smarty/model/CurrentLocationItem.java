package com.pelratra.android.smarty.model;

import androidx.annotation.StringRes;

/**
 * The Smarty row that picks the current location, with the title that the vertical's
 * CurrentLocationConfig gives it.
 */
public class CurrentLocationItem {

    @StringRes
    private final int stringId;

    public CurrentLocationItem(@StringRes int stringId) {
        this.stringId = stringId;
    }

    @StringRes
    public int getStringId() {
        return stringId;
    }
}
