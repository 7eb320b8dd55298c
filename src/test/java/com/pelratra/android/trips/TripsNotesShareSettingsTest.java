/*
 * Drives whole user flows through real activities under Robolectric against the app's local
 * backend: adding, editing and swiping away a trip note that has a place; sharing a trip by email;
 * managing the booking receipt senders from the trips settings; and connecting a mail inbox. A
 * flow starts from signIn and then either the trips drawer or a deep link. Because Robolectric
 * only records started Intents, each started Intent is passed to Robolectric.buildActivity by
 * hand, and results go back to the caller through receiveResult. The helpers idle the main looper
 * and wait on backend requests before tapping, since lists are drawn again when answers arrive.
 * Waiting, tapping and text collection come from TripsJobsTest and AppOnThisMachine.
 */
package com.pelratra.android.trips;

import static com.pelratra.android.trips.TripsJobsTest.first;
import static com.pelratra.android.trips.TripsJobsTest.listTexts;
import static com.pelratra.android.trips.TripsJobsTest.openTimeline;
import static com.pelratra.android.trips.TripsJobsTest.openTripsFromTheDrawer;
import static com.pelratra.android.trips.TripsJobsTest.signIn;
import static com.pelratra.android.trips.TripsJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.Splash;
import com.pelratra.android.account.trips.AccountTripsSettingsActivity;
import com.pelratra.android.account.trips.bookingreceiptsenders.TripsBookingReceiptSendersActivity;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.directory.model.LoadState;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.placesearch.PlaceSearchActivity;
import com.pelratra.android.pricealerts.PriceAlertListActivityTest;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.details.viewholders.TripNoteActionsViewHolder;
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxActivity;
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxAuthDeeplinkActivity;
import com.pelratra.android.trips.notes.TripCreateNoteActivity;
import com.pelratra.android.trips.share.fragments.TripShareBottomSheetFragment;
import com.pelratra.android.trips.views.TripNoteCardView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Trips jobs #28-#31: a trip note with a place, sharing a trip, connecting the inbox and the trips settings, each
 * from the screen the program opens it from, against the local backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class TripsNotesShareSettingsTest {

    @Test
    public void aNoteWithAPlaceNeedsContentAndThenShowsOnTheTimeline() throws InterruptedException {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        // Waits until the timeline lists the text ZK4T2P, so the later steps search a loaded list.
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);

        // an empty note: the create button stays off
        TripNoteActionsViewHolder addNote = noteActions(timeline);
        // The tap only records an Intent on the timeline's shadow; the next lines start the note
        // form from it by hand.
        AppOnThisMachine.tapOnScreen(addNote.itemView);
        Intent empty = shadowOf(timeline).getNextStartedActivity();
        TripCreateNoteActivity blank = Robolectric.buildActivity(TripCreateNoteActivity.class, empty).setup().get();
        // Idling runs the work the form posted, so the button's enabled state reflects the empty
        // text.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(blank.findViewById(R.id.tripNoteCreateButton).isEnabled());

        // the note's pin: a place near the trip's destination, then the note with it
        AppOnThisMachine.tapOnScreen(addNote.itemView.findViewById(R.id.tripNoteGeoPin));
        Intent search = shadowOf(timeline).getNextStartedActivity();
        // The pin opens place search, not the note form.
        assertEquals(PlaceSearchActivity.class.getName(), search.getComponent().getClassName());
        PlaceSearchActivity places = Robolectric.buildActivity(PlaceSearchActivity.class, search).setup().get();
        ((EditText) places.findViewById(R.id.smartySearchText)).setText("Seeufer");
        // the places found for the words, the hotel first (the places near the trip, listed while the box was empty, go)
        waitFor(places, t -> first(t, "Seeufer Hotel, Zurich") >= 0 && first(t, "Seeufer Hotel, Zurich") == first(t, "Zurich"));
        RecyclerView results = places.findViewById(R.id.smartyLocationRecyclerView);
        // Position 0 is the hotel, per the wait above; tapping it should finish the search with a
        // result.
        AppOnThisMachine.tap(results.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(places.isFinishing());
        // Hands the search's result Intent back to the timeline, which then starts the note form
        // read below.
        shadowOf(timeline).receiveResult(search, Activity.RESULT_OK, shadowOf(places).getResultIntent());

        Intent form = shadowOf(timeline).getNextStartedActivity();
        TripCreateNoteActivity note = Robolectric.buildActivity(TripCreateNoteActivity.class, form).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The form shows the chosen place's name.
        assertTrue(AppOnThisMachine.texts(note.getWindow().getDecorView()).contains("Seeufer Hotel"));
        ((EditText) note.findViewById(R.id.tripNoteAddEditText)).setText("Drinks on the terrace");
        // Idling lets the form handle the text change before the create button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppOnThisMachine.tap(note.findViewById(R.id.tripNoteCreateButton));
        AppOnThisMachine.waitFor(note::isFinishing);
        // If the form did not finish, the failure message lists every request the backend
        // received.
        assertTrue(AppOnThisMachine.backend().requests().toString(), note.isFinishing());
        // Returning the form's result lets the timeline show the new note.
        shadowOf(timeline).receiveResult(form, Activity.RESULT_OK, shadowOf(note).getResultIntent());
        waitFor(timeline, t -> first(t, "Drinks on the terrace") >= 0);
        List<String> texts = listTexts(timeline);
        assertTrue(texts.toString(), first(texts, "Drinks on the terrace") >= 0);
        // its card's avatar shows the initial of the author's name
        View card = noteCard(timeline, "Drinks on the terrace");
        // Compares the first character of the author's name with the avatar's text; an empty name
        // would throw here.
        assertEquals(((TextView) card.findViewById(R.id.tripNoteUserName)).getText().subSequence(0, 1).toString(),
                ((TextView) card.findViewById(R.id.tripNoteAvatarInitial)).getText().toString());

        // its card opens it to edit; saved, the trip read again shows it as edited
        AppOnThisMachine.tapOnScreen(card.findViewById(R.id.tripNoteTextContent));
        Intent edit = shadowOf(timeline).getNextStartedActivity();
        TripCreateNoteActivity editor = Robolectric.buildActivity(TripCreateNoteActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) editor.findViewById(R.id.tripNoteAddEditText)).append(" until eight");
        AppOnThisMachine.tap(editor.findViewById(R.id.tripNoteCreateButton));
        AppOnThisMachine.waitFor(editor::isFinishing);
        shadowOf(timeline).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // A new activity from the same Intent reads the trip again, so the edited text has to come
        // from the backend, not from the old list.
        TripDetailsActivity again = Robolectric.buildActivity(TripDetailsActivity.class, timeline.getIntent()).setup().get();
        waitFor(again, t -> first(listTexts(again), "terrace until eight") >= 0);
        assertTrue(listTexts(again).toString(), first(listTexts(again), "terrace until eight") >= 0);

        // a swipe takes the card away; once its snackbar ends the trip, read again, has no note
        PriceAlertListActivityTest.swipeAcross(noteCard(again, "until eight"));
        // Advancing the looper's clock by four seconds is what lets the snackbar's timeout run
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Waits for a DELETE under the trips API path and for every request to be answered, so the
        // reload below sees the deletion.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().stream().anyMatch(r -> r.startsWith("DELETE /a/api/trips/v3/"))
                && AppOnThisMachine.backend().allAnswered());
        TripDetailsActivity third = Robolectric.buildActivity(TripDetailsActivity.class, timeline.getIntent()).setup().get();
        waitFor(third, t -> first(t, "ZK4T2P") >= 0);
        // Lets the third timeline read the backend's answers before its texts are checked for
        // neither the old nor the edited text.
        AppOnThisMachine.waitForTheAnswersRead();
        assertTrue(listTexts(third).toString(), first(listTexts(third), "until eight") < 0 && first(listTexts(third), "Drinks on the terrace") < 0);
    }

    /** The timeline's card of the note that shows the text. */
    private static View noteCard(Activity timeline, String text) throws InterruptedException {
        RecyclerView list = TripsJobsTest.firstList(timeline.getWindow().getDecorView());
        // Waits until scrolledTo reports a row showing the text. Only rows attached to the list
        // are searched after that, so a row scrolled away is not found.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.scrolledTo(list, t -> t.contains(text)));
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows of other kinds give no card and are skipped.
            View card = AppOnThisMachine.firstOf(list.getChildAt(i), TripNoteCardView.class);
            if (card != null && AppOnThisMachine.texts(card).stream().anyMatch(t -> t.contains(text))) return card;
        }
        throw new AssertionError("no note shows " + text + ": " + listTexts(timeline));
    }

    @Test
    public void sharingATripByEmailNeedsAnAddressAndThenListsTheFriend() throws InterruptedException {
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Weekend in Zurich");
        // Waits until the timeline lists the text ZK4T2P before its menu is used.
        waitFor(timeline, t -> first(t, "ZK4T2P") >= 0);

        // The sheet is returned only after its suggestion request has been answered, so the tap
        // below is not undone by a redraw.
        RecyclerView sheet = shareSheet(timeline);
        clickRowShowing(sheet, timeline.getString(R.string.TRIP_SHARE_LET_SOMEONE_EDIT));
        // The email field and the share button are found through the sheet's root view after the
        // edit option has been chosen.
        EditText email = sheet.getRootView().findViewById(R.id.userEmail);
        View share = sheet.getRootView().findViewById(R.id.shareButton);
        // not an address: the share button stays off
        email.setText("friend");
        // A bare name with no address form keeps sharing disabled.
        assertFalse(share.isEnabled());
        email.setText("friend@example.com");
        AppOnThisMachine.tap(share);
        String shared = timeline.getString(R.string.TRIP_SHARE_TRIP_SHARED_WITH, "friend@example.com");
        // The expected toast is formatted with the address; the wait ends once the latest toast
        // equals it.
        AppOnThisMachine.waitFor(() -> shared.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shared, ShadowToast.getTextOfLatestToast());

        // the trip, as the server now answers it, is shared with the friend
        TripDetailsActivity again = Robolectric.buildActivity(TripDetailsActivity.class, timeline.getIntent()).setup().get();
        waitFor(again, t -> first(t, "ZK4T2P") >= 0);
        // The share sheet of the reloaded trip has to list the address, so the share reached the
        // server.
        List<String> texts = AppOnThisMachine.texts(shareSheet(again).getRootView());
        assertTrue(texts.toString(), first(texts, "friend@example.com") >= 0);
    }

    @Test
    public void tripsSettingsLinkListsTheReceiptSendersAndAddsOne() throws InterruptedException {
        AccountTripsSettingsActivity settings = openTripsSettings();
        // Waits for the refresh layout to become visible, and only then checks that the
        // preferences were requested.
        waitFor(settings, t -> settings.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE);
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /trips/json/v3/preferences"));
        // the receipt senders' row says which addresses may forward receipts
        assertTrue(settings.findViewById(R.id.bookingReceiptSenders).findViewById(R.id.description).isShown());

        AppOnThisMachine.tap(settings.findViewById(R.id.bookingReceiptSenders));
        Intent started = shadowOf(settings).getNextStartedActivity();
        // Keeps the controller as well as the activity, so its state can be saved later.
        ActivityController<TripsBookingReceiptSendersActivity> shown = Robolectric.buildActivity(TripsBookingReceiptSendersActivity.class, started).setup();
        TripsBookingReceiptSendersActivity senders = shown.get();
        // The signed-in account's email is already listed as a sender.
        waitFor(senders, t -> first(t, SignedIn.EMAIL) >= 0);

        // an empty address: the dialog says so and stays open
        shadowOf(senders).clickMenuItem(R.id.actionbar_add_email);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by this literal tag; if the tag differs, the lookup gives null
        // and the next line throws.
        DialogFragment add = (DialogFragment) senders.getSupportFragmentManager().findFragmentByTag("TripsBookingReceiptSenderAddEmailDialog.TAG");
        // button1 is the dialog's positive button. With an empty address, the dialog sets the
        // error read below.
        AppOnThisMachine.tap(add.getDialog().findViewById(android.R.id.button1));
        TextInputLayout email = add.getDialog().findViewById(R.id.emailInputLayout);
        assertEquals(senders.getString(R.string.TRIPS_INPUT_EMAIL_EMPTY), String.valueOf(email.getError()));

        email.getEditText().setText("agent@example.com");
        AppOnThisMachine.tap(add.getDialog().findViewById(android.R.id.button1));
        // the new sender waits for its confirmation
        List<String> texts = waitFor(senders, t -> t.contains("agent@example.com"));
        // The pending label is expected as the text right after the address in the screen's
        // collected texts.
        assertEquals(texts.toString(), senders.getString(R.string.TRIPS_BOOKING_RECEIPT_SENDER_PENDING),
                texts.get(texts.indexOf("agent@example.com") + 1));
        // a finger on the pending sender mails its confirmation again
        TripsJobsTest.clickRow(senders, "agent@example.com");
        // Confirms the resend dialog; the backend's sent mails must then include one starting with
        // the address and a colon.
        AppOnThisMachine.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().sentMails().stream().anyMatch(m -> m.startsWith("agent@example.com: ")));

        // the screen restored in a new process that was saved while its list was loading loads the list again
        Bundle saved = new Bundle();
        // The state is really saved, then the load state is forced to REQUESTED and the stored
        // response removed. With no response to show, the restored screen has to request the list
        // again.
        shown.saveInstanceState(saved);
        saved.putSerializable("TripsBookingReceiptSendersActivity.KEY_LOAD_STATE", LoadState.REQUESTED);
        saved.remove("TripsBookingReceiptSendersActivity.KEY_RESPONSE");
        // setup(saved) runs the lifecycle with the bundle as the saved instance state.
        TripsBookingReceiptSendersActivity restored = Robolectric.buildActivity(TripsBookingReceiptSendersActivity.class, started).setup(saved).get();
        texts = waitFor(restored, t -> t.contains("agent@example.com"));
        assertTrue(texts.toString(), texts.contains("agent@example.com"));

        // the settings' toolbar names them, and a finger on its up control leaves them
        androidx.appcompat.widget.Toolbar bar = settings.findViewById(R.id.toolbar);
        assertEquals(settings.getString(R.string.PROFILE_PREFERENCES_TRIPS), String.valueOf(bar.getTitle()));
        // The up control is the toolbar's first ImageButton; tapping it finishes the settings.
        AppOnThisMachine.tap(AppOnThisMachine.firstOf(bar, android.widget.ImageButton.class));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void connectingGmailOpensItsSignInPageAndAddsTheInbox() throws InterruptedException {
        // Turns the email sync feature on for this test only; the finally block turns it off
        // again.
        FeatureManager.getInstance().addOverride("feature.trips-email-sync", true);
        try {
            // Registers a browser, so the sign-in page can be opened in a tab.
            aBrowserWithCustomTabs();
            AccountTripsSettingsActivity settings = openTripsSettings();
            waitFor(settings, t -> settings.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE);
            // The enable button starts the connect-your-inbox screen, built from the recorded
            // Intent.
            AppOnThisMachine.tap(settings.findViewById(R.id.enableButton));
            Intent inbox = shadowOf(settings).getNextStartedActivity();
            TripsConnectYourInboxActivity connect = Robolectric.buildActivity(TripsConnectYourInboxActivity.class, inbox).setup().get();

            AppOnThisMachine.tap(connect.findViewById(R.id.connectGoogleContainer));
            Intent auth = shadowOf(connect).getNextStartedActivity();
            ActivityController<TripsConnectYourInboxAuthDeeplinkActivity> signIn =
                    Robolectric.buildActivity(TripsConnectYourInboxAuthDeeplinkActivity.class, auth).setup();
            // Gmail's sign-in runs in the browser's tab, from the server's subscribe page
            Intent tab = shadowOf(signIn.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, tab.getAction());
            // The tab's URL is the backend's us site domain plus the subscribe path.
            assertEquals("https://" + AppOnThisMachine.backend().siteDomain("us") + "/k/run/inbox/mobile/gmail/subscribe", tab.getDataString());

            // the sign-in sends the tab back to the app with its code
            signIn.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://brand-three.example/gmail-subscribe-success?code=g-4711&redirect_uri=https://brand-three.example/gmail-subscribe-success")));
            // After the redirect with its code arrives through newIntent, the deep link activity's
            // result is handed back to the connect screen.
            shadowOf(connect).receiveResult(auth, Activity.RESULT_OK, shadowOf(signIn.get()).getResultIntent());
            AppOnThisMachine.waitFor(() -> connect.getSupportFragmentManager().findFragmentByTag("TripsEmailSyncSetupSuccessfulDialog.TAG") != null);
            DialogFragment done = (DialogFragment) connect.getSupportFragmentManager().findFragmentByTag("TripsEmailSyncSetupSuccessfulDialog.TAG");
            // On failure, the message lists TripsJobsTest.recent() to show what happened.
            assertTrue(TripsJobsTest.recent().toString(), done != null);
            // Both subscription requests must have reached the backend.
            assertTrue(AppOnThisMachine.backend().requests().containsAll(List.of("POST /k/run/inbox/requests/gmail/subscription",
                    "POST /inbox/gmail/subscribe")));
            // and the settings now show the connected inbox
            AccountTripsSettingsActivity again = openTripsSettings();
            // Settings opened again show the enrolled layout once the connected inbox is loaded.
            waitFor(again, t -> again.findViewById(R.id.emailSyncEnrolledLayout).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, again.findViewById(R.id.emailSyncEnrolledLayout).getVisibility());
        } finally {
            // Runs even when an assertion fails, so the override does not leak into later tests.
            FeatureManager.getInstance().addOverride("feature.trips-email-sync", false);
        }
    }

    // ---- the program's own steps ----

    /** A browser on the device that offers Custom Tabs (as Chrome does). */
    static void aBrowserWithCustomTabs() {
        // Registers one activity that answers ACTION_VIEW for http links and a Custom Tabs service
        // restricted to the same package. That pair is what lets the package be found as a browser
        // that offers tabs.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = "com.example.browser";
        tabs.serviceInfo.name = "com.example.browser.Tabs";
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        pm.addResolveInfoForIntent(new Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.example.browser"), tabs);
        // its warm-up service is not bound here: the tab opens without a session
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
    }

    /** The trips settings, opened by the app's own link to them (signed in). */
    static AccountTripsSettingsActivity openTripsSettings() throws InterruptedException {
        // Splash handles the deep link. The wait polls until an Intent has been started, and the
        // one-element array carries it out of the lambda, which cannot assign a local.
        signIn();
        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + AppOnThisMachine.backend().siteDomain("us") + "/trips-preferences"))).setup();
        Intent[] started = new Intent[1];
        AppOnThisMachine.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The link has to route to the trips settings screen.
        assertEquals(AccountTripsSettingsActivity.class.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(AccountTripsSettingsActivity.class, started[0]).setup().get();
    }

    /** Opens the timeline's share sheet from its menu and gives the sheet's list. */
    static RecyclerView shareSheet(TripDetailsActivity timeline) throws InterruptedException {
        // Counts the suggestion requests before opening, so the wait below needs one made by this
        // sheet.
        long asked = recipientsRequests();
        shadowOf(timeline).clickMenuItem(R.id.actionbar_tripdetails_share);
        shadowOf(Looper.getMainLooper()).idle();
        // the sheet draws its list again when the people to suggest arrive, which undoes a tap made before that
        AppOnThisMachine.waitFor(() -> recipientsRequests() > asked);
        AppOnThisMachine.waitForTheAnswersRead();
        // The sheet's fragment tag is its class's name.
        DialogFragment sheet = (DialogFragment) timeline.getSupportFragmentManager().findFragmentByTag(TripShareBottomSheetFragment.class.getName());
        return laidOut(sheet.getDialog().findViewById(R.id.tripSharedInfoRecyclerView));
    }

    private static long recipientsRequests() {
        // Counts requests equal to this exact line; each opening of the sheet adds one.
        return AppOnThisMachine.backend().requests().stream().filter("GET /a/api/trips/v3/shareRecipients"::equals).count();
    }

    /** Taps the sheet's row that shows the text. */
    static void clickRowShowing(RecyclerView list, String text) {
        // Idling and a frame of layout before the search make the attached children reflect the
        // current data. Only attached children are searched.
        shadowOf(Looper.getMainLooper()).idle();
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppOnThisMachine.texts(list.getChildAt(i)).contains(text)) {
                AppOnThisMachine.tapOnScreen(list.getChildAt(i));
                // After the tap, another idle and frame let the row's effect settle before the
                // caller continues.
                shadowOf(Looper.getMainLooper()).idle();
                laidOut(list);
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + AppOnThisMachine.texts(list));
    }

    /** The sheet's list as its window lays it out (one frame). */
    static RecyclerView laidOut(RecyclerView list) {
        // 16 ms of looper time, about one frame at 60 Hz, lets frame-timed layout work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return list;
    }

    /** The timeline's add-a-note row. */
    static TripNoteActionsViewHolder noteActions(Activity timeline) {
        RecyclerView list = TripsJobsTest.firstList(timeline.getWindow().getDecorView());
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(list.getAdapter().getItemCount() - 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out the list at its current size attaches the rows for the new
        // scroll position without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof TripNoteActionsViewHolder) return (TripNoteActionsViewHolder) holder;
        }
        throw new AssertionError("no note row: " + listTexts(timeline));
    }
}
