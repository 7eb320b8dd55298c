/*
 * Holds the filter state for one flight search (times, airlines, airports, prices, durations,
 * flags, flex dates, sites, cabins, stops and transport types) and keeps it in step with user
 * filter selections. Gson fills the annotated fields, or a factory builds them directly, and the
 * object later travels between Android components as a Parcel. The state changes through apply for
 * a batch of FilterSelection objects, mergeFrom for a newer server payload, and the reset methods,
 * and it is read through isFilterSelectionSelected. generateFilterSelectionsFrom and
 * isStateChangedFrom compare two instances group by group, and the per-leg groups are compared
 * element by element by leg index.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.callback.Func2;
import com.pelratra.android.core.callback.Func4;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.filters.model.DateRangeFilter;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.filters.model.PriceRangeFilter;
import com.pelratra.android.search.filters.model.RangeFilter;
import com.pelratra.android.search.filters.model.StreamingFilterData;
import com.pelratra.android.search.filters.model.FilterSource;
import com.pelratra.android.search.filters.model.filterselection.FilterSelection;
import com.pelratra.android.search.filters.model.filterselection.FilterAction;
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionPrototype;
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionSource;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each filter group is either a single filter object, a flat list of options, or a list indexed by
 * flight leg (leg 0 first), and most methods below treat these three shapes with separate helpers.
 */
public class FlightFilterData extends StreamingFilterData {

    /**
     * Selection keys used by FilterSelection.getFilterName(). The switch statements in
     * isFilterSelectionSelected and apply, and the names stamped on generated selections, all rely
     * on these strings, so renaming one changes which branch a selection reaches.
     */
    private static final String FILTER_NAME_AIRPORT = "airports";
    private static final String FILTER_NAME_AIRLINE = "airlines";
    private static final String FILTER_NAME_PRICE = "prices";
    private static final String FILTER_NAME_WIFI = "wifi";
    private static final String FILTER_NAME_CODE_SHARE = "codeShare";
    private static final String FILTER_NAME_BAD_ITINERARY = "badItin";
    private static final String FILTER_NAME_FLEX_CHANGES = "flexChanges";
    private static final String FILTER_NAME_HACKER_FARES = "hackFares";
    private static final String FILTER_NAME_RED_EYE = "redEye";
    private static final String FILTER_NAME_MULTIPLE_AIRLINES = "multiAirlines";
    private static final String FILTER_NAME_LAYOVER = "layover";
    private static final String FILTER_NAME_DEPARTURE = "departures";
    private static final String FILTER_NAME_ARRIVAL = "arrivals";
    private static final String FILTER_NAME_FLEX_DEPARTURE = "flexDepart";
    private static final String FILTER_NAME_FLEX_RETURN = "flexReturn";
    private static final String FILTER_NAME_EQUIPMENT = "equipment";
    private static final String FILTER_NAME_CABIN = "cabins";
    private static final String FILTER_NAME_BOOKING_SITE = "sites";
    private static final String FILTER_NAME_RANGED_NUMBER_OF_STOPS = "rangedStops";
    private static final String FILTER_NAME_RANGED_NUMBER_OF_STOPS_BY_LEG = "rangedStopsByLeg";
    private static final String FILTER_NAME_LEG_LENGTH = "legLength";
    private static final String FILTER_NAME_FLEX_OPTION = "flexOption";
    private static final String FILTER_NAME_FLEX_REFUND = "flexRefund";
    private static final String FILTER_NAME_TRANSPORT_TYPES = "transportTypes";

    /**
     * Fields are final but have no initializer, so Gson writes them by reflection after
     * construction. Per-leg lists hold one entry per flight leg in leg order, and the leg helpers
     * index them by FilterSelection.getFlightLeg().
     */
    @SerializedName("departures")
    private final List<DateRangeFilter> departures;
    @SerializedName("arrivals")
    private final List<DateRangeFilter> arrivals;
    @SerializedName("airlines")
    private final List<AirlineOptionFilter> airlines;
    /**
     * One OptionFilter list per leg, so a selection can target the airports of a single leg or,
     * with a null leg, every leg at once.
     */
    @SerializedName("airports")
    private final List<List<OptionFilter>> airports;
    /**
     * These two per-leg string lists and flexPrices take no part in selection, merge, reset or
     * change detection within this class. Only the getters, the constructors and the Parcel code
     * touch them.
     */
    @SerializedName("departureAirports")
    private final List<List<String>> departureAirports;
    @SerializedName("destinationAirports")
    private final List<List<String>> destinationAirports;
    @SerializedName("prices")
    private final PriceRangeFilter prices;
    @SerializedName("layover")
    private final List<RangeFilter> layover;
    @SerializedName("legLength")
    private final List<RangeFilter> legLength;
    @SerializedName("redEye")
    private final CategoryFilter redEye;
    @SerializedName("wifi")
    private final CategoryFilter wifi;
    @SerializedName("codeShare")
    private final CategoryFilter codeShare;
    @SerializedName("badItin")
    private final CategoryFilter badItin;
    @SerializedName("hackFares")
    private final CategoryFilter hackFares;
    @SerializedName("equipment")
    private final List<OptionFilter> equipment;
    @SerializedName("multiAirlines")
    private final CategoryFilter multipleAirlines;
    @SerializedName("flexDepart")
    private final List<FlexDateOptionFilter> flexDepart;
    @SerializedName("flexReturn")
    private final List<FlexDateOptionFilter> flexReturn;
    /**
     * Nested per-leg price lists, written and read with ParcelUtils' list-of-lists helpers rather
     * than writeTypedList.
     */
    @SerializedName("flexPrices")
    private final List<List<FlexDatesPrice>> flexPrices;
    @SerializedName("sites")
    private final List<OptionFilter> sites;
    @SerializedName("cabins")
    private final List<OptionFilter> cabins;
    /**
     * Merged through FlightFilterDataSettings.merge and partly cleared by resetAirlines. Both
     * calls receive the field even when it is null, so those helpers have to cope with a null
     * argument.
     */
    @SerializedName("settings")
    private final FlightFilterDataSettings settings;
    @SerializedName("rangedStops")
    private final List<OptionFilter> rangedStops;
    @SerializedName("rangedStopsByLeg")
    private final List<List<OptionFilter>> rangedStopsByLeg;
    @SerializedName("flexOption")
    private final CategoryFilter flexOption;
    @SerializedName("flexRefund")
    private final CategoryFilter flexRefund;
    @SerializedName("flexChanges")
    private final CategoryFilter flexChanges;
    @SerializedName("transportTypes")
    private final List<OptionFilter> transportTypes;

