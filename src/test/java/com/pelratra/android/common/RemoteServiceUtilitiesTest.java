/*
 * Checks that bindService, called from a plain activity, starts the app's alert service, by
 * reading the class name of the service Robolectric recorded as started.
 */
package com.pelratra.android.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.appwidget.alert.AlertService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The alert widget binds the app's alert service to read and update its alerts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class RemoteServiceUtilitiesTest {

    @Test
    public void bindsTheAlertService() {
        // A plain Activity is enough as the context; no screen of the app is needed.
        Activity activity = Robolectric.setupActivity(Activity.class);
        RemoteServiceUtilities.bindService(activity);
        // With no service started, getNextStartedService gives null and the test fails on the call
        // rather than on the assertion.
        assertEquals(AlertService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }
}
