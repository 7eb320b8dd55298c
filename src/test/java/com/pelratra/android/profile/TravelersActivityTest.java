/*
 * Tests the traveler list and form. The list is opened signed in through the preferences, and its
 * empty-state button starts the traveler form, which the test builds itself. A save with no last
 * name must mark that field and send no update request. A complete save must finish the form with
 * RESULT_OK, and that result is handed back to the list. The list must then show the new traveler
 * and offer its bar's add action.
 */
package com.pelratra.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.account.traveler.TravelerEditActivity;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.profile.preferences.PreferencesActivity;
import com.pelratra.android.profile.travelers.TravelersActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job #49: the profile's preferences open the travelers list; a new traveler's form refuses an empty last
 * name, and the saved traveler is listed as the server keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class TravelersActivityTest {

    @Test
    public void addedTravelerIsListed() throws InterruptedException {
        TravelersActivity travelers = SignedIn.preferencesRowScreen(R.id.travelers, TravelersActivity.class);
        // The empty-state add button is shown only once the list has loaded with no travelers.
        AppOnThisMachine.waitFor(() -> travelers.findViewById(R.id.btnEmptyStateAddTraveler).isShown());

        AppOnThisMachine.tapOnScreen(travelers.findViewById(R.id.btnEmptyStateAddTraveler));
        Intent editIntent = shadowOf(travelers).getNextStartedActivity();
        TravelerEditActivity edit = Robolectric.buildActivity(TravelerEditActivity.class, editIntent).setup().get();
        // The last name is left out on purpose, so that the first save fails validation.
        type(edit, R.id.travelerEditFirstName, "Anna");
        type(edit, R.id.travelerEditEmail, "anna.berger@example.com");
        type(edit, R.id.travelerEditPhone, "+43 1 2345678");
        // The request count is read before the save, so that only the requests sent after it are
        // checked.
        int sent = AppOnThisMachine.backend().requests().size();
        AppOnThisMachine.tapOnScreen(edit.findViewById(R.id.save));
        // Idling the main looper runs the save's validation before the error is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The form checks its fields before anything is sent: the missing last name is marked.
        assertEquals(edit.getString(R.string.ACCOUNT_TRAVELERS_ERROR_LAST_NAME),
                String.valueOf(((KayakTextInputLayout) edit.findViewById(R.id.travelerEditLastName)).getTextInputLayout().getError()));
        List<String> requests = AppOnThisMachine.backend().requests();
        assertTrue(requests.subList(sent, requests.size()).stream().noneMatch(r -> r.contains("/traveler/V2/update")));

        type(edit, R.id.travelerEditLastName, "Berger");
        AppOnThisMachine.tapOnScreen(edit.findViewById(R.id.save));
        // The form finishes after a successful save, and its result code and intent are read from
        // its shadow.
        AppOnThisMachine.waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        // The form's result is handed back to the list against the intent that started the form,
        // as it would be when the form returns.
        shadowOf(travelers).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The list shows the traveler as the first and last name joined by a space.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(travelers.findViewById(R.id.rvTravelers)).contains("Anna Berger"));
        assertTrue(AppOnThisMachine.texts(travelers.findViewById(R.id.rvTravelers)).contains("Anna Berger"));
        // With a traveler listed, the screen's bar offers Add traveler, which opens a new traveler's form.
        AppOnThisMachine.waitFor(() -> travelers.findViewById(R.id.add) != null && travelers.findViewById(R.id.add).isShown());
        AppOnThisMachine.tap(travelers.findViewById(R.id.add));
        assertEquals(TravelerEditActivity.class.getName(), shadowOf(travelers).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * setText on the wrapped EditText fires its text watchers, as typing does.
     */
    private static void type(Activity activity, int field, String text) {
        ((KayakTextInputLayout) activity.findViewById(field)).getEditText().setText(text);
    }

}
