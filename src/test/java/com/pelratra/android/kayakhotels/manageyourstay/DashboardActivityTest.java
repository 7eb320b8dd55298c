/*
 * Drives the manage-your-stay flow under Robolectric along two routes. One test hands the front
 * door a hand-built banner and follows its popup into the dashboard, the getting-here screen and
 * the toolbar's up control. The other lets the banner arise from the signed-in sample traveller's
 * trip after that trip's details have been opened. Both read the screens as lists of shown strings
 * from the AppOnThisMachine harness and poll until the expected text appears, then check that the
 * dashboard's server request was recorded by the harness backend.
 */
package com.pelratra.android.kayakhotels.manageyourstay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.kayakhotels.banner.HotelBanner;
import com.pelratra.android.kayakhotels.chat.banner.BannerItem;
import com.pelratra.android.kayakhotels.manageyourstay.banner.FrontDoorBannerViewModel;
import com.pelratra.android.prompts.UserPrompts;
import com.pelratra.android.trips.models.details.events.ManagedHotelReservationDetail;
import com.pelratra.android.trips.models.details.events.ReservationReference;
import com.pelratra.android.trips.models.details.events.ReservationReferenceType;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job #43: the front door's manage-your-stay banner of a booked brand-hotel stay opens the stay's dashboard,
 * which shows the stay as the server computes it; its getting-here screen shows the directions of that feed. The
 * banner comes from the signed-in traveller's trip with that stay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class DashboardActivityTest {

    /**
     * Runs after each test because FeatureManager is a shared instance, so the manage-your-stay
     * override set in the first test would otherwise still be in force for the next one.
     */
    @After
    public void clearFeatureOverrides() {
        FeatureManager.getInstance().clearOverrides();
    }

    @Test
    public void frontDoorBannerOpensTheStaysDashboardAndItsDirections() throws InterruptedException {
        // The app's own feature override (its feature settings screen) for the manage-your-stay screens.
        FeatureManager.getInstance().addOverride("feature.manage-your-stay", true);
        // The front door is set up first because the banner prompt is given this activity to show
        // its popup on.
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        // The stay as the stored trips give it to the front door: reservation MYS4242, shown from yesterday on.
        ManagedHotelReservationDetail reservation = new ManagedHotelReservationDetail(
                new ReservationReference(ReservationReferenceType.CONFIRMATION_CODE, "MYS4242"),
                ZonedDateTime.now().minusDays(1).toString(), ZonedDateTime.now().plusDays(4).toString(), false);
        // A minimal banner: only the reservation and the hotel name carry data, and the
        // unread-messages item is left null.
        HotelBanner banner = new HotelBanner() {
            public ManagedHotelReservationDetail getReservationDetail() { return reservation; }
            public BannerItem getUnreadMessagesBanner() { return null; }
            public String getHotelName() { return "Hotel Ringstrasse"; }
        };
        // Idling the main looper right after the call runs any UI work the prompt posted, so the
        // popup exists before it is read.
        UserPrompts.INSTANCE.showManageYourStayBannerIfNeeded(frontDoor, banner,
                new FrontDoorBannerViewModel(RuntimeEnvironment.getApplication()));
        shadowOf(Looper.getMainLooper()).idle();

        // getLatestPopupWindow gives the most recently shown popup in the application, so this
        // relies on the banner being the last popup opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(AppOnThisMachine.texts(popup.getContentView()).toString(),
                AppOnThisMachine.texts(popup.getContentView()).contains("Hotel Ringstrasse"));
        // Taps the popup content's first child as the banner's tappable area.
        AppOnThisMachine.tap(((android.view.ViewGroup) popup.getContentView()).getChildAt(0));

        // Under Robolectric the tap only records the start intent; the dashboard is then built
        // from that intent by hand.
        Intent started = shadowOf(frontDoor).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, started).setup().get();
        // Waits until the phone number shows, then checks every other field in that same snapshot;
        // the recorded reservationinfo POST shows the values came from the server feed rather than
        // from the local reservation.
        List<String> texts = waitFor(dashboard.getWindow().getDecorView(), t -> t.contains("+43 1 5550100"));
        assertTrue(texts.toString(), texts.contains("Hotel Ringstrasse") && texts.contains("Room 214")
                && texts.contains("Check-in today from 15:00") && texts.contains("Password: courtyard214")
                && texts.contains("+43 1 5550100"));
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /i/api/mys/dynamic/v1/reservationinfo"));

        // The getting-here screen is built from createIntent(dashboard) rather than from a tap, so
        // only its own loading of the directions is exercised.
        GettingHereActivity gettingHere = Robolectric.buildActivity(GettingHereActivity.class,
                GettingHereActivity.createIntent(dashboard)).setup().get();
        texts = waitFor(gettingHere.getWindow().getDecorView(), t -> t.contains("From Vienna International Airport"));
        assertTrue(texts.toString(), texts.contains("From Vienna International Airport"));

        // the dashboard's toolbar names it, and a finger on its up control leaves it
        androidx.appcompat.widget.Toolbar bar = dashboard.findViewById(R.id.toolbar);
        // The title is compared with the string resource, so the check holds in any locale.
        assertEquals(dashboard.getString(R.string.KAYAK_HOTELS_FRONT_DOOR_MANAGE_YOUR_STAY), String.valueOf(bar.getTitle()));
        // firstOf picks the toolbar's first ImageButton, which is taken as the up control; the
        // activity finishing shows the tap leaves the dashboard.
        AppOnThisMachine.tap(AppOnThisMachine.firstOf(bar, android.widget.ImageButton.class));
        assertTrue(dashboard.isFinishing());
    }

    /**
     * Here no feature override is added; the banner has to come from the signed-in traveller's
     * stored trip.
     */
    @Test
    public void theSampleTravellersBrandHotelStayShowsTheBannerOnTheFrontDoor() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        SignedIn.asTheSampleTraveller();
        // the trip of the stay at the brand hotel, opened from the trips list, is kept on the device
        Intent trips = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_trips);
        TripsSummariesActivity list = Robolectric.buildActivity(TripsSummariesActivity.class, trips).setup().get();
        RecyclerView rows = list.findViewById(R.id.tripsSummariesList);
        // The list fills in after loading, so the row is polled for, then looked up again for the
        // assertion since the poll keeps no result.
        AppOnThisMachine.waitFor(() -> rowShowing(rows, "Vienna stay") != null);
        View stay = rowShowing(rows, "Vienna stay");
        assertTrue(AppOnThisMachine.texts(rows).toString(), stay != null);
        AppOnThisMachine.tap(stay.findViewById(R.id.tripSummaryContainer));
        shadowOf(Looper.getMainLooper()).idle();
        // Opening the trip details and waiting for the hotel name is what gets the stay's trip
        // kept on the device, per the comment above.
        TripDetailsActivity trip = Robolectric.buildActivity(TripDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(trip.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Hotel Ringstrasse")));
        assertTrue(AppOnThisMachine.texts(trip.getWindow().getDecorView()).toString(),
                AppOnThisMachine.texts(trip.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Hotel Ringstrasse")));

        // back at the front door, the stay's manage-your-stay banner opens its dashboard
        FrontDoorActivity again = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        // A fresh front door instance; its banner is polled for until the latest popup shows the
        // hotel name.
        AppOnThisMachine.waitFor(() -> bannerShowing("Hotel Ringstrasse"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The failure message is the request log, so a missing banner shows which server calls
        // were made.
        assertTrue(AppOnThisMachine.backend().requests().toString(), bannerShowing("Hotel Ringstrasse"));
        AppOnThisMachine.tap(((android.view.ViewGroup) popup.getContentView()).getChildAt(0));
        Intent started = shadowOf(again).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The row of the list that shows the text, scrolling the list to each of its trips in turn; null if none. */
    private static View rowShowing(RecyclerView list, String text) {
        // Stops at once with null when no adapter is attached; the item count is read again on
        // each pass.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and idling lets RecyclerView lay out position i, since
            // findViewHolderForAdapterPosition returns null for items that are not laid out.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && AppOnThisMachine.texts(holder.itemView).contains(text)) return holder.itemView;
        }
        return null;
    }

    /**
     * The text must equal one of the popup's strings exactly, because contains is a list lookup,
     * not a substring search.
     */
    private static boolean bannerShowing(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && AppOnThisMachine.texts(popup.getContentView()).contains(text);
    }

    /**
     * Tests the predicate on fresh snapshots and then returns yet another snapshot, which can be
     * later than the one that passed.
     */
    private static List<String> waitFor(View screen, Predicate<List<String>> done) throws InterruptedException {
        AppOnThisMachine.waitFor(() -> done.test(AppOnThisMachine.texts(screen)));
        return AppOnThisMachine.texts(screen);
    }
}
