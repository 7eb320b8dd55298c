/*
 * The contract a car filter screen implements so that filter sections and fragments can reach
 * filter data, search state, price formatting and fragment navigation. It extends
 * StreamingFilterHost, re-declares that interface's methods, and adds two car-specific accessors,
 * getFilterData and getSearchState.
 */
package com.pelratra.android.streamingsearch.results.filters.car;

import android.content.res.Resources;

import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry;
import com.pelratra.android.streamingsearch.model.car.CarFilterData;
import com.pelratra.android.streamingsearch.results.filters.StreamingFilterHost;
import com.pelratra.android.streamingsearch.service.car.CarSearchState;

import java.util.List;

public interface CarFiltersHost extends StreamingFilterHost {
    @Override
    void closeFragment(androidx.fragment.app.DialogFragment fragment);

    @Override
    String getCurrencyCode();

    /**
     * Callers check this for null: StreamingCarFiltersActivity returns null unless the latest poll
     * response succeeded.
     */
    CarFilterData getFilterData();

    @Override
    String getFormattedPrice(int price);

    @Override
    Resources getResources();

    /**
     * In StreamingCarFiltersActivity this stays null until the background job delivers its first
     * state.
     */
    CarSearchState getSearchState();

    @Override
    List<StreamingPollYourFiltersEntry> getYourFilters();

    @Override
    boolean isDualPane();

    @Override
    void notifyFragments();

    @Override
    void onFilterStateChanged();

    @Override
    void openFragment(androidx.fragment.app.DialogFragment fragment);

    @Override
    void setFilterTitle(int titleResId);

    @Override
    void updateSearch();
}
