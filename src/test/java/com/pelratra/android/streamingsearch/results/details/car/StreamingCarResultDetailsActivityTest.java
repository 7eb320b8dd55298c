package com.pelratra.android.streamingsearch.results.details.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.Toolbar;

import com.pelratra.android.maps.googlestatic.CarAgencyStaticMapActivity;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormActivityTest;
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivity;
import com.pelratra.android.streamingsearch.results.list.car.StreamingCarSearchResultsActivityTest;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job #15: tapping a car of the results opens its details, with the renting agency. */
@RunWith(RobolectricTestRunner.class)
// a phone tall enough that the list lays out every car of the search
@Config(application = AppOnThisMachine.class, qualifiers = "w360dp-h1400dp")
public class StreamingCarResultDetailsActivityTest {

    @Test
    public void resultTapShowsTheCarAndItsAgency() throws InterruptedException {
        LocalDate pickup = LocalDate.now().plusDays(30);
        StreamingCarSearchResultsActivity results = StreamingCarSearchResultsActivityTest.showResults(
                CarSearchFormActivityTest.fill(CarSearchFormActivityTest.openCarForm(), pickup, pickup.plusDays(3)));
        RecyclerView list = results.findViewById(R.id.list);
        android.view.View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (AppOnThisMachine.texts(list.getChildAt(i)).contains("Citydrive")) row = list.getChildAt(i);
        }
        String price = AppOnThisMachine.texts(row).stream().filter(text -> text.startsWith("$")).findFirst().get();
        ((android.view.ViewGroup) row.findViewById(R.id.carResultListItem)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(results).getNextStartedActivity();
        assertEquals(StreamingCarResultDetailsActivity.class.getName(), details.getComponent().getClassName());
        StreamingCarResultDetailsActivity screen =
                Robolectric.buildActivity(StreamingCarResultDetailsActivity.class, details).setup().get();
        AppOnThisMachine.waitRunningJobs(() -> AppOnThisMachine.texts(screen.getWindow().getDecorView()).containsAll(List.of("Citydrive", price)));
        List<String> texts = AppOnThisMachine.texts(screen.getWindow().getDecorView());
        // the car of the tapped row, and the agency's offer at the row's price that the details call brought
        assertTrue(texts.toString(), texts.containsAll(List.of("Five-door compact", "Car class or similar Compact",
                "Vienna International Airport", "Citydrive", price)));
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /api/search/V8/car/detail"));

        // the pick-up map opens full screen, titled in its toolbar
        screen.findViewById(R.id.pickupMap).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(CarAgencyStaticMapActivity.class.getName(), map.getComponent().getClassName());
        CarAgencyStaticMapActivity mapScreen = Robolectric.buildActivity(CarAgencyStaticMapActivity.class, map).setup().get();
        assertEquals(mapScreen.getString(R.string.CAR_DETAIL_PICK_LABEL),
                String.valueOf(((Toolbar) mapScreen.findViewById(R.id.toolbar)).getTitle()));
    }
}
