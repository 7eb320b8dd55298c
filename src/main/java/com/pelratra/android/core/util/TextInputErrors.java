/*
 * Shows and clears error messages on material TextInputLayout fields. setError resolves a string
 * resource, shows it and moves focus to the wrapped EditText when there is one, while
 * setErrorWithoutLosingFocus shows it without touching focus. setUpClearErrorOnTextEntry watches
 * text changes and wipes the error once the field holds text while an error is shown. The caller
 * owns the returned Disposable and must dispose it to stop watching.
 */
package com.pelratra.android.core.util;

import android.widget.EditText;

import androidx.annotation.StringRes;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.core.decorations.RxViewClicks;

import io.reactivex.rxjava3.disposables.Disposable;

public final class TextInputErrors {

    private TextInputErrors() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static void clearError(TextInputLayout tilField) {
        tilField.setError(null);
    }

    public static void setError(TextInputLayout tilField, @StringRes int errorMessage) {
        tilField.setError(tilField.getContext().getString(errorMessage));
        // getEditText returns null when the layout has no EditText child yet, so focus is
        // requested only when one exists.
        if (tilField.getEditText() != null) {
            tilField.getEditText().requestFocus();
        }
    }

    public static void setErrorWithoutLosingFocus(TextInputLayout tilField, @StringRes int errorMessage) {
        tilField.setError(tilField.getContext().getString(errorMessage));
    }

    public static Disposable setUpClearErrorOnTextEntry(EditText editText, final TextInputLayout tilField) {
        return RxViewClicks.afterTextChangeEvents(editText)
                .filter(event -> event.getEditable().length() > 0)
                .filter(event -> tilField.getError() != null)
                .subscribe(event -> {
                    tilField.setError(null);
                    tilField.setErrorEnabled(false);
                }, Rx3Utils.rx3LogExceptions());
    }
}
