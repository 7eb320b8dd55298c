/*
 * Robolectric tests for the flight search form, reached from the front door's search field.
 * openForm builds the form from the intent the front door starts, pick types into a place field
 * and taps the suggestion with a given airport code, and the sheet helpers find the travellers or
 * cabin dialog through the fragment manager. Other views are found by fixed child positions under
 * the form's root, via formRoot, searchButton and errorLine, so those helpers depend on the
 * layout's child order. After most taps the tests idle the main looper or call waitFor, because
 * the form posts its own steps.
 */
package com.pelratra.android.frontdoor.searchforms.flight;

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

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.dateselector.DatePickerResultIntents;
import com.pelratra.android.dateselector.DateSelectorActivity;
import com.pelratra.android.dateselector.calendar.model.DateRange;
import com.pelratra.android.search.flight.model.CabinClass;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.results.list.flight.StreamingFlightSearchResultsActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job #5: the front door's search field opens the flight search form; a traveller picks the airports from the
 * places the server suggests, the dates, the travellers, and the search opens the results screen. A form without
 * a destination is not searched: the form marks the missing field and shows its error line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class, qualifiers = "w411dp-h891dp")
public class FlightSearchFormTest {

    @Test
    public void filledFormOpensTheResultsForTheChosenTrip() throws InterruptedException {
        FlightSearchFormActivity form = openForm();
        // The first field picked becomes the origin and the second the destination, which the
        // VIE-LHR leg asserted below confirms.
        pick(form, R.id.editText2, "Vienna", "VIE");
        pick(form, R.id.edit_text, "London", "LHR");

        // dates: the form opens the date picker, which answers with the chosen range
        LocalDate out = LocalDate.now().plusDays(40);
        // The dates row has no usable id or tag of its own, so datesRow reaches it through the
        // departure date layout's parent.
        AppOnThisMachine.tapOnScreen(datesRow(form));
        AppOnThisMachine.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(DateSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // Answers the date picker with an exact-dates range of five days, which yields a return
        // leg on day out plus 5.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, DatePickerResultIntents.createFlexibleDateRangeResult(
                DateRange.create(out, out.plusDays(5)), DatePickerFlexibleDateOption.EXACT, DatePickerFlexibleDateOption.EXACT));
        idle();

        // travellers: the sheet's adults row adds a second adult
        AppOnThisMachine.tapOnScreen(form.findViewById(R.id.searchOptionTravelers));
        AppOnThisMachine.waitFor(() -> sheetShown(form));
        View adults = dialogView(form).findViewById(R.id.adultsView);
        AppOnThisMachine.tap(adults.findViewById(R.id.incrementButton));
        // The count updates after the click is handled, so the test waits for it to read 2, which
        // is one adult plus the added one.
        AppOnThisMachine.waitFor(() -> "2".contentEquals(((TextView) adults.findViewById(R.id.count)).getText()));
        assertEquals("2", ((TextView) adults.findViewById(R.id.count)).getText().toString());
        AppOnThisMachine.tap(dialogView(form).findViewById(R.id.done));
        // The sheet closes asynchronously; waiting until no DialogFragment remains keeps the next
        // sheet lookup from finding this one.
        AppOnThisMachine.waitFor(() -> !sheetShown(form));
        // cabin class: business, picked in the sheet's radio group
        AppOnThisMachine.tapOnScreen(form.findViewById(R.id.searchOptionCabinClass));
        AppOnThisMachine.waitFor(() -> sheetShown(form));
        // dialogView is looked up again because each sheet is a new dialog with its own views.
        AppOnThisMachine.tap(dialogView(form).findViewById(R.id.business));
        AppOnThisMachine.tap(dialogView(form).findViewById(R.id.done));
        AppOnThisMachine.waitFor(() -> !sheetShown(form));

