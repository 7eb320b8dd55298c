/*
 * Opens the front door, then pauses and stops it as a user leaving the app would, and waits until
 * the test backend has received a measured event of type view.
 */
package com.pelratra.android.core.tracking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.frontdoor.FrontDoorActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job #66: the events a screen tracks are stored and go to the server in one batch when the app leaves the foreground. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class VestigoBatchTest {

    @Test
    public void theFrontDoorsPageViewGoesOutInABatchWhenTheAppLeavesTheForeground() throws InterruptedException {
        ActivityController<FrontDoorActivity> frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup();
        // Idling the main looper runs the work the screen posted while it was created, before it
        // leaves.
        shadowOf(Looper.getMainLooper()).idle();
        // Pause then stop, the order in which a screen leaves the foreground; the batch is
        // expected only after this.
        frontDoor.pause().stop();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().measuredEventTypes().contains("view"));
        // The failure message lists the event types the backend did receive.
        assertTrue(AppOnThisMachine.backend().measuredEventTypes().toString(),
                AppOnThisMachine.backend().measuredEventTypes().contains("view"));
    }
}
