/*
 * Asks the user to confirm removing one leg of a multi-city flight search, naming the leg's origin
 * and destination airport codes in the message. show stores the leg number and both codes in the
 * fragment arguments, and onCreateDialog reads them back to build the alert. The positive button
 * logs the tap and hands the leg number to the hosting activity's inline flight search form
 * delegate, while Cancel only closes the dialog.
 */
package com.pelratra.android.streamingsearch.params;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.params.hotels.InlineFlightSearchHost;
import com.pelratra.android.tracking.analytics2.FlightSearchParamsTracker;

public class RemoveMulticityLegDialog extends DialogFragment {

    private static final String KEY_ORIGIN_AIRPORT_CODE = "FlightMulticityRemoveLegDialog.KEY_ORIGIN_AIRPORT_CODE";
    private static final String KEY_DESTINATION_AIRPORT_CODE = "FlightMulticityRemoveLegDialog.KEY_DESTINATION_AIRPORT_CODE";
    private static final String KEY_LEG_NUM = "FlightMulticityRemoveLegDialog.KEY_LEG_NUM";

    private static final String TAG = "FlightMulticityRemoveLegDialog.TAG";

    /**
     * The hosting activity must implement InlineFlightSearchHost; a null activity or any other
     * type fails the instanceof check and throws IllegalStateException.
     */
    private void removeLeg(int legNum) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof InlineFlightSearchHost)) {
            throw new IllegalStateException("Tried removing leg from MultiCity, but activity was null or none of the supported type. "
                    + "Activity: " + activity);
        }
        ((InlineFlightSearchHost) activity).getInlineFlightSearchFormDelegate().removeMulticityLeg(legNum);
    }

    /**
     * Values travel in the arguments bundle rather than in fields, so they are still there when
     * the framework recreates the fragment.
     */
    public static void show(FragmentManager fragmentManager, int legNum, String originAirportCode, String destinationAirportCode) {
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_LEG_NUM, legNum);
        arguments.putString(KEY_ORIGIN_AIRPORT_CODE, originAirportCode);
        arguments.putString(KEY_DESTINATION_AIRPORT_CODE, destinationAirportCode);
        RemoveMulticityLegDialog dialog = new RemoveMulticityLegDialog();
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        Bundle arguments = getArguments();
        String originAirportCode = arguments.getString(KEY_ORIGIN_AIRPORT_CODE);
        String destinationAirportCode = arguments.getString(KEY_DESTINATION_AIRPORT_CODE);
        int legNum = arguments.getInt(KEY_LEG_NUM);

        builder.setMessage(getString(R.string.FLIGHTS_MULTICITY_REMOVE_FLIGHT_CONFIRMATION_MESSAGE, originAirportCode,
                destinationAirportCode));
        builder.setNegativeButton(R.string.CANCEL, null);
        // The removal runs only on confirm, using the legNum read from the arguments above.
        builder.setPositiveButton(R.string.FLIGHT_SEARCH_MULTICITY_REMOVE_BUTTON_LABEL, (dialog, which) -> {
            FlightSearchParamsTracker.onMulticityConfirmRemoveLegTapped();
            removeLeg(legNum);
        });

        return builder.create();
    }
}
