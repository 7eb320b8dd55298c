/*
 * Shows the top card of the flight details screen, which holds three sections: a find-flight row,
 * a disclaimer about inaccurate times and an offline notice. update splits the response's status
 * into a normal group (scheduled, landed, active, redirected, diverted) and all other statuses.
 * The normal group hides the find-flight row and may show the disclaimer. Every other status hides
 * the disclaimer and makes the find-flight row a link that starts a new one-way flight search on
 * the same route. Afterwards the card hides itself when none of the three sections is visible.
 */
package com.pelratra.android.flighttracker.detail;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;
import com.pelratra.android.streamingsearch.results.list.StreamingSearchResultsIntents;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.time.LocalDate;

import java.util.Collections;
import java.util.List;

/**
 * Component shown in Flight Details Screen - Summary Card
 */
public class FlightDetailSummaryCard extends CardView {

    private LinearLayout findFlightLayout;
    private LinearLayout statusLimboDisclaimer;
    private LinearLayout disconnected;

    /**
     * This is the only constructor, and it inflates the summary layout through init.
     */
    public FlightDetailSummaryCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.flight_tracker_flight_detail_summary, this, true);

        findFlightLayout = findViewById(R.id.findFLightLayout);
        statusLimboDisclaimer = findViewById(R.id.disclaimerContainer);
        disconnected = findViewById(R.id.disconnected);
    }

    public void update(final FlightTrackerResponse response) {
        // Both branches set the offline and disclaimer sections before the visibility check below
        // reads them.
        switch (response.getStatusType()) {
            case SCHEDULED:
            case LANDED:
            case ACTIVE:
            case REDIRECTED:
            case DIVERTED:
                showFullViewLayouts();
                fillFirstCardFull(response);
                break;
            default:
                fillFirstCardHosed(response);
                hideFullViewLayouts();
                break;
        }
        // the card is shown only when one of its sections is visible
        boolean setVisible = findFlightLayout.getVisibility() == View.VISIBLE || statusLimboDisclaimer.getVisibility() == View.VISIBLE || disconnected.getVisibility() == View.VISIBLE;
        setVisibility(setVisible ? VISIBLE : GONE);
    }

    /**
     * Makes the find-flight row visible; it is used for statuses outside the normal group.
     */
    private void hideFullViewLayouts() {
        findFlightLayout.setVisibility(VISIBLE);
    }

    /**
     * Hides the find-flight row; it is used for the normal status group.
     */
    private void showFullViewLayouts() {
        findFlightLayout.setVisibility(GONE);
    }

    private void fillFirstCardFull(FlightTrackerResponse response) {
        setNoInterntVisibility();

        // If both times are inaccurate the arrival disclaimer is the one shown; if the disclaimer
        // text view is absent, the container is still made visible.
        if (response.departureTimeInaccurate() || response.arrivalTimeInaccurate()) {
            statusLimboDisclaimer.setVisibility(View.VISIBLE);
            TextView disclaimerTextView = findViewById(R.id.disclaimer);
            if (disclaimerTextView != null) {
                if (response.arrivalTimeInaccurate()) {
                    disclaimerTextView.setText(R.string.FLIGHT_TRACKER_ARRIVAL_DISCLAIMER);
                } else {
                    disclaimerTextView.setText(R.string.FLIGHT_TRACKER_DEPARTURE_DISCLAIMER);
                }
            }
        } else {
            statusLimboDisclaimer.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the click listener to this response and replaces any listener from an earlier update,
     * so a tap always searches with the latest data.
     */
    private void fillFirstCardHosed(final FlightTrackerResponse response) {
        setNoInterntVisibility();

        final Context context = getContext();
        statusLimboDisclaimer.setVisibility(GONE);

        findFlightLayout.setClickable(true);
        findFlightLayout.setOnClickListener((View view) -> FlightDetailSummaryCard.this.onClickFindFlightLayout(response, context, view));
    }

    private void onClickFindFlightLayout(FlightTrackerResponse response, Context context, View view) {
        StreamingFlightSearchRequestLeg.Builder builder = new StreamingFlightSearchRequestLeg.Builder()
                .setDepartureFlex(DatePickerFlexibleDateOption.EXACT);

        builder.setOrigin(new FlightSearchAirportParams.Builder()
                .setDisplayName(response.getDepartureCity())
                .setSearchFormPrimary(response.getDepartureAirportCode())
                .setSearchFormSecondary(response.getDepartureCity())
                .setAirportCode(response.getDepartureAirportCode())
                .build());

        builder.setDestination(new FlightSearchAirportParams.Builder()
                .setDisplayName(response.getArrivalCity())
                .setSearchFormPrimary(response.getArrivalAirportCode())
                .setSearchFormSecondary(response.getArrivalCity())
                .setAirportCode(response.getArrivalAirportCode())
                .build());
        // The search date is the scheduled gate departure date, moved up to today if it has
        // already passed: a flight scheduled two days ago is searched for today, using the
        // device's default time zone.
        LocalDate departureDate = response.getScheduledDepartureGateDateTime().toLocalDate();
        if (departureDate.isBefore(LocalDate.now())) {
            departureDate = LocalDate.now();
        }

        builder.setDepartureDate(departureDate);
        // One leg with an exact date makes this a one-way search, which is run for a single adult
        // in economy class on the results page.
        List<StreamingFlightSearchRequestLeg> legs = Collections.singletonList((builder.build()));

        Intent intent = StreamingSearchResultsIntents.createBaseIntent(context,
                new StreamingFlightSearchRequest(PtcParams.singleAdult(), CabinClass.ECONOMY, legs, SearchPageType.RESULTS_PAGE));
        // The circular-reveal extras are built from the tapped view; the transition check runs
        // only after the activity has been started.
        StreamingSearchResultsIntents.addCircularRevealExtras(intent, view);

        context.startActivity(intent);
        StreamingSearchResultsIntents.disableTransitionAnimationIfRequired(context);
    }

    /**
     * Connectivity is checked again on every update, so the offline notice appears or disappears
     * as the network state changes between updates.
     */
    private void setNoInterntVisibility() {
        if (NetworkUtils.deviceIsOffline(getContext())) {
            disconnected.setVisibility(View.VISIBLE);
        } else {
            disconnected.setVisibility(View.GONE);
        }
    }

}
