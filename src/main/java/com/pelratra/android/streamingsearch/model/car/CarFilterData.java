/*
 * Holds the filter state of a car search: Gson reads it from JSON keys that double as filter
 * names, and it moves between Android components as a Parcelable. Four kinds of filter sit side by
 * side. OptionFilter lists cover locations, agency, class, eco-friendliness, features, policies
 * and booking sites; RangeFilter covers price, bags and passengers; CategoryFilter covers four
 * extra fees; and a settings object is touched only by the constructors, parceling and its getter.
 * Incoming FilterSelection objects are routed by name in apply and isFilterSelectionSelected,
 * while generateFilterSelectionsFrom goes the other way, comparing a reference instance with this
 * one to produce selections. mergeFrom and isStateChangedFrom walk the same fields pairwise
 * against another instance, and writeToParcel and the Parcel constructor must list the fields in
 * the same order.
 */
package com.pelratra.android.streamingsearch.model.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.search.filters.model.StreamingFilterData;
import com.pelratra.android.search.filters.model.filterselection.FilterSelection;
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionPrototype;
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionSource;

import java.util.ArrayList;
import java.util.List;

public class CarFilterData extends StreamingFilterData {

    /**
     * Each name is both the Gson JSON key on its field and the filter name that apply,
     * isFilterSelectionSelected and generateFilterSelectionsFrom switch on or emit, so renaming
     * one changes the JSON mapping and the selection routing together.
     */
    private static final String FILTER_NAME_PICKUP_AIRPORT = "pickUpAirportLocation";
    private static final String FILTER_NAME_PICKUP_NON_AIRPORT = "pickUpNonAirportLocation";
    private static final String FILTER_NAME_DROP_OFF_AIRPORT = "dropOffAirportLocation";
    private static final String FILTER_NAME_DROP_OFF_NON_AIRPORT = "dropOffNonAirportLocation";
    private static final String FILTER_NAME_AGENCY = "agency";
    private static final String FILTER_NAME_CAR_CLASS = "carClass";
    private static final String FILTER_NAME_FEATURE = "features";
    private static final String FILTER_NAME_PRICE = "prices";
    private static final String FILTER_NAME_BAG_COUNT = "bags";
    private static final String FILTER_NAME_PASSENGER_COUNT = "passengers";
    private static final String FILTER_NAME_BOOKING_SITE = "sites";
    private static final String FILTER_NAME_EXTRA_FEE_FOR_YOUNG_DRIVER = "youngDriverFee";
    private static final String FILTER_NAME_EXTRA_FEE_FOR_SENIOR_DRIVER = "seniorDriverFee";
    private static final String FILTER_NAME_EXTRA_FEE_FOR_ONE_WAY = "oneWayFee";
    private static final String FILTER_NAME_EXTRA_FEE_FOR_AFTER_HOURS = "afterHoursFee";
    private static final String FILTER_NAME_POLICIES = "policies";
    private static final String FILTER_NAME_ECO_FRIENDLY = "ecoFriendly";

    /**
     * Builds instances only through the private Parcel constructor, so whatever deepCopy does with
     * this creator goes through that constructor too.
     */
    public static final Parcelable.Creator<CarFilterData> CREATOR = new Parcelable.Creator<CarFilterData>() {
        @Override
        public CarFilterData createFromParcel(Parcel source) {
            return new CarFilterData(source);
        }

        @Override
        public CarFilterData[] newArray(int size) {
            return new CarFilterData[size];
        }
    };

