package com.pelratra.android.streamingsearch.results.list.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch.DayOfWeekSearchActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job #8: once the results are in, the results list shows the server's price advice, whose row opens the price
 * forecast, and the day-of-week banner, which opens the cheapest departure days of the week around the search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class FlightPriceForecastTest {

    @Test
    public void adviceRowOpensTheForecastAndTheBannerTheDayOfWeekPrices() throws InterruptedException {
        StreamingFlightSearchResultsActivity results = FlightResultsTest.openResults();
        AppOnThisMachine.waitRunningJobs(() -> row(results, R.id.prediction) != null);
        View advice = row(results, R.id.prediction);
        String adviceText = AppOnThisMachine.texts(advice).get(0);

        AppOnThisMachine.tap(advice);
        Intent started = shadowOf(results).getNextStartedActivity();
        assertEquals(FlightPriceForecastActivity.class.getName(), started.getComponent().getClassName());
        FlightPriceForecastActivity forecast = Robolectric.buildActivity(FlightPriceForecastActivity.class, started).setup().get();
        List<String> texts = AppOnThisMachine.texts(forecast.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(adviceText) && texts.contains("VIE - FRA"));
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /api/pricePrediction/V1/flight"));
        // the forecast opens under the window's bar, which has the way back
        assertTrue(forecast.getSupportActionBar() != null && forecast.getSupportActionBar().isShowing());

        AppOnThisMachine.tap(row(results, R.id.label));
        started = shadowOf(results).getNextStartedActivity();
        assertEquals(DayOfWeekSearchActivity.class.getName(), started.getComponent().getClassName());
        DayOfWeekSearchActivity week = Robolectric.buildActivity(DayOfWeekSearchActivity.class, started).setup().get();
        RecyclerView days = week.findViewById(R.id.list);
        AppOnThisMachine.waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 7 && days.getChildCount() > 0);
        // seven departure days, cheapest first
        List<String> prices = AppOnThisMachine.texts(days).stream().filter(t -> t.startsWith("$")).collect(Collectors.toList());
        assertEquals(prices.toString(), 7, days.getAdapter().getItemCount());
        assertEquals(prices.stream().sorted((a, b) -> Integer.compare(amount(a), amount(b))).collect(Collectors.toList()), prices);
        // the week's prices open under the bar that names the route
        assertEquals(week.getTitle().toString(), String.valueOf(week.getSupportActionBar().getTitle()));
    }

    private static int amount(String price) {
        return Integer.parseInt(price.replaceAll("[^0-9]", ""));
    }

    /** The row of the results list that holds a view with this id. */
    private static View row(StreamingFlightSearchResultsActivity results, int id) {
        RecyclerView list = results.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
