package com.pelratra.android.guides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.guides.ui.details.GuideDetailsActivity;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.guides.ui.frontdoor.GuidesFrontDoorActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Jobs #40, #41 and (the start of) #42: the drawer's Guides row opens the guides front door with the guides the
 * server offers, a guide opens its details with its sections and places, and creating a guide asks a guest to
 * sign in first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class GuidesTest {

    @Test
    public void drawerGuidesShowsTheServersGuides() throws InterruptedException {
        GuidesFrontDoorActivity guides = guidesFrontDoor();
        List<String> texts = waitFor(guides, text -> text.equals("A weekend in Vienna"));
        assertTrue(texts + " " + AppOnThisMachine.backend().requests(), texts.contains("A weekend in Vienna"));
        assertTrue(texts.toString(), texts.contains("Popular"));
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /a/api/guidebooks/v1/discover"));
    }

    @Test
    public void aGuideShowsItsSectionsAndPlaces() throws InterruptedException {
        GuidesFrontDoorActivity guides = guidesFrontDoor();
        waitFor(guides, text -> text.equals("A weekend in Vienna"));
        // the guide's card in the discover carousel
        View card = withText(guides.getWindow().getDecorView(), "A weekend in Vienna");
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(guides).getNextStartedActivity();
        assertEquals(GuideDetailsActivity.class.getName(), started.getComponent().getClassName());

        GuideDetailsActivity details = Robolectric.buildActivity(GuideDetailsActivity.class, started).setup().get();
        List<String> texts = waitFor(details, text -> text.equals("Old Town Coffee House"));
        assertTrue(texts + " " + AppOnThisMachine.backend().requests(), texts.contains("Old Town Coffee House"));
        assertTrue(texts.toString(), texts.contains("Coffee houses"));
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /a/api/guidebooks/v1/g-vienna-weekend"));
    }

    @Test
    public void creatingAGuideAsksAGuestToSignInFirst() throws InterruptedException {
        GuidesFrontDoorActivity guides = guidesFrontDoor();
        waitFor(guides, text -> text.equals("A weekend in Vienna"));

        shadowOf(guides).clickMenuItem(R.id.createGuide);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(guides).getNextStartedActivity();
        assertEquals(LoginSignupActivity.class.getName(), started.getComponent().getClassName());
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static GuidesFrontDoorActivity guidesFrontDoor() {
        // the device is in Vienna
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.2);
        here.setLongitude(16.37);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_guides);
        assertEquals(GuidesFrontDoorActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(GuidesFrontDoorActivity.class, started).setup().get();
    }

    private static List<String> waitFor(Activity screen, Predicate<String> shown) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 60 && texts.stream().noneMatch(shown); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            texts = AppOnThisMachine.texts(screen.getWindow().getDecorView());
        }
        return texts;
    }
}
