package com.pelratra.android.streamingsearch.results.list.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.Splash;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.core.vestigo.batch.database.VestigoEventsRoomDatabase;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.preferences.SiteAndCurrencyTest;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.streamingsearch.model.flight.FlightSearchResult;
import com.pelratra.android.streamingsearch.results.filters.flight.FlightFilterUtils;
import com.pelratra.android.streamingsearch.results.filters.flight.StreamingFlightFiltersActivity;
import com.pelratra.android.streamingsearch.results.filters.flight.flexdate.view.FlexDateCellView;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.airlines.HorizontalFilterAirlinesBottomSheet;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.airports.HorizontalFilterAirportsBottomSheet;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontalfilters.airports.HorizontalFilterAirportsViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.pricefilter.HorizontalFilterPriceBottomSheet;
import com.pelratra.android.streamingsearch.results.filters.flight.stops.view.FlightFiltersStopRadioButton;
import com.pelratra.android.streamingsearch.results.filters.flight.stops2.HorizontalFilterStopsBottomSheet;
import com.pelratra.android.streamingsearch.results.filters.flight.times.ArrivalTimesFilterRow;
import com.pelratra.android.streamingsearch.results.filters.flight.times.FlightTimesExposedFilterLayout;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job #6: the flight results screen that a flight link opens streams the server's results; its sort bar
 * reorders them, its fee button opens the fee assistant and its filters button the filters screen, whose Times
 * filter's takeoff and landing sliders narrow the flights, and the Times page's and section's Reset give them back;
 * its Price row opens the price page, whose slider leaves the cheaper fares, and the row's Reset gives them back;
 * its Booking sites row opens the sites, the site ticked alone leaves its own fares, and the row's Reset every site's fares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class, qualifiers = "w411dp-h891dp")
public class FlightResultsTest {

