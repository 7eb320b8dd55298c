/*
 * Shows a confirm-or-cancel dialog telling the user that editing an event does not change the
 * reservation. Callers open it through the static show method. On OK it dismisses itself and, if
 * the hosting activity implements SaveDisclaimerListener, notifies that activity. Cancel only
 * closes the dialog.
 */
package com.pelratra.android.trips.events.editing;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;

/**
 * Warns that editing a trip event does not change the reservation itself.
 */
public class SaveDisclaimerDialog extends DialogFragment {

    /**
     * Fragment tag passed to FragmentManager, which can be used to find an instance that is
     * already showing.
     */
    public static final String TAG = "com.pelratra.android.trips.events.editing.SaveDisclaimerDialog";

    /**
     * Implemented by the hosting activity rather than by a target fragment; it is looked up
     * through getActivity when OK is pressed.
     */
    public interface SaveDisclaimerListener {
        void onSaveDisclaimerDialogConfirmed();
    }

    public static void show(FragmentManager fragmentManager) {
        SaveDisclaimerDialog disclaimerDialog = new SaveDisclaimerDialog();
        disclaimerDialog.show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View view = inflater.inflate(R.layout.save_disclaimer_dialog, null);

        // The layout must contain views with the platform ids text1 and text2; otherwise
        // findViewById returns null and setText throws.
        TextView title = (TextView) view.findViewById(android.R.id.text1);
        TextView description = (TextView) view.findViewById(android.R.id.text2);

        title.setText(R.string.TRIPS_EDITING_DOES_NOT_AFFECT_RESERVATION_WARNING_TITLE);
        description.setText(R.string.TRIPS_EDITING_DOES_NOT_AFFECT_RESERVATION_WARNING_CONTENT);

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.OK, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // The activity is read at click time rather than captured at creation, and a
                    // host that does not implement the listener is silently skipped.
                    FragmentActivity activity = getActivity();
                    if (activity instanceof SaveDisclaimerListener) {
                        ((SaveDisclaimerListener) activity).onSaveDisclaimerDialogConfirmed();
                    }
                })
                .setNegativeButton(R.string.CANCEL, null)
                .create();
    }
}
