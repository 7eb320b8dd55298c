package com.pelratra.android.streamingsearch.results.list.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SplashTest;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.preferences.CarsPriceOption;
import com.pelratra.android.streamingsearch.results.filters.car.CarFilterOptionRow;
import com.pelratra.android.streamingsearch.results.filters.car.StreamingCarFiltersActivity;
import com.pelratra.android.streamingsearch.results.list.common.SearchLoadingIndicator;
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormActivity;
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormActivityTest;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job #14: the car form's search opens the results, which the server streams; a filter changes the list. */
@RunWith(RobolectricTestRunner.class)
// a phone tall enough that the list lays out every car of the search
@Config(application = AppOnThisMachine.class, qualifiers = "w360dp-h1400dp")
public class StreamingCarSearchResultsActivityTest {

    @Test
    public void searchShowsTheServersCarsAndAFilterNarrowsThem() throws InterruptedException {
        LocalDate pickup = LocalDate.now().plusDays(20);
        CarSearchFormActivity form = CarSearchFormActivityTest.openCarForm();
        StreamingCarSearchResultsActivity results =
                showResults(CarSearchFormActivityTest.fill(form, pickup, pickup.plusDays(4)));
        List<String> texts = AppOnThisMachine.texts(results.getWindow().getDecorView());
        assertEquals(List.of("Economy or similar", "Economy or similar", "Compact or similar",
                "SUV or similar"), carClasses(texts));
        assertTrue(texts.toString(), texts.containsAll(List.of("Roadway Rentals", "Citydrive", "Alpenmobil",
                "At the airport • VIE", "Vienna centre • Away from the airport")));
        assertTrue(AppOnThisMachine.backend().requests().contains("GET /api/search/V8/car/poll"));
        // a new search has no filter in force: the filters button says so
        assertEquals(List.of(results.getString(R.string.FILTER)), AppOnThisMachine.texts(results.findViewById(R.id.filters)));

        // the filters button opens the filters; unticking the economy class leaves the other cars
        AppOnThisMachine.tap(results.findViewById(R.id.filters));
        Intent filters = shadowOf(results).getNextStartedActivity();
        StreamingCarFiltersActivity filterScreen =
                Robolectric.buildActivity(StreamingCarFiltersActivity.class, filters).setup().get();
        AppOnThisMachine.waitFor(() -> viewWithText(filterScreen.getWindow().getDecorView(), "Economy") != null);
        // the price block reads its title first, then its price mode
        assertEquals(List.of("Price", "Daily price with taxes"), AppOnThisMachine.texts(filterScreen.findViewById(R.id.exposedPriceLayout)).subList(0, 2));
        // the Agency row opens the agencies; Back brings the filters list again
        AppOnThisMachine.tapOnScreen(filterScreen.findViewById(R.id.agenciesRow));
        assertTrue(AppOnThisMachine.texts(filterScreen.getWindow().getDecorView()).contains("Alpenmobil"));
        // with an agency unticked, a finger on the Agency row's centre opens the agencies again (not its Reset)
        View alpenmobil = viewWithText(filterScreen.getWindow().getDecorView(), "Alpenmobil");
        while (!alpenmobil.isClickable()) alpenmobil = (View) alpenmobil.getParent();
        AppOnThisMachine.tap(alpenmobil);
        filterScreen.onBackPressed();
        AppOnThisMachine.waitFor(() -> viewWithText(filterScreen.getWindow().getDecorView(), "Economy") != null);
        AppOnThisMachine.tapOnScreen(filterScreen.findViewById(R.id.agenciesRow));
        assertTrue(AppOnThisMachine.texts(filterScreen.getWindow().getDecorView()).contains("Alpenmobil"));
        filterScreen.onBackPressed();
        AppOnThisMachine.waitFor(() -> viewWithText(filterScreen.getWindow().getDecorView(), "Economy") != null);
        // back from the agencies, each class row's box still shows its class ticked
        for (String carClass : List.of("Economy", "Compact", "SUV")) {
            View classRow = viewWithText(filterScreen.getWindow().getDecorView(), carClass);
            while (!(classRow instanceof CarFilterOptionRow)) classRow = (View) classRow.getParent();
            assertTrue(carClass, ((CarFilterOptionRow) classRow).isChecked());
        }
        // the row's Reset, at its end, ticks every agency again
        AppOnThisMachine.tapOnScreen(filterScreen.findViewById(R.id.agenciesRow).findViewById(R.id.reset));
        assertFalse(filterScreen.findViewById(R.id.agenciesRow).findViewById(R.id.reset).isShown());
        // the policies start unticked: each one ticked leaves the cars that have it (free cancellation, then a fair fuel
        // policy too), and the button counts them; the policies' Reset brings every car back
        for (List<String> policyAndCount : List.of(List.of("Free cancellation", "See 2 cars"), List.of("Fair fuel policy", "See 1 car"))) {
            View policyRow = viewWithText(filterScreen.getWindow().getDecorView(), policyAndCount.get(0));
            while (!policyRow.isClickable()) policyRow = (View) policyRow.getParent();
            AppOnThisMachine.tapOnScreen(policyRow);
            assertTrue(AppOnThisMachine.texts(filterScreen.getWindow().getDecorView()).contains(policyAndCount.get(1)));
        }
        AppOnThisMachine.tapOnScreen(filterScreen.findViewById(R.id.policiesLayout).findViewById(R.id.reset));
        assertTrue(AppOnThisMachine.texts(filterScreen.getWindow().getDecorView()).contains("See 4 cars"));
        View economy = viewWithText(filterScreen.getWindow().getDecorView(), "Economy");
        View row = economy;
        while (!row.isClickable()) row = (View) row.getParent();   // a tap on the label goes to its row
        AppOnThisMachine.tap(row);
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(filterScreen.getWindow().getDecorView()).contains("See 2 cars"));
        assertTrue(AppOnThisMachine.texts(filterScreen.getWindow().getDecorView()).contains("See 2 cars"));
        AppOnThisMachine.tap(filterScreen.findViewById(R.id.applyButton));
        AppOnThisMachine.waitFor(() -> carClasses(filtered(results)).size() == 2);

