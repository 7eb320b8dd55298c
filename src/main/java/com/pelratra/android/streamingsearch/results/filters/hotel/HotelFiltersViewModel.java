/*
 * Turns the inherited hotel filter data and search state into one LiveData view state per section
 * of a hotel filters screen: freebies, price, stars, reviews, several list-style sections and the
 * user's saved filters. Every section mediator except the saved-filters one listens to the same
 * filter data source and rebuilds its state on each emission. The saved-filters state follows the
 * search LiveData instead. Each state carries callbacks, and most of these change the filter
 * through updateFilter after recording a reset or tap event. The price-mode callback stores the
 * new mode and asks the search controller to poll again.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelratra.android.appbase.tracking.FilterTracker;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.PreferencesClient;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterSummary;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.search.hotels.filters.model.CategoryTripleState;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.filters.model.LocationCategoryState;
import com.pelratra.android.search.hotels.filters.model.NamesFilterState;
import com.pelratra.android.search.hotels.model.HotelPriceMode;
import com.pelratra.android.serverproperties.ServerHotelPriceMode;
import com.pelratra.android.search.hotels.model.HotelSearchData;
import com.pelratra.android.search.hotels.model.SearchLocationCategory;
import com.pelratra.android.streamingsearch.results.filters.FilterSectionHeader;
import com.pelratra.android.streamingsearch.results.filters.YourFiltersViewModel;
import com.pelratra.android.streamingsearch.results.filters.hotel.freebies.FreebiesViewState;
import com.pelratra.android.streamingsearch.results.filters.hotel.price.HotelPriceFilterState;
import com.pelratra.android.streamingsearch.results.filters.hotel.reviews.HotelReviewOptionViewModel;
import com.pelratra.android.streamingsearch.results.filters.hotel.reviews.HotelReviewsFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.hotel.stars.HotelStarOptionViewModel;
import com.pelratra.android.streamingsearch.results.filters.hotel.stars.HotelStarsFilterViewModel;
import com.pelratra.android.hotels.filter.viewmodel.HotelFilterViewModel;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import kotlin.Unit;

/**
 * Extends the shared hotel filter view model. It uses the inherited filterData, search and
 * hotelSearchController and supplies only the section-level view states.
 */
public class HotelFiltersViewModel extends HotelFilterViewModel {

    /**
     * Resolved from Koin when the instance is built, so a FilterTracker binding must be registered
     * before this view model is created.
     */
    private final FilterTracker vestigoFilterChangesTracker = KoinJavaComponent.get(FilterTracker.class);

    /**
     * Each mediator below holds the last state built for one screen section. Every one except
     * yourFiltersViewModel is fed by filterData.
     */
    private final MediatorLiveData<FreebiesViewState> freebiesViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<HotelPriceFilterState> priceViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<HotelStarsFilterViewModel> starsViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<HotelReviewsFilterViewModel> reviewsViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<FilterSectionHeader> amenitiesViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<FilterSectionHeader> ambienceViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<FilterSectionHeader> neighborhoodsViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<FilterSectionHeader> citiesViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<FilterSectionHeader> sitesViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<FilterSectionHeader> namesViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<FilterSectionHeader> moreOptionsViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<FilterSectionHeader> locationViewModel = new MediatorLiveData<>();
    private final MediatorLiveData<YourFiltersViewModel> yourFiltersViewModel = new MediatorLiveData<>();

    /**
     * Scroll position kept for the screen. It is only read and written through its accessors and
     * stays null until setScrollY is called.
     */
    private Integer scrollY;

