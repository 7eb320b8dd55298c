/*
 * Price section of the car filters, built from the host's filter data on each use. It is visible
 * whenever filter data exists and active only when the price range is also active. The subtitle
 * names the selected lower, upper or full range.
 */
package com.pelratra.android.streamingsearch.results.filters.car.price;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterSection;
import com.pelratra.android.streamingsearch.results.filters.car.CarFiltersHost;

public class CarPriceFilter extends CarFilterSection {

    public CarPriceFilter(CarFiltersHost filterCallbacks) {
        super(filterCallbacks);
    }

    @Override
    public String getSelectedCountText() {
        // Returns null when inactive, so no subtitle is shown.
        if (isActive()) {
            RangeFilter prices = getFilterData().getPrices();
            // The selected minimum and maximum are indices into getValues(), not prices.
            int minPrice = prices.getValues()[prices.getSelectedMinimum()];
            String minPriceStr = host.getFormattedPrice(minPrice);

            int maxPrice = prices.getValues()[prices.getSelectedMaximum()];
            String maxPriceStr = host.getFormattedPrice(maxPrice);

            // Only lower bound active gives the lower-bound text, only upper gives the upper-bound
            // text; any other case gives the full range.
            if (RangeFilter.isLowerBoundActive(prices) && !RangeFilter.isUpperBoundActive(prices)) {
                return getResources().getString(R.string.FILTERS_SUBTITLE_PRICELOWER, minPriceStr);
            } else if (!RangeFilter.isLowerBoundActive(prices) && RangeFilter.isUpperBoundActive(prices)) {
                return getResources().getString(R.string.FILTERS_SUBTITLE_PRICEUPPER, maxPriceStr);
            } else {
                return getResources().getString(R.string.FILTERS_SUBTITLE_PRICERANGE, minPriceStr, maxPriceStr);
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean isActive() {
        return hasFilterData() && RangeFilter.isActive(getFilterData().getPrices());
    }

    @Override
    public boolean isVisible() {
        return hasFilterData();
    }
}
