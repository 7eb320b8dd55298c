/*
 * Lets the user step room and guest counts up and down, and reports each change straight to the
 * target fragment, with no confirm button. The current HotelsPTCData lives in ptcData. It is
 * restored from saved state first, then from the arguments written by showDialog, and is otherwise
 * built from -1 values. Each button replaces ptcData with the stepped copy and calls updateUi.
 * updateUi enables or greys each button by trying that step on the current data, refreshes both
 * labels and notifies OnRoomsGuestsChangedListener. findViews must run before assignListeners and
 * updateUi, since both use the view fields.
 */
package com.pelratra.android.pricealerts.params.watchlist2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.hotels.model.HotelsPTCData;

import java.util.ArrayList;

public class WatchlistRoomsGuestsDialog extends DialogFragment {

    private static final String KEY_PTC_DATA = "WatchlistRoomsGuestsDialog.KEY_PTC_DATA";

    /**
     * Working state changed by the buttons; it is written out in onSaveInstanceState so the counts
     * survive recreation.
     */
    private HotelsPTCData ptcData;

    private TextView roomsText;
    private TextView decrementRooms;
    private TextView incrementRooms;

    private TextView guestsText;
    private TextView decrementGuests;
    private TextView incrementGuests;

    /**
     * Each click replaces ptcData with the stepped result and then refreshes the buttons. A button
     * that updateUi disabled delivers no clicks, so only steps the last probe accepted are
     * applied.
     */
    private void assignListeners() {
        decrementRooms.setOnClickListener(v -> {
            ptcData = ptcData.decrementRooms();
            updateUi();
        });
        incrementRooms.setOnClickListener(v -> {
            ptcData = ptcData.incrementRooms();
            updateUi();
        });
        decrementGuests.setOnClickListener(v -> {
            // The guest buttons step the adult count, which is also the count that guestsText
            // shows.
            ptcData = ptcData.decrementAdults();
            updateUi();
        });
        incrementGuests.setOnClickListener(v -> {
            ptcData = ptcData.incrementAdults();
            updateUi();
        });
    }

    private void findViews(View dialogView) {
        roomsText = dialogView.findViewById(R.id.roomsText);
        decrementRooms = dialogView.findViewById(R.id.decrementRooms);
        incrementRooms = dialogView.findViewById(R.id.incrementRooms);
        guestsText = dialogView.findViewById(R.id.guestsText);
        decrementGuests = dialogView.findViewById(R.id.decrementGuests);
        incrementGuests = dialogView.findViewById(R.id.incrementGuests);
    }

    public static void showDialog(Fragment targetFragment, HotelsPTCData ptcData) {
        WatchlistRoomsGuestsDialog dialog = new WatchlistRoomsGuestsDialog();
        dialog.setTargetFragment(targetFragment, -1);
        Bundle arguments = new Bundle();
        // Only the room and guest counts are carried over; the other constructor arguments are 0
        // and an empty list, and ensureConsistentState is applied before the data is stored.
        arguments.putParcelable(KEY_PTC_DATA, new HotelsPTCData(ptcData.getRoomCount(), ptcData.getGuestCount(), 0, new ArrayList<>()).ensureConsistentState());
        dialog.setArguments(arguments);
        dialog.show(targetFragment.getFragmentManager(), "WatchlistRoomsGuestsDialog");
    }

    private void updateUi() {
        // Enabled buttons use the brand color, and disabled ones use dark gray.
        int ready = ContextCompat.getColor(getContext(), R.color.text_brand);
        int grey = ContextCompat.getColor(getContext(), R.color.text_darkgray);

        // Each step is probed on the current data; an IllegalStateException means the step is not allowed.
        boolean canDecrementRooms = true;
        try {
            // The returned value is dropped; the probe only checks whether the call throws.
            ptcData.decrementRooms();
        } catch (IllegalStateException ignored) {
            canDecrementRooms = false;
        }
        decrementRooms.setEnabled(canDecrementRooms);
        decrementRooms.setTextColor(canDecrementRooms ? ready : grey);

        boolean canIncrementRooms = true;
        try {
            ptcData.incrementRooms();
        } catch (IllegalStateException ignored) {
            canIncrementRooms = false;
        }
        incrementRooms.setEnabled(canIncrementRooms);
        incrementRooms.setTextColor(canIncrementRooms ? ready : grey);

        boolean canDecrementGuests = true;
        try {
            ptcData.decrementAdults();
        } catch (IllegalStateException ignored) {
            canDecrementGuests = false;
        }
        decrementGuests.setEnabled(canDecrementGuests);
        decrementGuests.setTextColor(canDecrementGuests ? ready : grey);

        boolean canIncrementGuests = true;
        try {
            ptcData.incrementAdults();
        } catch (IllegalStateException ignored) {
            canIncrementGuests = false;
        }
        incrementGuests.setEnabled(canIncrementGuests);
        incrementGuests.setTextColor(canIncrementGuests ? ready : grey);

        // The count is passed both as the plural quantity and as the format argument, so 2 picks
        // the plural form and fills in 2.
        roomsText.setText(getResources().getQuantityString(R.plurals.NUMBER_OF_ROOMS, ptcData.getRoomCount(), ptcData.getRoomCount()));
        guestsText.setText(getResources().getQuantityString(R.plurals.NUMBER_OF_GUESTS, ptcData.getAdultCount(), ptcData.getAdultCount()));

        // Runs on every update, including the first call from onCreateDialog, so the target
        // receives the starting data before any tap.
        if (getTargetFragment() instanceof OnRoomsGuestsChangedListener) {
            ((OnRoomsGuestsChangedListener) getTargetFragment()).onRoomsGuestsChanged(ptcData);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Saved state takes priority over the arguments, so changes made before recreation are
        // kept.
        if (savedInstanceState != null) {
            ptcData = savedInstanceState.getParcelable(KEY_PTC_DATA);
        } else if (getArguments() != null && getArguments().containsKey(KEY_PTC_DATA)) {
            ptcData = getArguments().getParcelable(KEY_PTC_DATA);
        } else {
            // Fallback when the dialog is shown without showDialog's arguments; the -1 values are
            // handed to ensureConsistentState.
            ptcData = new HotelsPTCData(-1, -1, -1, new ArrayList<>()).ensureConsistentState();
        }

        // Inflated with a null parent because the AlertDialog attaches the view itself through
        // setView.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.watchlist_addalert_roomsguests_dialog, null);
        findViews(dialogView);

        assignListeners();
        updateUi();

        return new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the argument, so onCreateDialog reads both with
        // KEY_PTC_DATA.
        outState.putParcelable(KEY_PTC_DATA, ptcData);
    }

    @FunctionalInterface
    public interface OnRoomsGuestsChangedListener {

        void onRoomsGuestsChanged(HotelsPTCData ptcData);

    }
}
