package com.pelratra.android.account.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.Splash;
import com.pelratra.android.common.models.ServerDomain;
import com.pelratra.android.common.servercache.ServerListCache;
import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.jobs.ScheduledJobs;
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormActivityTest;
import com.pelratra.android.streamingsearch.results.details.flight.StreamingFlightResultDetailsActivity;
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivity;
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivityTest;
import com.pelratra.android.streamingsearch.results.list.flight.FlightResultsTest;
import com.pelratra.android.streamingsearch.results.list.flight.StreamingFlightSearchResultsActivity;
import com.pelratra.android.streamingsearch.service.car.CarSearchState;
import com.pelratra.android.streamingsearch.service.flight.FlightSearchState;
import com.pelratra.android.web.UrlReportingWebViewActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job #20: after a flight search ran, the search history screen (as the account page's history row opens it)
 * lists that search from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class AccountHistoryActivityTest {

    @Test
    // a phone tall enough for a member's result row (with its price freeze) under the results' cards
    @Config(qualifiers = "w360dp-h1400dp")
    public void historyListsTheFlightSearchThatRanAndTheDealBooked() throws Exception {
        // dates no other test searches, so that the app starts a search of its own
        StreamingFlightSearchResultsActivity results = FlightResultsTest.openResults("VIE-LHR", LocalDate.now().plusDays(47));
        // signed in on the results (which run the search again for the member), the deal booked is a click of the user's history
        String before = results.getSearchState().getPollResponse().getSearchId();
        SignedIn.asTheSampleTraveller();
        // the member's results open with the price freeze's card: a result lies further down
        RecyclerView list = results.findViewById(R.id.list);
        AppOnThisMachine.waitRunningJobs(() -> {
            FlightSearchState state = results.getSearchState();
            return state.getPollResponse() != null && !before.equals(state.getPollResponse().getSearchId())
                    && state.isSearchComplete() && AppOnThisMachine.scrolledTo(list, text -> text.startsWith("$"));
        });
        String price = FlightResultsTest.prices(results).get(0);
        AppOnThisMachine.tapOnScreen(IntStream.range(0, list.getChildCount()).mapToObj(list::getChildAt)
                .filter(row -> AppOnThisMachine.texts(row).contains(price)).findFirst().get());
        AppOnThisMachine.waitFor(() -> shadowOf(results).peekNextStartedActivity() != null);
        StreamingFlightResultDetailsActivity details = Robolectric.buildActivity(StreamingFlightResultDetailsActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(details.getWindow().getDecorView()).contains("Travelshop"));
        AppOnThisMachine.tapOnScreen(details.getWindow().getDecorView().findViewById(R.id.bookingButton));
        UrlReportingWebViewActivity page = Robolectric.buildActivity(UrlReportingWebViewActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        // the host's web view loads the site's page with the app's cookies
        String url = shadowOf(AppOnThisMachine.firstOf(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        HttpURLConnection load = (HttpURLConnection) new URL(url).openConnection();
        load.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        assertEquals(url, 200, load.getResponseCode());

        // the account page's history row: AccountViewModel.historyRowClick
        AccountHistoryActivity history = Robolectric.buildActivity(AccountHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountHistoryActivity.class)).setup().get();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(history.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("London")));
        List<String> texts = AppOnThisMachine.texts(history.getWindow().getDecorView());
        assertTrue(texts + " " + AppOnThisMachine.backend().requests(), texts.stream().anyMatch(text -> text.contains("Vienna") && text.contains("London")));
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /a/api/userhistory/V1/queries"));
        // the booked deal is listed under its search; a long press deletes it, and the history read again lists it no more
        ArrayList<View> clicks = new ArrayList<>();
        history.getWindow().getDecorView().findViewsWithText(clicks, "Travelshop", View.FIND_VIEWS_WITH_TEXT);
        View click = clicks.get(0);
        while (!click.isLongClickable()) {
            click = (View) click.getParent();
        }
        // a finger's target: 48dp high
        assertTrue(click.getHeight() + " px", click.getHeight() >= 48 * click.getResources().getDisplayMetrics().density);
        longPress(click);
        AppOnThisMachine.tapOnScreen(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().stream().anyMatch(r -> r.startsWith("DELETE /a/api/userhistory/V1/flights/click/"))
                && AppOnThisMachine.backend().allAnswered());
        AccountHistoryActivity again = Robolectric.buildActivity(AccountHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountHistoryActivity.class)).setup().get();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(again.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("London")));
        assertFalse(AppOnThisMachine.texts(again.getWindow().getDecorView()).contains("Travelshop"));
        // The screen's bar offers Clear, which asks before it clears the history.
        AppOnThisMachine.tap(history.findViewById(R.id.clear));
        assertTrue(AppOnThisMachine.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(history.getString(R.string.ACCOUNT_HISTORY_CLEAR_HISTORY_TITLE)));
    }

    /** A finger held on the view until the long press takes. */
    private static void longPress(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
        view.getRootView().dispatchTouchEvent(touch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch.setAction(MotionEvent.ACTION_UP);
        view.getRootView().dispatchTouchEvent(touch);
        touch.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    // a phone tall enough that the list lays out every search of the history
    @Config(qualifiers = "w360dp-h1400dp")
    public void historyListsTheCarSearchThatRanToo() throws InterruptedException {
        LocalDate pickup = LocalDate.now().plusDays(53);
        StreamingCarSearchResultsActivity results = StreamingCarSearchResultsActivityTest.showResults(
                CarSearchFormActivityTest.fill(CarSearchFormActivityTest.openCarForm(), pickup, pickup.plusDays(2)));
        // the user signs in on the results, which run the search again for the member (handleSessionChange)
        String before = results.getSearchState().getPollResponse().getSearchId();
        SignedIn.asTheSampleTraveller();
        AppOnThisMachine.waitRunningJobs(() -> {
            CarSearchState state = results.getSearchState();
            return state.getPollResponse() != null && !before.equals(state.getPollResponse().getSearchId());
        });
        // back on the front door's cars tab, whose car-type carousel and two stays promos search the place and dates of the last search
        int stayPolls = Collections.frequency(AppOnThisMachine.backend().requests(), "POST /i/api/search/v1/hotels/poll");
        CarSearchFormActivityTest.openCarForm();
        AppOnThisMachine.waitRunningJobs(() -> AppOnThisMachine.backend().requests().contains("GET /api/search/V8/car/searchbytype")
                && Collections.frequency(AppOnThisMachine.backend().requests(), "POST /i/api/search/v1/hotels/poll") >= stayPolls + 2
                && AppOnThisMachine.backend().allAnswered());

        AccountHistoryActivity history = Robolectric.buildActivity(AccountHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountHistoryActivity.class)).setup().get();
        // the car search's row: its pick-up and drop-off days and hours (9:00 to 17:00, as the form sent them)
        String from = DateTimeUtils.formatDateTimeCarsRecentSearches(history, pickup, LocalTime.of(9, 0));
        String to = DateTimeUtils.formatDateTimeCarsRecentSearches(history, pickup.plusDays(2), LocalTime.of(17, 0));
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(history.getWindow().getDecorView()).stream()
                .anyMatch(text -> text.contains(from) && text.contains(to)));
        List<String> texts = AppOnThisMachine.texts(history.getWindow().getDecorView());
        // listed once: the one search, run again after the sign-in
        assertEquals(texts + " " + AppOnThisMachine.backend().requests(), 1,
                texts.stream().filter(text -> text.contains(from) && text.contains(to)).count());
        // and no stay search at its place and dates: the user ran none
        DateTimeFormatter day = DateTimeFormatter.ofPattern(history.getString(R.string.ACCOUNT_HISTORY_DATE_NO_YEAR));
        String stayDates = history.getString(R.string.DATE_RANGE, day.format(pickup), day.format(pickup.plusDays(2)));
        assertFalse(texts + " " + AppOnThisMachine.backend().requests(), texts.contains(stayDates));
    }
}
