package com.pelratra.android.account.traveler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.travelers.Gender2;

/**
 * Lets the user pick the traveler's gender; the choice goes to the traveler edit screen that
 * showed the dialog. The current gender, if any, starts selected.
 */
public class SelectGenderDialog extends DialogFragment {

    private static final String TAG = "SelectGenderDialog.TAG";
    private static final String ARG_SELECTED = "SelectGenderDialog.ARG_SELECTED";

    public static void show(TravelerEditActivity activity, Gender2 selectedGender) {
        if (activity.getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            SelectGenderDialog dialog = new SelectGenderDialog();
            Bundle arguments = new Bundle();
            arguments.putSerializable(ARG_SELECTED, selectedGender);
            dialog.setArguments(arguments);
            dialog.show(activity.getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Gender2[] genders = Gender2.values();
        String[] labels = new String[genders.length];
        int checked = -1;
        Gender2 selected = (Gender2) requireArguments().getSerializable(ARG_SELECTED);
        for (int i = 0; i < genders.length; i++) {
            labels[i] = getString(genders[i] == Gender2.MALE ? R.string.FLIGHT_WHISKY_MALE : R.string.FLIGHT_WHISKY_FEMALE);
            if (genders[i] == selected) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    ((TravelerEditActivity) requireActivity()).onGenderSelected(genders[which]);
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.CANCEL, null)
                .create();
    }
}
