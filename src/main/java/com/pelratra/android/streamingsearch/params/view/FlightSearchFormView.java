/*
 * Declares the view contract for a flight search form. updateUi pushes the whole state in one
 * call: trip type, airports, dates with their flexibility options, passengers, cabin class and
 * multi-city leg builders. The other methods each refresh one slice, so callers can redraw only
 * what changed.
 */
package com.pelratra.android.streamingsearch.params.view;

import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.streamingsearch.params.FlightTripType;
import com.pelratra.android.streamingsearch.params.ptc.PtcParams;

import java.time.LocalDate;

import java.util.List;

public interface FlightSearchFormView {

    void updateUi(FlightTripType pageType,
                  FlightSearchAirportParams originParams,
                  FlightSearchAirportParams destinationParams,
                  LocalDate departureDate,
                  DatePickerFlexibleDateOption departureFlex,
                  LocalDate returnDate,
                  DatePickerFlexibleDateOption returnFlex,
                  PtcParams ptcParams,
                  CabinClass cabinClass,
                  List<StreamingFlightSearchRequestLeg.Builder> legBuilders);

    void updateOrigin(FlightSearchAirportParams params, boolean swapped);

    void updateDestination(FlightSearchAirportParams params, boolean swapped);

    void updateDates(FlightTripType tripType,
                     LocalDate departureDate,
                     DatePickerFlexibleDateOption departureFlex,
                     LocalDate returnDate,
                     DatePickerFlexibleDateOption returnFlex);

    void updateSearchOptions(PtcParams ptcParams,
                             CabinClass cabinClass);

    void applyPageType(FlightTripType pageType);

    /**
     * Receives the trip type together with both airports, so the swap control can be based on all
     * three.
     */
    void updateSwapButton(FlightTripType pageType,
                          FlightSearchAirportParams originParams,
                          FlightSearchAirportParams destinationParams);

    void updateAllMultiCityRows(List<StreamingFlightSearchRequestLeg.Builder> legBuilders);

    /**
     * Takes the same argument as updateAllMultiCityRows, as a separate entry point for the
     * auto-scrolling refresh.
     */
    void updateAllMultiCityRowsAutoScroll(List<StreamingFlightSearchRequestLeg.Builder> legBuilders);

    /**
     * Receives both the new and the previous trip type plus the current airports and legs, so the
     * view can work out which page-specific parts change; animate chooses between an animated and
     * an instant switch.
     */
    void showHidePageSpecificViews(FlightTripType nowPageType,
                                   FlightTripType prevPageType,
                                   FlightSearchAirportParams originParams,
                                   FlightSearchAirportParams destinationParams,
                                   List<StreamingFlightSearchRequestLeg.Builder> legBuilders,
                                   boolean animate);
}
