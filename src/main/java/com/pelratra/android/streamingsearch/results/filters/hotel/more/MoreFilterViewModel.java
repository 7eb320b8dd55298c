/*
 * Turns the active hotel filter's three category flags (no price, deals only, no photos) into
 * FilterRow models and toggles them on tap. Each emission of the inherited search LiveData
 * recomputes all three rows through their mediators, and each row carries a toggle callback that
 * edits the filter through updateFilterWithCheck. Visibility and the reset button depend on
 * whether any of the three categories is enabled or active.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.more;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.HotelSearchData;
import com.pelratra.android.streamingsearch.results.filters.FilterRow;
import com.pelratra.android.hotels.filter.viewmodel.HotelFilterViewModel;

public class MoreFilterViewModel extends HotelFilterViewModel {

    private final MediatorLiveData<FilterRow> noPriceModelLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<FilterRow> dealsOnlyModelLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<FilterRow> noPhotosModelLiveData = new MediatorLiveData<>();

    public MoreFilterViewModel(Application application) {
        super(application);

        // All three mediators share the same search source; the order of these calls does not
        // matter because each callback writes only its own mediator.
        noPhotosModelLiveData.addSource(search, this::onNoPhotosModelChanged);
        dealsOnlyModelLiveData.addSource(search, this::onDealsOnlyModelChanged);
        noPriceModelLiveData.addSource(search, this::onNoPriceModelChanged);
    }

    /**
     * If the search, its active filter or the deals-only category is missing, an empty FilterRow
     * is published. Otherwise the row takes enabled, label, selected and a price text that stays
     * null when the category has no price.
     */
    private void onDealsOnlyModelChanged(HotelSearchData hotelSearchState) {
        HotelFilterData filterData = hotelSearchState != null ? hotelSearchState.getActiveFilter() : null;
        if (filterData != null && filterData.getDealsOnly() != null) {
            CategoryFilter dealsOnly = filterData.getDealsOnly();
            boolean isEnabled = dealsOnly.isEnabled();
            Integer price = dealsOnly.getPrice();
            dealsOnlyModelLiveData.setValue(new FilterRow(isEnabled, dealsOnly.getLabel(), price != null ? getFormattedPrice(price) : null, dealsOnly.isSelected(), this::toggleDealsOnly));
        } else {
            dealsOnlyModelLiveData.setValue(new FilterRow());
        }
    }

    /**
     * Same mapping as the deals only row, applied to the no photos category and wired to
     * toggleNoPhotos.
     */
    private void onNoPhotosModelChanged(HotelSearchData hotelSearchState) {
        HotelFilterData filterData = hotelSearchState != null ? hotelSearchState.getActiveFilter() : null;
        if (filterData != null && filterData.getNoPhotos() != null) {
            CategoryFilter noPhotos = filterData.getNoPhotos();
            boolean isEnabled = noPhotos.isEnabled();
            Integer price = noPhotos.getPrice();
            noPhotosModelLiveData.setValue(new FilterRow(isEnabled, noPhotos.getLabel(), price != null ? getFormattedPrice(price) : null, noPhotos.isSelected(), this::toggleNoPhotos));
        } else {
            noPhotosModelLiveData.setValue(new FilterRow());
        }
    }

    /**
     * Same mapping again for the no price category, with toggleNoPrice as the tap action.
     */
    private void onNoPriceModelChanged(HotelSearchData hotelSearchState) {
        HotelFilterData filterData = hotelSearchState != null ? hotelSearchState.getActiveFilter() : null;
        if (filterData != null && filterData.getNoPrice() != null) {
            CategoryFilter noPrice = filterData.getNoPrice();
            boolean isEnabled = noPrice.isEnabled();
            Integer price = noPrice.getPrice();
            noPriceModelLiveData.setValue(new FilterRow(isEnabled, noPrice.getLabel(), price != null ? getFormattedPrice(price) : null, noPrice.isSelected(), this::toggleNoPrice));
        } else {
            noPriceModelLiveData.setValue(new FilterRow());
        }
    }

    /**
     * Shows the individual reset when any one of the three categories counts as active under
     * CategoryFilter.isActive.
     */
    @Override
    protected boolean isIndividualResetVisible(HotelFilterData filterData) {
        return CategoryFilter.isActive(filterData.getNoPrice()) ||
                CategoryFilter.isActive(filterData.getDealsOnly()) ||
                CategoryFilter.isActive(filterData.getNoPhotos());
    }

    /**
     * Visible when at least one category exists and is enabled; for example, a filter whose only
     * category is deals only, present but disabled, gives false.
     */
    @Override
    protected boolean isVisible(HotelFilterData filterData) {
        return (filterData.getNoPrice() != null && filterData.getNoPrice().isEnabled()) ||
                (filterData.getNoPhotos() != null && filterData.getNoPhotos().isEnabled()) ||
                (filterData.getDealsOnly() != null && filterData.getDealsOnly().isEnabled());
    }

    /**
     * The lambda returns false when the filter has no no-photos category and true after flipping
     * it, reporting to updateFilterWithCheck whether anything changed.
     */
    private void toggleNoPhotos() {
        updateFilterWithCheck(hotelFilterData -> {
            CategoryFilter noPhotos = hotelFilterData.getNoPhotos();
            if (noPhotos == null) {
                return false;
            }
            noPhotos.toggle();
            return true;
        });
    }

    /**
     * Same pattern for the no price category.
     */
    private void toggleNoPrice() {
        updateFilterWithCheck(hotelFilterData -> {
            CategoryFilter noPrice = hotelFilterData.getNoPrice();
            if (noPrice == null) {
                return false;
            }
            noPrice.toggle();
            return true;
        });
    }

    @Override
    protected void onCleared() {
        // Collapse and reset are both tracked under OTHER, the single type shared by all three
        // rows.
        trackFilterCollapse(FilterTracker.HotelsFilterType.OTHER);
        super.onCleared();
    }

    /**
     * Same pattern for the deals only category.
     */
    private void toggleDealsOnly() {
        updateFilterWithCheck(hotelFilterData -> {
            CategoryFilter dealsOnly = hotelFilterData.getDealsOnly();
            if (dealsOnly == null) {
                return false;
            }
            dealsOnly.toggle();
            return true;
        });
    }

    @Override
    protected void resetIndividualFilter(@NonNull HotelFilterData filterData) {
        // Resets through resetMisc rather than category by category, logging one reset under
        // OTHER.
        filterData.resetMisc();
        trackFilterReset(FilterTracker.HotelsFilterType.OTHER);
    }

    /**
     * These package-private getters expose the mediators as read-only LiveData for
     * MoreFilterFragment.
     */
    LiveData<FilterRow> getNoPriceModel() {
        return noPriceModelLiveData;
    }

    LiveData<FilterRow> getDealsOnlyModel() {
        return dealsOnlyModelLiveData;
    }

    LiveData<FilterRow> getNoPhotosModel() {
        return noPhotosModelLiveData;
    }
}
