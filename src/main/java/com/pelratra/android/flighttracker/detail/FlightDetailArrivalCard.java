/*
 * Shows the arrival side of a tracked flight. Each constructor calls init once to inflate the
 * arrival layout into this card and cache its child views, and update(response) then fills those
 * views from a FlightTrackerResponse. update can be called again with newer data, since each call
 * sets every text, every runway color and the gate-row visibility directly and does not depend on
 * what an earlier call left behind. Time formatting, time-type labels and delay text all come from
 * FlightTrackerDisplayUtils.
 */
package com.pelratra.android.flighttracker.detail;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.flighttracker.ui.FlightTrackerDisplayUtils;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import org.koin.java.KoinJavaComponent;

/**
 * Component shown in Flight Details Screen - Arrival Card
 */
public class FlightDetailArrivalCard extends CardView {
    /**
     * Child views cached by init after inflation, so that update does not look them up on every
     * call.
     */
    private TextView arrivalAirportCode;
    private TextView arrivalAirportName;
    private TextView scheduledGateArrivalTime;
    private TextView updatedGateArrivalTime;
    private TextView arrivalGateStatus;
    private TextView updatedRunwayArrivalTime;
    private TextView arrivalRunwayStatus;
    private LinearLayout updatedArrivalGateLayout;
    private TextView updatedGateArrivalTimeLabel;
    private TextView runwayArrivalTimeLabel;

    public FlightDetailArrivalCard(Context context) {
        super(context);
        init();
    }

    public FlightDetailArrivalCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlightDetailArrivalCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates with attachToRoot set to true, so the layout's views become children of this card
     * and the findViewById calls below can reach them. It runs after super, once getContext is
     * available.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.flight_tracker_flight_detail_arrival, this, true);

        arrivalAirportCode = findViewById(R.id.arrivalAirportCode);
        arrivalAirportName = findViewById(R.id.arrivalAirportName);
        scheduledGateArrivalTime = findViewById(R.id.scheduledGateArrivalTime);
        updatedGateArrivalTime = findViewById(R.id.updatedGateArrivalTime);
        arrivalGateStatus = findViewById(R.id.arrivalGateStatus);
        updatedRunwayArrivalTime = findViewById(R.id.updatedRunwayArrivalTime);
        arrivalRunwayStatus = findViewById(R.id.arrivalRunwayStatus);
        updatedArrivalGateLayout = findViewById(R.id.updatedArrivalGateLayout);
        updatedGateArrivalTimeLabel = findViewById(R.id.updatedGateArrivalTimeLabel);
        runwayArrivalTimeLabel = findViewById(R.id.runwayArrivalTimeLabel);
    }

    public void update(FlightTrackerResponse response) {
        Context context = getContext();
        Resources resources = getResources();

        // The resource string is a format pattern whose single placeholder receives the arrival
        // airport code.
        arrivalAirportCode.setText(String.format(resources.getString(R.string.FLIGHT_TRACKER_DETAILS_ARRIVAL_AIRPORT_CODE), response.getArrivalAirportCode()));

        // In the flavor that passes this check only the airport name is shown; other builds join
        // city and airport name through the localized two-argument string.
        if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            arrivalAirportName.setText(response.getArrivalAirportName());
        } else {
            String city = response.getArrivalCity();
            String airportName = response.getArrivalAirportName();
            arrivalAirportName.setText(((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.FLIGHT_TRACKER_CITY_AND_AIRPORT_NAME, city, airportName));
        }

        scheduledGateArrivalTime.setText(FlightTrackerDisplayUtils.getFormattedTime(context, response.getScheduledArrivalGateDateTime()));
        updatedGateArrivalTimeLabel.setText(FlightTrackerDisplayUtils.getTimeTypeLabel(context, response.getArrivalGateTimeType()));
        // The updated-gate row is hidden only for SCHEDULED times and shown again otherwise, so
        // later updates can restore it.
        if (response.getArrivalGateTimeType() == FlightTrackerResponse.GateTimeType.SCHEDULED) {
            updatedArrivalGateLayout.setVisibility(GONE);
        } else {
            updatedArrivalGateLayout.setVisibility(VISIBLE);
        }

        // The text is set even when the row is GONE, so it is already correct if a later update
        // shows the row.
        updatedGateArrivalTime.setText(FlightTrackerDisplayUtils.getFormattedTime(context, response.getUpdatedArrivalGateDateTime()));
        // The helper gets the gate delay flag and minutes and writes the gate status into
        // arrivalGateStatus.
        FlightTrackerDisplayUtils.fillDelayDetails(context, response.hasArrivalGateDelay(), response.getArrivalGateDelayMinutes(), arrivalGateStatus);

        runwayArrivalTimeLabel.setText(FlightTrackerDisplayUtils.getTimeTypeLabel(context, response.getArrivalRunwayTimeType()));

        // Without a runway time the field shows the unavailable string in gray; otherwise it shows
        // the formatted time in black. Both branches set the color so the card does not keep the
        // color from an earlier update.
        if (response.getArrivalRunwayTime() == null) {
            updatedRunwayArrivalTime.setText(resources.getString(R.string.FLIGHT_TRACKER_STATUS_UNAVAILABLE));
            updatedRunwayArrivalTime.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_gray));
        } else {
            updatedRunwayArrivalTime.setText(FlightTrackerDisplayUtils.getFormattedTime(context, response.getArrivalRunwayDateTime()));
            updatedRunwayArrivalTime.setTextColor(getResources().getColor(R.color.text_black));
        }

        // Runway status uses the same delay helper as the gate row, fed with the runway delay flag
        // and minutes.
        FlightTrackerDisplayUtils.fillDelayDetails(context, response.hasArrivalRunwayDelay(), response.getArrivalRunwayDelayMinutes(), arrivalRunwayStatus);
    }
}
