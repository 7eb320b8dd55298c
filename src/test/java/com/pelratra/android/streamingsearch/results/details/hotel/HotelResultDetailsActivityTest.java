package com.pelratra.android.streamingsearch.results.details.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.preferences.SiteAndCurrencyTest;
import com.pelratra.android.maps.googlestatic.HotelStaticMapActivity;
import com.pelratra.android.dateselector.DatePickerResultIntents;
import com.pelratra.android.dateselector.calendar.model.DateRange;
import com.pelratra.android.streamingsearch.results.details.hotel.photos.StreamingHotelPhotosActivity;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivityTest;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job #12: a stay row of the results opens the stay's details, with its name, photos, description, rates at the booking sites, reviews and map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class HotelResultDetailsActivityTest {

    @Test
    public void rowOpensTheStaysDetailsWithItsRates() throws InterruptedException {
        HotelSearchResultsActivity results = Robolectric.buildActivity(HotelSearchResultsActivity.class,
                HotelSearchResultsActivityTest.searchFromARecentSearch()).setup().get();
        RecyclerView list = results.findViewById(R.id.list);
        AppOnThisMachine.waitRunningJobs(() -> list.getChildCount() > 0);
        assertEquals("Hotel Ringstrasse", AppOnThisMachine.texts(list.getChildAt(0)).get(0));
        tapTheFirstStaysName(list);
        AppOnThisMachine.waitFor(() -> shadowOf(results).peekNextStartedActivity() != null);
        Intent started = shadowOf(results).getNextStartedActivity();
        assertEquals(HotelResultDetailsActivity.class.getName(), started.getComponent().getClassName());

        HotelResultDetailsActivity details = Robolectric.buildActivity(HotelResultDetailsActivity.class, started).setup().get();
        RecyclerView rates = details.findViewById(R.id.providers);
        AppOnThisMachine.waitRunningJobs(() -> rates.getChildCount() > 0 && AppOnThisMachine.texts(details.getWindow().getDecorView()).contains("Innere Stadt, Vienna"));
        List<String> screen = AppOnThisMachine.texts(details.getWindow().getDecorView());
        System.out.println("SCREEN details " + screen);
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /api/search/V8/hotel/detail"));
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /h/mobileapis/hotel/details/modular"));
        // the stay's place and description (from its details), and the cheapest site's rate with its room
        assertTrue(screen.contains("Innere Stadt, Vienna"));
        assertTrue(screen.contains("A 4-star hotel in Innere Stadt, Vienna."));
        // an ordinary stay, no split stay among its rates: no split-stay title or explanation
        String brand = details.getString(R.string.BRAND_NAME);
        assertFalse(screen.toString(), screen.contains(details.getString(R.string.HACKER_STAY_TITLE_NEW, brand))
                || screen.contains(details.getString(R.string.HACKER_STAY_EXPLANATION_NEW, brand)));
        List<String> rate = AppOnThisMachine.texts(rates.getChildAt(0));
        assertTrue(rate.toString(), List.of("Roomfinder", "Stayplanet", "Direct").contains(rate.get(0)));
        assertTrue(rate.toString(), rate.get(1).matches("[$€£]\\d+"));
        assertTrue(rate.contains("Double room"));
        // a rate row opens with its site's name, no blank lines above it
        assertEquals(0, ((RecyclerView) details.findViewById(R.id.providersList)).getChildAt(0).findViewById(R.id.name).getTop());
        // every site's rate row lays out, one under the other
        assertTrue(AppOnThisMachine.texts(rates).containsAll(List.of("Roomfinder", "Stayplanet", "Direct")));
        // the stay's name heads the screen (its toolbar), and its reviews from the details follow the rates
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(details.getWindow().getDecorView()).contains("Quiet room facing the courtyard, five minutes on foot to the opera."));
        screen = AppOnThisMachine.texts(details.getWindow().getDecorView());
        assertTrue(screen.contains("Hotel Ringstrasse"));
        assertTrue(screen.contains("Quiet room facing the courtyard, five minutes on foot to the opera."));

        // a tap on the photos opens the stay's gallery with its 4 photos
        View pager = details.findViewById(R.id.viewPager);
        assertEquals(((View) pager.getParent()).getHeight(), pager.getBottom());   // the dates follow the photos, no empty lines between
        AppOnThisMachine.tapOnScreen(pager);
        AppOnThisMachine.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent gallery = shadowOf(details).getNextStartedActivity();
        assertEquals(StreamingHotelPhotosActivity.class.getName(), gallery.getComponent().getClassName());
        StreamingHotelPhotosActivity photos = Robolectric.buildActivity(StreamingHotelPhotosActivity.class, gallery).setup().get();
        assertTrue(AppOnThisMachine.texts(photos.getWindow().getDecorView()).contains("1 of 4"));

        // the stay's map thumbnail opens its full-screen map, titled with the stay's name
        View mapThumbnail = details.findViewById(R.id.mapThumbnailContainer);
        AppOnThisMachine.tapOnScreen(mapThumbnail);
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(HotelStaticMapActivity.class.getName(), map.getComponent().getClassName());
        HotelStaticMapActivity mapScreen = Robolectric.buildActivity(HotelStaticMapActivity.class, map).setup().get();
        assertTrue(AppOnThisMachine.texts(mapScreen.getWindow().getDecorView()).contains("Hotel Ringstrasse"));
    }

    @Test
    public void newDatesOnAStayOfACitySearchSearchTheStayAgain() throws InterruptedException {
        HotelSearchResultsActivity results = Robolectric.buildActivity(HotelSearchResultsActivity.class,
                HotelSearchResultsActivityTest.searchFromARecentSearch()).setup().get();
        RecyclerView list = results.findViewById(R.id.list);
        AppOnThisMachine.waitFor(() -> list.getChildCount() > 0);
        tapTheFirstStaysName(list);
        shadowOf(Looper.getMainLooper()).idle();
        HotelResultDetailsActivity details = Robolectric.buildActivity(HotelResultDetailsActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        AppOnThisMachine.waitFor(() -> details.findViewById(R.id.dates) != null);
        // the dates row opens the calendar; it answers with a week in two months
        AppOnThisMachine.tap((View) details.findViewById(R.id.dates).getParent());
        ShadowActivity.IntentForResult calendar = shadowOf(details).getNextStartedActivityForResult();
        LocalDate checkIn = LocalDate.now().plusDays(60);
        int detailCalls = count(AppOnThisMachine.backend().requests(), "GET /api/search/V8/hotel/detail");
        String oldDates = ((TextView) details.findViewById(R.id.dates)).getText().toString();
        shadowOf(details).receiveResult(calendar.intent, Activity.RESULT_OK,
                DatePickerResultIntents.createDateRangeResult(DateRange.create(checkIn, checkIn.plusDays(7))));
        // the same stay is searched again for the new dates
        AppOnThisMachine.waitFor(() -> count(AppOnThisMachine.backend().requests(), "GET /api/search/V8/hotel/detail") > detailCalls
                && !oldDates.equals(((TextView) details.findViewById(R.id.dates)).getText().toString()));
        System.out.println("SCREEN new dates " + oldDates + " -> " + ((TextView) details.findViewById(R.id.dates)).getText());
        assertTrue(count(AppOnThisMachine.backend().requests(), "GET /api/search/V8/hotel/detail") > detailCalls);
        assertTrue(!oldDates.equals(((TextView) details.findViewById(R.id.dates)).getText().toString()));
        assertTrue(AppOnThisMachine.texts(details.getWindow().getDecorView()).contains("Hotel Ringstrasse"));
    }

    /** Member rates: on the Austrian site (whose switch turns them on) a signed-in member's stay shows its site's member price; a finger on it opens the dialog that names it. */
    @Test
    public void aMembersPriceBannerOpensItsDialog() throws InterruptedException {
        SiteAndCurrencyTest.pickSite(Robolectric.buildActivity(FrontDoorActivity.class).setup().get(), "at");
        AppOnThisMachine.waitFor(KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class)::Feature_Hotels_Member_Rates);
        SignedIn.asTheSampleTraveller();
        HotelSearchResultsActivity results = Robolectric.buildActivity(HotelSearchResultsActivity.class,
                HotelSearchResultsActivityTest.searchFromARecentSearch()).setup().get();
        RecyclerView list = results.findViewById(R.id.list);
        AppOnThisMachine.waitRunningJobs(() -> list.getChildCount() > 0);
        tapTheFirstStaysName(list);
        AppOnThisMachine.waitFor(() -> shadowOf(results).peekNextStartedActivity() != null);
        HotelResultDetailsActivity details = Robolectric.buildActivity(HotelResultDetailsActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        AppOnThisMachine.waitRunningJobs(() -> details.findViewById(R.id.memberRates) != null
                && ((RecyclerView) details.findViewById(R.id.memberRates)).getChildCount() > 0);
        ViewGroup banner = (ViewGroup) ((RecyclerView) details.findViewById(R.id.memberRates)).getChildAt(0);
        assertEquals(List.of("Stayplanet member price"), AppOnThisMachine.texts(banner));
        // the banner reads right under the description, the rates right under the banner, and no blank block follows them
        View rates = details.findViewById(R.id.providers);
        assertEquals(details.findViewById(R.id.hotelDetailsOverviewView).getBottom(), details.findViewById(R.id.memberRates).getTop());
        assertEquals(details.findViewById(R.id.memberRates).getBottom(), rates.getTop());
        assertEquals(((View) rates.getParent()).getHeight(), rates.getBottom());
        AppOnThisMachine.tapOnScreen(banner.getChildAt(0));
        assertEquals("Stayplanet member price", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    /** Scrolls the first stay's name to the top of the list, clear of the floating filters bar, and taps it. */
    private static void tapTheFirstStaysName(RecyclerView list) {
        View name = null;   // the first row that names a stay (a signed-in member's list may open with another row)
        for (int i = 0; name == null; i++) name = list.getChildAt(i).findViewById(R.id.name);
        int[] nameAt = new int[2];
        int[] listAt = new int[2];
        name.getLocationInWindow(nameAt);
        list.getLocationInWindow(listAt);
        list.scrollBy(0, nameAt[1] - listAt[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        AppOnThisMachine.tap(name);
    }

    private static int count(List<String> requests, String request) {
        return (int) requests.stream().filter(request::equals).count();
    }
}
