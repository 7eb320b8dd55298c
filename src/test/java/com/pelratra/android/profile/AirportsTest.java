/*
 * Exercises the signed-in member's airport and airline preference screens, each opened through
 * SignedIn.preferencesRowScreen. The airports test picks a home airport in the location picker,
 * hands its result back by hand, and then moves a suggested airport into the secondary list. The
 * airlines test moves a suggested airline into the preferred list and opens the screen again to
 * read it back from the server. Each test checks the recorded backend requests as well as the
 * lists on screen.
 */
package com.pelratra.android.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.airlines.AirlinesActivity;
import com.pelratra.android.profile.airports.AirportsActivity;
import com.pelratra.android.smarty.SmartyActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job #50 (airports): the home airport picked on the preferences' airports screen is saved and shown as its city and
 * code; the screen suggests the other airports of its country, and a suggestion tapped becomes a secondary airport.
 * The airlines screen likewise: a suggested airline tapped becomes a preferred one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class AirportsTest {

    @Test
    public void homeAirportIsShownAndItsCountrysAirportsAreSuggested() throws InterruptedException {
        // preferencesRowScreen signs in, taps the preferences row with this id and returns the
        // screen it opened.
        AirportsActivity airports = SignedIn.preferencesRowScreen(R.id.airports, AirportsActivity.class);
        // The home airport row starts the location picker for a result, not as a plain activity.
        AppOnThisMachine.tapOnScreen(airports.findViewById(R.id.tvHomeAirport));
        ShadowActivity.IntentForResult picker = shadowOf(airports).getNextStartedActivityForResult();
        // The picker is built from the same intent, so its search behaves as it would when the app
        // opens it.
        SmartyActivity smarty = Robolectric.buildActivity(SmartyActivity.class, picker.intent).setup().get();
        ((EditText) smarty.findViewById(R.id.smartySearchText)).setText("salz");
        RecyclerView found = smarty.findViewById(R.id.smartyLocationRecyclerView);
        // Search results arrive asynchronously after the text changes, so this waits until a row
        // shows the airport code.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(found).stream().anyMatch(text -> text.contains("SZG")));
        // Taps the first visible result that mentions the code, which makes the picker set its
        // result intent.
        for (int i = 0; i < found.getChildCount(); i++) {
            if (AppOnThisMachine.texts(found.getChildAt(i)).stream().anyMatch(text -> text.contains("SZG"))) {
                AppOnThisMachine.tapOnScreen(found.getChildAt(i));
                break;
            }
        }
        // Robolectric does not deliver results between activities by itself, so the picker's
        // result intent is handed to the airports screen here as a successful result.
        shadowOf(airports).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(smarty).getResultIntent());

        RecyclerView suggested = airports.findViewById(R.id.rvSuggestedAirports);
        // Both conditions are waited for together, because the home airport label and the
        // suggestion list update from separate loads.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(airports.findViewById(R.id.tvHomeAirport)).stream().anyMatch(text -> text.contains("Salzburg"))
                && suggested.getAdapter().getItemCount() == 2);
        List<String> home = AppOnThisMachine.texts(airports.findViewById(R.id.tvHomeAirport));
        assertTrue(home.toString(), home.stream().anyMatch(text -> text.contains("Salzburg")));
        List<String> suggestions = AppOnThisMachine.texts(suggested);
        // Salzburg's country has two more airports: Vienna and Innsbruck
        assertEquals(suggestions.toString(), 2, suggested.getAdapter().getItemCount());
        // The suggestions exclude the chosen home airport itself and an airport from another
        // country, which shows they are limited to the home airport's country.
        assertTrue(suggestions.toString(), suggestions.stream().noneMatch(text -> text.contains("SZG") || text.contains("MUC")));

        // Taps the visible suggestion that shows the code, which is expected to move it into the
        // secondary list.
        for (int i = 0; i < suggested.getChildCount(); i++) {
            if (AppOnThisMachine.texts(suggested.getChildAt(i)).stream().anyMatch(text -> text.contains("VIE"))) {
                AppOnThisMachine.tapOnScreen(suggested.getChildAt(i));
                break;
            }
        }
        RecyclerView secondary = airports.findViewById(R.id.rvSecondaryAirports);
        // The secondary list fills after the save completes, so the test waits for the code to
        // appear there.
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(secondary).stream().anyMatch(text -> text.contains("VIE")));
        assertTrue(AppOnThisMachine.texts(secondary).toString(), AppOnThisMachine.texts(secondary).stream().anyMatch(text -> text.contains("VIE")));
        // The saved secondary airport must have been posted to the server, not only shown locally.
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /i/api/account/preferences/v1/airport/secondaryAirports"));
    }

    @Test
    public void suggestedAirlineTappedBecomesPreferred() throws InterruptedException {
        // Opens the airlines screen through its own preferences row, with the same sign-in as the
        // airports test.
        AirlinesActivity airlines = SignedIn.preferencesRowScreen(R.id.airlines, AirlinesActivity.class);
        RecyclerView suggested = airlines.findViewById(R.id.suggestedAirlines);
        RecyclerView preferred = airlines.findViewById(R.id.preferredAirlines);
        // Items in the adapter are not enough: getChildAt(0) below needs a row that has already
        // been laid out.
        AppOnThisMachine.waitFor(() -> suggested.getAdapter().getItemCount() > 0 && suggested.getChildCount() > 0);
        // Both counts are taken before the tap, so the tap's effect can be checked as a move of
        // exactly one entry.
        int suggestions = suggested.getAdapter().getItemCount();
        int preferences = preferred.getAdapter().getItemCount();
        // The first text of the first row is taken as the airline's name, to find it again on the
        // reopened screen.
        String airline = AppOnThisMachine.texts(suggested.getChildAt(0)).get(0);

        AppOnThisMachine.tapOnScreen(suggested.getChildAt(0));
        // Waits on the preferred list because it grows only once the server has answered.
        AppOnThisMachine.waitFor(() -> preferred.getAdapter().getItemCount() == preferences + 1);
        // The airline leaves the suggestions as it joins the preferred list, so the total number
        // of entries stays the same.
        assertEquals(suggestions - 1, suggested.getAdapter().getItemCount());
        assertEquals(preferences + 1, preferred.getAdapter().getItemCount());
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /i/api/account/preferences/v1/airline/preferred"));

        // the server keeps it: the screen opened again lists it as preferred
        AirlinesActivity again = Robolectric.buildActivity(AirlinesActivity.class, airlines.getIntent()).setup().get();
        // A fresh activity built from the same intent loads its lists again from the server, with
        // no state from the first one.
        RecyclerView preferredAgain = again.findViewById(R.id.preferredAirlines);
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(preferredAgain).contains(airline));
        assertTrue(AppOnThisMachine.texts(preferredAgain).toString(), AppOnThisMachine.texts(preferredAgain).contains(airline));
    }
}
