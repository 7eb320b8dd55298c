package com.pelratra.android.frontdoor.searchforms.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.pelratra.android.frontdoor.view.FrontDoorTabsView;
import com.pelratra.android.search.hotels.model.StaysSearchRequest;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelSearchResultsActivity;

import java.time.Duration;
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
        EditText location = form.findViewById(R.id.location);

        // No destination yet: the form colours the destination field and starts nothing.
        withText(screen, form.getString(R.string.STAY_SEARCH_FORM_START_SEARCH_BUTTON)).performClick();
        idle(200);
        assertEquals(ContextCompat.getColor(form, R.color.search_form_error), location.getCurrentHintTextColor());
        assertNull(shadowOf(form).getNextStartedActivity());

        // Destination: typed, then picked from the server's suggestions.
        location.setText("Vien");
        RecyclerView smarty = form.findViewById(R.id.smarty);
        View cityRow = null;
        for (int i = 0; i < 100 && cityRow == null; i++) {
            Thread.sleep(20);
            idle(100);
            for (int c = smarty.getChildCount() - 1; c >= 0; c--) {
                List<String> row = AppOnThisMachine.texts(smarty.getChildAt(c));
                // the city's row, not the airport's (which names the city too)
                if (row.contains("Vienna, Austria") && row.stream().noneMatch(text -> text.contains("Airport"))) {
                    cityRow = smarty.getChildAt(c);
                }
            }
        }
        cityRow.performClick();
        idle(200);
        assertEquals("Vienna", location.getText().toString());

        // Dates: the form opens the date selector and takes its answer.
        LocalDate checkIn = LocalDate.now().plusDays(30);
        form.findViewById(R.id.dates).performClick();
        idle(200);
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(DateSelectorActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                DatePickerResultIntents.createDateRangeResult(DateRange.create(checkIn, checkIn.plusDays(3))));
        idle(200);

        // Rooms and guests: 2 rooms, 3 adults in the options sheet.
        form.findViewById(R.id.searchOptions).performClick();
        idle(500);
        View sheet = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("HotelSearchOptionsDialog.TAG")).getDialog()
                .getWindow().getDecorView();
        sheet.findViewById(R.id.roomsView).findViewById(R.id.incrementButton).performClick();
        sheet.findViewById(R.id.adultsView).findViewById(R.id.incrementButton).performClick();
        idle(100);
        sheet.findViewById(R.id.done).performClick();
        idle(500);
        assertEquals(form.getString(R.string.COMMA_SEPARATED,
                        form.getResources().getQuantityString(R.plurals.NUMBER_OF_ROOMS, 2, 2),
                        form.getResources().getQuantityString(R.plurals.NUMBER_OF_GUESTS, 3, 3)),
                ((TextView) form.findViewById(R.id.searchOptions)).getText().toString());

        withText(screen, form.getString(R.string.STAY_SEARCH_FORM_START_SEARCH_BUTTON)).performClick();
        idle(200);
        Intent results = shadowOf(form).getNextStartedActivity();
        assertEquals(HotelSearchResultsActivity.class.getName(), results.getComponent().getClassName());
        StaysSearchRequest request = results.getParcelableExtra(HotelSearchResultsActivity.EXTRA_STAYS_REQUEST);
        assertEquals("Vienna, Austria", request.getLocation().getDisplayName());
        assertEquals(checkIn, request.getDates().getCheckIn());
        assertEquals(checkIn.plusDays(3), request.getDates().getCheckOut());
        assertEquals(2, request.getPtc().getRoomCount());
        assertEquals(3, request.getPtc().getAdultCount());
    }

    /** The front door with the stays tab selected; its search field opens the stay search form. */
    static HotelSearchFormActivity openFormFromTheFrontDoor() {
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        FrontDoorTabsView tabs = frontDoor.findViewById(R.id.tabs);
        // Flights, stays, cars
        tabs.getChildAt(1).performClick();
        idle(1000);
        frontDoor.findViewById(R.id.searchField).performClick();
        idle(0);
        Intent started = shadowOf(frontDoor).getNextStartedActivity();
        assertEquals(HotelSearchFormActivity.class.getName(), started.getComponent().getClassName());
        HotelSearchFormActivity form = Robolectric.buildActivity(HotelSearchFormActivity.class, started).setup().get();
        idle(1000);
        return form;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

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