    /**
     * Registers every section mediator as an observer of filterData. A MediatorLiveData only calls
     * its source callbacks while it has an active observer of its own, so a section is built only
     * once the screen observes it.
     */
    public HotelFiltersViewModel(Application application) {
        super(application);
        freebiesViewModel.addSource(getFilterData(), this::onFreebiesDataUpdated);
        starsViewModel.addSource(getFilterData(), this::onStarsDataUpdated);
        reviewsViewModel.addSource(getFilterData(), this::onReviewsDataUpdated);
        priceViewModel.addSource(getFilterData(), this::onPriceDataUpdated);
        amenitiesViewModel.addSource(getFilterData(), this::onAmenitiesDataUpdated);
        ambienceViewModel.addSource(getFilterData(), this::onAmbienceDataUpdated);
        neighborhoodsViewModel.addSource(getFilterData(), this::onNeighborhoodsDataUpdated);
        citiesViewModel.addSource(getFilterData(), this::onCitiesDataUpdated);
        sitesViewModel.addSource(getFilterData(), this::onSitesDataUpdated);
        namesViewModel.addSource(getFilterData(), this::onNamesDataUpdated);
        moreOptionsViewModel.addSource(getFilterData(), this::onMoreOptionsDataUpdated);
        locationViewModel.addSource(getFilterData(), this::onLocationDataUpdated);
        // The only section fed by the search state. Every other section reads search.getValue()
        // only when filter data changes.
        yourFiltersViewModel.addSource(search, this::onYourFiltersUpdated);
    }

    /**
     * Maps an average of zero to null, so a filter with average 0 passes no average to the price
     * state, while an average of 180 passes 180.
     */
    private Integer getAveragePrice(PriceRangeFilter priceRangeFilter) {
        return priceRangeFilter.getAveragePrice() == 0 ? null : priceRangeFilter.getAveragePrice();
    }

    /**
     * Shows the generic custom subtitle when the section is active and nothing otherwise. Unlike
     * the option-list sections, no count is shown. The two overloads below follow the same rule.
     */
    private String getCountText(LocationCategoryState filterState) {
        return filterState.isActive() ? getApplication().getString(R.string.FILTERS_SUBTITLE_CUSTOM) : null;
    }

    private String getCountText(CategoryTripleState filterState) {
        return filterState.isActive() ? getApplication().getString(R.string.FILTERS_SUBTITLE_CUSTOM) : null;
    }

    private String getCountText(NamesFilterState filterState) {
        return filterState.isActive() ? getApplication().getString(R.string.FILTERS_SUBTITLE_CUSTOM) : null;
    }

    /**
     * Returns a formatted price only when all three checks pass: the freebie filter exists, it has
     * a price, and CategoryFilter.isEnabled accepts it. Otherwise it returns null, so no price is
     * shown.
     */
    private String getFreebiePrice(CategoryFilter filter) {
        if (filter != null && filter.getPrice() != null && CategoryFilter.isEnabled(filter)) {
            return getFormattedPrice(filter.getPrice());
        }
        return null;
    }

    /**
     * Reads filterData.getValue() rather than taking the emitted value. This is the value the
     * mediator callback was just invoked for. The reset lambda records the reset before it clears
     * freebies inside the updateFilter mutation.
     */
    private FreebiesViewState getFreebiesExposedFilterViewModel() {
        return new FreebiesViewState(filterData.getValue(), this::getFreebiePrice,
                this::updateFilter, data -> {
            trackVestigoFilterReset(FilterTracker.HotelsFilterType.FREEBIES);
            data.resetFreebies();
        });
    }

    /**
     * An inactive section gets null. An active section that is pre-checked with zero selections
     * gets the "none" string. Any other active section gets the count string, so 3 selected
     * options format the count string with 3. The count is also passed to the "none" string, and
     * String.format ignores surplus arguments.
     */
    private String getOptionFilterListCountText(FilterSummary helper) {
        Integer messageId = null;
        if (helper.isActive()) {
            messageId = (helper.isPreChecked() && helper.getSelectedCount() == 0) ?
                    R.string.FILTERS_SELECTED_NONE : R.string.FILTERS_SELECTED_COUNT;
        }
        return (messageId != null) ? getApplication().getString(messageId, helper.getSelectedCount()) : null;
    }

