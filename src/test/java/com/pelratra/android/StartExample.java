package com.pelratra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;

import java.util.List;

import localbackend.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start (README, "Start"): Robolectric plays the host. It creates the app's own Application, whose
 * server setting points at the local backend replacement (stubs/server) on this machine, launches the
 * launcher activity that the manifest names, follows it to the home screen and prints what that shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class StartExample {

    @Test
    public void launcherOpensTheHomeScreenWithTheServersFeed() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(FrontDoorActivity.class.getName(), home.getComponent().getClassName());

        LocalBackend backend = AppOnThisMachine.backend();
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class, home).setup().get();
        // the server's feed answered and shown, its units scrolled into view one by one
        RecyclerView feed = frontDoor.findViewById(R.id.list);
        AppOnThisMachine.waitFor(() -> backend.requests().contains("POST /i/api/dynamicfrontdoor/v1/") && backend.allAnswered()
                && AppOnThisMachine.scrolledTo(feed, text -> text.startsWith("Round trips from ")));
        List<String> texts = AppOnThisMachine.texts(frontDoor.getWindow().getDecorView());
        System.out.println("Home screen, served by " + backend.baseUrl() + ":");
        texts.forEach(text -> System.out.println("  " + text));
        System.out.println("Requests: " + backend.requests());
        assertTrue(backend.requests().contains("POST /i/api/dynamicfrontdoor/v1/"));
    }
}
