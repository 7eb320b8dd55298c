/*
 * On click, starts the airport terminals screen for the stored airport code, passing a back-button
 * label taken from the activity's string resources.
 */
package com.pelratra.android.fastertrips.listeners;

import android.app.Activity;
import android.view.View;

import com.pelratra.android.airport.tab.AirportTerminalsActivity;

public class LaunchTerminalMapClickListener implements View.OnClickListener {
    private Activity activity;
    private String airportCode;

    public LaunchTerminalMapClickListener(Activity activity, String airportCode) {
        this.activity = activity;
        this.airportCode = airportCode;
    }

    @Override
    public void onClick(View v) {
        // The label is read on each click rather than at construction.
        String backButtonText = activity.getString(2131429545);
        AirportTerminalsActivity.start(activity, airportCode, backButtonText);
    }
}