    /**
     * Pattern shared by the list sections: null data gives an empty header, and otherwise the
     * header carries count text, active and visible flags, and a reset callback that runs inside
     * updateFilter.
     */
    private void onAmbienceDataUpdated(HotelFilterData data) {
        if (data == null) {
            ambienceViewModel.setValue(new FilterSectionHeader());
        } else {
            ambienceViewModel.setValue(new FilterSectionHeader(null, getOptionFilterListCountText(data.getAmbienceHelper()),
                    data.getAmbienceHelper().isActive(), data.getAmbienceHelper().isVisible(), () -> updateFilter(currentData -> {
                trackVestigoFilterReset(FilterTracker.HotelsFilterType.STYLE);
                currentData.resetAmbience();
            })));
        }
    }

    private void onAmenitiesDataUpdated(HotelFilterData data) {
        if (data == null) {
            amenitiesViewModel.setValue(new FilterSectionHeader());
        } else {
            amenitiesViewModel.setValue(new FilterSectionHeader(null, getOptionFilterListCountText(data.getAmenitiesHelper()),
                    data.getAmenitiesHelper().isActive(), data.getAmenitiesHelper().isVisible(), () -> updateFilter(currentData -> {
                trackVestigoFilterReset(FilterTracker.HotelsFilterType.AMENITIES);
                currentData.resetAmenities();
            })));
        }
    }

    /**
     * Cities are shown only for searches whose location type is a region or country, which is the
     * opposite case from neighborhoods. The location type is read when filter data arrives. A
     * later change to the search alone does not rebuild this header.
     */
    private void onCitiesDataUpdated(HotelFilterData data) {
        HotelSearchData state = search.getValue();
        SearchLocationCategory locationType = state == null ? null : state.getLocationType();
        if (data == null || locationType == null || !locationType.isRegionOrCountry()) {
            citiesViewModel.setValue(new FilterSectionHeader());
        } else {
            citiesViewModel.setValue(new FilterSectionHeader(null, getOptionFilterListCountText(data.getCitiesHelper()),
                    data.getCitiesHelper().isActive(), data.getCitiesHelper().isVisible(), () -> updateFilter(currentData -> {
                trackVestigoFilterReset(FilterTracker.HotelsFilterType.CITIES);
                currentData.resetCities();
            })));
        }
    }

    /**
     * An empty freebies state for null data. Otherwise the state is built from the current filter
     * value.
     */
    private void onFreebiesDataUpdated(HotelFilterData data) {
        if (data == null) {
            freebiesViewModel.setValue(new FreebiesViewState());
        } else {
            freebiesViewModel.setValue(getFreebiesExposedFilterViewModel());
        }
    }

    /**
     * Visibility here comes from the search state rather than the helper. The header is visible
     * when there is no search state yet or when the search allows the hotel location filter.
     */
    private void onLocationDataUpdated(HotelFilterData data) {
        if (data == null) {
            locationViewModel.setValue(new FilterSectionHeader());
        } else {
            HotelSearchData state = search.getValue();
            locationViewModel.setValue(new FilterSectionHeader(null, getCountText(data.getLocationHelper()),
                    data.getLocationHelper().isActive(), (state == null || state.isHotelLocationFilterVisible()), () ->
                    updateFilter(currentData -> {
                        trackVestigoFilterReset(FilterTracker.HotelsFilterType.LOCATION);
                        currentData.resetLocation();
                    })));
        }
    }

    /**
     * Uses the custom subtitle rather than a count. The reset is recorded as OTHER and clears the
     * miscellaneous options.
     */
    private void onMoreOptionsDataUpdated(HotelFilterData data) {
        if (data == null) {
            moreOptionsViewModel.setValue(new FilterSectionHeader());
        } else {
            moreOptionsViewModel.setValue(new FilterSectionHeader(null, getCountText(data.getMoreOptionsHelper()),
                    data.getMoreOptionsHelper().isActive(), data.getMoreOptionsHelper().isVisible(), () -> updateFilter(currentData -> {
                trackVestigoFilterReset(FilterTracker.HotelsFilterType.OTHER);
                currentData.resetMisc();
            })));
        }
    }

