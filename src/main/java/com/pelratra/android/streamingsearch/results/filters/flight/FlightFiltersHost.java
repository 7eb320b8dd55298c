/*
 * Defines what a flight filter screen needs from its host: the current filter data, the search
 * request and the typed search state, plus calls to update the search from the filters and to
 * rebroadcast the search state. It also redeclares the inherited StreamingFilterHost methods, so
 * all of them show up on this interface. StreamingFlightFiltersActivity implements it, and there
 * getFilterData is null until a search state broadcast has arrived.
 */
package com.pelratra.android.streamingsearch.results.filters.flight;

import android.content.res.Resources;

import androidx.fragment.app.DialogFragment;

import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.results.filters.StreamingFilterHost;
import com.pelratra.android.streamingsearch.service.flight.AbstractFlightSearchState;

import java.util.List;

public interface FlightFiltersHost<T extends AbstractFlightSearchState> extends StreamingFilterHost {

    FlightFilterData getFilterData();

    StreamingFlightSearchRequest getRequest();

    T getSearchState();

    void updateSearchFromFilters();

    void broadcastCurrentState();

    String getAirlineLogoUrl(String airlineCode);

    @Override
    Resources getResources();

    @Override
    void closeFragment(DialogFragment fragment);

    @Override
    String getCurrencyCode();

    @Override
    String getFormattedPrice(int amount);

    @Override
    List<StreamingPollYourFiltersEntry> getYourFilters();

    @Override
    boolean isDualPane();

    @Override
    void notifyFragments();

    @Override
    void onFilterStateChanged();

    @Override
    void openFragment(DialogFragment fragment);

    @Override
    void setFilterTitle(int filterTitle);

    @Override
    void updateSearch();

}
