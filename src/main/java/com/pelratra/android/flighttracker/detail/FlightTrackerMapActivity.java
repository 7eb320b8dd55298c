/*
 * Hosts the flight map screen and holds the one flight it shows, which the map fragment reads
 * through getFlight. The flight comes in as a Parcelable intent extra, is saved into the instance
 * state, and is read back from there on recreation. The screen closes itself when session settings
 * report that authentication is disabled.
 */
package com.pelratra.android.flighttracker.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.config.SessionSettings;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import org.koin.java.KoinJavaComponent;

/**
 * An activity that displays the flights route on a map.
 */
public class FlightTrackerMapActivity extends BaseDrawerActivity {

    public static final String KEY_FLIGHT_TO_MAP = "FlightTrackerMapActivity.KEY_FLIGHT_TO_MAP";

    private FlightTrackerResponse flight;

    /**
     * Launches the map screen with the flight as a Parcelable extra, which onCreate reads under
     * the same key.
     */
    public static void showMapActivity(Context context, FlightTrackerResponse flightTrackerResponse) {
        context.startActivity(new Intent(context, FlightTrackerMapActivity.class)
                .putExtra(KEY_FLIGHT_TO_MAP, flightTrackerResponse));
    }

    protected FlightTrackerResponse getFlight() {
        return flight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_tracker_map_activity);
        // On a first launch the flight comes from the intent. After recreation it comes from the
        // bundle that onSaveInstanceState filled.
        if (savedInstanceState == null) {
            flight = getIntent().getParcelableExtra(KEY_FLIGHT_TO_MAP);
        } else {
            flight = savedInstanceState.getParcelable(KEY_FLIGHT_TO_MAP);
        }
    }

    @Override
    public void onFeaturesChanged() {
        super.onFeaturesChanged();

        // SessionSettings is looked up from Koin each time features change. If authentication is
        // disabled, the screen is closed.
        SessionSettings sessionSettings = (SessionSettings) KoinJavaComponent.get(SessionSettings.class);
        if (sessionSettings.isAuthDisabled()) {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the intent extra, so onCreate can read either source with
        // one constant.
        outState.putParcelable(KEY_FLIGHT_TO_MAP, flight);
    }
}
