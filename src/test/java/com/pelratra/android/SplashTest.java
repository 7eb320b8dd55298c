package com.pelratra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.streamingsearch.results.details.hotel.HotelResultDetailsActivity;
import com.pelratra.android.streamingsearch.results.list.flight.StreamingFlightSearchResultsActivity;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Jobs #1 and #2: the launcher opens the home screen, an app shortcut its screen, and a link on one of the
 * brand's sites the screen that DeepLinkRouter builds for it (for a flight link, with the results the server streams).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class SplashTest {

    @Test
    public void launcherOpensTheSearchFrontDoor() {
        Splash splash = Robolectric.buildActivity(Splash.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        assertEquals(List.of(FrontDoorActivity.class.getName()), names(startedActivities()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aNormalStartPublishesTheAppShortcuts() throws InterruptedException {
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        Robolectric.buildActivity(Splash.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Robolectric.buildActivity(FrontDoorActivity.class, startedActivities().get(0)).setup();

        // once the session's features have arrived
        AppOnThisMachine.waitFor(() -> !shortcuts.getDynamicShortcuts().isEmpty());
        List<String> ids = new ArrayList<>();
        shortcuts.getDynamicShortcuts().forEach(shortcut -> ids.add(shortcut.getId()));
        assertTrue(ids.toString(), ids.contains("SHORTCUT_SEARCH"));
    }

    @Test
    public void tripsShortcutOpensTheTripsAboveTheFrontDoor() {
        Robolectric.buildActivity(Splash.class, new Intent(KAYAK.ACTION_TRIPS)).setup();
        assertEquals(List.of(FrontDoorActivity.class.getName(), TripsSummariesActivity.class.getName()),
                names(startedActivities()));
    }

    @Test
    public void flightLinkOnTheBrandsSiteOpensTheFlightResultsThatTheServerStreams() throws InterruptedException {
        LocalDate out = LocalDate.now().plusDays(30);
        Uri link = Uri.parse("https://" + AppOnThisMachine.backend().siteDomain("us") + "/flights/VIE-LHR/" + out + "/" + out.plusDays(7));

        List<Intent> started = openLink(link);

        Intent results = started.get(started.size() - 1);
        assertEquals(StreamingFlightSearchResultsActivity.class.getName(), results.getComponent().getClassName());
        // and the screen opens, its search job runs and the server's results fill the list
        StreamingFlightSearchResultsActivity screen =
                Robolectric.buildActivity(StreamingFlightSearchResultsActivity.class, results).setup().get();
        AppOnThisMachine.waitRunningJobs(() -> AppOnThisMachine.texts(screen.getWindow().getDecorView()).stream().anyMatch(text -> text.startsWith("$")));
        List<String> texts = AppOnThisMachine.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("$")));
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /api/search/V8/flight/poll"));

        // a stays link that names a stay (-h<id>) opens the stays results around that stay, under the name the server gives the stay
        started = openLink(Uri.parse("https://" + AppOnThisMachine.backend().siteDomain("us") + "/hotels/Vienna-c7001-h1002/" + out + "/" + out.plusDays(2)));
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /a/api/hotel/overview/1002"));
        HotelSearchResultsActivity stays = Robolectric.buildActivity(HotelSearchResultsActivity.class, started.get(started.size() - 1)).setup().get();
        RecyclerView list = stays.findViewById(R.id.list);
        AppOnThisMachine.waitRunningJobs(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        System.out.println("SCREEN stays link " + AppOnThisMachine.texts(stays.getWindow().getDecorView()));
        // the stays around the linked one: Vienna's three, the linked one at the top (the city's order puts it last)
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(AppOnThisMachine.texts(list.getChildAt(0)).contains("Pension am Prater"));

        // a details link names the stay by its number (leading zeros the same number) and opens its details with its rates
        started = openLink(Uri.parse("https://" + AppOnThisMachine.backend().siteDomain("us") + "/hotels/Vienna-h01001-details/" + out + "/" + out.plusDays(2)));
        HotelResultDetailsActivity details = Robolectric.buildActivity(HotelResultDetailsActivity.class, started.get(started.size() - 1)).setup().get();
        RecyclerView rates = details.findViewById(R.id.providers);
        AppOnThisMachine.waitRunningJobs(() -> rates.getChildCount() > 0);
        System.out.println("SCREEN details link " + AppOnThisMachine.texts(details.getWindow().getDecorView()));
        assertTrue(AppOnThisMachine.texts(details.getWindow().getDecorView()).contains("Hotel Ringstrasse"));
        assertTrue(AppOnThisMachine.texts(rates).containsAll(List.of("Roomfinder", "Stayplanet", "Direct")));
    }

    @Test
    public void linkOnAnotherSiteOpensTheFrontDoor() throws InterruptedException {
        List<Intent> started = openLink(Uri.parse("https://elsewhere.example/flights/VIE-LHR/2030-01-10"));

        assertEquals(List.of(FrontDoorActivity.class.getName()), names(started));
    }

    /**
     * A short link (as the app's shares give them out) is expanded by the server and opens the page it stands for,
     * from a cold start: the app knows the server's sites from its first start.
     */
    @Test
    public void shortLinkOpensThePageItStandsFor() throws InterruptedException {
        List<Intent> started = openLink(Uri.parse("https://links.example/mytrips"));

        assertTrue(AppOnThisMachine.backend().requests().contains("GET /a/api/urlshortener/getFullUrl"));
        assertEquals(TripsSummariesActivity.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
    }

    /** Opens the link as Android hands it to the app, and gives the screens that the app started for it. */
    public static List<Intent> openLink(Uri link) throws InterruptedException {
        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        List<Intent> started = new ArrayList<>();
        // The link is routed off the main thread, then the stack starts on it.
        AppOnThisMachine.waitFor(() -> {
            started.addAll(startedActivities());
            return !started.isEmpty();
        });
        return started;
    }

    private static List<Intent> startedActivities() {
        List<Intent> intents = new ArrayList<>();
        for (Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); intent != null;
             intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            // The latest start comes first.
            intents.add(0, intent);
        }
        return intents;
    }


    private static List<String> names(List<Intent> intents) {
        List<String> names = new ArrayList<>();
        intents.forEach(intent -> names.add(intent.getComponent().getClassName()));
        return names;
    }
}
