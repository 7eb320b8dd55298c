/*
 * Checks that the flight date picker's view model keeps its range in order. Each test builds a
 * FlightDateSelectorViewModel whose start and end both sit on one future day, then moves one end
 * of the range. It then presses done and reads the range back from the result intent through
 * DatePickerResultIntents. Besides that intent, the tests read the view model's end date, where 0
 * means the return was dropped.
 */
package com.pelratra.android.dateselector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption;
import com.pelratra.android.dateselector.flights.FlightDateSelectorParameters;
import com.pelratra.android.dateselector.flights.FlightDateSelectorViewModel;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The date picker's range rules: the range it hands back never ends before it starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class DateRangeRulesTest {

    /**
     * Fixed once, when the class loads, at forty days after the run date, so the day is in the
     * future whatever day the tests run.
     */
    private static final LocalDate JAN_10 = LocalDate.now().plusDays(40);

    /**
     * Start and end are both JAN_10 in epoch millis, and the flag sets one-way. The other
     * arguments fix the route VIE to LHR and exact-date options for both ends.
     */
    private static FlightDateSelectorViewModel picker(boolean oneWay) {
        long start = LocalDateUtilsKt.epochMillisFromLocalDate(JAN_10);
        return new FlightDateSelectorViewModel(new FlightDateSelectorParameters(start, start, "VIE", "LHR", oneWay, 0, false, "",
                null, DatePickerFlexibleDateOption.EXACT, DatePickerFlexibleDateOption.EXACT, null, null, "flights"));
    }

    private static long millis(LocalDate date) {
        return LocalDateUtilsKt.epochMillisFromLocalDate(date);
    }

    /** Done: the range the picker hands back to the search form. */
    private static Intent done(DateSelectorViewModel picker) {
        // The main looper is idled after the click so that work queued by the view model runs
        // before setResultAndFinish is read.
        picker.onDoneClicked(null);
        shadowOf(Looper.getMainLooper()).idle();
        return picker.setResultAndFinish.getValue();
    }

    @Test
    public void aReturnBeforeTheDepartureIsDroppedAndTheRangeEndsOnTheDeparture() {
        FlightDateSelectorViewModel picker = picker(false);
        // This return lies five days before the departure.
        picker.setEndDate(millis(JAN_10.minusDays(5)));

        // The return is cleared to 0 rather than kept or swapped with the departure.
        assertEquals(0L, picker.getEndDate());
        Intent done = done(picker);
        // With no return, the result range starts and ends on the departure.
        assertEquals(JAN_10, DatePickerResultIntents.getRangeStart(done));
        assertEquals(JAN_10, DatePickerResultIntents.getRangeEnd(done));
    }

    @Test
    public void movingTheDeparturePastTheReturnDropsTheReturn() {
        FlightDateSelectorViewModel picker = picker(false);
        picker.setEndDate(millis(JAN_10.plusDays(7)));
        // A return after the departure comes through unchanged, which shows the later drop comes
        // from moving the start.
        assertEquals(JAN_10.plusDays(7), DatePickerResultIntents.getRangeEnd(done(picker)));

        // The new departure, JAN_10+9, lies two days after the return at JAN_10+7.
        picker.setStartDate(millis(JAN_10.plusDays(9)));

        assertEquals(0L, picker.getEndDate());
        // With the return dropped, the range ends on the new departure day.
        assertEquals(JAN_10.plusDays(9), DatePickerResultIntents.getRangeEnd(done(picker)));
    }

    @Test
    public void aOneWayPickerKeepsItsSingleDate() {
        FlightDateSelectorViewModel picker = picker(true);
        // The view model is one-way, so this end date must not widen the range.
        picker.setEndDate(millis(JAN_10.plusDays(3)));

        Intent done = done(picker);
        assertEquals(JAN_10, DatePickerResultIntents.getRangeStart(done));
        assertEquals(JAN_10, DatePickerResultIntents.getRangeEnd(done));
    }
}
