/*
 * Asks the user to confirm deleting a set of watched events, carrying the event IDs in the
 * arguments next to title, message and action label. On confirmation the IDs go straight to the
 * host activity through DeletionListener, and cancelling goes through the shared cancel listener.
 */
package com.pelratra.android.trips.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.BaseAlertDialog;

import java.util.ArrayList;

public class TripDeleteWatchedEventsDialog extends TripsDialogFragment {
    /**
     * The key is prefixed with the class name, so it cannot clash with the shared title, message
     * and action keys in the same bundle.
     */
    private static final String ARG_EVENT_IDS = "TripDeleteWatchedEventsDialog.ARG_EVENT_IDS";
    public static final String TAG = "TripDeleteWatchedEventsDialog.TAG";
    private ArrayList<Integer> eventIds;

    public interface DeletionListener {
        void onWatchedEventsDeletionConfirmed(ArrayList<Integer> eventIds);
    }

    public static TripDeleteWatchedEventsDialog newInstance(String title, String message, String action, ArrayList<Integer> eventIds) {
        TripDeleteWatchedEventsDialog tripDeleteWatchedEventsDialog = new TripDeleteWatchedEventsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString(ARG_ACTION, action);
        bundle.putIntegerArrayList(ARG_EVENT_IDS, eventIds);
        tripDeleteWatchedEventsDialog.setArguments(bundle);
        tripDeleteWatchedEventsDialog.setShowsDialog(true);
        return tripDeleteWatchedEventsDialog;
    }

    public Dialog onCreateDialog(Bundle bundle) {
        // The IDs are read from the fragment arguments each time the dialog is created, so they
        // come back whenever the fragment re-creates its dialog.
        this.eventIds = getArguments().getIntegerArrayList(ARG_EVENT_IDS);
        this.action = getArguments().getString(ARG_ACTION);
        this.title = getArguments().getString("title");
        this.message = getArguments().getString("message");
        // The positive button bypasses OkButtonListener: the host activity must implement
        // DeletionListener or the cast throws, and the OK listener is not notified.
        return new BaseAlertDialog.TitleFormattingDialogBuilder(getActivity()).setTitle(this.title).setMessage(this.message).setPositiveButton(this.action, (dialogInterface, i) -> ((DeletionListener) getActivity()).onWatchedEventsDeletionConfirmed(this.eventIds)).setNegativeButton(R.string.CANCEL, new CancelButtonListener(TAG)).create();
    }
}
