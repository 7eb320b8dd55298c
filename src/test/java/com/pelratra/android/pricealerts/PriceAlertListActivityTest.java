/*
 * Builds a price alert through the app's own Retrofit service, opens the watchlist from the drawer
 * and checks the list, swipe-to-delete and the details screen against the local backend. The first
 * test creates a dated alert to VIE-LHR, finds it in the list, swipes its row to reveal the delete
 * button and checks both the delete request and the row's removal. The second creates an anytime
 * alert to VIE-MUC, taps its row's foreground and checks the details screen it starts. swipeAcross
 * feeds a real touch gesture through the window and draws frames between steps, so the list can
 * animate as it would on a device.
 */
package com.pelratra.android.pricealerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass;
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest;
import com.pelratra.android.pricealerts.detail.WatchlistAlertDetailsActivity;
import com.pelratra.android.pricealerts.model.PriceAlertFrequency;
import com.pelratra.android.pricealerts.model.PriceAlertTimeFrame;
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity;
import com.pelratra.android.pricealerts.repo.PriceAlertsRetrofitService;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job #34: the drawer's price alerts row opens the watchlist, which lists the alerts the server keeps for this
 * device; deleting one removes it on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class PriceAlertListActivityTest {

    @Test
    public void drawerRowShowsTheServersAlerts() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        // An alert this device made earlier (the app's own create call), once the start-up has the device's session.
        LocalDate out = LocalDate.now().plusDays(40);
        // Departure is 40 days ahead and return 5 days after that, keeping both dates in the
        // future whenever the test runs.
        PriceAlertCreationRequest alert = new PriceAlertCreationRequest(false, PriceAlertFrequency.DAILY, "USD", "VIE", "LHR",
                out, out.plusDays(5), false, false, 1, 0, 0, 0, 0, 0, 0, PriceAlertCabinClass.ECONOMY, null);
        PriceAlertsRetrofitService alerts = KoinJavaComponent.get(PriceAlertsRetrofitService.class);
        // The create call is retried until it succeeds: success maps to true, and
        // onErrorReturnItem turns an error into false instead of throwing. This matters because
        // the device's session may not exist yet at start-up.
        AppOnThisMachine.waitFor(() -> alerts.createPriceAlert(alert).map(created -> true).onErrorReturnItem(false).blockingGet());
        Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_price_alert);
        // The drawer row's intent must name the list screen, checked before the screen is built
        // from it.
        assertEquals(PriceAlertListActivity.class.getName(), started.getComponent().getClassName());

        PriceAlertListActivity list = Robolectric.buildActivity(PriceAlertListActivity.class, started).setup().get();
        List<String> texts = waitFor(list.getWindow().getDecorView(), t -> t.contains("LHR"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("LHR")));
        // The list was loaded from the server, not from local data.
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /a/api/alert/list"));

        // The row's delete button (shown after a swipe) removes the alert on the server and from the list.
        View remove = list.findViewById(R.id.confirmRemoval);
        // The delete button is only reachable after the row's face has been swiped away.
        swipeAcross(remove);
        AppOnThisMachine.tap(remove);
        // Waits for both the delete request and the row's disappearance, which may land at
        // different times.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().contains("POST /a/api/alert/delete")
                && AppOnThisMachine.texts(list.getWindow().getDecorView()).stream().noneMatch(t -> t.contains("LHR")));
        texts = AppOnThisMachine.texts(list.getWindow().getDecorView());
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /a/api/alert/delete"));
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.contains("LHR")));
    }

    @Test
    public void anAlertsDetailsShowTheServersFares() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        // A lowest-fares alert this device made earlier (the app's own create call): Vienna to Munich, any time.
        PriceAlertCreationRequest alert = new PriceAlertCreationRequest(false, PriceAlertFrequency.DAILY, "EUR", "VIE", "MUC",
                false, PriceAlertTimeFrame.ANYTIME, null);
        PriceAlertsRetrofitService alerts = KoinJavaComponent.get(PriceAlertsRetrofitService.class);
        AppOnThisMachine.waitFor(() -> alerts.createPriceAlert(alert).map(created -> true).onErrorReturnItem(false).blockingGet());
        // The list is built straight from the intent the drawer tap returns.
        PriceAlertListActivity list = Robolectric.buildActivity(PriceAlertListActivity.class,
                AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_price_alert)).setup().get();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(list.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("MUC")));
        View row = null;
        // Keeps the last touchable plain View whose parent's texts mention MUC; if none matches,
        // row stays null and the tap fails.
        for (View v : list.getWindow().getDecorView().getTouchables()) {
            // the row's foreground (a plain view over the row's texts)
            if (v.getClass() == View.class && AppOnThisMachine.texts((View) v.getParent()).stream().anyMatch(t -> t.contains("MUC"))) row = v;
        }
        AppOnThisMachine.tap(row);
        // Idling runs the click's posted work so the started intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(WatchlistAlertDetailsActivity.class.getName(), started.getComponent().getClassName());

        // The details show the route as their title and the cheapest fare of each airline that flies it.
        WatchlistAlertDetailsActivity details = Robolectric.buildActivity(WatchlistAlertDetailsActivity.class, started).setup().get();
        // The title joins the airport codes with an en dash.
        assertEquals("VIE – MUC", details.getSupportActionBar().getTitle().toString());
        List<String> fares = AppOnThisMachine.texts(details.findViewById(R.id.faresWrapper));
        assertTrue(fares.toString(), fares.contains("Bluecrest Air"));
    }

    public static List<String> waitFor(View view, Predicate<String> wanted) throws InterruptedException {
        // Waits until any text matches the predicate, then returns all texts on screen for the
        // asserts.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(view).stream().anyMatch(wanted));
        return AppOnThisMachine.texts(view);
    }

    /** A finger's swipe across the list row that holds the view, right to left, the window drawing its frames meanwhile. */
    public static void swipeAcross(View inRow) {
        // Climbs to the direct child of the RecyclerView, the row's item view.
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        View window = row.getRootView();
        // The frame bitmap matches the window's size; a window of zero width or height would make
        // createBitmap throw.
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The gesture runs along the row's vertical middle, in window coordinates.
        float y = at[1] + row.getHeight() / 2f;
        // Every event shares one down time, marking them as a single gesture.
        long down = SystemClock.uptimeMillis();
        // Thirteen events: one down at i=0, eleven moves for i=1 to 11, and one up at i=12.
        for (int i = 0; i <= 12; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // x goes from 0.9 of the row's width at i=0 to 0.06 at i=12 (0.9 − 0.07×12), sweeping
            // right to left across 84% of the row.
            MotionEvent touch = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + row.getWidth() * (0.9f - 0.07f * i), y, 0);
            // Dispatching from the root lets the list and its parents intercept the move as a real
            // touch would.
            window.dispatchTouchEvent(touch);
            touch.recycle();
            // Each step advances the clock by 16 ms, about one frame, so the gesture has a speed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Drawing each frame runs any logic tied to drawing, not just to touch.
            window.draw(frame);
        }
        // the row's face slides away as its animation runs
        for (int i = 0; i < 40; i++) {
            // Forty more frames, 640 ms in all, let the row's slide animation finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(frame);
        }
    }
}