    /**
     * These four fields carry no SerializedName annotation and are not final. Their setters,
     * mergeFrom, the reset methods and the Parcel code change them.
     */
    private boolean showAlliances;
    private boolean isLastStopsSelectionByLeg;
    private LocalDate searchDepartureDate;
    private LocalDate searchReturnDate;

    /**
     * A no-argument constructor lets Gson create the instance before it fills the annotated
     * fields. Every final field therefore has to be given a placeholder value here, and null is
     * used throughout.
     */
    private FlightFilterData() {
        departures = null;
        arrivals = null;
        airlines = null;
        airports = null;
        departureAirports = null;
        destinationAirports = null;
        prices = null;
        layover = null;
        legLength = null;
        redEye = null;
        wifi = null;
        codeShare = null;
        badItin = null;
        hackFares = null;
        equipment = null;
        multipleAirlines = null;
        flexDepart = null;
        flexReturn = null;
        flexPrices = null;
        sites = null;
        cabins = null;
        settings = null;
        rangedStops = null;
        rangedStopsByLeg = null;
        showAlliances = false;
        isLastStopsSelectionByLeg = false;

        flexOption = null;
        flexRefund = null;
        flexChanges = null;
        searchDepartureDate = null;
        searchReturnDate = null;
        transportTypes = null;
    }

    /**
     * The lengthOfStay parameter is stored in legLength. Every other argument lands in the field
     * of the same name, and the Iris factory relies on this exact positional order.
     */
    private FlightFilterData(
            List<DateRangeFilter> departures,
            List<DateRangeFilter> arrivals,
            List<AirlineOptionFilter> airlines,
            List<List<OptionFilter>> airports,
            List<List<String>> departureAirports,
            List<List<String>> destinationAirports,
            PriceRangeFilter prices,
            List<RangeFilter> layover,
            List<RangeFilter> lengthOfStay,
            CategoryFilter redEye,
            CategoryFilter wifi,
            CategoryFilter codeShare,
            CategoryFilter badItin,
            CategoryFilter hackFares,
            List<OptionFilter> equipment,
            CategoryFilter multipleAirlines,
            List<FlexDateOptionFilter> flexDepart,
            List<FlexDateOptionFilter> flexReturn,
            List<List<FlexDatesPrice>> flexPrice,
            List<OptionFilter> sites,
            List<OptionFilter> cabins,
            List<OptionFilter> rangedStops,
            List<List<OptionFilter>> rangedStopsByLeg,
            FlightFilterDataSettings settings,
            List<OptionFilter> transportTypes,
            boolean showAlliances,
            boolean isLastStopsSelectionByLeg,
            CategoryFilter flexOption,
            CategoryFilter flexRefund,
            CategoryFilter flexChanges,
            LocalDate searchDepartureDate,
            LocalDate searchReturnDate) {

        this.departures = departures;
        this.arrivals = arrivals;
        this.airlines = airlines;
        this.airports = airports;
        this.departureAirports = departureAirports;
        this.destinationAirports = destinationAirports;
        this.prices = prices;
        this.layover = layover;
        this.legLength = lengthOfStay;
        this.redEye = redEye;
        this.wifi = wifi;
        this.codeShare = codeShare;
        this.badItin = badItin;
        this.hackFares = hackFares;
        this.equipment = equipment;
        this.multipleAirlines = multipleAirlines;
        this.flexDepart = flexDepart;
        this.flexReturn = flexReturn;
        this.flexPrices = flexPrice;
        this.sites = sites;
        this.cabins = cabins;
        this.settings = settings;
        this.rangedStops = rangedStops;
        this.rangedStopsByLeg = rangedStopsByLeg;
        this.showAlliances = showAlliances;
        this.isLastStopsSelectionByLeg = isLastStopsSelectionByLeg;
        this.flexOption = flexOption;
        this.flexRefund = flexRefund;
        this.flexChanges = flexChanges;
        this.searchDepartureDate = searchDepartureDate;
        this.searchReturnDate = searchReturnDate;
        this.transportTypes = transportTypes;
    }

    /**
     * Builds an instance without airports, departure or destination airports, or the three flex
     * category filters, all of which are passed as null. The null checks on flexOption,
     * flexRefund, flexChanges and airports elsewhere exist so that an instance made here still
     * answers queries and applies selections without touching those groups.
     */
    public static FlightFilterData buildFilterDataForIris(
            List<DateRangeFilter> departures,
            List<DateRangeFilter> arrivals,
            List<AirlineOptionFilter> airlines,
            PriceRangeFilter prices,
            List<RangeFilter> layover,
            List<RangeFilter> legLength,
            CategoryFilter redEye,
            CategoryFilter wifi,
            CategoryFilter codeShare,
            CategoryFilter badItin,
            CategoryFilter hackFares,
            List<OptionFilter> equipment,
            CategoryFilter multipleAirlines,
            List<FlexDateOptionFilter> flexDepart,
            List<FlexDateOptionFilter> flexReturn,
            List<List<FlexDatesPrice>> flexPrices,
            List<OptionFilter> sites,
            List<OptionFilter> cabins,
            List<OptionFilter> rangedStops,
            List<List<OptionFilter>> rangedStopsByLeg,
            FlightFilterDataSettings settings,
            List<OptionFilter> transportTypes,
            boolean showAlliances,
            boolean isLastStopsSelectionByLeg,
            LocalDate searchDepartureDate,
            LocalDate searchReturnDate) {
        // @formatter:off
        return new FlightFilterData(
                departures, arrivals, airlines, null, null, null, prices, layover, legLength, redEye, wifi, codeShare, badItin, hackFares, equipment,
                multipleAirlines, flexDepart, flexReturn, flexPrices, sites, cabins, rangedStops, rangedStopsByLeg, settings, transportTypes,
                showAlliances, isLastStopsSelectionByLeg, null, null, null, searchDepartureDate, searchReturnDate);
        // @formatter:on
    }

    /**
     * Compares the given name with the airports key using equals on the constant, so a null
     * filterName returns false rather than throwing.
     */
    public static boolean isAirportsFilter(String filterName) {
        return FILTER_NAME_AIRPORT.equals(filterName);
    }

    /**
     * Walks two per-leg lists in parallel and concatenates the selections the generator produces
     * for each leg, passing the zero-based leg index along.
     */
    private <K, V> List<FilterSelectionPrototype> generateFilterByLegSelections(
            String filterName,
            List<K> otherList,
            List<V> thisList,
            Func4<String, Integer, K, V, List<FilterSelectionPrototype>> filterGenerator) {

        final List<FilterSelectionPrototype> selections = new ArrayList<>();
        // If either list is null or the leg counts differ, no legs are paired and the result is an
        // empty list. For two lists of two legs each, the generator runs with leg 0 and then leg
        // 1.
        if (otherList != null && thisList != null && thisList.size() == otherList.size()) {
            final Iterator<K> iteratorOther = otherList.iterator();
            final Iterator<V> iteratorThis = thisList.iterator();
            int leg = 0;
            while (iteratorThis.hasNext()) {
                final K otherRangeFilter = iteratorOther.next();
                final V thisRangeFilter = iteratorThis.next();
                // The generator receives the other instance's filter as K and this instance's
                // filter as V, matching the argument order that generateFilterSelectionsFrom
                // passes in.
                final List<FilterSelectionPrototype> filterSelections = filterGenerator.call(filterName, leg, otherRangeFilter, thisRangeFilter);
                selections.addAll(filterSelections);
                leg++;
            }
        }
        return selections;
    }