        assertEquals(List.of("Compact or similar", "SUV or similar"), carClasses(filtered(results)));
        // the filters button counts the one filter in force
        assertEquals(List.of("1"), AppOnThisMachine.texts(results.findViewById(R.id.filters)));
        // total prices: the search runs again in that price mode and keeps the filter, here and on the filters screen
        AppOnThisMachine.tap(results.findViewById(R.id.filters));
        StreamingCarFiltersActivity again = Robolectric.buildActivity(StreamingCarFiltersActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        AppOnThisMachine.waitFor(() -> ((Spinner) again.findViewById(R.id.priceModeSpinner)).getAdapter() != null);
        int polls = java.util.Collections.frequency(AppOnThisMachine.backend().requests(), "GET /api/search/V8/car/poll");
        ((Spinner) again.findViewById(R.id.priceModeSpinner)).setSelection(CarsPriceOption.TOTAL_TAXES.ordinal());
        AppOnThisMachine.waitRunningJobs(() -> java.util.Collections.frequency(AppOnThisMachine.backend().requests(), "GET /api/search/V8/car/poll") > polls);
        AppOnThisMachine.waitForTheAnswersRead();
        assertTrue(AppOnThisMachine.texts(again.getWindow().getDecorView()).contains("See 2 cars"));
        assertEquals(List.of("Compact or similar", "SUV or similar"), carClasses(filtered(results)));
        // the few cars' advice names the class unticked; its block's drop control ticks it again: the economy cars return
        AppOnThisMachine.tap(dropControl(results.findViewById(R.id.list), "Economy"));
        AppOnThisMachine.waitFor(() -> carClasses(filtered(results)).size() == 4);
        assertEquals(List.of("Economy or similar", "Economy or similar", "Compact or similar", "SUV or similar"),
                carClasses(filtered(results)));
        // the price slider: a finger at its middle brings the upper end down, the dearest car leaves; the button counts it
        AppOnThisMachine.tap(results.findViewById(R.id.filters));
        StreamingCarFiltersActivity third = Robolectric.buildActivity(StreamingCarFiltersActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        AppOnThisMachine.waitFor(() -> third.findViewById(R.id.slider).isShown());
        AppOnThisMachine.tapOnScreen(third.findViewById(R.id.slider));
        AppOnThisMachine.tap(third.findViewById(R.id.applyButton));
        AppOnThisMachine.waitFor(() -> carClasses(filtered(results)).size() < 4);
        assertEquals(List.of("Economy or similar", "Economy or similar", "Compact or similar"), carClasses(filtered(results)));
        assertEquals(List.of("1"), AppOnThisMachine.texts(results.findViewById(R.id.filters)));
    }

    @Test
    public void oneWaySearchsDropOffPlaceFiltersOnItsOwn() throws InterruptedException {
        LocalDate pickup = LocalDate.now().plusDays(20);
        // a link's one-way search: Vienna's cars, dropped off in Salzburg
        StreamingCarSearchResultsActivity results = showResults(SplashTest.openLink(Uri.parse("https://" + AppOnThisMachine.backend().siteDomain("us")
                + "/cars/Vienna-c7001/Salzburg-c7002/" + pickup + "/" + pickup.plusDays(3))).get(0));
        AppOnThisMachine.tap(results.findViewById(R.id.filters));
        StreamingCarFiltersActivity filterScreen = Robolectric.buildActivity(StreamingCarFiltersActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        AppOnThisMachine.waitFor(() -> filterScreen.findViewById(R.id.locationRow) != null && filterScreen.findViewById(R.id.locationRow).isShown());
        AppOnThisMachine.tapOnScreen(filterScreen.findViewById(R.id.locationRow));
        // the Location page's drop-off part lists Salzburg's place, not the pick-up's
        List<String> dropOff = AppOnThisMachine.texts(filterScreen.findViewById(R.id.dropoffLayout));
        assertTrue(dropOff.toString(), dropOff.contains("Salzburg centre") && dropOff.stream().noneMatch(text -> text.startsWith("Vienna")));
        // unticked, it leaves no car, and the pick-up places stay ticked
        View salzburg = viewWithText(filterScreen.findViewById(R.id.dropoffLayout), "Salzburg centre");
        while (!salzburg.isClickable()) salzburg = (View) salzburg.getParent();
        AppOnThisMachine.tap(salzburg);
        assertEquals(0, filterScreen.getSearchState().getSortedFilteredResults().size());
        assertFalse(filterScreen.getFilterData().getPickUpAirport().stream().anyMatch(option -> !option.isSelected())
                || filterScreen.getFilterData().getPickUpNonAirport().stream().anyMatch(option -> !option.isSelected()));
    }

    @Test
    public void pricesLabelledPerDayAreTheDailyPrices() throws InterruptedException {
        LocalDate pickup = LocalDate.now().plusDays(20);
        StreamingCarSearchResultsActivity results = showResults(
                CarSearchFormActivityTest.fill(CarSearchFormActivityTest.openCarForm(), pickup, pickup.plusDays(6)));
        List<String> texts = AppOnThisMachine.texts(results.getWindow().getDecorView());
        List<Double> prices = texts.stream().filter(text -> text.startsWith("$"))
                .map(text -> Double.parseDouble(text.substring(1).replace(",", ""))).collect(Collectors.toList());
        // Vienna's cars cost 25 to 61 euros a day in data.json (dollars at 1.08, at most 28% on the date)
        assertTrue(texts.toString(), prices.size() >= 4 && prices.stream().allMatch(p -> p >= 27 && p <= 85));
    }

    @Test
    public void screenOpenedWithoutARequestShowsNoTitle() throws InterruptedException {
        LocalDate pickup = LocalDate.now().plusDays(20);
        showResults(CarSearchFormActivityTest.fill(CarSearchFormActivityTest.openCarForm(), pickup, pickup.plusDays(4)));
        // reusing the finished search, with no request given: the screen opens with an empty title
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamingCarSearchResultsActivity.class)
                .putExtra(StreamingCarSearchResultsActivity.EXTRA_REUSE_EXISTING_SEARCH, true);
        StreamingCarSearchResultsActivity results =
                Robolectric.buildActivity(StreamingCarSearchResultsActivity.class, intent).setup().get();
        AppOnThisMachine.waitFor(() -> results.getSearchState() != null);
        assertEquals("", ((TextView) results.findViewById(R.id.customTitle)).getText().toString());
        assertTrue(results.getSearchState().isSearchCompleteWithResults());
    }

    @Test
    public void loadingBarTurnedWhileFinishingHidesAndStartsAgain() throws InterruptedException {
        LocalDate pickup = LocalDate.now().plusDays(20);
        StreamingCarSearchResultsActivity results = showResults(
                CarSearchFormActivityTest.fill(CarSearchFormActivityTest.openCarForm(), pickup, pickup.plusDays(4)));
        Settings.Global.putFloat(results.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        SearchLoadingIndicator bar = results.findViewById(R.id.progressIndicatorNew);
        // a new search runs and ends: the bar finishes its sweep, and the screen turns meanwhile
        bar.hide();
        bar.start();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        bar.end();
        SparseArray<Parcelable> saved = new SparseArray<>();
        bar.saveHierarchyState(saved);
        SearchLoadingIndicator turned = new SearchLoadingIndicator(results);
        turned.setId(R.id.progressIndicatorNew);
        ((ViewGroup) bar.getParent()).addView(turned);
        turned.restoreHierarchyState(saved);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // the turned bar ends its finish and hides, so the next search's start() shows it again
        assertTrue(turned.hidden());
    }

    /** The texts of the results that the filters leave, above the top cars that they hide (if the screen lists them). */
    private static List<String> filtered(StreamingCarSearchResultsActivity results) {
        List<String> texts = AppOnThisMachine.texts(results.getWindow().getDecorView());
        int topCars = texts.indexOf(results.getString(R.string.CARS_NO_OR_LOW_RESULTS_TOP_CARS, results.getString(R.string.app_name)));
        return topCars < 0 ? texts : texts.subList(0, topCars);
    }

    private static List<String> carClasses(List<String> texts) {
        return texts.stream().filter(text -> text.endsWith(" or similar")).collect(Collectors.toList());
    }

    /** The drop control of the no-or-low results' block that names the filter. */
    private static View dropControl(View list, String filter) {
        View block = viewWithText(list, filter);
        while (block.findViewById(R.id.dropFilterButton) == null) block = (View) block.getParent();
        return block.findViewById(R.id.dropFilterButton);
    }

    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static StreamingCarSearchResultsActivity showResults(Intent search) throws InterruptedException {
        StreamingCarSearchResultsActivity screen =
                Robolectric.buildActivity(StreamingCarSearchResultsActivity.class, search).setup().get();
        AppOnThisMachine.waitRunningJobs(() -> screen.getSearchState() != null && screen.getSearchState().isSearchCompleteWithResults()
                && carClasses(AppOnThisMachine.texts(screen.getWindow().getDecorView())).size()
                == screen.getSearchState().getSortedFilteredResults().size());
        return screen;
    }
}
