/*
 * Shows the departure side of a tracked flight. Every constructor ends in init, which inflates the
 * departure layout into this card and stores references to its child views. update(response) then
 * copies the values from a FlightTrackerResponse into those views. Each call sets all texts, the
 * runway text color and the gate-row visibility again, so the card can be refreshed with newer
 * responses. FlightTrackerDisplayUtils supplies the formatted times, the time-type labels and the
 * delay status text.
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
 * Component shown in Flight Details Screen - Departure Card
 */
public class FlightDetailDepartureCard extends CardView {
    /**
     * References filled once by init after inflation, so that update can write into them without
     * searching the view tree again.
     */
    private TextView departureAirportCode;
    private TextView departureAirportName;
    private TextView scheduledGateDepartureTime;
    private TextView updatedGateDepartureTime;
    private TextView departureGateStatus;
    private TextView updatedRunwayDepartureTime;
    private TextView departureRunwayStatus;
    private LinearLayout updatedDepartureGateLayout;
    private TextView updatedGateDepartureTimeLabel;
    private TextView runwayDepartureTimeLabel;

    public FlightDetailDepartureCard(Context context) {
        super(context);
        init();
    }

    public FlightDetailDepartureCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlightDetailDepartureCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout is attached to this card as it is inflated, so findViewById on the card finds its
     * children. This must follow the super constructor call, which sets the context.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.flight_tracker_flight_detail_departure, this, true);
        departureAirportCode = findViewById(R.id.departureAirportCode);
        departureAirportName = findViewById(R.id.departureAirportName);
        scheduledGateDepartureTime = findViewById(R.id.scheduledGateDepartureTime);
        updatedGateDepartureTime = findViewById(R.id.updatedGateDepartureTime);
        departureGateStatus = findViewById(R.id.departureGateStatus);
        updatedRunwayDepartureTime = findViewById(R.id.updatedRunwayDepartureTime);
        departureRunwayStatus = findViewById(R.id.departureRunwayStatus);
        updatedDepartureGateLayout = findViewById(R.id.updatedDepartureGateLayout);
        updatedGateDepartureTimeLabel = findViewById(R.id.updatedGateDepartureTimeLabel);
        runwayDepartureTimeLabel = findViewById(R.id.runwayDepartureTimeLabel);
    }

    public void update(FlightTrackerResponse response) {
        Context context = getContext();
        Resources resources = getResources();

        // getString with a format argument puts the departure airport code into the resource
        // pattern, which gives the same result as String.format on the plain string.
        departureAirportCode.setText(resources.getString(R.string.FLIGHT_TRACKER_DETAILS_DEPARTURE_AIRPORT_CODE, response.getDepartureAirportCode()));

        // The flavor check picks the bare airport name; otherwise city and airport name are
        // combined through the localized string with two arguments.
        if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
            departureAirportName.setText(response.getDepartureAirportName());
        } else {
            String city = response.getDepartureCity();
            String airportName = response.getDepartureAirportName();
            departureAirportName.setText(((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.FLIGHT_TRACKER_CITY_AND_AIRPORT_NAME, city, airportName));
        }

        scheduledGateDepartureTime.setText(FlightTrackerDisplayUtils.getFormattedTime(context, response.getScheduledDepartureGateDateTime()));
        updatedGateDepartureTimeLabel.setText(FlightTrackerDisplayUtils.getTimeTypeLabel(context, response.getDepartureGateTimeType()));
        // The updated-gate row is hidden when the gate time is merely SCHEDULED. Otherwise it is
        // made visible again, so a later update can show it.
        if (response.getDepartureGateTimeType() == FlightTrackerResponse.GateTimeType.SCHEDULED) {
            updatedDepartureGateLayout.setVisibility(GONE);
        } else {
            updatedDepartureGateLayout.setVisibility(VISIBLE);
        }

        // The updated time is filled in even while its row is GONE, so it is ready if a later
        // response makes the row visible.
        updatedGateDepartureTime.setText(FlightTrackerDisplayUtils.getFormattedTime(context, response.getUpdatedDepartureGateDateTime()));
        // Delay details for the gate come from its delay flag and minute count and are written
        // into departureGateStatus.
        FlightTrackerDisplayUtils.fillDelayDetails(context, response.hasDepartureGateDelay(), response.getDepartureGateDelayMinutes(), departureGateStatus);

        runwayDepartureTimeLabel.setText(FlightTrackerDisplayUtils.getTimeTypeLabel(context, response.getDepartureRunwayTimeType()));

        // A missing runway time shows the unavailable text in gray, and a present one shows the
        // formatted time in black. The color is set in both branches so an earlier color does not
        // carry over.
        if (response.getDepartureRunwayTime() == null) {
            updatedRunwayDepartureTime.setText(resources.getString(R.string.FLIGHT_TRACKER_STATUS_UNAVAILABLE));
            updatedRunwayDepartureTime.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_gray));
        } else {
            updatedRunwayDepartureTime.setText(FlightTrackerDisplayUtils.getFormattedTime(context, response.getDepartureRunwayDateTime()));
            updatedRunwayDepartureTime.setTextColor(getResources().getColor(R.color.text_black));
        }

        // Runway status is filled by the same delay helper, using the runway flag and minutes.
        FlightTrackerDisplayUtils.fillDelayDetails(context, response.hasDepartureRunwayDelay(), response.getDepartureRunwayDelayMinutes(), departureRunwayStatus);
    }
}
