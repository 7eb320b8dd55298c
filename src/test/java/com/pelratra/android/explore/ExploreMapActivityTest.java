package com.pelratra.android.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.explore.details.AirportWeatherService;
import com.pelratra.android.explore.details.WeatherDetails;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mapsmodule.MapsModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job #39: the drawer's Explore row opens the explore screen, which lists the destinations the server finds
 * from the origin airport; on a device with Google Maps, a destination's pin shows its pictures, and its sheet, drawn
 * up, its cheapest dates, its weather and the stays nearby.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class, qualifiers = "w411dp-h891dp")
public class ExploreMapActivityTest {

    @Test
    public void drawerExploreListsTheServersDestinations() throws InterruptedException {
        // the home airport the user keeps in the profile: explore searches from it
        KoinJavaComponent.<UserAccountRepository>get(UserAccountRepository.class).updateHomeAirport("VIE", "Vienna");
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_explore);
        assertEquals(ExploreMapActivity.class.getName(), started.getComponent().getClassName());

        ExploreMapActivity explore = Robolectric.buildActivity(ExploreMapActivity.class, started).setup().get();
        AppOnThisMachine.waitRunningJobs(() -> AppOnThisMachine.texts(explore.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("Munich")));
        List<String> texts = AppOnThisMachine.texts(explore.getWindow().getDecorView());
        assertTrue(texts + " " + AppOnThisMachine.backend().requests(), texts.stream().anyMatch(text -> text.contains("Munich")));
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /a/api/explore/V2/VIE/list"));

