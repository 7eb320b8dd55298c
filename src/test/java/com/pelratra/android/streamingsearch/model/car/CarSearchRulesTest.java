/*
 * Checks the car search's model rules without running a live search. It covers how a request
 * counts rental days, how a poll reply filters and orders its results, and how the older
 * controller ends its search on a bad or foreign reply. The controller tests go through
 * carController, which builds a cleaned-up controller by reflection and sets its current search
 * id. They then feed raw JSON bytes with status 200 to processResponse.
 */
package com.pelratra.android.streamingsearch.model.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.car.controller.CarController;
import com.pelratra.android.common.controller.BaseSearchController;
import com.pelratra.android.streamingsearch.service.car.CarSortOption;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the car jobs rest on: rental days, the results' filtering and sorting, and the old search's end on a bad reply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class CarSearchRulesTest {

    /**
     * A fixed pickup day, so the counts below do not depend on the day the test runs.
     */
    private static final LocalDate DAY = LocalDate.of(2030, 3, 4);

    @Test
    public void everyStartedDayOfTheRentalCountsAndARentalLastsADay() {
        // From 9:00 to 17:00 four days later the extra hours start a fifth day, so five; at the
        // same hour it is exactly four. On one day the count is one either way round, even when
        // the drop-off hour comes before the pickup hour.
        assertEquals(5, days(DAY, 9, DAY.plusDays(4), 17));
        assertEquals(4, days(DAY, 9, DAY.plusDays(4), 9));
        assertEquals(1, days(DAY, 9, DAY, 17));
        assertEquals(1, days(DAY, 17, DAY, 9));
    }

    @Test
    public void untickedClassIsHiddenAndTheRestKeepsTheServersPriceOrder() {
        // sortmap lists indexes into carset for each sort: price [1,2,0] is b, c, a and
        // recommended [2,1,0] is c, b, a. Each result's carClass indexes the filterData carClass
        // values, so b is class 0 and a and c are class 1. Each filter named in settings gets a
        // CHECKED_OR type.
        CarPollResponse response = new Gson().fromJson("{\"searchid\":\"C1\",\"carset\":["
                + "{\"id\":\"a\",\"totalPrice\":\"300\",\"filter\":{\"carClass\":[1]}},"
                + "{\"id\":\"b\",\"totalPrice\":\"120\",\"filter\":{\"carClass\":[0]}},"
                + "{\"id\":\"c\",\"totalPrice\":\"200\",\"filter\":{\"carClass\":[1]}}],"
                + "\"sortmap\":{\"price\":[1,2,0],\"recommended\":[2,1,0]},"
                + "\"filterData\":{\"carClass\":[{\"value\":\"Economy\",\"selected\":true},{\"value\":\"SUV\",\"selected\":true}],"
                + "\"settings\":{\"carClass\":{\"type\":\"CHECKED_OR\"},\"agency\":{\"type\":\"CHECKED_OR\"},"
                + "\"features\":{\"type\":\"CHECKED_OR\"},\"sites\":{\"type\":\"CHECKED_OR\"},\"policies\":{\"type\":\"CHECKED_OR\"},"
                + "\"pickUpAirportLocation\":{\"type\":\"CHECKED_OR\"},\"pickUpNonAirportLocation\":{\"type\":\"CHECKED_OR\"},"
                + "\"dropOffAirportLocation\":{\"type\":\"CHECKED_OR\"},\"dropOffNonAirportLocation\":{\"type\":\"CHECKED_OR\"}}}}",
                CarPollResponse.class);
        // Each sort option returns the order given by its map in the reply.
        assertEquals(List.of("b", "c", "a"), ids(response.getFilteredSortedResults(CarSortOption.CHEAPEST)));
        assertEquals(List.of("c", "b", "a"), ids(response.getFilteredSortedResults(CarSortOption.RECOMMENDED)));

        // Unticking class 0 hides b, the only result of that class; a and c keep their relative
        // order from the price map.
        response.getFilterData().getCarClass().get(0).setSelected(false);

        assertEquals(List.of("c", "a"), ids(response.getFilteredSortedResults(CarSortOption.CHEAPEST)));
    }

    @Test
    public void oldCarSearchEndsOnAnUnreadableSearchIdReply() throws ReflectiveOperationException {
        CarController controller = carController(null);
        // The reply's key is unquoted, and the controller holds no search id; after processing,
        // the search must count as completed.
        controller.processResponse(new ByteArrayInputStream("{searchid:\"S1\"}".getBytes()), 200);
        assertTrue(controller.isSearchCompleted());
    }

    @Test
    public void oldCarSearchEndsOnAnEmptySearchId() throws ReflectiveOperationException {
        CarController controller = carController(null);
        // An empty search id in the reply, with none held, likewise leaves the search completed.
        controller.processResponse(new ByteArrayInputStream("{\"searchid\":\"\"}".getBytes()), 200);
        assertTrue(controller.isSearchCompleted());
    }

    @Test
    public void oldCarSearchEndsOnAPollOfAnotherSearch() throws ReflectiveOperationException {
        CarController controller = carController("S1");
        // The controller holds S1 but the poll carries S2, so the reply belongs to another search
        // and this one is completed.
        controller.processResponse(new ByteArrayInputStream("{\"searchid\":\"S2\",\"carset\":[]}".getBytes()), 200);
        assertTrue(controller.isSearchCompleted());
    }

    /** The old car search's controller as a new search leaves it, its search id given. */
    private static CarController carController(String searchId) throws ReflectiveOperationException {
        // getDeclaredConstructor together with setAccessible reaches the no-argument constructor
        // whatever its visibility.
        Constructor<CarController> constructor = CarController.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        CarController controller = constructor.newInstance();
        // Cleanup runs before the id is set, so the id written below is the last change made to
        // the controller.
        controller.doSearchCleanUp();
        // The field is declared on BaseSearchController, and getDeclaredField does not search
        // superclasses, so the lookup must name that class and not CarController.
        Field id = BaseSearchController.class.getDeclaredField("mCurrentSearchId");
        id.setAccessible(true);
        id.set(controller, searchId);
        return controller;
    }

    private static int days(LocalDate pickup, int pickupHour, LocalDate dropoff, int dropoffHour) {
        // Only the two dates and the two hours feed the day count; minutes are zero and every
        // other argument is null.
        return new StreamingCarSearchRequest(null, pickup, LocalTime.of(pickupHour, 0), null, dropoff,
                LocalTime.of(dropoffHour, 0), null, null).getDaysCount();
    }

    private static List<String> ids(List<CarSearchResult> results) {
        return results.stream().map(CarSearchResult::getResultId).collect(Collectors.toList());
    }
}
