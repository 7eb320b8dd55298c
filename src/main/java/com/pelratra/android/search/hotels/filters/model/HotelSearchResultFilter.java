/*
 * Decides whether a hotel search result passes the current filter settings, or the default ones,
 * by checking each filter in HotelFilterData against the matching bucket of the result. One shared
 * instance serves both checks. Each public method rejects non-hotel filter data and null results
 * before the private shows method runs the chain of checks. All filters must pass, except that the
 * name filter and the no-photos and no-price filters are folded into a single combined condition.
 * Any exception thrown during the checks counts as a pass.
 */
package com.pelratra.android.search.hotels.filters.model;

import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterBaseline;
import com.pelratra.android.search.filters.model.FilterVisibility;
import com.pelratra.android.search.filters.model.NameFilter;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.search.filters.model.StreamingFilterData;
import com.pelratra.android.search.hotels.model.HotelSearchResult;

public final class HotelSearchResultFilter implements FilterVisibility<HotelSearchResult> {

    /**
     * Created on the first getInstance call. The class keeps no other state.
     */
    private static HotelSearchResultFilter instance;

    private HotelSearchResultFilter() {}

    public static HotelSearchResultFilter getInstance() {
        if (instance == null) {
            instance = new HotelSearchResultFilter();
        }
        return instance;
    }

    /**
     * Checks against the CURRENT baseline. Returns false for non-hotel filter data or a null
     * result.
     */
    @Override
    public boolean shows(StreamingFilterData filterData, HotelSearchResult element) {
        if (!(filterData instanceof HotelFilterData)) {
            return false;
        }
        if (element == null) {
            return false;
        }
        return shows((HotelFilterData) filterData, element, FilterBaseline.CURRENT);
    }

    /**
     * Runs the same checks against the DEFAULT baseline, with the same false results for non-hotel
     * data or a null result.
     */
    @Override
    public boolean showsByDefault(StreamingFilterData filterData, HotelSearchResult element) {
        if (!(filterData instanceof HotelFilterData)) {
            return false;
        }
        if (element == null) {
            return false;
        }
        return shows((HotelFilterData) filterData, element, FilterBaseline.DEFAULT);
    }

    /**
     * Starts from true and ANDs in each check in turn. Because && short-circuits, once a check
     * fails the later filter methods are not called.
     */
    private boolean shows(HotelFilterData filterData, HotelSearchResult element, FilterBaseline baseline) {
        boolean shows = true;
        HotelFilterDataSettings settings = filterData.getSettings();
        try {
            // names is a special case
            boolean namesFilterShown = NameFilter.shows(filterData.getNames().getNames(), idType -> {
                // Maps each id type the name filter asks for to the result's matching id. Any
                // other type yields null.
                switch (idType) {
                    case HOTEL:
                        return element.getHotelId();
                    case BRAND:
                        return element.getBrandId();
                    case BRAND_GROUP:
                        return element.getBrandGroupId();
                }
                return null;
            }, baseline);
            boolean noPhotosFilterShown = CategoryFilter.shows(filterData.getNoPhotos(), element.getFilterBuckets().getNoPhotos(), baseline);
            boolean noPriceFilterShown = CategoryFilter.shows(filterData.getNoPrice(), element.getFilterBuckets().getNoPrice(), baseline);
            // Hide mode here means no name is selected under the given baseline.
            boolean namesHideModeSelected = NameFilter.hasNoNameSelected(filterData.getNames().getNames(), baseline);
            // && binds before ||. With no name selected, the no-photos and no-price checks decide.
            // With a name selected, only the name match decides and those two checks are ignored.
            // For example, a selected hotel whose id matches passes even if the no-photos check
            // fails.
            boolean namesFilterSatisfied = namesHideModeSelected && noPhotosFilterShown && noPriceFilterShown || !namesHideModeSelected && namesFilterShown;

            shows = shows && OptionFilter.shows(filterData.getRangedStars(), element.getFilterBuckets().getRangedStars(), settings.getRangedReviews().getType(), baseline);
            shows = shows && RangeFilter.shows(filterData.getPrices(), element.getFilterBuckets().getPrice(), baseline);
            shows = shows && OptionFilter.shows(filterData.getAmenities(), element.getFilterBuckets().getAmenities(), settings.getAmenities().getType(), baseline);
            shows = shows && OptionFilter.shows(filterData.getRangedReviews(), element.getFilterBuckets().getRangedReviews(), settings.getRangedReviews().getType(), baseline);
            shows = shows && OptionFilter.shows(filterData.getAmbience(), element.getFilterBuckets().getAmbience(), settings.getAmbience().getType(), baseline);
            shows = shows && OptionFilter.shows(filterData.getPropertyTypes(), element.getFilterBuckets().getPropertyTypes(), settings.getPropertyTypes().getType(), baseline);
            shows = shows && OptionFilter.shows(filterData.getSites(), element.getFilterBuckets().getSites(), settings.getSites().getType(), baseline);
            shows = shows && CategoryFilter.shows(filterData.getBreakfast(), element.getFilterBuckets().getBreakfast(), baseline);
            shows = shows && CategoryFilter.shows(filterData.getInternet(), element.getFilterBuckets().getInternet(), baseline);
            shows = shows && CategoryFilter.shows(filterData.getFreeCancel(), element.getFilterBuckets().getFreeCancel(), baseline);
            shows = shows && CategoryFilter.shows(filterData.getParking(), element.getFilterBuckets().getParking(), baseline);
            shows = shows && CategoryFilter.shows(filterData.getShuttle(), element.getFilterBuckets().getShuttle(), baseline);
            shows = shows && CategoryFilter.shows(filterData.getDealsOnly(), element.getFilterBuckets().getDealsOnly(), baseline);
            // Neighborhood and city settings may be null, in which case a null type is passed. The
            // combined name condition is ANDed in here.
            shows = shows && OptionFilter.shows(filterData.getNeighborhoods(), element.getFilterBuckets().getNeighborhoods(), settings.getNeighborhoods() != null ? settings.getNeighborhoods().getType() : null, baseline) && namesFilterSatisfied;
            shows = shows && CategoryFilter.shows(filterData.getOnlyHotelsInCity(), element.getFilterBuckets().getCityOnly(), baseline);
            shows = shows && RangeFilter.shows(filterData.getLocation(), element.getFilterBuckets().getDistance(), baseline);
            shows = shows && OptionFilter.shows(filterData.getCities(), element.getFilterBuckets().getCities(), settings.getCities() != null ? settings.getCities().getType() : null, baseline);
        } catch (Exception e) {
            // Any failure, such as a null bucket, is sent to the logger's crash report, and the
            // result is shown rather than hidden.
            KayakLogger.crashlytics(e);
            shows = true;
        }

        return shows;
    }

}
