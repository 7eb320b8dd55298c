/*
 * Shows an informational dialog about car currency conversion, with a title, a message that
 * includes the brand name, and a close button that dismisses it. showWith creates a new instance
 * and shows it under a fixed tag.
 */
package com.pelratra.android.streamingsearch.results.list.car;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;

public class CurrencyConversionInfoDialog extends DialogFragment {

    private static final String TAG = "CurrencyConversionInfoDialog.TAG";

    public static void showWith(FragmentManager fragmentManager) {
        final CurrencyConversionInfoDialog fragment = new CurrencyConversionInfoDialog();
        fragment.show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The message resource is a format string that takes the brand name.
        final String message = getString(R.string.CAR_CURRENCY_DIALOG_MESSAGE, getString(R.string.BRAND_NAME));

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.CAR_CURRENCY_DIALOG_TITLE)
                .setMessage(message)
                .setPositiveButton(R.string.CLOSE, null)
                .create();
    }
}
