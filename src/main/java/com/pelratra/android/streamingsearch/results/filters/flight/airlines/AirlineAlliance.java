/*
 * Pairs an alliance setting with the airline filters whose values appear among its member
 * airlines, and keeps those filters sorted in a read-only list. Equality and hashing cover both
 * parts, and the hash also serves as the stable id of an alliance header row.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airlines;

import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.streamingsearch.model.flight.AirlineOptionFilter;
import com.pelratra.android.streamingsearch.model.flight.AllianceSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AirlineAlliance {

    private final AllianceSetting alliance;
    private final List<AirlineOptionFilter> airlines;

    public AirlineAlliance(AllianceSetting alliance, List<AirlineOptionFilter> filters) {
        this.alliance = alliance;
        // Walks members in the outer loop and filters in the inner one, so a filter is added once
        // for each member string equal to its value; a member code listed twice adds its filter
        // twice.
        List<AirlineOptionFilter> results = new ArrayList<>(alliance.getAirlines().size());
        for (String airline : alliance.getAirlines()) {
            for (AirlineOptionFilter filter : filters) {
                if (airline.equals(filter.getValue())) {
                    results.add(filter);
                }
            }
        }
        // Sorting by the filters' natural order makes the list, and so equals and hashCode,
        // independent of the order of members and filters.
        Collections.sort(results);
        this.airlines = Collections.unmodifiableList(results);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || EqualityUtils.differentClasses(this, o)) {
            return false;
        }

        AirlineAlliance that = (AirlineAlliance) o;

        return EqualityUtils.eq(alliance, that.alliance) && EqualityUtils.eq(airlines, that.airlines);
    }

    public List<AirlineOptionFilter> getAirlines() {
        return airlines;
    }

    public AllianceSetting getAlliance() {
        return alliance;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = HashCodeUtils.updateHash(result, alliance);
        result = HashCodeUtils.updateHash(result, airlines);
        return result;
    }

    public int stableId() {
        return hashCode();
    }
}
