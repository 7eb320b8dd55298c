/*
 * Runs the car flow against the test app's backend. It fills the car form, shows the results,
 * finds the Citydrive row and taps it, builds the details activity from the captured Intent, and
 * waits for its running jobs. The first test checks the details texts, the detail request, the
 * hidden fast-fare progress view and the pick-up map screen. The second switches the filters'
 * price mode to the rental's total and checks that the details show the list's new price. Both
 * tests rely on citydriveRow, citydrivePrice and openCitydrive.
 */
package com.pelratra.android.streamingsearch.results.details.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.Toolbar;

import com.pelratra.android.maps.googlestatic.CarAgencyStaticMapActivity;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormActivityTest;
import com.pelratra.android.preferences.CarsPriceOption;
import com.pelratra.android.streamingsearch.results.filters.car.StreamingCarFiltersActivity;
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivity;
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivityTest;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job #15: tapping a car of the results opens its details, with the renting agency, at the list's price. */
@RunWith(RobolectricTestRunner.class)
// a phone tall enough that the list lays out every car of the search
@Config(application = AppOnThisMachine.class, qualifiers = "w360dp-h1400dp")
public class StreamingCarResultDetailsActivityTest {

    @Test
    public void resultTapShowsTheCarAndItsAgency() throws InterruptedException {
        // A pickup 30 days ahead keeps both dates in the future whatever day the test runs.
        LocalDate pickup = LocalDate.now().plusDays(30);
        StreamingCarSearchResultsActivity results = StreamingCarSearchResultsActivityTest.showResults(
                CarSearchFormActivityTest.fill(CarSearchFormActivityTest.openCarForm(), pickup, pickup.plusDays(3)));
        // The price is read from the row before the tap, so the details are matched against the
        // list's exact text.
        String price = citydrivePrice(results);
        StreamingCarResultDetailsActivity screen = openCitydrive(results, price);
        List<String> texts = AppOnThisMachine.texts(screen.getWindow().getDecorView());
        // the car of the tapped row, and the agency's offer at the row's price that the details call brought
        assertTrue(texts.toString(), texts.containsAll(List.of("Five-door compact", "Compact or similar",
                "Vienna International Airport", "Citydrive", price)));
        // The backend's request log shows the details came from the car detail call.
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /api/search/V8/car/detail"));
        // the agency's price stands alone: no loading spinner over it (that is the flights' wait for a fast fare)
        assertFalse(screen.findViewById(R.id.otafastProgress).isShown());

        // the pick-up map opens full screen, titled in its toolbar
        AppOnThisMachine.tap(screen.findViewById(R.id.pickupMap));
        // Idling the main looper runs the tap's queued work, so the started map Intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(CarAgencyStaticMapActivity.class.getName(), map.getComponent().getClassName());
        // Robolectric only records started activities, so the map screen is built from the
        // captured Intent.
        CarAgencyStaticMapActivity mapScreen = Robolectric.buildActivity(CarAgencyStaticMapActivity.class, map).setup().get();
        assertEquals(mapScreen.getString(R.string.CAR_DETAIL_PICK_LABEL),
                String.valueOf(((Toolbar) mapScreen.findViewById(R.id.toolbar)).getTitle()));
    }

    @Test
    public void totalPricesOfTheListAndTheDetailsAgreeWhenTheHoursAddADay() throws InterruptedException {
        LocalDate pickup = LocalDate.now().plusDays(30);
        // 09:00 to 17:00 three days later: four rental days
        StreamingCarSearchResultsActivity results = StreamingCarSearchResultsActivityTest.showResults(
                CarSearchFormActivityTest.fill(CarSearchFormActivityTest.openCarForm(), pickup, pickup.plusDays(3)));
        // The price in the default mode, kept so the change after applying the filters can be
        // detected.
        String dailyPrice = citydrivePrice(results);
        // the filters' price mode: the rental's total
        AppOnThisMachine.tap(results.findViewById(R.id.filters));
        StreamingCarFiltersActivity filters = Robolectric.buildActivity(StreamingCarFiltersActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        // The selection is set only once the spinner has an adapter to select from.
        AppOnThisMachine.waitFor(() -> ((Spinner) filters.findViewById(R.id.priceModeSpinner)).getAdapter() != null);
        ((Spinner) filters.findViewById(R.id.priceModeSpinner)).setSelection(CarsPriceOption.TOTAL_TAXES.ordinal());
        // Idling lets the spinner's selection be handled before apply is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppOnThisMachine.tap(filters.findViewById(R.id.applyButton));
        // Waits until the row's price text differs from the daily price, which shows the list has
        // redrawn with total prices.
        AppOnThisMachine.waitRunningJobs(() -> !dailyPrice.equals(citydrivePrice(results)));

        String totalPrice = citydrivePrice(results);
        StreamingCarResultDetailsActivity screen = openCitydrive(results, totalPrice);
        assertTrue(AppOnThisMachine.texts(screen.getWindow().getDecorView()).toString(),
                AppOnThisMachine.texts(screen.getWindow().getDecorView()).contains(totalPrice));
    }

    private static String citydrivePrice(StreamingCarSearchResultsActivity results) {
        // The first text in the row that starts with "$" is taken as its price; get throws if the
        // row shows no such text.
        return AppOnThisMachine.texts(citydriveRow(results)).stream().filter(text -> text.startsWith("$")).findFirst().get();
    }

    private static View citydriveRow(StreamingCarSearchResultsActivity results) {
        // Only the RecyclerView's attached children are scanned; if no row shows Citydrive, the
        // error lists every text the list shows.
        RecyclerView list = results.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppOnThisMachine.texts(list.getChildAt(i)).contains("Citydrive")) return list.getChildAt(i);
        }
        throw new AssertionError("no Citydrive row: " + AppOnThisMachine.texts(list));
    }

    /** Taps the Citydrive car of the results and waits for its details to show the agency at the price. */
    private static StreamingCarResultDetailsActivity openCitydrive(StreamingCarSearchResultsActivity results, String price)
            throws InterruptedException {
        // The tap goes to the first child of the row's carResultListItem view.
        AppOnThisMachine.tap(((ViewGroup) citydriveRow(results).findViewById(R.id.carResultListItem)).getChildAt(0));
        // Idling runs the click, so the details Intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(results).getNextStartedActivity();
        assertEquals(StreamingCarResultDetailsActivity.class.getName(), details.getComponent().getClassName());
        StreamingCarResultDetailsActivity screen =
                Robolectric.buildActivity(StreamingCarResultDetailsActivity.class, details).setup().get();
        // Returns only after the details show both the agency and the row's price.
        AppOnThisMachine.waitRunningJobs(() -> AppOnThisMachine.texts(screen.getWindow().getDecorView()).containsAll(List.of("Citydrive", price)));
        return screen;
    }
}
