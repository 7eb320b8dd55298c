/*
 * Hosts the airport terminals screen. The two start overloads launch it with the airport code as
 * an intent extra. onCreate sets the layout, turns on action-bar back mode and adds
 * AirportTerminalsFragment for AIRPORT_AMENITIES with that code.
 */
package com.pelratra.android.airport.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.pelratra.android.airport.AirportTerminalsFragment;
import com.pelratra.android.airport.controller.AirportTerminalsType;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

public class AirportTerminalsActivity extends BaseFragmentActivity {

    public static void start(Activity activity, String airportCode) {
        Intent intent = new Intent(activity, AirportTerminalsActivity.class);
        intent.putExtra("airportCode", airportCode);
        activity.startActivity(intent);
    }

    /**
     * Also passes the back button text under its own extra key, which the onCreate here does not
     * read.
     */
    public static void start(Activity activity, String airportCode, String backButtonText) {
        Intent intent = new Intent(activity, AirportTerminalsActivity.class);
        intent.putExtra("airportCode", airportCode);
        intent.putExtra("com.pelratra.android.airport.backButtonText", backButtonText);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, true);
        setContentView(R.layout.airport_terminals);

        setActionBarBackMode();

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            AirportTerminalsFragment.start(getSupportFragmentManager(), R.id.fragment_terminals_container, AirportTerminalsType.AIRPORT_AMENITIES,
                    getIntent().getStringExtra("airportCode"));
        }
    }




    /**
     * The base class hooks for listeners, handler and cleanup need no work here, so they stay
     * empty and the handler is null.
     */
    @Override
    protected void setAllListeners(boolean isToNullify) {


    }

    @Override
    protected Handler getHandler() {
        return null;
    }

    @Override
    protected void nullifier() {

    }

}