    @Test
    public void streamedResultsSortAndOpenTheFeeAssistantAndFilters() throws InterruptedException {
        StreamingFlightSearchResultsActivity screen = openResults();
        // the sort button shows the price of the result that the sort puts first
        String earliest = AppOnThisMachine.texts(screen.findViewById(R.id.earliestDeparture)).stream()
                .filter(t -> t.startsWith("$")).findFirst().get();
        // and its label
        assertTrue(AppOnThisMachine.texts(screen.findViewById(R.id.earliestDeparture)).contains(screen.getString(R.string.sort_depart)));
        // the cheapest fare's badge says so (beside the best one's)
        assertTrue(AppOnThisMachine.texts(screen.findViewById(R.id.list)).contains(screen.getString(R.string.FLIGHT_RESULTS_CHEAP_BADGE)));

        AppOnThisMachine.tap(screen.findViewById(R.id.earliestDeparture));
        // the list is sorted again once the button reads selected (on some dates the first fare stays the same)
        AppOnThisMachine.waitFor(() -> screen.findViewById(R.id.earliestDeparture).isSelected()
                && !prices(screen).isEmpty() && prices(screen).get(0).equals(earliest));

        assertTrue(screen.findViewById(R.id.earliestDeparture).isSelected());
        assertEquals(earliest, prices(screen).get(0));

        AppOnThisMachine.tap(screen.findViewById(R.id.toggleFees));
        AppOnThisMachine.waitFor(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof FeeAssistantBottomSheetFragment));
        assertTrue(screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof FeeAssistantBottomSheetFragment));

        AppOnThisMachine.tap(screen.findViewById(R.id.filters));
        AppOnThisMachine.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent filters = shadowOf(screen).getNextStartedActivity();
        assertEquals(StreamingFlightFiltersActivity.class.getName(), filters.getComponent().getClassName());
        // the filters screen opens, its stops filter holding the stop options
        StreamingFlightFiltersActivity filtersScreen = Robolectric.buildActivity(StreamingFlightFiltersActivity.class, filters).setup().get();
        AppOnThisMachine.waitFor(() -> filtersScreen.findViewById(R.id.nonstop) != null);
        assertTrue(filtersScreen.findViewById(R.id.nonstop) instanceof FlightFiltersStopRadioButton);
        assertTrue(!filtersScreen.isFinishing());

        // the Times filter: the return's takeoff slider, its left handle dragged in, leaves the later returns
        AppOnThisMachine.waitRunningJobs(() -> filtersScreen.getFilterData() != null);
        List<FlightSearchResult> all = filtersScreen.getSearchState().getSortedFilteredResults();
        View times = AppOnThisMachine.firstOf(filtersScreen.getWindow().getDecorView(), FlightTimesExposedFilterLayout.class);
        List<String> wholeRange = AppOnThisMachine.texts(times);
        drag(AppOnThisMachine.firstOf(((ViewGroup) times.findViewById(R.id.timesContainer)).getChildAt(1), HorizontalSlider.class), 0.01f, 0.4f);
        List<FlightSearchResult> later = filtersScreen.getSearchState().getSortedFilteredResults();
        assertTrue(all.size() + " -> " + later.size(), !later.isEmpty() && later.size() < all.size());
        // its page shows each leg's landing row: the outbound's, its right handle dragged in, keeps the earlier landings
        AppOnThisMachine.tap(times.findViewById(R.id.moreButton));
        assertTrue(AppOnThisMachine.texts(filtersScreen.getWindow().getDecorView()).containsAll(List.of("Landing at FRA", "Landing at VIE")));
        drag(AppOnThisMachine.firstOf(AppOnThisMachine.firstOf(filtersScreen.getWindow().getDecorView(), ArrivalTimesFilterRow.class), HorizontalSlider.class), 0.99f, 0.5f);
        List<FlightSearchResult> landed = filtersScreen.getSearchState().getSortedFilteredResults();
        assertTrue(later.size() + " -> " + landed.size(), !landed.isEmpty() && landed.size() < later.size());
        assertEquals(seeFlights(filtersScreen, landed.size()), ((TextView) filtersScreen.findViewById(R.id.applyButton)).getText().toString());
        FlightPollResponse poll = filtersScreen.getSearchState().getPollResponse();
        List<LocalDateTime> kept = landed.stream().map(r -> r.getLegs().get(0).getLastSegment(poll).getArrivalDateTime()).collect(Collectors.toList());
        List<LocalDateTime> dropped = later.stream().filter(r -> !landed.contains(r)).map(r -> r.getLegs().get(0).getLastSegment(poll).getArrivalDateTime()).collect(Collectors.toList());
        assertTrue(kept + " / " + dropped, kept.stream().allMatch(k -> dropped.stream().allMatch(k::isBefore)));
        // both changes reached the app's tracking (where reading the landing times used to throw)
        AppOnThisMachine.waitFor(() -> trackedEvents().contains("leg2takeoff") && trackedEvents().contains("leg1landing"));
        assertTrue(trackedEvents(), trackedEvents().contains("leg2takeoff") && trackedEvents().contains("leg1landing"));

        // the Times page's own Reset, in its toolbar while its times are narrowed, draws the whole ranges again, gives
        // every flight back and hides
        AppOnThisMachine.tapOnScreen(filtersScreen.findViewById(R.id.resetIndividual));
        assertEquals(all.size(), filtersScreen.getSearchState().getSortedFilteredResults().size());
        assertEquals(seeFlights(filtersScreen, all.size()), ((TextView) filtersScreen.findViewById(R.id.applyButton)).getText().toString());
        assertTrue(filtersScreen.findViewById(R.id.resetIndividual) == null || !filtersScreen.findViewById(R.id.resetIndividual).isShown());
        assertTrue(AppOnThisMachine.texts(filtersScreen.getWindow().getDecorView()).containsAll(wholeRange));
        // back on the filters screen, the Times section's Reset draws the whole range again and hides itself
        filtersScreen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // the Stops section still shows the option in force: any number of stops
        assertEquals(List.of(true, false, false), Stream.of(R.id.anyStops, R.id.nonstop, R.id.oneStop)
                .map(id -> AppOnThisMachine.firstOf(filtersScreen.findViewById(id), RadioButton.class).isChecked()).collect(Collectors.toList()));
        View section = AppOnThisMachine.firstOf(filtersScreen.getWindow().getDecorView(), FlightTimesExposedFilterLayout.class);
        drag(AppOnThisMachine.firstOf(((ViewGroup) section.findViewById(R.id.timesContainer)).getChildAt(1), HorizontalSlider.class), 0.01f, 0.4f);
        assertEquals(later.size(), filtersScreen.getSearchState().getSortedFilteredResults().size());
        AppOnThisMachine.tapOnScreen(section.findViewById(R.id.reset));
        assertEquals(all.size(), filtersScreen.getSearchState().getSortedFilteredResults().size());
        assertEquals(wholeRange, AppOnThisMachine.texts(section));
        assertTrue(!section.findViewById(R.id.reset).isShown());

        // the Price row opens the price page: its slider's upper handle, dragged to the middle, leaves the cheaper fares;
        // back on the filters screen the row says up to which price, and its Reset gives every fare back
        AppOnThisMachine.tapOnScreen(filtersScreen.findViewById(R.id.priceRow));
        drag(AppOnThisMachine.firstOf(filtersScreen.findViewById(R.id.content), HorizontalSlider.class), 0.99f, 0.5f);
        String upTo = ((TextView) filtersScreen.findViewById(R.id.maximumPrice)).getText().toString();
        List<FlightSearchResult> cheaper = filtersScreen.getSearchState().getSortedFilteredResults();
        assertTrue(all.size() + " -> " + cheaper.size() + " up to " + upTo, !cheaper.isEmpty() && cheaper.size() < all.size()
                && cheaper.stream().allMatch(result -> result.getPricePerPerson().intValue() <= amount(upTo)));
        filtersScreen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        View priceRow = filtersScreen.findViewById(R.id.priceRow);
        assertEquals(List.of(filtersScreen.getString(R.string.filters_price_title), filtersScreen.getString(R.string.FILTERS_SUBTITLE_PRICEUPPER, upTo),
                filtersScreen.getString(R.string.FILTERS_RESET_BUTTON)), AppOnThisMachine.texts(priceRow));
        AppOnThisMachine.tapOnScreen(priceRow.findViewById(R.id.reset));
        assertEquals(all.size(), filtersScreen.getSearchState().getSortedFilteredResults().size());

        // the Booking sites row opens the sites: None, then the last airline's site ticked runs the search again, which
        // answers with that site's fares alone; back on the filters screen the row counts the pick and shows its Reset,
        // and after Apply the results hold that site's fares alone
        AppOnThisMachine.tapOnScreen(filtersScreen.findViewById(R.id.sitesRow));
        AppOnThisMachine.tap(filtersScreen.findViewById(R.id.none));
        ViewGroup sites = filtersScreen.findViewById(R.id.optionsContainer);
        View airlineSite = sites.getChildAt(sites.getChildCount() - 1);
        String site = ((TextView) airlineSite.findViewById(R.id.label)).getText().toString();
        AppOnThisMachine.tap(airlineSite);
        AppOnThisMachine.waitRunningJobs(() -> filtersScreen.getSearchState().isSearchComplete() && soldBy(filtersScreen.getSearchState().getSortedFilteredResults(), site));
        filtersScreen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppOnThisMachine.texts(filtersScreen.findViewById(R.id.sitesRow)).contains(filtersScreen.getString(R.string.FILTERS_RESET_BUTTON)));
        AppOnThisMachine.tap(filtersScreen.findViewById(R.id.applyButton));
        AppOnThisMachine.waitRunningJobs(() -> screen.getSearchState().isSearchComplete() && soldBy(screen.getSearchState().getSortedFilteredResults(), site));
        assertTrue(site, soldBy(screen.getSearchState().getSortedFilteredResults(), site));
        // on the filters screen opened again, the row's Reset runs the search again with every site: every site's fares are back
        AppOnThisMachine.tap(screen.findViewById(R.id.filters));
        AppOnThisMachine.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        StreamingFlightFiltersActivity again = Robolectric.buildActivity(StreamingFlightFiltersActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        AppOnThisMachine.waitRunningJobs(() -> again.getFilterData() != null);
        AppOnThisMachine.tapOnScreen(again.findViewById(R.id.sitesRow).findViewById(R.id.reset));
        BooleanSupplier everySite = () -> again.getSearchState().isSearchComplete() && again.getSearchState().getSortedFilteredResults().size() == all.size()
                && !soldBy(again.getSearchState().getSortedFilteredResults(), site);
        AppOnThisMachine.waitRunningJobs(everySite);
        assertTrue(everySite.getAsBoolean());
    }

    /** Whether there are results, each sold by the site alone. */
    private static boolean soldBy(List<FlightSearchResult> results, String site) {
        return !results.isEmpty() && results.stream().allMatch(result -> result.getProviders().stream().allMatch(provider -> site.equals(provider.getName())));
    }

    /** The tracking events that the app stored to send, read off the main thread as its database asks. */
    private static String trackedEvents() {
        return CompletableFuture.supplyAsync(() -> KoinJavaComponent.<VestigoEventsRoomDatabase>get(VestigoEventsRoomDatabase.class)
                .vestigoEventsDao().getAllVestigoEvents().toString()).join();
    }

    /** A finger's drag along the slider, through its window: down at a fraction of its width, moved to and lifted at another. */
    private static void drag(HorizontalSlider slider, float from, float to) {
        slider.requestRectangleOnScreen(new Rect(0, 0, slider.getWidth(), slider.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));   // one frame: the screen scrolls
        int[] at = new int[2];
        slider.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            MotionEvent touch = MotionEvent.obtain(now, now, (int) step[0], at[0] + slider.getWidth() * step[1], at[1] + slider.getHeight() / 2f, 0);
            slider.getRootView().dispatchTouchEvent(touch);
            touch.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void toolbarOpensTheEditSearchFormOverTheResults() throws InterruptedException {
        StreamingFlightSearchResultsActivity screen = openResults();
        AppOnThisMachine.tap(screen.findViewById(R.id.toolbar));
        // the form lies over the results, which keep their room: the sort bar is not squeezed to 0 px
        assertTrue(screen.findViewById(R.id.inline_search_form_contents).isShown());
        assertTrue(screen.findViewById(R.id.earliestDeparture).getHeight() > 0);
        // from, swap, to: a finger on swap turns the trip round
        assertEquals(List.of("Vienna, Austria"), AppOnThisMachine.texts(screen.findViewById(R.id.originCitySwitcher)));
        AppOnThisMachine.tap(screen.findViewById(R.id.swapBtn));
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(screen.findViewById(R.id.originCitySwitcher)).contains("Frankfurt, Germany"));
        AppOnThisMachine.tap(screen.findViewById(R.id.close));
        AppOnThisMachine.waitFor(() -> !screen.findViewById(R.id.inline_search_form_contents).isShown());
        AppOnThisMachine.tap(screen.findViewById(R.id.earliestDeparture));
    }

    @Test
    public void plainSearchCountsNoFilterAsSet() throws InterruptedException {
        // Vienna to London: few fares, so a filter set would show the card that names it at the list's end
        StreamingFlightSearchResultsActivity screen = openResults("VIE-LHR", LocalDate.now().plusDays(35));
        assertEquals(0, FlightFilterUtils.getActiveFiltersCount(screen));
        assertTrue(!AppOnThisMachine.texts(screen.findViewById(R.id.list)).contains(screen.getString(R.string.FLIGHTS_NO_OR_LOW_RESULTS_ADVICE_ONE_FILTER_NO_RESULTS)));
    }

    @Test
    public void feeAssistantsBagsGoIntoThePrices() throws InterruptedException {
        StreamingFlightSearchResultsActivity screen = openResults("VIE-LHR", LocalDate.now().plusDays(35));
        List<String> before = prices(screen);
        AppOnThisMachine.tap(screen.findViewById(R.id.toggleFees));
        AppOnThisMachine.waitFor(() -> FeeAssistantBottomSheetFragment.find(screen.getSupportFragmentManager()) != null
                && FeeAssistantBottomSheetFragment.find(screen.getSupportFragmentManager()).getDialog() != null);
        View sheet = FeeAssistantBottomSheetFragment.find(screen.getSupportFragmentManager()).getDialog().getWindow().getDecorView();
        // two checked bags and a carry-on for each traveller
        AppOnThisMachine.tap(sheet.findViewById(R.id.checkedBagsIncrement));
        AppOnThisMachine.tap(sheet.findViewById(R.id.checkedBagsIncrement));
        AppOnThisMachine.tap(sheet.findViewById(R.id.carryOnBagsIncrement));
        AppOnThisMachine.tap(sheet.findViewById(R.id.applyButton));
        AppOnThisMachine.waitRunningJobs(() -> screen.getSearchState().isSearchComplete() && !prices(screen).isEmpty() && !prices(screen).equals(before));
        System.out.println("SCREEN prices " + before + " -> " + prices(screen));
        // each fare now pays its airlines' bag fees: the cheapest one too
        assertTrue(before + " -> " + prices(screen), lowest(prices(screen)) > lowest(before));
    }

    @Test
    public void faresThatAreNotPrivateShowNoSignIn() throws InterruptedException {
        StreamingFlightSearchResultsActivity screen = openResults("VIE-LHR", LocalDate.now().plusDays(42));
        List<String> rows = AppOnThisMachine.texts(screen.findViewById(R.id.list));
        // signed out, and no fare is a private deal: no row offers to sign in to unlock one
        assertTrue(rows.toString(), !prices(screen).isEmpty() && !rows.contains(screen.getString(R.string.LOGIN_SCREEN_BUTTON_SIGNIN))
                && !rows.contains(screen.getString(R.string.PRIVATE_DEAL_UNLOCK_HINT)));
    }

    private static int lowest(List<String> prices) {
        return prices.stream().mapToInt(price -> Integer.parseInt(price.replaceAll("[^0-9]", ""))).min().getAsInt();
    }

    @Test
    public void filtersScreensNonstopLeavesTheNonstopFares() throws InterruptedException {
        // Vienna to London: nonstop and through Munich
        StreamingFlightSearchResultsActivity screen = openResults("VIE-LHR", LocalDate.now().plusDays(35));
        List<FlightSearchResult> all = screen.getSearchState().getSortedFilteredResults();
        long nonstops = all.stream().filter(result -> result.getMaxStopsCount() == 0).count();
        assertTrue(all.size() + " results, " + nonstops + " nonstop", nonstops > 0 && nonstops < all.size());
        AppOnThisMachine.tap(screen.findViewById(R.id.filters));
        AppOnThisMachine.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        StreamingFlightFiltersActivity filtersScreen = Robolectric.buildActivity(StreamingFlightFiltersActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView apply = filtersScreen.findViewById(R.id.applyButton);
        AppOnThisMachine.waitRunningJobs(() -> filtersScreen.getFilterData() != null);

        // nonstop: the option says so, the button counts the nonstop fares, and the list keeps just those
        assertTrue(AppOnThisMachine.texts(filtersScreen.findViewById(R.id.nonstop)).contains(filtersScreen.getString(R.string.FRONT_DOOR_NONSTOP_ONLY)));
        AppOnThisMachine.tap(filtersScreen.findViewById(R.id.nonstop));
        AppOnThisMachine.waitFor(() -> apply.getText().toString().equals(seeFlights(filtersScreen, (int) nonstops)));
        assertEquals(seeFlights(filtersScreen, (int) nonstops), apply.getText().toString());
        AppOnThisMachine.tap(apply);
        AppOnThisMachine.waitFor(() -> filtersScreen.isFinishing() && screen.getSearchState().getSortedFilteredResults().size() == nonstops);
        assertTrue(filtersScreen.isFinishing());
        assertEquals(all.stream().filter(result -> result.getMaxStopsCount() == 0).map(FlightSearchResult::getResultId).collect(Collectors.toList()),
                screen.getSearchState().getSortedFilteredResults().stream().map(FlightSearchResult::getResultId).collect(Collectors.toList()));
    }

    private static String seeFlights(StreamingFlightFiltersActivity filtersScreen, int count) {
        return filtersScreen.getResources().getQuantityString(R.plurals.FILTERS_SEE_FLIGHTS, count, count);
    }

    @Test
    public void horizontalFiltersBarsAirportsFilterCanLeaveNoResults() throws InterruptedException {
        // the site's switch for the bar of filter buttons above the results
        FeatureManager.getInstance().addOverride("feature.mobile-flights-horizontal-filters-v3", true);
        StreamingFlightSearchResultsActivity screen = openResults();
        AppOnThisMachine.waitFor(() -> screen.findViewById(R.id.airportsFilter) != null && screen.findViewById(R.id.airportsFilter).isShown());
        ViewGroup airports = screen.findViewById(R.id.airportsFilter);
        // the bar's airports button, in the place that an airport-to-airport search gives it
        assertEquals(HorizontalFilterAirportsViewModel.AIRPORT_SEARCH_POSITION, ((ViewGroup) airports.getParent()).indexOfChild(airports));
        assertEquals(List.of(screen.getString(R.string.filters_airports_title)), AppOnThisMachine.texts(airports));

        // it opens the airports filter: the search's departure and destination airports, all ticked
        AppOnThisMachine.tap(((ViewGroup) airports.getChildAt(0)).getChildAt(0));
        AppOnThisMachine.waitFor(() -> airportRow(screen, "FRA") != null);
        ViewGroup frankfurt = airportRow(screen, "FRA");
        assertTrue(AppOnThisMachine.texts(frankfurt).contains("Frankfurt Airport") && AppOnThisMachine.firstOf(frankfurt, CompoundButton.class).isChecked());
        assertTrue(airportRow(screen, "VIE") != null);
        // every result lands in Frankfurt: unticking it leaves none, and the list says so above the filter in force
        AppOnThisMachine.tap(frankfurt);
        String noResults = screen.getString(R.string.FLIGHTS_NO_OR_LOW_RESULTS_ZERO);
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(screen.findViewById(R.id.list)).contains(noResults));
        assertTrue(!AppOnThisMachine.firstOf(frankfurt, CompoundButton.class).isChecked());
        assertEquals(List.of(), prices(screen));
        List<String> card = AppOnThisMachine.texts(screen.findViewById(R.id.list));
        assertTrue(card.toString(), card.indexOf(noResults) >= 0
                && card.indexOf(screen.getString(R.string.filters_airports_title)) > card.indexOf(noResults));
        System.out.println("SCREEN no results " + card);
    }

    @Test
    public void horizontalFiltersBarsAirlinesFilterLeavesTheTickedAirlinesFares() throws InterruptedException {
        FeatureManager.getInstance().addOverride("feature.mobile-flights-horizontal-filters-v3", true);
        // Vienna to London: nonstop on Northwind, or through Munich on Bluecrest and Northwind
        StreamingFlightSearchResultsActivity screen = openResults("VIE-LHR", LocalDate.now().plusDays(35));
        List<FlightSearchResult> all = screen.getSearchState().getSortedFilteredResults();
        AppOnThisMachine.waitFor(() -> screen.findViewById(R.id.airlinesFilter) != null && screen.findViewById(R.id.airlinesFilter).isShown());
        AppOnThisMachine.tap(((ViewGroup) screen.findViewById(R.id.airlinesFilter)).getChildAt(0));
        AppOnThisMachine.waitFor(() -> airlineRow(screen, "Bluecrest Air") != null);
        ViewGroup bluecrest = airlineRow(screen, "Bluecrest Air");
        // the sheet lists both airlines, ticked, in rows of their own height
        assertTrue(airlineRow(screen, "Northwind Airways") != null && ((CompoundButton) bluecrest.getChildAt(0)).isChecked());
        assertTrue(bluecrest.getHeight() > 0 && bluecrest.getHeight() < ((View) bluecrest.getParent()).getHeight());

        // unticking Bluecrest leaves the fares that fly Northwind alone: the nonstops
        AppOnThisMachine.tap(bluecrest);
        AppOnThisMachine.waitFor(() -> screen.getSearchState().getSortedFilteredResults().size() < all.size());
        assertTrue(!((CompoundButton) bluecrest.getChildAt(0)).isChecked());
        assertEquals(all.stream().filter(result -> result.getMaxStopsCount() == 0).map(FlightSearchResult::getResultId).collect(Collectors.toList()),
                screen.getSearchState().getSortedFilteredResults().stream().map(FlightSearchResult::getResultId).collect(Collectors.toList()));

        // the sheet's "Select all" ticks every airline again: all the fares are back
        AppOnThisMachine.tap(screen.getSupportFragmentManager().findFragmentByTag(HorizontalFilterAirlinesBottomSheet.class.getName())
                .getView().findViewById(R.id.linearLayout));
        AppOnThisMachine.waitFor(() -> screen.getSearchState().getSortedFilteredResults().size() == all.size());
        assertEquals(all.size(), screen.getSearchState().getSortedFilteredResults().size());
    }

    @Test
    public void horizontalFiltersBarsStopsFilterLeavesTheNonstops() throws InterruptedException {
        FeatureManager.getInstance().addOverride("feature.mobile-flights-horizontal-filters-v3", true);
        StreamingFlightSearchResultsActivity screen = openResults("VIE-LHR", LocalDate.now().plusDays(35));
        List<FlightSearchResult> all = screen.getSearchState().getSortedFilteredResults();
        AppOnThisMachine.waitFor(() -> screen.findViewById(R.id.stopsFilter) != null && screen.findViewById(R.id.stopsFilter).isShown());
        AppOnThisMachine.tap(((ViewGroup) screen.findViewById(R.id.stopsFilter)).getChildAt(0));
        // the sheet lists the search's stops options, nonstop first
        ViewGroup[] options = new ViewGroup[1];
        AppOnThisMachine.waitFor(() -> {
            options[0] = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HorizontalFilterStopsBottomSheet)
                    .map(Fragment::getView).filter(v -> v != null && ((ViewGroup) v.findViewById(R.id.stops)).getChildCount() > 0)
                    .map(v -> (ViewGroup) v.findViewById(R.id.stops)).findFirst().orElse(null);
            return options[0] != null;
        });
        assertTrue(options[0] != null);
        AppOnThisMachine.tap(AppOnThisMachine.firstOf((ViewGroup) options[0].getChildAt(0), RadioButton.class));
        AppOnThisMachine.waitFor(() -> screen.getSearchState().getSortedFilteredResults().size() < all.size());
        assertEquals(all.stream().filter(result -> result.getMaxStopsCount() == 0).map(FlightSearchResult::getResultId).collect(Collectors.toList()),
                screen.getSearchState().getSortedFilteredResults().stream().map(FlightSearchResult::getResultId).collect(Collectors.toList()));
    }

    @Test
    public void priceSlidersHandleLeavesTheFaresInItsRange() throws InterruptedException {
        // the United Kingdom site's switches turn the bar of filter buttons on
        FrontDoorActivity frontDoor = Robolectric.buildActivity(FrontDoorActivity.class).setup().get();
        SiteAndCurrencyTest.pickSite(frontDoor, "uk");
        AppOnThisMachine.waitFor(KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class)::Feature_Flight_Horizontal_Filters);
        StreamingFlightSearchResultsActivity screen = openResults("VIE-FRA", LocalDate.now().plusDays(40));
        List<FlightSearchResult> all = screen.getSearchState().getSortedFilteredResults();
        AppOnThisMachine.waitFor(() -> screen.findViewById(R.id.priceFilter) != null && screen.findViewById(R.id.priceFilter).isShown());
        AppOnThisMachine.tap(((ViewGroup) screen.findViewById(R.id.priceFilter)).getChildAt(0));
        View[] sheet = new View[1];
        AppOnThisMachine.waitFor(() -> {
            sheet[0] = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HorizontalFilterPriceBottomSheet)
                    .map(Fragment::getView).filter(v -> v != null && v.findViewById(R.id.slider) != null && v.findViewById(R.id.slider).getWidth() > 0)
                    .findFirst().orElse(null);
            return sheet[0] != null;
        });
        // the right handle, dragged to the middle of the slider
        HorizontalSlider slider = sheet[0].findViewById(R.id.slider);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, slider.getWidth() / 2f, slider.getHeight() / 2f, 0));
        }
        AppOnThisMachine.waitFor(() -> screen.getSearchState().getSortedFilteredResults().size() < all.size());
        int low = amount(((TextView) sheet[0].findViewById(R.id.minimumPrice)).getText().toString());
        int high = amount(((TextView) sheet[0].findViewById(R.id.maximumPrice)).getText().toString());
        List<Integer> shown = screen.getSearchState().getSortedFilteredResults().stream()
                .map(result -> result.getPricePerPerson().intValue()).collect(Collectors.toList());
        System.out.println("SCREEN fares " + all.size() + " -> " + shown + " in " + low + ".." + high);
        assertTrue(all.size() + " -> " + shown, !shown.isEmpty() && shown.size() < all.size());
        assertTrue(shown + " in " + low + ".." + high, shown.stream().allMatch(price -> price >= low && price < high));
    }

    private static int amount(String price) {
        return Integer.parseInt(price.replaceAll("[^0-9]", ""));
    }

    /** The airlines filter's row of an airline, once the filter's sheet lists it, else null. */
    private static ViewGroup airlineRow(StreamingFlightSearchResultsActivity screen, String name) {
        HorizontalFilterAirlinesBottomSheet sheet = (HorizontalFilterAirlinesBottomSheet) screen.getSupportFragmentManager()
                .findFragmentByTag(HorizontalFilterAirlinesBottomSheet.class.getName());
        ViewGroup list = sheet == null || sheet.getView() == null ? null : sheet.getView().findViewById(R.id.list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (AppOnThisMachine.texts(list.getChildAt(i)).contains(name)) return (ViewGroup) list.getChildAt(i);
        }
        return null;
    }

    /** The airports filter's row of an airport, once the filter's sheet lists it, else null. */
    private static ViewGroup airportRow(StreamingFlightSearchResultsActivity screen, String code) {
        HorizontalFilterAirportsBottomSheet sheet = (HorizontalFilterAirportsBottomSheet) screen.getSupportFragmentManager()
                .findFragmentByTag(HorizontalFilterAirportsBottomSheet.class.getName());
        ViewGroup list = sheet == null || sheet.getView() == null ? null : sheet.getView().findViewById(R.id.list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (AppOnThisMachine.texts(list.getChildAt(i)).contains(code)) return (ViewGroup) list.getChildAt(i);
        }
        return null;
    }

    @After
    public void forgetTheFeatureSwitch() {
        FeatureManager.getInstance().clearOverrides();
    }

    @Test
    public void toolbarShowsTheTripsDatesAsARange() throws InterruptedException {
        LocalDate out = LocalDate.now().plusDays(50);
        StreamingFlightSearchResultsActivity screen = openResults("VIE-FRA", out);
        // the subtitle joins the outbound and the return day (a week later) with the range's dash
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MMM d");
        assertEquals(day.format(out) + " – " + day.format(out.plusDays(7)),
                ((TextView) screen.findViewById(R.id.dateSubtitle)).getText().toString());
    }

    public static List<String> prices(StreamingFlightSearchResultsActivity screen) {
        return AppOnThisMachine.texts(screen.findViewById(R.id.list)).stream()
                .filter(t -> t.startsWith("$") || t.startsWith("£")).collect(Collectors.toList());
    }

    /** The results screen of a flight link on the brand's site, once the server's results are in. */
    public static StreamingFlightSearchResultsActivity openResults() throws InterruptedException {
        return openResults("VIE-FRA", LocalDate.now().plusDays(35));
    }

    /** A round trip's link on the brand's site (route "VIE-LHR", back a week later), to its complete results. */
    public static StreamingFlightSearchResultsActivity openResults(String route, LocalDate out) throws InterruptedException {
        return openResults(route + "/" + out + "/" + out.plusDays(7));
    }

    /** A flight link's search ("VIE-LHR/2027-01-22/2027-01-29") on the brand's site, to its complete results. */
    public static StreamingFlightSearchResultsActivity openResults(String search) throws InterruptedException {
        StreamingFlightSearchResultsActivity screen = openSearch(search);
        AppOnThisMachine.waitRunningJobs(() -> !prices(screen).isEmpty());
        return screen;
    }

    /** The same search's results screen once the search is complete, with or without fares. */
    private static StreamingFlightSearchResultsActivity openSearch(String search) throws InterruptedException {
        Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://" + AppOnThisMachine.backend().siteDomain("us") + "/flights/" + search))).setup();
        Intent[] results = new Intent[1];
        AppOnThisMachine.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            results[0] = next == null ? results[0] : next;
            return results[0] != null && results[0].getComponent().getClassName().equals(StreamingFlightSearchResultsActivity.class.getName());
        });
        StreamingFlightSearchResultsActivity screen =
                Robolectric.buildActivity(StreamingFlightSearchResultsActivity.class, results[0]).setup().get();
        AppOnThisMachine.waitRunningJobs(() -> screen.getSearchState() != null && screen.getSearchState().isSearchComplete());
        return screen;
    }

    @Test
    public void roundTripWithNoFaresOpensWithNoResults() throws InterruptedException {
        // Innsbruck to New York and back: no fares that way
        LocalDate out = LocalDate.now().plusDays(35);
        StreamingFlightSearchResultsActivity screen = openSearch("INN-JFK/" + out + "/" + out.plusDays(7));
        assertTrue(screen.getSearchState().searchCompleteWithZeroResults());
        assertEquals(0, FlightFilterUtils.getActiveFiltersCount(screen));
    }

    @Test
    public void flexibleSearchHoldsItsDaysAndTheFlexDatesFilterNarrowsThem() throws InterruptedException {
        // a link's flexible search: a day either side of each date, Vienna to London and back a week later
        LocalDate out = LocalDate.now().plusDays(35);
        StreamingFlightSearchResultsActivity screen = openResults("VIE-LHR/" + out + "-flexible-1day/" + out.plusDays(7) + "-flexible-1day");
        FlightPollResponse poll = screen.getSearchState().getPollResponse();
        List<FlightSearchResult> all = screen.getSearchState().getSortedFilteredResults();
        // the results leave on each of the three days, and come back on each of theirs
        for (int leg = 0; leg < 2; leg++) {
            LocalDate day = out.plusDays(7 * leg);
            int at = leg;
            assertEquals(Set.of(day.minusDays(1), day, day.plusDays(1)), all.stream()
                    .map(r -> r.getLegs().get(at).getFirstSegment(poll).getDepartureDateTime().toLocalDate()).collect(Collectors.toSet()));
        }
        // the filters screen's Flex dates row opens its page: a tap on the outbound's date leaves the fares that leave that day
        AppOnThisMachine.tap(screen.findViewById(R.id.filters));
        AppOnThisMachine.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        StreamingFlightFiltersActivity filtersScreen = Robolectric.buildActivity(StreamingFlightFiltersActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        AppOnThisMachine.waitRunningJobs(() -> filtersScreen.getFilterData() != null);
        AppOnThisMachine.tapOnScreen(filtersScreen.findViewById(R.id.flexDatesRow));
        ViewGroup days = filtersScreen.findViewById(R.id.depart_dates_layout);
        FlexDateCellView date = null;
        for (int i = 0; i < days.getChildCount(); i++) {
            if (out.toString().equals(((FlexDateCellView) days.getChildAt(i)).getValue())) date = (FlexDateCellView) days.getChildAt(i);
        }
        AppOnThisMachine.tapOnScreen(date);
        List<FlightSearchResult> shown = filtersScreen.getSearchState().getSortedFilteredResults();
        assertEquals(all.stream().filter(r -> r.getLegs().get(0).getFirstSegment(poll).getDepartureDateTime().toLocalDate().equals(out))
                .map(FlightSearchResult::getResultId).collect(Collectors.toSet()), shown.stream().map(FlightSearchResult::getResultId).collect(Collectors.toSet()));
    }
}
