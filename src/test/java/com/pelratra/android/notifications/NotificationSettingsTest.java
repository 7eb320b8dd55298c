/*
 * Walks a signed-in user from the front door through profile, notifications, email subscriptions,
 * push settings and flight status texts, checking each change against the requests and texts the
 * local backend records. Each screen is built from the intent the previous one started, read with
 * getNextStartedActivity after a tap, so every read must follow its own tap. The helpers share one
 * pattern: find the first view showing a text in the window's decor view, then reach a clickable
 * ancestor or a sibling R.id.toggle. Server-driven state is checked only after a waitFor on the
 * expected text or request.
 */
package com.pelratra.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.account.trips.flightstatusalerts.TripsFlightStatusAlertsSendersActivity;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.notifications.push.PushNotificationActivity;
import com.pelratra.android.profile.ProfileActivity;
import com.pelratra.android.subscriptions.SubscriptionsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job #54: the profile hub's notifications row leads to the email subscriptions the server keeps for the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class NotificationSettingsTest {

    @Test
    public void emailSubscriptionsShowAndSwitchTheServersChoices() throws InterruptedException {
        // The front door is set up before signing in, and its drawer then leads to the profile
        // screen.
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        SignedIn.asTheSampleTraveller();
        Intent started = AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_settings);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, started).setup().get();

        tap(profile, profile.getString(R.string.PROFILE_NOTIFICATIONS));
        // The controller is kept, not just the activity, so the notifications list can be paused
        // and resumed later to show it again.
        ActivityController<NotificationsActivity> shown = Robolectric.buildActivity(NotificationsActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup();
        NotificationsActivity notifications = shown.get();
        // Waiting first matters: tap takes the first match of the text and would throw on an empty
        // list.
        waitFor(notifications, "Emails");
        tap(notifications, "Emails");
        SubscriptionsActivity emails = Robolectric.buildActivity(SubscriptionsActivity.class,
                shadowOf(notifications).getNextStartedActivity()).setup().get();
        List<String> texts = waitFor(emails, "Newsletter");
        assertTrue(texts.toString(), texts.contains("Travel deals"));

        // The starting state is read rather than assumed, so the test holds whichever way the
        // server starts.
        boolean subscribed = newsletterToggle(emails).isChecked();
        AppOnThisMachine.tapOnScreen(newsletterToggle(emails));
        // Both must hold, the switch flipped and the subscribe call made, before the asserts run.
        AppOnThisMachine.waitFor(() -> newsletterToggle(emails).isChecked() != subscribed
                && AppOnThisMachine.backend().requests().contains("POST /a/api/subscription/v2/subscribe"));
        // the list shows the server's answer
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /a/api/subscription/v2/subscribe"));
        assertEquals(!subscribed, newsletterToggle(emails).isChecked());

        // Under the list, the control that turns every subscription off says so, and a finger reaches it.
        tap(emails, emails.getString(R.string.account_look_unsubscribe_all));
        // The switch is looked up afresh, since the list may be rebuilt from the server's answer.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().contains("POST /a/api/subscription/v2/unsubscribe/all")
                && !newsletterToggle(emails).isChecked());
        assertEquals(false, newsletterToggle(emails).isChecked());

        // Push notifications: the trip notifications switch is kept by the server, and shows so when the screen opens again
        tap(notifications, "Push notifications");
        // The intent is kept so the same screen can be built a second time from it.
        Intent pushStarted = shadowOf(notifications).getNextStartedActivity();
        PushNotificationActivity push = Robolectric.buildActivity(PushNotificationActivity.class, pushStarted).setup().get();
        String trips = push.getString(R.string.TRIPS_SETTINGS_TRIP_NOTIFICATIONS);
        waitFor(push, trips);
        // n is the running count of update calls in this whole test, so the calls pass 1, 2 and
        // then 3.
        switchTrips(push, trips, 1);
        switchTrips(push, trips, 2);
        assertEquals(false, toggle(push, trips).isChecked());
        // A new instance from the same intent shows what it reads again, not the first instance's
        // views.
        PushNotificationActivity reopened = Robolectric.buildActivity(PushNotificationActivity.class, pushStarted).setup().get();
        waitFor(reopened, trips);
        assertEquals(false, toggle(reopened, trips).isChecked());
        // on again: the trips' alerts are on, and the notifications list, shown again, offers the flight status texts
        switchTrips(reopened, trips, 3);
        // Pausing and resuming runs the list's resume path; idling the main looper then runs the
        // work it posted.
        shown.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(notifications, "Flight status texts");

        // Flight status texts: a phone added gets a code by text, and the code typed back confirms it
        tap(notifications, "Flight status texts");
        TripsFlightStatusAlertsSendersActivity phones = Robolectric.buildActivity(TripsFlightStatusAlertsSendersActivity.class,
                shadowOf(notifications).getNextStartedActivity()).setup().get();
        waitFor(phones, phones.getString(R.string.TRIPS_MENU_OPTION_ADD_PHONE));
        tap(phones, phones.getString(R.string.TRIPS_MENU_OPTION_ADD_PHONE));
        // The add-phone dialog is found by its fragment tag once it has been shown.
        AppOnThisMachine.waitFor(() -> phones.getSupportFragmentManager().findFragmentByTag("TripsFlightAlertAddPhoneDialog.TAG") != null);
        DialogFragment add = (DialogFragment) phones.getSupportFragmentManager().findFragmentByTag("TripsFlightAlertAddPhoneDialog.TAG");
        TextInputLayout number = add.getDialog().findViewById(R.id.phoneInputLayout);
        number.getEditText().setText("6641234567");
        // android.R.id.button1 is the platform id of an alert dialog's positive button.
        AppOnThisMachine.tap(add.getDialog().findViewById(android.R.id.button1));
        waitFor(phones, phones.getString(R.string.TRIPS_FLIGHT_ALERT_TAP_TO_CONFIRM_NUMBER));
        // The last text sent is split on its first colon: for "P: … 123456" the phone is "P" and
        // the code typed is the last six characters, "123456". A text with no colon makes
        // substring throw.
        String code = AppOnThisMachine.backend().sentTexts().get(AppOnThisMachine.backend().sentTexts().size() - 1);
        String phone = code.substring(0, code.indexOf(':'));
        assertTrue(code, phone.endsWith("6641234567"));
        tap(phones, phone);
        // ShadowDialog.getLatestDialog gives the dialog shown last, here the confirm dialog opened
        // by tapping the number.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        AppOnThisMachine.firstOf(confirm.getWindow().getDecorView(), EditText.class).setText(code.substring(code.length() - 6));
        AppOnThisMachine.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().contains("POST /trips/json/v3/preferences/flightStatusAlerts/confirmPhone"));
        // read again from the server: the number is there, confirmed
        tap(notifications, "Flight status texts");
        // A fresh senders screen reads the list from the server again.
        TripsFlightStatusAlertsSendersActivity again = Robolectric.buildActivity(TripsFlightStatusAlertsSendersActivity.class,
                shadowOf(notifications).getNextStartedActivity()).setup().get();
        List<String> listed = waitFor(again, phone);
        // A confirmed number no longer carries the tap-to-confirm label.
        assertTrue(listed.toString(), !listed.contains(again.getString(R.string.TRIPS_FLIGHT_ALERT_TAP_TO_CONFIRM_NUMBER)));
    }

    /** Taps the trip notifications switch and waits until the server's answer to the n-th switch is read. */
    private static void switchTrips(Activity screen, String label, int n) throws InterruptedException {
        AppOnThisMachine.tapOnScreen(toggle(screen, label));
        // The count must equal n exactly, so an extra update call would keep this wait from
        // ending.
        AppOnThisMachine.waitFor(() -> Collections.frequency(AppOnThisMachine.backend().requests(), "POST /trips/json/v3/preferences/allAlerts/update") == n);
        AppOnThisMachine.waitForTheAnswersRead();
    }

    /**
     * Looked up on every call, so it follows rows the list rebuilds.
     */
    private static CompoundButton newsletterToggle(Activity screen) {
        return toggle(screen, "Newsletter");
    }

    /**
     * The label and its switch must share a parent; only the first view showing the label counts.
     */
    private static CompoundButton toggle(Activity screen, String label) {
        ArrayList<View> views = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
        return ((View) views.get(0).getParent()).findViewById(R.id.toggle);
    }

    private static void tap(Activity screen, String text) {
        ArrayList<View> views = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        View row = views.get(0);
        // Climbs from the text to the nearest ancestor with a click listener; past the root the
        // cast would fail.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        AppOnThisMachine.tapOnScreen(row);
        // Idling runs what the click posted, such as starting the next activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns all texts on screen after the wanted one appears, for asserts that print them.
     */
    private static List<String> waitFor(Activity screen, String text) throws InterruptedException {
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(screen.getWindow().getDecorView()).contains(text));
        return AppOnThisMachine.texts(screen.getWindow().getDecorView());
    }
}
