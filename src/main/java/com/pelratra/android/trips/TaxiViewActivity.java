/*
 * Full-screen card showing one place's names, address lines, phone number and agency name, with
 * the action bar hidden and a Done button that finishes the activity. The TripsPlaceAddress
 * arrives as a parcelable extra built by newIntent. It is read from saved state on recreation and
 * written back in onSaveInstanceState, so the card survives configuration changes.
 */
package com.pelratra.android.trips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.trips.util.TripsPlaceAddress;

public class TaxiViewActivity extends BaseDrawerActivity {
    public static final String TRIP_PLACE_ADDRESS = "com.pelratra.android.trips.TripsPlaceAddress";

    private TripsPlaceAddress tripsPlaceAddress;

    public static Intent newIntent(Context context, TripsPlaceAddress tripsPlaceAddress) {
        Intent intent = new Intent(context, TaxiViewActivity.class);
        intent.putExtra(TRIP_PLACE_ADDRESS, tripsPlaceAddress);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_trips_taxiview);

        getSupportActionBar().hide();

        View wrapperView = findViewById(R.id.taxiviewwrapper);

        findViewById(R.id.doneButton).setOnClickListener(v -> finish());

        // Saved state wins after recreation; the intent is read only on first creation.
        if (savedInstanceState == null) {
            tripsPlaceAddress = getIntent().getParcelableExtra(TRIP_PLACE_ADDRESS);
        } else {
            tripsPlaceAddress = savedInstanceState.getParcelable(TRIP_PLACE_ADDRESS);
        }

        // Without an address the layout keeps its defaults; otherwise each field goes through
        // setTextOrMakeGone on the wrapper view.
        if (tripsPlaceAddress != null) {
            TextViewUtils.setTextOrMakeGone(wrapperView, R.id.locationName, tripsPlaceAddress.getClientLocalizedName());
            TextViewUtils.setTextOrMakeGone(wrapperView, R.id.locationLocalizedName, tripsPlaceAddress.getLocalizedName());
            TextViewUtils.setTextOrMakeGone(wrapperView, R.id.locationAddress1, tripsPlaceAddress.getAddressLine1());
            TextViewUtils.setTextOrMakeGone(wrapperView, R.id.locationAddress2, tripsPlaceAddress.getAddressLine2());
            TextViewUtils.setTextOrMakeGone(wrapperView, R.id.locationHotelNumber, tripsPlaceAddress.getPhoneNumber());
            TextViewUtils.setTextOrMakeGone(wrapperView, R.id.carAgencyName, tripsPlaceAddress.getAgencyName());
            TextView locationHotelNumberTextView = (TextView) findViewById(R.id.locationHotelNumber);
            // Linkify.ALL makes phone numbers, web addresses and email addresses in the phone
            // field tappable.
            Linkify.addLinks(locationHotelNumberTextView, Linkify.ALL);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null address is stored as null, so a recreated activity again skips filling the
        // fields.
        outState.putParcelable(TRIP_PLACE_ADDRESS, tripsPlaceAddress);
    }
}
