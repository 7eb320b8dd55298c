package com.pelratra.android.core.decorations;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose three callbacks do nothing until a subclass overrides the ones it needs.
 */
public abstract class SearchTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not needed by default.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Not needed by default.
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Not needed by default.
    }
}
