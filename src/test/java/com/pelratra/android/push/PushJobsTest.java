package com.pelratra.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.Splash;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.newnotifications.FareNotification;
import com.pelratra.android.newnotifications.NotificationType;
import com.pelratra.android.newnotifications.NotificationViewFactory;
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity;
import com.pelratra.android.preferences.pushauthorization2.NotificationAcceptanceListener;
import com.pelratra.android.preferences.pushauthorization2.PushAuthorizationFragment;
import com.pelratra.android.push.gcm.PushListenerService;
import com.pelratra.android.streamingsearch.results.list.flight.StreamingFlightSearchResultsActivity;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;
import com.pelratra.android.web.WebViewActivity;
import com.pelratra.android.frontdoor.FrontDoorActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Push jobs #60 and #61: FCM (the host) delivers a data message to the app's PushListenerService, which shows the
 * payload's notification whose tap opens its screen; a new FCM token is sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class PushJobsTest {

    @Test
    public void fareAlertPushShowsANotificationThatOpensTheAlertList() throws InterruptedException {
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        String fareAlert = "{\"type\":\"farealert\",\"title\":\"Price drop\",\"body\":\"VIE-LHR is now $199\",\"alertid\":\"1\"}";
        // before the user allows notifications, the app holds the push back
        deliver(fareAlert);
        assertTrue(notifications().isEmpty());

        allowNotifications();
        deliverShown(fareAlert);

        Notification shown = notifications().get(0);
        assertEquals("VIE-LHR is now $199", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = top(shown);
        assertEquals(PriceAlertListActivity.class.getName(), open.getComponent().getClassName());
        PriceAlertListActivity list = Robolectric.buildActivity(PriceAlertListActivity.class, open).setup().get();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().contains("GET /a/api/alert/list"));
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /a/api/alert/list"));
    }

    @Test
    public void eachPayloadTypeOpensItsOwnScreen() throws InterruptedException {
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        allowNotifications();
        deliverShown("{\"type\":\"farealert\",\"title\":\"Deal\",\"body\":\"See the deal\",\"url\":\"https://elsewhere.example/deal\"}");
        deliverShown("{\"type\":\"fn\",\"title\":\"Gate change\",\"body\":\"Now B12\",\"tid\":\"T1\"}");
        deliverShown("{\"type\":\"fn\",\"title\":\"Delayed\",\"body\":\"30 minutes\"}");
        // a silent ping shows nothing; a message of another sender is dropped
        deliver("{\"type\":\"silentPing\",\"pushId\":\"p-1\"}");
        PushListenerService service = Robolectric.setupService(PushListenerService.class);
        Bundle other = new Bundle();
        other.putString("from", "other-sender");
        other.putString("payload", "{\"type\":\"fn\",\"title\":\"Not ours\",\"body\":\"x\"}");
        service.onMessageReceived(new RemoteMessage(other));

        // the latest notification comes first
        List<String> targets = new ArrayList<>();
        notifications().forEach(n -> targets.add(top(n).getComponent().getClassName()));
        assertEquals(List.of(TripsSummariesActivity.class.getName(), TripDetailsActivity.class.getName(),
                Splash.class.getName()), targets);
        assertEquals("https://elsewhere.example/deal", top(notifications().get(2)).getDataString());
    }

    /** Two flight pushes about two trips are both shown, and the older one's tap still opens its own trip. */
    @Test
    public void eachFlightPushOpensItsOwnTrip() throws InterruptedException {
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        allowNotifications();
        deliverShown("{\"type\":\"fn\",\"title\":\"Gate change\",\"body\":\"Now B12\",\"tid\":\"T1\"}");
        deliverShown("{\"type\":\"fn\",\"title\":\"Boarding\",\"body\":\"Now boarding\",\"tid\":\"T2\"}");
        assertEquals(2, notifications().size());
        for (Notification shown : notifications()) {
            String title = shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
            assertEquals(title, "Gate change".equals(title) ? "T1" : "T2", top(shown).getStringExtra("KEY_TRIP_ID"));
        }
    }

    /** A flight-search push whose URL is relative to the app's site opens the search's results, from a cold start. */
    @Test
    public void flightSearchPushOpensTheSearchsResults() throws InterruptedException {
        allowNotifications();
        LocalDate out = LocalDate.now().plusDays(30);
        RemoteMessage push = new RemoteMessage.Builder("app").addData("payload", "{\"type\":\"mobile_flight_push\",\"title\":"
                + "\"Fares to London\",\"body\":\"From $199\",\"searchUrl\":\"/flights/VIE-LHR/" + out + "/" + out.plusDays(7) + "\"}").build();
        PushListenerService service = Robolectric.setupService(PushListenerService.class);
        // FCM hands the message to the service on a thread of its own
        new Thread(() -> service.onMessageReceived(push)).start();
        AppOnThisMachine.waitFor(() -> !notifications().isEmpty());
        assertEquals(StreamingFlightSearchResultsActivity.class.getName(), top(notifications().get(0)).getComponent().getClassName());
    }

    /** A flight push whose URL the app can't route still shows, and its tap opens that URL in the app's web view. */
    @Test
    public void flightPushTheAppCannotRouteOpensInTheWebView() throws InterruptedException {
        allowNotifications();
        RemoteMessage push = new RemoteMessage.Builder("app").addData("payload", "{\"type\":\"mobile_flight_push\",\"title\":"
                + "\"Fares to London\",\"body\":\"From $199\",\"searchUrl\":\"https://elsewhere.example/fares\"}").build();
        PushListenerService service = Robolectric.setupService(PushListenerService.class);
        new Thread(() -> service.onMessageReceived(push)).start();
        AppOnThisMachine.waitFor(() -> !notifications().isEmpty());
        assertEquals(WebViewActivity.class.getName(), top(notifications().get(0)).getComponent().getClassName());
    }

    @Test
    public void newTokenIsSentToTheServer() throws InterruptedException {
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        String update = "POST /a/api/device/updatepushtoken";
        int before = Collections.frequency(AppOnThisMachine.backend().requests(), update);
        Robolectric.setupService(PushListenerService.class).onNewToken("token-42");
        AppOnThisMachine.waitRunningJobs(() -> Collections.frequency(AppOnThisMachine.backend().requests(), update) > before);
        assertTrue(Collections.frequency(AppOnThisMachine.backend().requests(), update) > before);
    }

    @Test
    public void openingAndDismissingAPushAreReportedToTheServer() throws InterruptedException {
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        allowNotifications();
        deliverShown("{\"type\":\"fn\",\"title\":\"Delayed\",\"body\":\"30 minutes\",\"pushId\":\"p-77\"}");
        Notification shown = notifications().get(0);

        // the user taps it: its screen opens and the app reports the opening
        Robolectric.buildActivity(TripsSummariesActivity.class, top(shown)).setup();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().measuredEventTypes().contains("push-opened"));
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /a/api/impression/push"));
        assertTrue(AppOnThisMachine.backend().measuredEventTypes().contains("push-opened"));

        // the user swipes it away: the host delivers its delete intent to the app's receiver (as Android does; Robolectric's
        // own broadcast delivery needs Guava's failureaccess, which the test class path lacks), and the app reports it
        Intent delete = shadowOf(shown.deleteIntent).getSavedIntent();
        assertEquals(NotificationDismissedReceiver.class.getName(), delete.getComponent().getClassName());
        new NotificationDismissedReceiver().onReceive(RuntimeEnvironment.getApplication(), delete);
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().measuredEventTypes().contains("push-dismissed"));
        assertTrue(AppOnThisMachine.backend().measuredEventTypes().contains("push-dismissed"));
    }

    @Test
    public void hotelChatPushShowsANotification() throws InterruptedException {
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        allowNotifications();
        deliver("{\"type\":\"kayakhotelsincomingchat\",\"eventId\":\"880001\",\"id\":\"m-9\","
                + "\"text\":\"Your room is ready.\",\"author\":{\"authorType\":\"hotelWorker\",\"authorName\":\"Front desk\"}}");
        AppOnThisMachine.waitFor(() -> !notifications().isEmpty());
        assertTrue(notifications().toString(), !notifications().isEmpty());
    }

    /** A fare record of the notification feed whose link holds the letters "to" shows its fare, formatted. */
    @Test
    public void feedFareRecordWhoseLinkHoldsToShowsItsFare() {
        NotificationViewFactory.buildNotification(NotificationType.farealert.ordinal(), RuntimeEnvironment.getApplication(),
                new FareNotification("https://alerts.example/farealert?id=7&stops=0&line2color=%23cc0000",
                        "Mon Jan 05 10:00:00 UTC 2026", "BOS to LAX,$199,-$20", NotificationType.farealert));
        assertEquals("$199 BOS \u25b6 LAX -$20", notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** The user allows notifications on the app's push prompt (its acceptance listener). */
    /**
     * The push permission prompt, shown the way the app's prompts show it on a screen under it (the trips list, a
     * BaseDrawerActivity): Skip closes it, and Allow closes it and lets the app's pushes through.
     */
    @Test
    public void pushPromptIsAnsweredOnTheScreenUnderIt() throws InterruptedException {
        TripsSummariesActivity trips = Robolectric.buildActivity(TripsSummariesActivity.class).setup().get();

        PushAuthorizationFragment.Companion.show(trips.getSupportFragmentManager(), "Allow notifications", "Trips");
        AppOnThisMachine.waitFor(() -> prompt(trips) != null && prompt(trips).getDialog() != null);
        AppOnThisMachine.tap(prompt(trips).getDialog().findViewById(R.id.skip));
        AppOnThisMachine.waitFor(() -> prompt(trips) == null);
        assertNull(prompt(trips));

        PushAuthorizationFragment.Companion.show(trips.getSupportFragmentManager(), "Allow notifications", "Trips");
        AppOnThisMachine.waitFor(() -> prompt(trips) != null && prompt(trips).getDialog() != null);
        AppOnThisMachine.tap(prompt(trips).getDialog().findViewById(R.id.button));
        AppOnThisMachine.waitFor(() -> prompt(trips) == null);
        assertNull(prompt(trips));
        deliver("{\"type\":\"farealert\",\"title\":\"Price drop\",\"body\":\"VIE-LHR is now $199\",\"alertid\":\"1\"}");
        assertEquals(1, notifications().size());
    }

    private static PushAuthorizationFragment prompt(TripsSummariesActivity screen) {
        return (PushAuthorizationFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PushAuthorizationFragment).findFirst().orElse(null);
    }

    private static void allowNotifications() {
        KoinJavaComponent.<NotificationAcceptanceListener>get(NotificationAcceptanceListener.class).onNotificationAccepted();
    }

    /** The preferences client is a process-wide static: the next test's app reads its own preferences again. */
    @After
    public void forgetTheGrant() throws ReflectiveOperationException {
        AppOnThisMachine.forgetPreferencesClient();
    }

    private static void deliver(String payload) {
        PushListenerService service = Robolectric.setupService(PushListenerService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("payload", payload).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A flight push's notification is built after a check off the main thread: waits until it shows. */
    private static void deliverShown(String payload) throws InterruptedException {
        int before = notifications().size();
        deliver(payload);
        AppOnThisMachine.waitFor(() -> notifications().size() > before);
    }

    private static List<Notification> notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** The screen a notification's tap opens (the top of its back stack). */
    private static Intent top(Notification notification) {
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        return stack == null ? shadowOf(notification.contentIntent).getSavedIntent() : stack[stack.length - 1];
    }
}
