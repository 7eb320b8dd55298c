/*
 * Shows an alert dialog with a text field for a booking confirmation number for one trip event,
 * and hands the typed text and the event id to the hosting activity when Save is pressed. The
 * event id comes from the fragment arguments on first creation and from the saved-state bundle
 * after recreation, both under the same key. The host activity must implement
 * ConfirmationNumberListener, because onAttach casts the context to it.
 */
package com.pelratra.android.trips.details;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;

public class ConfirmationNumberPromptDialogFragment extends DialogFragment {

    /**
     * One key serves both the arguments bundle and the saved instance state, so onCreateDialog can
     * read the id from either source.
     */
    private static final String KEY_EVENT_ID = "ConfirmationNumberPromptDialogFragment.KEY_EVENT_ID";
    /**
     * Tag under which show() adds the fragment to the FragmentManager.
     */
    public static String TAG = "com.pelratra.android.trips.details.TripSavedEventsFragment.TAG_MARK_AS_BOOKED_DIALOG";

    private ConfirmationNumberListener confirmationNumberListener;
    /**
     * Set in onCreateDialog and written back by onSaveInstanceState, which unboxes it.
     */
    private Integer eventId;

    public interface ConfirmationNumberListener {
        void onBookingConfirmationNumberSelected(String confirmationNumber, Integer eventId);
    }

    /**
     * Packs the event id into the arguments before showing, so the id survives recreation of the
     * fragment.
     */
    public static void show(FragmentManager fragmentManager, int eventId) {
        ConfirmationNumberPromptDialogFragment fragment = new ConfirmationNumberPromptDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_EVENT_ID, eventId);
        fragment.setArguments(args);

        fragment.show(fragmentManager, TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the activity does not implement ConfirmationNumberListener, this cast throws
        // ClassCastException.
        confirmationNumberListener = (ConfirmationNumberListener) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // A null bundle means first creation, so the id is read from the arguments; otherwise it
        // is the value stored by onSaveInstanceState.
        if (savedInstanceState == null) {
            eventId = getArguments().getInt(KEY_EVENT_ID);
        } else {
            eventId = savedInstanceState.getInt(KEY_EVENT_ID);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with no parent because the AlertDialog supplies the container through setView.
        View confirmationNumberPrompt = inflater.inflate(R.layout.sfl_confirmation_number_prompt_dialog_layout, null, false);

        final EditText confirmationNumber = (EditText) confirmationNumberPrompt.findViewById(R.id.confirmationNumber);

        builder.setView(confirmationNumberPrompt)
                .setPositiveButton(R.string.TRIPS_EDITING_BUTTON_SAVE,
                        (dialog, id) -> {
                            // The text is read only at click time; an empty field passes an empty
                            // string to the listener.
                            String confirmationNumberSelected = confirmationNumber.getText().toString();
                            confirmationNumberListener.onBookingConfirmationNumberSelected(confirmationNumberSelected, eventId);
                        })
                .setNegativeButton(R.string.CANCEL, null);

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the id so the next onCreateDialog after recreation can restore it.
        outState.putInt(KEY_EVENT_ID, eventId);
    }
}
