/*
 * Asks the user to pick an existing trip to merge the current trip into, reusing the trip list
 * dialog from BaseTripListDialog with the create-trip option turned off. showWithPendingAction
 * puts the trip summaries and the current trip name into the arguments. It then defers showing
 * through the activity's pending-action queue and records the presentation in tracking only when
 * that action runs. onCreateAlertDialog fills the title and message and wires the buttons. The
 * selected summary goes to the host activity, which must implement MergeTripListener.
 */
package com.pelratra.android.trips.details;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.tracking.TripEventTracking;

import java.util.ArrayList;
import java.util.List;

public class MergeTripDialog extends BaseTripListDialog {

    public static final String TAG = "MergeTripDialog.TAG";

    private static final String ARG_TRIP_NAME = "MergeTripDialog.ARG_TRIP_NAME";

    /**
     * Implemented by the host activity, which the positive button handler casts to this type.
     */
    interface MergeTripListener {
        void onTripForMergingSelected(TripSummary mergeTripWith);
    }

    public static void showWithPendingAction(BaseDrawerActivity activity, final String currentTripName,
                                             List<TripSummary> tripSummaries) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // A non-null result from findWith for TAG stops here, so no second merge dialog is queued.
        if (findWith(fragmentManager, TAG) != null) {
            return;
        }

        final Bundle arguments = new Bundle();
        // The summaries are copied into a new ArrayList because putParcelableArrayList requires
        // that type.
        arguments.putParcelableArrayList("BaseTripListDialog.ARG_TRIP_SUMMARIES", new ArrayList<>(tripSummaries));
        arguments.putString(ARG_TRIP_NAME, currentTripName);

        final MergeTripDialog mergeDialog = new MergeTripDialog();
        mergeDialog.setArguments(arguments);

        // Showing and tracking run later, when the activity executes its pending actions, not
        // during this call.
        activity.addPendingAction(() -> {
            mergeDialog.show(fragmentManager, TAG);
            TripEventTracking.onMergeDialogPresented();
        });
    }

    @Override
    protected boolean shouldShowCreateTripOption() {
        // Returning false leaves out the create-trip entry, so only existing trips can be chosen.
        return false;
    }

    @Override
    protected void onCreateAlertDialog(AlertDialog.Builder builder, Bundle savedInstanceState) {
        final String currentTripName = getArguments().getString(ARG_TRIP_NAME);

        dialogTitle.setText(R.string.TRIPS_MENU_OPTION_MERGE_INTO_ANOTHER_TRIP);
        // Formats the current trip name from the arguments into the message above the trip
        // dropdown.
        dropdownTitle.setText(getString(R.string.TRIPS_MERGE_DIALOG_MESSAGE_MERGE_TO, currentTripName));
        builder.setPositiveButton(R.string.TRIPS_MERGE_DIALOG_POSITIVE_BUTTON_TXT,
                (dialog, id) -> {
                    // The spinner's selected position is used directly as the adapter index.
                    final TripSummary mergeTripWith = adapter.getItem(tripsSpinner.getSelectedItemPosition());
                    // Skips the callback when the fragment is no longer attached to an activity.
                    if (getActivity() != null) {
                        ((MergeTripListener) getActivity()).onTripForMergingSelected(mergeTripWith);
                    }
                })
                .setNegativeButton(R.string.CANCEL, (dialog, id) -> TripEventTracking.onMergeDialogDismissed());
    }

}
