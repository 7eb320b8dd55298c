package com.pelratra.android.frontdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ar.core.exceptions.FatalException;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.athome.AtHomeWebViewActivity;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.ExploreMapActivity;
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormActivity;
import com.pelratra.android.guides.ui.frontdoor.GuidesFrontDoorActivity;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity;
import com.pelratra.android.preferences.currency.ui.CurrenciesActivity;
import com.pelratra.android.preferences.site.SitesDialog;
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity;
import com.pelratra.android.profile.ProfileActivity;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Jobs #3 and #4: the home screen shows the feed units that the server computed for the request, its search
 * field opens the selected vertical's search form, and each drawer row opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class FrontDoorActivityTest {

    @Test
    public void homeFeedShowsTheServersUnits() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(frontDoor.getWindow().getDecorView()).stream().anyMatch(text -> text.startsWith("Round trips from ")));
        List<String> texts = AppOnThisMachine.texts(frontDoor.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.startsWith("Round trips from ")));
    }

    @Test
    public void travelToolsOpenTheFlightTracker() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        String tracker = frontDoor.getString(R.string.FRONT_DOOR_TRAVEL_TOOLS_FLIGHT_TRACKER);
        // The travel tools follow the flight deals: the user scrolls down the feed to them.
        RecyclerView feed = frontDoor.findViewById(R.id.list);
        AppOnThisMachine.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 2);
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(frontDoor.getWindow().getDecorView()).contains(tracker));
        // The bag scanner's ARCore check, which the front door ran, found the manifest it expects.
        assertTrue(ShadowLog.getLogsForTag("ARCore-ArCoreApk").stream().noneMatch(log -> log.throwable instanceof FatalException));
        View tile = null;
        for (View v : frontDoor.getWindow().getDecorView().getTouchables()) {
            if (AppOnThisMachine.texts(v).contains(tracker)) tile = v;
        }
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(frontDoor).getNextStartedActivity();
        assertEquals(FlightTrackerSearchActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void searchFieldOpensTheFlightSearchForm() {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();

        frontDoor.findViewById(R.id.searchField).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(frontDoor).getNextStartedActivity();
        assertEquals(FlightSearchFormActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(FlightSearchFormActivity.class, started).setup();
    }

    @Test
    public void drawerRowsOpenTheirScreens() throws InterruptedException {
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.navigation_drawer_trips, TripsSummariesActivity.class);
        rows.put(R.id.navigation_price_alert, PriceAlertListActivity.class);
        rows.put(R.id.navigation_flight_tracker, FlightTrackerSearchActivity.class);
        rows.put(R.id.navigation_drawer_guides, GuidesFrontDoorActivity.class);
        rows.put(R.id.navigation_drawer_explore, ExploreMapActivity.class);
        rows.put(R.id.navigation_drawer_settings, ProfileActivity.class);
        rows.put(R.id.navigation_drawer_sign_in_button, LoginSignupActivity.class);
        rows.put(R.id.navigation_drawer_athome, AtHomeWebViewActivity.class);
        rows.put(R.id.navigation_drawer_currency, CurrenciesActivity.class);
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();

        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, row.getKey());
            assertEquals(row.getValue().getName(), started == null ? null : started.getComponent().getClassName());
            // and the screen opens
            Robolectric.buildActivity(row.getValue().asSubclass(Activity.class), started).setup();
        }

        // The site row offers the sites of the list that the server gives.
        frontDoor.findViewById(R.id.navigation_drawer_site).performClick();
        AppOnThisMachine.waitFor(() -> frontDoor.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof SitesDialog));
        assertTrue(frontDoor.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof SitesDialog));
    }

}