    /**
     * Locations are split into pick-up and drop-off, each with an airport and a non-airport list;
     * the drop-off getters fall back to the pick-up lists when the drop-off field is null.
     */
    @SerializedName(FILTER_NAME_PICKUP_AIRPORT)
    private final List<OptionFilter> pickUpAirport;
    @SerializedName(FILTER_NAME_PICKUP_NON_AIRPORT)
    private final List<OptionFilter> pickUpNonAirport;
    @SerializedName(FILTER_NAME_DROP_OFF_AIRPORT)
    private final List<OptionFilter> dropOffAirport;
    @SerializedName(FILTER_NAME_DROP_OFF_NON_AIRPORT)
    private final List<OptionFilter> dropOffNonAirport;
    @SerializedName(FILTER_NAME_AGENCY)
    private final List<OptionFilter> agency;
    @SerializedName(FILTER_NAME_CAR_CLASS)
    private final List<OptionFilter> carClass;
    @SerializedName(FILTER_NAME_ECO_FRIENDLY)
    private final List<OptionFilter> ecoFriendly;
    @SerializedName(FILTER_NAME_FEATURE)
    private final List<OptionFilter> features;
    /**
     * Price uses the PriceRangeFilter subtype, which is why the Parcel constructor reads it with
     * PriceRangeFilter.CREATOR while bags and passengers use RangeFilter.CREATOR; everywhere else
     * it goes through the RangeFilter helpers.
     */
    @SerializedName(FILTER_NAME_PRICE)
    private final PriceRangeFilter prices;
    @SerializedName(FILTER_NAME_BAG_COUNT)
    private final RangeFilter bags;
    @SerializedName(FILTER_NAME_PASSENGER_COUNT)
    private final RangeFilter passengers;
    @SerializedName(FILTER_NAME_BOOKING_SITE)
    private final List<OptionFilter> sites;
    /**
     * The four fee filters are CategoryFilter values; apply reads no value from selections aimed
     * at them, only the setAs and exclusively flags.
     */
    @SerializedName(FILTER_NAME_EXTRA_FEE_FOR_YOUNG_DRIVER)
    private final CategoryFilter youngDriverFee;
    @SerializedName(FILTER_NAME_EXTRA_FEE_FOR_SENIOR_DRIVER)
    private final CategoryFilter seniorDriverFee;
    @SerializedName(FILTER_NAME_EXTRA_FEE_FOR_ONE_WAY)
    private final CategoryFilter oneWayFee;
    @SerializedName(FILTER_NAME_EXTRA_FEE_FOR_AFTER_HOURS)
    private final CategoryFilter afterHoursFee;
    /**
     * Mapped from the literal key settings, which has no filter-name constant, so no selection,
     * merge, reset or change check addresses it.
     */
    @SerializedName("settings")
    private final CarFilterDataSettings settings;
    @SerializedName(FILTER_NAME_POLICIES)
    private final List<OptionFilter> policies;

    /**
     * Folds another instance's filters into this one field by field and reports whether any helper
     * said something changed; settings and lastChangeSource are not merged.
     */
    public boolean mergeFrom(CarFilterData mergeResults) {
        boolean hasChanged = false;
        // The non-short-circuit |= makes every merge run even after an earlier one has returned
        // true. If the agency merge reports a change, hasChanged becomes true and carClass through
        // afterHoursFee are still merged, whereas writing hasChanged = hasChanged || ... would
        // skip every remaining field.
        hasChanged |= OptionFilter.mergeListsWhereValuesMatch(pickUpAirport, mergeResults.pickUpAirport);
        hasChanged |= OptionFilter.mergeListsWhereValuesMatch(pickUpNonAirport, mergeResults.pickUpNonAirport);
        hasChanged |= OptionFilter.mergeListsWhereValuesMatch(dropOffAirport, mergeResults.dropOffAirport);
        hasChanged |= OptionFilter.mergeListsWhereValuesMatch(dropOffNonAirport, mergeResults.dropOffNonAirport);
        hasChanged |= OptionFilter.mergeListsWhereValuesMatch(agency, mergeResults.agency);
        hasChanged |= OptionFilter.mergeListsWhereValuesMatch(carClass, mergeResults.carClass);
        hasChanged |= OptionFilter.mergeListsWhereValuesMatch(ecoFriendly, mergeResults.ecoFriendly);
        hasChanged |= OptionFilter.mergeListsWhereValuesMatch(features, mergeResults.features);
        hasChanged |= OptionFilter.mergeListsWhereValuesMatch(policies, mergeResults.policies);
        // Price is passed to RangeFilter.merge like bags and passengers, which works because
        // PriceRangeFilter is accepted where a RangeFilter is expected.
        hasChanged |= RangeFilter.merge(prices, mergeResults.prices);
        hasChanged |= RangeFilter.merge(bags, mergeResults.bags);
        hasChanged |= RangeFilter.merge(passengers, mergeResults.passengers);
        hasChanged |= OptionFilter.mergeListsWhereValuesMatch(sites, mergeResults.sites);
        hasChanged |= CategoryFilter.merge(youngDriverFee, mergeResults.youngDriverFee);
        hasChanged |= CategoryFilter.merge(seniorDriverFee, mergeResults.seniorDriverFee);
        hasChanged |= CategoryFilter.merge(oneWayFee, mergeResults.oneWayFee);
        hasChanged |= CategoryFilter.merge(afterHoursFee, mergeResults.afterHoursFee);
        return hasChanged;
    }

