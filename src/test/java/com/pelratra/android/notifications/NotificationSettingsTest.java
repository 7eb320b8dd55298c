package com.pelratra.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.profile.ProfileActivity;
import com.pelratra.android.subscriptions.SubscriptionsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job #54: the profile hub's notifications row leads to the email subscriptions the server keeps for the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class NotificationSettingsTest {

    @Test
    public void emailSubscriptionsShowAndSwitchTheServersChoices() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        SignedIn.asTheSampleTraveller();
        Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_settings);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, started).setup().get();

        tap(profile, profile.getString(R.string.PROFILE_NOTIFICATIONS));
        NotificationsActivity notifications = Robolectric.buildActivity(NotificationsActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        waitFor(notifications, "Emails");
        tap(notifications, "Emails");
        SubscriptionsActivity emails = Robolectric.buildActivity(SubscriptionsActivity.class,
                shadowOf(notifications).getNextStartedActivity()).setup().get();
        List<String> texts = waitFor(emails, "Newsletter");
        assertTrue(texts.toString(), texts.contains("Travel deals"));

        boolean subscribed = newsletterToggle(emails).isChecked();
        AppOnThisMachine.tapOnScreen(newsletterToggle(emails));
        AppOnThisMachine.waitFor(() -> newsletterToggle(emails).isChecked() != subscribed
                && AppOnThisMachine.backend().requests().contains("POST /a/api/subscription/v2/subscribe"));
        // the list shows the server's answer
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /a/api/subscription/v2/subscribe"));
        assertEquals(!subscribed, newsletterToggle(emails).isChecked());

        // Under the list, the control that turns every subscription off says so, and a finger reaches it.
        tap(emails, emails.getString(R.string.account_look_unsubscribe_all));
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().contains("POST /a/api/subscription/v2/unsubscribe/all")
                && !newsletterToggle(emails).isChecked());
        assertEquals(false, newsletterToggle(emails).isChecked());
    }

    private static CompoundButton newsletterToggle(Activity screen) {
        ArrayList<View> views = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(views, "Newsletter", View.FIND_VIEWS_WITH_TEXT);
        return ((View) views.get(0).getParent()).findViewById(R.id.toggle);
    }

    private static void tap(Activity screen, String text) {
        ArrayList<View> views = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        View row = views.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        AppOnThisMachine.tapOnScreen(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> waitFor(Activity screen, String text) throws InterruptedException {
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(screen.getWindow().getDecorView()).contains(text));
        return AppOnThisMachine.texts(screen.getWindow().getDecorView());
    }
}
