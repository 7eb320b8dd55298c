/*
 * Drives DateSelectorActivity under Robolectric from two forms that open it: the flight results'
 * edit form and the car search form. Each test captures the intent the form starts and builds the
 * picker activity from it. It then waits for the calendar RecyclerView to fill and acts on day
 * cells, found by scanning the adapter for a date. One test checks how taps order the range and
 * that the chosen range reaches the form. Another checks that the days get colours after the fare
 * calendar request, and the last checks where the car picker's time views sit. The calendar fills
 * only after waiting, so every check goes through the AppOnThisMachine waits.
 */
package com.pelratra.android.dateselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.Splash;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormActivity;
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormActivityTest;
import com.pelratra.android.streamingsearch.results.list.flight.FlightResultsTest;
import com.pelratra.android.common.models.ServerDomain;
import com.pelratra.android.common.servercache.ServerListCache;
import com.pelratra.android.dateselector.calendar.BaseCalendarSelector;
import com.pelratra.android.dateselector.calendar.CalendarAdapter;
import com.pelratra.android.dateselector.calendar.CalendarItem;
import com.pelratra.android.dateselector.calendar.net.CalendarColor;
import com.pelratra.android.streamingsearch.results.list.flight.StreamingFlightSearchResultsActivity;

import java.time.LocalDate;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job #19: the flight results screen's search form opens the date picker from its dates field; a return day
 * tapped before the departure starts the range anew, and the range chosen then shows in the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class DateSelectorActivityTest {

    @Test
    public void datesFieldPicksARangeAndAReturnBeforeTheDepartureStartsItAnew() throws InterruptedException {
        // Thirty days ahead, so every day tapped below (out+4 to out+10) is a future day in the
        // calendar.
        LocalDate out = LocalDate.now().plusDays(30);
        StreamingFlightSearchResultsActivity results = FlightResultsTest.openResults("VIE-LHR", out);
        // The main looper is idled after the menu click so the edit form's views exist before the
        // dates row is tapped.
        shadowOf(results).clickMenuItem(R.id.editSearch);
        shadowOf(Looper.getMainLooper()).idle();
        AppOnThisMachine.tap(results.findViewById(R.id.datesRow));
        // The for-result record keeps the intent that started the picker, which receiveResult uses
        // later to route the answer back.
        ShadowActivity.IntentForResult picker = shadowOf(results).getNextStartedActivityForResult();
        assertEquals(DateSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());

        // setup() takes the activity through create, start and resume, so its views and adapter
        // exist.
        DateSelectorActivity dates = Robolectric.buildActivity(DateSelectorActivity.class, picker.intent).setup().get();
        RecyclerView calendar = dates.findViewById(R.id.recyclerView);
        // tap() casts and scans the adapter, so both the adapter and a first bound child must be
        // there first.
        AppOnThisMachine.waitFor(() -> calendar.getAdapter() != null && calendar.getChildCount() > 0);
        // The selector holds the picked dates, so the range is read directly rather than from cell
        // views.
        BaseCalendarSelector selector = (BaseCalendarSelector) ((CalendarAdapter) calendar.getAdapter()).getCalendarLogic();

        tap(calendar, out.plusDays(10));   // a new departure: the shown range starts anew
        tap(calendar, out.plusDays(4));    // a return before that departure
        // the picker's answer: that day becomes the departure, and the return falls back onto it
        assertEquals(out.plusDays(4), selector.getStartDate());
        assertEquals(out.plusDays(4), selector.getEndDate());
        // Tapping out+9 after the departure out+4 sets the return, so the final range is out+4 to
        // out+9.
        tap(calendar, out.plusDays(9));
        AppOnThisMachine.tap(dates.findViewById(R.id.doneTextView));
        shadowOf(Looper.getMainLooper()).idle();

        // The picker's result is read from its shadow; Robolectric does not deliver it on its own.
        assertEquals(Activity.RESULT_OK, shadowOf(dates).getResultCode());
        // The picker's result intent is handed back to the results screen, as the system would do
        // when the picker closes.
        shadowOf(results).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(dates).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        String departure = ((TextView) results.findViewById(R.id.departureDateText)).getText().toString();
        String back = ((TextView) results.findViewById(R.id.returnDateText)).getText().toString();
        // Only the day-of-month number is looked for, so the printed format of the date does not
        // matter. For example, out+4 falling on the 14th needs "14" somewhere in the text.
        assertTrue(departure, departure.contains(String.valueOf(out.plusDays(4).getDayOfMonth())));
        assertTrue(back, back.contains(String.valueOf(out.plusDays(9).getDayOfMonth())));
    }

    @Test
    public void flightPickerColoursTheDaysByTheServersFares() throws InterruptedException {
        LocalDate out = LocalDate.now().plusDays(30);
        StreamingFlightSearchResultsActivity results = FlightResultsTest.openResults("VIE-LHR", out);
        shadowOf(results).clickMenuItem(R.id.editSearch);
        shadowOf(Looper.getMainLooper()).idle();
        AppOnThisMachine.tap(results.findViewById(R.id.datesRow));
        Intent picker = shadowOf(results).getNextStartedActivityForResult().intent;

        DateSelectorActivity dates = Robolectric.buildActivity(DateSelectorActivity.class, picker).setup().get();
        CalendarAdapter adapter = (CalendarAdapter) ((RecyclerView) dates.findViewById(R.id.recyclerView)).getAdapter();
        // The wait ends once the departure day has a colour, which shows the colour data reached
        // the adapter.
        AppOnThisMachine.waitFor(() -> item(adapter, out).getColor() != null);
        // The backend's request log shows the round-trip coloured calendar call was made.
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /a/api/flightPricePrediction/coloredCalendar/roundTrip"));
        // the days of the coming months: the cheaper ones green, the dearer ones red
        Set<CalendarColor> colours = new HashSet<>();
        // This covers ninety days from today, one adapter scan per day, and collects each day's
        // colour, null included.
        for (int d = 0; d < 90; d++) colours.add(item(adapter, LocalDate.now().plusDays(d)).getColor());
        // The set must hold all three colours, so a calendar painted in one colour fails.
        assertTrue(colours.toString(), colours.containsAll(List.of(CalendarColor.GREEN, CalendarColor.YELLOW, CalendarColor.RED)));
    }

    /**
     * Finds a day by walking adapter positions from 0. The date must be in the adapter, because
     * the loop stops only on a match.
     */
    private static CalendarItem item(CalendarAdapter adapter, LocalDate date) {
        int position = 0;
        while (!Objects.equals(adapter.getItem(position).getDate(), date)) {
            position++;
        }
        return adapter.getItem(position);
    }

    @Test
    public void carFormsPickerShowsTheCalendarAboveThePickUpAndDropOffTimes() throws InterruptedException {
        // Opens the car form without any place chosen yet.
        CarSearchFormActivity form = CarSearchFormActivityTest.openCarForm();
        // the form shows the dates row once a place is picked (the place's suggestions take the screen before)
        CarSearchFormActivityTest.pickPlace(form, "Vien", "Vienna, Austria");
        AppOnThisMachine.tap(form.findViewById(R.id.dates));
        shadowOf(Looper.getMainLooper()).idle();
        // The car form starts the picker with a plain startActivity, so its intent is read without
        // a request code.
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(DateSelectorActivity.class.getName(), picker.getComponent().getClassName());

        // visible() attaches the window so layout runs and the views get real heights and
        // positions.
        DateSelectorActivity dates = Robolectric.buildActivity(DateSelectorActivity.class, picker).setup().visible().get();
        RecyclerView calendar = dates.findViewById(R.id.recyclerView);
        AppOnThisMachine.waitFor(() -> calendar.getChildCount() > 0);
        View pickUp = dates.findViewById(R.id.firstDateTimeView);
        View dropOff = dates.findViewById(R.id.secondDateTimeView);
        // A calendar with zero height would hold no visible days.
        assertTrue("calendar " + calendar.getHeight(), calendar.getHeight() > 0 && calendar.getChildCount() > 0);
        // Passes when the pick-up view has height and the drop-off view starts at or below the
        // pick-up view's bottom edge, that is, when they are stacked vertically.
        assertTrue(pickUp.getBottom() + " " + dropOff.getTop(), pickUp.getHeight() > 0 && dropOff.getTop() >= pickUp.getBottom());
    }

    /** Taps the calendar's day cell of the given date, scrolling it into view first. */
    private static void tap(RecyclerView calendar, LocalDate date) throws InterruptedException {
        // The day's adapter position is found the same way as in item(), by scanning from position
        // 0.
        CalendarAdapter adapter = (CalendarAdapter) calendar.getAdapter();
        int position = 0;
        while (!Objects.equals(adapter.getItem(position).getDate(), date)) {
            position++;
        }
        // Copied into a local variable that is never reassigned, because the lambda below can only
        // capture effectively final variables.
        int day = position;
        calendar.scrollToPosition(day);
        // The scroll only lays out the day's row later, so the wait holds until a view holder is
        // bound at that position.
        AppOnThisMachine.waitFor(() -> calendar.findViewHolderForAdapterPosition(day) != null);
        AppOnThisMachine.tap(calendar.findViewHolderForAdapterPosition(day).itemView);
        // The main looper is idled so the selector handles the tap before the next step reads or
        // taps again.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