    /**
     * Routes each selection to the field named by its filter name, passing setAs and exclusively
     * through to the shared helpers. A name with no matching case is ignored without error, and a
     * null filter name makes the String switch throw NullPointerException.
     */
    public void apply(List<FilterSelection> filterSelections, boolean setAs, boolean exclusively) {
        // Each range filter is reset only for the first selection that targets it within this
        // call, so several selections for the same range build on each other instead of each
        // wiping the last. With two price selections in the list, the first is applied with reset
        // true and the second with reset false; bags and passengers keep their own flags, so a
        // price selection leaves them untouched.
        boolean resetPricesBeforeApply = true;
        boolean resetBagsBeforeApply = true;
        boolean resetPassengersBeforeApply = true;

        for (FilterSelection filterSelection : filterSelections) {
            switch (filterSelection.getFilterName()) {
            case FILTER_NAME_PICKUP_NON_AIRPORT:
                applySelectionToOptionFilterList(filterSelection, setAs, exclusively, pickUpNonAirport);
                break;
            case FILTER_NAME_PICKUP_AIRPORT:
                applySelectionToOptionFilterList(filterSelection, setAs, exclusively, pickUpAirport);
                break;
            case FILTER_NAME_DROP_OFF_NON_AIRPORT:
                applySelectionToOptionFilterList(filterSelection, setAs, exclusively, dropOffNonAirport);
                break;
            case FILTER_NAME_DROP_OFF_AIRPORT:
                applySelectionToOptionFilterList(filterSelection, setAs, exclusively, dropOffAirport);
                break;
            case FILTER_NAME_AGENCY:
                applySelectionToOptionFilterList(filterSelection, setAs, exclusively, agency);
                break;
            case FILTER_NAME_CAR_CLASS:
                applySelectionToOptionFilterList(filterSelection, setAs, exclusively, carClass);
                break;
            case FILTER_NAME_ECO_FRIENDLY:
                applySelectionToOptionFilterList(filterSelection, setAs, exclusively, ecoFriendly);
                break;
            case FILTER_NAME_FEATURE:
                applySelectionToOptionFilterList(filterSelection, setAs, exclusively, features);
                break;
            case FILTER_NAME_PRICE:
                // The flag is cleared only after the call, so the first price selection still
                // receives true.
                applySelectionToRangeFilter(filterSelection, setAs, exclusively, prices, resetPricesBeforeApply);
                resetPricesBeforeApply = false;
                break;
            case FILTER_NAME_BAG_COUNT:
                applySelectionToRangeFilter(filterSelection, setAs, exclusively, bags, resetBagsBeforeApply);
                resetBagsBeforeApply = false;
                break;
            case FILTER_NAME_PASSENGER_COUNT:
                applySelectionToRangeFilter(filterSelection, setAs, exclusively, passengers, resetPassengersBeforeApply);
                resetPassengersBeforeApply = false;
                break;
            case FILTER_NAME_BOOKING_SITE:
                applySelectionToOptionFilterList(filterSelection, setAs, exclusively, sites);
                break;
            case FILTER_NAME_EXTRA_FEE_FOR_YOUNG_DRIVER:
                // No selection object is passed here, so only setAs and exclusively decide the
                // fee's new state.
                applySelectionToCategoryFilter(setAs, exclusively, youngDriverFee);
                break;
            case FILTER_NAME_EXTRA_FEE_FOR_SENIOR_DRIVER:
                applySelectionToCategoryFilter(setAs, exclusively, seniorDriverFee);
                break;
            case FILTER_NAME_EXTRA_FEE_FOR_ONE_WAY:
                applySelectionToCategoryFilter(setAs, exclusively, oneWayFee);
                break;
            case FILTER_NAME_EXTRA_FEE_FOR_AFTER_HOURS:
                applySelectionToCategoryFilter(setAs, exclusively, afterHoursFee);
                break;
            case FILTER_NAME_POLICIES:
                applySelectionToOptionFilterList(filterSelection, setAs, exclusively, policies);
                break;
            }
        }
    }

