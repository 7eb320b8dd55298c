package com.pelratra.android.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.frontdoor.FrontDoorActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job #39: the drawer's Explore row opens the explore screen, which lists the destinations the server finds
 * from the origin airport.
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
}
