/*
 * Hosts the airport details fragment and keeps the action bar title in step with the selected
 * airport. The base class passes directory state to onAirportsUpdated, which sets the title and
 * forwards the same state to the fragment.
 */
package com.pelratra.android.directory.airportdetails;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.directory.DirectoryBaseActivity;
import com.pelratra.android.directory.model.DirectoryState;

public class DirectoryAirportDetailsActivity extends DirectoryBaseActivity {

    private DirectoryAirportDetailsFragment getDetailsFragment() {
        return (DirectoryAirportDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.airportDetailsFragment);
    }

    @Override
    protected void onAirportsUpdated(DirectoryState state) {
        // The title changes only when an airport is selected; a null state or null selection
        // leaves the previous title in place.
        if (state != null && state.getSelectedAirport() != null) {
            String airportName = state.getSelectedAirport().getLocalizedAirportName();
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(airportName);
            }
        }
        DirectoryAirportDetailsFragment fragment = getDetailsFragment();
        if (fragment != null) {
            fragment.onAirportsUpdated(state);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.directory_airportdetails_activity);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title stays empty until the first state names a selected airport.
            actionBar.setTitle("");
        }
        refresh();
    }
}