    /**
     * A names reset records two reset events, hotel name and hotel chain, before both are cleared
     * by resetNames.
     */
    private void onNamesDataUpdated(HotelFilterData data) {
        if (data == null) {
            namesViewModel.setValue(new FilterSectionHeader());
        } else {
            namesViewModel.setValue(new FilterSectionHeader(null, getCountText(data.getNamesHelper()),
                    data.getNamesHelper().isActive(), data.getNamesHelper().isVisible(), () -> updateFilter(currentData -> {
                trackVestigoFilterReset(FilterTracker.HotelsFilterType.HOTEL_NAME);
                trackVestigoFilterReset(FilterTracker.HotelsFilterType.HOTEL_CHAIN);
                currentData.resetNames();
            })));
        }
    }

    /**
     * Neighborhoods appear only when the location type is known and is not a region or country. A
     * null search state or location type hides the section, just as it does for cities.
     */
    private void onNeighborhoodsDataUpdated(HotelFilterData data) {
        HotelSearchData state = search.getValue();
        SearchLocationCategory locationType = state == null ? null : state.getLocationType();
        if (data == null || locationType == null || locationType.isRegionOrCountry()) {
            neighborhoodsViewModel.setValue(new FilterSectionHeader());
        } else {
            neighborhoodsViewModel.setValue(new FilterSectionHeader(null, getOptionFilterListCountText(data.getNeighborhoodsHelper()),
                    data.getNeighborhoodsHelper().isActive(), data.getNeighborhoodsHelper().isVisible(), () -> updateFilter(currentData -> {
                trackVestigoFilterReset(FilterTracker.HotelsFilterType.NEIGHBORHOOD);
                currentData.resetNeighborhoods();
            })));
        }
    }

    /**
     * Rebuilds the whole price state on each filter emission. The Koin lookup and the price-mode
     * source are created again each time.
     */
    private void onPriceDataUpdated(HotelFilterData data) {
        PriceRangeFilter priceRangeFilter = data == null ? null : data.getPrices();
        List<Integer> values = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        HotelSearchData state = search.getValue();
        String currencyCode = state == null ? null : state.getCurrencyCode();
        ServerSelectionStore serverStore = KoinJavaComponent.get(ServerSelectionStore.class);
        // When the selected server has no static properties yet, the modes come from a Single that
        // first updates the properties and then maps them to price modes. That map step runs only
        // when the Single is subscribed. Otherwise the modes are computed now and wrapped in
        // Single.just.
        Single<List<ServerHotelPriceMode>> priceModesObservable = (serverStore.getSelectedServer().getStaticProperties() == null) ?
                serverStore.updateStaticProperties().map(serverProperties -> serverStore.getSelectedServer().getHotelPriceModes(getApplication(), AppSettings.getHotelsPriceOption())) :
                Single.just(serverStore.getSelectedServer().getHotelPriceModes(getApplication(), AppSettings.getHotelsPriceOption()));
        // Copies the filter's values and counts into boxed lists. When there is no price filter,
        // both lists stay empty.
        if (priceRangeFilter != null) {
            for (int val : priceRangeFilter.getValues()) {
                values.add(val);
            }
            for (int count : priceRangeFilter.getCount()) {
                counts.add(count);
            }
            // The formatter lambda captures the currency code read at this update. With a null or
            // empty code it returns "", and otherwise it rounds half up and formats in that
            // currency.
            priceViewModel.setValue(new HotelPriceFilterState(true, priceRangeFilter.isActive(),
                    priceRangeFilter.isEnabled(), priceRangeFilter.getDefaultMinimum(), priceRangeFilter.getDefaultMaximum(),
                    priceRangeFilter.getSelectedMinimum(), priceRangeFilter.getSelectedMaximum(), getAveragePrice(priceRangeFilter),
                    values, counts, priceModesObservable, AppSettings.getHotelsPriceOption(), this::setPriceFilter,
                    this::setPriceOption, this::resetPrice, price -> (currencyCode == null || currencyCode.isEmpty()) ? "" :
                    ((PriceFormatter) KoinJavaComponent.get(PriceFormatter.class)).formatPriceRoundedHalfUp(price, currencyCode)));
        } else {
            // Without a price filter the state is marked as not shown, not active and not enabled,
            // with every bound null. The price modes, current option and callbacks are still
            // passed so the state stays complete.
            priceViewModel.setValue(new HotelPriceFilterState(false, false, false, null, null, null, null, null,
                    values, counts, priceModesObservable, AppSettings.getHotelsPriceOption(), this::setPriceFilter,
                    this::setPriceOption, this::resetPrice, price -> (currencyCode == null || currencyCode.isEmpty()) ?
                    "" : ((PriceFormatter) KoinJavaComponent.get(PriceFormatter.class)).formatPriceRoundedHalfUp(price, currencyCode)));
        }
    }

