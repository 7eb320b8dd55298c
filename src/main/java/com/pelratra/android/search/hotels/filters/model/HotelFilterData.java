/*
 * Holds the full set of hotel search filters as read from JSON or a Parcel, applies user
 * selections to them, and reports what changed or is active. A batch of FilterSelection objects
 * enters through apply, which dispatches on each selection's filter name to the matching option
 * list, range, category, location or names filter and changes it in place.
 * generateFilterSelectionsFrom and isStateChangedFrom compare another instance against this one
 * field by field, while mergeFrom and transferFrom copy state across from another instance.
 * Summary helpers are built lazily and cached in transient fields; merge, transfer and the reset
 * methods set them back to null so the next getter rebuilds them from current state. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.pelratra.android.search.hotels.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.NameFilter;
import com.pelratra.android.search.filters.model.NamesFilter;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.search.filters.model.RangeSelectionSummary;
import com.pelratra.android.search.filters.model.FilterSummary;
import com.pelratra.android.search.filters.model.StreamingFilterData;
import com.pelratra.android.search.filters.model.filterselection.FilterAction;
import com.pelratra.android.search.filters.model.filterselection.FilterSelection;
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionPrototype;
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionPoint;
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionSource;
import com.pelratra.android.search.hotels.filters.model.filterstate.FilterUnits;
import com.pelratra.android.search.hotels.filters.model.filterstate.HotelFilterState;
import com.pelratra.android.search.hotels.filters.model.filterstate.LocationSelection;
import com.pelratra.android.search.hotels.model.HotelParcelCreators;
import com.pelratra.android.smarty.model.SmartyResultDeserializer;

import java.util.ArrayList;
import java.util.List;

/**
 * The string constants serve two purposes: they are the JSON keys on the fields below, and they
 * are the filter names that apply, isFilterSelectionSelected and generateFilterSelectionsFrom
 * switch on. Renaming one changes both the wire format and the dispatch.
 */
public class HotelFilterData extends StreamingFilterData {

    private static final String FILTER_NAME_BOOKING_SITE = "sites";
    private static final String FILTER_NAME_AMENITY = "amenities";

    private static final String FILTER_NAME_PROPERTY_TYPE = "type";
    private static final String FILTER_NAME_PROPERTY_WITHOUT_PRICE = "noPrice";
    private static final String FILTER_NAME_PROPERTY_WITHOUT_PHOTO = "noPhotos";
    private static final String FILTER_NAME_PROPERTY_IN_MAIN_CITY = "cityOnly";
    private static final String FILTER_NAME_PROPERTY_NAME_OR_BRAND = "brands";
    private static final String FILTER_NAME_REVIEW_SCORE = "rangedReviews";
    private static final String FILTER_NAME_PRICE = "prices";
    private static final String FILTER_NAME_NUMBER_OF_STARS = "rangedStars";
    /**
     * This is the filter name for location selections only; the location field itself is read from
     * the JSON key "distances", so the two names differ.
     */
    private static final String FILTER_NAME_LOCATION = "distance";
    private static final String FILTER_NAME_NEIGHBORHOOD = "neighborhoods";
    private static final String FILTER_NAME_CITY = "cities";

    private static final String FILTER_NAME_GOOD_DEAL = "dealsOnly";

    private static final String FILTER_NAME_AMBIANCE = "ambiance";

    private static final String FILTER_NAME_FREEBIES_BREAKFAST = "breakfast";
    private static final String FILTER_NAME_FREEBIES_INTERNET = "internet";
    private static final String FILTER_NAME_FREEBIES_CANCELLATION = "freeCancel";
    private static final String FILTER_NAME_FREEBIES_PARKING = "parking";
    private static final String FILTER_NAME_FREEBIES_SHUTTLE = "shuttle";

    /**
     * Stars and reviews are summarized with RangeSelectionSummary helpers, while the other option
     * lists use FilterSummary.
     */
    @SerializedName(FILTER_NAME_NUMBER_OF_STARS)
    private final List<OptionFilter> rangedStars;

    @SerializedName(FILTER_NAME_PRICE)
    private final PriceRangeFilter prices;

    @SerializedName(FILTER_NAME_AMENITY)
    private final List<OptionFilter> amenities;

    @SerializedName(FILTER_NAME_REVIEW_SCORE)
    private final List<OptionFilter> rangedReviews;

    @SerializedName(FILTER_NAME_AMBIANCE)
    private final List<OptionFilter> ambience;

    @SerializedName(FILTER_NAME_PROPERTY_TYPE)
    private final List<OptionFilter> propertyTypes;

    @SerializedName(FILTER_NAME_BOOKING_SITE)
    private final List<OptionFilter> sites;

    /**
     * The five freebies, breakfast through shuttle, are treated as one group by getFreebiesHelper
     * and resetFreebies.
     */
    @SerializedName(FILTER_NAME_FREEBIES_BREAKFAST)
    private final CategoryFilter breakfast;

    @SerializedName(FILTER_NAME_FREEBIES_INTERNET)
    private final CategoryFilter internet;

    @SerializedName(FILTER_NAME_FREEBIES_CANCELLATION)
    private final CategoryFilter freeCancel;

    @SerializedName(FILTER_NAME_FREEBIES_PARKING)
    private final CategoryFilter parking;

    @SerializedName(FILTER_NAME_FREEBIES_SHUTTLE)
    private final CategoryFilter shuttle;

    /**
     * noPrice, dealsOnly and noPhotos form the more-options group used by getMoreOptionsHelper and
     * resetMisc.
     */
    @SerializedName(FILTER_NAME_PROPERTY_WITHOUT_PRICE)
    private final CategoryFilter noPrice;

    @SerializedName(FILTER_NAME_GOOD_DEAL)
    private final CategoryFilter dealsOnly;

    @SerializedName(FILTER_NAME_PROPERTY_WITHOUT_PHOTO)
    private final CategoryFilter noPhotos;

    @SerializedName(FILTER_NAME_NEIGHBORHOOD)
    private final List<OptionFilter> neighborhoods;

    /**
     * Filled only by deserialization or a parcel. The public constructor sets it to null, and here
     * it is read only by getSettings and writeToParcel.
     */
    @SerializedName(value = "settings")
    private final HotelFilterDataSettings settings;

    /**
     * If either this instance or the compared one has null ctids, name filters are left out of
     * both isStateChangedFrom and generateFilterSelectionsFrom.
     */
    @SerializedName("ctids")
    private final List<String> ctids;

