package com.pelratra.android.streamingsearch.results.details.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListItemBookButton;
import com.pelratra.android.streamingsearch.results.list.flight.FlightResultsTest;
import com.pelratra.android.streamingsearch.results.list.flight.StreamingFlightSearchResultsActivity;
import com.pelratra.android.web.UrlReportingWebViewActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job #7: a tapped flight result opens its details screen, which shows the result's legs and the sites that sell it,
 * and the book button opens the site's booking page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class, qualifiers = "w411dp-h891dp")
public class FlightResultDetailsTest {

    @Test
    public void tappedResultShowsItsLegs() throws InterruptedException {
        StreamingFlightSearchResultsActivity results = FlightResultsTest.openResults();
        RecyclerView list = results.findViewById(R.id.list);
        // the first result row: the first that shows a price
        View first = null;
        for (int i = 0; first == null; i++) {
            first = AppOnThisMachine.texts(list.getChildAt(i)).stream().anyMatch(text -> text.startsWith("$")) ? list.getChildAt(i) : null;
        }
        List<String> row = AppOnThisMachine.texts(first);
        AppOnThisMachine.tapOnScreen(first);
        AppOnThisMachine.waitFor(() -> shadowOf(results).peekNextStartedActivity() != null);

        Intent started = shadowOf(results).getNextStartedActivity();
        assertEquals(StreamingFlightResultDetailsActivity.class.getName(), started.getComponent().getClassName());
        StreamingFlightResultDetailsActivity details =
                Robolectric.buildActivity(StreamingFlightResultDetailsActivity.class, started).setup().get();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(details.getWindow().getDecorView()).containsAll(
                List.of("FRA - VIE", "Travelshop")));

        List<String> texts = AppOnThisMachine.texts(details.getWindow().getDecorView());
        // both legs of the round trip, each with the airline's flight
        assertTrue(texts.toString(), texts.contains("VIE - FRA") && texts.contains("FRA - VIE"));
        assertTrue(texts.toString(), texts.stream().filter(text -> text.matches("Alpenflug \\w*\\d+")).count() == 2);
        // the departure time the results row showed
        assertTrue(texts.toString(), texts.contains(row.stream().filter(text -> text.matches(".*\\d:\\d\\d [AP]M.*")).findFirst().get()));
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /api/search/V8/flight/detail"));
        // under a leg's header its first flight follows, with no blank block between
        View header = AppOnThisMachine.firstOf(details.getWindow().getDecorView(), FlightLegCardHeader.class);
        View flight = AppOnThisMachine.firstOf(details.getWindow().getDecorView(), FlightSegmentLayout.class);
        int[] headerAt = new int[2];
        int[] flightAt = new int[2];
        header.getLocationInWindow(headerAt);
        flight.getLocationInWindow(flightAt);
        assertEquals(headerAt[1] + header.getHeight(), flightAt[1]);
        // and under the flight's airline logo its departure time
        assertEquals(flight.findViewById(R.id.logo).getBottom(), flight.findViewById(R.id.departureTime).getTop());
        // no carry-on warning (its bag icon) on a search that left carry-on bags out
        assertTrue(!details.findViewById(R.id.carryOnWarning).isShown());
        // each leg's cabin, by its name
        assertTrue(texts.toString(), texts.stream().filter(text -> text.equals("Economy")).count() == 2);
        // the sites that sell it, with their prices; the first one's book button opens its booking page
        assertTrue(texts.toString(), texts.contains("Travelshop") && texts.stream().anyMatch(text -> text.startsWith("$")));
        View book = details.getWindow().getDecorView().findViewById(R.id.bookingButton);
        AppOnThisMachine.tapOnScreen(book);
        Intent booking = shadowOf(details).getNextStartedActivity();
        assertEquals(UrlReportingWebViewActivity.class.getName(), booking.getComponent().getClassName());
        assertTrue(booking.getExtras().toString(), booking.getExtras().toString().contains("/book/flight?tripid=" + started.getStringExtra(
                "StreamingFlightResultDetailsActivity.EXTRA_RESULT_ID") + "&provider=TS"));
        // the booking page opens under its toolbar, titled with the site
        UrlReportingWebViewActivity page = Robolectric.buildActivity(UrlReportingWebViewActivity.class, booking).setup().get();
        AppOnThisMachine.waitFor(() -> page.getSupportActionBar() != null);
        System.out.println("SCREEN booking " + AppOnThisMachine.texts(page.getWindow().getDecorView()));
        assertTrue(!page.isFinishing());
        assertEquals(booking.getStringExtra("UrlReportingWebViewActivity.title"), String.valueOf(page.getSupportActionBar().getTitle()));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aFareSoldInFamiliesShowsEachFamilyFromItsInfoButton() throws InterruptedException {
        // Bluecrest Air sells its fares as Blue Light, Blue Classic and Blue Flex (data.json)
        StreamingFlightSearchResultsActivity results = FlightResultsTest.openResults("VIE-MUC", LocalDate.now().plusDays(35));
        RecyclerView list = results.findViewById(R.id.list);
        View first = null;
        for (int i = 0; first == null; i++) {
            first = AppOnThisMachine.texts(list.getChildAt(i)).stream().anyMatch(text -> text.startsWith("$")) ? list.getChildAt(i) : null;
        }
        AppOnThisMachine.tap(first);
        AppOnThisMachine.waitFor(() -> shadowOf(results).peekNextStartedActivity() != null);
        StreamingFlightResultDetailsActivity details =
                Robolectric.buildActivity(StreamingFlightResultDetailsActivity.class, shadowOf(results).getNextStartedActivity()).setup().get();
        View info = details.findViewById(R.id.brandedFaresInfoButton);
        AppOnThisMachine.waitFor(info::isShown);
        AppOnThisMachine.tapOnScreen(info);
        ViewGroup pager = details.findViewById(R.id.overlayPager);
        assertTrue(details.findViewById(R.id.brandedFaresOverlay).isShown());
        // a page a family: its name and the price of its cheapest seller, dearer from family to family
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(((TextView) pager.getChildAt(i).findViewById(R.id.fareFamilyName)).getText() + " "
                    + ((TextView) pager.getChildAt(i).findViewById(R.id.fareFamilyPrice)).getText());
        }
        Collections.sort(pages);
        assertTrue(pages.toString(), pages.size() == 3 && pages.get(0).matches("Blue Classic \\$\\d+")
                && pages.get(1).matches("Blue Flex \\$\\d+") && pages.get(2).matches("Blue Light \\$\\d+"));
        int light = Integer.parseInt(pages.get(2).replaceAll("\\D", ""));
        int classic = Integer.parseInt(pages.get(0).replaceAll("\\D", ""));
        int flex = Integer.parseInt(pages.get(1).replaceAll("\\D", ""));
        assertTrue(pages.toString(), light < classic && classic < flex);
    }

    @Test
    public void bookButtonTakesEachConfiguresPenalizedState() {
        // the same button shows one seller, then a penalized one, then a plain one again
        ProviderListItemBookButton button = new ProviderListItemBookButton(RuntimeEnvironment.getApplication(), null);
        button.configure("Book", false, false, false, false);
        button.configure("Book", true, false, false, false);
        assertTrue(Arrays.stream(button.getDrawableState()).anyMatch(state -> state == R.attr.state_penalized));
        button.configure("Book", false, false, false, false);
        assertTrue(Arrays.stream(button.getDrawableState()).noneMatch(state -> state == R.attr.state_penalized));
    }
}