    /**
     * Null data gives an empty reviews state.
     */
    private void onReviewsDataUpdated(HotelFilterData data) {
        if (data == null) {
            reviewsViewModel.setValue(new HotelReviewsFilterViewModel());
        } else {
            List<HotelReviewOptionViewModel> selectionItems = new ArrayList<>();
            // Each option gets its list index and whether it lies inside the selected range. The
            // index-0 check flags the first option. The value is copied to a local so the tap
            // lambda captures the value at build time.
            for (int i = 0; i < data.getRangedReviews().size(); i++) {
                OptionFilter option = data.getRangedReviews().get(i);
                String value = option.getValue();
                selectionItems.add(new HotelReviewOptionViewModel(option.getLabel(), option.isEnabled(), i,
                        data.getRangedReviewsHelper().isFilterInRange(option), i == 0, () -> setReviewFilter(value)));
            }
            // The section's visibility and active flags come from the ranged-reviews helper, and
            // its reset goes through resetReviews so the reset is tracked.
            reviewsViewModel.setValue(new HotelReviewsFilterViewModel(data.getRangedReviewsHelper().isVisible(), selectionItems,
                    data.getRangedReviewsHelper().isActive(), this::resetReviews));
        }
    }

    private void onSitesDataUpdated(HotelFilterData data) {
        if (data == null) {
            sitesViewModel.setValue(new FilterSectionHeader());
        } else {
            sitesViewModel.setValue(new FilterSectionHeader(null, getOptionFilterListCountText(data.getSitesHelper()),
                    data.getSitesHelper().isActive(), data.getSitesHelper().isVisible(), () -> updateFilter(currentData -> {
                trackVestigoFilterReset(FilterTracker.HotelsFilterType.PROVIDER);
                currentData.resetSites();
            })));
        }
    }

    /**
     * Null data gives an empty stars state.
     */
    private void onStarsDataUpdated(HotelFilterData data) {
        if (data == null) {
            starsViewModel.setValue(new HotelStarsFilterViewModel());
        } else {
            HotelSearchData state = search.getValue();
            // Stars count as permitted when there is no search state yet or when the search does
            // not prohibit them. The same flag is given to every option and to the section.
            boolean starsPermitted = (state == null || !state.isStarsProhibited());
            List<HotelStarOptionViewModel> selectionItems = new ArrayList<>();
            for (OptionFilter option : data.getRangedStars()) {
                String value = option.getValue();
                HotelStarOptionViewModel hotelStarOptionViewModel = new HotelStarOptionViewModel(option.getLabel(),
                        starsPermitted, option.isEnabled(), data.getRangedStarsHelper().isFilterInRange(option),
                        () -> setStarFilter(value));
                selectionItems.add(hotelStarOptionViewModel);
            }
            starsViewModel.setValue(new HotelStarsFilterViewModel(data.getRangedStarsHelper().isVisible(), selectionItems,
                    data.getRangedStarsHelper().isActive(), starsPermitted, this::resetStars));
        }
    }

