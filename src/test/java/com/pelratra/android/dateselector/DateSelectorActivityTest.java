package com.pelratra.android.dateselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.Splash;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.FlightResultsTest;
import com.pelratra.android.common.models.ServerDomain;
import com.pelratra.android.common.servercache.ServerListCache;
import com.pelratra.android.dateselector.calendar.BaseCalendarSelector;
import com.pelratra.android.dateselector.calendar.CalendarAdapter;
import com.pelratra.android.streamingsearch.results.list.flight.StreamingFlightSearchResultsActivity;

import java.time.LocalDate;
import java.util.Collections;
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
        LocalDate out = LocalDate.now().plusDays(30);
        StreamingFlightSearchResultsActivity results = FlightResultsTest.openResults("VIE-LHR", out);
        shadowOf(results).clickMenuItem(R.id.editSearch);
        shadowOf(Looper.getMainLooper()).idle();
        results.findViewById(R.id.datesRow).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(results).getNextStartedActivityForResult();
        assertEquals(DateSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());

        DateSelectorActivity dates = Robolectric.buildActivity(DateSelectorActivity.class, picker.intent).setup().get();
        RecyclerView calendar = dates.findViewById(R.id.recyclerView);
        AppOnThisMachine.waitFor(() -> calendar.getAdapter() != null && calendar.getChildCount() > 0);
        BaseCalendarSelector selector = (BaseCalendarSelector) ((CalendarAdapter) calendar.getAdapter()).getCalendarLogic();

        tap(calendar, out.plusDays(10));   // a new departure: the shown range starts anew
        tap(calendar, out.plusDays(4));    // a return before that departure
        // the picker's answer: that day becomes the departure, and the return falls back onto it
        assertEquals(out.plusDays(4), selector.getStartDate());
        assertEquals(out.plusDays(4), selector.getEndDate());
        tap(calendar, out.plusDays(9));
        dates.findViewById(R.id.doneTextView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(dates).getResultCode());
        shadowOf(results).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(dates).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        String departure = ((TextView) results.findViewById(R.id.departureDateText)).getText().toString();
        String back = ((TextView) results.findViewById(R.id.returnDateText)).getText().toString();
        assertTrue(departure, departure.contains(String.valueOf(out.plusDays(4).getDayOfMonth())));
        assertTrue(back, back.contains(String.valueOf(out.plusDays(9).getDayOfMonth())));
    }

    /** Taps the calendar's day cell of the given date, scrolling it into view first. */
    private static void tap(RecyclerView calendar, LocalDate date) throws InterruptedException {
        CalendarAdapter adapter = (CalendarAdapter) calendar.getAdapter();
        int position = 0;
        while (!Objects.equals(adapter.getItem(position).getDate(), date)) {
            position++;
        }
        int day = position;
        calendar.scrollToPosition(day);
        AppOnThisMachine.waitFor(() -> calendar.findViewHolderForAdapterPosition(day) != null);
        calendar.findViewHolderForAdapterPosition(day).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