    /**
     * Builds selections by asking each filter type's generator to compare the reference field with
     * the matching field of this instance. Fee generators return one prototype or null, and null
     * results are skipped; range and option generators return collections that are appended whole.
     * The result keeps this order: fees, then price, bags and passengers, then the option lists.
     * Every prototype is wrapped with the same filterName and filterSelectionSource from the
     * caller, so those arguments label the whole batch, while the constant passed to each
     * generator names the individual field.
     */
    public List<FilterSelection> generateFilterSelectionsFrom(CarFilterData reference, String filterName, FilterSelectionSource filterSelectionSource) {
        List<FilterSelectionPrototype> selectionEntries = new ArrayList<>();
        FilterSelectionPrototype youngDriverFeeSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_EXTRA_FEE_FOR_YOUNG_DRIVER, null, reference.youngDriverFee, youngDriverFee);
        if (youngDriverFeeSelection != null) {
            selectionEntries.add(youngDriverFeeSelection);
        }
        FilterSelectionPrototype seniorDriverFeeSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_EXTRA_FEE_FOR_SENIOR_DRIVER, null, reference.seniorDriverFee, seniorDriverFee);
        if (seniorDriverFeeSelection != null) {
            selectionEntries.add(seniorDriverFeeSelection);
        }
        FilterSelectionPrototype oneWayFeeSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_EXTRA_FEE_FOR_ONE_WAY, null, reference.oneWayFee, oneWayFee);
        if (oneWayFeeSelection != null) {
            selectionEntries.add(oneWayFeeSelection);
        }
        FilterSelectionPrototype afterHoursFeeSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_EXTRA_FEE_FOR_AFTER_HOURS, null, reference.afterHoursFee, afterHoursFee);
        if (afterHoursFeeSelection != null) {
            selectionEntries.add(afterHoursFeeSelection);
        }
        // Range generators are handed both sides of each range, with price compared the same way
        // as bags and passengers.
        selectionEntries.addAll(RangeFilter.generateFilterSelections(FILTER_NAME_PRICE, null, reference.prices, prices));
        selectionEntries.addAll(RangeFilter.generateFilterSelections(FILTER_NAME_BAG_COUNT, null, reference.bags, bags));
        selectionEntries.addAll(RangeFilter.generateFilterSelections(FILTER_NAME_PASSENGER_COUNT, null, reference.passengers, passengers));
        selectionEntries.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_PICKUP_NON_AIRPORT, null, reference.pickUpNonAirport, pickUpNonAirport));
        selectionEntries.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_PICKUP_AIRPORT, null, reference.pickUpAirport, pickUpAirport));
        selectionEntries.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_DROP_OFF_NON_AIRPORT, null, reference.dropOffNonAirport, dropOffNonAirport));
        selectionEntries.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_DROP_OFF_AIRPORT, null, reference.dropOffAirport, dropOffAirport));
        selectionEntries.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_AGENCY, null, reference.agency, agency));
        selectionEntries.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_CAR_CLASS, null, reference.carClass, carClass));
        selectionEntries.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_ECO_FRIENDLY, null, reference.ecoFriendly, ecoFriendly));
        selectionEntries.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_FEATURE, null, reference.features, features));
        selectionEntries.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_POLICIES, null, reference.policies, policies));
        selectionEntries.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_BOOKING_SITE, null, reference.sites, sites));

        // Sized to the prototype count because the loop below adds exactly one FilterSelection per
        // prototype.
        List<FilterSelection> filterSelections = new ArrayList<>(selectionEntries.size());
        for (FilterSelectionPrototype fs : selectionEntries) {
            filterSelections.add(new FilterSelection(filterName, filterSelectionSource, fs));
        }
        return filterSelections;
    }

    public CategoryFilter getAfterHoursFee() {
        return afterHoursFee;
    }

    public List<OptionFilter> getAgency() {
        return agency;
    }

    public RangeFilter getBags() {
        return bags;
    }

    public List<OptionFilter> getCarClass() {
        return carClass;
    }

    /**
     * When no separate drop-off list was received, the pick-up list object itself is returned in
     * its place. apply, isFilterSelectionSelected, the resets and parceling still use the raw
     * dropOffAirport field, which stays null.
     */
    public List<OptionFilter> getDropOffAirport() {
        return dropOffAirport == null ? pickUpAirport : dropOffAirport;
    }

    /**
     * Same fallback as getDropOffAirport, for the non-airport lists.
     */
    public List<OptionFilter> getDropOffNonAirport() {
        return dropOffNonAirport == null ? pickUpNonAirport : dropOffNonAirport;
    }

    public List<OptionFilter> getEcoFriendly() {
        return ecoFriendly;
    }

    public List<OptionFilter> getFeatures() {
        return features;
    }

    public CategoryFilter getOneWayFee() {
        return oneWayFee;
    }

    public RangeFilter getPassengers() {
        return passengers;
    }

    public List<OptionFilter> getPickUpAirport() {
        return pickUpAirport;
    }

    public List<OptionFilter> getPickUpNonAirport() {
        return pickUpNonAirport;
    }

    public List<OptionFilter> getPolicies() {
        return policies;
    }

    public PriceRangeFilter getPrices() {
        return prices;
    }

    public CategoryFilter getSeniorDriverFee() {
        return seniorDriverFee;
    }

    public CarFilterDataSettings getSettings() {
        return settings;
    }

    public List<OptionFilter> getSites() {
        return sites;
    }

    public CategoryFilter getYoungDriverFee() {
        return youngDriverFee;
    }

    /**
     * Answers whether a selection already holds for the field its name targets. Option and range
     * cases hand the selection's action and value to inherited helpers; fee cases ignore both and
     * report only the fee filter's own isSelected. Unknown names return false.
     */
    @Override
    protected final boolean isFilterSelectionSelected(FilterSelection filterSelection) {
        switch (filterSelection.getFilterName()) {
        case FILTER_NAME_PICKUP_NON_AIRPORT:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), pickUpNonAirport);
        case FILTER_NAME_PICKUP_AIRPORT:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), pickUpAirport);
        case FILTER_NAME_DROP_OFF_NON_AIRPORT:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), dropOffNonAirport);
        case FILTER_NAME_DROP_OFF_AIRPORT:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), dropOffAirport);
        case FILTER_NAME_AGENCY:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), agency);
        case FILTER_NAME_CAR_CLASS:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), carClass);
        case FILTER_NAME_ECO_FRIENDLY:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), ecoFriendly);
        case FILTER_NAME_FEATURE:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), features);
        case FILTER_NAME_PRICE:
            return isRangeFilterSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), prices);
        case FILTER_NAME_BAG_COUNT:
            return isRangeFilterSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), bags);
        case FILTER_NAME_PASSENGER_COUNT:
            return isRangeFilterSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), passengers);
        case FILTER_NAME_BOOKING_SITE:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), sites);
        case FILTER_NAME_EXTRA_FEE_FOR_YOUNG_DRIVER:
            return youngDriverFee.isSelected();
        case FILTER_NAME_EXTRA_FEE_FOR_SENIOR_DRIVER:
            return seniorDriverFee.isSelected();
        case FILTER_NAME_EXTRA_FEE_FOR_ONE_WAY:
            return oneWayFee.isSelected();
        case FILTER_NAME_EXTRA_FEE_FOR_AFTER_HOURS:
            return afterHoursFee.isSelected();
        case FILTER_NAME_POLICIES:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), policies);
        default:
            return false;
        }
    }

    /**
     * Checks the fields in a fixed order and returns true at the first one whose helper reports a
     * difference from reference, so the comparisons after it are skipped. A null reference counts
     * as unchanged. Settings and lastChangeSource are not compared, so a difference only in those
     * yields false.
     */
    public boolean isStateChangedFrom(CarFilterData reference) {
        if (reference == null) {
            return false;
        }
        // Option lists go through the inherited isOptionFilterCollectionChanged, while ranges and
        // fees use the static isChanged on RangeFilter and CategoryFilter.
        if (isOptionFilterCollectionChanged(pickUpNonAirport, reference.pickUpNonAirport)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(pickUpAirport, reference.pickUpAirport)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(dropOffNonAirport, reference.dropOffNonAirport)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(dropOffAirport, reference.dropOffAirport)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(agency, reference.agency)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(carClass, reference.carClass)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(ecoFriendly, reference.ecoFriendly)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(features, reference.features)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(policies, reference.policies)) {
            return true;
        }
        if (RangeFilter.isChanged(prices, reference.prices)) {
            return true;
        }
        if (RangeFilter.isChanged(bags, reference.bags)) {
            return true;
        }
        if (RangeFilter.isChanged(passengers, reference.passengers)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(sites, reference.sites)) {
            return true;
        }
        if (CategoryFilter.isChanged(youngDriverFee, reference.youngDriverFee)) {
            return true;
        }
        if (CategoryFilter.isChanged(seniorDriverFee, reference.seniorDriverFee)) {
            return true;
        }
        if (CategoryFilter.isChanged(oneWayFee, reference.oneWayFee)) {
            return true;
        }
        if (CategoryFilter.isChanged(afterHoursFee, reference.afterHoursFee)) {
            return true;
        }
        return false;
    }

    /**
     * Clears every filter group through the per-group resets below; settings and lastChangeSource
     * are left as they are.
     */
    @Override
    public void reset() {
        resetFees();
        resetLocation();
        resetAgency();
        resetCarClass();
        resetEcoFriendly();
        resetFeatures();
        resetPrices();
        resetBags();
        resetPassengers();
        resetSites();
        resetPolicies();
    }

    public void resetAgency() {
        OptionFilter.resetAll(agency);
    }

    public void resetBags() {
        RangeFilter.reset(bags);
    }

    public void resetCarClass() {
        OptionFilter.resetAll(carClass);
    }

    public void resetEcoFriendly() {
        OptionFilter.resetAll(ecoFriendly);
    }

    public void resetFeatures() {
        OptionFilter.resetAll(features);
    }

    /**
     * Resets all four fee filters together, so there is no way through this class to clear just
     * one fee.
     */
    public void resetFees() {
        CategoryFilter.reset(youngDriverFee);
        CategoryFilter.reset(seniorDriverFee);
        CategoryFilter.reset(oneWayFee);
        CategoryFilter.reset(afterHoursFee);
    }

    /**
     * Works on the raw fields, so a null drop-off list is passed to resetAll as null, not swapped
     * for the pick-up list that the getters would return.
     */
    public void resetLocation() {
        OptionFilter.resetAll(pickUpAirport);
        OptionFilter.resetAll(pickUpNonAirport);
        OptionFilter.resetAll(dropOffAirport);
        OptionFilter.resetAll(dropOffNonAirport);
    }

    public void resetPassengers() {
        RangeFilter.reset(passengers);
    }

    public void resetPolicies() {
        OptionFilter.resetAll(policies);
    }

    public void resetPrices() {
        RangeFilter.reset(prices);
    }

    public void resetSites() {
        OptionFilter.resetAll(sites);
    }

    /**
     * The field order here is the wire format. The Parcel constructor reads in exactly this
     * sequence, so any reordering, insertion or removal must be mirrored there, or later fields
     * are read with the wrong creator. Typed lists are written by Parcel itself, which stores a
     * null list as length -1 so that it comes back as null; single objects and the enum go through
     * ParcelUtils.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(pickUpAirport);
        dest.writeTypedList(pickUpNonAirport);
        dest.writeTypedList(dropOffAirport);
        dest.writeTypedList(dropOffNonAirport);
        dest.writeTypedList(agency);
        dest.writeTypedList(carClass);
        dest.writeTypedList(ecoFriendly);
        dest.writeTypedList(features);
        ParcelUtils.writeParcelable(dest, prices, flags);
        ParcelUtils.writeParcelable(dest, bags, flags);
        ParcelUtils.writeParcelable(dest, passengers, flags);
        dest.writeTypedList(sites);
        ParcelUtils.writeParcelable(dest, youngDriverFee, flags);
        ParcelUtils.writeParcelable(dest, seniorDriverFee, flags);
        ParcelUtils.writeParcelable(dest, oneWayFee, flags);
        ParcelUtils.writeParcelable(dest, afterHoursFee, flags);
        ParcelUtils.writeParcelable(dest, settings, flags);
        dest.writeTypedList(policies);
        // lastChangeSource is inherited rather than declared here, and it is written last to match
        // the constructor's final read.
        ParcelUtils.writeEnum(dest, lastChangeSource);
    }

    /**
     * Leaves every field null. Gson can build the object through this no-argument constructor and
     * then set the final fields by reflection from the JSON, so any key missing from the JSON
     * leaves its field null.
     */
    private CarFilterData() {
        this.pickUpAirport = null;
        this.pickUpNonAirport = null;
        this.dropOffAirport = null;
        this.dropOffNonAirport = null;
        this.agency = null;
        this.carClass = null;
        this.ecoFriendly = null;
        this.features = null;
        this.prices = null;
        this.bags = null;
        this.passengers = null;
        this.sites = null;
        this.youngDriverFee = null;
        this.seniorDriverFee = null;
        this.oneWayFee = null;
        this.afterHoursFee = null;
        this.settings = null;
        this.policies = null;
    }

    /**
     * Hands this class's CREATOR to the inherited overload, so any instance that overload builds
     * from it comes from the Parcel constructor and holds what writeToParcel carries.
     */
    @Override
    public CarFilterData deepCopy() {
        return deepCopy(CREATOR);
    }

    /**
     * Reads back in exactly the order writeToParcel writes, with each object restored through its
     * own type's CREATOR.
     */
    private CarFilterData(Parcel in) {
        pickUpAirport = in.createTypedArrayList(OptionFilter.CREATOR);
        pickUpNonAirport = in.createTypedArrayList(OptionFilter.CREATOR);
        dropOffAirport = in.createTypedArrayList(OptionFilter.CREATOR);
        dropOffNonAirport = in.createTypedArrayList(OptionFilter.CREATOR);
        agency = in.createTypedArrayList(OptionFilter.CREATOR);
        carClass = in.createTypedArrayList(OptionFilter.CREATOR);
        ecoFriendly = in.createTypedArrayList(OptionFilter.CREATOR);
        features = in.createTypedArrayList(OptionFilter.CREATOR);
        prices = ParcelUtils.readParcelable(in, PriceRangeFilter.CREATOR);
        bags = ParcelUtils.readParcelable(in, RangeFilter.CREATOR);
        passengers = ParcelUtils.readParcelable(in, RangeFilter.CREATOR);
        sites = in.createTypedArrayList(OptionFilter.CREATOR);
        youngDriverFee =  ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        seniorDriverFee = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        oneWayFee = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        afterHoursFee = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        settings = ParcelUtils.readParcelable(in, CarFilterDataSettings.CREATOR);
        policies = in.createTypedArrayList(OptionFilter.CREATOR);
        // Read last because it was written last; FilterSource.class tells ParcelUtils which enum
        // type to rebuild.
        lastChangeSource = ParcelUtils.readEnum(in, FilterSource.class);
    }
}
