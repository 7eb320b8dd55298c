/*
 * A custom LinearLayout that shows one leg of a tracked flight, either the departure or the
 * arrival. onFinishInflate caches the child views, and setValues must run after it because it
 * writes into them. setValues picks the leg with isDepart and fills in the status line, airport,
 * date, time, terminal, gate and, for arrivals, the baggage. It also wires the map button to open
 * airport details, with the shown leg as primary and the other leg as secondary. For departures, a
 * warning banner can appear, and whether its details are open is stored on the bound TrackFlight,
 * so rebinding the same flight restores it.
 */
package com.pelratra.android.flightstatus.tab;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.airport.AirportDetailsActivity;
import com.pelratra.android.airport.controller.AirportTerminalsType;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.flightstatus.FlightTrackerStatusMessage;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.pelratra.android.flightstatus.model.TrackFlightLeg;

public class FlightStatusDetailLayout extends LinearLayout {

    LinearLayout errorLayout;
    TextView flightStatus;
    TextView tvArrivalDepart;
    TextView tvAirportCode;
    TextView tvAirportName;
    TextView tvErrorMessage;
    TextView tvDate;
    TextView tvTime;
    TextView tvTimeRegion;
    TextView tvTimeUnit;
    TextView tvTerminatText;
    TextView tvGateText;
    TextView tvBaggageText;
    TextView tvBaggageLabel;
    Button mapBtn;
    /**
     * Flight last passed to setValues; the warning banner's click listener reads and writes its
     * error-message visibility through this field at click time.
     */
    TrackFlight trackFlight;

    /**
     * Copies airport codes and terminal labels when it is built, so a click opens details for the
     * flight that was bound at that moment, even if the data changes later.
     */
    private static class MapButtonOnClickListener implements OnClickListener {
        private final Activity activity;
        private String primaryCode;
        private String secondaryCode;
        private String primaryTerminal;
        private String secondaryTerminal;

        private MapButtonOnClickListener(Activity activity, TrackFlight flightTrackerData, boolean isDepart) {
            this.activity = activity;

            TrackFlightLeg primaryLeg;
            TrackFlightLeg secondaryLeg;
            // A departure panel makes the departure airport primary and the arrival airport
            // secondary; an arrival panel swaps them.
            if (isDepart) {
                primaryLeg = flightTrackerData.getDepartInfo();
                secondaryLeg = flightTrackerData.getArrivalInfo();
            }
            else {
                primaryLeg = flightTrackerData.getArrivalInfo();
                secondaryLeg = flightTrackerData.getDepartInfo();
            }

            primaryCode = primaryLeg.getAirport();
            secondaryCode = secondaryLeg.getAirport();

            primaryTerminal = primaryLeg.getTerminal();
            secondaryTerminal = secondaryLeg.getTerminal();

            // A null terminal stays null, and a blank or whitespace-only one becomes null instead
            // of a bare "Terminal ". Any other value is prefixed, so "B" becomes "Terminal B".
            if (primaryTerminal != null) {
                if (primaryTerminal.trim().equals("")) {
                    primaryTerminal = null;
                }
                else {
                    primaryTerminal = "Terminal " + primaryTerminal;
                }
            }

            if (secondaryTerminal != null) {
                if (secondaryTerminal.trim().equals("")) {
                    secondaryTerminal = null;
                }
                else {
                    secondaryTerminal = "Terminal " + secondaryTerminal;
                }
            }
        }

        @Override
        public void onClick(View v) {
            AirportDetailsActivity.start(activity, AirportTerminalsType.FLIGHT_STATUS, primaryCode, secondaryCode, primaryTerminal, secondaryTerminal);
        }
    }

    public FlightStatusDetailLayout(Context context) {
        super(context);
    }