    @SerializedName(FILTER_NAME_PROPERTY_NAME_OR_BRAND)
    private final List<NameFilter> names;

    /**
     * Stored under the key "cityOnly" and grouped with location, not with the other flags, by
     * getLocationHelper and resetLocation.
     */
    @SerializedName(FILTER_NAME_PROPERTY_IN_MAIN_CITY)
    private final CategoryFilter onlyHotelsInCity;

    /**
     * Holds a selected point plus a selected minimum and maximum that are indices into
     * getValues(), not raw distances.
     */
    @SerializedName("distances")
    private final HotelLocationFilter location;

    @SerializedName(FILTER_NAME_CITY)
    private final List<OptionFilter> cities;

    /**
     * Working set of name and brand selections, built from names. apply, mergeFrom, the reset
     * methods and the parcel code all go through it, and it carries no JSON key annotation.
     */
    private final NamesFilter namesFilter;

    /**
     * Cached summaries are created on first access by their getters and are transient, so they are
     * not serialized. Prices have no helper and are checked directly wherever needed.
     */
    private transient FilterSummary amenitiesHelper;
    private transient FilterSummary ambienceHelper;
    private transient FilterSummary propertyTypesHelper;
    private transient FilterSummary neighborhoodsHelper;
    private transient RangeSelectionSummary rangedStarsHelper;
    private transient RangeSelectionSummary rangedReviewsHelper;
    private transient FilterSummary sitesHelper;
    private transient FilterSummary citiesHelper;
    private transient LocationCategoryState locationHelper;
    private transient CategoryTripleState moreOptionsHelper;
    private transient CategoryFiltersState freebiesHelper;
    private transient NamesFilterState namesHelper;

    /**
     * Stores each argument reference as given. settings starts null, and namesFilter is
     * constructed from the names argument.
     */
    public HotelFilterData(List<OptionFilter> rangedStars, PriceRangeFilter prices, List<OptionFilter> amenities, List<OptionFilter> rangedReviews, List<OptionFilter> ambience, List<OptionFilter> propertyTypes, List<OptionFilter> sites, CategoryFilter breakfast, CategoryFilter internet, CategoryFilter freeCancel, CategoryFilter parking, CategoryFilter shuttle, CategoryFilter noPrice, CategoryFilter dealsOnly, CategoryFilter noPhotos, List<OptionFilter> neighborhoods, List<String> ctids, List<NameFilter> names, CategoryFilter onlyHotelsInCity, HotelLocationFilter location, List<OptionFilter> cities) {
        this.rangedStars = rangedStars;
        this.prices = prices;
        this.amenities = amenities;
        this.rangedReviews = rangedReviews;
        this.ambience = ambience;
        this.propertyTypes = propertyTypes;
        this.sites = sites;
        this.breakfast = breakfast;
        this.internet = internet;
        this.freeCancel = freeCancel;
        this.parking = parking;
        this.shuttle = shuttle;
        this.noPrice = noPrice;
        this.dealsOnly = dealsOnly;
        this.noPhotos = noPhotos;
        this.neighborhoods = neighborhoods;
        this.settings = null;
        this.ctids = ctids;
        this.names = names;
        this.onlyHotelsInCity = onlyHotelsInCity;
        this.location = location;
        this.cities = cities;
        this.namesFilter = new NamesFilter(names);
    }

    /**
     * Leaves every filter null except names, which starts as an empty list so namesFilter is never
     * constructed from null. Getters on an instance made this way return null until the fields are
     * filled afterwards.
     */
    private HotelFilterData() {
        this.rangedStars = null;
        this.prices = null;
        this.amenities = null;
        this.rangedReviews = null;
        this.ambience = null;
        this.propertyTypes = null;
        this.sites = null;
        this.breakfast = null;
        this.internet = null;
        this.freeCancel = null;
        this.parking = null;
        this.shuttle = null;
        this.noPrice = null;
        this.dealsOnly = null;
        this.noPhotos = null;
        this.neighborhoods = null;
        this.settings = null;
        this.ctids = null;
        this.names = new ArrayList<>();
        this.onlyHotelsInCity = null;
        this.location = null;
        this.cities = null;
        this.namesFilter = new NamesFilter(names);
    }

    /**
     * Applies a batch of selections that share one isSelected and one isReset value, routing each
     * by filter name; names not listed in the switch are ignored. Category filters take only the
     * two flags and never read the selection's value. The names case ignores isSelected and treats
     * every call that is not a reset as an add.
     */
    public void apply(List<FilterSelection> filterSelections, boolean isSelected, boolean isReset, String historyName) {
        // Each flag is true only for the first price or location selection in the batch and false
        // for every later one. For location this means the reset in
        // applySelectionToHotelLocationFilter runs once, so a minimum and a maximum arriving in
        // the same batch are both kept.
        boolean clearPriceRange = true;
        boolean clearDistanceRanges = true;
        for (FilterSelection filterSelection : filterSelections) {
            switch (filterSelection.getFilterName()) {
                case FILTER_NAME_NUMBER_OF_STARS:
                    applySelectionToRangedOptionFilterList(filterSelection, isSelected, isReset, rangedStars);
                    break;
                case FILTER_NAME_REVIEW_SCORE:
                    applySelectionToRangedOptionFilterList(filterSelection, isSelected, isReset, rangedReviews);
                    break;
                case FILTER_NAME_PRICE:
                    applySelectionToRangeFilter(filterSelection, isSelected, isReset, prices, clearPriceRange);
                    clearPriceRange = false;
                    break;
                case FILTER_NAME_LOCATION:
                    // The reset flag here is isReset. Unless the call is a reset, the selection's
                    // point or range is applied.
                    applySelectionToHotelLocationFilter(filterSelection, isSelected, isReset, location, clearDistanceRanges);
                    clearDistanceRanges = false;
                    break;
                case FILTER_NAME_PROPERTY_NAME_OR_BRAND:
                    // historyName becomes the searched name stored in the new NameFilter.
                    applySelectionToNamesFilterList(filterSelection, isReset, historyName);
                    break;
                case FILTER_NAME_AMENITY:
                    applySelectionToOptionFilterList(filterSelection, isSelected, isReset, amenities);
                    break;
                case FILTER_NAME_BOOKING_SITE:
                    applySelectionToOptionFilterList(filterSelection, isSelected, isReset, sites);
                    break;
                case FILTER_NAME_AMBIANCE:
                    applySelectionToOptionFilterList(filterSelection, isSelected, isReset, ambience);
                    break;
                case FILTER_NAME_PROPERTY_TYPE:
                    applySelectionToOptionFilterList(filterSelection, isSelected, isReset, propertyTypes);
                    break;
                case FILTER_NAME_NEIGHBORHOOD:
                    applySelectionToOptionFilterList(filterSelection, isSelected, isReset, neighborhoods);
                    break;
                case FILTER_NAME_CITY:
                    applySelectionToOptionFilterList(filterSelection, isSelected, isReset, cities);
                    break;
                case FILTER_NAME_PROPERTY_IN_MAIN_CITY:
                    applySelectionToCategoryFilter(isSelected, isReset, onlyHotelsInCity);
                    break;
                case FILTER_NAME_FREEBIES_BREAKFAST:
                    applySelectionToCategoryFilter(isSelected, isReset, breakfast);
                    break;
                case FILTER_NAME_FREEBIES_CANCELLATION:
                    applySelectionToCategoryFilter(isSelected, isReset, freeCancel);
                    break;
                case FILTER_NAME_FREEBIES_PARKING:
                    applySelectionToCategoryFilter(isSelected, isReset, parking);
                    break;
                case FILTER_NAME_FREEBIES_SHUTTLE:
                    applySelectionToCategoryFilter(isSelected, isReset, shuttle);
                    break;
                case FILTER_NAME_FREEBIES_INTERNET:
                    applySelectionToCategoryFilter(isSelected, isReset, internet);
                    break;
                case FILTER_NAME_PROPERTY_WITHOUT_PRICE:
                    applySelectionToCategoryFilter(isSelected, isReset, noPrice);
                    break;
                case FILTER_NAME_GOOD_DEAL:
                    applySelectionToCategoryFilter(isSelected, isReset, dealsOnly);
                    break;
                case FILTER_NAME_PROPERTY_WITHOUT_PHOTO:
                    applySelectionToCategoryFilter(isSelected, isReset, noPhotos);
                    break;
            }
        }
    }

