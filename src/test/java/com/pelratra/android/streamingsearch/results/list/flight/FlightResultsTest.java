package com.pelratra.android.streamingsearch.results.list.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.Splash;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.models.ServerDomain;
import com.pelratra.android.common.servercache.ServerListCache;
import com.pelratra.android.streamingsearch.results.filters.flight.StreamingFlightFiltersActivity;
import com.pelratra.android.streamingsearch.results.filters.flight.stops.view.FlightFiltersStopRadioButton;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job #6: the flight results screen that a flight link opens streams the server's results; its sort bar
 * reorders them, its fee button opens the fee assistant and its filters button the filters screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class FlightResultsTest {

    @Test
    public void streamedResultsSortAndOpenTheFeeAssistantAndFilters() throws InterruptedException {
        StreamingFlightSearchResultsActivity screen = openResults();
        String recommendedFirst = prices(screen).get(0);
        // the sort button shows the price of the result that the sort puts first
        String earliest = AppOnThisMachine.texts(screen.findViewById(R.id.earliestDeparture)).stream()
                .filter(t -> t.startsWith("$")).findFirst().get();
        assertTrue(!earliest.equals(recommendedFirst));
        // and its label
        assertTrue(AppOnThisMachine.texts(screen.findViewById(R.id.earliestDeparture)).contains(screen.getString(R.string.sort_depart)));

        screen.findViewById(R.id.earliestDeparture).performClick();
        AppOnThisMachine.waitFor(() -> prices(screen).indexOf(earliest) == 0);

        assertEquals(earliest, prices(screen).get(0));

        screen.findViewById(R.id.toggleFees).performClick();
        AppOnThisMachine.waitFor(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof FeeAssistantBottomSheetFragment));
        assertTrue(screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof FeeAssistantBottomSheetFragment));

        screen.findViewById(R.id.filters).performClick();
        AppOnThisMachine.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent filters = shadowOf(screen).getNextStartedActivity();
        assertEquals(StreamingFlightFiltersActivity.class.getName(), filters.getComponent().getClassName());
        // the filters screen opens, its stops filter holding the stop options
        StreamingFlightFiltersActivity filtersScreen = Robolectric.buildActivity(StreamingFlightFiltersActivity.class, filters).setup().get();
        AppOnThisMachine.waitFor(() -> filtersScreen.findViewById(R.id.nonstop) != null);
        assertTrue(filtersScreen.findViewById(R.id.nonstop) instanceof FlightFiltersStopRadioButton);
        assertTrue(!filtersScreen.isFinishing());
    }

    @Test
    public void toolbarShowsTheTripsDatesAsARange() throws InterruptedException {
        LocalDate out = LocalDate.now().plusDays(50);
        StreamingFlightSearchResultsActivity screen = openResults("VIE-FRA", out);
        // the subtitle joins the outbound and the return day (a week later) with the range's dash
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MMM d");
        assertEquals(day.format(out) + " – " + day.format(out.plusDays(7)),
                ((TextView) screen.findViewById(R.id.dateSubtitle)).getText().toString());
    }

    public static List<String> prices(StreamingFlightSearchResultsActivity screen) {
        return AppOnThisMachine.texts(screen.findViewById(R.id.list)).stream()
                .filter(t -> t.startsWith("$")).collect(Collectors.toList());
    }

    /** The results screen of a flight link on the brand's site, once the server's results are in. */
    public static StreamingFlightSearchResultsActivity openResults() throws InterruptedException {
        return openResults("VIE-FRA", LocalDate.now().plusDays(35));
    }

    /** A round trip's link on the brand's site (route "VIE-LHR", back a week later), to its complete results. */
    public static StreamingFlightSearchResultsActivity openResults(String route, LocalDate out) throws InterruptedException {
        KoinJavaComponent.<ServerListCache>get(ServerListCache.class).saveProdServerList(Collections.singletonList(
                new ServerDomain("https://brand-three.example", "Österreich", "at", "EUR", true, null, false)));
        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://brand-three.example/flights/" + route + "/" + out + "/" + out.plusDays(7)))).setup();
        Intent[] results = new Intent[1];
        AppOnThisMachine.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            results[0] = next == null ? results[0] : next;
            return results[0] != null && results[0].getComponent().getClassName().equals(StreamingFlightSearchResultsActivity.class.getName());
        });
        StreamingFlightSearchResultsActivity screen =
                Robolectric.buildActivity(StreamingFlightSearchResultsActivity.class, results[0]).setup().get();
        AppOnThisMachine.waitRunningJobs(() -> screen.getSearchState() != null && screen.getSearchState().isSearchComplete() && !prices(screen).isEmpty());
        return screen;
    }
}