    public FlightStatusDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        mapBtn = (Button) findViewById(R.id.map_btn);
        tvErrorMessage = (TextView) findViewById(R.id.error_message);
        errorLayout = (LinearLayout) findViewById(R.id.error_layout);
        tvArrivalDepart = (TextView) findViewById(R.id.arrival_depart);
        tvAirportCode = (TextView) findViewById(R.id.airport_code);
        tvAirportName = (TextView) findViewById(R.id.airport_name);
        flightStatus = (TextView) findViewById(R.id.flight_status_message);
        tvDate = (TextView) findViewById(R.id.date_);
        tvTime = (TextView) findViewById(R.id.time_);
        tvTimeRegion = (TextView) findViewById(R.id.time_region);
        tvTimeUnit = (TextView) findViewById(R.id.time_unit);
        tvTerminatText = (TextView) findViewById(R.id.terminal_text);
        tvGateText = (TextView) findViewById(R.id.gate_text);
        tvBaggageText = (TextView) findViewById(R.id.baggage_text);
        tvBaggageLabel = (TextView) findViewById(R.id.baggage_label);
    }

    public void setValues(Activity activity, TrackFlight flightTrackerData, boolean isDepart) {
        trackFlight = flightTrackerData;
        // Upper-cases whatever label the button already has, so running it again on each bind
        // gives the same result.
        mapBtn.setText(mapBtn.getText().toString().toUpperCase());
        FlightTrackerStatusMessage statusMessage = new FlightTrackerStatusMessage(flightTrackerData, getContext());
        FlightTrackerStatusMessage warningMsg = new FlightTrackerStatusMessage(flightTrackerData, getContext());

        // by default no error layout
        errorLayout.setVisibility(View.GONE);

        TrackFlightLeg flightLeg;

        // The departure branch hides the baggage row and may show the warning banner; the arrival
        // branch fills in baggage instead and leaves the banner hidden.
        if (isDepart) {
            flightStatus.setText(warningMsg.getDepartureMessage().toUpperCase());
            flightStatus.setTextColor(warningMsg.getMessageLevelColorDeparture());
            tvArrivalDepart.setText(getResources().getString(R.string.view_flight_status_departs));
            flightLeg = flightTrackerData.getDepartInfo();
            tvBaggageText.setVisibility(View.GONE);
            tvBaggageLabel.setVisibility(View.GONE);

            // show warning layout
            showErrorMessage(warningMsg);
        }
        else {
            flightStatus.setText(warningMsg.getArrivalMessage().toUpperCase());
            flightStatus.setTextColor(warningMsg.getMessageLevelColorArrival());
            tvArrivalDepart.setText(getResources().getString(R.string.view_flight_status_arrives));
            flightLeg = flightTrackerData.getArrivalInfo();
            // Null, blank, or the literal text "null" in any case and with surrounding spaces
            // shows "--"; for example " NULL " shows "--", while "7" shows "7".
            tvBaggageText.setText(!(flightTrackerData.getBaggage() == null
                    || flightTrackerData.getBaggage().trim().equalsIgnoreCase("")
                    || flightTrackerData.getBaggage().trim().equalsIgnoreCase("null")) ?
                    flightTrackerData.getBaggage() :
                    "--");
        }
        // A TextView must be selected for marquee scrolling to run.
        flightStatus.setSelected(true);

        // Airport code and name are written only when non-null, so a null value leaves the view's
        // earlier text in place.
        if (flightLeg.getAirportShortName() != null) {
            tvAirportCode.setText(flightLeg.getAirportShortName());
        }

        if (flightLeg.getAirportCodeAndName() != null) {
            tvAirportName.setText(flightLeg.getAirportCodeAndName());
        }

        // The date is written only for a positive timestamp; the time below is still formatted
        // from the same value either way.
        if (flightLeg.getGateDate().getDateA() > 0) {
            tvDate.setText(Utilities.dateFormat(flightLeg.getGateDate().getDateA(), getResources().getString(R.string.EEEMMMd)).toUpperCase());
        }

        // Index 0 holds the time text and index 1 the unit; an empty unit hides the unit view, and
        // a unit that returns shows it again.
        String[] timeArr = Utilities.getFormattedTimeFlightTrackArr(flightLeg.getGateDate().getDateA());
        tvTimeRegion.setText(flightLeg.getGateDate().getTimeZoneOffset());
        tvTime.setText(timeArr[0]);

        if (timeArr[1].equals("")) {
            tvTimeUnit.setVisibility(View.GONE);
        }
        else {
            tvTimeUnit.setText(timeArr[1]);
            tvTimeUnit.setVisibility(View.VISIBLE);
        }

        // Terminal and gate use the same placeholder rule as baggage: null, blank or "null" shows
        // "--".
        tvTerminatText.setText(
                !(flightLeg.getTerminal() == null || flightLeg.getTerminal().trim().equalsIgnoreCase("") || flightLeg.getTerminal().trim()
                        .equalsIgnoreCase("null")) ? flightLeg.getTerminal()
                        : "--");
        tvGateText.setText(!(flightLeg.getGate() == null || flightLeg.getGate().trim().equalsIgnoreCase("") || flightLeg.getGate().trim()
                .equalsIgnoreCase("null")) ? flightLeg.getGate() : "--");

        // Each bind installs a new listener, replacing the one from the previous flight.
        mapBtn.setOnClickListener(new MapButtonOnClickListener(activity, flightTrackerData, isDepart));
    }

    /**
     * Re-selects the status text when the window regains focus so the marquee resumes; the null
     * check covers calls made before onFinishInflate has cached the view.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (flightStatus != null) {
            flightStatus.setSelected(true);
        }
    }

    /**
     * Does nothing without a warning, which leaves the banner GONE as setValues set it. Otherwise
     * it shows the title on both the icon description and the text view, and makes a tap on the
     * banner toggle the detail message.
     */
    private void showErrorMessage(final FlightTrackerStatusMessage warningMsg) {
        if (warningMsg.isHasWarning()) {
            errorLayout.setVisibility(View.VISIBLE);

            ImageView alertIcon = (ImageView) findViewById(R.id.alert_icon);
            alertIcon.setContentDescription(warningMsg.getWarningTitle());

            TextView tvWarningTitle = (TextView) findViewById(R.id.warning_title);
            tvWarningTitle.setText(warningMsg.getWarningTitle());

            errorLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Toggling writes the new state to the bound flight, so the next setValues
                    // call for that flight reopens the details the same way.
                    if (tvErrorMessage.getVisibility() == View.VISIBLE) {
                        trackFlight.setErrorMessageVisible(false);
                        tvErrorMessage.setVisibility(View.GONE);
                    }
                    else {
                        trackFlight.setErrorMessageVisible(true);
                        tvErrorMessage.setVisibility(View.VISIBLE);
                    }
                }
            });

            tvErrorMessage.setText(warningMsg.getWarningMessage());

            // Restores the stored open or closed state on each bind instead of resetting it.
            if (trackFlight.isErrorMessageVisible()) {
                tvErrorMessage.setVisibility(View.VISIBLE);
            }
            else {
                tvErrorMessage.setVisibility(View.GONE);
            }

        }

    }

}