    /**
     * Adds or removes one hotel, brand or brand-group entry, ignoring a null value. The type
     * defaults to HOTEL and is decided by prefix: the brand-group key plus a hyphen is tested
     * first, then the brand key plus a hyphen.
     */
    private void applySelectionToNamesFilterList(FilterSelection filterSelection, boolean isReset, String searchedName) {
        String selectedValue = filterSelection.getSelectedValue();
        if (selectedValue == null) {
            return;
        }
        NameFilter.NameFilterType type = NameFilter.NameFilterType.HOTEL;
        String brandGroupKey = SmartyResultDeserializer.LocationType.HOTEL_BRAND_GROUP.getLocationTypeApiKey() + "-";
        String brandKey = SmartyResultDeserializer.LocationType.HOTEL_BRAND.getLocationTypeApiKey() + "-";
        // Group is tested before brand, so a value matching both prefixes is typed BRAND_GROUP.
        if (filterSelection.getSelectedValue() != null && filterSelection.getSelectedValue().startsWith(brandGroupKey)) {
            type = NameFilter.NameFilterType.BRAND_GROUP;
        } else if (filterSelection.getSelectedValue() != null && filterSelection.getSelectedValue().startsWith(brandKey)) {
            type = NameFilter.NameFilterType.BRAND;
        }
        NameFilter nameFilter = new NameFilter(searchedName, selectedValue, type);
        // A reset removes the entry. Otherwise the entry is added only when not already present,
        // so repeating a selection never creates a duplicate; what counts as present is decided by
        // NameFilter's equality.
        if (isReset) {
            namesFilter.removeName(nameFilter);
        } else if (!namesFilter.getNames().contains(nameFilter)) {
            namesFilter.addName(nameFilter);
        }
    }

    /**
     * Handles both a picked point (FILTER_SELECTED) and a change to the distance range's minimum
     * or maximum. success carries the caller's isSelected; when it is false, the affected part
     * returns to its default. isClear is true only for the first location selection of a batch.
     */
    private void applySelectionToHotelLocationFilter(FilterSelection filterSelection, boolean success, boolean isReset, HotelLocationFilter hotelLocationFilter, boolean isClear) {
        // A reset, or the first location selection of a batch, starts from a reset filter. A reset
        // then stops here without applying the selection.
        if (isReset || isClear) {
            hotelLocationFilter.reset();
        }
        if (isReset) {
            return;
        }
        FilterAction filterAction = filterSelection.getAction();
        if (filterAction == FilterAction.FILTER_SELECTED) {
            if (success) {
                FilterSelectionPoint point = filterSelection.getPoint();
                if (point != null) {
                    // A null point sets no location and leaves the filter as it was after any
                    // reset above.
                    hotelLocationFilter.setSelectedLocation(point.getName(), point.getLatitude(), point.getLongitude());
                }
            } else {
                // Deselecting a point resets the whole location filter, not just the point.
                hotelLocationFilter.reset();
            }
        } else if (filterSelection.getAction() == FilterAction.MAXIMUM_CHANGED_IN_RANGE
                || filterSelection.getAction() == FilterAction.MINIMUM_CHANGED_IN_RANGE) {
            // values holds the available distance stops, and the selected minimum and maximum are
            // indices into this array.
            final int[] values = hotelLocationFilter.getValues();
            final int selectedValue;
            // A missing or non-integer value makes parseInt throw, and the selection is dropped.
            // If isClear was true, the reset above has already happened by this point.
            try {
                selectedValue = Integer.parseInt(filterSelection.getSelectedValue());
            } catch (Exception exception) {
                return;
            }
            // The first range selection of a batch starts from the default bounds, so the end it
            // does not touch stays at its default.
            if (isClear) {
                hotelLocationFilter.setSelectedMinimum(hotelLocationFilter.getDefaultMinimum());
                hotelLocationFilter.setSelectedMaximum(hotelLocationFilter.getDefaultMaximum());
            }
            if (filterAction == FilterAction.MAXIMUM_CHANGED_IN_RANGE) {
                if (success) {
                    // Scans from the top for the highest stop below the requested distance and
                    // selects the stop just after it, or that stop itself if it is the last one.
                    // With values {1, 2, 5, 10} and 6, index 2 (value 5) is found, so the maximum
                    // becomes index 3 (value 10). With 20, index 3 is found and kept. With 1, no
                    // stop is below, so the maximum is left unchanged.
                    for (int i = values.length - 1; i >= 0; i--) {
                        int value = values[i];
                        if (value < selectedValue) {
                            hotelLocationFilter.setSelectedMaximum(i == values.length - 1 ? i : i + 1);
                            break;
                        }
                    }
                } else {
                    hotelLocationFilter.setSelectedMaximum(hotelLocationFilter.getDefaultMaximum());
                }
            } else {
                if (success) {
                    // Scans from the bottom for the first stop above the requested distance and
                    // selects the stop just before it, or index 0 if the first stop already
                    // exceeds it. With values {1, 2, 5, 10} and 3, index 2 (value 5) is found, so
                    // the minimum becomes index 1 (value 2). With 0, index 0 is chosen. With 10 or
                    // more, no stop is above, so the minimum is unchanged.
                    for (int i = 0; i < values.length; i++) {
                        int value = values[i];
                        if (value > selectedValue) {
                            hotelLocationFilter.setSelectedMinimum(i == 0 ? i : i - 1);
                            break;
                        }
                    }
                } else {
                    hotelLocationFilter.setSelectedMinimum(hotelLocationFilter.getDefaultMinimum());
                }
            }
        }
    }