        // Germany's "see all" opens the country's screen with the destinations the list handed it.
        View germany = null;
        for (View seeAll : explore.getWindow().getDecorView().getTouchables()) {
            View row = (View) seeAll.getParent();
            if (seeAll.getId() == R.id.seeAll && ((TextView) row.findViewById(R.id.country)).getText().toString().equals("Germany")) germany = seeAll;
        }
        AppOnThisMachine.tapOnScreen(germany);
        AppOnThisMachine.waitFor(() -> shadowOf(explore).peekNextStartedActivity() != null);
        started = shadowOf(explore).getNextStartedActivity();
        assertEquals(ExploreCountryDestinationsActivity.class.getName(), started.getComponent().getClassName());
        ExploreCountryDestinationsActivity country = Robolectric.buildActivity(ExploreCountryDestinationsActivity.class, started).setup().get();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(country.getWindow().getDecorView()).contains("Frankfurt"));
        texts = AppOnThisMachine.texts(country.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Germany", "Frankfurt", "Munich")));
        assertTrue(texts.toString(), texts.stream().noneMatch(text -> text.contains("Zurich")));

        // the stops filter offers its options to a finger
        AppOnThisMachine.tap(explore.findViewById(R.id.distanceFilter));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppOnThisMachine.tap(explore.findViewById(R.id.oneStopLayout));
    }

    @Test
    @Config(shadows = MapsModule.PlayServices.class, instrumentedPackages = "com.google.android.gms.common.GoogleApiAvailability")
    public void onTheMapADestinationsPinShowsItsPictures() throws InterruptedException {
        MapsModule.install(RuntimeEnvironment.getApplication());
        KoinJavaComponent.<UserAccountRepository>get(UserAccountRepository.class).updateHomeAirport("VIE", "Vienna");
        ExploreMapActivity explore = Robolectric.buildActivity(ExploreMapActivity.class).setup().get();
        AppOnThisMachine.waitRunningJobs(() -> MapsModule.map() != null && MapsModule.map().screenPointOf("Munich") != null);
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(explore.findViewById(R.id.cityDetailsBottomSheet));

        // a finger on the map's corner closes the sheet of the destination shown first; one on Munich's pin opens
        // Munich's sheet, which pages through the pictures the server keeps for Munich
        tapOnTheMap(explore, new Point(MapsModule.map().view().getWidth() / 8, MapsModule.map().view().getHeight() / 4));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
        tapOnTheMap(explore, MapsModule.map().screenPointOf("Munich"));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        ViewPager gallery = explore.findViewById(R.id.galleryViewPager);
        AppOnThisMachine.waitRunningJobs(() -> gallery.getAdapter().getCount() == 3);
        assertTrue(AppOnThisMachine.backend().requests().stream().anyMatch(request -> request.startsWith("GET /picapi/api/getLocImages/City/7005")));
        assertEquals(3, gallery.getAdapter().getCount());
        List<Object> pages = new ArrayList<>();
        for (int i = 0; i < gallery.getChildCount(); i++) pages.add(gallery.getChildAt(i).getTag());
        assertEquals(List.of("/img/cities/7005.jpg", "/img/stays/h-1041.jpg"), pages);
        // Munich's card shows its picture: the picture route answers its address with the card's size added
        ImageView picture = explore.findViewById(R.id.topCardContent).findViewById(R.id.imageView);
        AppOnThisMachine.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        List<String> requests = AppOnThisMachine.backend().requests();
        assertTrue(requests.toString(), picture.getDrawable() instanceof BitmapDrawable && requests.contains("GET /img/cities/7005.jpg")
                && requests.stream().noneMatch(request -> request.startsWith("GET /img/") && request.contains("&")));

        // collapsed, the sheet shows Munich's card whole under the List button; a finger draws it up by its handle
        int[] toggle = new int[2];
        int[] card = new int[2];
        explore.findViewById(R.id.pageToggleButton).getLocationInWindow(toggle);
        explore.findViewById(R.id.topCardContent).getLocationInWindow(card);
        assertTrue(toggle[1] + explore.findViewById(R.id.pageToggleButton).getHeight() <= card[1]);
        assertTrue(card[1] + explore.findViewById(R.id.topCardContent).getHeight() <= explore.getWindow().getDecorView().getHeight());
        dragUp(explore, explore.findViewById(R.id.pullLine));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());

        // the cheapest dates' departure a day later: the trip is a day shorter, and the app asks the server for that
        // week's cheapest dates
        TextView departure = explore.findViewById(R.id.departureSubtitle);
        TextView duration = explore.findViewById(R.id.tripDuration);
        DayOfWeek day = DayOfWeek.valueOf(departure.getText().toString().toUpperCase(Locale.ROOT));
        int days = Integer.parseInt(duration.getText().toString().split("-")[0]);
        long asked = insightsAsked();
        AppOnThisMachine.tapOnScreen(explore.findViewById(R.id.departureIncrement));
        AppOnThisMachine.waitRunningJobs(() -> insightsAsked() > asked);
        assertEquals(day.plus(1).getDisplayName(TextStyle.FULL, Locale.US), departure.getText().toString());
        assertEquals((days - 1) + "-day trip", duration.getText().toString());

        // further down, Munich's weather: a bar a month from this month on; a finger on July's bar
        // shows July's temperatures as the server keeps them for Munich's airport
        LinearLayout bars = explore.findViewById(R.id.chartBarsLayout);
        AppOnThisMachine.waitRunningJobs(() -> bars.getChildCount() == 12);
        View july = bars.getChildAt((19 - LocalDate.now().getMonthValue()) % 12);
        AppOnThisMachine.tapOnScreen(july.findViewById(R.id.bar));
        WeatherDetails munich = ServiceFactory.newService(AirportWeatherService.class)
                .getWeatherDetails("MUC", !KoinJavaComponent.<AppConfig>get(AppConfig.class).isMetric()).blockingGet().getWeather();
        assertTrue(july.findViewById(R.id.tooltip).isShown());
        assertEquals("Jul", ((TextView) july.findViewById(R.id.monthText)).getText().toString());
        assertTrue(((TextView) july.findViewById(R.id.primaryText)).getText().toString().startsWith(munich.getTemperatureHighs().get(6) + "°"));
        assertTrue(((TextView) july.findViewById(R.id.secondaryText)).getText().toString().startsWith(munich.getTemperatureLows().get(6) + "°"));

        // the stays the server found near Munich, then on to find more of them
        AppOnThisMachine.waitRunningJobs(() -> AppOnThisMachine.texts(explore.findViewById(R.id.hotelList)).contains("Hofgarten Residenz"));
        assertTrue(AppOnThisMachine.texts(explore.findViewById(R.id.hotelList)).contains("Hofgarten Residenz"));
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /i/api/search/v1/hotels/poll"));
        AppOnThisMachine.tapOnScreen(explore.findViewById(R.id.findMoreHotelsButton));
        Intent stays = shadowOf(explore).getNextStartedActivity();
        assertEquals(HotelSearchResultsActivity.class.getName(), stays.getComponent().getClassName());
    }

    private static long insightsAsked() {
        return AppOnThisMachine.backend().requests().stream().filter(request -> request.startsWith("GET /a/api/flightPricePrediction/predictSearchInsights")).count();
    }

    /** A finger's drag from the view's centre up to the window's top, as the window hands it on. */
    private static void dragUp(ExploreMapActivity explore, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, at[1] + view.getHeight() / 2f, 0);
        explore.getWindow().getDecorView().dispatchTouchEvent(touch);
        for (int y = at[1]; y > 0; y -= at[1] / 10) {
            touch.setAction(MotionEvent.ACTION_MOVE);
            touch.setLocation(x, y);
            explore.getWindow().getDecorView().dispatchTouchEvent(touch);
        }
        touch.setAction(MotionEvent.ACTION_UP);
        explore.getWindow().getDecorView().dispatchTouchEvent(touch);
        touch.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger's tap on a point of the map (in the map view's pixels), as the window hands it on. */
    private static void tapOnTheMap(ExploreMapActivity explore, Point point) {
        int[] map = new int[2];
        MapsModule.map().view().getLocationInWindow(map);
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, map[0] + point.x, map[1] + point.y, 0);
        explore.getWindow().getDecorView().dispatchTouchEvent(touch);
        touch.setAction(MotionEvent.ACTION_UP);
        explore.getWindow().getDecorView().dispatchTouchEvent(touch);
        touch.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