        AppOnThisMachine.tap(searchButton(form));
        AppOnThisMachine.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        Intent results = shadowOf(form).getNextStartedActivity();
        assertEquals(StreamingFlightSearchResultsActivity.class.getName(), results.getComponent().getClassName());
        // the results screen gets the trip as the form built it
        StreamingFlightSearchRequest request = results.getParcelableExtra("StreamingFlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST");
        List<String> legs = new ArrayList<>();
        // Each leg becomes "origin-destination date", so one list compare checks codes, direction
        // and dates together.
        request.getLegs().forEach(leg -> legs.add(leg.getOrigin().getAirportCode() + "-" + leg.getDestination().getAirportCode()
                + " " + leg.getDepartureDate()));
        // Expected legs: VIE to LHR on the out day and LHR to VIE five days later, the round trip
        // the picked range implies.
        assertEquals(List.of("VIE-LHR " + out, "LHR-VIE " + out.plusDays(5)), legs);
        // The traveller total is 2, the adult added in the sheet plus the one already counted.
        assertEquals(2, request.getPtcParams().getTotal());
        assertEquals(CabinClass.BUSINESS, request.getCabinClass());
    }

    @Test
    public void searchWithoutDestinationShowsTheFormsError() throws InterruptedException {
        FlightSearchFormActivity form = openForm();
        pick(form, R.id.editText2, "Vienna", "VIE");
        // the destination field keeps focus: the traveller leaves it and searches
        AppOnThisMachine.tap(form.findViewById(R.id.close));
        idle();

        AppOnThisMachine.tap(searchButton(form));
        AppOnThisMachine.waitFor(() -> errorLine(form).getVisibility() == View.VISIBLE);

        // No activity may start when the destination is missing.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(View.VISIBLE, errorLine(form).getVisibility());
    }

    private static FlightSearchFormActivity openForm() throws InterruptedException {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        AppOnThisMachine.tap(frontDoor.findViewById(R.id.searchField));
        AppOnThisMachine.waitFor(() -> shadowOf(frontDoor).peekNextStartedActivity() != null);
        Intent started = shadowOf(frontDoor).getNextStartedActivity();
        FlightSearchFormActivity form = Robolectric.buildActivity(FlightSearchFormActivity.class, started).setup().get();
        idle();
        return form;
    }

    /** Types into a place field and picks the suggestion with the airport code. */
    public static void pick(FlightSearchFormActivity form, int field, String typed, String code) throws InterruptedException {
        EditText text = form.findViewById(field);
        text.requestFocus();
        idle();
        text.setText(typed);
        RecyclerView suggestions = form.findViewById(R.id.recyclerView);
        AppOnThisMachine.waitFor(() -> row(suggestions, code) != null);
        AppOnThisMachine.tap(row(suggestions, code));
        idle();
    }

    /**
     * Returns the first laid-out suggestion row whose texts contain the code, or null if none does
     * yet; waitFor polls it until the server's suggestions arrive.
     */
    private static View row(RecyclerView list, String code) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppOnThisMachine.texts(list.getChildAt(i)).contains(code)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The leg's dates row, which holds the departure date (the binding clears the layout's tags). */
    private static View datesRow(FlightSearchFormActivity form) {
        return (View) form.findViewById(R.id.departureDateLayout).getParent();
    }

    private static View searchButton(FlightSearchFormActivity form) {
        // The search button is the sixth child (index 5) of the form root.
        return formRoot(form).getChildAt(5);
    }

    private static View errorLine(FlightSearchFormActivity form) {
        // The error line is the first child of the first child of the form root's fifth child
        // (index 4).
        return ((ViewGroup) ((ViewGroup) formRoot(form).getChildAt(4)).getChildAt(0)).getChildAt(0);
    }

    private static ViewGroup formRoot(FlightSearchFormActivity form) {
        // The form root is the first child of the searchFormFragment container, the parent that
        // searchButton and errorLine index into.
        return (ViewGroup) ((ViewGroup) form.findViewById(R.id.searchFormFragment)).getChildAt(0);
    }

    private static boolean sheetShown(FlightSearchFormActivity form) {
        // Any DialogFragment counts, so this works for both the travellers sheet and the cabin
        // sheet.
        return form.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment);
    }

    private static View dialogView(FlightSearchFormActivity form) {
        // Returns the decor view of the first DialogFragment's dialog and throws an AssertionError
        // when none is attached, so a missing sheet fails loudly instead of returning null.
        for (androidx.fragment.app.Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no sheet shown");
    }

    /** Runs what the main thread has due (the form's own steps after a tap). */
    private static void idle() {
        // Idling runs every task now due on the main looper; delayed tasks not yet due stay
        // queued, which is why the tests use waitFor for slower results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
