/*
 * Immutable state for the exposed freebies panel, built from HotelFilterData. The main constructor
 * turns each of five category filters into a FreebieViewModel whose click action hands
 * filterDataUpdateAction a function that toggles that category; the reset action hands it
 * resetIndividualFilter the same way. The active and visible flags come from the freebies helper.
 * The no-argument constructor yields a hidden, inactive state with default freebies, which
 * HotelFreebiesExposedFilterLayout uses when it is given null. Equality covers the five freebies
 * and both flags, not the actions.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.freebies;

import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.callback.Func1;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;

import org.koin.java.KoinJavaComponent;

public class FreebiesViewState {

    private final PriceFormatter priceFormatter = (PriceFormatter) KoinJavaComponent.get(PriceFormatter.class);

    private final FreebieViewModel freeBreakfastViewModel;
    private final FreebieViewModel freeCancelViewModel;
    private final FreebieViewModel freeParkingViewModel;
    private final FreebieViewModel freeShuttleViewModel;
    private final FreebieViewModel freeInternetViewModel;

    private final boolean active;
    private final boolean visible;
    private final Action0 resetAction;

    /**
     * Every freebie is disabled and unselected and reset has no action; isVisible() is false, so
     * the panel hides.
     */
    public FreebiesViewState() {
        freeBreakfastViewModel = new FreebieViewModel();
        freeCancelViewModel = new FreebieViewModel();
        freeParkingViewModel = new FreebieViewModel();
        freeShuttleViewModel = new FreebieViewModel();
        freeInternetViewModel = new FreebieViewModel();

        active = false;
        visible = false;
        resetAction = null;
    }

    public FreebiesViewState(HotelFilterData filterData, Func1<CategoryFilter, String> formatPriceAction,
                             Action1<Action1<HotelFilterData>> filterDataUpdateAction, Action1<HotelFilterData> resetIndividualFilter) {

        // The click lambda toggles the category on the data passed in when the update action runs,
        // not on the filterData captured here; with null filterData the default model is used and
        // the lambda is never attached.
        freeBreakfastViewModel = getFreebieLayoutViewModel(filterData == null ? null : filterData.getBreakfast(),
                () -> filterDataUpdateAction.call(data -> data.getBreakfast().toggle()),
                formatPriceAction);

        freeCancelViewModel = getFreebieLayoutViewModel(filterData == null ? null : filterData.getFreeCancel(),
                () -> filterDataUpdateAction.call(data -> data.getFreeCancel().toggle()),
                formatPriceAction);

        freeParkingViewModel = getFreebieLayoutViewModel(filterData == null ? null : filterData.getParking(),
                () -> filterDataUpdateAction.call(data -> data.getParking().toggle()),
                formatPriceAction);

        freeShuttleViewModel = getFreebieLayoutViewModel(filterData == null ? null : filterData.getShuttle(),
                () -> filterDataUpdateAction.call(data -> data.getShuttle().toggle()),
                formatPriceAction);

        freeInternetViewModel = getFreebieLayoutViewModel(filterData == null ? null : filterData.getInternet(),
                () -> filterDataUpdateAction.call(data -> data.getInternet().toggle()),
                formatPriceAction);

        // Null data or a null freebies helper makes both flags false; data whose helper is visible
        // but not active gives visible true and active false, which shows the freebies but hides
        // reset.
        active = filterData != null && filterData.getFreebiesHelper() != null && filterData.getFreebiesHelper().isActive();
        visible = filterData != null && filterData.getFreebiesHelper() != null && filterData.getFreebiesHelper().isVisible();
        // Created even when filterData is null, so this constructor never leaves getResetAction()
        // null.
        resetAction = () -> filterDataUpdateAction.call(resetIndividualFilter);
    }

    /**
     * formatPriceAction is called only for a non-null category, so it never receives null.
     */
    private FreebieViewModel getFreebieLayoutViewModel(CategoryFilter categoryFilter, Action0 clickAction, Func1<CategoryFilter, String> formatPriceAction) {
        // Without filter data, fall back to a disabled, unselected freebie
        if (categoryFilter == null) {
            return new FreebieViewModel();
        }
        return new FreebieViewModel(categoryFilter.isEnabled(), categoryFilter.isSelected(), formatPriceAction.call(categoryFilter), clickAction);
    }

    /**
     * Package-private getters, read by the exposed freebies layout in this package.
     */
    FreebieViewModel getFreeBreakfastViewModel() {
        return freeBreakfastViewModel;
    }

    FreebieViewModel getFreeCancelViewModel() {
        return freeCancelViewModel;
    }

    FreebieViewModel getFreeInternetViewModel() {
        return freeInternetViewModel;
    }

    FreebieViewModel getFreeParkingViewModel() {
        return freeParkingViewModel;
    }

    FreebieViewModel getFreeShuttleViewModel() {
        return freeShuttleViewModel;
    }

    /**
     * Compares the five freebies and both flags; resetAction is left out, so states that differ
     * only in their lambdas compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FreebiesViewState that = (FreebiesViewState) o;
        return EqualityUtils.eq(freeBreakfastViewModel, that.freeBreakfastViewModel) &&
                EqualityUtils.eq(freeCancelViewModel, that.freeCancelViewModel) &&
                EqualityUtils.eq(freeParkingViewModel, that.freeParkingViewModel) &&
                EqualityUtils.eq(freeShuttleViewModel, that.freeShuttleViewModel) &&
                EqualityUtils.eq(freeInternetViewModel, that.freeInternetViewModel) &&
                EqualityUtils.eq(active, that.active) &&
                EqualityUtils.eq(visible, that.visible);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVisible() {
        return visible;
    }

    public Action0 getResetAction() {
        return resetAction;
    }

    @Override
    public int hashCode() {
        // Mixes the same seven values that equals compares, in the same order, keeping the two
        // consistent.
        int result = HashCodeUtils.hashCode(freeBreakfastViewModel);
        result = HashCodeUtils.updateHash(result, freeCancelViewModel);
        result = HashCodeUtils.updateHash(result, freeParkingViewModel);
        result = HashCodeUtils.updateHash(result, freeShuttleViewModel);
        result = HashCodeUtils.updateHash(result, freeInternetViewModel);
        result = HashCodeUtils.updateHash(result, active);
        result = HashCodeUtils.updateHash(result, visible);
        return result;
    }
}
