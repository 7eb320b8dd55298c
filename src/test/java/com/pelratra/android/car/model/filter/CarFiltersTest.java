/*
 * Checks that cloning a location filter keeps what it hides: a car result built from JSON with an
 * airport pickup is passed to a copy of an airport location filter, which must reject it.
 */
package com.pelratra.android.car.model.filter;

import static org.junit.Assert.assertFalse;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.car.model.CarSearchResult;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The car results' filters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class CarFiltersTest {

    @Test
    public void aCopiedLocationFilterStillHidesItsPickupLocation() throws Exception {
        CarSearchResult atAirport = new CarSearchResult();
        // The pickup location's locCategory is airport, the same key the filter below is built
        // with; the other fields fill out a result the model can read.
        atAirport.setJsonNode(new ObjectMapper().readTree("{\"basePrice\":40,\"totalPrice\":120,"
                + "\"displayBasePrice\":\"$40\",\"displayFullPrice\":\"$120\",\"displayTotalPrice\":\"$120\","
                + "\"agency\":{\"name\":\"Alamo\",\"icon\":\"\",\"pickupLocation\":{\"city\":\"Boston\",\"lat\":42.36,"
                + "\"lon\":-71.01,\"locCategory\":\"airport\",\"locType\":\"terminal\"}},"
                + "\"car\":{\"brand\":\"Ford\",\"carclass\":\"Compact\",\"thumb\":\"\",\"mpg\":30,"
                + "\"mpgDescription\":\"\",\"features\":[]}}"));

        // Testing the copy rather than the original checks that clone() carries the airport key
        // over.
        CarFilter copy = new CarLocationFilter("airport", "Airport", false, false).clone();

        // keepResult returning false means the copy hides the airport result.
        assertFalse(copy.keepResult(atAirport));
    }
}