    /**
     * Builds the saved-filters state from the search's active filters. Its toggle and reset
     * callbacks delegate to the search controller instead of changing the filter data.
     */
    private void onYourFiltersUpdated(HotelSearchData hotelSearchState2) {
        YourFiltersViewModel viewModel = new YourFiltersViewModel(hotelSearchState2.getActiveYourFilters(),
                this::toggleYourFilter, this::resetYourFilters);
        yourFiltersViewModel.setValue(viewModel);
    }

    /**
     * Each exposed reset records the typed reset event, then a named hotel event, then clears its
     * part of the filter through updateFilter so observers get the new data.
     */
    private void resetPrice() {
        trackVestigoFilterReset(FilterTracker.HotelsFilterType.PRICE);
        com.pelratra.android.tracking.FilterTracker.trackHotelEvent("exposed-price-reset-tapped");
        updateFilter(HotelFilterData::resetPrices);
    }

    private void resetReviews() {
        trackVestigoFilterReset(FilterTracker.HotelsFilterType.REVIEWS);
        com.pelratra.android.tracking.FilterTracker.trackHotelEvent("exposed-reviews-reset-tapped");
        updateFilter(HotelFilterData::resetReviews);
    }

    private void resetStars() {
        trackVestigoFilterReset(FilterTracker.HotelsFilterType.STARS);
        com.pelratra.android.tracking.FilterTracker.trackHotelEvent("exposed-stars-reset-tapped");
        updateFilter(HotelFilterData::resetStars);
    }

    /**
     * Passed to the price state as its range callback. The change runs through updateFilter, so
     * every section mediator sees the new filter data.
     */
    private void setPriceFilter(int selectedMinimum, int selectedMaximum) {
        updateFilter(data -> {
            data.getPrices().setSelectedMinimum(selectedMaximum);
            data.getPrices().setSelectedMaximum(selectedMinimum);
        });
    }

    /**
     * Maps the app's price mode to the tracker's mode: NIGHTLY_TAXES becomes per night plus taxes
     * and NIGHTLY_BASE becomes per night. Any other mode keeps the default of total plus taxes.
     * The mode must not be null, because switching on a null enum throws NullPointerException.
     */
    private void setPriceOption(HotelPriceMode hotelPriceMode) {
        HotelSearchData state = search.getValue();
        String searchId = state == null ? null : state.getSearchId();
        FilterTracker.HotelsPriceMode priceMode = FilterTracker.HotelsPriceMode.TOTAL_PLUS_TAXES;
        switch (hotelPriceMode) {
            case NIGHTLY_TAXES:
                priceMode = FilterTracker.HotelsPriceMode.PER_NIGHT_PLUS_TAXES;
                break;
            case NIGHTLY_BASE:
                priceMode = FilterTracker.HotelsPriceMode.PER_NIGHT;
                break;
        }
        vestigoFilterChangesTracker.trackHotelsPriceModeChange(searchId, priceMode);
        // The preference is stored before repoll is requested, and results are then fetched again
        // through the controller instead of by editing the filter data.
        PreferencesClient.getInstance().setHotelsPriceOption(hotelPriceMode);
        com.pelratra.android.tracking.analytics2.HotelSearchResultsTracker.onPriceOptionChange(hotelPriceMode);
        hotelSearchController.repoll();
    }

    /**
     * Records the tap, then marks the option whose value matches the tapped one as selected,
     * regardless of its disabled state.
     */
    private void setReviewFilter(String value) {
        com.pelratra.android.tracking.FilterTracker.trackHotelEvent("review-button-tapped");
        updateFilter(data -> {
            for (OptionFilter option : data.getRangedReviews()) {
                if (EqualityUtils.eq(option.getValue(), value)) {
                    option.setSelectedOverrideDisabled(true);
                } else {
                    option.setAllNoneOverrideDisabled(false);
                }
            }
        });
    }

    /**
     * Works like setReviewFilter, but on the ranged star options and with its own tap event.
     */
    private void setStarFilter(String value) {
        com.pelratra.android.tracking.FilterTracker.trackHotelEvent("star-button-tapped");
        updateFilter(data -> {
            for (OptionFilter option : data.getRangedStars()) {
                if (EqualityUtils.eq(option.getValue(), value)) {
                    option.setSelectedOverrideDisabled(true);
                } else {
                    option.setAllNoneOverrideDisabled(false);
                }
            }
        });
    }

