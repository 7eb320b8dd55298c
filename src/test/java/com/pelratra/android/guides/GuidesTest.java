/*
 * Exercises the guides feature against the local backend. guidesFrontDoor places the device in
 * Vienna, opens the profile hub from the drawer and taps its Guides row to reach the guides front
 * door. From there the tests reach guide details, check that guests are asked to sign in, and run
 * a long signed-in flow that creates a guide, adds, edits and removes entries, likes another guide
 * and deletes its own. Several tests set up data through GuidesRepository or GuideBookApi taken
 * from Koin instead of the screens. readBack reads a guide straight from the API, so server state
 * can be asserted beside what the screens show.
 */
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.guides.models.Guide;
import com.pelratra.android.guides.models.GuideBookSection;
import com.pelratra.android.guides.network.GuideBookApi;
import com.pelratra.android.guides.ui.entries.notes.GuidesNoteActivity;
import com.pelratra.android.guides.ui.entries.places.edit.GuidesEditPlaceActivity;
import com.pelratra.android.placesearch.PlaceSearchActivity;
import com.pelratra.android.pricealerts.PriceAlertListActivityTest;
import com.pelratra.android.guides.models.GuideLocationType;
import com.pelratra.android.guides.models.GuideTag;
import com.pelratra.android.guides.ui.tags.GuideTagsActivity;
import com.pelratra.android.guides.network.requests.UpdateEntryRequest;
import com.pelratra.android.guides.network.requests.UpdateRequest;
import com.pelratra.android.guides.ui.edit.GuideEditActivity;
import com.pelratra.android.guides.ui.entries.notes.edit.GuidesEditNoteActivity;
import com.pelratra.android.smarty.SmartyActivity;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.guides.ui.details.GuideDetailsActivity;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.guides.ui.frontdoor.GuidesFrontDoorActivity;
import com.pelratra.android.profile.ProfileActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs #40, #41 and #42: the profile hub's Guides row opens the guides front door with the guides the server offers,
 * a guide opens its details with its sections and places, creating a guide asks a guest to sign in first, and a
 * signed-in user creates a guide (title, place from the place picker) and adds a note that the guide then shows, a
 * place from the place search into a new section, renames that section, edits and deletes the note, swipes the
 * place away, likes another guide on its card and unlikes it there, and deletes their own guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class GuidesTest {

    @Test
    public void drawerGuidesShowsTheServersGuides() throws InterruptedException {
        GuidesFrontDoorActivity guides = guidesFrontDoor();
        // waitFor returns the screen's texts once one of them matches, so the list can be asserted
        // on directly.
        List<String> texts = waitFor(guides, text -> text.equals("A weekend in Vienna"));
        // On failure the message adds the backend's request log, which shows whether the discover
        // call was made.
        assertTrue(texts + " " + AppOnThisMachine.backend().requests(), texts.contains("A weekend in Vienna"));
        assertTrue(texts.toString(), texts.contains("Popular"));
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /a/api/guidebooks/v1/discover"));

        // a guest who likes a guide on its card is asked to sign in first
        AppOnThisMachine.tapOnScreen(likeOnCard(guides, "A weekend in Vienna"));
        // A guest's like goes to the login screen instead of changing the guide.
        assertEquals(LoginSignupActivity.class.getName(), shadowOf(guides).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuideShowsItsSectionsAndPlaces() throws InterruptedException {
        GuidesFrontDoorActivity guides = guidesFrontDoor();
        // The carousel must be filled before the card can be found by its title.
        waitFor(guides, text -> text.equals("A weekend in Vienna"));
        // the guide's card in the discover carousel
        View card = withText(guides.getWindow().getDecorView(), "A weekend in Vienna");
        // Climbs from the title's text view to the child of the carousel's RecyclerView; that
        // child is the card that takes the tap.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        AppOnThisMachine.tap(card);
        shadowOf(Looper.getMainLooper()).idle();
        // The card's tap starts the details screen through posted work, which the idle above has
        // run.
        Intent started = shadowOf(guides).getNextStartedActivity();
        assertEquals(GuideDetailsActivity.class.getName(), started.getComponent().getClassName());

        GuideDetailsActivity details = Robolectric.buildActivity(GuideDetailsActivity.class, started).setup().get();
        List<String> texts = waitFor(details, text -> text.equals("Old Town Coffee House"));
        assertTrue(texts + " " + AppOnThisMachine.backend().requests(), texts.contains("Old Town Coffee House"));
        assertTrue(texts.toString(), texts.contains("Coffee houses"));
        // The details screen fetches the guide by its key "g-vienna-weekend".
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /a/api/guidebooks/v1/g-vienna-weekend"));

        // a road trip from the Road trips tab: its stops' title row wraps, so the row after it lies on the first screen
        AppOnThisMachine.tapOnScreen(guides.findViewById(R.id.guideFrontDoorTab_RoadTrips));
        // Only a shown view counts, so the wait ends once the road trip's title is on screen under
        // the new tab.
        AppOnThisMachine.waitFor(() -> shownWithText(guides, "Alpine drive from Innsbruck to Salzburg") != null);
        View trip = shownWithText(guides, "Alpine drive from Innsbruck to Salzburg");
        while (!(trip.getParent() instanceof RecyclerView)) {
            trip = (View) trip.getParent();
        }
        AppOnThisMachine.tap(trip);
        shadowOf(Looper.getMainLooper()).idle();
        GuideDetailsActivity road = Robolectric.buildActivity(GuideDetailsActivity.class, shadowOf(guides).getNextStartedActivity()).setup().get();
        // The road trip's details are ready once its "Stops" row is shown.
        waitFor(road, text -> text.equals("Stops"));
        RecyclerView rows = road.findViewById(R.id.guideDetailContent);
        View stops = withText(rows, "Stops");
        // Climbs to the row that is a direct child of the content list, so the child after it is
        // the next row.
        while (stops.getParent() != rows) {
            stops = (View) stops.getParent();
        }
        // The row after "Stops" must exist and its top must lie within the list's height, that is
        // on the first screen. The message gives the height of the stops row.
        View next = rows.getChildAt(rows.indexOfChild(stops) + 1);
        assertTrue(stops.getHeight() + " px", next != null && next.getTop() < rows.getHeight());
    }

    @Test
    public void creatingAGuideAsksAGuestToSignInFirst() throws InterruptedException {
        GuidesFrontDoorActivity guides = guidesFrontDoor();
        waitFor(guides, text -> text.equals("A weekend in Vienna"));

        AppOnThisMachine.tap(guides.findViewById(R.id.createGuide));   // the toolbar's create action
        shadowOf(Looper.getMainLooper()).idle();

        // A guest tapping create gets the login screen instead of the guide editor.
        Intent started = shadowOf(guides).getNextStartedActivity();
        assertEquals(LoginSignupActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aSignedInUserCreatesAGuideAndAddsANote() throws InterruptedException {
        GuidesFrontDoorActivity guides = guidesFrontDoor();
        // Signing in after the front door is built makes the create action open the editor rather
        // than the login screen.
        SignedIn.asTheSampleTraveller();
        // clickMenuItem fires the create action through the menu instead of tapping a view.
        shadowOf(guides).clickMenuItem(R.id.createGuide);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(guides).getNextStartedActivity();
        GuideEditActivity edit = Robolectric.buildActivity(GuideEditActivity.class, started).setup().get();

        ((EditText) edit.findViewById(R.id.guideName)).setText("Two days in Vienna");
        // The user name is filled only when its field is shown, because the editor may hide it.
        if (edit.findViewById(R.id.userName).isShown()) {
            ((EditText) edit.findViewById(R.id.userName)).setText("Sample Traveller");
        }
        AppOnThisMachine.tap(edit.findViewById(R.id.addLocation));
        // The place picker is started for a result. The test builds the picker from that intent
        // and later hands its result back to the editor.
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        SmartyActivity smarty = Robolectric.buildActivity(SmartyActivity.class, picker.intent).setup().get();
        ((EditText) smarty.findViewById(R.id.smartySearchText)).setText("vien");
        // The suggestion request to "/mv/marvel" must have been made before a row can be tapped.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.backend().requests().contains("GET /mv/marvel"));
        tapRow(smarty, "Vienna");
        // receiveResult delivers the picker's result intent to the editor as if the picker had
        // finished.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(smarty).getResultIntent());
        ((CheckBox) edit.findViewById(R.id.GuideTermsCheckbox)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Saving needs the terms box checked above. The editor then finishes and starts the new
        // guide's details.
        AppOnThisMachine.tapOnScreen(edit.findViewById(R.id.saveGuideButton));
        AppOnThisMachine.waitFor(edit::isFinishing);
        Intent opened = shadowOf(edit).getNextStartedActivity();
        assertEquals(GuideDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The controller is kept so the details screen can later be cycled through its lifecycle
        // to reload.
        ActivityController<GuideDetailsActivity> detailsScreen = Robolectric.buildActivity(GuideDetailsActivity.class, opened).setup();
        GuideDetailsActivity details = detailsScreen.get();
        List<String> texts = waitFor(details, text -> text.equals("Two days in Vienna"));
        assertTrue(texts.toString(), texts.contains("Two days in Vienna"));

        // add a note
        AppOnThisMachine.tap(details.findViewById(R.id.guideDetailActionButton));
        shadowOf(Looper.getMainLooper()).idle();
        // The action button opens a dialog of choices, and inDialog looks for "Add a note" in the
        // latest dialog.
        AppOnThisMachine.waitFor(() -> inDialog("Add a note") != null);
        AppOnThisMachine.tap(inDialog("Add a note"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent noteIntent = shadowOf(details).getNextStartedActivity();
        GuidesEditNoteActivity note = Robolectric.buildActivity(GuidesEditNoteActivity.class, noteIntent).setup().get();
        // The description is tapped before its text is set, as a user would focus it.
        AppOnThisMachine.tap(note.findViewById(R.id.description));
        ((EditText) note.findViewById(R.id.description)).setText("Book the opera tickets early.");
        AppOnThisMachine.tap(note.findViewById(R.id.saveButton));
        shadowOf(Looper.getMainLooper()).idle();
        // into the guide's section
        AppOnThisMachine.waitFor(() -> inDialog("Places") != null);
        // The section row's click listener sits on an ancestor of the "Places" text, so the loop
        // climbs until it reaches a view that has one.
        View section = inDialog("Places");
        while (!section.hasOnClickListeners()) {
            section = (View) section.getParent();
        }
        AppOnThisMachine.tap(section);
        // Choosing the section saves the note and finishes the note editor.
        AppOnThisMachine.waitFor(note::isFinishing);
        assertTrue(note.isFinishing());

        // back on the guide, which shows the note
        detailsScreen.pause().stop().restart().start().resume();
        texts = waitFor(details, text -> text.contains("Book the opera tickets early."));
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.contains("Book the opera tickets early.")));

        // add a place from the place search, into a new section
        String key = opened.getStringExtra("com.pelratra.android.guides.detail.EXTRA_GUIDE_BOOK_KEY");
        AppOnThisMachine.tap(details.findViewById(R.id.guideDetailActionButton));
        shadowOf(Looper.getMainLooper()).idle();
        AppOnThisMachine.waitFor(() -> inDialog("Add a place") != null);
        AppOnThisMachine.tap(inDialog("Add a place"));
        shadowOf(Looper.getMainLooper()).idle();
        GuidesEditPlaceActivity place = Robolectric.buildActivity(GuidesEditPlaceActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // The place editor starts the place search for a result as soon as it is set up.
        ShadowActivity.IntentForResult search = shadowOf(place).getNextStartedActivityForResult();
        PlaceSearchActivity places = Robolectric.buildActivity(PlaceSearchActivity.class, search.intent).setup().get();
        ((EditText) places.findViewById(R.id.smartySearchText)).setText("prater");
        tapRow(places, "Pension am Prater");
        shadowOf(place).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        // Waits for the editor's loading view to go once the chosen place has arrived.
        AppOnThisMachine.waitFor(() -> !place.findViewById(R.id.loadingView).isShown());
        // the editor's guide (its sections) is read too before Save
        AppOnThisMachine.waitForTheAnswersRead();
        AppOnThisMachine.tapOnScreen(place.findViewById(R.id.createPlaceButton));
        shadowOf(Looper.getMainLooper()).idle();
        // The section dialog offers to create a new section, and its name dialog then becomes the
        // latest dialog.
        AppOnThisMachine.tap(ShadowDialog.getLatestDialog().findViewById(R.id.createNewSection));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.sectionName)).setText("Where to sleep");
        AppOnThisMachine.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        AppOnThisMachine.waitFor(place::isFinishing);
        // The new section is the second one, at index 1; index 0 holds the note added above.
        GuideBookSection sleep = readBack(key).getSections().get(1);
        assertEquals("Where to sleep", sleep.getTitle());
        assertEquals("Pension am Prater", sleep.getEntries().get(0).getPlaceName());

        // rename the new section from its title
        detailsScreen.pause().stop().restart().start().resume();
        AppOnThisMachine.waitFor(() -> withText(details.getWindow().getDecorView(), "Where to sleep") != null);
        // Tapping the section's title opens a rename dialog. Its edit field is found by type among
        // the dialog's touchable views, not by id.
        AppOnThisMachine.tapOnScreen(withText(details.getWindow().getDecorView(), "Where to sleep"));
        AppOnThisMachine.waitFor(() -> inDialog(details.getString(R.string.GUIDE_DETAIL_SECTION_TITLE_EDIT_DIALOG_TITLE)) != null);
        for (View v : ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            if (v instanceof EditText) ((EditText) v).setText("Where we slept");
        }
        AppOnThisMachine.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(details, text -> text.equals("Where we slept"));
        // The server now holds the new title, not only the screen.
        assertEquals("Where we slept", readBack(key).getSections().get(1).getTitle());

        // edit the note, then delete it, from the note's screen
        View noteRow = withText(details.getWindow().getDecorView(), "Book the opera tickets early.");
        // The note's click listener sits on an ancestor of its text, so the loop climbs to that
        // row.
        while (!noteRow.hasOnClickListeners()) {
            noteRow = (View) noteRow.getParent();
        }
        AppOnThisMachine.tapOnScreen(noteRow);
        // The note opens in its own screen, whose edit action starts the note editor.
        GuidesNoteActivity noteScreen = Robolectric.buildActivity(GuidesNoteActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        AppOnThisMachine.waitFor(() -> noteScreen.findViewById(R.id.edit).isShown());
        AppOnThisMachine.tap(noteScreen.findViewById(R.id.edit));
        GuidesEditNoteActivity edited = Robolectric.buildActivity(GuidesEditNoteActivity.class, shadowOf(noteScreen).getNextStartedActivity()).setup().get();
        EditText text = edited.findViewById(R.id.description);
        AppOnThisMachine.waitFor(() -> text.getText().toString().equals("Book the opera tickets early."));
        text.setText("Book the opera tickets a month ahead.");
        AppOnThisMachine.tap(edited.findViewById(R.id.saveButton));
        AppOnThisMachine.waitFor(edited::isFinishing);
        // The edited note is the first entry of the first section on the server.
        assertEquals("Book the opera tickets a month ahead.", readBack(key).getSections().get(0).getEntries().get(0).getDescription());
        // Tapping edit again starts a fresh editor for the same note, and that editor offers
        // delete.
        AppOnThisMachine.tap(noteScreen.findViewById(R.id.edit));
        GuidesEditNoteActivity deleted = Robolectric.buildActivity(GuidesEditNoteActivity.class, shadowOf(noteScreen).getNextStartedActivity()).setup().get();
        AppOnThisMachine.waitFor(() -> deleted.findViewById(R.id.deleteButton).isShown());
        AppOnThisMachine.tap(deleted.findViewById(R.id.deleteButton));
        // The positive button confirms the deletion.
        AppOnThisMachine.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        AppOnThisMachine.waitFor(deleted::isFinishing);
        // The first section is left with no entries once the note is deleted.
        assertTrue(readBack(key).getSections().get(0).getEntries().isEmpty());

        // swipe the place's row away
        detailsScreen.pause().stop().restart().start().resume();
        RecyclerView rows = details.findViewById(R.id.guideDetailContent);
        // scrolledTo brings the place's row into view before it is swiped.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.scrolledTo(rows, t -> t.equals("Pension am Prater")));
        // swipeAcross, shared with the price alert tests, drags across the row to remove it.
        PriceAlertListActivityTest.swipeAcross(withText(details.getWindow().getDecorView(), "Pension am Prater"));
        // Waits until the server has dropped the entry and the backend has answered every request,
        // then until the answers have been read, so the screen has settled before its texts are
        // read.
        AppOnThisMachine.waitFor(() -> readBack(key).getSections().get(1).getEntries().isEmpty() && AppOnThisMachine.backend().allAnswered());
        AppOnThisMachine.waitForTheAnswersRead();
        assertTrue(readBack(key).getSections().get(1).getEntries().isEmpty());
        List<String> shown = AppOnThisMachine.texts(details.getWindow().getDecorView());
        // The renamed section stays, while both the place and the deleted note are gone from the
        // screen.
        assertTrue(shown.toString(), shown.contains("Where we slept") && !shown.contains("Pension am Prater")
                && !shown.contains("Book the opera tickets a month ahead."));

        // like another guide on its card; the front door reads its guides again and the card shows the like, so a
        // second tap takes it back; then delete the new guide from its menu
        int reads = Collections.frequency(AppOnThisMachine.backend().requests(), "GET /a/api/guidebooks/v1/discover");
        AppOnThisMachine.tapOnScreen(likeOnCard(guides, "A weekend in Vienna"));
        // The like is checked through the server's save state for the guide.
        AppOnThisMachine.waitFor(() -> readBack("g-vienna-weekend").getSaveState().getSaved());
        // The count goes to 43 after the like and back to 42 after the unlike: one like added,
        // then taken back.
        assertEquals(43, readBack("g-vienna-weekend").getLikesCount());
        AppOnThisMachine.waitFor(() -> Collections.frequency(AppOnThisMachine.backend().requests(), "GET /a/api/guidebooks/v1/discover") > reads);
        AppOnThisMachine.waitForTheAnswersRead();
        AppOnThisMachine.waitFor(() -> likeOnCard(guides, "A weekend in Vienna") != null);
        // isSelected on the card's like button shows the liked state after the reload.
        assertTrue(likeOnCard(guides, "A weekend in Vienna").isSelected());
        // a finger waits for the like's message at the foot of the screen to go
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.firstOf(guides.getWindow().getDecorView(), Snackbar.SnackbarLayout.class) == null);
        // The second tap on the same card takes the like back.
        AppOnThisMachine.tapOnScreen(likeOnCard(guides, "A weekend in Vienna"));
        AppOnThisMachine.waitFor(() -> !readBack("g-vienna-weekend").getSaveState().getSaved());
        assertEquals(42, readBack("g-vienna-weekend").getLikesCount());
        // The new guide is deleted through the details menu and a confirmation dialog.
        shadowOf(details).clickMenuItem(R.id.delete);
        shadowOf(Looper.getMainLooper()).idle();
        AppOnThisMachine.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        AppOnThisMachine.waitFor(details::isFinishing);
        assertTrue(AppOnThisMachine.backend().requests().contains("DELETE /a/api/guidebooks/v1/" + key));
        // onErrorComplete turns a failed fetch into an empty result, so null means the guide can
        // no longer be read.
        assertTrue(KoinJavaComponent.<GuideBookApi>get(GuideBookApi.class).getGuideBook(key, Collections.emptyMap()).onErrorComplete().blockingGet() == null);
    }

    /** The like button of the guide's card that the front door shows, if it shows one. */
    private static View likeOnCard(Activity guides, String title) {
        // Returns the shown like button whose parent also shows the title, so the right card's
        // button is taken when several cards show. It returns null when no such card is on screen.
        for (View like : guides.getWindow().getDecorView().getTouchables()) {
            if (like.getId() == R.id.guideLikedStatus && like.isShown() && withText((View) like.getParent(), title) != null) return like;
        }
        return null;
    }

    /** The guide as the server answers it now. */
    private static Guide readBack(String key) {
        // blockingGet waits on the test thread for the single answer from the API.
        return KoinJavaComponent.<GuideBookApi>get(GuideBookApi.class).getGuideBook(key, Collections.emptyMap()).blockingGet();
    }

    /** Waits for the place search's row that starts with the text and taps it; the search then closes. */
    private static void tapRow(Activity search, String start) throws InterruptedException {
        // Waits until some text on the screen starts with the prefix, then taps the first results
        // row that has a text starting with it.
        waitFor(search, text -> text.startsWith(start));
        RecyclerView list = search.findViewById(R.id.smartyLocationRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppOnThisMachine.texts(list.getChildAt(i)).stream().anyMatch(text -> text.startsWith(start))) {
                AppOnThisMachine.tap(list.getChildAt(i));
                break;
            }
        }
        // Choosing a row finishes the search screen. The caller then takes the result intent from
        // that screen.
        AppOnThisMachine.waitFor(search::isFinishing);
    }

    @Test
    public void theOwnerRenamesTheirGuide() throws InterruptedException {
        // The front door is set up first; the rest of this test builds screens directly from
        // intents.
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        SignedIn.asTheSampleTraveller();
        // A guide the user made earlier (the app's own create call).
        Guide made = KoinJavaComponent.<GuidesRepository>get(GuidesRepository.class).createGuideBook(new UpdateRequest(
                "Three days in Munich", new UpdateRequest.LocationParams(GuideLocationType.CITY, "7005"), false)).blockingGet();
        GuideDetailsActivity details = Robolectric.buildActivity(GuideDetailsActivity.class, GuideDetailsActivity.getGuideDetailIntent(
                RuntimeEnvironment.getApplication(), made.getGuideKey(), made.getTitle(), false)).setup().get();
        // The owner's guide header opens the editor.
        View header = details.findViewById(R.id.headerLayout);
        // The header only takes the tap once it is clickable, so the test waits for that rather
        // than tapping at once.
        AppOnThisMachine.waitFor(() -> header.isClickable());
        AppOnThisMachine.tap(header);
        shadowOf(Looper.getMainLooper()).idle();
        GuideEditActivity edit = Robolectric.buildActivity(GuideEditActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        EditText name = edit.findViewById(R.id.guideName);
        // The editor fills the name from the server, and the wait confirms that happened before
        // the name is replaced.
        AppOnThisMachine.waitFor(() -> name.getText().toString().equals("Three days in Munich"));
        name.setText("A long weekend in Munich");
        if (edit.findViewById(R.id.userName).isShown()) {
            ((EditText) edit.findViewById(R.id.userName)).setText("Sample Traveller");
        }
        shadowOf(Looper.getMainLooper()).idle();
        AppOnThisMachine.tapOnScreen(edit.findViewById(R.id.saveGuideButton));
        AppOnThisMachine.waitFor(edit::isFinishing);
        // A rename is sent as a POST to the guide's own path under its key.
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /a/api/guidebooks/v1/" + made.getGuideKey()));

        // The guide opens again under its new title.
        GuideDetailsActivity renamed = Robolectric.buildActivity(GuideDetailsActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        // The editor starts the details again, and they must show the new title.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(renamed.getWindow().getDecorView()).contains("A long weekend in Munich"));
        assertTrue(AppOnThisMachine.texts(renamed.getWindow().getDecorView()).contains("A long weekend in Munich"));
    }

    @Test
    public void leavingTheEditorOfAnUnchangedGuideAsksNothing() throws InterruptedException {
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        SignedIn.asTheSampleTraveller();
        // blockingGet on createGuideBook returns the server's new guide, whose key opens the
        // editor directly.
        Guide made = KoinJavaComponent.<GuidesRepository>get(GuidesRepository.class).createGuideBook(new UpdateRequest(
                "Two days in Munich", new UpdateRequest.LocationParams(GuideLocationType.CITY, "7005"), false)).blockingGet();
        GuideEditActivity edit = Robolectric.buildActivity(GuideEditActivity.class, GuideEditActivity.createIntent(
                RuntimeEnvironment.getApplication(), made.getGuideKey(), false)).setup().get();
        EditText name = edit.findViewById(R.id.guideName);
        // The name loaded from the server is the editor's starting state, so leaving without
        // changes compares against it.
        AppOnThisMachine.waitFor(() -> name.getText().toString().equals("Two days in Munich"));
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing was changed, so back closes the editor without asking to discard changes.
        edit.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The message shows whether a discard dialog was found. The test passes only if the editor
        // is finishing.
        assertTrue(String.valueOf(inDialog(edit.getString(R.string.GUIDES_EDIT_DISCARD_CHANGES_DIALOG_TITLE))), edit.isFinishing());
    }

    @Test
    public void theTagsScreenOffersTheServersTags() throws InterruptedException {
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        SignedIn.asTheSampleTraveller();
        Guide made = KoinJavaComponent.<GuidesRepository>get(GuidesRepository.class).createGuideBook(new UpdateRequest(
                "Coffee in Vienna", new UpdateRequest.LocationParams(GuideLocationType.CITY, "7001"), false)).blockingGet();
        // The guide's own screen: its footer's tags row opens the tags screen, which looks up what the user types
        // among the tags that guides carry.
        GuideDetailsActivity guide = Robolectric.buildActivity(GuideDetailsActivity.class, GuideDetailsActivity.getGuideDetailIntent(
                RuntimeEnvironment.getApplication(), made.getGuideKey(), "Coffee in Vienna", false)).setup().get();
        // The tags row appears only after the guide loads, so the test waits until it exists and
        // is shown.
        AppOnThisMachine.waitFor(() -> guide.findViewById(R.id.guideTags) != null && guide.findViewById(R.id.guideTags).isShown());
        View tagsRow = guide.findViewById(R.id.guideTags);
        AppOnThisMachine.tapOnScreen(tagsRow);
        GuideTagsActivity tags = Robolectric.buildActivity(GuideTagsActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        // The tags screen's query field is found by type among its touchable views; the last
        // EditText found is used.
        EditText query = null;
        for (View v : tags.getWindow().getDecorView().getTouchables()) {
            if (v instanceof EditText) query = (EditText) v;
        }
        // "fo" matches "food" but not "culture", and the next assertions check both.
        query.setText("fo");
        AppOnThisMachine.waitFor(() -> withText(tags.getWindow().getDecorView(), "food") != null);
        assertTrue(AppOnThisMachine.texts(tags.getWindow().getDecorView()).toString(),
                withText(tags.getWindow().getDecorView(), "culture") == null);
        AppOnThisMachine.tap(withText(tags.getWindow().getDecorView(), "food"));
        // Tapping a tag finishes the tags screen with the picked tag in its result intent.
        assertTrue(tags.isFinishing());
        GuideTag picked = shadowOf(tags).getResultIntent().getParcelableExtra(GuideTagsActivity.EXTRA_GUIDE_TAG);

        // The guide's screen adds the picked tag (the app's own call); the server keeps it on the guide.
        Guide tagged = KoinJavaComponent.<GuidesRepository>get(GuidesRepository.class).addTag(made.getGuideKey(), picked.getTag()).blockingGet();
        // The server returns the guide with "food" as its first tag.
        assertEquals("food", tagged.getTags().get(0).getTagName());
    }

    @Test
    public void aNewGuideShowsOnlyItsOwnNotes() throws InterruptedException {
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        SignedIn.asTheSampleTraveller();
        // The user read another guide first (the app keeps its sections).
        GuideDetailsActivity vienna = Robolectric.buildActivity(GuideDetailsActivity.class, GuideDetailsActivity.getGuideDetailIntent(
                RuntimeEnvironment.getApplication(), "g-vienna-weekend", "A weekend in Vienna", false)).setup().get();
        // The Vienna guide is opened and shown first, so its sections have been read before the
        // new guide opens.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(vienna.getWindow().getDecorView()).contains("Old Town Coffee House"));
        // A new guide with a note (the app's own calls).
        GuidesRepository guides = KoinJavaComponent.get(GuidesRepository.class);
        Guide made = guides.createGuideBook(new UpdateRequest(
                "Salzburg in a day", new UpdateRequest.LocationParams(GuideLocationType.CITY, "7002"), false)).blockingGet();
        // The note goes into the new guide's first section, looked up by that section's id.
        guides.createEntry(made.getGuideKey(), made.getSections().get(0).getId(),
                new UpdateEntryRequest(null, "Take the funicular up early.", null)).blockingGet();

        GuideDetailsActivity details = Robolectric.buildActivity(GuideDetailsActivity.class, GuideDetailsActivity.getGuideDetailIntent(
                RuntimeEnvironment.getApplication(), made.getGuideKey(), made.getTitle(), false)).setup().get();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(details.getWindow().getDecorView()).stream()
                .anyMatch(text -> text.contains("Take the funicular up early.")));
        List<String> texts = AppOnThisMachine.texts(details.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.contains("Take the funicular up early.")));
        // Neither the Vienna guide's place nor its "Sundays" text shows in the new guide, so
        // nothing carries over from the guide read earlier.
        assertTrue(texts.toString(), texts.stream().noneMatch(text -> text.contains("Old Town Coffee House") || text.contains("Sundays")));
    }

    @Test
    public void retryAfterAFailedSectionLoadShowsTheNewPlacesForm() throws InterruptedException {
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        SignedIn.asTheSampleTraveller();
        // A place for a guide made on the server that the device has not read yet: its sections can't be loaded, so
        // the error shows.
        Guide made = KoinJavaComponent.<GuideBookApi>get(GuideBookApi.class).createGuideBook(new UpdateRequest("Vienna by night",
                new UpdateRequest.LocationParams(GuideLocationType.CITY, "7001"), false), Collections.emptyMap()).blockingGet();
        // The guide was made through GuideBookApi directly, not GuidesRepository, so the
        // repository has not read it. The new-place intent carries the same coordinates
        // guidesFrontDoor uses for Vienna.
        GuidesEditPlaceActivity place = Robolectric.buildActivity(GuidesEditPlaceActivity.class, GuidesEditPlaceActivity.createNewPlaceIntent(
                RuntimeEnvironment.getApplication(), made.getGuideKey(), 48.2, 16.37, null, null, false)).setup().get();
        ShadowActivity.IntentForResult search = shadowOf(place).getNextStartedActivityForResult();
        PlaceSearchActivity places = Robolectric.buildActivity(PlaceSearchActivity.class, search.intent).setup().get();
        ((EditText) places.findViewById(R.id.smartySearchText)).setText("prater");
        tapRow(places, "Pension am Prater");
        shadowOf(place).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        // The sections cannot be loaded for a guide the repository has not read, so the error view
        // shows.
        AppOnThisMachine.waitFor(() -> place.findViewById(R.id.error).isShown());
        assertTrue(place.findViewById(R.id.error).isShown());

        // Once the guide has been read, retry loads the sections and shows the form.
        KoinJavaComponent.<GuidesRepository>get(GuidesRepository.class).getGuideBook(made.getGuideKey(), false).blockingLast();
        // Now that the repository has read the guide (blockingLast waits for its last emission),
        // tapping the error's active area retries.
        AppOnThisMachine.tap(place.findViewById(R.id.explanation_layout_active_area));
        AppOnThisMachine.waitFor(() -> !place.findViewById(R.id.loadingView).isShown());
        // After the retry, the form's create button shows and the error is gone.
        assertTrue(place.findViewById(R.id.createPlaceButton).isShown());
        assertTrue(!place.findViewById(R.id.error).isShown());
    }

    /** The view of the latest dialog that shows the text, if there is one. */
    private static View inDialog(String text) {
        // Only the latest dialog is searched, and the result is null when no dialog has been
        // shown.
        return ShadowDialog.getLatestDialog() == null ? null : withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The first shown view of the screen that shows the text, if there is one. */
    private static View shownWithText(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains the string, ignoring case, so this can find
        // a longer title that includes the text.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().filter(View::isShown).findFirst().orElse(null);
    }

    /**
     * A depth-first search for the first TextView whose text equals the string exactly, or null.
     */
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

    private static GuidesFrontDoorActivity guidesFrontDoor() throws InterruptedException {
        // the device is in Vienna
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A GPS fix in Vienna, stamped with the current time.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.2);
        here.setLongitude(16.37);
        here.setTime(System.currentTimeMillis());
        // The provider is enabled and given the fix before the front door is built, so the fix is
        // in place when the app asks for it.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        // the drawer shows no Guides row: the profile hub's Guides row opens them
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                AppOnThisMachine.tapDrawerRow(frontDoor, R.id.navigation_drawer_settings)).setup().get();
        // The Guides row is found by its title resource, then climbed to the ancestor that handles
        // clicks.
        View row = withText(profile.getWindow().getDecorView(), profile.getString(R.string.GUIDES_VERTICAL_MAIN_TITLE_UPDATED));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        AppOnThisMachine.tapOnScreen(row);
        // The profile row's tap must start the guides front door and no other screen.
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertEquals(GuidesFrontDoorActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(GuidesFrontDoorActivity.class, started).setup().get();
    }

    private static List<String> waitFor(Activity screen, Predicate<String> shown) throws InterruptedException {
        // Polls the screen's texts until any of them matches, then reads and returns them again.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(screen.getWindow().getDecorView()).stream().anyMatch(shown));
        return AppOnThisMachine.texts(screen.getWindow().getDecorView());
    }
}
