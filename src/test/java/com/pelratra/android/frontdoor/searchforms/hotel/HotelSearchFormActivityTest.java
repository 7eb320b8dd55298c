/*
 * Tests the stay search form from the front door to the results intent. openFormFromTheFrontDoor
 * selects the stays tab, taps the search field, builds the form from the started intent and waits
 * until the start-search button is drawn. The test then checks that an empty search is refused,
 * picks a destination from the suggestion list through cityRow, answers the date selector with a
 * result intent, and sets rooms and adults in the options sheet. Last, it reads the
 * StaysSearchRequest parcelled into the results intent. withText does a depth-first exact-text
 * match over the view tree, and idle drains the main looper.
 */
package com.pelratra.android.frontdoor.searchforms.hotel;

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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.dateselector.DatePickerResultIntents;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.dateselector.calendar.model.DateRange;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.frontdoor.SearchVertical;
import com.pelratra.android.streamingsearch.params.SearchParamsStorage;
import com.pelratra.android.frontdoor.view.FrontDoorTabsView;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job #10: the front door's stays tab opens the stay search form; a search without a destination is refused
 * by the form, and a destination picked from the server's suggestions, dates and rooms/guests make the search
 * that opens the stay results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class HotelSearchFormActivityTest {

    @Test
    public void staysTabOpensTheFormThatSearchesStays() throws InterruptedException {
        HotelSearchFormActivity form = openFormFromTheFrontDoor();
        View screen = form.getWindow().getDecorView();
        // This field is kept for the whole test: the hint-colour check, the typed query and the
        // picked name all read it.
        EditText location = form.findViewById(R.id.location);

        // No destination yet: the form colours the destination field and starts nothing.
        AppOnThisMachine.tap(withText(screen, form.getString(R.string.STAY_SEARCH_FORM_START_SEARCH_BUTTON)));
        // The refusal shows only as the hint turning the error colour, so the test waits for that
        // colour and then checks that nothing was started.
        AppOnThisMachine.waitFor(() -> location.getCurrentHintTextColor() == ContextCompat.getColor(form, R.color.search_form_error));
        assertEquals(ContextCompat.getColor(form, R.color.search_form_error), location.getCurrentHintTextColor());
        // null here means the form started no activity for a search without a destination.
        assertNull(shadowOf(form).getNextStartedActivity());

        // Destination: typed, then picked from the server's suggestions.
        location.setText("Vien");
        // Typing fills the shared "smarty" list from the server, so the city row is waited for
        // rather than read at once.
        RecyclerView smarty = form.findViewById(R.id.smarty);
        AppOnThisMachine.waitFor(() -> cityRow(smarty) != null);
        // cityRow is needed because the airport's row also shows "Vienna, Austria".
        AppOnThisMachine.tap(cityRow(smarty));
        idle();
        // The field shows the short name "Vienna", while the request below carries "Vienna,
        // Austria" as its display name.
        assertEquals("Vienna", location.getText().toString());

        // Dates: the form opens the date selector and takes its answer.
        LocalDate checkIn = LocalDate.now().plusDays(30);
        AppOnThisMachine.tap(form.findViewById(R.id.dates));
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        AppOnThisMachine.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(DateSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // receiveResult hands the form a range from checkIn to three days later, as if the
        // selector had returned it, so the request's dates can be compared exactly.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                DatePickerResultIntents.createDateRangeResult(DateRange.create(checkIn, checkIn.plusDays(3))));
        idle();

        // Rooms and guests: 2 rooms, 3 adults in the options sheet.
        AppOnThisMachine.tap(form.findViewById(R.id.searchOptions));
        // The options sheet is a DialogFragment found by its tag. Its dialog exists only once the
        // fragment has run, so the wait covers both the fragment and getDialog.
        AppOnThisMachine.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("HotelSearchOptionsDialog.TAG") != null
                && ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("HotelSearchOptionsDialog.TAG")).getDialog() != null);
        View sheet = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("HotelSearchOptionsDialog.TAG")).getDialog()
                .getWindow().getDecorView();
        // One tap on each stepper gives the 2 rooms and 3 adults asserted at the end, so the form
        // starts from 1 room and 2 adults.
        AppOnThisMachine.tap(sheet.findViewById(R.id.roomsView).findViewById(R.id.incrementButton));
        AppOnThisMachine.tap(sheet.findViewById(R.id.adultsView).findViewById(R.id.incrementButton));
        idle();
        // a child's age row lays out under the steppers, the Done button below it (then the child is taken off)
        RecyclerView ages = sheet.findViewById(R.id.childrenAgesList);
        // Adding one child makes the age list lay out a single row.
        AppOnThisMachine.tap(sheet.findViewById(R.id.childrenView).findViewById(R.id.incrementButton));
        AppOnThisMachine.waitFor(() -> ages.getChildCount() == 1 && ages.getChildAt(0).getHeight() > 0);
        // The age row must have height yet take less than half the sheet, and Done must still have
        // height, so the list cannot push the button out of the sheet.
        assertTrue(ages.getChildAt(0).getHeight() > 0 && ages.getChildAt(0).getHeight() < sheet.getHeight() / 2);
        assertTrue(sheet.findViewById(R.id.done).getHeight() > 0);
        // Taking the child off again keeps the guest count at the three adults that the summary
        // below expects. The list is then either hidden or empty.
        AppOnThisMachine.tap(sheet.findViewById(R.id.childrenView).findViewById(R.id.decrementButton));
        AppOnThisMachine.waitFor(() -> !ages.isShown() || ages.getChildCount() == 0);
        AppOnThisMachine.tap(sheet.findViewById(R.id.done));
        // The expected summary is built from the string and plural resources with counts 2 and 3,
        // so the check follows whatever the locale's strings are, rather than fixed English text.
        String options = form.getString(R.string.COMMA_SEPARATED,
                form.getResources().getQuantityString(R.plurals.NUMBER_OF_ROOMS, 2, 2),
                form.getResources().getQuantityString(R.plurals.NUMBER_OF_GUESTS, 3, 3));
        // The summary on the options button updates after Done, so the test waits for it before
        // asserting.
        AppOnThisMachine.waitFor(() -> options.equals(((TextView) form.findViewById(R.id.searchOptions)).getText().toString()));
        assertEquals(options, ((TextView) form.findViewById(R.id.searchOptions)).getText().toString());

        AppOnThisMachine.tap(withText(screen, form.getString(R.string.STAY_SEARCH_FORM_START_SEARCH_BUTTON)));
        AppOnThisMachine.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent results = shadowOf(form).getNextStartedActivity();
        assertEquals(HotelSearchResultsActivity.class.getName(), results.getComponent().getClassName());
        // The request travels to the results screen as a Parcelable extra under the results
        // activity's own key.
        StaysSearchRequest request = results.getParcelableExtra(HotelSearchResultsActivity.EXTRA_STAYS_REQUEST);
        // The request keeps the suggestion's full name, not the short text shown in the field.
        assertEquals("Vienna, Austria", request.getLocation().getDisplayName());
        assertEquals(checkIn, request.getDates().getCheckIn());
        assertEquals(checkIn.plusDays(3), request.getDates().getCheckOut());
        assertEquals(2, request.getPtc().getRoomCount());
        assertEquals(3, request.getPtc().getAdultCount());
    }

    /** The front door with the stays tab selected; its search field opens the stay search form. */
    static HotelSearchFormActivity openFormFromTheFrontDoor() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        FrontDoorTabsView tabs = frontDoor.findViewById(R.id.tabs);
        // Flights, stays, cars
        AppOnThisMachine.tap(tabs.getChildAt(1));
        // The stored tab key confirms the stays vertical is active before the search field is
        // tapped.
        AppOnThisMachine.waitFor(() -> SearchVertical.HOTELS.getStorageKey().equals(SearchParamsStorage.getSearchTab(frontDoor)));
        AppOnThisMachine.tap(frontDoor.findViewById(R.id.searchField));
        // The tap starts the form through posted work, so the test waits for a started intent
        // instead of reading the queue at once.
        AppOnThisMachine.waitFor(() -> shadowOf(frontDoor).peekNextStartedActivity() != null);
        Intent started = shadowOf(frontDoor).getNextStartedActivity();
        assertEquals(HotelSearchFormActivity.class.getName(), started.getComponent().getClassName());
        HotelSearchFormActivity form = Robolectric.buildActivity(HotelSearchFormActivity.class, started).setup().get();
        // The form is returned only once the start-search button's text is in the tree, so callers
        // can tap it at once.
        AppOnThisMachine.waitFor(() -> withText(form.getWindow().getDecorView(), form.getString(R.string.STAY_SEARCH_FORM_START_SEARCH_BUTTON)) != null);
        return form;
    }

    /** The suggestion of the city itself, not of its airport (which names the city too). */
    private static View cityRow(RecyclerView smarty) {
        // Walks the rows from last to first and returns the first one whose texts include "Vienna,
        // Austria" and none containing "Airport". It returns null while no such row is laid out,
        // which ends the caller's wait only once a row is found.
        for (int c = smarty.getChildCount() - 1; c >= 0; c--) {
            List<String> row = AppOnThisMachine.texts(smarty.getChildAt(c));
            if (row.contains("Vienna, Austria") && row.stream().noneMatch(text -> text.contains("Airport"))) {
                return smarty.getChildAt(c);
            }
        }
        return null;
    }

    /** Runs what the main thread has due (the form's own steps after a tap). */
    private static void idle() {
        // Runs everything due on the main looper, so work posted by a tap or a result has finished
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search for the first TextView whose text equals the string exactly.
     * contentEquals compares the characters of the CharSequence, so styled text still matches.
     */
    private static View withText(View view, String text) {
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
