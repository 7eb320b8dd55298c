/*
 * Checks how the directory's airport list is sorted and filtered. Each test builds a
 * DirectoryState holding four airports made from flight status departure fields. It runs the
 * static DirectoryAirportsFragment.getSortedFilteredAirports with a query and compares the
 * returned codes in order.
 */
package com.pelratra.android.directory;

import static org.junit.Assert.assertEquals;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.directory.model.DirectoryAirport;
import com.pelratra.android.directory.model.DirectoryState;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The airports tab: sorted by city, then name, then code; the search matches code, city or name in any case. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class DirectoryRulesTest {

    /**
     * Only the departure code, name and city are set, and fromDepartureFlightStatus builds the
     * airport from those.
     */
    private static DirectoryAirport airport(String code, String name, String city) {
        FlightTrackerResponse f = new FlightTrackerResponse();
        f.departureAirportCode = code;
        f.departureAirportName = name;
        f.departureCity = city;
        return DirectoryAirport.fromDepartureFlightStatus(f);
    }

    private static List<String> codes(String query) {
        DirectoryState state = DirectoryState.builder().withAirports(List.of(
                airport("LHR", "Heathrow", "London, United Kingdom"),
                airport("LGW", "Gatwick", "London, United Kingdom"),
                airport("VIE", "Vienna International Airport", "Vienna, Austria"),
                airport("FRA", "Frankfurt Airport", "Frankfurt, Germany"))).build();
        List<String> out = new ArrayList<>();
        // The result is reduced to codes so the test can compare both order and membership.
        DirectoryAirportsFragment.getSortedFilteredAirports(state, query).forEach(a -> out.add(a.getAirportCode()));
        return out;
    }

    @Test
    public void airportsSortByCityThenNameAndFilterOnAnyField() {
        // A null query keeps every airport. By city, Frankfurt comes before London and London
        // before Vienna. The two London airports tie on city, so their names decide: Gatwick comes
        // before Heathrow, giving LGW then LHR.
        assertEquals(List.of("FRA", "LGW", "LHR", "VIE"), codes(null));
        // The upper-case query matches the city "London, United Kingdom".
        assertEquals(List.of("LGW", "LHR"), codes("LONDON"));
        // The lower-case query matches the code "LHR".
        assertEquals(List.of("LHR"), codes("lhr"));
        // "airport" appears only in the names of Frankfurt Airport and Vienna International
        // Airport; Heathrow and Gatwick lack it.
        assertEquals(List.of("FRA", "VIE"), codes("airport"));
    }
}