    /**
     * Describes as FilterSelection objects how this instance differs from hotelFilterData; every
     * static helper receives the argument before this instance. Each category filter yields at
     * most one prototype, and a null result adds nothing. Price, location, names and the option
     * lists can each yield several. Every prototype is then wrapped with the same searchedName and
     * searchAction.
     */
    public List<FilterSelection> generateFilterSelectionsFrom(HotelFilterData hotelFilterData, String searchedName, FilterSelectionSource searchAction) {
        List<FilterSelectionPrototype> selectionChanges = new ArrayList<>();

        FilterSelectionPrototype filterSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_FREEBIES_BREAKFAST, null, hotelFilterData.breakfast, this.breakfast);
        if (filterSelection != null) {
            selectionChanges.add(filterSelection);
        }

        filterSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_FREEBIES_INTERNET, null, hotelFilterData.internet, this.internet);
        if (filterSelection != null) {
            selectionChanges.add(filterSelection);
        }

        filterSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_FREEBIES_CANCELLATION, null, hotelFilterData.freeCancel, this.freeCancel);
        if (filterSelection != null) {
            selectionChanges.add(filterSelection);
        }

        filterSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_FREEBIES_PARKING, null, hotelFilterData.parking, this.parking);
        if (filterSelection != null) {
            selectionChanges.add(filterSelection);
        }

        filterSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_FREEBIES_SHUTTLE, null, hotelFilterData.shuttle, this.shuttle);
        if (filterSelection != null) {
            selectionChanges.add(filterSelection);
        }

        filterSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_PROPERTY_WITHOUT_PRICE, null, hotelFilterData.noPrice, this.noPrice);
        if (filterSelection != null) {
            selectionChanges.add(filterSelection);
        }

        filterSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_GOOD_DEAL, null, hotelFilterData.dealsOnly, this.dealsOnly);
        if (filterSelection != null) {
            selectionChanges.add(filterSelection);
        }

        filterSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_PROPERTY_WITHOUT_PHOTO, null, hotelFilterData.noPhotos, this.noPhotos);
        if (filterSelection != null) {
            selectionChanges.add(filterSelection);
        }

        filterSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_PROPERTY_IN_MAIN_CITY, null, hotelFilterData.onlyHotelsInCity, this.onlyHotelsInCity);
        if (filterSelection != null) {
            selectionChanges.add(filterSelection);
        }

        // Price goes through the generic RangeFilter helper even though the field is a
        // PriceRangeFilter. Location has its own helper and takes no extra argument.
        selectionChanges.addAll(RangeFilter.generateFilterSelections(FILTER_NAME_PRICE, null, hotelFilterData.prices, this.prices));
        selectionChanges.addAll(HotelLocationFilter.generateFilterSelections(FILTER_NAME_LOCATION, hotelFilterData.location, this.location));

        // Name changes are reported only when both instances have ctids, matching the same gate in
        // isStateChangedFrom.
        if (ctids != null && hotelFilterData.ctids != null) {
            selectionChanges.addAll(NamesFilter.generateFilterSelections(FILTER_NAME_PROPERTY_NAME_OR_BRAND, hotelFilterData.namesFilter, this.namesFilter));
        }

        selectionChanges.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_NUMBER_OF_STARS, null, hotelFilterData.rangedStars, this.rangedStars));
        selectionChanges.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_AMENITY, null, hotelFilterData.amenities, this.amenities));
        selectionChanges.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_REVIEW_SCORE, null, hotelFilterData.rangedReviews, this.rangedReviews));
        selectionChanges.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_AMBIANCE, null, hotelFilterData.ambience, this.ambience));
        selectionChanges.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_PROPERTY_TYPE, null, hotelFilterData.propertyTypes, this.propertyTypes));
        selectionChanges.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_BOOKING_SITE, null, hotelFilterData.sites, this.sites));
        selectionChanges.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_NEIGHBORHOOD, null, hotelFilterData.neighborhoods, this.neighborhoods));
        selectionChanges.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_CITY, null, hotelFilterData.cities, this.cities));

        // Output order follows the calls above: category flags, then price, location and names,
        // then the option lists.
        List<FilterSelection> result = new ArrayList<>(selectionChanges.size());
        for (FilterSelectionPrototype selectionChange : selectionChanges) {
            result.add(new FilterSelection(searchedName, searchAction, selectionChange));
        }
        return result;
    }

    /**
     * Only the location filter and the unit flag feed the resulting state; no other filter is
     * read.
     */
    public HotelFilterState generateFilterState(boolean isImperialUnit) {
        LocationSelection locationSelected = LocationSelection.fromFilter(this.location);
        FilterUnits filterUnits = new FilterUnits(isImperialUnit);
        return new HotelFilterState(locationSelected, filterUnits);
    }

    /**
     * Counts filter groups, not individual choices. The five freebies count as one, the three
     * more-option flags count as one, and location together with the main-city flag counts as one,
     * so the result ranges from 0 to 13. Each helper getter builds its summary on first use.
     */
    public int getActiveFiltersCount() {
        int count = 0;

        if (getRangedStarsHelper().isActive()) {
            count++;
        }
        if (getRangedReviewsHelper().isActive()) {
            count++;
        }
        // Prices have no cached helper, so their active state is read from the filter itself.
        if (RangeFilter.isActive(prices)) {
            count++;
        }
        if (getNamesHelper().isActive()) {
            count++;
        }
        if (getAmenitiesHelper().isActive()) {
            count++;
        }
        if (getAmbienceHelper().isActive()) {
            count++;
        }
        if (getNeighborhoodsHelper().isActive()) {
            count++;
        }
        if (getCitiesHelper().isActive()) {
            count++;
        }
        if (getPropertyTypesHelper().isActive()) {
            count++;
        }
        if (getSitesHelper().isActive()) {
            count++;
        }
        if (getMoreOptionsHelper().isActive()) {
            count++;
        }
        if (getLocationHelper().isActive()) {
            count++;
        }
        if (getFreebiesHelper().isActive()) {
            count++;
        }
        return count;
    }

    public List<OptionFilter> getAmbience() {
        return ambience;
    }

    /**
     * Built once and reused until mergeFrom, transferFrom, reset or resetAmbience sets the field
     * back to null.
     */
    public FilterSummary getAmbienceHelper() {
        if (ambienceHelper == null) {
            ambienceHelper = new FilterSummary(ambience);
        }
        return ambienceHelper;
    }

    public List<OptionFilter> getAmenities() {
        return amenities;
    }

    public FilterSummary getAmenitiesHelper() {
        if (amenitiesHelper == null) {
            amenitiesHelper = new FilterSummary(amenities);
        }
        return amenitiesHelper;
    }

    public CategoryFilter getBreakfast() {
        return breakfast;
    }

    public List<OptionFilter> getCities() {
        return cities;
    }

    public FilterSummary getCitiesHelper() {
        if (citiesHelper == null) {
            citiesHelper = new FilterSummary(cities);
        }
        return citiesHelper;
    }

    public List<String> getCtids() {
        return ctids;
    }

    public CategoryFilter getDealsOnly() {
        return dealsOnly;
    }

    public CategoryFilter getFreeCancel() {
        return freeCancel;
    }

    /**
     * A single helper summarizes all five freebie category filters, which is why
     * getActiveFiltersCount counts them as one.
     */
    public CategoryFiltersState getFreebiesHelper() {
        if (freebiesHelper == null) {
            freebiesHelper = new CategoryFiltersState(breakfast, freeCancel, internet, parking, shuttle);
        }
        return freebiesHelper;
    }

    public CategoryFilter getInternet() {
        return internet;
    }

    public HotelLocationFilter getLocation() {
        return location;
    }

    /**
     * Combines the distance filter with the main-city flag; resetLocation clears both and drops
     * this helper.
     */
    public LocationCategoryState getLocationHelper() {
        if (locationHelper == null) {
            locationHelper = new LocationCategoryState(location, onlyHotelsInCity);
        }
        return locationHelper;
    }

    /**
     * Summarizes noPrice, dealsOnly and noPhotos together; resetMisc clears them and drops this
     * helper.
     */
    public CategoryTripleState getMoreOptionsHelper() {
        if (moreOptionsHelper == null) {
            moreOptionsHelper = new CategoryTripleState(noPrice, dealsOnly, noPhotos);
        }
        return moreOptionsHelper;
    }

    /**
     * Returns namesFilter, the working set, rather than the raw names list it was built from.
     */
    public NamesFilter getNames() {
        return namesFilter;
    }

    /**
     * Depends on ctids as well as namesFilter, so a change to either requires a fresh helper.
     */
    public NamesFilterState getNamesHelper() {
        if (namesHelper == null) {
            namesHelper = new NamesFilterState(ctids, namesFilter);
        }
        return namesHelper;
    }

    public List<OptionFilter> getNeighborhoods() {
        return neighborhoods;
    }

    public FilterSummary getNeighborhoodsHelper() {
        if (neighborhoodsHelper == null) {
            neighborhoodsHelper = new FilterSummary(neighborhoods);
        }
        return neighborhoodsHelper;
    }

    public CategoryFilter getNoPhotos() {
        return noPhotos;
    }

    public CategoryFilter getNoPrice() {
        return noPrice;
    }

    public CategoryFilter getOnlyHotelsInCity() {
        return onlyHotelsInCity;
    }

    public CategoryFilter getParking() {
        return parking;
    }

    public PriceRangeFilter getPrices() {
        return prices;
    }

    public List<OptionFilter> getPropertyTypes() {
        return propertyTypes;
    }

    public FilterSummary getPropertyTypesHelper() {
        if (propertyTypesHelper == null) {
            propertyTypesHelper = new FilterSummary(propertyTypes);
        }
        return propertyTypesHelper;
    }

    public List<OptionFilter> getRangedReviews() {
        return rangedReviews;
    }

    public RangeSelectionSummary getRangedReviewsHelper() {
        if (rangedReviewsHelper == null) {
            rangedReviewsHelper = new RangeSelectionSummary(rangedReviews);
        }
        return rangedReviewsHelper;
    }

    public List<OptionFilter> getRangedStars() {
        return rangedStars;
    }

    public RangeSelectionSummary getRangedStarsHelper() {
        if (rangedStarsHelper == null) {
            rangedStarsHelper = new RangeSelectionSummary(rangedStars);
        }
        return rangedStarsHelper;
    }

    public HotelFilterDataSettings getSettings() {
        return settings;
    }

    public CategoryFilter getShuttle() {
        return shuttle;
    }

    public List<OptionFilter> getSites() {
        return sites;
    }

    public FilterSummary getSitesHelper() {
        if (sitesHelper == null) {
            sitesHelper = new FilterSummary(sites);
        }
        return sitesHelper;
    }

    /**
     * Reports whether a selection is already reflected in the current state, using the same
     * filter-name routing as apply. Category filters answer from their own flag regardless of the
     * selection's value, and any unknown filter name counts as not selected.
     */
    @Override
    protected final boolean isFilterSelectionSelected(FilterSelection filterSelection) {
        switch (filterSelection.getFilterName()) {
            case FILTER_NAME_NUMBER_OF_STARS:
                return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), rangedStars);
            case FILTER_NAME_REVIEW_SCORE:
                return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), rangedReviews);
            case FILTER_NAME_PRICE:
                return isRangeFilterSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), prices);
            case FILTER_NAME_LOCATION:
                return isHotelLocationFilterSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), filterSelection.getPoint(), location);
            case FILTER_NAME_PROPERTY_NAME_OR_BRAND:
                return isNamesFilterSelectionSelected(filterSelection.getSelectedValue());
            case FILTER_NAME_AMENITY:
                return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), amenities);
            case FILTER_NAME_BOOKING_SITE:
                return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), sites);
            case FILTER_NAME_AMBIANCE:
                return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), ambience);
            case FILTER_NAME_PROPERTY_TYPE:
                return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), propertyTypes);
            case FILTER_NAME_NEIGHBORHOOD:
                return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), neighborhoods);
            case FILTER_NAME_CITY:
                return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), cities);
            case FILTER_NAME_PROPERTY_IN_MAIN_CITY:
                return onlyHotelsInCity.isSelected();
            case FILTER_NAME_FREEBIES_BREAKFAST:
                return breakfast.isSelected();
            case FILTER_NAME_FREEBIES_CANCELLATION:
                return freeCancel.isSelected();
            case FILTER_NAME_FREEBIES_PARKING:
                return parking.isSelected();
            case FILTER_NAME_FREEBIES_SHUTTLE:
                return shuttle.isSelected();
            case FILTER_NAME_FREEBIES_INTERNET:
                return internet.isSelected();
            case FILTER_NAME_PROPERTY_WITHOUT_PRICE:
                return noPrice.isSelected();
            case FILTER_NAME_GOOD_DEAL:
                return dealsOnly.isSelected();
            case FILTER_NAME_PROPERTY_WITHOUT_PHOTO:
                return noPhotos.isSelected();
            default:
                return false;
        }
    }

    /**
     * Uses the same prefix classification as applySelectionToNamesFilterList and tests membership
     * against namesFilter. A null value is never selected.
     */
    private boolean isNamesFilterSelectionSelected(String selectedValue) {
        if (selectedValue == null) {
            return false;
        }
        NameFilter.NameFilterType type = NameFilter.NameFilterType.HOTEL;
        String groupKey = SmartyResultDeserializer.LocationType.HOTEL_BRAND_GROUP.getLocationTypeApiKey() + "-";
        String brandKey = SmartyResultDeserializer.LocationType.HOTEL_BRAND.getLocationTypeApiKey() + "-";
        if (selectedValue.startsWith(groupKey)) {
            type = NameFilter.NameFilterType.BRAND_GROUP;
        } else if (selectedValue.startsWith(brandKey)) {
            type = NameFilter.NameFilterType.BRAND;
        }
        // Built with an empty searched name, unlike apply, which stores historyName. The contains
        // check relies on NameFilter's equality to decide the match.
        NameFilter nameFilter = new NameFilter("", selectedValue, type);
        return namesFilter.getNames().contains(nameFilter);
    }

    /**
     * A point selection matches when the names are equal and both coordinates agree within the
     * tolerance of coordinateDifferent. A range selection matches when the stop at the current
     * index has reached the requested distance. For a maximum with values {1, 2, 5, 10}, index 2
     * and "6", the test is 5 <= 6, so it is true. For a minimum with index 1 and "3", the test is
     * 2 >= 3, so it is false. Any other action is false.
     */
    protected final boolean isHotelLocationFilterSelectionSelected(FilterAction filterAction, String selectedValue, FilterSelectionPoint point, HotelLocationFilter hotelLocationFilter) {
        if (filterAction == FilterAction.FILTER_SELECTED) {
            // A missing point, point name or selected location means no match.
            if (point == null || point.getName() == null || hotelLocationFilter.getSelectedLocation() == null) {
                return false;
            }
            if (!point.getName().equals(hotelLocationFilter.getSelectedLocation())) {
                return false;
            }
            if (coordinateDifferent(point.getLatitude(), hotelLocationFilter.getSelectedLatitude())) {
                return false;
            }
            return (!coordinateDifferent(point.getLongitude(), hotelLocationFilter.getSelectedLongitude()));
        }
        if (filterAction == FilterAction.MAXIMUM_CHANGED_IN_RANGE
                || filterAction == FilterAction.MINIMUM_CHANGED_IN_RANGE) {
            final int selectedValueInt;
            if (selectedValue == null) {
                return false;
            }
            try {
                selectedValueInt = Integer.parseInt(selectedValue);
            } catch (Exception exception) {
                return false;
            }
            // If there are no distance stops, no range selection can match.
            if (hotelLocationFilter.getValues() == null) {
                return false;
            }
            if (filterAction == FilterAction.MAXIMUM_CHANGED_IN_RANGE) {
                return (hotelLocationFilter.getValues()[hotelLocationFilter.getSelectedMaximum()] <= selectedValueInt);
            } else {
                return (hotelLocationFilter.getValues()[hotelLocationFilter.getSelectedMinimum()] >= selectedValueInt);
            }
        }
        return false;
    }

    /**
     * Treats null and exactly 0.0 as "no coordinate". Two absent values match, and one absent plus
     * one present differ. Otherwise, values more than 0.0005 apart differ: 48.8566 and 48.8570 are
     * 0.0004 apart and count as the same.
     */
    private boolean coordinateDifferent(Double pointCoordinate, Double selectedLocationCoordinate) {
        if ((pointCoordinate == null || pointCoordinate == 0.0) && (selectedLocationCoordinate == null || selectedLocationCoordinate == 0.0)) {
            return false;
        }
        if (pointCoordinate == null || pointCoordinate == 0.0 || selectedLocationCoordinate == null || selectedLocationCoordinate == 0.0) {
            return true;
        }
        return Math.abs(pointCoordinate - selectedLocationCoordinate) > 0.0005;
    }

    /**
     * Returns true at the first field that differs, and false when none differ or other is null.
     * It compares the same fields as generateFilterSelectionsFrom, with names checked only when
     * both instances have ctids.
     */
    public boolean isStateChangedFrom(HotelFilterData other) {
        if (other == null) {
            return false;
        }
        if (RangeFilter.isChanged(prices, other.prices)) {
            return true;
        }
        if (CategoryFilter.isChanged(breakfast, other.breakfast)) {
            return true;
        }
        if (CategoryFilter.isChanged(internet, other.internet)) {
            return true;
        }
        if (CategoryFilter.isChanged(freeCancel, other.freeCancel)) {
            return true;
        }
        if (CategoryFilter.isChanged(parking, other.parking)) {
            return true;
        }
        if (CategoryFilter.isChanged(shuttle, other.shuttle)) {
            return true;
        }
        if (CategoryFilter.isChanged(noPrice, other.noPrice)) {
            return true;
        }
        if (CategoryFilter.isChanged(dealsOnly, other.dealsOnly)) {
            return true;
        }
        if (CategoryFilter.isChanged(noPhotos, other.noPhotos)) {
            return true;
        }
        if (CategoryFilter.isChanged(onlyHotelsInCity, other.onlyHotelsInCity)) {
            return true;
        }
        if (HotelLocationFilter.isChanged(location, other.location)) {
            return true;
        }
        if (ctids != null && other.ctids != null) {
            if (NamesFilter.isChanged(namesFilter, other.namesFilter)) {
                return true;
            }
        }
        if (isOptionFilterCollectionChanged(rangedStars, other.rangedStars)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(amenities, other.amenities)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(rangedReviews, other.rangedReviews)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(ambience, other.ambience)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(propertyTypes, other.propertyTypes)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(sites, other.sites)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(neighborhoods, other.neighborhoods)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(cities, other.cities)) {
            return true;
        }
        return false;
    }

    /**
     * Folds other's state into this instance's existing filter objects through each type's static
     * merge; the fields are final, so no reference is replaced. Option lists merge only where
     * values match. settings and ctids are left as they are. The helpers are nulled at the end
     * because their summaries were built from the state before the merge.
     */
    public void mergeFrom(HotelFilterData other) {
        OptionFilter.mergeListsWhereValuesMatch(rangedStars, other.rangedStars);
        OptionFilter.mergeListsWhereValuesMatch(rangedReviews, other.rangedReviews);
        RangeFilter.merge(prices, other.prices);
        OptionFilter.mergeListsWhereValuesMatch(amenities, other.amenities);
        OptionFilter.mergeListsWhereValuesMatch(ambience, other.ambience);
        OptionFilter.mergeListsWhereValuesMatch(propertyTypes, other.propertyTypes);
        OptionFilter.mergeListsWhereValuesMatch(sites, other.sites);
        CategoryFilter.merge(breakfast, other.breakfast);
        CategoryFilter.merge(internet, other.internet);
        CategoryFilter.merge(freeCancel, other.freeCancel);
        CategoryFilter.merge(parking, other.parking);
        CategoryFilter.merge(shuttle, other.shuttle);
        CategoryFilter.merge(noPrice, other.noPrice);
        CategoryFilter.merge(dealsOnly, other.dealsOnly);
        CategoryFilter.merge(noPhotos, other.noPhotos);
        OptionFilter.mergeListsWhereValuesMatch(neighborhoods, other.neighborhoods);
        namesFilter.mergeFrom(other.namesFilter);
        CategoryFilter.merge(onlyHotelsInCity, other.onlyHotelsInCity);
        HotelLocationFilter.merge(location, other.location);
        OptionFilter.mergeListsWhereValuesMatch(cities, other.cities);

        //Reset the summaries
        rangedStarsHelper = null;
        amenitiesHelper = null;
        rangedReviewsHelper = null;
        ambienceHelper = null;
        propertyTypesHelper = null;
        sitesHelper = null;
        neighborhoodsHelper = null;
        citiesHelper = null;
        locationHelper = null;
        moreOptionsHelper = null;
        freebiesHelper = null;
        namesHelper = null;
    }

    /**
     * Runs every per-group reset, then nulls all helpers, including the ones the per-group resets
     * have already cleared.
     */
    @Override
    public void reset() {
        resetStars();
        resetPrices();
        resetAmenities();
        resetReviews();
        resetAmbience();
        resetPropertyTypes();
        resetSites();
        resetFreebies();
        resetMisc();
        resetNeighborhoods();
        resetNames();
        resetLocation();
        resetCities();

        //Reset the summaries
        rangedStarsHelper = null;
        amenitiesHelper = null;
        rangedReviewsHelper = null;
        ambienceHelper = null;
        propertyTypesHelper = null;
        sitesHelper = null;
        neighborhoodsHelper = null;
        citiesHelper = null;
        locationHelper = null;
        moreOptionsHelper = null;
        freebiesHelper = null;
        namesHelper = null;
    }

    public void resetAmbience() {
        OptionFilter.resetAll(ambience);
        ambienceHelper = null;
    }

    public void resetAmenities() {
        OptionFilter.resetAll(amenities);
        amenitiesHelper = null;
    }

    public void resetCities() {
        OptionFilter.resetAll(cities);
        citiesHelper = null;
    }

    /**
     * The five freebies are reset together because they share freebiesHelper.
     */
    public void resetFreebies() {
        CategoryFilter.reset(breakfast);
        CategoryFilter.reset(internet);
        CategoryFilter.reset(freeCancel);
        CategoryFilter.reset(parking);
        CategoryFilter.reset(shuttle);
        freebiesHelper = null;
    }

    /**
     * Also resets the main-city flag, matching getLocationHelper, which combines both. The
     * distance filter is reset through RangeFilter.reset.
     */
    public void resetLocation() {
        CategoryFilter.reset(onlyHotelsInCity);
        RangeFilter.reset(location);
        locationHelper = null;
    }

    public void resetMisc() {
        CategoryFilter.reset(noPrice);
        CategoryFilter.reset(dealsOnly);
        CategoryFilter.reset(noPhotos);
        moreOptionsHelper = null;
    }

    public void resetNames() {
        namesFilter.reset();
        namesHelper = null;
    }

    public void resetNeighborhoods() {
        OptionFilter.resetAll(neighborhoods);
        neighborhoodsHelper = null;
    }

    /**
     * There is no helper to drop here, because getActiveFiltersCount reads prices directly.
     */
    public void resetPrices() {
        RangeFilter.reset(prices);
    }

    public void resetPropertyTypes() {
        OptionFilter.resetAll(propertyTypes);
        propertyTypesHelper = null;
    }

    public void resetReviews() {
        OptionFilter.resetAll(rangedReviews);
        rangedReviewsHelper = null;
    }

    public void resetSites() {
        OptionFilter.resetAll(sites);
        sitesHelper = null;
    }

    public void resetStars() {
        OptionFilter.resetAll(rangedStars);
        rangedStarsHelper = null;
    }

    /**
     * Matches mergeFrom for stars, reviews, amenities, ambience, property types, sites and the
     * category flags, but prices use RangeFilter.transfer. The selection-specific groups are
     * cleared instead of merged: neighborhoods are emptied, names and location are reset, and
     * every city option is reset. Nothing from other's neighborhoods, names, location or cities is
     * carried over.
     */
    public void transferFrom(HotelFilterData other) {
        OptionFilter.mergeListsWhereValuesMatch(rangedStars, other.rangedStars);
        OptionFilter.mergeListsWhereValuesMatch(rangedReviews, other.rangedReviews);
        RangeFilter.transfer(prices, other.prices);
        OptionFilter.mergeListsWhereValuesMatch(amenities, other.amenities);
        OptionFilter.mergeListsWhereValuesMatch(ambience, other.ambience);
        OptionFilter.mergeListsWhereValuesMatch(propertyTypes, other.propertyTypes);
        OptionFilter.mergeListsWhereValuesMatch(sites, other.sites);
        CategoryFilter.merge(breakfast, other.breakfast);
        CategoryFilter.merge(internet, other.internet);
        CategoryFilter.merge(freeCancel, other.freeCancel);
        CategoryFilter.merge(parking, other.parking);
        CategoryFilter.merge(shuttle, other.shuttle);
        CategoryFilter.merge(noPrice, other.noPrice);
        CategoryFilter.merge(dealsOnly, other.dealsOnly);
        CategoryFilter.merge(noPhotos, other.noPhotos);
        // Neighborhoods and location are null-checked before use. Clearing removes the
        // neighborhood options themselves, whereas cities keep their options and only have them
        // reset.
        if (neighborhoods != null) {
            neighborhoods.clear();
        }
        namesFilter.reset();
        CategoryFilter.merge(onlyHotelsInCity, other.onlyHotelsInCity);
        if (location != null) {
            location.reset();
        }
        OptionFilter.resetAll(cities);

        //Reset the summaries
        rangedStarsHelper = null;
        amenitiesHelper = null;
        rangedReviewsHelper = null;
        ambienceHelper = null;
        propertyTypesHelper = null;
        sitesHelper = null;
        neighborhoodsHelper = null;
        citiesHelper = null;
        locationHelper = null;
        moreOptionsHelper = null;
        freebiesHelper = null;
        namesHelper = null;
    }

    // Parcelable

    public static final Parcelable.Creator<HotelFilterData> CREATOR = new Parcelable.Creator<HotelFilterData>() {
        @Override
        public HotelFilterData createFromParcel(Parcel source) {
            return new HotelFilterData(source);
        }

        @Override
        public HotelFilterData[] newArray(int size) {
            return new HotelFilterData[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. A change to either side must be
     * mirrored on the other, or every later field is read from the wrong position. The helper
     * caches start null, as in the other constructors.
     */
    private HotelFilterData(Parcel in) {
        rangedStars = in.createTypedArrayList(OptionFilter.CREATOR);
        prices = ParcelUtils.readParcelable(in,PriceRangeFilter.CREATOR);
        amenities = in.createTypedArrayList(OptionFilter.CREATOR);
        rangedReviews = in.createTypedArrayList(OptionFilter.CREATOR);
        ambience = in.createTypedArrayList(OptionFilter.CREATOR);
        propertyTypes = in.createTypedArrayList(OptionFilter.CREATOR);
        sites = in.createTypedArrayList(OptionFilter.CREATOR);
        breakfast = ParcelUtils.readParcelable(in,CategoryFilter.CREATOR);
        internet = ParcelUtils.readParcelable(in,CategoryFilter.CREATOR);
        freeCancel = ParcelUtils.readParcelable(in,CategoryFilter.CREATOR);
        parking = ParcelUtils.readParcelable(in,CategoryFilter.CREATOR);
        shuttle = ParcelUtils.readParcelable(in,CategoryFilter.CREATOR);
        noPrice = ParcelUtils.readParcelable(in,CategoryFilter.CREATOR);
        dealsOnly = ParcelUtils.readParcelable(in,CategoryFilter.CREATOR);
        noPhotos = ParcelUtils.readParcelable(in,CategoryFilter.CREATOR);
        neighborhoods = in.createTypedArrayList(OptionFilter.CREATOR);
        settings = ParcelUtils.readParcelable(in,HotelFilterDataSettings.CREATOR);
        ctids = in.createStringArrayList();
        names = in.createTypedArrayList(NameFilter.CREATOR);
        onlyHotelsInCity = ParcelUtils.readParcelable(in,CategoryFilter.CREATOR);
        location = ParcelUtils.readParcelable(in,HotelLocationFilter.CREATOR);
        cities = in.createTypedArrayList(OptionFilter.CREATOR);
        rangedStarsHelper = null;
        amenitiesHelper = null;
        rangedReviewsHelper = null;
        ambienceHelper = null;
        propertyTypesHelper = null;
        sitesHelper = null;
        neighborhoodsHelper = null;
        citiesHelper = null;
        locationHelper = null;
        moreOptionsHelper = null;
        freebiesHelper = null;
        namesHelper = null;
        // namesFilter is read back from the parcel, not rebuilt from names, so the raw list and
        // the working set are restored separately.
        namesFilter = ParcelUtils.readParcelable(in,HotelParcelCreators.getHotelNamesFilterCreator());
        // The inherited lastChangeSource is written last and read last, after all hotel fields.
        lastChangeSource = ParcelUtils.readEnum(in, FilterSource.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(rangedStars);
        ParcelUtils.writeParcelable(dest,prices,flags);
        dest.writeTypedList(amenities);
        dest.writeTypedList(rangedReviews);
        dest.writeTypedList(ambience);
        dest.writeTypedList(propertyTypes);
        dest.writeTypedList(sites);
        ParcelUtils.writeParcelable(dest,breakfast,flags);
        ParcelUtils.writeParcelable(dest,internet,flags);
        ParcelUtils.writeParcelable(dest,freeCancel,flags);
        ParcelUtils.writeParcelable(dest,parking,flags);
        ParcelUtils.writeParcelable(dest,shuttle,flags);
        ParcelUtils.writeParcelable(dest,noPrice,flags);
        ParcelUtils.writeParcelable(dest,dealsOnly,flags);
        ParcelUtils.writeParcelable(dest,noPhotos,flags);
        dest.writeTypedList(neighborhoods);
        ParcelUtils.writeParcelable(dest,settings,flags);
        dest.writeStringList(ctids);
        dest.writeTypedList(names);
        ParcelUtils.writeParcelable(dest,onlyHotelsInCity,flags);
        ParcelUtils.writeParcelable(dest,location,flags);
        dest.writeTypedList(cities);
        ParcelUtils.writeParcelable(dest,namesFilter,flags);
        ParcelUtils.writeEnum(dest, lastChangeSource);
    }

    @Override
    public HotelFilterData deepCopy() {
        // Passes this class's CREATOR to the inherited deepCopy, so the copy comes back as a
        // HotelFilterData.
        return deepCopy(CREATOR);
    }
}
