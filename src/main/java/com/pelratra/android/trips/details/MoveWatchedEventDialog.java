/*
 * Lets the user move a watched event into another trip or into a new one, using the
 * BaseTripListDialog list with the create-trip option turned on. showWithPendingAction stores the
 * trip summaries and the event details in the arguments and queues the show through the activity's
 * pending actions. On the positive button it records a tracking event labelled with the event
 * type. It then calls TripDetailsActivity with either the typed new trip name or the selected
 * trip's encoded id, passing the event details in both cases. The host activity is cast to
 * TripDetailsActivity.
 */
package com.pelratra.android.trips.details;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.tracking.TripEventCategory;
import com.pelratra.android.trips.model.TripEventType;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.summaries.TripSummary;

import java.util.ArrayList;
import java.util.List;

public class MoveWatchedEventDialog extends BaseTripListDialog {

    public static final String TAG = "MoveWatchedEventDialog.TAG";

    private static final String ARG_EVENT_DETAILS = "MoveWatchedEventDialog.ARG_EVENT_DETAILS";

    public static void showWithPendingAction(BaseDrawerActivity activity, List<TripSummary> tripSummaries, final EventDetails eventDetails) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // A non-null result from findWith for TAG stops here, so only one move dialog gets queued.
        if (findWith(fragmentManager, TAG) != null) {
            return;
        }

        final Bundle args = new Bundle();
        args.putParcelableArrayList("BaseTripListDialog.ARG_TRIP_SUMMARIES", new ArrayList<>(tripSummaries));
        args.putParcelable(ARG_EVENT_DETAILS, eventDetails);

        final MoveWatchedEventDialog moveEventDialog = new MoveWatchedEventDialog();
        moveEventDialog.setArguments(args);

        // Showing is deferred until the activity runs its pending actions.
        activity.addPendingAction(() -> moveEventDialog.show(fragmentManager, TAG));
    }


    @Override
    protected boolean shouldShowCreateTripOption() {
        // Returning true enables the create-trip entry, which the click handler detects with
        // isCreateTripChosen.
        return true;
    }

    @Override
    protected void onCreateAlertDialog(AlertDialog.Builder builder, Bundle savedInstanceState) {
        final EventDetails eventDetails = getArguments().getParcelable(ARG_EVENT_DETAILS);
        // Maps the event type onto TripEventType by constant name and takes its label resource id,
        // or null when the details or the type are missing; valueOf throws
        // IllegalArgumentException if no constant has that name.
        final Integer itemTypeIndication = eventDetails != null && eventDetails.getType() != null ?
                TripEventType.valueOf(eventDetails.getType().name()).getLabel() : null;

        dialogTitle.setText(R.string.TRIPS_MOVE_WATCHED_EVENT_DIALOG_TITLE);

        dropdownTitle.setText(getString(R.string.TRIPS_MOVE_EVENT_DIALOG_MESSAGE_MOVE_TO));

        builder.setPositiveButton(R.string.TRIPS_MOVE_WATCHED_EVENT_DIALOG_POSITIVE_BUTTON_TXT,(dialog, id) -> {
            // The tracking label is "event-watched-" followed by the localized type label, or the
            // bare prefix when no label is known.
            TripEventCategory.MOVE_SAVED_ITEM.trackEvent("event-watched-" + (itemTypeIndication == null ? "" : getString(itemTypeIndication)));

            // When the create-trip row is selected, the typed name is sent as is, even if the
            // field is empty.
            if (adapter.isCreateTripChosen(tripsSpinner.getSelectedItemPosition())) {
                ((TripDetailsActivity) getActivity()).onMoveWatchedEventToNewTripPressed(newTripNameEdit.getText().toString(), eventDetails);
            } else {
                // Otherwise the selected position maps to a trip summary, whose encoded id names
                // the target trip.
                final TripSummary tripSummary = adapter.getItem(tripsSpinner.getSelectedItemPosition());
                ((TripDetailsActivity) getActivity()).onMoveWatchedEventToAnotherTripPressed(tripSummary.getEncodedTripId(), eventDetails);
            }
        })   .setNegativeButton(R.string.CANCEL, null);
    }
}
