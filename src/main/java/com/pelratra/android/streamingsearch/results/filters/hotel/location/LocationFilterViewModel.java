/*
 * Turns the shared hotel search and filter data into the three view states the location filter
 * screen shows, and writes user changes back. Each MediatorLiveData follows one source and
 * rebuilds its state on every update: the name and the slider model follow filterData, and the
 * only-hotels-in-city row follows search. User actions come back as callbacks stored in those
 * states, namely the slider's limit action and the row's toggle. setLocationReference handles the
 * result of the location search. All of these change the filter through updateFilter or
 * updateFilterWithCheck.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.location;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.filters.model.LocationCategoryState;
import com.pelratra.android.search.hotels.model.HotelSearchData;
import com.pelratra.android.smarty.model.SmartyLatLonResultBase;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.model.SmartyResultCity;
import com.pelratra.android.smarty.model.SmartyResultLandmark;
import com.pelratra.android.smarty.model.SmartyResultNeighborhood;
import com.pelratra.android.hotels.filter.viewmodel.HotelFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.FilterRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationFilterViewModel extends HotelFilterViewModel {

    /**
     * City ids copied from the latest filter data and read by the fragment to scope the location
     * search. The field starts as an empty list, so getCtids returns a list even before the first
     * update.
     */
    private List<String> ctids;

    private final MediatorLiveData<FilterRow> onlyHotelsInCityModelLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<LocationSliderModel> sliderModelLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<String> locationNameLiveData = new MediatorLiveData<>();

    public LocationFilterViewModel(Application application) {
        super(application);
        onlyHotelsInCityModelLiveData.addSource(search, this::onOnlyHotelsInCityUpdated);
        sliderModelLiveData.addSource(filterData, this::onSliderDataUpdated);
        locationNameLiveData.addSource(filterData, this::onLocationNameUpdated);
        ctids = Collections.emptyList();
    }

    private String getFormattedDistance(double distance) {
        // Chooses kilometres or miles from the app-wide unit setting on each call, so a unit
        // change shows up the next time a label is formatted. The distance is passed as the format
        // argument of the chosen string.
        @StringRes int stringRes = AppSettings.isMetricUnits() ?
                R.string.HOTEL_SEARCH_RESULT_DISTANCE_KILOMETERS :
                R.string.HOTEL_SEARCH_RESULT_DISTANCE_MILES;
        return getApplication().getResources().getString(stringRes, distance);
    }

    private void onLocationNameUpdated(HotelFilterData filterData) {
        // A new list is built on each update, so lists handed out earlier are not changed. A null
        // filter or a null id list gives an empty list.
        List<String> formattedCtids = new ArrayList<>();
        if(filterData != null && filterData.getCtids() != null) {
            formattedCtids.addAll(filterData.getCtids());
        }
        ctids = formattedCtids;
        
        // Without a location filter the name is set to null, which the fragment's TextView shows
        // as empty text.
        if (filterData != null && filterData.getLocation() != null) {
            locationNameLiveData.setValue(filterData.getLocation().getSelectedLocation());
        } else {
            locationNameLiveData.setValue(null);
        }
    }

    private void onOnlyHotelsInCityUpdated(@Nullable HotelSearchData searchState) {
        // A missing search state, active filter or only-hotels-in-city entry each fall back to an
        // empty FilterRow, which replaces the previous row.
        HotelFilterData filterData = searchState != null ? searchState.getActiveFilter() : null;

        if (filterData == null || filterData.getOnlyHotelsInCity() == null) {
            onlyHotelsInCityModelLiveData.setValue(new FilterRow());
            return;
        }

        CategoryFilter onlyHotelsInCity = filterData.getOnlyHotelsInCity();
        boolean enabled = onlyHotelsInCity.isEnabled();
        Integer price = onlyHotelsInCity.getPrice();
        // The price label is formatted only when a price exists. The row's callback toggles the
        // filter through toggleOnlyHotelsInCity.
        onlyHotelsInCityModelLiveData.setValue(new FilterRow(enabled, onlyHotelsInCity.getLabel(),
                price != null ? getFormattedPrice(price) : null,
                onlyHotelsInCity.isSelected(),
                () -> this.toggleOnlyHotelsInCity()));
    }

    private void onSliderDataUpdated(@Nullable HotelFilterData filterData) {
        // With no location filter an unavailable model is posted, and the slider layout then hides
        // the slider and labels.
        if ((filterData == null) || (filterData.getLocation() == null)) {
            sliderModelLiveData.setValue(new LocationSliderModel());
            return;
        }

        LocationCategoryState locationFilterHelper = filterData.getLocationHelper();
        RangeFilter sliderData = filterData.getLocation();

        // Copies the distance values into a new list. The slider thumbs select indexes into this
        // list, and the labels show the values at those indexes.
        List<Integer> values = new ArrayList<>();
        for (int i : sliderData.getValues()) {
            values.add(i);
        }

        // available is always true on this path. The active flag comes from the location helper,
        // while enabled, the ranges and the selection come from the range filter. The limit action
        // takes (max, min) in the order the slider's touch listener passes them.
        sliderModelLiveData.setValue(new LocationSliderModel(true, locationFilterHelper.isActive(),
                sliderData.isEnabled(), sliderData.getDefaultMinimum(), sliderData.getDefaultMaximum(),
                sliderData.getSelectedMinimum(), sliderData.getSelectedMaximum(), values,
                (max, min) -> this.setDistanceFilter(max, min), new DistanceFormatterFunction(this)));
    }

    private void setDistanceFilter(int maximum, int minimum) {
        // Stores the clamped slider indexes as the new selected minimum and maximum. The maximum
        // is the first argument.
        updateFilter(filterData -> {
            filterData.getLocation().setSelectedMinimum(minimum);
            filterData.getLocation().setSelectedMaximum(maximum);
        });
    }

    private void toggleOnlyHotelsInCity() {
        // When the filter data has no only-hotels-in-city entry nothing is toggled, and the lambda
        // returns false instead of true.
        updateFilterWithCheck(filterData -> {
            CategoryFilter onlyHotelsInCity = filterData.getOnlyHotelsInCity();
            if (onlyHotelsInCity == null) {
                return false;
            }

            onlyHotelsInCity.toggle();
            return true;
        });
    }

    @Override
    protected boolean isIndividualResetVisible(HotelFilterData filterData) {
        return filterData.getLocationHelper().isActive();
    }

    @Override
    protected boolean isVisible(HotelFilterData filterData) {
        // Reads the search LiveData rather than the argument. With no search state yet the filter
        // is shown; otherwise the search state decides.
        HotelSearchData searchState = search.getValue();
        return searchState == null || searchState.isHotelLocationFilterVisible();
    }

    @Override
    protected void onCleared() {
        // Records the collapse under LOCATION before the base class cleanup.
        trackFilterCollapse(FilterTracker.HotelsFilterType.LOCATION);
        super.onCleared();
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData filterData) {
        // Resets the location part of the filter data and records the reset under LOCATION.
        filterData.resetLocation();
        trackFilterReset(FilterTracker.HotelsFilterType.LOCATION);
    }

    List<String> getCtids() {
        return ctids;
    }

    /**
     * Package-private accessors read by LocationFilterFragment: i gives the location name, j the
     * only-hotels-in-city row and k the slider model.
     */
    LiveData<String> i() {
        return locationNameLiveData;
    }

    LiveData<FilterRow> j() {
        return onlyHotelsInCityModelLiveData;
    }

    LiveData<LocationSliderModel> k() {
        return sliderModelLiveData;
    }

    /**
     * A null location is ignored. Only landmark, city, neighborhood and airport results are
     * accepted, and any other subclass throws before the filter is changed. If the filter data has
     * no location filter, nothing is set and the lambda returns false.
     */
    public void setLocationReference(SmartyLatLonResultBase location) {
        if (location != null) {
            if (!(location instanceof SmartyResultLandmark ||
                    location instanceof SmartyResultCity ||
                    location instanceof SmartyResultNeighborhood ||
                    location instanceof SmartyResultAirport)) {
                throw new IllegalArgumentException("unexpected SmartyResultBase subclass: " + location.getClass().getSimpleName());
            }

            updateFilterWithCheck(filterData -> {
                if (filterData.getLocation() == null) {
                    return false;
                }

                filterData.getLocation().setSelectedLocation(location.getLocalizedDisplayName(), location.getLatitude(), location.getLongitude());
                return true;
            });
        }
    }

    /**
     * Static entry point that DistanceFormatterFunction uses to reach the private
     * getFormattedDistance.
     */
    public static String formatDistance(LocationFilterViewModel viewModel, double distance) {
        return viewModel.getFormattedDistance(distance);
    }

}