    /**
     * Uses a null search id when no search state exists yet. The flag selects a RESET action when
     * true and an EXPAND action when false.
     */
    private void trackVestigoFilterExpandReset(FilterTracker.HotelsFilterType filterType, boolean isReset) {
        HotelSearchData state = search.getValue();
        String searchId = state == null ? null : state.getSearchId();
        vestigoFilterChangesTracker.trackHotelsExpandCollapseReset(searchId, filterType, isReset ?
                FilterTracker.ExpandCollapseAction.RESET : FilterTracker.ExpandCollapseAction.EXPAND);
    }

    private void trackVestigoFilterReset(FilterTracker.HotelsFilterType filterType) {
        trackVestigoFilterExpandReset(filterType, true);
    }

    /**
     * Returns null until the screen has stored a position.
     */
    public Integer getScrollY() {
        return scrollY;
    }

    LiveData<FilterSectionHeader> getAmbienceViewModel() {
        return ambienceViewModel;
    }

    LiveData<FilterSectionHeader> getAmenitiesViewModel() {
        return amenitiesViewModel;
    }

    LiveData<FilterSectionHeader> getCitiesViewModel() {
        return citiesViewModel;
    }

    /**
     * Exposes the inherited filterData. This is the source every section mediator registered in
     * the constructor.
     */
    LiveData<HotelFilterData> getFilterData() {
        return filterData;
    }

    /**
     * Records an EXPAND action for the given section through the same path as resets.
     */
    void trackFilterExpand(FilterTracker.HotelsFilterType filterType) {
        trackVestigoFilterExpandReset(filterType, false);
    }

    LiveData<FreebiesViewState> getFreebiesViewModel() {
        return freebiesViewModel;
    }

    LiveData<FilterSectionHeader> getLocationViewModel() {
        return locationViewModel;
    }

    LiveData<FilterSectionHeader> getMoreOptionsViewModel() {
        return moreOptionsViewModel;
    }

    LiveData<FilterSectionHeader> getNamesViewModel() {
        return namesViewModel;
    }

    LiveData<FilterSectionHeader> getNeighborhoodsViewModel() {
        return neighborhoodsViewModel;
    }

    LiveData<HotelPriceFilterState> getPriceViewModel() {
        return priceViewModel;
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData data) {
        // Any call throws, so the shared code must never route a per-filter reset to this view
        // model.
        throw new IllegalStateException("The navigation view model has no individual filter");
    }

    LiveData<HotelReviewsFilterViewModel> getReviewsViewModel() {
        return reviewsViewModel;
    }

    public void setScrollY(Integer scrollY) {
        this.scrollY = scrollY;
    }

    LiveData<FilterSectionHeader> getSitesViewModel() {
        return sitesViewModel;
    }

    LiveData<HotelStarsFilterViewModel> getStarsViewModel() {
        return starsViewModel;
    }

    LiveData<YourFiltersViewModel> getYourFiltersViewModel() {
        return yourFiltersViewModel;
    }

    /**
     * Always false, so no individual reset control is offered for the screen as a whole.
     */
    @Override
    public boolean isIndividualResetVisible(HotelFilterData data) {
        return false;
    }

    /**
     * Always true, whatever the filter data.
     */
    @Override
    protected boolean isVisible(HotelFilterData filterData) {
        return true;
    }

    /**
     * Passed as the toggle callback of the saved-filters state. It only forwards the id to the
     * search controller and returns null.
     */
    public Unit toggleYourFilter(String id) {
        hotelSearchController.toggleYourFilter(id);
        return null;
    }

    /**
     * Passed as the reset callback of the saved-filters state. It clears the saved filters through
     * the search controller and returns null.
     */
    public Unit resetYourFilters() {
        hotelSearchController.resetYourFilters();
        return null;
    }
}
