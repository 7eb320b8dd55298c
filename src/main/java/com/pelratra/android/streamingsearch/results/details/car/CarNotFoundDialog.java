/*
 * Shows a non-cancelable alert when a car result can't be found, picking its variant from a result
 * count stored in the fragment arguments. showWith adds the fragment under a fixed tag unless one
 * is already present. onCreateDialog reads the count back to build either the zero-results dialog,
 * whose button opens the cars search form, or the with-results dialog, whose button navigates up.
 * Both buttons also finish the host activity.
 */
package com.pelratra.android.streamingsearch.results.details.car;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.frontdoor.SearchVertical;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;

public class CarNotFoundDialog extends DialogFragment {

    private static final String TAG = "CarNotFoundDialog.TAG";
    private static final String ARG_RESULTS_COUNT = "CarNotFoundDialog.ARG_RESULTS_COUNT";

    private Dialog createNoResultsDialog() {
        final FragmentActivity activity = getActivity();
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.SHARED_CAR_NOT_FOUND_DIALOG_TITLE)
                .setMessage(R.string.SHARED_CAR_NOT_FOUND_DIALOG_BODY_NO_RESULTS)
                .setPositiveButton(R.string.SHARED_CAR_NOT_FOUND_BUTTON_NO_RESULTS, (dialog, which) -> {
                    SearchFormIntentHelper.INSTANCE.goToSearchForm(activity, SearchVertical.CARS);
                    // Finishing closes the details screen once the search form has been started.
                    activity.finish();
                })
                .create();
    }

    private Dialog createWithResultsDialog(int resultsCount) {
        // The host must be a BaseDrawerActivity, otherwise this cast throws when the with-results
        // dialog is built.
        final BaseDrawerActivity activity = (BaseDrawerActivity) getActivity();
        // For example, a count of 3 is formatted into the body string's placeholder.
        final String message = getString(R.string.SHARED_CAR_NOT_FOUND_DIALOG_BODY_WITH_RESULTS, resultsCount);
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.SHARED_CAR_NOT_FOUND_DIALOG_TITLE)
                .setMessage(message)
                .setPositiveButton(R.string.SHARED_CAR_NOT_FOUND_BUTTON_WITH_RESULTS, (dialog, which) -> {
                    activity.navigateUp();
                    activity.finish();
                })
                .create();
    }

    public static CarNotFoundDialog findWith(FragmentManager fragmentManager) {
        return (CarNotFoundDialog) fragmentManager.findFragmentByTag(TAG);
    }

    public static void showWith(FragmentManager fragmentManager, int resultsCount) {
        // The tag lookup avoids a second copy, e.g. after recreation; a call while one is showing
        // ignores the new count.
        final CarNotFoundDialog notFound = findWith(fragmentManager);
        if (notFound == null) {
            final Bundle arguments = new Bundle();
            arguments.putInt(ARG_RESULTS_COUNT, resultsCount);
            final CarNotFoundDialog dialog = new CarNotFoundDialog();
            dialog.setArguments(arguments);
            dialog.setCancelable(false);
            dialog.show(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing count reads as 0 and so picks the no-results variant.
        final int resultsCount = getArguments().getInt(ARG_RESULTS_COUNT);
        if (resultsCount == 0) {
            return createNoResultsDialog();
        }
        return createWithResultsDialog(resultsCount);
    }
}
