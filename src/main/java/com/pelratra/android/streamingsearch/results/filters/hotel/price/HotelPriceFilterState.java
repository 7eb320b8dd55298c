/*
 * Holds one snapshot of the price filter for HotelPriceExposedFilterLayout. It contains flags for
 * whether the filter is shown, active and enabled, slider bounds and selected positions as indices
 * into the price list, histogram counts, a Single of server price modes, the current mode, and the
 * callbacks and formatter the layout invokes. All fields are final, so the layout redraws by
 * receiving a new instance. equals and hashCode use the same twelve data fields and ignore the
 * three callbacks and the formatter.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.price;

import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.callback.Action2;
import com.pelratra.android.core.callback.Func1;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.search.hotels.model.HotelPriceMode;
import com.pelratra.android.serverproperties.ServerHotelPriceMode;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

public class HotelPriceFilterState {

    /**
     * When false, the layout hides the slider, labels, graph and average price.
     */
    private final boolean available;
    /**
     * Controls whether the reset button is visible.
     */
    private final boolean active;
    private final Boolean enabled;
    /**
     * Slider bounds. Like currentMinimum and currentMaximum, these are positions in priceValues,
     * not prices.
     */
    private final Integer defaultMinimum;
    private final Integer defaultMaximum;
    private final Integer currentMinimum;
    private final Integer currentMaximum;
    private final Integer averagePrice;
    /**
     * Price for each slider position; the layout indexes it with clamped slider values.
     */
    private final List<Integer> priceValues;
    private final List<Integer> filterCounts;
    /**
     * Loaded lazily: the layout subscribes to it on every updateUi call to fill the spinner.
     */
    private final Single<List<ServerHotelPriceMode>> priceOptions;
    private final HotelPriceMode currentOption;
    /**
     * Called on release of a slider drag with the clamped selected maximum index first and the
     * minimum second.
     */
    private final Action2<Integer, Integer> priceLimitsChangeAction;
    private final Action1<HotelPriceMode> priceOptionChangeAction;
    private final Action0 resetAction;
    private final Func1<Integer, String> priceFormatter;

    public HotelPriceFilterState(boolean available, boolean active, Boolean enabled, Integer defaultMinimum, Integer defaultMaximum,
                                 Integer currentMinimum, Integer currentMaximum, Integer averagePrice,
                                 List<Integer> priceValues, List<Integer> filterCounts,
                                 Single<List<ServerHotelPriceMode>> priceOptions, HotelPriceMode currentOption,
                                 Action2<Integer, Integer> priceLimitsChangeAction, Action1<HotelPriceMode> priceOptionChangeAction,
                                 Action0 resetAction, Func1<Integer, String> priceFormatter) {
        this.available = available;
        this.active = active;
        this.enabled = enabled;
        this.defaultMinimum = defaultMinimum;
        this.defaultMaximum = defaultMaximum;
        this.currentMinimum = currentMinimum;
        this.currentMaximum = currentMaximum;
        this.averagePrice = averagePrice;
        this.priceValues = priceValues;
        this.filterCounts = filterCounts;
        this.priceOptions = priceOptions;
        this.currentOption = currentOption;
        this.priceLimitsChangeAction = priceLimitsChangeAction;
        this.priceOptionChangeAction = priceOptionChangeAction;
        this.resetAction = resetAction;
        this.priceFormatter = priceFormatter;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAvailable() {
        return available;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public Integer getDefaultMaximum() {
        return defaultMaximum;
    }

    public Integer getDefaultMinimum() {
        return defaultMinimum;
    }

    public Action0 getResetAction() {
        return resetAction;
    }

    Func1<Integer, String> getPriceFormatter() {
        return priceFormatter;
    }

    Integer getAveragePrice() {
        return averagePrice;
    }

    Integer getCurrentMaximum() { return currentMaximum; }

    Integer getCurrentMinimum() { return currentMinimum; }

    HotelPriceMode getCurrentOption() { return currentOption; }

    List<Integer> getFilterCounts() { return filterCounts; }

    List<Integer> getPriceValues() {
        return priceValues;
    }

    Single<List<ServerHotelPriceMode>> getPriceOptions() {
        return priceOptions;
    }

    Action2<Integer, Integer> getPriceLimitsChangeAction() {
        return priceLimitsChangeAction;
    }

    Action1<HotelPriceMode> getPriceOptionChangeAction() {
        return priceOptionChangeAction;
    }

    /**
     * Empty state the layout uses when given null. It is not available and not active, and its
     * price modes are an immediately emitted empty list. Its callbacks are null, and the spinner
     * adapter skips a null mode-change action.
     */
    HotelPriceFilterState() {
        this(false, false, false, 0, 0, 0, 0, null,
        new ArrayList<>(), new ArrayList<>(), Single.just(new ArrayList<>()), null,
        null, null , null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HotelPriceFilterState that = (HotelPriceFilterState) o;

        if (!EqualityUtils.eq(available, that.available)) {
            return false;
        }
        if (!EqualityUtils.eq(active, that.active)) {
            return false;
        }
        if(!EqualityUtils.eq(enabled, that.enabled)) {
            return false;
        }
        if(!EqualityUtils.eq(defaultMinimum, that.defaultMinimum)) {
            return false;
        }
        if(!EqualityUtils.eq(defaultMaximum, that.defaultMaximum)) {
            return false;
        }
        if (!EqualityUtils.eq(currentMinimum, that.currentMinimum)) {
            return false;
        }
        if (!EqualityUtils.eq(currentMaximum, that.currentMaximum)) {
            return false;
        }
        if (!EqualityUtils.eq(averagePrice, that.averagePrice)) {
            return false;
        }
        if (!EqualityUtils.eq(priceValues, that.priceValues)) {
            return false;
        }
        if (!EqualityUtils.eq(filterCounts, that.filterCounts)) {
            return false;
        }
        // Compares the Single objects themselves, not the modes they would emit.
        if(!EqualityUtils.eq(priceOptions, that.priceOptions)) {
            return false;
        }
        return EqualityUtils.eq(currentOption, that.currentOption);
    }

    /**
     * Combines the same fields, in the same order, as equals, so equal states share a hash.
     */
    @Override
    public int hashCode() {
        int result = com.pelratra.android.core.util.HashCodeUtils.hashCode(available);
        result = com.pelratra.android.core.util.HashCodeUtils.updateHash(result, active);
        result = com.pelratra.android.core.util.HashCodeUtils.updateHash(result, enabled);
        result = com.pelratra.android.core.util.HashCodeUtils.updateHash(result, defaultMinimum);
        result = com.pelratra.android.core.util.HashCodeUtils.updateHash(result, defaultMaximum);
        result = com.pelratra.android.core.util.HashCodeUtils.updateHash(result, currentMinimum);
        result = com.pelratra.android.core.util.HashCodeUtils.updateHash(result, currentMaximum);
        result = com.pelratra.android.core.util.HashCodeUtils.updateHash(result, averagePrice);
        result = com.pelratra.android.core.util.HashCodeUtils.updateHash(result, priceValues);
        result = com.pelratra.android.core.util.HashCodeUtils.updateHash(result, filterCounts);
        result = com.pelratra.android.core.util.HashCodeUtils.updateHash(result, priceOptions);
        result = com.pelratra.android.core.util.HashCodeUtils.updateHash(result, currentOption);
        return result;
    }
}
