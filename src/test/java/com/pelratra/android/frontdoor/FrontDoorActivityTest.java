/*
 * Robolectric tests that drive the home screen and the drawer the way a user would and check what
 * each step starts or shows. Each test builds a fresh FrontDoorActivity (or ProfileActivity) with
 * setup(), acts on its views through the AppOnThisMachine helpers, and reads started intents from
 * the activity's shadow. Where content loads later (feed units, images, dialogs), the test first
 * calls AppOnThisMachine.waitFor with a condition and only asserts once it holds. Two private
 * helpers, sitesDialog and webView, locate the sites dialog fragment and a WebView in a view tree.
 */
package com.pelratra.android.frontdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ar.core.exceptions.FatalException;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.athome.AtHomeWebViewActivity;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.NavigationDrawerRow;
import com.pelratra.android.explore.ExploreMapActivity;
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormActivity;
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormActivity;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity;
import com.pelratra.android.preferences.currency.ui.CurrenciesActivity;
import com.pelratra.android.preferences.site.SitesDialog;
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity;
import com.pelratra.android.profile.ProfileActivity;
import com.pelratra.android.profile.airports.AirportsActivity;
import com.pelratra.android.smarty.SmartyActivity;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.results.list.flight.StreamingFlightSearchResultsActivity;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Jobs #3 and #4: the home screen shows the feed units that the server computed for the request, its search
 * field opens the selected vertical's search form, and each drawer row opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class FrontDoorActivityTest {

    /**
     * Runs on a tall xxhdpi phone (411x891 dp) so the feed's layout and scroll positions are
     * fixed, since the assertions depend on which units fit on screen.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void homeFeedShowsTheServersUnits() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so the feed request starts
        // right here.
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        // the unit lies below the first ones: the user scrolls the feed to it
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.scrolledTo(frontDoor.findViewById(R.id.list), text -> text.startsWith("Round trips from ")));
        // The texts are collected after scrolling, so they cover only what the feed has laid out
        // at that point.
        List<String> texts = AppOnThisMachine.texts(frontDoor.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("Round trips from ")));
        // the unit after it follows on the phone's screen (the travel tools)
        assertTrue(texts.toString(), texts.contains(frontDoor.getString(R.string.FRONT_DOOR_TRAVEL_TOOLS_FLIGHT_TRACKER)));
        // its item shows the destination's picture
        ViewGroup feed = frontDoor.findViewById(R.id.list);
        // The loop keeps the last feed child whose texts start with the unit's heading; the unit
        // must already be among the laid-out children because of the scroll above.
        View unit = null;
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (AppOnThisMachine.texts(feed.getChildAt(i)).stream().anyMatch(text -> text.startsWith("Round trips from "))) unit = feed.getChildAt(i);
        }
        // The picture arrives later than the text, so its drawable is polled separately before the
        // final check.
        ImageView picture = unit.findViewById(R.id.imageView);
        AppOnThisMachine.waitFor(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());
    }

    /** The app's own units: with cashback on for the site, the stays tab shows the app's cashback card. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void staysTabShowsTheCashbackCard() throws InterruptedException {
        // The tabs' order is flights, stays, cars; child index 1 is the stays tab.
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        // Flights, stays, cars
        AppOnThisMachine.tap(((ViewGroup) frontDoor.findViewById(R.id.tabs)).getChildAt(1));
        // The card title is a format string filled with 2000, so the expected text is built the
        // same way the app builds it rather than hard-coded.
        String card = frontDoor.getString(R.string.EXPLORER_PROMO_TITLE_ARE_YOU_SURE, 2000);
        // the stays list unit wraps its rows: the unit after it follows on the phone's screen
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.scrolledTo(frontDoor.findViewById(R.id.list), text -> text.startsWith("Stays in ")));
        // This check runs right after the first scroll, while the stays unit and the unit after it
        // are both on screen.
        assertTrue(AppOnThisMachine.texts(frontDoor.getWindow().getDecorView()).contains("Stay deals elsewhere"));

        // A second scroll is needed because the cashback card lies further down than the stays
        // unit.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.scrolledTo(frontDoor.findViewById(R.id.list), card::equals));
        assertTrue(AppOnThisMachine.texts(frontDoor.getWindow().getDecorView()).toString(),
                AppOnThisMachine.texts(frontDoor.getWindow().getDecorView()).contains(card));
        // the search field now opens the stays' search form
        AppOnThisMachine.tap(frontDoor.findViewById(R.id.searchField));
        // Tapping the search field after switching tabs shows that the selected tab, not a fixed
        // default, picks which form opens.
        assertEquals(HotelSearchFormActivity.class.getName(), shadowOf(frontDoor).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Flight deals (#57): the deals come from the user's home airport; a member who set it on the preferences' airports
     * screen sees the deals from there on the home feed, and a deal tapped opens the flight results of its round trip.
     */
    @Test
    public void flightDealsComeFromTheMembersHomeAirportAndOpenTheirResults() throws InterruptedException {
        // The home airport is set first through the preferences' airports screen, so the home feed
        // built afterwards must reflect it.
        AirportsActivity airports = SignedIn.preferencesRowScreen(R.id.airports, AirportsActivity.class);
        AppOnThisMachine.tap(airports.findViewById(R.id.tvHomeAirport));
        // The airports screen starts its picker for a result, so the test takes that intent and
        // builds the picker activity from it.
        ShadowActivity.IntentForResult picker = shadowOf(airports).getNextStartedActivityForResult();
        SmartyActivity smarty = Robolectric.buildActivity(SmartyActivity.class, picker.intent).setup().get();
        ((EditText) smarty.findViewById(R.id.smartySearchText)).setText("vien");
        RecyclerView found = smarty.findViewById(R.id.smartyLocationRecyclerView);
        // The test waits until the first suggestion row mentions VIE, because the suggestion list
        // fills only after the typed text reaches the server.
        AppOnThisMachine.waitFor(() -> found.getChildCount() > 0 && AppOnThisMachine.texts(found.getChildAt(0)).toString().contains("VIE"));
        AppOnThisMachine.tap(found.getChildAt(0));
        // Hands the picker's result intent back to the airports screen as RESULT_OK, the same path
        // a real picker result would take.
        shadowOf(airports).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(smarty).getResultIntent());
        // The screen shows the city name once it has processed the result, which confirms the home
        // airport was stored before the front door is built.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(airports.findViewById(R.id.tvHomeAirport)).toString().contains("Vienna"));

        // A new FrontDoorActivity is built only after the airport changed, so its feed is
        // requested with Vienna as home.
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        RecyclerView feed = frontDoor.findViewById(R.id.list);
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.scrolledTo(feed, "Deals from Vienna"::equals));
        assertTrue(AppOnThisMachine.texts(feed).toString(), AppOnThisMachine.texts(feed).contains("Deals from Vienna"));

        // The deals carousel fills in after the unit header appears, so its children are awaited
        // separately.
        RecyclerView deals = frontDoor.findViewById(R.id.flightDealsCarousel);
        AppOnThisMachine.waitFor(() -> deals.getChildCount() > 0);
        // the card is as high as what it holds, each deal's image lies on screen
        ViewGroup card = (ViewGroup) deals.getParent();
        // Sums the heights of every child of the carousel's parent card; the card passes only if
        // its height equals that sum, meaning the card wraps its content with no extra space.
        int held = 0;
        for (int i = 0; i < card.getChildCount(); i++) held += card.getChildAt(i).getHeight();
        assertTrue(deals.getChildAt(0).findViewById(R.id.image).getHeight() > 0 && card.getHeight() == held);
        // Clearing here makes the next started intent read below the one the deal tap starts, not
        // one left over from earlier in the test.
        shadowOf(frontDoor).clearNextStartedActivities();   // the airport picker's start
        AppOnThisMachine.tap(deals.getChildAt(0).findViewById(R.id.image));
        AppOnThisMachine.waitFor(() -> shadowOf(frontDoor).peekNextStartedActivity() != null);
        Intent started = shadowOf(frontDoor).getNextStartedActivity();
        assertEquals(StreamingFlightSearchResultsActivity.class.getName(), started.getComponent().getClassName());
        // The extra key is a literal string, so a renamed constant in the results activity would
        // make this read null.
        StreamingFlightSearchRequest request = started.getParcelableExtra("StreamingFlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST");
        // the deal's round trip: from the home airport and back
        assertEquals(2, request.getLegs().size());
        // Both ends of the round trip are checked against VIE: the first leg leaves from it and
        // the second returns to it, while the first leg's destination must differ.
        assertEquals("VIE", request.getLegs().get(0).getOrigin().getAirportCode());
        assertEquals("VIE", request.getLegs().get(1).getDestination().getAirportCode());
        assertNotEquals("VIE", request.getLegs().get(0).getDestination().getAirportCode());
    }

    /** The profile hub's region row (ProfileActivity is a BaseDrawerActivity) offers the sites; picking one closes the list. */
    @Test
    public void regionRowOfTheProfileHubPicksASite() throws InterruptedException {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        View region = profile.findViewById(R.id.regionRow);
        // tapOnScreen is used rather than a direct click, so the row must actually be laid out and
        // visible to receive the tap.
        AppOnThisMachine.tapOnScreen(region);
        // The dialog fragment and its Dialog exist at different moments, so the wait requires both
        // before the list view is read.
        AppOnThisMachine.waitFor(() -> sitesDialog(profile) != null && sitesDialog(profile).getDialog() != null);
        ListView sites = ((AlertDialog) sitesDialog(profile).getDialog()).getListView();
        // Picks the second site (index 1) through the list view's shadow, which fires the
        // item-click listener as a tap would.
        shadowOf(sites).performItemClick(1);
        AppOnThisMachine.waitFor(() -> sitesDialog(profile) == null);

        // The dialog fragment must be gone, while the hub itself stays open.
        assertNull(sitesDialog(profile));
        assertFalse(profile.isFinishing());
    }

    /**
     * Scans the support fragment manager's fragments and returns the first SitesDialog, or null
     * when none is attached; the tests above poll it to see the dialog appear and disappear.
     */
    private static SitesDialog sitesDialog(ProfileActivity profile) {
        return (SitesDialog) profile.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof SitesDialog).findFirst().orElse(null);
    }

    /** At Home (#58): the drawer's At Home row (on for the site) opens the site's At Home page, which the server serves. */
    @Test
    public void atHomeRowOpensTheSitesAtHomePage() throws Exception {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        View row = frontDoor.findViewById(R.id.navigation_drawer_athome);
        // The At Home row starts hidden and appears only once the site's settings turn it on, so
        // its visibility is polled before tapping.
        AppOnThisMachine.waitFor(() -> row.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row.getVisibility());

        // tapDrawerRow returns the intent the tap started, which is then used to build the At Home
        // screen.
        Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_athome);
        AtHomeWebViewActivity atHome = Robolectric.buildActivity(AtHomeWebViewActivity.class, started).setup().get();
        List<WebView> webViews = new ArrayList<>();
        // Each poll calls webView again with the same list, so the list can grow across polls;
        // only its first entry is read.
        AppOnThisMachine.waitFor(() -> webView(atHome.getWindow().getDecorView(), webViews)
                && shadowOf(webViews.get(0)).getLastLoadedUrl() != null);
        String url = shadowOf(webViews.get(0)).getLastLoadedUrl();
        // The expected URL joins the backend's domain for the us site with the at-home path, so
        // the test follows whichever domain the local backend reports.
        assertEquals("https://" + AppOnThisMachine.backend().siteDomain("us") + "/at-home", url);

        // what the web view gets there
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        // The test fetches the URL itself, because the shadow WebView records the URL but does not
        // load the page.
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("A weekend in Vienna"));
        }
    }

    /**
     * Walks the view tree depth first; on the first WebView it adds that view to found and returns
     * true (ArrayList.add always returns true), which stops the search. Returns false when the
     * subtree holds no WebView.
     */
    private static boolean webView(View view, List<WebView> found) {
        if (view instanceof WebView) return found.add((WebView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (webView(((ViewGroup) view).getChildAt(i), found)) return true;
            }
        }
        return false;
    }

    @Test
    public void travelToolsOpenTheFlightTracker() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        // The tile's label is read from resources, so the same string matches the tile in any
        // locale.
        String tracker = frontDoor.getString(R.string.FRONT_DOOR_TRAVEL_TOOLS_FLIGHT_TRACKER);
        // The travel tools follow the flight deals: the user scrolls down the feed to them.
        RecyclerView feed = frontDoor.findViewById(R.id.list);
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.scrolledTo(feed, tracker::equals));
        // The bag scanner's ARCore check, which the front door ran, found the manifest it expects.
        assertTrue(ShadowLog.getLogsForTag("ARCore-ArCoreApk").stream().noneMatch(log -> log.throwable instanceof FatalException));
        View tile = null;
        // getTouchables lists clickable views; the loop keeps the last one whose texts include the
        // tracker label, which is the view the tap goes to.
        for (View v : frontDoor.getWindow().getDecorView().getTouchables()) {
            if (AppOnThisMachine.texts(v).contains(tracker)) tile = v;
        }
        AppOnThisMachine.tapOnScreen(tile);
        // Idling the main looper runs the click handling that was posted, so the started intent is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(frontDoor).getNextStartedActivity();
        assertEquals(FlightTrackerSearchActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void searchFieldOpensTheFlightSearchForm() {
        // With no tab changed, the search field opens the flight form by default.
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();

        AppOnThisMachine.tap(frontDoor.findViewById(R.id.searchField));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(frontDoor).getNextStartedActivity();
        assertEquals(FlightSearchFormActivity.class.getName(), started.getComponent().getClassName());
        // Building the started form checks that the intent carries what the form needs to start
        // without crashing.
        Robolectric.buildActivity(FlightSearchFormActivity.class, started).setup();
    }

    @Test
    public void drawerRowsShowTheirLabelsAndIcons() {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();

        // Only these three rows are checked for a label and icon; each must have non-empty text, a
        // visible icon container and a drawable.
        for (int id : new int[]{R.id.navigation_drawer_search, R.id.navigation_drawer_trips, R.id.navigation_drawer_settings}) {
            NavigationDrawerRow row = frontDoor.findViewById(id);
            assertFalse(row.getTextView().getText().toString().isEmpty());
            assertEquals(View.VISIBLE, row.findViewById(R.id.iconContainer).getVisibility());
            assertNotNull(((ImageView) row.findViewById(R.id.navigation_drawer_row_icon)).getDrawable());
        }
        // The site row is checked to be the direct parent of the region value view.
        assertEquals(frontDoor.findViewById(R.id.navigation_drawer_site),
                frontDoor.findViewById(R.id.regionValue).getParent());
    }

    @Test
    public void drawerRowsOpenTheirScreens() throws InterruptedException {
        // A LinkedHashMap keeps the insertion order, so the rows are tapped in this fixed order on
        // the same activity.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.navigation_drawer_trips, TripsSummariesActivity.class);
        rows.put(R.id.navigation_price_alert, PriceAlertListActivity.class);
        rows.put(R.id.navigation_flight_tracker, FlightTrackerSearchActivity.class);
        rows.put(R.id.navigation_drawer_explore, ExploreMapActivity.class);
        rows.put(R.id.navigation_drawer_settings, ProfileActivity.class);
        rows.put(R.id.navigation_drawer_sign_in_button, LoginSignupActivity.class);
        rows.put(R.id.navigation_drawer_athome, AtHomeWebViewActivity.class);
        rows.put(R.id.navigation_drawer_currency, CurrenciesActivity.class);
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();

        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, row.getKey());
            // A null intent is turned into a null class name, so a row that starts nothing fails
            // with a readable assertion rather than a NullPointerException.
            assertEquals(row.getValue().getName(), started == null ? null : started.getComponent().getClassName());
            // and the screen opens
            Robolectric.buildActivity(row.getValue().asSubclass(Activity.class), started).setup();
        }

        // The site row offers the sites of the list that the server gives.
        AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_site);
        // The site row shows a dialog fragment rather than starting an activity, so the check
        // looks at the fragment manager.
        AppOnThisMachine.waitFor(() -> frontDoor.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof SitesDialog));
        assertTrue(frontDoor.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof SitesDialog));
    }

}
