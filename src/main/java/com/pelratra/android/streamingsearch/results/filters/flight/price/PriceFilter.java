/*
 * Describes the flight price filter for the filter list: it is visible when the host has filter
 * data and active when the price range is narrowed. When active it builds a subtitle from the
 * selected minimum and maximum, which are indices into the filter's price values formatted by the
 * host.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.price;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterSection;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFiltersHost;

/**
 * FilterSection for Flights price filter.
 */
public class PriceFilter extends FlightFilterSection {

    public PriceFilter(FlightFiltersHost<?> host) {
        super(host);
    }

    @Override
    public boolean isActive() {
        FlightFilterData filterData = getFilterData();
        return filterData != null && RangeFilter.isActive(filterData.getPrices());
    }

    @Override
    public String getSelectedCountText() {
        if (isActive()) {
            RangeFilter priceFilter = getFilterData().getPrices();
            int[] prices = priceFilter.getValues();

            // Selected minimum and maximum are indices into the values array, not prices: with
            // values {100, 150, 220} and selected indices 0..1, the labels are built from 100 and
            // 150.
            int minPrice = prices[priceFilter.getSelectedMinimum()];
            String minimumPrice = host.getFormattedPrice(minPrice);

            int maxPrice = prices[priceFilter.getSelectedMaximum()];
            String maximumPrice = host.getFormattedPrice(maxPrice);

            // Only the lower bound moved gives a "from" text, only the upper gives an "up to"
            // text, and any other active state shows both ends.
            if (RangeFilter.isLowerBoundActive(priceFilter) && !RangeFilter.isUpperBoundActive(priceFilter)) {
                return getResources().getString(R.string.FILTERS_SUBTITLE_PRICELOWER, minimumPrice);
            } else if (!RangeFilter.isLowerBoundActive(priceFilter) && RangeFilter.isUpperBoundActive(priceFilter)) {
                return getResources().getString(R.string.FILTERS_SUBTITLE_PRICEUPPER, maximumPrice);
            } else {
                return getResources().getString(R.string.FILTERS_SUBTITLE_PRICERANGE, minimumPrice, maximumPrice);
            }
        }
        // Null means no subtitle when the filter is not active.
        return null;
    }

    @Override
    public boolean isVisible() {
        return hasFilterData();
    }

}
