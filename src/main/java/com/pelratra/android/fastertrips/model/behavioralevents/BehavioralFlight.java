/*
 * Flight form of the transit wrapper. It reuses the parent's per-segment view building with a
 * flight layout, and adds airport names with their code stripped. When an Activity has been
 * supplied, each airport code becomes a button that opens a terminal map. The minimap collects the
 * mappable departure and arrival places of every non-layover segment.
 */
package com.pelratra.android.fastertrips.model.behavioralevents;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.listeners.LaunchTerminalMapClickListener;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.StringUtils;
import com.pelratra.android.fastertrips.util.ViewUtils;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.events.FlightTravelSegment;
import com.r9.trips.jsonv2.beans.events.TransitDetails;
import com.r9.trips.jsonv2.beans.events.TransitLayoverSegment;
import com.r9.trips.jsonv2.beans.events.TransitSegment;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;

import java.util.HashSet;
import java.util.Set;

public class BehavioralFlight extends BehavioralTransitEvent {
    /**
     * Null until setActivity is called. It must be set before the segment views are built, or the
     * airport-code buttons are hidden.
     */
    private Activity activity;

    public BehavioralFlight(TransitDetails details, EventFragment fragment){
        super(details, fragment);
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    @Override
    protected View getTravelSegmentView(LayoutInflater inflater, TransitSegment segment) {
        // Builds the base segment view first, then casts the segment, so every segment reaching
        // this method must be a FlightTravelSegment.
        View segmentLayout = super.getTravelSegmentView(inflater, segment);
        FlightTravelSegment touristClassSegment = (FlightTravelSegment) segment;
        String departureAirportName = getAirportNameWithoutCode(touristClassSegment.getDeparturePlace());
        ViewUtils.setText(segmentLayout, R.id.fragment_book_details_flight_departure_name, departureAirportName);
        String arrivalAirportName = getAirportNameWithoutCode(touristClassSegment.getArrivalPlace());
        ViewUtils.setText(segmentLayout, R.id.fragment_book_details_flight_arrival_name, arrivalAirportName);

        String departureAirportCode = touristClassSegment.getDepartureAirportCode();
        // The departure button is shown only with both an activity and a non-empty code. Otherwise
        // it is hidden.
        if(activity != null && StringUtils.hasText(departureAirportCode)) {
            LaunchTerminalMapClickListener listener = new LaunchTerminalMapClickListener(activity, departureAirportCode);
            Button button = (Button) segmentLayout.findViewById(R.id.fragment_book_details_flight_departure_button);
            MyTripsFonts.applyTypeface(button);
            button.setVisibility(View.VISIBLE);
            button.setText(departureAirportCode);
            button.setOnClickListener(listener);
        }
        else {
            ViewUtils.makeGone(segmentLayout, R.id.fragment_book_details_flight_departure_button);
        }

        String arrivalAirportCode = touristClassSegment.getArrivalAirportCode();
        // Same rule for the arrival button.
        if(activity != null && StringUtils.hasText(arrivalAirportCode)) {
            LaunchTerminalMapClickListener listener = new LaunchTerminalMapClickListener(activity, arrivalAirportCode);
            Button button = (Button) segmentLayout.findViewById(R.id.fragment_book_details_flight_arrival_button);
            MyTripsFonts.applyTypeface(button);
            button.setVisibility(View.VISIBLE);
            button.setText(arrivalAirportCode);
            button.setOnClickListener(listener);
        }
        else {
            ViewUtils.makeGone(segmentLayout, R.id.fragment_book_details_flight_arrival_button);
        }

        return segmentLayout;
    }

    @Override protected int getSegmentLayoutId() {
        return R.layout.fragment_book_details_flight;
    }

    /**
     * Keeps the text before the first " (" in the raw address, so "Some Airport (ABC)" becomes
     * "Some Airport". Text without " (" is returned whole, and a null place or address gives null.
     */
    public static String getAirportNameWithoutCode(Place place) {
        String airport = null;
        if (place != null) {
            airport = place.getRawAddress();
            if (airport != null) {
                airport = airport.split(" \\(")[0];
            }
        }
        return airport;
    }

    @Override public Set<Place> getMinimapPlaces() {
        Set<Place> places = new HashSet<>();
        for(TransitSegment transitSegment: this.leg.getSegments()){
            // Layover segments are skipped. Every other segment is treated as a flight segment.
            if (transitSegment instanceof TransitLayoverSegment) {
                continue;
            }else {
                FlightTravelSegment flightSegment = (FlightTravelSegment) transitSegment;
                Place departurePlace = flightSegment.getDeparturePlace();
                Place arrivalPlace = flightSegment.getArrivalPlace();
                // Each place needs both a null check and a mappable check. The set keeps an
                // airport shared by consecutive segments only once when the two Place objects are
                // equal.
                if (departurePlace != null && departurePlace.isMappable()) {
                    places.add(departurePlace);
                }
                if (arrivalPlace != null && arrivalPlace.isMappable()) {
                    places.add(arrivalPlace);
                }
            }
        }
        return places;
    }

    @Override
    public String getLegnumText(){
        // Every flight shows the same legend, whatever its position in the trip.
        return Utilities.getContext().getString(R.string.h2_boxed_icon_legend_flight_trip_directions);
    }
}
