/*
 * Non-cancelable dialog telling the user the chosen flight is no longer available. The stored
 * result count picks the variant. With zero results, the button opens the flight search form.
 * Otherwise the message shows the count, and the button navigates up. Either button then finishes
 * the activity.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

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

public class FlightNotFoundDialog extends DialogFragment {

    private static final String ARG_RESULTS_COUNT = "FlightNotFoundDialog.ARG_RESULTS_COUNT";

    /**
     * Used both to show the dialog and to look it up, which is what keeps showWith from adding a
     * second copy.
     */
    private static final String TAG = "FlightNotFoundDialog.TAG";

    private Dialog createNoResultsDialog() {
        FragmentActivity activity = getActivity();
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.SHARED_FLIGHT_NOT_FOUND_DIALOG_TITLE)
                .setMessage(R.string.SHARED_FLIGHT_NOT_FOUND_DIALOG_BODY_NO_RESULTS)
                .setPositiveButton(R.string.SHARED_FLIGHT_NOT_FOUND_BUTTON_NO_RESULTS, (dialog, which) -> {
                    SearchFormIntentHelper.INSTANCE.goToSearchForm(activity, SearchVertical.FLIGHTS);
                    activity.finish();
                })
                .create();
    }

    private Dialog createWithResultsDialog(int resultCount) {
        // The host must be a BaseDrawerActivity for navigateUp, or this cast throws
        // ClassCastException.
        BaseDrawerActivity activity = (BaseDrawerActivity) getActivity();
        String bodyText = getString(R.string.SHARED_FLIGHT_NOT_FOUND_DIALOG_BODY_WITH_RESULTS, resultCount);
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.SHARED_FLIGHT_NOT_FOUND_DIALOG_TITLE)
                .setMessage(bodyText)
                .setPositiveButton(R.string.SHARED_FLIGHT_NOT_FOUND_BUTTON_WITH_RESULTS, (dialog, which) -> {
                    activity.navigateUp();
                    activity.finish();
                })
                .create();
    }

    public static FlightNotFoundDialog findWith(FragmentManager fragmentManager) {
        // Returns null when no dialog with this tag is in the manager.
        return (FlightNotFoundDialog) fragmentManager.findFragmentByTag(TAG);
    }

    public static void showWith(FragmentManager fragmentManager, int resultCount) {
        // Does nothing if one is already shown; a second call with a different count does not
        // update the existing dialog.
        if (findWith(fragmentManager) == null) {
            Bundle args = new Bundle();
            args.putInt(ARG_RESULTS_COUNT, resultCount);

            FlightNotFoundDialog spinnerDialog = new FlightNotFoundDialog();
            spinnerDialog.setArguments(args);
            // Not cancelable, so the user can leave only through the positive button, which always
            // finishes the activity.
            spinnerDialog.setCancelable(false);
            spinnerDialog.show(fragmentManager, TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int resultCount = getArguments().getInt(ARG_RESULTS_COUNT);
        // Only exactly 0 picks the no-results dialog; any other value, negative included, takes
        // the with-results path and is shown in the message.
        return (resultCount == 0) ? createNoResultsDialog() : createWithResultsDialog(resultCount);
    }
}
