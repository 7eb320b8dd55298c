/*
 * Builds StreamingCarSearchRequest objects from car search links through CarSearchUriParser and
 * checks what ends up in each request. A link's path holds the pick-up place, an optional drop-off
 * place, the pick-up and drop-off dates each with an optional hour, and an optional result id. Its
 * "fs" query holds the initial filter state. The tests run under a plain Application, and only the
 * weekend case depends on today's date.
 */
package com.pelratra.android.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Parcel;

import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A car search link opens the car search (jobs #13 and #57): the link's places, dates and hours become the request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarSearchUriParserTest {

    /**
     * Parses one link and returns the built request. For a link with one date the request is null.
     */
    private static StreamingCarSearchRequest parse(String link) {
        return new CarSearchUriParser(Uri.parse(link)).buildRequest();
    }

    @Test
    public void oneWayLinkGivesPlacesDatesHoursAndSurvivesAParcel() {
        CarSearchUriParser parser = new CarSearchUriParser(
                Uri.parse("https://example.test/cars/New+York,NY-c15830/LAX-a2007/2027-01-10-9h/2027-01-12/crid-r42?fs=price%3D-100"));
        StreamingCarSearchRequest request = parser.buildRequest();

        assertEquals("New York, NY", request.getPickupLocation().getDisplayName());
        assertEquals("15830", request.getPickupLocation().getCityId());
        assertEquals("LAX", request.getDropoffLocation().getAirportCode());
        assertEquals("2007", request.getDropoffLocation().getCityId());
        assertEquals(LocalDate.of(2027, 1, 10), request.getPickupDate());
        assertEquals(LocalTime.of(9, 0), request.getPickupTime());
        assertEquals(LocalDate.of(2027, 1, 12), request.getDropoffDate());
        // The drop-off date carries no hour, and the request holds 12:00 for it.
        assertEquals(LocalTime.of(12, 0), request.getDropoffTime());
        // The filter state comes back decoded: %3D becomes "=".
        assertEquals("price=-100", request.getEncodedInitialFilterState());
        assertEquals("r42", parser.getResultId());
        // The pick-up and drop-off places differ, so the request is not a round trip.
        assertFalse(request.isRoundTrip());
        // 51 hours: every started day counts
        assertEquals(3, request.getDaysCount());

        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        // The position is rewound to 0 so the creator reads the parcel from its start.
        parcel.setDataPosition(0);
        // Equality after the round trip shows every compared field is written and read back in the
        // same order.
        assertEquals(request, StreamingCarSearchRequest.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void cityNameHoldingDashCKeepsItsCityId() {
        // The city name itself holds "-c" (in "-cerveira"), and only the final "-c5678" is the
        // city id.
        StreamingCarSearchRequest request = parse("https://example.test/cars/Vila-nova-de-cerveira-c5678/2027-01-10/2027-01-12");

        assertEquals("5678", request.getPickupLocation().getCityId());
        assertTrue(request.getPickupLocation().getDisplayName().contains("cerveira"));
    }

    @Test
    public void addressLinkReturnsTheCarWhereItWasTaken() {
        // The segment has no -c or -a suffix, so it is read as an address, and %20 becomes a
        // space.
        StreamingCarSearchRequest request = parse("https://example.test/cars/12%20Main%20Street/2027-02-01/2027-02-02");

        assertEquals("12 Main Street", request.getPickupLocation().getAddress());
        assertTrue(request.isAddressSearch());
        assertTrue(request.isRoundTrip());
        // Feb 1 to Feb 2 counts as one day.
        assertEquals(1, request.getDaysCount());
    }

    @Test
    public void linkWithoutDatesSearchesTheComingWeekendAndOneDateIsNoSearch() {
        // This link carries a place only and no dates.
        StreamingCarSearchRequest weekend = parse("https://example.test/cars/Boston-c1234");
        assertEquals(DayOfWeek.FRIDAY, weekend.getPickupDate().getDayOfWeek());
        assertTrue(weekend.getPickupDate().isAfter(LocalDate.now()));
        // Friday plus two days makes the drop-off a Sunday.
        assertEquals(weekend.getPickupDate().plusDays(2), weekend.getDropoffDate());

        // A link with only one date gives no request at all.
        assertNull(parse("https://example.test/cars/Boston-c1234/2027-01-10"));
    }
}
