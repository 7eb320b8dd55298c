package com.pelratra.android.kayakhotels.manageyourstay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.kayakhotels.banner.HotelBanner;
import com.pelratra.android.kayakhotels.chat.banner.BannerItem;
import com.pelratra.android.kayakhotels.manageyourstay.banner.FrontDoorBannerViewModel;
import com.pelratra.android.prompts.UserPrompts;
import com.pelratra.android.trips.models.details.events.ManagedHotelReservationDetail;
import com.pelratra.android.trips.models.details.events.ReservationReference;
import com.pelratra.android.trips.models.details.events.ReservationReferenceType;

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
 * which shows the stay as the server computes it; its getting-here screen shows the directions of that feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class DashboardActivityTest {

    @After
    public void clearFeatureOverrides() {
        FeatureManager.getInstance().clearOverrides();
    }

    @Test
    public void frontDoorBannerOpensTheStaysDashboardAndItsDirections() throws InterruptedException {
        // The app's own feature override (its feature settings screen) for the manage-your-stay screens.
        FeatureManager.getInstance().addOverride("feature.manage-your-stay", true);
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        // The stay as the stored trips give it to the front door: reservation MYS4242, shown from yesterday on.
        ManagedHotelReservationDetail reservation = new ManagedHotelReservationDetail(
                new ReservationReference(ReservationReferenceType.CONFIRMATION_CODE, "MYS4242"),
                ZonedDateTime.now().minusDays(1).toString(), ZonedDateTime.now().plusDays(4).toString(), false);
        HotelBanner banner = new HotelBanner() {
            public ManagedHotelReservationDetail getReservationDetail() { return reservation; }
            public BannerItem getUnreadMessagesBanner() { return null; }
            public String getHotelName() { return "Hotel Ringstrasse"; }
        };
        UserPrompts.INSTANCE.showManageYourStayBannerIfNeeded(frontDoor, banner,
                new FrontDoorBannerViewModel(RuntimeEnvironment.getApplication()));
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(AppOnThisMachine.texts(popup.getContentView()).toString(),
                AppOnThisMachine.texts(popup.getContentView()).contains("Hotel Ringstrasse"));
        ((android.view.ViewGroup) popup.getContentView()).getChildAt(0).performClick();

        Intent started = shadowOf(frontDoor).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, started).setup().get();
        List<String> texts = waitFor(dashboard.getWindow().getDecorView(), t -> t.contains("+43 1 5550100"));
        assertTrue(texts.toString(), texts.contains("Hotel Ringstrasse") && texts.contains("Room 214")
                && texts.contains("Check-in today from 15:00") && texts.contains("Password: courtyard214")
                && texts.contains("+43 1 5550100"));
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /i/api/mys/dynamic/v1/reservationinfo"));

        GettingHereActivity gettingHere = Robolectric.buildActivity(GettingHereActivity.class,
                GettingHereActivity.createIntent(dashboard)).setup().get();
        texts = waitFor(gettingHere.getWindow().getDecorView(), t -> t.contains("From Vienna International Airport"));
        assertTrue(texts.toString(), texts.contains("From Vienna International Airport"));
    }

    private static List<String> waitFor(View screen, Predicate<List<String>> done) throws InterruptedException {
        AppOnThisMachine.waitFor(() -> done.test(AppOnThisMachine.texts(screen)));
        return AppOnThisMachine.texts(screen);
    }
}
