package com.pelratra.android.smarty.model;

import androidx.annotation.StringRes;

/**
 * A Smarty row that shows an error message, such as no network or no results.
 */
public class ErrorItem {

    @StringRes
    private final int stringId;

    public ErrorItem(@StringRes int stringId) {
        this.stringId = stringId;
    }

    @StringRes
    public int getStringId() {
        return stringId;
    }
}
