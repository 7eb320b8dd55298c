/*
 * Drives a stay search from the search form to the results list under Robolectric.
 * searchFromARecentSearch builds a Vienna request for three nights starting thirty days ahead,
 * opens the form with it, taps the start button that withText finds, and returns the intent the
 * form starts. The test opens the results screen with that intent and waits until the list's
 * adapter holds three stays. It then checks that the backend saw the poll request, checks each
 * named row, and checks the first row's heart. StayResultsFiltersTest reuses the same helper to
 * reach its results screen.
 */
package com.pelratra.android.streamingsearch.results.list.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.UIStaysSearchRequest;
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormActivity;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.search.common.model.SearchPageType;
import com.pelratra.android.search.hotels.model.HotelListingSource;
import com.pelratra.android.search.hotels.model.HotelsDatesData;
import com.pelratra.android.search.hotels.model.HotelsPTCData;
import com.pelratra.android.search.hotels.model.SearchLocationType;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation;
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job #11: a stay search from the form opens the results screen, which polls the server for the stays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class HotelSearchResultsActivityTest {

    @Test
    public void searchShowsTheServersStays() throws InterruptedException {
        HotelSearchResultsActivity results = Robolectric.buildActivity(HotelSearchResultsActivity.class, searchFromARecentSearch()).setup().get();
        RecyclerView list = results.getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(R.id.list);
        // The wait ends at three or more items, so the exact-count assert below is what rejects a
        // fourth stay.
        AppOnThisMachine.waitRunningJobs(() -> list.getAdapter().getItemCount() >= 3);
        System.out.println("SCREEN results " + AppOnThisMachine.texts(results.getWindow().getDecorView()));
        assertTrue(AppOnThisMachine.backend().requests().contains("POST /i/api/search/v1/hotels/poll"));
        // Vienna's three stays reach the list's adapter.
        assertEquals(3, list.getAdapter().getItemCount());
        // each row shows its stay's name once (the data holds no local name to show under it)
        int named = 0;
        // Only the children laid out on screen are checked, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = AppOnThisMachine.texts(list.getChildAt(i));
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            // Rows with no name view or an empty name, such as titles, are skipped.
            if (name == null || name.getText().length() == 0) continue;
            // frequency counts the texts equal to the name, so a second copy anywhere in the row
            // fails; the row's texts go into the failure message.
            assertEquals(row.toString(), 1, java.util.Collections.frequency(row, name.getText().toString()));
            // the price and its sites follow one another, no blank lines between them
            assertEquals(list.getChildAt(i).findViewById(R.id.hotelPriceLayout).getBottom(), list.getChildAt(i).findViewById(R.id.cheapestProviderName).getTop());
            named++;
        }
        // This stops the loop from passing with nothing checked when no row shows a name.
        assertTrue(named > 0);
        // a guest's stay has its heart; a finger on it asks the guest to sign in
        View heart = list.getChildAt(0).findViewById(R.id.savedBadge);
        assertEquals(View.VISIBLE, heart.getVisibility());
        AppOnThisMachine.tapOnScreen(heart);
        // peekNextStartedActivity leaves the recorded intent in place, and getNextStartedActivity
        // on the next line consumes it.
        AppOnThisMachine.waitFor(() -> shadowOf(results).peekNextStartedActivity() != null);
        assertEquals(LoginSignupActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
    }

    /** A recent Vienna search opens the form with its request; the form's search button starts the results. */
    public static Intent searchFromARecentSearch() throws InterruptedException {
        // A check-in thirty days ahead keeps the dates in the future on every run, and check-out
        // falls three days later.
        LocalDate checkIn = LocalDate.now().plusDays(30);
        StaysSearchRequestLocation vienna = new StaysSearchRequestLocation("Vienna, Austria", "Vienna", "Vienna", "Austria", "city:7001",
                "7001", "Europe/Vienna", "Vienna", SearchLocationType.CITY, new StaysSearchRequestLocationIDSimple("7001"), "7001");
        UIStaysSearchRequest request = new UIStaysSearchRequest(new HotelsDatesData(checkIn, checkIn.plusDays(3)), vienna,
                new HotelsPTCData(1, 2, 0, new ArrayList<>()), null, null, HotelListingSource.USER, SearchPageType.FRONT_DOOR);
        HotelSearchFormActivity form = Robolectric.buildActivity(HotelSearchFormActivity.class,
                HotelSearchFormActivity.Companion.createIntentWithRequest(RuntimeEnvironment.getApplication(), request)).setup().get();
        // The form may not have drawn its button yet, so the wait polls the view tree until a view
        // reads the button's string.
        AppOnThisMachine.waitFor(() -> withText(form.getWindow().getDecorView(), form.getString(R.string.STAY_SEARCH_FORM_START_SEARCH_BUTTON)) != null);
        // The button is searched for again here because the lambda's result is not kept.
        AppOnThisMachine.tap(withText(form.getWindow().getDecorView(), form.getString(R.string.STAY_SEARCH_FORM_START_SEARCH_BUTTON)));
        AppOnThisMachine.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        // Consuming the intent here means a later get on the form sees only activities started
        // after the search.
        Intent started = shadowOf(form).getNextStartedActivity();
        assertEquals(HotelSearchResultsActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * This is a depth-first search in child order that returns the first TextView whose text
     * equals the given string, or null if none does.
     */
    private static View withText(View view, String text) {
        // contentEquals compares characters, so a styled CharSequence with the same text also
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
