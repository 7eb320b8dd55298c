/*
 * Robolectric tests that drive the trip sharing screens through their views and check the results
 * against the local backend from AppOnThisMachine, which records each request as a "METHOD path"
 * string. Most tests follow the same order: sign in, open a screen through its helpers, act on it,
 * and wait until the expected request is logged and the backend has answered it all. They then
 * build a fresh activity from the same intent, so the check reads the state the server now returns
 * rather than what the old views still hold. The tests share the signed-in account, the picked
 * site, the request log and the latest toast, so each helper relies on whatever sign-in or site
 * pick came before it.
 */
package com.pelratra.android.trips;

import static com.pelratra.android.trips.TripsJobsTest.first;
import static com.pelratra.android.trips.TripsJobsTest.listTexts;
import static com.pelratra.android.trips.TripsJobsTest.openTimeline;
import static com.pelratra.android.trips.TripsJobsTest.openTripsFromTheDrawer;
import static com.pelratra.android.trips.TripsJobsTest.recent;
import static com.pelratra.android.trips.TripsJobsTest.rowShowing;
import static com.pelratra.android.trips.TripsJobsTest.signIn;
import static com.pelratra.android.trips.TripsJobsTest.waitFor;
import static com.pelratra.android.trips.TripsNotesShareSettingsTest.clickRowShowing;
import static com.pelratra.android.trips.TripsNotesShareSettingsTest.openTripsSettings;
import static com.pelratra.android.trips.TripsNotesShareSettingsTest.shareSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.SplashTest;
import com.pelratra.android.account.trips.AccountTripsSettingsActivity;
import com.pelratra.android.account.trips.tripshares.TripsNewTripSharesActivity;
import com.pelratra.android.account.trips.tripshares.TripsSharesWithMeActivity;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.preferences.SiteAndCurrencyTest;
import com.pelratra.android.streamingsearch.results.list.flight.FlightResultsTest;
import com.pelratra.android.streamingsearch.results.list.flight.StreamingFlightSearchResultsActivity;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.savetotrips.SelectTripBottomSheetDialog;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Trips sharing jobs: a share's edit permission, the people each new trip is shared with, the people who share
 * theirs with the user (the trips settings), following someone else's trip from its link and refreshing the price
 * of a flight saved to a trip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class TripsSharingTest {

    /**
     * Creates a share that can edit, then flips its switch and checks the result in a third
     * timeline. That timeline is built after the update is answered, so its switch state can only
     * come from the server.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")   // a phone's screen: the people shared with before are suggested above the rows
    public void turningOffAShareCanEditSwitchMakesItViewOnly() throws InterruptedException {
        // signIn gives the front door, which opens the trips list and then the timeline titled
        // with the given name.
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(signIn()), "Innsbruck ski days");
        // The share sheet opens only after this event row has loaded, so the trip's data is in
        // place.
        waitFor(timeline, t -> first(t, "Bergblick Hotel") >= 0);
        RecyclerView sheet = shareSheet(timeline);
        // Picking the edit option before typing the address makes the share editable, which the
        // switch check below relies on.
        clickRowShowing(sheet, timeline.getString(R.string.TRIP_SHARE_LET_SOMEONE_EDIT));
        ((EditText) sheet.getRootView().findViewById(R.id.userEmail)).setText("companion@example.com");
        AppOnThisMachine.tap(sheet.getRootView().findViewById(R.id.shareButton));
        // Any toast counts here; the exact text is not checked in this test.
        AppOnThisMachine.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // the companion can edit; a tap on the row's switch makes the share view-only
        TripDetailsActivity again = Robolectric.buildActivity(TripDetailsActivity.class, timeline.getIntent()).setup().get();
        // A new activity from the same intent loads the trip, and its shares, from the server
        // again.
        waitFor(again, t -> first(t, "Bergblick Hotel") >= 0);
        // The switch is looked up inside the row that shows the companion's display name.
        SwitchCompat canEdit = rowShowing(shareSheet(again), "Sample Companion").findViewById(R.id.canEditSwitch);
        // Precondition: the share starts editable, so one tap turns editing off.
        assertTrue(canEdit.isChecked());
        canEdit.setPressed(true);
        AppOnThisMachine.tap(canEdit);
        canEdit.setPressed(false);
        // Both conditions are needed. Seeing the request alone could let the next activity load
        // the trip before the update is answered.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().contains("POST /a/api/trips/v3/shareTrip/update")
                && AppOnThisMachine.backend().allAnswered());

        // the trip, as the server now answers it, is shared view-only
        TripDetailsActivity third = Robolectric.buildActivity(TripDetailsActivity.class, timeline.getIntent()).setup().get();
        waitFor(third, t -> first(t, "Bergblick Hotel") >= 0);
        // Unchecked means the server now keeps the share as view-only.
        assertFalse(((SwitchCompat) rowShowing(shareSheet(third), "Sample Companion").findViewById(R.id.canEditSwitch)).isChecked());
    }

    /**
     * Checks that the share sheet still sends its request after the activity has gone through
     * pause, stop, restart, start and resume.
     */
    @Test
    public void aShareByEmailAfterTheUserLeftTheAppAndCameBackReachesTheServer() throws InterruptedException {
        // This first activity supplies only the intent; the controller below builds a second one
        // from it.
        TripDetailsActivity opened = openTimeline(openTripsFromTheDrawer(signIn()), "Vienna stay");
        // the timeline again, held by its controller to take it through the user leaving the app
        ActivityController<TripDetailsActivity> timeline = Robolectric.buildActivity(TripDetailsActivity.class, opened.getIntent()).setup();
        // Waits for a row of this trip to show before the sheet is opened.
        waitFor(timeline.get(), t -> first(t, "MYS4242") >= 0);
        // The sheet is taken before the lifecycle steps and used after them, so the same view
        // objects must still work once the activity resumes.
        RecyclerView sheet = shareSheet(timeline.get());
        // the user goes to another app and comes back to the sheet
        timeline.pause().stop().restart().start().resume();

        clickRowShowing(sheet, timeline.get().getString(R.string.TRIP_SHARE_LET_SOMEONE_EDIT));
        ((EditText) sheet.getRootView().findViewById(R.id.userEmail)).setText("neighbour@example.com");
        AppOnThisMachine.tap(sheet.getRootView().findViewById(R.id.shareButton));
        // The expected toast text is built from the string resource with the shared address filled
        // in.
        String shared = timeline.get().getString(R.string.TRIP_SHARE_TRIP_SHARED_WITH, "neighbour@example.com");
        // Waits for this exact text, so an earlier toast with other text cannot satisfy the wait.
        AppOnThisMachine.waitFor(() -> shared.equals(ShadowToast.getTextOfLatestToast()));
        // On failure the message lists the recent requests.
        assertTrue(recent().toString(), AppOnThisMachine.backend().requests().contains("POST /a/api/trips/v3/shareTrip/add"));
        assertEquals(shared, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Adds an address to the people each new trip is shared with, with edit permission, and checks
     * how the list shows it after reopening.
     */
    @Test
    public void newTripsSharesAddsAnAddressThatCanEdit() throws InterruptedException {
        AccountTripsSettingsActivity settings = openTripsSettings();
        // The settings rows are tapped only once the refresh layout is visible.
        waitFor(settings, t -> settings.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE);
        // Robolectric only records the started intent, so the activity is built from it by hand
        // here and again below.
        Intent started = tapRowShowing(settings, R.string.TRIP_SHARE_AUTO_SHARE_TRIPS);
        TripsNewTripSharesActivity shares = Robolectric.buildActivity(TripsNewTripSharesActivity.class, started).setup().get();
        // The list is filled once the loading view is gone.
        waitFor(shares, t -> shares.findViewById(R.id.loading).getVisibility() == View.GONE);

        // Idling the main looper runs the fragment transaction, so the dialog fragment can be
        // found by its tag on the next line.
        shadowOf(shares).clickMenuItem(R.id.actionbar_add_email);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment add = (DialogFragment) shares.getSupportFragmentManager().findFragmentByTag("TripsNewTripShareAddEmailDialog.TAG");
        ((TextInputLayout) add.getDialog().findViewById(R.id.emailInputLayout)).getEditText().setText("partner@example.com");
        ((CheckBox) add.getDialog().findViewById(R.id.canEdit)).setChecked(true);
        // button1 is the dialog's positive button.
        AppOnThisMachine.tap(add.getDialog().findViewById(android.R.id.button1));
        waitFor(shares, t -> t.contains("partner@example.com"));

        // opened again, the screen lists the address as the server keeps it: with edit permission
        TripsNewTripSharesActivity again = Robolectric.buildActivity(TripsNewTripSharesActivity.class, started).setup().get();
        // waitFor returns the screen's texts once the condition holds; they serve as the failure
        // message.
        List<String> texts = waitFor(again, t -> t.contains("partner@example.com"));
        // findViewById returns the first canEdit box in the list's view tree, so this reads that
        // row's box.
        assertTrue(texts.toString(), ((CheckBox) again.findViewById(R.id.list).findViewById(R.id.canEdit)).isChecked());
        // its row is as high as its content, and its delete control says what it does
        View row = rowShowing(again.findViewById(R.id.list), "partner@example.com");
        // Example: on a decor view 2000 px high, the row must be under 1000 px, which fails if the
        // row stretches to fill the screen.
        assertTrue(row.getHeight() + " of " + again.getWindow().getDecorView().getHeight(),
                row.getHeight() < again.getWindow().getDecorView().getHeight() / 2);
        // The delete control is identified by its label text among the screen's texts.
        assertTrue(texts.contains(again.getString(R.string.TRIPS_REMOVE_TRIP_SHARE_DIALOG_BUTTON_YES)));
    }

    /**
     * Opens the list of people who share their new trips with the user from the trips settings.
     */
    @Test
    public void sharesTripsWithMeListsWhoSharesTheirNewTrips() throws InterruptedException {
        // Same settings screen and readiness wait as in the previous test.
        AccountTripsSettingsActivity settings = openTripsSettings();
        waitFor(settings, t -> settings.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE);
        // The row tap returns the intent that builds this screen.
        TripsSharesWithMeActivity withMe = Robolectric.buildActivity(TripsSharesWithMeActivity.class,
                tapRowShowing(settings, R.string.TRIPS_USERS_WHO_SHARE_TRIPS_WITH_YOU)).setup().get();

        // the companion shares each new trip with the sample traveller (data.json)
        List<String> texts = waitFor(withMe, t -> t.contains("companion@example.com"));
        // Repeats the wait's condition as an assertion, so a timeout ends with the screen's texts
        // in the message.
        assertTrue(texts.toString(), texts.contains("companion@example.com"));
    }

    /**
     * Follows another account's trip from its link, checks that it joins the user's trips, then
     * removes it from its timeline's menu.
     */
    @Test
    public void someoneElsesTripLinkOffersToAddItAndFollowsIt() throws InterruptedException {
        // The link is opened signed in, so the timeline offers to add the trip.
        signIn();
        // openLink returns the intents started by the link; the last one is the screen the link
        // lands on.
        List<Intent> started = SplashTest.openLink(Uri.parse(AppOnThisMachine.backend().siteUrl("us") + "/trips/SZG001"));
        TripDetailsActivity timeline = Robolectric.buildActivity(TripDetailsActivity.class, started.get(started.size() - 1)).setup().get();
        // The offer text is the resource formatted with the trip's name.
        String offer = timeline.getString(R.string.ADD_TO_TRIPS_CARD_TEXT, "Salzburg with friends");
        waitFor(timeline, t -> t.contains(offer));
        AppOnThisMachine.waitForTheAnswersRead();   // the user taps once the trip's answers are read and the timeline settled
        // the trip's first event shows under the offer
        List<String> shown = AppOnThisMachine.texts(timeline.getWindow().getDecorView());
        // The texts are read from the whole window, so the event shown under the offer card
        // counts.
        assertTrue(shown.toString(), shown.contains("Altstadt Gasthof"));

        // The tap sends the follow request, which afterFollow looks for.
        AppOnThisMachine.tap(timeline.findViewById(R.id.addToTripsButton));
        // after the follow, the app refreshes the trips and then the trip
        AppOnThisMachine.waitFor(() -> afterFollow().contains("POST /trips/json/v3/SZG001") && AppOnThisMachine.backend().allAnswered());
        // the companion's trip is now among the user's trips
        TripsSummariesActivity trips = openTripsFromTheDrawer(signIn());
        // waitForRows returns the row texts once the trip's title appears.
        List<String> texts = TripsJobsTest.waitForRows(trips, t -> t.contains("Salzburg with friends"));
        assertTrue(texts.toString(), texts.contains("Salzburg with friends"));

        // removed from the user's trips in its timeline's menu, confirmed in the dialog, it is no longer among them
        TripDetailsActivity followed = openTimeline(trips, "Salzburg with friends");
        // The menu is used only after the followed trip's event has loaded.
        waitFor(followed, t -> first(t, "Altstadt Gasthof") >= 0);
        shadowOf(followed).clickMenuItem(R.id.remove_shared_trip);
        // Idling the main looper lets the confirmation dialog show before it is read as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AppOnThisMachine.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits until the remove request is logged and every request is answered before the list
        // is reloaded.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().contains("GET /trips/json/v3/shareTrip/remove")
                && AppOnThisMachine.backend().allAnswered());
        // The wait needs another trip present as well as this one absent, so an empty list that
        // has not loaded yet does not pass.
        texts = TripsJobsTest.waitForRows(openTripsFromTheDrawer(signIn()), t -> t.contains("Weekend in Zurich") && !t.contains("Salzburg with friends"));
        assertTrue(texts.toString(), texts.contains("Weekend in Zurich") && !texts.contains("Salzburg with friends"));
    }

    /**
     * Another account opens the owner's trip link and sees its events, but cannot add to it.
     */
    @Test
    public void aTripLinkOpenedByAnotherAccountShowsItsEventsViewOnly() throws InterruptedException {
        // The app is started through its front door before signing in as the other account.
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        SignedIn.as("companion@example.com", "letmein3");
        // the sample traveller's Zurich trip (data.json), from its link, on a cold start
        List<Intent> started = SplashTest.openLink(Uri.parse(AppOnThisMachine.backend().siteUrl("us") + "/trips/ZRH001"));
        // As in the follow test, the last started intent builds the timeline.
        TripDetailsActivity timeline = Robolectric.buildActivity(TripDetailsActivity.class, started.get(started.size() - 1)).setup().get();
        // listTexts reads only the timeline's list, so a match elsewhere on the screen does not
        // count.
        waitFor(timeline, t -> first(listTexts(timeline), "Alpenflug 211") >= 0);

        List<String> texts = listTexts(timeline);
        // Both the flight row and the check-in row must be present; on failure the message also
        // lists the recent requests.
        assertTrue(texts + " " + recent(), first(texts, "Alpenflug 211") >= 0 && first(texts, "CHECK-IN") >= 0);
        // A hidden add-event item is what makes the timeline view-only here.
        assertFalse(shadowOf(timeline).getOptionsMenu().findItem(R.id.addEvent).isVisible());
    }

    /**
     * The owner closes the trip's link, the companion cannot see the trip, then the owner opens it
     * again and the companion can.
     */
    @Test
    public void aTripLinkThatItsOwnerRestrictsLetsNoOtherAccountIn() throws InterruptedException {
        // the United Kingdom site's switch gives the trip's share sheet its link switch
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        // The site must be picked before the feature is read; the sharing switch depends on it.
        SiteAndCurrencyTest.pickSite(frontDoor, "uk");
        // The feature method is used as the wait's condition, so this returns once it gives true.
        AppOnThisMachine.waitFor(KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class)::Feature_Trips_Sharing_Update);
        SignedIn.asTheSampleTraveller();
        // Passing false means the tap must leave the link switch unchecked.
        tapLinkSwitch(openTimeline(openTripsFromTheDrawer(frontDoor), "Weekend in Zurich"), false);
        // While the link is restricted, the companion's timeline shows none of the trip's events.
        assertFalse(theCompanionOpensTheZurichLink());

        // the owner opens the link again: the companion is let in as a viewer
        KoinJavaComponent.<LoginService>get(LoginService.class).logout(false);
        // The companion was signed in by the helper, so the owner signs in again here, after the
        // logout above.
        SignedIn.asTheSampleTraveller();
        // This time the tap must leave the switch checked.
        Dialog sheet = tapLinkSwitch(openTimeline(openTripsFromTheDrawer(frontDoor), "Weekend in Zurich"), true);
        // "Share with" opens the address field, which says what it takes
        AppOnThisMachine.tapOnScreen(sheet.findViewById(R.id.trip_share_let_someone_view_edit_layout_row16));
        // The address field's hint must equal the email address label.
        assertEquals(frontDoor.getString(R.string.ACCOUNT_PWC_EMAIL_ADDRESS), String.valueOf(((TextView) sheet.findViewById(R.id.userEmail)).getHint()));
        // Once the link is open again, the companion sees the trip's events.
        assertTrue(recent().toString(), theCompanionOpensTheZurichLink());
    }

    /** Taps the link switch of the trip's share sheet, which shows the link's state as the server answers it. */
    private static Dialog tapLinkSwitch(TripDetailsActivity timeline, boolean open) throws InterruptedException {
        // The share sheet is opened only after the flight row has loaded.
        waitFor(timeline, t -> first(listTexts(timeline), "Alpenflug 211") >= 0);
        Dialog sheet = openShareSheet(timeline);
        SwitchCompat link = sheet.findViewById(R.id.trip_share_let_someone_view_edit_layout_row8);
        // After the answers are read, 16 ms of main looper time lets the switch take the state the
        // server returned.
        AppOnThisMachine.waitForTheAnswersRead();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // Precondition: the switch is in the opposite state, so one tap moves it to the wanted
        // one.
        assertTrue(link.isChecked() != open);
        // Counting restrict requests before the tap lets the wait spot a new one. This matters
        // when the helper runs twice in a test and the first request is already logged.
        int sent = Collections.frequency(AppOnThisMachine.backend().requests(), "POST /a/api/trips/v3/ZRH001/restrict");
        AppOnThisMachine.tap(link);
        AppOnThisMachine.waitFor(() -> Collections.frequency(AppOnThisMachine.backend().requests(), "POST /a/api/trips/v3/ZRH001/restrict") > sent
                && AppOnThisMachine.backend().allAnswered());
        AppOnThisMachine.waitForTheAnswersRead();
        // The switch must hold the wanted state after the server has answered.
        assertTrue(link.isChecked() == open);
        // The sheet is returned so the caller can keep using it.
        return sheet;
    }

    /** Opens the trip's (newer) share sheet from the timeline's menu, as a user taps it. */
    private static Dialog openShareSheet(TripDetailsActivity timeline) throws InterruptedException {
        // The fragment held before the tap is kept, so the wait passes only for a different
        // instance and not for one left from an earlier opening.
        Object before = timeline.getSupportFragmentManager().findFragmentByTag("UpdatedTripShareDialog.TAG");
        shadowOf(timeline).clickMenuItem(R.id.actionbar_tripdetails_share);
        // The comparison is by identity, so a new fragment instance is required.
        AppOnThisMachine.waitFor(() -> timeline.getSupportFragmentManager().findFragmentByTag("UpdatedTripShareDialog.TAG") != before);
        // The dialog belongs to the new fragment found by the same tag.
        return ((DialogFragment) timeline.getSupportFragmentManager().findFragmentByTag("UpdatedTripShareDialog.TAG")).getDialog();
    }

    /**
     * Shares the trip by email from the newer sheet, checks that the sheet shows it when reopened,
     * then removes the share and checks that it is gone.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")   // the phone size the sheet was tried at
    public void aShareFromTheUnitedKingdomSheetShowsWhenTheSheetOpensAgain() throws InterruptedException {
        // Same site pick and feature wait as in the link test, so this sheet is the newer one.
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        SiteAndCurrencyTest.pickSite(frontDoor, "uk");
        AppOnThisMachine.waitFor(KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class)::Feature_Trips_Sharing_Update);
        SignedIn.asTheSampleTraveller();
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(frontDoor), "Weekend in Zurich");
        waitFor(timeline, t -> first(listTexts(timeline), "Alpenflug 211") >= 0);
        Dialog sheet = openShareSheet(timeline);
        AppOnThisMachine.waitForTheAnswersRead();
        // Tapping this row opens the address field that the next line fills.
        AppOnThisMachine.tapOnScreen(sheet.findViewById(R.id.trip_share_let_someone_view_edit_layout_row16));
        ((EditText) sheet.findViewById(R.id.userEmail)).setText("hiking.friend@example.org");
        // Tapping this row sends the share; the wait below expects it to close the sheet.
        AppOnThisMachine.tapOnScreen(sheet.findViewById(R.id.trip_share_share_link_by_email_layout_row4));
        AppOnThisMachine.waitFor(() -> !sheet.isShowing());
        // The answers are read before the sheet is reopened, so it loads the share just made.
        AppOnThisMachine.waitForTheAnswersRead();

        // without leaving the timeline, its sheet opens on the trip as now shared, and says with whom
        Dialog again = openShareSheet(timeline);
        // The view is taken right after opening; the answers are read before its text is checked.
        TextView sharedWith = again.findViewById(R.id.sharedWithTextView);
        AppOnThisMachine.waitForTheAnswersRead();
        // Each ¶ character is removed from the resource text to match what the view shows.
        String line = timeline.getString(R.string.TRIP_SHARED_WITH, "hiking.friend@example.org").replace("¶", "");
        assertEquals(line, sharedWith.getText().toString());
        // The line must actually be on screen, not only set on the view.
        assertTrue(sharedWith.isShown());

        // removed again, the person is no longer among those the trip is shared with (only among the suggestions) when
        // the sheet opens once more on the timeline
        AppOnThisMachine.tapOnScreen(sharedWith);
        // Tapping this row in the shared user's item sends the delete request waited for below.
        AppOnThisMachine.tapOnScreen(sharedWith.getRootView().findViewById(R.id.share_trip_user_adapter_item_row3));
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().contains("DELETE /trips/json/v3/shareTrip/delete"));
        AppOnThisMachine.waitForTheAnswersRead();
        // Back closes the sheet, so the next openShareSheet call finds a new fragment.
        again.onBackPressed();
        // The texts cover the whole window of the reopened sheet.
        List<String> texts = AppOnThisMachine.texts(openShareSheet(timeline).getWindow().getDecorView());
        // The shared-with line must be gone; the address itself may still appear among the
        // suggestions.
        assertFalse(texts.toString(), texts.contains(line));

        // nor when the trip opens again, as the server now answers it
        TripDetailsActivity reopened = Robolectric.buildActivity(TripDetailsActivity.class, timeline.getIntent()).setup().get();
        // A new activity loads the trip from the server, so the check does not depend on the
        // earlier sheet's state.
        waitFor(reopened, t -> first(listTexts(reopened), "Alpenflug 211") >= 0);
        Dialog last = openShareSheet(reopened);
        // The answers are read before the sheet's texts are checked.
        AppOnThisMachine.waitForTheAnswersRead();
        texts = AppOnThisMachine.texts(last.getWindow().getDecorView());
        assertFalse(texts.toString(), texts.contains(line));
    }

    /** The companion signs in and opens the sample traveller's Zurich trip from its link: whether it shows the trip's events. */
    private static boolean theCompanionOpensTheZurichLink() throws InterruptedException {
        // Logs out the current account first, so this sign-in replaces it.
        KoinJavaComponent.<LoginService>get(LoginService.class).logout(false);
        SignedIn.as("companion@example.com", "letmein3");
        // Counting trip requests beforehand lets the wait below detect the fetch made for this
        // link.
        int asked = Collections.frequency(AppOnThisMachine.backend().requests(), "POST /trips/json/v3/ZRH001");
        // The link is opened on the same site the owner picked.
        List<Intent> started = SplashTest.openLink(Uri.parse(AppOnThisMachine.backend().siteUrl("uk") + "/trips/ZRH001"));
        TripDetailsActivity timeline = Robolectric.buildActivity(TripDetailsActivity.class, started.get(started.size() - 1)).setup().get();
        // Waits until the new timeline has asked for the trip, whether or not it is let in.
        AppOnThisMachine.waitFor(() -> Collections.frequency(AppOnThisMachine.backend().requests(), "POST /trips/json/v3/ZRH001") > asked);
        AppOnThisMachine.waitForTheAnswersRead();
        waitFor(timeline, t -> true);
        // True only if the flight row is in the timeline's list.
        return first(listTexts(timeline), "Alpenflug 211") >= 0;
    }

    /**
     * Saves a flight from the search results to a trip, then checks that the trip's timeline
     * refreshes its price.
     */
    @Test
    public void aTripWithASavedFlightRefreshesItsPrice() throws InterruptedException {
        FrontDoorActivity frontDoor = signIn();
        StreamingFlightSearchResultsActivity results = FlightResultsTest.openResults();
        RecyclerView fares = results.findViewById(R.id.list);
        // Scrolls the results until a text starting with a dollar sign shows, so a fare row is on
        // screen.
        AppOnThisMachine.scrolledTo(fares, text -> text.startsWith("$"));
        // The first saved badge found in the list is the one tapped.
        AppOnThisMachine.tapOnScreen(fares.findViewById(R.id.savedBadge));
        // Both checks are needed: the fragment can be found by its tag before its dialog is
        // created.
        AppOnThisMachine.waitFor(() -> results.getSupportFragmentManager().findFragmentByTag("Tag") != null
                && ((SelectTripBottomSheetDialog) results.getSupportFragmentManager().findFragmentByTag("Tag")).getDialog() != null);
        View sheet = ((SelectTripBottomSheetDialog) results.getSupportFragmentManager().findFragmentByTag("Tag")).getDialog().getWindow().getDecorView();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(sheet).contains("Weekend in Zurich"));
        // The trip row is tapped in the first list of the bottom sheet.
        AppOnThisMachine.tapOnScreen(rowShowing(TripsJobsTest.firstList(sheet), "Weekend in Zurich"));
        // The timeline is opened only after the save is answered, so the flight is part of the
        // trip.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().contains("POST /trips/json/v3/save") && AppOnThisMachine.backend().allAnswered());

        // the trip's timeline refreshes the saved flight's price: its card shows the search's current price
        TripDetailsActivity timeline = openTimeline(openTripsFromTheDrawer(frontDoor), "Weekend in Zurich");
        // The trip id from the intent builds the poll and update request paths.
        String tripId = timeline.getIntent().getStringExtra("KEY_TRIP_ID");
        // Waits for the price poll to be sent and answered.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().contains("POST /trips/json/v3/poll/" + tripId)
                && AppOnThisMachine.backend().allAnswered());
        // These texts only serve as the failure message below.
        List<String> texts = TripsJobsTest.listTexts(timeline);
        TextView price = timeline.findViewById(R.id.savedItemsLayout).findViewById(R.id.price);
        // The pattern takes a dollar sign and digits only: "$412" matches, but "$412.50" or an
        // empty text do not.
        AppOnThisMachine.waitFor(() -> price.getVisibility() == View.VISIBLE && price.getText().toString().matches("\\$\\d+"));
        // The update request for this trip must also have been sent.
        assertTrue(texts.toString(), AppOnThisMachine.backend().requests().contains("POST /trips/json/v3/update/" + tripId));
        assertTrue(price.getText().toString(), price.getVisibility() == View.VISIBLE && price.getText().toString().matches("\\$\\d+"));
    }

    /** Taps the settings' row that shows the label, as a user can: it lies on the screen; gives the screen it starts. */
    private static Intent tapRowShowing(AccountTripsSettingsActivity settings, int label) {
        // The row is the first view showing the label's text.
        View row = viewShowing(settings.getWindow().getDecorView(), settings.getString(label));
        // If the label is missing, the message lists the screen's texts; if it is found but
        // hidden, it gives the row's top and height. getGlobalVisibleRect is true only if some
        // part of the row is on screen.
        assertTrue(settings.getString(label) + " not on the screen: " + (row == null ? AppOnThisMachine.texts(settings.getWindow().getDecorView()) : row.getTop() + "/" + row.getHeight()),
                row != null && row.getGlobalVisibleRect(new Rect()));
        AppOnThisMachine.tap(row);
        // Robolectric records the intent instead of starting the activity, and the caller builds
        // the screen from it.
        return shadowOf(settings).getNextStartedActivity();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one. It returns null
     * when none does. A view that is not a ViewGroup ends the loop at once.
     */
    private static View viewShowing(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text with the same
        // characters still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewShowing(((ViewGroup) view).getChildAt(i), text);
            // The first match in child order wins, so an earlier sibling's subtree is searched
            // before later siblings.
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The requests logged after the first follow request. Example: a log of A, follow, B, C gives
     * B, C. The result is empty when no follow has been sent.
     */
    private static List<String> afterFollow() {
        List<String> requests = AppOnThisMachine.backend().requests();
        int follow = requests.indexOf("POST /a/api/trips/v3/SZG001/follow");
        // subList gives a view of the log's later part; an empty list makes the caller's check
        // fail until the follow is logged.
        return follow < 0 ? List.of() : requests.subList(follow + 1, requests.size());
    }
}
