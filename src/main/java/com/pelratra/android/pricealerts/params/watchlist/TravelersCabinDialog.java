/*
 * Hosts a FlightSearchOptionsView in an alert dialog so the user can edit the travelers and cabin
 * class for a price alert, then passes the result to the fragment that opened it. showDialog
 * checks the traveler total and stores the PtcParams and the price-alert cabin class in the
 * arguments. onCreateDialog builds the view from these, converting the cabin class with
 * getFlightPriceClass. The OK button hands this dialog to the view as its SearchOptionsCallback.
 * onFlightSearchOptionsResult converts the cabin class back with fromFlightCabinClass, notifies
 * the target and dismisses. The view's own state is saved and restored under a separate key.
 */
package com.pelratra.android.pricealerts.params.watchlist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.BundleUtils;
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass;
import com.pelratra.android.streamingsearch.params.ptc.FlightSearchOptionsView;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;

public class TravelersCabinDialog extends DialogFragment implements FlightSearchOptionsView.SearchOptionsCallback {
    public interface TravelersCabinListener {
        void onTravelersCabinChanged(PtcParams ptcParams, PriceAlertCabinClass flightCabinClass);
    }

    private static final String KEY_TRAVELERS_COUNT = "WatchlistTravelersCabinDialog.KEY_TRAVELERS_COUNT";
    private static final String KEY_CABIN_CLASS = "WatchlistTravelersCabinDialog.KEY_CABIN_CLASS";
    private static final String KEY_DIALOG_CONTENT_PARCELABLE = "WatchlistTravelersCabinDialog.KEY_DIALOG_CONTENT_PARCELABLE";

    /**
     * These are inclusive bounds on PtcParams.getTotal(). A total of 1 or 16 passes, while 0 or 17
     * throws IllegalArgumentException before anything is shown.
     */
    private static final int MINIMUM_TRAVELERS = 1;
    private static final int MAXIMUM_TRAVELERS = 16;

    public static void showDialog(Fragment targetFragment, PtcParams ptcParams, PriceAlertCabinClass flightCabinClass) {
        if (ptcParams.getTotal() < MINIMUM_TRAVELERS) {
            throw new IllegalArgumentException("travelersCount can't be less than "+MINIMUM_TRAVELERS);
        } else if (ptcParams.getTotal() > MAXIMUM_TRAVELERS) {
            throw new IllegalArgumentException("travelersCount can't be greater than "+MAXIMUM_TRAVELERS);
        }

        Bundle args = new Bundle();
        // This key holds the whole PtcParams parcelable, which onCreateDialog reads back to build
        // the view.
        args.putParcelable(KEY_TRAVELERS_COUNT, ptcParams);
        // onCreateDialog reads this back with BundleUtils.getEnum under the same key and the
        // PriceAlertCabinClass class.
        BundleUtils.putEnum(args, KEY_CABIN_CLASS, flightCabinClass);

        TravelersCabinDialog dialog = new TravelersCabinDialog();
        dialog.setArguments(args);
        dialog.setTargetFragment(targetFragment, -1);
        dialog.show(targetFragment.getFragmentManager(), "WatchlistTravelersCabinDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle bs) {
        PriceAlertCabinClass cabinClass = BundleUtils.getEnum(getArguments(), KEY_CABIN_CLASS, PriceAlertCabinClass.class);
        PtcParams ptcParams = getArguments().getParcelable(KEY_TRAVELERS_COUNT);

        FlightSearchOptionsView content = FlightSearchOptionsView.create(getContext(), ptcParams, cabinClass.getFlightPriceClass());
        // The fixed id lets onSaveInstanceState find this view through the dialog with
        // findViewById.
        content.setId(R.id.fragment);

        // On recreation, the saved view state is applied after the view is built from the
        // arguments. This way the user's unconfirmed edits replace the initial values.
        if (bs != null) {
            content.onRestoreInstanceState(bs.getParcelable(KEY_DIALOG_CONTENT_PARCELABLE));
        }

        // OK does not notify the target directly. It passes this dialog to the view's apply
        // handler as its SearchOptionsCallback, and notifying and dismissing happen in
        // onFlightSearchOptionsResult.
        return new AlertDialog.Builder(getActivity())
            .setView(content)
            .setPositiveButton(R.string.OK, (dialog, which) -> content.onApplyButtonClicked(TravelersCabinDialog.this))
            .create();
    }

    /**
     * Receives the flight-search cabin class and converts it back to the price-alert type. Only a
     * target that implements TravelersCabinListener is told, and the dialog closes either way.
     */
    @Override
    public void onFlightSearchOptionsResult(PtcParams ptcParams, CabinClass cabinClass) {
        if (getTargetFragment() instanceof TravelersCabinListener) {
            ((TravelersCabinListener)getTargetFragment()).onTravelersCabinChanged(ptcParams, PriceAlertCabinClass.fromFlightCabinClass(cabinClass));
        }
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so after the dialog is shown its window is stretched to match the
        // parent in both width and height.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view is found by the id set in onCreateDialog and cast. The state it returns is what
        // onCreateDialog restores from the saved bundle.
        View content = getDialog().findViewById(R.id.fragment);
        outState.putParcelable(KEY_DIALOG_CONTENT_PARCELABLE, ((FlightSearchOptionsView)content).onSaveInstanceState());
    }
}
