/*
 * Robolectric tests that open the car search form from the front door's cars tab, fill it, and
 * check the search request it starts or the errors it shows. openCarForm, pickPlace and fill are
 * public static helpers that run in that order: open the form, pick Vienna from the suggestions,
 * answer the date selector with a range and the times 9:00 and 17:00, then tap search and return
 * the started results intent. Other test classes reuse these helpers, and one test here also uses
 * them to run a car search so that the search shows up later in the pick-up field's history.
 */
package com.pelratra.android.frontdoor.searchforms.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.dateselector.DatePickerResultIntents;
import com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormActivityTest;
import com.pelratra.android.dateselector.calendar.model.DateRange;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.frontdoor.SearchVertical;
import com.pelratra.android.streamingsearch.params.SearchParamsStorage;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivity;
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivityTest;
import com.pelratra.android.streamingsearch.results.list.flight.FlightResultsTest;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job #13: the front door's cars tab opens the car search form, which checks its fields and starts the search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class CarSearchFormActivityTest {

    @Test
    public void formStartsTheSearchWithThePlaceDatesAndTimesPicked() throws InterruptedException {
        // The pick-up day lies 20 days ahead, so the range always falls in the future; the
        // drop-off is 4 days after that.
        LocalDate pickup = LocalDate.now().plusDays(20);
        CarSearchFormActivity form = openCarForm();

        Intent search = fill(form, pickup, pickup.plusDays(4));

        StreamingCarSearchRequest request =
                search.getParcelableExtra(StreamingCarSearchResultsActivity.EXTRA_CAR_REQUEST);
        // The pick-up location's display name must match the suggestion that pickPlace tapped.
        assertEquals("Vienna, Austria", request.getPickupLocation().getDisplayName());
        assertEquals(pickup, request.getPickupDate());
        // These times are the ones fill passes in the date selector's result, so they show that
        // the form copies the selector's answer into the request.
        assertEquals(LocalTime.of(9, 0), request.getPickupTime());
        assertEquals(pickup.plusDays(4), request.getDropoffDate());
        assertEquals(LocalTime.of(17, 0), request.getDropoffTime());
    }

    @Test
    public void oneWayRentalWithoutDropOffPlaceIsRefused() throws InterruptedException {
        CarSearchFormActivity form = openCarForm();
        pickPlace(form, "Vien", "Vienna, Austria");
        // the "different drop-off" tab, and no drop-off place
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) form.findViewById(R.id.tabs)).getChildAt(0);
        AppOnThisMachine.tap(tabStrip.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();

        AppOnThisMachine.tap(form.findViewById(R.id.startSearch));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(form).getNextStartedActivity());
        TextView dropoff = form.findViewById(R.id.dropoff);
        // The drop-off field is marked by switching its hint to the form's error color.
        assertEquals(form.getColor(R.color.search_form_error), dropoff.getCurrentHintTextColor());
        View error = (View) form.findViewById(R.id.tabs).getParent();
        // The fourth child (index 3) of the tabs' parent is the error view, and it must become
        // visible.
        assertEquals(View.VISIBLE, ((ViewGroup) error).getChildAt(3).getVisibility());
    }

    @Test
    // a phone tall enough that the suggestions lay out the searches below the places picked before
    @Config(qualifiers = "w360dp-h1400dp")
    public void pickUpFieldOffersTheCarSearchesThatRan() throws InterruptedException {
        // Day 57 ahead keeps this search apart from the 20-day range used in the other test.
        LocalDate pickup = LocalDate.now().plusDays(57);
        // a flight search too, which the car history (searchType car) leaves out
        FlightResultsTest.openResults("VIE-LHR", pickup);
        // Runs a real car search and shows its results, so the history holds both a flight search
        // and this car search.
        StreamingCarSearchResultsActivityTest.showResults(fill(openCarForm(), pickup, pickup.plusDays(3)));
        // the form offers the account's searches to a signed-in user
        SignedIn.asTheSampleTraveller();

        CarSearchFormActivity form = openCarForm();
        form.findViewById(R.id.pickup).requestFocus();
        RecyclerView smarty = form.findViewById(R.id.smarty);
        // the car search's row, with its pick-up day
        String from = " " + pickup.getDayOfMonth() + ", " + pickup.getYear();
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(smarty).stream().anyMatch(text -> text.contains(from)));
        List<String> texts = AppOnThisMachine.texts(smarty);
        // The failure message adds the backend's recorded requests, which shows what the history
        // call returned.
        assertTrue(texts + " " + AppOnThisMachine.backend().requests(), texts.stream().anyMatch(text -> text.contains(from)));
        // its pick-up airport, named once with its code
        assertTrue(texts.toString(), texts.contains("Vienna (VIE)") && texts.stream().noneMatch(text -> text.contains("(VIE) (VIE)")));
    }

    /** Types a place into the pick-up field and taps the suggestion that shows the given text. */
    public static void pickPlace(CarSearchFormActivity form, String typed, String row) throws InterruptedException {
        EditText pickup = form.findViewById(R.id.pickup);
        // The field gets focus before typing, and the looper is idled so the suggestion list is
        // attached before text goes in.
        pickup.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        pickup.setText(typed);
        RecyclerView smarty = form.findViewById(R.id.smarty);
        // The suggestion appears only after the server answers, so the lookup is polled before the
        // row is tapped.
        AppOnThisMachine.waitFor(() -> PackageSearchFormActivityTest.suggestion(smarty, row) != null);
        View found = PackageSearchFormActivityTest.suggestion(smarty, row);
        assertTrue(AppOnThisMachine.texts(smarty).toString(), found != null);
        AppOnThisMachine.tap(found);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks Vienna, the dates (9:00 to 17:00) in the date selector, and starts the search; returns its Intent. */
    public static Intent fill(CarSearchFormActivity form, LocalDate pickup, LocalDate dropoff) throws InterruptedException {
        pickPlace(form, "Vien", "Vienna, Austria");
        AppOnThisMachine.tap(form.findViewById(R.id.dates));
        shadowOf(Looper.getMainLooper()).idle();
        // The dates tap starts the date selector; its intent is taken and answered with RESULT_OK
        // instead of running the selector.
        Intent selector = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(selector, Activity.RESULT_OK, DatePickerResultIntents.createDateRangeTimesResult(
                DateRange.create(pickup, dropoff), LocalTime.of(9, 0), LocalTime.of(17, 0)));
        shadowOf(Looper.getMainLooper()).idle();

        AppOnThisMachine.tap(form.findViewById(R.id.startSearch));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the started intent after checking that it targets the car results screen, so
        // callers can read the request or show the results.
        Intent search = shadowOf(form).getNextStartedActivity();
        assertEquals(StreamingCarSearchResultsActivity.class.getName(), search.getComponent().getClassName());
        return search;
    }

    public static CarSearchFormActivity openCarForm() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        ViewGroup tabs = frontDoor.findViewById(R.id.tabs);
        // Tab index 2 is the cars tab.
        AppOnThisMachine.tap(tabs.getChildAt(2));
        // The tab choice is stored asynchronously; waiting until the stored tab equals the cars
        // key makes the search field open the car form and not the previous vertical's.
        AppOnThisMachine.waitFor(() -> SearchVertical.CARS.getStorageKey().equals(SearchParamsStorage.getSearchTab(frontDoor)));
        AppOnThisMachine.tap(frontDoor.findViewById(R.id.searchField));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(frontDoor).getNextStartedActivity();
        assertEquals(CarSearchFormActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CarSearchFormActivity.class, started).setup().get();
    }
}
