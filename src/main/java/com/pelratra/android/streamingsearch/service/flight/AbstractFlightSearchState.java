/*
 * Declares, as abstract methods, what a flight search state must offer on top of
 * StreamingSearchState, so filter pages and results can work with any concrete state over its poll
 * response type. Each subclass supplies the storage and logic, including sort, price option and
 * nearby-airport flags that callers can also change. The two constructors only pass through to the
 * superclass: one for a new state, one for a state restored from a Parcel.
 */
package com.pelratra.android.streamingsearch.service.flight;

import android.content.Context;
import android.os.Parcel;

import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.service.StreamingSearchState;

/**
 * What the flight filter pages and the results read from a flight search state, whatever the
 * concrete state is: the request, the filter data, the sort, fees and prices.
 */
public abstract class AbstractFlightSearchState<RESPONSE extends FlightPollResponse> extends StreamingSearchState<RESPONSE> implements SortableResults {

    protected AbstractFlightSearchState() {
        super();
    }

    /**
     * The superclass reads its fields from the parcel first; a subclass reads its own fields only
     * after this call returns.
     */
    protected AbstractFlightSearchState(Parcel in) {
        super(in);
    }

    public abstract StreamingFlightSearchRequest getRequest();

    public abstract String getSearchId();

    public abstract boolean isFirstPhaseComplete();

    public abstract FlightFilterData getFilterData();

    public abstract FlightSortOrder getDefaultSort();

    public abstract FlightSortOrder getSort();

    public abstract void setSort(FlightSortOrder newSort);

    public abstract FeeSettings getFeesResponse();

    public abstract String getFilteredBestResultId();

    public abstract String getFilteredCheapestResultId();

    public abstract String getPriceForFilteredCheapestResultForSort(Context ctx, FlightSortOrder flightSortOrder);

    public abstract PriceOption getPriceOptionsFlights();

    public abstract void setPriceOptionsFlights(PriceOption priceOptionsFlights);

    public abstract String getAirlineLogoUrl(String airlineCode);

    public abstract String getCurrencyCode();

    public abstract boolean isNearbyAirportsSuggestionApplied();

    public abstract void setNearbyAirportsSuggestionApplied(boolean nearbyAirportsSuggestionApplied);

    public abstract void setAirportsFilterWasChanged();
}
