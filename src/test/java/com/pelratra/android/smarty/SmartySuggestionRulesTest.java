/*
 * Runs the place picker's suggestion client for a typed prefix and checks two things: which
 * results each travel kind keeps, and the order the results come in. Both tests go through the
 * suggestions helper, which blocks until the request's reply arrives, so every assertion sees the
 * complete list.
 */
package com.pelratra.android.smarty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.smarty.api.SmartyClient;
import com.pelratra.android.smarty.model.SmartyResultAirport;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultCity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The place picker's suggestion rules: which places a picker keeps, and an exact airport code first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class SmartySuggestionRulesTest {

    /**
     * Builds a new client for the given kind, passes null as the request's second argument and
     * blocks on the single reply.
     */
    private static List<SmartyResultBase> suggestions(SmartyVertical kind, String typed) {
        return new SmartyClient(kind).startRequest(typed, null).blockingGet();
    }

    @Test
    public void theFlightPickerKeepsOnlyAirportsWhereTheCarPickerKeepsTheCityToo() {
        List<SmartyResultBase> flight = suggestions(SmartyVertical.FLIGHT, "mun");
        List<SmartyResultBase> car = suggestions(SmartyVertical.CAR, "mun");

        // The flight list itself still holds a city, so the single result kept below comes from
        // the kind's filter and not from the reply; the list's text is the failure message.
        assertTrue(flight.toString(), flight.stream().anyMatch(r -> r instanceof SmartyResultCity));
        // The flight kind's rule leaves exactly one result, the airport whose code is MUC, while
        // the car kind's rule keeps two results of its own list for the same prefix.
        List<SmartyResultBase> keptForFlights = flight.stream().filter(SmartyVertical.FLIGHT::supportsSmartyResult).collect(Collectors.toList());
        assertEquals(1, keptForFlights.size());
        assertEquals("MUC", ((SmartyResultAirport) keptForFlights.get(0)).getAirportCode());
        assertEquals(2, car.stream().filter(SmartyVertical.CAR::supportsSmartyResult).count());
    }

    @Test
    public void anExactAirportCodeComesBeforeItsCity() {
        List<SmartyResultBase> results = suggestions(SmartyVertical.CAR, "vie");

        // Index 0 must be the airport whose code is the typed text in upper case, even though the
        // same list also holds a city.
        assertTrue(results.get(0) instanceof SmartyResultAirport);
        assertEquals("VIE", ((SmartyResultAirport) results.get(0)).getAirportCode());
        assertTrue(results.stream().anyMatch(r -> r instanceof SmartyResultCity));
    }
}
