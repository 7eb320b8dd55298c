/*
 * Binds one flight to a schedule row: its scheduled time, the airport at the other end, status
 * text and color, airline logo and flight number. The isForDeparture flag picks departure-side or
 * arrival-side fields throughout, and a tap on the row hands the bound flight to the hosting
 * FlightTrackerSearchActivity. Status text normally comes from ScheduleStatusCache, but on the
 * momondo flavor a delayed flight shows its delay minutes instead.
 */
package com.pelratra.android.newflighttracker.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.ImageUtils;
import com.pelratra.android.FlavorChecker;
import com.pelratra.android.flighttracker.FlightTrackerStatus;
import com.pelratra.android.flighttracker.ui.FlightTrackerDisplayUtils;
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.time.ZonedDateTime;
import org.koin.java.KoinJavaComponent;

public class ScheduleViewHolder extends RecyclerView.ViewHolder {

    private final TextView flightTimeView;
    private final TextView airportCodeView;
    private final TextView flightStatusView;
    private final ImageView airlineLogo;
    private final TextView flightNumber;
    /**
     * Reassigned on every bind; the click listener reads it at tap time, so a recycled row reports
     * the flight it currently shows.
     */
    private FlightTrackerResponse flight;

    private final ScheduleStatusCache scheduleStatusCache;

    ScheduleViewHolder(View itemView, ScheduleStatusCache scheduleStatusCache) {
        super(itemView);
        flightTimeView = (TextView) itemView.findViewById(R.id.flightTime);
        airportCodeView = (TextView) itemView.findViewById(R.id.airportCode);
        flightStatusView = (TextView) itemView.findViewById(R.id.flightStatus);
        airlineLogo = (ImageView) itemView.findViewById(R.id.airlineIcon);
        flightNumber = (TextView) itemView.findViewById(R.id.flightNumber);

        this.scheduleStatusCache = scheduleStatusCache;

        itemView.setOnClickListener(view -> getActivity().onScheduleResultClick(flight));
    }

    private FlightTrackerSearchActivity getActivity() {
        // Casts the row's context, so a tap assumes the list is hosted inside
        // FlightTrackerSearchActivity.
        return ContextUtils.castContextTo(itemView.getContext(), FlightTrackerSearchActivity.class);
    }

    private void populateAirlineLogo() {
        AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);
        // The logo field is passed through AppConfig.getServerImageUrl before loading, and
        // AppConfig is fetched from Koin on each bind.
        String imageUrl = appConfig.getServerImageUrl(flight.getAirlineLogoURL());

        ImageUtils.loadImageAsync(itemView.getContext(), airlineLogo, R.drawable.default_airline_40, imageUrl);
    }

    private void populateAirportCode(boolean isForDeparture) {
        // A departures row shows the arrival airport and an arrivals row shows the departure
        // airport, the other end of the flight, which is also the airport-code sort key for that
        // tab.
        String airportCode;
        if (isForDeparture) {
            airportCode = flight.getArrivalAirportCode();
        } else {
            airportCode = flight.getDepartureAirportCode();
        }

        airportCodeView.setText(airportCode);
    }

    private void populateFlightNumber() {
        String iataCodeAndFlightNumber = FlightTrackerDisplayUtils.getAirlineCodeAndFlightNumber(itemView.getContext(), flight);
        flightNumber.setText(iataCodeAndFlightNumber);
    }

    private void populateFlightStatus(boolean isForDeparture) {
        boolean hasGateDelay = isForDeparture ? flight.isDepartureDelayed() : flight.isArrivalDelayed();
        // Delay minutes replace the cached text only when the flavor is momondo and the chosen
        // side is delayed; in every other case the cached short description is shown.
        if (KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isMomondo() && hasGateDelay) {
            updateFlightStatusWithDelayedMinutes(isForDeparture);
        } else {
            updateFlightStatusFromCache();
        }

        // The color is set on both paths, from the same name-based FlightTrackerStatus lookup that
        // the cache uses.
        FlightTrackerStatus status = FlightTrackerStatus.valueOf(flight.getStatusType().name());
        int statusColorId = status.getStatusColorId(flight);

        flightStatusView.setTextColor(ContextCompat.getColor(itemView.getContext(), statusColorId));
    }

    private void populateFlightTime(boolean isForDeparture) {
        ZonedDateTime scheduledTime;
        if (isForDeparture) {
            // Shows the scheduled gate time, not an estimated or actual one.
            scheduledTime = flight.getScheduledDepartureGateDateTime();
        } else {
            scheduledTime = flight.getScheduledArrivalGateDateTime();
        }

        String time = DateTimeUtils.formatTimeComponent(itemView.getContext(), scheduledTime);
        flightTimeView.setText(time);
    }

    private void updateFlightStatusFromCache() {
        String statusStr = scheduleStatusCache.get(itemView.getContext(), flight);
        flightStatusView.setText(statusStr);
    }

    /**
     * Passes the chosen side's gate-delay flag and delay minutes, together with flightStatusView,
     * to fillDelayDetails.
     */
    private void updateFlightStatusWithDelayedMinutes(boolean isForDeparture) {
        if (isForDeparture) {
            FlightTrackerDisplayUtils.fillDelayDetails(itemView.getContext(),
                    flight.hasDepartureGateDelay(), flight.departureDelayMinutes, flightStatusView);
        } else {
            FlightTrackerDisplayUtils.fillDelayDetails(itemView.getContext(),
                    flight.hasArrivalGateDelay(), flight.arrivalDelayMinutes, flightStatusView);
        }
    }

    /**
     * The flight is stored first because every populate method reads the field rather than taking
     * it as a parameter.
     */
    public void onBindViewHolder(FlightTrackerResponse flight, boolean isForDeparture) {
        this.flight = flight;

        populateFlightTime(isForDeparture);
        populateAirportCode(isForDeparture);
        populateFlightStatus(isForDeparture);
        populateAirlineLogo();
        populateFlightNumber();
    }
}