    /**
     * Dispatches on the selection's filter name. List, option and range groups check the
     * selection's action and value against the matching filter, and per-leg groups also use its
     * flight leg. Category flags report only their own selected state.
     */
    @Override
    protected final boolean isFilterSelectionSelected(FilterSelection filterSelection) {
        String filterName = filterSelection.getFilterName();
        switch (filterName) {
        case FILTER_NAME_CABIN:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), cabins);

        case FILTER_NAME_BOOKING_SITE:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), sites);

        case FILTER_NAME_AIRLINE:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), airlines);

        case FILTER_NAME_EQUIPMENT:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), equipment);

        case FILTER_NAME_RANGED_NUMBER_OF_STOPS:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), rangedStops);

        case FILTER_NAME_FLEX_DEPARTURE:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), flexDepart);

        case FILTER_NAME_FLEX_RETURN:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), flexReturn);

        case FILTER_NAME_AIRPORT:
            // Airports and stops by leg go through the list-of-lists helper, which accepts a null
            // leg as meaning any leg.
            return isOptionFilterListByLegSelectionSelected(filterSelection.getAction(), filterSelection.getFlightLeg(), filterSelection.getSelectedValue(), airports);

        case FILTER_NAME_ARRIVAL:
            // Time, layover and leg-length ranges go through the range helper, which needs a
            // concrete leg and answers false when the leg is null.
            return isRangeFiltersByLegSelectionSelected(filterSelection.getAction(), filterSelection.getFlightLeg(), filterSelection.getSelectedValue(), arrivals);

        case FILTER_NAME_DEPARTURE:
            return isRangeFiltersByLegSelectionSelected(filterSelection.getAction(), filterSelection.getFlightLeg(), filterSelection.getSelectedValue(), departures);

        case FILTER_NAME_LAYOVER:
            return isRangeFiltersByLegSelectionSelected(filterSelection.getAction(), filterSelection.getFlightLeg(), filterSelection.getSelectedValue(), layover);

        case FILTER_NAME_RANGED_NUMBER_OF_STOPS_BY_LEG:
            return isOptionFilterListByLegSelectionSelected(filterSelection.getAction(), filterSelection.getFlightLeg(), filterSelection.getSelectedValue(), rangedStopsByLeg);

        case FILTER_NAME_WIFI:
            // For category flags the selection's action and value are ignored, and the answer is
            // whatever the stored flag currently holds.
            return wifi.isSelected();

        case FILTER_NAME_CODE_SHARE:
            return codeShare.isSelected();

        case FILTER_NAME_BAD_ITINERARY:
            return badItin.isSelected();

        case FILTER_NAME_FLEX_CHANGES:
            // The three flex flags can be null (the Iris factory leaves them unset), so a missing
            // flag reads as not selected instead of throwing.
            return flexChanges != null && flexChanges.isSelected();

        case FILTER_NAME_HACKER_FARES:
            return hackFares.isSelected();

        case FILTER_NAME_RED_EYE:
            return redEye.isSelected();

        case FILTER_NAME_MULTIPLE_AIRLINES:
            return multipleAirlines.isSelected();

        case FILTER_NAME_PRICE:
            return isRangeFilterSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), prices);

        case FILTER_NAME_FLEX_OPTION:
            return flexOption != null && flexOption.isSelected();

        case FILTER_NAME_FLEX_REFUND:
            return flexRefund != null && flexRefund.isSelected();

        case FILTER_NAME_LEG_LENGTH:
            return isRangeFiltersByLegSelectionSelected(filterSelection.getAction(), filterSelection.getFlightLeg(), filterSelection.getSelectedValue(), legLength);

        case FILTER_NAME_TRANSPORT_TYPES:
            return isOptionFilterListSelectionSelected(filterSelection.getAction(), filterSelection.getSelectedValue(), transportTypes);

        // An unknown filter name is never reported as selected.
        default:
            return false;
        }
    }

    /**
     * Looks up the range filter for one leg and delegates to the inherited single-range check.
     */
    private boolean isRangeFiltersByLegSelectionSelected(FilterAction action, Integer flightLeg, String value, List<? extends RangeFilter> filters) {
        // Out-of-range legs fail here. With two legs, flightLeg 2 gives 2 <= 2 and returns false
        // instead of reaching filters.get and throwing IndexOutOfBoundsException.
        if (flightLeg == null || filters.size() <= flightLeg) {
            return false;
        }

        RangeFilter filter = filters.get(flightLeg);
        // A leg can hold a null entry, and it counts as not selected.
        if (filter == null) {
            return false;
        }

        return isRangeFilterSelectionSelected(action, value, filter);
    }

    /**
     * Per-leg option lookup used for airports and stops by leg, and the only per-leg query that
     * tolerates a null outer list.
     */
    private boolean isOptionFilterListByLegSelectionSelected(FilterAction action, Integer flightLeg, String value, List<List<OptionFilter>> filters) {
        if (filters == null) {
            return false;
        }

        // With no leg given, the selection counts as selected if any leg's option list matches it,
        // checked from leg 0 upward and stopping at the first hit.
        if (flightLeg == null) {
            for (List<OptionFilter> optionFilters : filters) {
                if (isOptionFilterListSelectionSelected(action, value, optionFilters)) {
                    return true;
                }
            }
            return false;
        }

        // A leg index beyond the last leg returns false. With one leg, flightLeg 1 stops here.
        if (filters.size() <= flightLeg) {
            return false;
        }

        List<OptionFilter> optionFilters = filters.get(flightLeg);
        if (optionFilters == null) {
            return false;
        }

        return isOptionFilterListSelectionSelected(action, value, optionFilters);
    }

    /**
     * Applies a batch of selections in list order by routing each one, by filter name, to the
     * helper for that group's shape. Names not listed in the switch are ignored. toggle and
     * isSingleSelect are passed through unchanged to every helper.
     */
    public void apply(List<FilterSelection> filterSelections, boolean toggle, boolean isSingleSelect) {
        // Per-leg reset markers that live only for this call. A leg missing from a map, or mapped
        // to true, is treated as not yet touched in this batch. After the first selection reaches
        // a leg it is marked false.
        final Map<Integer, Boolean> resetDepartures = new HashMap<>();
        final Map<Integer, Boolean> resetArrivals = new HashMap<>();
        final Map<Integer, Boolean> resetLayovers = new HashMap<>();
        final Map<Integer, Boolean> resetLegLengths = new HashMap<>();
        // True until the first price selection in this batch has been applied, so only that first
        // one receives true as the final argument of applySelectionToRangeFilter.
        boolean isPriceRangeReset = true;

        for (FilterSelection filterSelection : filterSelections) {
            String filterName = filterSelection.getFilterName();
            switch (filterName) {
            case FILTER_NAME_CABIN:
                applySelectionToOptionFilterList(filterSelection, toggle, isSingleSelect, cabins);
                break;

            case FILTER_NAME_BOOKING_SITE:
                applySelectionToOptionFilterList(filterSelection, toggle, isSingleSelect, sites);
                break;

            case FILTER_NAME_AIRLINE:
                applySelectionToOptionFilterList(filterSelection, toggle, isSingleSelect, airlines);
                break;

            case FILTER_NAME_EQUIPMENT:
                applySelectionToOptionFilterList(filterSelection, toggle, isSingleSelect, equipment);
                break;

            case FILTER_NAME_RANGED_NUMBER_OF_STOPS:
                // Stop counts use the ranged-option helper instead of the plain option helper,
                // both for the flat list here and for the per-leg lists below.
                applySelectionToRangedOptionFilterList(filterSelection, toggle, isSingleSelect, rangedStops);
                break;

            case FILTER_NAME_FLEX_DEPARTURE:
                applySelectionToOptionFilterList(filterSelection, toggle, isSingleSelect, flexDepart);
                break;

            case FILTER_NAME_FLEX_RETURN:
                applySelectionToOptionFilterList(filterSelection, toggle, isSingleSelect, flexReturn);
                break;

            case FILTER_NAME_AIRPORT:
                applySelectionToOptionFilterListByLeg(filterSelection, toggle, isSingleSelect, airports);
                break;

            case FILTER_NAME_ARRIVAL:
                // Each range group has its own reset map, so a departure selection does not affect
                // how the first arrival selection on the same leg is applied.
                applySelectionToRangeFilterByLeg(filterSelection, toggle, isSingleSelect, arrivals, resetArrivals);
                break;

            case FILTER_NAME_DEPARTURE:
                applySelectionToRangeFilterByLeg(filterSelection, toggle, isSingleSelect, departures, resetDepartures);
                break;

            case FILTER_NAME_LAYOVER:
                applySelectionToRangeFilterByLeg(filterSelection, toggle, isSingleSelect, layover, resetLayovers);
                break;

            case FILTER_NAME_RANGED_NUMBER_OF_STOPS_BY_LEG:
                applySelectionToRangedOptionFilterListByLeg(filterSelection, toggle, isSingleSelect, rangedStopsByLeg);
                break;

            case FILTER_NAME_WIFI:
                applySelectionToCategoryFilter(toggle, isSingleSelect, wifi);
                break;

            case FILTER_NAME_CODE_SHARE:
                applySelectionToCategoryFilter(toggle, isSingleSelect, codeShare);
                break;

            case FILTER_NAME_BAD_ITINERARY:
                applySelectionToCategoryFilter(toggle, isSingleSelect, badItin);
                break;

            case FILTER_NAME_HACKER_FARES:
                applySelectionToCategoryFilter(toggle, isSingleSelect, hackFares);
                break;

            case FILTER_NAME_RED_EYE:
                applySelectionToCategoryFilter(toggle, isSingleSelect, redEye);
                break;

            case FILTER_NAME_MULTIPLE_AIRLINES:
                applySelectionToCategoryFilter(toggle, isSingleSelect, multipleAirlines);
                break;

            case FILTER_NAME_PRICE:
                // With two price selections in one batch, the first passes true and the second
                // passes false, because the flag is cleared right after the first call.
                applySelectionToRangeFilter(filterSelection, toggle, isSingleSelect, prices, isPriceRangeReset);
                isPriceRangeReset = false;
                break;

            case FILTER_NAME_FLEX_OPTION:
                // The flex flags may be null on instances from the Iris factory, and a selection
                // aimed at a missing flag is silently skipped.
                if (flexOption != null) {
                    applySelectionToCategoryFilter(toggle, isSingleSelect, flexOption);
                }
                break;

            case FILTER_NAME_FLEX_REFUND:
                if (flexRefund != null) {
                    applySelectionToCategoryFilter(toggle, isSingleSelect, flexRefund);
                }
                break;

            case FILTER_NAME_FLEX_CHANGES:
                if (flexChanges != null) {
                    applySelectionToCategoryFilter(toggle, isSingleSelect, flexChanges);
                }
                break;

            case FILTER_NAME_LEG_LENGTH:
                applySelectionToRangeFilterByLeg(filterSelection, toggle, isSingleSelect, legLength, resetLegLengths);
                break;

            case FILTER_NAME_TRANSPORT_TYPES:
                applySelectionToOptionFilterList(filterSelection, toggle, isSingleSelect, transportTypes);
                break;
            }
        }
    }

    /**
     * Describes how this instance differs from another as a list of FilterSelection objects. Flags
     * come first, then price, flat option lists, per-leg groups and finally the flex flags. Every
     * item is tagged with the same origin and source.
     */
    public List<FilterSelection> generateFilterSelectionsFrom(FlightFilterData other, String origin, FilterSelectionSource source) {
        List<FilterSelectionPrototype> filterSelections = new ArrayList<>();

        // Flags
        FilterSelectionPrototype redEyeSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_RED_EYE, null, other.redEye, redEye);
        // The category generator can return null, and only non-null prototypes are added, so a
        // flag can contribute at most one selection.
        if (redEyeSelection != null) {
            filterSelections.add(redEyeSelection);
        }
        FilterSelectionPrototype wifiSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_WIFI, null, other.wifi, wifi);
        if (wifiSelection != null) {
            filterSelections.add(wifiSelection);
        }
        FilterSelectionPrototype codeShareSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_CODE_SHARE, null, other.codeShare, codeShare);
        if (codeShareSelection != null) {
            filterSelections.add(codeShareSelection);
        }
        FilterSelectionPrototype badItinSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_BAD_ITINERARY, null, other.badItin, badItin);
        if (badItinSelection != null) {
            filterSelections.add(badItinSelection);
        }
        FilterSelectionPrototype hackFaresSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_HACKER_FARES, null, other.hackFares, hackFares);
        if (hackFaresSelection != null) {
            filterSelections.add(hackFaresSelection);
        }
        FilterSelectionPrototype multipleAirlinesSelection =
                CategoryFilter.generateFilterSelections(FILTER_NAME_MULTIPLE_AIRLINES, null, other.multipleAirlines, multipleAirlines);
        if (multipleAirlinesSelection != null) {
            filterSelections.add(multipleAirlinesSelection);
        }

        // Ranges
        filterSelections.addAll(RangeFilter.generateFilterSelections(FILTER_NAME_PRICE, null, other.prices, prices));

        // Option Filters
        filterSelections.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_EQUIPMENT, null, other.equipment, equipment));
        // The option-collection generator returns a list that is added whole, so a group can
        // contribute any number of selections, including none.
        filterSelections.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_FLEX_DEPARTURE, null, other.flexDepart, flexDepart));
        filterSelections.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_FLEX_RETURN, null, other.flexReturn, flexReturn));
        filterSelections.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_BOOKING_SITE, null, other.sites, sites));
        filterSelections.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_CABIN, null, other.cabins, cabins));
        filterSelections.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_RANGED_NUMBER_OF_STOPS, null, other.rangedStops, rangedStops));
        filterSelections.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_AIRLINE, null, other.airlines, airlines));
        filterSelections.addAll(generateOptionFilterCollectionFilterSelections(FILTER_NAME_TRANSPORT_TYPES, null, other.transportTypes, transportTypes));

        // By leg
        filterSelections.addAll(generateFilterByLegSelections(FILTER_NAME_DEPARTURE, other.departures, departures, RangeFilter::generateFilterSelections));
        // Per-leg groups go through generateFilterByLegSelections. When this instance and the
        // other disagree on the number of legs, that group yields nothing.
        filterSelections.addAll(generateFilterByLegSelections(FILTER_NAME_ARRIVAL, other.arrivals, arrivals, RangeFilter::generateFilterSelections));
        filterSelections.addAll(generateFilterByLegSelections(FILTER_NAME_LAYOVER, other.layover, layover, RangeFilter::generateFilterSelections));
        filterSelections.addAll(generateFilterByLegSelections(FILTER_NAME_LEG_LENGTH, other.legLength, legLength, RangeFilter::generateFilterSelections));
        // Airports and stops by leg reuse the flat option-list generator once per leg through a
        // method reference, and the leg index is supplied by the per-leg walker.
        filterSelections.addAll(generateFilterByLegSelections(FILTER_NAME_AIRPORT, other.airports, airports, this::generateOptionFilterCollectionFilterSelections));
        filterSelections.addAll(generateFilterByLegSelections(FILTER_NAME_RANGED_NUMBER_OF_STOPS_BY_LEG, other.rangedStopsByLeg, rangedStopsByLeg, this::generateOptionFilterCollectionFilterSelections));

        // Flex Option
        FilterSelectionPrototype flexOptionSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_FLEX_OPTION, null, other.flexOption, flexOption);
        if (flexOptionSelection != null) {
            filterSelections.add(flexOptionSelection);
        }
        FilterSelectionPrototype flexRefundSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_FLEX_REFUND, null, other.flexRefund, flexRefund);
        if (flexRefundSelection != null) {
            filterSelections.add(flexRefundSelection);
        }
        FilterSelectionPrototype flexChangesSelection = CategoryFilter.generateFilterSelections(FILTER_NAME_FLEX_CHANGES, null, other.flexChanges, flexChanges);
        if (flexChangesSelection != null) {
            filterSelections.add(flexChangesSelection);
        }

        // Each prototype is wrapped in a FilterSelection with the caller's origin and source.
        // Order is kept, so the output lists flags before ranges before options, as they were
        // collected above.
        List<FilterSelection> result = new ArrayList<>(filterSelections.size());
        for (FilterSelectionPrototype filterSelection2 : filterSelections) {
            result.add(new FilterSelection(origin, source, filterSelection2));
        }
        return result;
    }

    /**
     * The getters return the field references themselves, so a caller that changes a returned list
     * or filter changes this instance's state.
     */
    public List<AirlineOptionFilter> getAirlines() {
        return airlines;
    }

    public List<List<OptionFilter>> getAirports() {
        return airports;
    }

    public List<DateRangeFilter> getArrivals() {
        return arrivals;
    }

    public CategoryFilter getBadItin() {
        return badItin;
    }

    public List<OptionFilter> getCabins() {
        return cabins;
    }

    public CategoryFilter getCodeShare() {
        return codeShare;
    }

    public List<List<String>> getDepartureAirports() {
        return departureAirports;
    }

    public List<DateRangeFilter> getDepartures() {
        return departures;
    }

    public List<List<String>> getDestinationAirports() {
        return destinationAirports;
    }

    public List<OptionFilter> getEquipment() {
        return equipment;
    }

    public CategoryFilter getFlexChanges() {
        return flexChanges;
    }

    public List<FlexDateOptionFilter> getFlexDepart() {
        return flexDepart;
    }

    public CategoryFilter getFlexOption() {
        return flexOption;
    }

    public List<List<FlexDatesPrice>> getFlexPrices() {
        return flexPrices;
    }

    public CategoryFilter getFlexRefund() {
        return flexRefund;
    }

    public List<FlexDateOptionFilter> getFlexReturn() {
        return flexReturn;
    }

    public CategoryFilter getHackFares() {
        return hackFares;
    }

    public List<RangeFilter> getLayover() {
        return layover;
    }

    public List<RangeFilter> getLegLength() {
        return legLength;
    }

    public CategoryFilter getMultipleAirlines() {
        return multipleAirlines;
    }

    public PriceRangeFilter getPrices() {
        return prices;
    }

    public List<OptionFilter> getRangedStops() {
        return rangedStops;
    }

    public List<List<OptionFilter>> getRangedStopsByLeg() {
        return rangedStopsByLeg;
    }

    public CategoryFilter getRedEye() {
        return redEye;
    }

    public LocalDate getSearchDepartureDate() {
        return searchDepartureDate;
    }

    public LocalDate getSearchReturnDate() {
        return searchReturnDate;
    }

    public FlightFilterDataSettings getSettings() {
        return settings;
    }

    public List<OptionFilter> getSites() {
        return sites;
    }

    public List<OptionFilter> getTransportTypes() {
        return transportTypes;
    }

    public CategoryFilter getWifi() {
        return wifi;
    }

    public boolean isLastStopsSelectionByLeg() {
        return isLastStopsSelectionByLeg;
    }

    public boolean isShowAlliances() {
        return showAlliances;
    }

    /**
     * Reports whether any filter group differs from the snapshot, checking groups in a fixed order
     * and returning true at the first difference found.
     */
    public boolean isStateChangedFrom(FlightFilterData snapshot) {
        // A missing snapshot is treated as no change rather than as every filter changed.
        if (snapshot == null) {
            return false;
        }

        // Ranges
        if (RangeFilter.isChanged(prices, snapshot.prices)) {
            return true;
        }

        // Flags
        if (CategoryFilter.isChanged(redEye, snapshot.redEye)) {
            return true;
        }
        if (CategoryFilter.isChanged(wifi, snapshot.wifi)) {
            return true;
        }
        if (CategoryFilter.isChanged(codeShare, snapshot.codeShare)) {
            return true;
        }
        if (CategoryFilter.isChanged(badItin, snapshot.badItin)) {
            return true;
        }
        if (CategoryFilter.isChanged(hackFares, snapshot.hackFares)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(equipment, snapshot.equipment)) {
            return true;
        }
        if (CategoryFilter.isChanged(multipleAirlines, snapshot.multipleAirlines)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(flexDepart, snapshot.flexDepart)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(flexReturn, snapshot.flexReturn)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(sites, snapshot.sites)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(transportTypes, snapshot.transportTypes)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(cabins, snapshot.cabins)) {
            return true;
        }
        if (isOptionFilterCollectionChanged(rangedStops, snapshot.rangedStops)) {
            return true;
        }
        // The two boolean view settings are compared directly, so toggling alliances or the
        // stops-by-leg mode alone counts as a change.
        if (showAlliances != snapshot.showAlliances) {
            return true;
        }
        if (isLastStopsSelectionByLeg != snapshot.isLastStopsSelectionByLeg) {
            return true;
        }
        if (isOptionFilterCollectionChanged(airlines, snapshot.airlines)) {
            return true;
        }

        // By leg
        if (isFilterByLegListChanged(departures, snapshot.departures, RangeFilter::isChanged)) {
            return true;
        }
        if (isFilterByLegListChanged(arrivals, snapshot.arrivals, RangeFilter::isChanged)) {
            return true;
        }
        if (isFilterByLegListChanged(layover, snapshot.layover, RangeFilter::isChanged)) {
            return true;
        }
        if (isFilterByLegListChanged(legLength, snapshot.legLength, RangeFilter::isChanged)) {
            return true;
        }
        if (isFilterByLegListChanged(airports, snapshot.airports, StreamingFilterData::isOptionFilterCollectionChanged)) {
            return true;
        }
        if (isFilterByLegListChanged(rangedStopsByLeg, snapshot.rangedStopsByLeg, StreamingFilterData::isOptionFilterCollectionChanged)) {
            return true;
        }

        // Flex Options
        if (CategoryFilter.isChanged(flexOption, snapshot.flexOption)) {
            return true;
        }
        if (CategoryFilter.isChanged(flexRefund, snapshot.flexRefund)) {
            return true;
        }
        if (CategoryFilter.isChanged(flexChanges, snapshot.flexChanges)) {
            return true;
        }

        // Reached only when every group and both booleans match the snapshot.
        return false;
    }

    /**
     * Walks two per-leg lists in step and returns true as soon as the comparator reports a
     * difference for some leg. When either list is null, the answer is false.
     */
    private <K> boolean isFilterByLegListChanged(List<K> thisList, List<K> otherList, Func2<K, K, Boolean> filterComparator) {
        if (thisList != null && otherList != null) {
            if (thisList.size() != otherList.size()) {
                return false;
            }
            final Iterator<K> iteratorThis = thisList.iterator();
            final Iterator<K> iteratorOther = otherList.iterator();
            while (iteratorThis.hasNext()) {
                final K thisFilter = iteratorThis.next();
                final K otherFilter = iteratorOther.next();
                try {
                    // The comparator's Boolean result is unboxed here, so it has to return a
                    // non-null value.
                    if (filterComparator.call(thisFilter, otherFilter)) {
                        return true;
                    }
                }
                catch (Exception e) {
                    // Any exception from the comparator is rethrown as an AssertionError, with the
                    // original exception kept as its cause.
                    throw new AssertionError("Filter comparison should never throw exceptions", e);
                }
            }
        }
        return false;
    }

    /**
     * Merges a newer instance into this one group by group and returns true if any filter group
     * merge reported a change. Settings, the two booleans and the search dates are updated without
     * affecting the returned flag.
     */
    public boolean mergeFrom(FlightFilterData filterData) {
        boolean changed = RangeFilter.mergeByLeg(departures, filterData.departures);
        // The merge call is placed before || changed so that it always runs. Written as changed ||
        // merge(...), Java's short-circuit would skip every later merge once one had reported a
        // change.
        changed = RangeFilter.mergeByLeg(arrivals, filterData.arrivals) || changed;
        changed = OptionFilter.mergeListsWhereValuesMatch(airlines, filterData.airlines) || changed;
        changed = OptionFilter.mergeListsWhereValuesMatchByLeg(airports, filterData.airports) || changed;
        changed = RangeFilter.merge(prices, filterData.prices) || changed;
        changed = RangeFilter.mergeByLeg(layover, filterData.layover) || changed;
        changed = RangeFilter.mergeByLeg(legLength, filterData.legLength) || changed;
        changed = CategoryFilter.merge(redEye, filterData.redEye) || changed;
        changed = CategoryFilter.merge(wifi, filterData.wifi) || changed;
        changed = CategoryFilter.merge(codeShare, filterData.codeShare) || changed;
        changed = CategoryFilter.merge(badItin, filterData.badItin) || changed;
        changed = CategoryFilter.merge(hackFares, filterData.hackFares) || changed;
        changed = OptionFilter.mergeListsWhereValuesMatch(equipment, filterData.equipment) || changed;
        changed = CategoryFilter.merge(multipleAirlines, filterData.multipleAirlines) || changed;
        changed = OptionFilter.mergeListsWhereValuesMatch(flexDepart, filterData.flexDepart) || changed;
        changed = OptionFilter.mergeListsWhereValuesMatch(flexReturn, filterData.flexReturn) || changed;
        changed = OptionFilter.mergeListsWhereValuesMatch(sites, filterData.sites) || changed;
        changed = OptionFilter.mergeListsWhereValuesMatch(transportTypes, filterData.transportTypes) || changed;
        changed = OptionFilter.mergeListsWhereValuesMatch(cabins, filterData.cabins) || changed;
        changed = OptionFilter.mergeListsWhereValuesMatch(rangedStops, filterData.rangedStops) || changed;
        changed = OptionFilter.mergeListsWhereValuesMatchByLeg(rangedStopsByLeg, filterData.rangedStopsByLeg) || changed;
        // The settings merge result is not added to changed, so a settings-only difference does
        // not make mergeFrom return true.
        FlightFilterDataSettings.merge(settings, filterData.settings);
        // Both booleans are taken from the incoming data outright instead of being merged.
        showAlliances = filterData.showAlliances;
        isLastStopsSelectionByLeg = filterData.isLastStopsSelectionByLeg;
        changed = CategoryFilter.merge(flexOption, filterData.flexOption) || changed;
        changed = CategoryFilter.merge(flexRefund, filterData.flexRefund) || changed;
        changed = CategoryFilter.merge(flexChanges, filterData.flexChanges) || changed;
        // Each search date is filled from the incoming data only while this instance has none, so
        // a date already set here is kept.
        searchDepartureDate = searchDepartureDate == null ? filterData.searchDepartureDate : searchDepartureDate;
        searchReturnDate = searchReturnDate == null ? filterData.searchReturnDate : searchReturnDate;
        return changed;
    }

    /**
     * Clears every filter group by calling each group reset in turn. The per-group resets are
     * public, so a single section can also be cleared alone.
     */
    @Override
    public void reset() {
        resetTimes();
        resetAllRangedStops();
        resetAirlines();
        resetAirports();
        resetPrices();
        resetDuration();
        resetQuality();
        resetEquipment();
        resetFlexDates();
        resetSites();
        resetCabins();
        resetFlexOptions();
        resetTransportTypes();
    }

    /**
     * Clears the airline options and the multiple-airlines flag, resets the airline part of
     * settings, and turns alliance display off.
     */
    public void resetAirlines() {
        OptionFilter.resetAll(airlines);
        CategoryFilter.reset(multipleAirlines);
        FlightFilterDataSettings.resetAirlines(settings);
        showAlliances = false;
    }

    public void resetAirports() {
        OptionFilter.resetAllLists(airports);
    }

    /**
     * Clears both the flat and the per-leg stop options and returns to the flat stops mode by
     * clearing isLastStopsSelectionByLeg.
     */
    public void resetAllRangedStops() {
        resetRangedStops();
        resetRangedStopsByLeg();
        isLastStopsSelectionByLeg = false;
    }

    public void resetCabins() {
        OptionFilter.resetAll(cabins);
    }

    /**
     * Layover and leg length together make up the duration section.
     */
    public void resetDuration() {
        RangeFilter.resetAll(layover);
        RangeFilter.resetAll(legLength);
    }

    public void resetEquipment() {
        OptionFilter.resetAll(equipment);
    }

    public void resetFlexDates() {
        OptionFilter.resetAll(flexDepart);
        OptionFilter.resetAll(flexReturn);
    }

    public void resetFlexOptions() {
        CategoryFilter.reset(flexOption);
        CategoryFilter.reset(flexRefund);
        CategoryFilter.reset(flexChanges);
    }

    public void resetPrices() {
        RangeFilter.reset(prices);
    }

    /**
     * The quality section covers the five flag filters that have no flex meaning: red-eye, wifi,
     * code share, bad itinerary and hacker fares.
     */
    public void resetQuality() {
        CategoryFilter.reset(redEye);
        CategoryFilter.reset(wifi);
        CategoryFilter.reset(codeShare);
        CategoryFilter.reset(badItin);
        CategoryFilter.reset(hackFares);
    }

    public void resetRangedStops() {
        OptionFilter.resetAll(rangedStops);
    }

    public void resetRangedStopsByLeg() {
        OptionFilter.resetAllLists(rangedStopsByLeg);
    }

    public void resetSites() {
        OptionFilter.resetAll(sites);
    }

    public void resetTimes() {
        RangeFilter.resetAll(departures);
        RangeFilter.resetAll(arrivals);
    }

    public void resetTransportTypes() {
        OptionFilter.resetAll(transportTypes);
    }

    public void setLastStopsSelectionByLeg(boolean lastStopsSelectionByLeg) {
        isLastStopsSelectionByLeg = lastStopsSelectionByLeg;
    }

    public void setSearchDepartureDate(LocalDate searchDepartureDate) {
        this.searchDepartureDate = searchDepartureDate;
    }

    public void setSearchReturnDate(LocalDate searchReturnDate) {
        this.searchReturnDate = searchReturnDate;
    }

    public void setShowAlliances(boolean showAlliances) {
        this.showAlliances = showAlliances;
    }

    /**
     * The write order must match the Parcel constructor field for field. Adding a field means
     * writing and reading it at the same position in both, or every later value is read into the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(departures);
        dest.writeTypedList(arrivals);
        dest.writeTypedList(airlines);
        // Per-leg lists of lists and nullable single objects go through ParcelUtils helpers. Flat
        // lists use Parcel.writeTypedList.
        ParcelUtils.writeTypedListList(dest, airports);
        ParcelUtils.writeStringListList(dest, departureAirports);
        ParcelUtils.writeStringListList(dest, destinationAirports);
        ParcelUtils.writeParcelable(dest, prices, flags);
        dest.writeTypedList(layover);
        dest.writeTypedList(legLength);
        ParcelUtils.writeParcelable(dest, redEye, flags);
        ParcelUtils.writeParcelable(dest, wifi, flags);
        ParcelUtils.writeParcelable(dest, codeShare, flags);
        ParcelUtils.writeParcelable(dest, badItin, flags);
        ParcelUtils.writeParcelable(dest, hackFares, flags);
        dest.writeTypedList(equipment);
        ParcelUtils.writeParcelable(dest, multipleAirlines, flags);
        dest.writeTypedList(flexDepart);
        dest.writeTypedList(flexReturn);
        ParcelUtils.writeTypedListList(dest, flexPrices);
        dest.writeTypedList(sites);
        dest.writeTypedList(cabins);
        ParcelUtils.writeParcelable(dest, settings, flags);
        // showAlliances is written between settings and rangedStops, not with the other booleans,
        // and the reader follows the same position.
        ParcelUtils.writeBoolean(dest, showAlliances);
        dest.writeTypedList(rangedStops);
        ParcelUtils.writeTypedListList(dest, rangedStopsByLeg);
        ParcelUtils.writeBoolean(dest, isLastStopsSelectionByLeg);
        ParcelUtils.writeParcelable(dest, flexOption, flags);
        ParcelUtils.writeParcelable(dest, flexRefund, flags);
        ParcelUtils.writeParcelable(dest, flexChanges, flags);
        // lastChangeSource is a field of the superclass. It is parcelled here so that a restored
        // instance keeps which source made the last change.
        ParcelUtils.writeEnum(dest, lastChangeSource);
        ParcelUtils.writeLocalDate(dest, searchDepartureDate);
        ParcelUtils.writeLocalDate(dest, searchReturnDate);
        dest.writeTypedList(transportTypes);
    }

    /**
     * The Android Parcelable creator. It rebuilds an instance through the private Parcel
     * constructor and is also handed to deepCopy.
     */
    public static final Parcelable.Creator<FlightFilterData> CREATOR = new Parcelable.Creator<FlightFilterData>() {
        @Override
        public FlightFilterData createFromParcel(Parcel in) {
            return new FlightFilterData(in);
        }

        @Override
        public FlightFilterData[] newArray(int size) {
            return new FlightFilterData[size];
        }
    };

    /**
     * Delegates to the inherited deepCopy with this class's creator, so the copy is built by the
     * same Parcel constructor used for restoring.
     */
    @Override
    public FlightFilterData deepCopy() {
        return deepCopy(CREATOR);
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them, including the inherited
     * lastChangeSource between flexChanges and the search dates.
     */
    private FlightFilterData(Parcel in) {
        departures = in.createTypedArrayList(DateRangeFilter.CREATOR);
        arrivals = in.createTypedArrayList(DateRangeFilter.CREATOR);
        airlines = in.createTypedArrayList(AirlineOptionFilter.CREATOR);
        airports = ParcelUtils.createTypedListArrayList(in, OptionFilter.CREATOR);
        departureAirports = ParcelUtils.createStringListArrayList(in);
        destinationAirports = ParcelUtils.createStringListArrayList(in);
        prices = ParcelUtils.readParcelable(in, PriceRangeFilter.CREATOR);
        layover = in.createTypedArrayList(RangeFilter.CREATOR);
        legLength = in.createTypedArrayList(RangeFilter.CREATOR);
        redEye = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        wifi = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        codeShare = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        badItin = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        hackFares = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        equipment = in.createTypedArrayList(OptionFilter.CREATOR);
        multipleAirlines = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        flexDepart = in.createTypedArrayList(FlexDateOptionFilter.CREATOR);
        flexReturn = in.createTypedArrayList(FlexDateOptionFilter.CREATOR);
        flexPrices = ParcelUtils.createTypedListArrayList(in, FlexDatesPrice.CREATOR);
        sites = in.createTypedArrayList(OptionFilter.CREATOR);
        cabins = in.createTypedArrayList(OptionFilter.CREATOR);
        settings = ParcelUtils.readParcelable(in, FlightFilterDataSettings.CREATOR);
        showAlliances = ParcelUtils.readBoolean(in);
        rangedStops = in.createTypedArrayList(OptionFilter.CREATOR);
        rangedStopsByLeg = ParcelUtils.createTypedListArrayList(in, OptionFilter.CREATOR);
        isLastStopsSelectionByLeg = ParcelUtils.readBoolean(in);
        flexOption = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        flexRefund = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        flexChanges = ParcelUtils.readParcelable(in, CategoryFilter.CREATOR);
        lastChangeSource = ParcelUtils.readEnum(in, FilterSource.class);
        searchDepartureDate = ParcelUtils.readLocalDate(in);
        searchReturnDate = ParcelUtils.readLocalDate(in);
        transportTypes = in.createTypedArrayList(OptionFilter.CREATOR);
    }

    /**
     * Applies a range selection to one leg, or to every leg when the selection has no leg. It uses
     * resetMap so that only the first selection reaching a leg in one apply call passes true as
     * the final argument.
     */
    private void applySelectionToRangeFilterByLeg(FilterSelection filterSelection, boolean toggle, boolean isSingleSelect, List<? extends RangeFilter> filters,
                                                  Map<Integer, Boolean> resetMap) {
        Integer flightLeg = filterSelection.getFlightLeg();
        if (flightLeg == null) {
            // Legs with a null filter are skipped, and their entry in resetMap is left as it was.
            for (int legNumber = 0; legNumber < filters.size(); legNumber++) {
                RangeFilter legFilter = filters.get(legNumber);
                if (legFilter == null) {
                    continue;
                }
                final Boolean isLegReset = resetMap.get(legNumber);
                // The leg is marked as touched before the apply call. For example, two leg-less
                // departure selections over two legs pass true for legs 0 and 1 the first time and
                // false for both the second time.
                resetMap.put(legNumber, false);
                applySelectionToRangeFilter(filterSelection, toggle, isSingleSelect, legFilter, isLegReset == null || isLegReset);
            }
        } else {
            // A leg index past the last leg is ignored. Unlike the lookup helpers, there is no
            // null check on the list itself here.
            if (filters.size() <= flightLeg) {
                return;
            }

            RangeFilter legFilter = filters.get(flightLeg);
            if (legFilter == null) {
                return;
            }
            final Boolean isLegReset = resetMap.get(flightLeg);
            resetMap.put(flightLeg, false);
            applySelectionToRangeFilter(filterSelection, toggle, isSingleSelect, legFilter, isLegReset == null || isLegReset);
        }
    }

    /**
     * Applies an option selection to one leg's list, or to each non-null leg list when no leg is
     * given. A null outer list, an out-of-range leg or a null leg entry makes it do nothing.
     */
    private void applySelectionToOptionFilterListByLeg(FilterSelection filterSelection, boolean toggle, boolean isSingleSelect, List<List<OptionFilter>> filterLists) {
        if (filterLists == null) {
            return;
        }
        Integer flightLeg = filterSelection.getFlightLeg();
        if (flightLeg == null) {
            for (int legNumber = 0; legNumber < filterLists.size(); legNumber++) {
                List<OptionFilter> optionFilters = filterLists.get(legNumber);
                if (optionFilters == null) {
                    continue;
                }
                applySelectionToOptionFilterList(filterSelection, toggle, isSingleSelect, optionFilters);
            }
        } else {
            if (filterLists.size() <= flightLeg) {
                return;
            }

            List<OptionFilter> optionFilters = filterLists.get(flightLeg);
            if (optionFilters == null) {
                return;
            }
            applySelectionToOptionFilterList(filterSelection, toggle, isSingleSelect, optionFilters);
        }
    }

    /**
     * The same leg routing as the airports helper, but it delegates to the ranged-option apply
     * used for stop counts. It does not check the outer list for null before reading its size.
     */
    private void applySelectionToRangedOptionFilterListByLeg(FilterSelection filterSelection, boolean toggle, boolean isSingleSelect, List<List<OptionFilter>> filterLists) {
        Integer flightLeg = filterSelection.getFlightLeg();
        if (flightLeg == null) {
            for (int legNumber = 0; legNumber < filterLists.size(); legNumber++) {
                List<OptionFilter> optionFilters = filterLists.get(legNumber);
                if (optionFilters == null) {
                    continue;
                }
                applySelectionToRangedOptionFilterList(filterSelection, toggle, isSingleSelect, optionFilters);
            }
        } else {
            if (filterLists.size() <= flightLeg) {
                return;
            }

            List<OptionFilter> optionFilters = filterLists.get(flightLeg);
            if (optionFilters == null) {
                return;
            }
            applySelectionToRangedOptionFilterList(filterSelection, toggle, isSingleSelect, optionFilters);
        }
    }

}
