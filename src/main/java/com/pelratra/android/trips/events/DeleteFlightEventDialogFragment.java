/*
 * Asks the user to confirm deleting a flight event and passes the answer back to the hosting
 * TripsFlightEventDetailsActivity. showWith stores the departure place, the arrival place and the
 * one-leg flag in the arguments, so onCreateDialog can rebuild the same dialog after recreation. A
 * one-leg flight gets a title naming the route. A flight with several legs gets a generic title
 * and a visible radio group whose single-leg option names the route. Delete calls the activity's
 * single-leg handler when that option is checked, and its all-legs handler otherwise.
 */
package com.pelratra.android.trips.events;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import com.pelratra.android.checkfelix.R;

public class DeleteFlightEventDialogFragment extends DialogFragment {

    /**
     * Tag used when adding the dialog to the FragmentManager.
     */
    private static final String TAG = "DeleteFlightEventDialogFragment.TAG";

    /**
     * Argument keys, prefixed with the class name to keep them distinct within the bundle.
     */
    private static final String EXTRA_DEPARTURE_PLACE = "DeleteFlightEventDialogFragment.EXTRA_DEPARTURE_PLACE";
    private static final String EXTRA_ARRIVAL_PLACE = "DeleteFlightEventDialogFragment.EXTRA_ARRIVAL_PLACE";
    private static final String EXTRA_EVENT_HAS_ONLY_ONE_LEG = "DeleteFlightEventDialogFragment.EXTRA_EVENT_HAS_ONLY_ONE_LEG";

    public DeleteFlightEventDialogFragment() {
    }

    /**
     * The dialog is shown at once; the places are passed straight into the string formats as
     * given.
     */
    public static void showWith(FragmentManager fragmentManager, String departurePlace, String arrivalPlace, boolean eventHasOnlyOneLeg) {
        DeleteFlightEventDialogFragment fragment = new DeleteFlightEventDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_DEPARTURE_PLACE, departurePlace);
        args.putString(EXTRA_ARRIVAL_PLACE, arrivalPlace);
        args.putBoolean(EXTRA_EVENT_HAS_ONLY_ONE_LEG, eventHasOnlyOneLeg);
        fragment.setArguments(args);
        fragment.show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        String departurePlace = getArguments().getString(EXTRA_DEPARTURE_PLACE);
        String arrivalPlace = getArguments().getString(EXTRA_ARRIVAL_PLACE);
        boolean eventHasOnlyOneLeg = getArguments().getBoolean(EXTRA_EVENT_HAS_ONLY_ONE_LEG);

        // A null parent is passed because the AlertDialog supplies the container for this view.
        View dialogContentView = inflater.inflate(R.layout.trips_delete_flight_event_dialog, null);
        TextView title = dialogContentView.findViewById(R.id.title);
        RadioButton singleLegOption = dialogContentView.findViewById(R.id.rbOnlyOneLeg);
        View legOptionsLayout = dialogContentView.findViewById(R.id.radioButtonsLayout);

        // With one leg only the title changes, and this code does not show the radio group or set
        // text on the single-leg option.
        if (eventHasOnlyOneLeg) {
            title.setText(getString(R.string.TRIPS_DELETE_FLIGHT_EVENT_WITH_SINGLE_LEG_DIALOG_TITLE, departurePlace, arrivalPlace));
        } else {
            title.setText(getString(R.string.TRIPS_DELETE_SINGLE_FLIGHT_LEG_DIALOG_TITLE1));
            singleLegOption.setText(getString(R.string.TRIPS_DELETE_FLIGHT_EVENT_DIALOG_ONLY_ONE_LEG_OPTION, departurePlace, arrivalPlace));
            // Only in the several-legs case is the leg choice made visible by this code.
            legOptionsLayout.setVisibility(View.VISIBLE);
        }

        // The host must be TripsFlightEventDetailsActivity; any other activity throws
        // ClassCastException here when the dialog is built.
        TripsFlightEventDetailsActivity activity = (TripsFlightEventDetailsActivity) getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogContentView);
        builder.setPositiveButton(R.string.TRIPS_EDITING_BUTTON_DELETE, (dialog, id) -> {
            // The choice is read when Delete is pressed; an unchecked single-leg option leads to
            // deleting all legs.
            if (singleLegOption.isChecked()) {
                activity.onDeleteFlightSingleLegConfirmed();
            } else {
                activity.onDeleteAllFlightEventLegsConfirmed();
            }
        });
        // A null listener means Cancel only closes the dialog.
        builder.setNegativeButton(R.string.CANCEL, null);

        return builder.create();
    }

}
