/*
 * Sorts the airport options of a flight search into four groups: origins, destinations, origins
 * and destinations together, and layovers. It then turns each group into a sorted list of adapter
 * items. The constructor only keeps the per-leg airport lists and the per-leg origin and
 * destination code lists; grouping happens in reduce, so the getters return null until a reduce
 * call has run with non-null airport data. Within one reduce, options that share an airport code
 * are gathered under that code, even across legs, so a single adapter item can wrap several
 * OptionFilter objects.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airports;

import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirportFilterItemBuilder {
    /**
     * Item lists produced by reduce, one per group; reduce replaces them only when airport data
     * exists.
     */
    private List<AirportFilterAdapter.FilterItem> originItems;
    private List<AirportFilterAdapter.FilterItem> destinationItems;
    private List<AirportFilterAdapter.FilterItem> combinedOriginDestinationItems;
    private List<AirportFilterAdapter.FilterItem> layoverItems;

    /**
     * Groups keyed by each option's value (its airport code); reduce makes new maps on every call,
     * so results never pile up across calls.
     */
    private Map<String, List<com.pelratra.android.search.filters.model.OptionFilter>> originsMap;
    private Map<String, List<com.pelratra.android.search.filters.model.OptionFilter>> destinationsMap;
    private Map<String, List<com.pelratra.android.search.filters.model.OptionFilter>> combinedOriginsDestinationsMap;
    private Map<String, List<com.pelratra.android.search.filters.model.OptionFilter>> layoversMap;

    /**
     * Parallel lists indexed by leg number; the origin and destination code lists need an entry
     * for every leg index of airportsByLeg that gets read.
     */
    private List<List<com.pelratra.android.search.filters.model.OptionFilter>> airportsByLeg;
    private List<List<String>> originCodesByLeg;
    private List<List<String>> destinationCodesByLeg;

    public AirportFilterItemBuilder(FlightFilterData filterData) {

        // Null filter data leaves all three lists null, which reduce treats as having no airports
        // to group.
        if (filterData != null) {
            airportsByLeg = filterData.getAirports();
            originCodesByLeg = filterData.getDepartureAirports();
            destinationCodesByLeg = filterData.getDestinationAirports();
        } else {
            airportsByLeg = null;
            originCodesByLeg = null;
            destinationCodesByLeg = null;
        }
    }

    /**
     * Appends the option to the list stored under its code, creating that list the first time the
     * code appears; for example, an option with value "A" on leg 0 and another with value "A" on
     * leg 1 end up as a two-element list under "A".
     */
    private static void addAirportToMap(com.pelratra.android.search.filters.model.OptionFilter airport, Map<String,
            List<com.pelratra.android.search.filters.model.OptionFilter>> airportMap) {

        String airportiataCode = airport.getValue();
        List<com.pelratra.android.search.filters.model.OptionFilter> group = airportMap.get(airportiataCode);
        if (group == null) {
            group = new ArrayList<>();
            airportMap.put(airportiataCode, group);
        }
        group.add(airport);
    }

    /**
     * Makes one FilterItem per code group and orders them with FilterItem's own ordering, since
     * HashMap iteration order is unspecified; only the final item is flagged as last, and an empty
     * map gives an empty list with no flag.
     */
    private static List<AirportFilterAdapter.FilterItem> convertMapToAdapterItems(
            Map<String, List<com.pelratra.android.search.filters.model.OptionFilter>> map) {
        List<List<com.pelratra.android.search.filters.model.OptionFilter>> items = new ArrayList<>(map.values());
        List<AirportFilterAdapter.FilterItem> adapterItems = new ArrayList<>();

        for (List<com.pelratra.android.search.filters.model.OptionFilter> group : items) {
            adapterItems.add(new AirportFilterAdapter.FilterItem(group));
        }
        Collections.sort(adapterItems);
        if (!adapterItems.isEmpty()) {
            adapterItems.get(adapterItems.size() - 1).setLastItem();
        }
        return adapterItems;
    }

    /**
     * Classifies each airport of one leg using that leg's own code lists: the origin test runs
     * first, so a code in both lists counts only as an origin, and a code in neither is a layover;
     * origins and destinations also go into the combined map.
     */
    private void addAirportsToMaps(int legNum) {
        List<com.pelratra.android.search.filters.model.OptionFilter> legAirports = this.airportsByLeg.get(legNum);
        List<String> legOrigins = this.originCodesByLeg.get(legNum);
        List<String> legDestinations = this.destinationCodesByLeg.get(legNum);

        for (com.pelratra.android.search.filters.model.OptionFilter airport : legAirports) {
            String airportCode = airport.getValue();
            if (legOrigins.contains(airportCode)) {
                addAirportToMap(airport, originsMap);
                addAirportToMap(airport, combinedOriginsDestinationsMap);
            } else if (legDestinations.contains(airportCode)) {
                addAirportToMap(airport, destinationsMap);
                addAirportToMap(airport, combinedOriginsDestinationsMap);
            } else {
                addAirportToMap(airport, layoversMap);
            }
        }
    }

    /**
     * Round-trip grouping reads only legs 0 and 1, so it needs at least two legs and ignores any
     * further legs; leg 0 is classified as usual.
     */
    private void addAirportsToMapsRoundtrip() {
        List<com.pelratra.android.search.filters.model.OptionFilter> legAirports = this.airportsByLeg.get(0);

        for (com.pelratra.android.search.filters.model.OptionFilter airport : legAirports) {
            String airportCode = airport.getValue();
            if (this.originCodesByLeg.get(0).contains(airportCode)) {
                addAirportToMap(airport, originsMap);
                addAirportToMap(airport, combinedOriginsDestinationsMap);
            } else if (this.destinationCodesByLeg.get(0).contains(airportCode)) {
                addAirportToMap(airport, destinationsMap);
                addAirportToMap(airport, combinedOriginsDestinationsMap);
            } else {
                addAirportToMap(airport, layoversMap);
            }
        }

        legAirports = this.airportsByLeg.get(1);
        for (com.pelratra.android.search.filters.model.OptionFilter airport : legAirports) {
            String airportCode = airport.getValue();
            //flip origin and destination for return leg
            if (this.destinationCodesByLeg.get(1).contains(airportCode)) {
                addAirportToMap(airport, originsMap);
                addAirportToMap(airport, combinedOriginsDestinationsMap);
            } else if (this.originCodesByLeg.get(1).contains(airportCode)) {
                addAirportToMap(airport, destinationsMap);
                addAirportToMap(airport, combinedOriginsDestinationsMap);
            } else {
                addAirportToMap(airport, layoversMap);
            }
        }
    }

    public List<AirportFilterAdapter.FilterItem> getOriginItems() {
        return originItems;
    }

    public List<AirportFilterAdapter.FilterItem> getDestinationItems() {
        return destinationItems;
    }

    public List<AirportFilterAdapter.FilterItem> getCombinedOriginDestinationItems() {
        return combinedOriginDestinationItems;
    }

    public List<AirportFilterAdapter.FilterItem> getLayoverItems() {
        return layoverItems;
    }

    /**
     * Must run before the getters are useful; the request is dereferenced only when airport data
     * exists, to choose between round-trip and per-leg grouping.
     */
    public void reduce(StreamingFlightSearchRequest request) {
        originsMap = new HashMap<>();
        destinationsMap = new HashMap<>();
        combinedOriginsDestinationsMap = new HashMap<>();
        layoversMap = new HashMap<>();

        // The maps are already reset here, but the item lists keep whatever an earlier call left,
        // or null.
        if (airportsByLeg == null) {
            return;
        }

        //roundtrip origin/destination should be flipped on return leg
        if (request.getTripType() == StreamingFlightSearchRequest.TripType.ROUNDTRIP) {
            addAirportsToMapsRoundtrip();
        } else {
            // One-way and multi-city trips classify every leg with its own origin and destination
            // codes, with no flipping.
            for (int legNum = 0; legNum < airportsByLeg.size(); legNum++) {
                addAirportsToMaps(legNum);
            }
        }

        this.originItems = convertMapToAdapterItems(originsMap);
        this.destinationItems = convertMapToAdapterItems(destinationsMap);
        this.combinedOriginDestinationItems = convertMapToAdapterItems(combinedOriginsDestinationsMap);
        this.layoverItems = convertMapToAdapterItems(layoversMap);
    }
}
