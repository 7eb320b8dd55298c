/*
 * Phone-number page of a FlightStatusAlertsBaseFragment. It supplies the list adapter, the loading
 * label and an empty state whose button opens the add-phone dialog, and on each alerts response it
 * puts that response's phone numbers into the adapter.
 */
package com.pelratra.android.account.trips.flightstatusalerts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.models.preferences.FlightStatusAlertsResponse;

public class PhoneNumbersFragment extends FlightStatusAlertsBaseFragment {

    public static final String TAG = PhoneNumbersFragment.class.getSimpleName();

    /**
     * One adapter per fragment, shared by getAdapter and readAlertsResponse so that new data
     * reaches the list being shown.
     */
    private final PhoneNumbersAdapter adapter = new PhoneNumbersAdapter();

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    protected void setupEmptyView() {
        // The empty-state action reuses the same title as the add-phone dialog and opens it
        // through the host activity.
        setupEmptyView(R.string.TRIPS_FLIGHT_STATUS_ALERTS_NO_MOBILE_NUMBERS_EXPLANATION,
                R.string.TRIPS_MENU_OPTION_ADD_PHONE, view -> getFlightStatusAlertsActivity().showAddPhoneDialog());
    }

    @Override
    protected int getLoadingLabelResId() {
        return R.string.TRIPS_SETTINGS_PHONES_LOADING;
    }

    @Override
    public void readAlertsResponse(FlightStatusAlertsResponse flightStatusAlertsResponse) {
        adapter.setPhoneNumbers(flightStatusAlertsResponse.getAlertPhoneNumbers());
    }
}
