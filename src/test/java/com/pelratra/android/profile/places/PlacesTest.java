/*
 * Drives the saved-places flow end to end on a signed-in app: the places screen opens the add
 * form, the form opens the place picker, and each activity is built by hand from the intent the
 * previous one started. Results travel back by hand too: the picker's result goes to the form, and
 * the form's result goes to the places screen. A place is added once, listed, and then added again
 * to reach the duplicate-error dialog. The later steps depend on the backend having recorded the
 * first save.
 */
package com.pelratra.android.profile.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.profile.ProfileActivity;
import com.pelratra.android.profile.places.add.AddEditPlaceActivity;
import com.pelratra.android.profile.preferences.PreferencesActivity;
import com.pelratra.android.smarty.SmartyActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job #51: the profile's preferences open the saved places; a place picked in the place picker and named is
 * saved and listed, and the same place added again gets the screen's own duplicate message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class PlacesTest {

    @Test
    public void pickedPlaceIsSavedOnceAndListed() throws InterruptedException {
        // Reaches the places screen signed in, through the helper given the places row id.
        PlacesActivity places = SignedIn.preferencesRowScreen(R.id.places, PlacesActivity.class);

        // The returned name is what the list is searched for, so the row found is the one this run
        // saved.
        String name = addPlace(places);
        // The list refreshes asynchronously after the result comes back, so the assertion waits
        // for the name first.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(places.findViewById(R.id.placesList)).contains(name));
        List<String> listed = AppOnThisMachine.texts(places.findViewById(R.id.placesList));
        assertTrue(listed.toString(), listed.contains(name));
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /i/api/account/preferences/v1/places"));

        // The same airport again: the server refuses the duplicate and the screen says so.
        AddEditPlaceActivity again = openForm(places);
        pickAirport(again, name + " again");
        AppOnThisMachine.waitFor(() -> again.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        DialogFragment dialog = null;
        // Scans the form's fragments and keeps the last dialog fragment found; the wait above
        // guarantees there is at least one.
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) dialog = (DialogFragment) f;
        }
        assertTrue(AppOnThisMachine.texts(dialog.getDialog().getWindow().getDecorView())
                .contains(again.getString(R.string.ADD_PLACES_ERROR)));
    }

    private static String addPlace(PlacesActivity places) throws InterruptedException {
        AddEditPlaceActivity form = openForm(places);
        // The suffix is nanoTime modulo 10000, so a name looks like "Airport 4821".
        String name = "Airport " + System.nanoTime() % 10000;
        // Keeps the intent that started the form, because the places screen matches the returned
        // result to its request by this intent.
        Intent formIntent = form.getIntent();
        pickAirport(form, name);
        // A successful save finishes the form; until then its result code is not final.
        AppOnThisMachine.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The activities are built separately, so the form's result is handed to the places screen
        // by hand.
        shadowOf(places).receiveResult(formIntent, Activity.RESULT_OK, null);
        return name;
    }

    private static AddEditPlaceActivity openForm(PlacesActivity places) throws InterruptedException {
        // With no place saved the screen shows its own add button; once a place is listed, the add
        // action is the bar's Add places instead. The wait accepts either.
        AppOnThisMachine.waitFor(() -> places.findViewById(R.id.addPlacesButton).isShown()
                || places.findViewById(R.id.addPlaces) != null && places.findViewById(R.id.addPlaces).isShown());
        View add = places.findViewById(R.id.addPlacesButton);
        if (add.isShown()) {
            AppOnThisMachine.tapOnScreen(add);
        } else {
            AppOnThisMachine.tap(places.findViewById(R.id.addPlaces));   // with a place listed: the bar's Add places
        }
        // Takes the intent the places screen just started, so the form is built with its extras.
        Intent started = shadowOf(places).getNextStartedActivity();
        return Robolectric.buildActivity(AddEditPlaceActivity.class, started).setup().get();
    }

    /** Names the place, picks Munich's airport in the place picker and saves. */
    private static void pickAirport(AddEditPlaceActivity form, String name) throws InterruptedException {
        // Tapping the place field starts the picker for a result.
        AppOnThisMachine.tapOnScreen(form.findViewById(R.id.textView));
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        SmartyActivity smarty = Robolectric.buildActivity(SmartyActivity.class, picker.intent).setup().get();
        ((EditText) smarty.findViewById(R.id.smartySearchText)).setText("mun");
        RecyclerView list = smarty.findViewById(R.id.smartyLocationRecyclerView);
        // Suggestions arrive asynchronously after the search text changes; it waits until a row
        // mentions MUC.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(list).stream().anyMatch(text -> text.contains("MUC")));
        // Taps the first visible row whose texts contain MUC.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppOnThisMachine.texts(list.getChildAt(i)).stream().anyMatch(text -> text.contains("MUC"))) {
                AppOnThisMachine.tapOnScreen(list.getChildAt(i));
                break;
            }
        }
        // Forwards the picker's result intent to the form as its answer.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(smarty).getResultIntent());
        // Runs the main looper so the form applies the pick before the name is typed and Save is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) form.findViewById(R.id.placeName)).setText(name);
        AppOnThisMachine.tapOnScreen(form.findViewById(R.id.save));
    }

}
