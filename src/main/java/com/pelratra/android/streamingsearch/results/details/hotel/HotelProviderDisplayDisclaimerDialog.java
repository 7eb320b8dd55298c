/*
 * Dialog fragment that shows a price disclaimer for one hotel provider: room name, breakfast and
 * cancellation lines, filled from the provider's main room rate with default strings as fallbacks.
 * show stores the provider and a tab name in the fragment arguments and adds the fragment without
 * a container. onCreateDialog reads the provider back and wires a positive button labelled with
 * the provider's name, plus a close button. The positive button passes the provider and tab to
 * HotelResultDetailsActivity.onProviderClick and dismisses the dialog, but only when both
 * arguments are present and the host is that activity.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.common.uicomponents.BaseAlertDialog;
import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.search.hotels.model.HotelRoomRate;
import com.pelratra.android.search.hotels.model.HotelRoomTypeData;

import org.koin.java.KoinJavaComponent;

public class HotelProviderDisplayDisclaimerDialog extends DialogFragment {

    private static final String ARG_PROVIDER = "HotelProviderDisplayDisclaimerDialog.provider";
    private static final String ARG_WHICH_TAB = "HotelProviderDisplayDisclaimerDialog.whichTab";
    /**
     * Tag under which show adds the fragment to the fragment manager.
     */
    private static final String TAG = "CurrenciesDialog.TAG";

    /**
     * Does nothing if either argument is missing or the host activity is of another type.
     */
    private void onGoButtonClicked() {
        // Arguments are set by show before the fragment is added.
        Bundle args = getArguments();
        HotelProvider provider = args.getParcelable(ARG_PROVIDER);
        String whichTab = args.getString(ARG_WHICH_TAB);
        FragmentActivity activity = getActivity();
        if ((provider != null) && (whichTab != null) && (activity instanceof HotelResultDetailsActivity)) {
            ((HotelResultDetailsActivity) activity).onProviderClick(provider, whichTab);
            // Allowing state loss means the dismissal does not throw if the host has already saved
            // its state.
            dismissAllowingStateLoss();
        }
    }

    private void setupDialogContents(ViewGroup content, HotelProvider hotelProvider) {

        TextView roomNameText = content.findViewById(R.id.roomName);
        TextView breakfastText = content.findViewById(R.id.breakfast);
        TextView legalText = content.findViewById(R.id.legal);

        // Defaults are the default room name, no free cancellation and no breakfast; they remain
        // unless the room-type data says otherwise.
        CharSequence roomName = getText(R.string.HOTEL_RESULT_DETAIL_PRICE_DISCLAIMER_DEFAULT_ROOM_NAME);
        int freeCancellationText = R.string.HOTEL_RESULT_DETAIL_PRICE_DISCLAIMER_NO_FREE_CANCEL;
        int freeBreakfastText = R.string.HOTEL_RESULT_DETAIL_PRICE_DISCLAIMER_NO_BREAKFAST;

        // A missing rate or missing room-type data leaves all three defaults in place.
        HotelRoomRate roomRate = hotelProvider.getMainRoomRate();
        if (roomRate != null && roomRate.getRoomTypeData() != null) {
            HotelRoomTypeData roomTypeData = roomRate.getRoomTypeData();
            // An empty room name also falls back to the default.
            if (roomTypeData.getRoomName() != null && !roomTypeData.getRoomName().isEmpty()) {
                roomName = roomTypeData.getRoomName();
            }
            if (roomTypeData.isFreeCancellation()) {
                // The free-cancellation wording depends on the currently selected server's
                // flexible-label flag, looked up through Koin each time the dialog is built.
                freeCancellationText = ((ServerSelectionStore) KoinJavaComponent.get(ServerSelectionStore.class)).getSelectedServer().isFlexibleCancellationLabelRequired() ?
                        R.string.HOTEL_RESULT_DETAIL_PRICE_DISCLAIMER_FLEX_CANCEL
                        : R.string.HOTEL_RESULT_DETAIL_PRICE_DISCLAIMER_FREE_CANCEL;
            }
            if (roomTypeData.isFreeBreakfast()) {
                freeBreakfastText = R.string.HOTEL_RESULT_DETAIL_PRICE_DISCLAIMER_BREAKFAST;
            }
        }

        roomNameText.setText(roomName);
        breakfastText.setText(freeBreakfastText);
        // The cancellation wording goes into the legal text view.
        legalText.setText(freeCancellationText);
    }

    /**
     * Stores the provider and tab as arguments so they are still available if the fragment is
     * re-created by the framework.
     */
    public static void show(FragmentManager supportFragmentManager, HotelProvider provider, String whichTab) {
        final DialogFragment dialog = new HotelProviderDisplayDisclaimerDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PROVIDER, provider);
        args.putString(ARG_WHICH_TAB, whichTab);
        dialog.setArguments(args);
        // commitAllowingStateLoss lets the add go through after the host has saved state, at the
        // cost of the transaction being lost if that state is later restored.
        supportFragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with a null parent because the dialog's window hosts the content.
        ViewGroup content = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.streamingsearch_details_providers_v2_hotel_provider_disclaimer, null);

        // Expects a provider in the arguments, as show puts there; getMainRoomRate and getName are
        // called on it without a null check.
        HotelProvider hotelProvider = getArguments().getParcelable(ARG_PROVIDER);
        setupDialogContents(content, hotelProvider);

        AlertDialog.Builder builder = new BaseAlertDialog.TitleFormattingDialogBuilder(getContext(), getTheme());
        builder.setView(content);
        // The button label is formatted with the provider's name.
        builder.setPositiveButton(getString(R.string.HOTEL_RESULT_DETAIL_PRICE_DISCLAIMER_GO_BUTTON, hotelProvider.getName()),
                (dialog, which) -> onGoButtonClicked());
        builder.setNegativeButton(R.string.CLOSE, (dialog, which) -> dismissAllowingStateLoss());

        return builder.create();
    }
}
