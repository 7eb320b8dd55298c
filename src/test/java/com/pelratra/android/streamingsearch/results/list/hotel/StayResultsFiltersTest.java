package com.pelratra.android.streamingsearch.results.list.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.SignedIn;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.frontdoor.FrontDoorActivity;
import com.pelratra.android.hotels.config.HotelSearchLiveData;
import com.pelratra.android.hotels.search.iris.stays.SearchDataMapper;
import com.pelratra.android.search.filters.model.NameFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.model.HotelSearchData;
import com.pelratra.android.smarty.SmartyActivity;
import com.pelratra.android.streamingsearch.results.filters.hotel.HotelFiltersActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.koin.java.KoinJavaComponent;

/** Job #11: the stay results show their rows, a star filter and then a stay's name set on the filters screen narrow them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class, qualifiers = "w411dp-h891dp")
public class StayResultsFiltersTest {

    /** A start from the launcher loads the site's server properties; the filters read the stays' property types from them. */
    @Before
    public void theAppHasItsSitesServerProperties() {
        KoinJavaComponent.<ServerSelectionStore>get(ServerSelectionStore.class).updateStaticProperties().blockingGet();
    }

    @Test
    public void rowsShowAndAStarFilterNarrowsThem() throws InterruptedException {
        HotelSearchResultsActivity results = Robolectric.buildActivity(HotelSearchResultsActivity.class,
                HotelSearchResultsActivityTest.searchFromARecentSearch()).setup().get();
        RecyclerView list = results.findViewById(R.id.list);
        AppOnThisMachine.waitRunningJobs(() -> names(list).size() >= 3);
        List<String> first = AppOnThisMachine.texts(list.getChildAt(0));
        System.out.println("SCREEN first row " + first);
        assertEquals(List.of("Hotel Ringstrasse", "Donaublick Suites", "Pension am Prater"), names(list));
        assertTrue(first.stream().anyMatch(text -> text.matches("\\$\\d+")));
        // the row's stars and reviews line shows the stay's four stars, its score and its word; the toolbar its two guests
        assertEquals(4, shown(list.getChildAt(0).findViewById(R.id.starsContainer)));
        assertTrue(first.toString(), list.getChildAt(0).findViewById(R.id.reviewScore).getWidth() > 0 && first.contains("8.6") && first.contains("Excellent"));
        TextView guests = results.findViewById(R.id.personsTitleView);
        assertTrue(guests.getGlobalVisibleRect(new Rect()) && guests.getHeight() > 0 && "2".contentEquals(guests.getText()));
        // the sort bar's "cheapest" puts the stays in the order of their prices
        AppOnThisMachine.tap(results.findViewById(R.id.cheapest));
        AppOnThisMachine.waitFor(() -> names(list).indexOf("Pension am Prater") == 0);
        assertEquals(List.of("Pension am Prater", "Hotel Ringstrasse", "Donaublick Suites"), names(list));

        // Filters: 4 stars and more, on the filters screen the results' filter button opens.
        AppOnThisMachine.tap(results.findViewById(R.id.filters));
        Intent started = shadowOf(results).getNextStartedActivity();
        HotelFiltersActivity filters = Robolectric.buildActivity(HotelFiltersActivity.class, started).setup().get();
        AppOnThisMachine.waitFor(() -> fourPlus(filters) != null);
        AppOnThisMachine.tapOnScreen(fourPlus(filters));
        shadowOf(Looper.getMainLooper()).idle();
        // the stars block reads its title, its options, and then the Reset a chosen star brings
        AppOnThisMachine.waitFor(() -> filters.findViewById(R.id.exposedStarsLayout).findViewById(R.id.reset).isShown());
        assertEquals(List.of("Stars", "1+", "2+", "3+", "4+", "5+", "Reset"), AppOnThisMachine.texts(filters.findViewById(R.id.exposedStarsLayout)));
        AppOnThisMachine.tap(filters.findViewById(R.id.applyButton));
        AppOnThisMachine.waitRunningJobs(() -> names(list).size() == 2);
        System.out.println("SCREEN filtered " + AppOnThisMachine.texts(list));
        // the 2-star stay is left out of the results (the screen lists it after them, under "similar" stays)
        assertEquals(List.of("Hotel Ringstrasse", "Donaublick Suites"), names(list));

        // Names: the names page's search lists the searched city's stays alone ("hot" names stays of several
        // cities), and the stay picked is the one the results keep
        AppOnThisMachine.tap(results.findViewById(R.id.filters));
        HotelFiltersActivity byName = Robolectric.buildActivity(HotelFiltersActivity.class, shadowOf(results).getNextStartedActivity()).setup().get();
        AppOnThisMachine.waitFor(() -> byName.findViewById(R.id.namesRow).isShown());
        AppOnThisMachine.tapOnScreen(byName.findViewById(R.id.namesRow));
        AppOnThisMachine.tap(byName.findViewById(R.id.add));
        ShadowActivity.IntentForResult picker = shadowOf(byName).getNextStartedActivityForResult();
        SmartyActivity smarty = Robolectric.buildActivity(SmartyActivity.class, picker.intent).setup().get();
        ((EditText) smarty.findViewById(R.id.smartySearchText)).setText("hot");
        RecyclerView found = smarty.findViewById(R.id.smartyLocationRecyclerView);
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(found).contains("Hotel Ringstrasse"));
        assertEquals(List.of("Hotel Ringstrasse", "Vienna, Austria"), AppOnThisMachine.texts(found));
        AppOnThisMachine.tapOnScreen(found.getChildAt(0));
        shadowOf(byName).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(smarty).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        AppOnThisMachine.tap(byName.findViewById(R.id.applyButton));
        AppOnThisMachine.waitRunningJobs(() -> names(list).size() == 1);
        assertEquals(List.of("Hotel Ringstrasse"), names(list));
    }

    /** The screen's filters go into the server's form and come back from it with a name and a "More" option still picked. */
    @Test
    public void aNameAndADealsPickComeBackFromTheServersForm() throws InterruptedException {
        HotelSearchResultsActivity results = Robolectric.buildActivity(HotelSearchResultsActivity.class,
                HotelSearchResultsActivityTest.searchFromARecentSearch()).setup().get();
        AppOnThisMachine.waitRunningJobs(() -> names(results.findViewById(R.id.list)).size() == 3);
        SearchDataMapper mapper = KoinJavaComponent.<SearchDataMapper>get(SearchDataMapper.class);
        HotelSearchData shown = KoinJavaComponent.<HotelSearchLiveData>get(HotelSearchLiveData.class).getValue();
        HotelFilterData picks = shown.getActiveFilter().deepCopy();
        picks.getNames().addName(new NameFilter("Pension am Prater", "h-1002", NameFilter.NameFilterType.HOTEL));
        picks.getDealsOnly().toggle();
        HotelSearchData filtered = mapper.applyYourFilters(mapper.changeFilter(shown, picks), List.of(), false);
        HotelFilterData back = filtered.getActiveFilter();
        assertEquals(List.of("Pension am Prater"), back.getNames().getNames().stream().map(NameFilter::getLabel).collect(Collectors.toList()));
        assertTrue(back.getNamesHelper().isActive() && back.getDealsOnly().isSelected());
        // the cheapest stay, a deal, is the one left
        assertEquals(1, filtered.getVisibleResultsCount());
    }

    @Test
    public void aBookingSiteTickedLeavesOnlyItsStays() throws InterruptedException {
        HotelSearchResultsActivity results = Robolectric.buildActivity(HotelSearchResultsActivity.class,
                HotelSearchResultsActivityTest.searchFromARecentSearch()).setup().get();
        RecyclerView list = results.findViewById(R.id.list);
        HotelFiltersActivity filters = filtersOf(results);
        AppOnThisMachine.waitFor(() -> filters.findViewById(R.id.sitesRow) != null && filters.findViewById(R.id.sitesRow).isShown());
        shadowOf(Looper.getMainLooper()).idle();
        // the stars block and the neighbourhood and site rows lie on screen, each row under its title
        for (int id : new int[] {R.id.exposedStarsLayout, R.id.neighborhoodsRow, R.id.sitesRow}) assertTrue(filters.findViewById(id).getHeight() > 0);
        assertTrue(AppOnThisMachine.texts(filters.findViewById(R.id.neighborhoodsRow)).contains(filters.getString(R.string.FILTERS_NEIGHBORHOOD_TITLE)));
        assertTrue(AppOnThisMachine.texts(filters.findViewById(R.id.sitesRow)).contains(filters.getString(R.string.FILTERS_BOOKING_SITES_TITLE)));
        AppOnThisMachine.tapOnScreen(filters.findViewById(R.id.sitesRow));
        // the booking sites' list: tick the site of Vienna's first stay (its details show it first)
        AppOnThisMachine.waitFor(() -> filters.findViewById(R.id.options) != null
                && ((RecyclerView) filters.findViewById(R.id.options)).getAdapter().getItemCount() > 1);
        RecyclerView options = filters.findViewById(R.id.options);
        View roomfinder = null;
        for (int i = 0; i < options.getAdapter().getItemCount() && roomfinder == null; i++) {
            options.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = options.findViewHolderForAdapterPosition(i);
            if (row != null && AppOnThisMachine.texts(row.itemView).contains("Roomfinder")) roomfinder = row.itemView;
        }
        AppOnThisMachine.tap(roomfinder);
        AppOnThisMachine.tap(filters.findViewById(R.id.applyButton));
        AppOnThisMachine.waitFor(() -> names(list).size() < 3);
        System.out.println("SCREEN filtered by site " + AppOnThisMachine.texts(list));
        assertTrue(names(list).contains("Hotel Ringstrasse"));
        assertTrue(names(list).size() < 3);
    }

    @Test
    public void aPriceRangeNarrowsTheStays() throws InterruptedException {
        HotelSearchResultsActivity results = Robolectric.buildActivity(HotelSearchResultsActivity.class,
                HotelSearchResultsActivityTest.searchFromARecentSearch()).setup().get();
        RecyclerView list = results.findViewById(R.id.list);
        AppOnThisMachine.waitFor(() -> names(list).size() == 3);
        results.findViewById(R.id.filters).performClick();
        HotelFiltersActivity filters = Robolectric.buildActivity(HotelFiltersActivity.class,
                shadowOf(results).getNextStartedActivity()).setup().get();
        // the price block's slider: a finger at its middle brings the upper end down to the middle of the range
        AppOnThisMachine.waitFor(() -> filters.findViewById(R.id.exposedPriceLayout).findViewById(R.id.slider).isShown()
                && AppOnThisMachine.texts(filters.findViewById(R.id.exposedPriceLayout)).size() == 5);
        // the price block reads its title, its price mode, the average, then the slider's minimum and maximum
        // (the prices follow the search's dates)
        List<String> price = AppOnThisMachine.texts(filters.findViewById(R.id.exposedPriceLayout));
        assertEquals(List.of("Price", "Nightly price with taxes"), price.subList(0, 2));
        assertTrue(price.toString(), price.size() == 5 && price.get(2).matches("Average price: \\$\\d+") && price.get(3).matches("\\$\\d+") && price.get(4).matches("\\$\\d+"));
        View slider = filters.findViewById(R.id.exposedPriceLayout).findViewById(R.id.slider);
        AppOnThisMachine.tapOnScreen(slider);
        AppOnThisMachine.tap(filters.findViewById(R.id.applyButton));
        AppOnThisMachine.waitFor(() -> names(list).size() < 3);
        System.out.println("SCREEN filtered by price " + AppOnThisMachine.texts(list));
        assertTrue(names(list).contains("Pension am Prater"));
        assertFalse(names(list).contains("Donaublick Suites"));
    }

    @Test
    public void aReviewScoreLeavesTheStaysScoredSoOrMore() throws InterruptedException {
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        SignedIn.asTheSampleTraveller();
        HotelSearchResultsActivity results = Robolectric.buildActivity(HotelSearchResultsActivity.class,
                HotelSearchResultsActivityTest.searchFromARecentSearch()).setup().get();
        HotelFiltersActivity filters = filtersOf(results);
        View reviews = filters.findViewById(R.id.exposedReviewsLayout);
        AppOnThisMachine.waitFor(() -> option(reviews, R.id.reviewsParent, "8+") != null);
        // the amenities of the stays have their row too
        assertTrue(filters.findViewById(R.id.amenitiesRow).isShown());
        AppOnThisMachine.tapOnScreen(option(reviews, R.id.reviewsParent, "8+"));
        shadowOf(Looper.getMainLooper()).idle();
        // the reviews block reads its title, its scores, then the Reset a chosen score brings
        AppOnThisMachine.waitFor(() -> reviews.findViewById(R.id.reset).isShown());
        assertEquals(List.of("Reviews", "7+", "8+", "9+", "Reset"), AppOnThisMachine.texts(reviews));
        // the chosen score reads bold, the others regular
        TextView chosen = option(reviews, R.id.reviewsParent, "8+").findViewById(R.id.reviewTitle);
        TextView other = option(reviews, R.id.reviewsParent, "7+").findViewById(R.id.reviewTitle);
        assertTrue(bold(chosen));
        assertFalse(bold(other));
        AppOnThisMachine.tap(filters.findViewById(R.id.applyButton));
        RecyclerView list = results.findViewById(R.id.list);
        AppOnThisMachine.waitFor(() -> names(list).size() < 3);
        System.out.println("SCREEN filtered by reviews " + AppOnThisMachine.texts(list));
        // the signed-in user's choice is kept on the search at the server
        AppOnThisMachine.waitFor(() -> !AppOnThisMachine.backend().filterSelections().isEmpty());
        System.out.println("SERVER filter selections " + AppOnThisMachine.backend().filterSelections());
        assertTrue(AppOnThisMachine.backend().filterSelections().toString(), AppOnThisMachine.backend().filterSelections().stream().anyMatch(s -> s.contains("SELECTED")));
        // the stays scored 8.6 and 9.1 are left, the one scored 7.4 goes
        assertEquals(List.of("Hotel Ringstrasse", "Donaublick Suites"), names(list));
    }

    @Test
    public void aPropertyTypeAloneCountsAsAFilter() throws InterruptedException {
        HotelSearchResultsActivity results = Robolectric.buildActivity(HotelSearchResultsActivity.class,
                HotelSearchResultsActivityTest.searchFromARecentSearch()).setup().get();
        HotelFiltersActivity filters = filtersOf(results);
        // the property type block: the guesthouses' group ticked, the block's Reset shows and the search counts one filter
        RecyclerView types = AppOnThisMachine.firstOf(filters.findViewById(R.id.exposedPropertyTypesLayout), RecyclerView.class);
        AppOnThisMachine.waitFor(() -> option(types, "Hostels and guesthouses") != null);
        AppOnThisMachine.tapOnScreen(option(types, "Hostels and guesthouses"));
        AppOnThisMachine.waitRunningJobs(() -> AppOnThisMachine.texts(filters.findViewById(R.id.exposedPropertyTypesLayout)).contains(filters.getString(R.string.FILTERS_RESET_BUTTON)));
        assertEquals(1, KoinJavaComponent.<HotelSearchLiveData>get(HotelSearchLiveData.class).getValue().getActiveFilter().getActiveFiltersCount());
        // applied, the guesthouse leads the list, the results' filters button counts the one filter and its card names the type's title
        AppOnThisMachine.tap(filters.findViewById(R.id.applyButton));
        AppOnThisMachine.waitFor(() -> AppOnThisMachine.texts(results.findViewById(R.id.filters)).contains("1"));
        assertEquals("Pension am Prater", names(results.findViewById(R.id.list)).get(0));
        assertTrue(AppOnThisMachine.texts(results.findViewById(R.id.list)).contains("Property type: Guesthouse"));
    }

    /** The filters screen that the results' filter button opens, once the list shows its three stays. */
    private static HotelFiltersActivity filtersOf(HotelSearchResultsActivity results) throws InterruptedException {
        AppOnThisMachine.waitFor(() -> names(results.findViewById(R.id.list)).size() == 3);
        AppOnThisMachine.tap(results.findViewById(R.id.filters));
        return Robolectric.buildActivity(HotelFiltersActivity.class, shadowOf(results).getNextStartedActivity()).setup().get();
    }

    /** The stay names of the list's rows up to the similar stays' title, in order, each row scrolled into view. */
    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && row.itemView.findViewById(R.id.similarHotelsTitle) != null) break;
            View name = row == null ? null : row.itemView.findViewById(R.id.name);
            if (name != null) out.add(((android.widget.TextView) name).getText().toString());
        }
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    /** Whether the text reads bold: its typeface's own or the one its paint draws. */
    private static boolean bold(TextView text) {
        return text.getTypeface() != null && (text.getTypeface().getStyle() & Typeface.BOLD) != 0 || text.getPaint().isFakeBoldText();
    }

    /** How many of the group's children show at a size. */
    private static int shown(View group) {
        int count = 0;
        for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
            View child = ((ViewGroup) group).getChildAt(i);
            if (child.isShown() && child.getWidth() > 0 && child.getHeight() > 0) count++;
        }
        return count;
    }

    /** The filters screen's "4 stars and more" option, once the screen shows it. */
    private static View fourPlus(HotelFiltersActivity filters) {
        return option(filters.findViewById(R.id.exposedStarsLayout), R.id.starsParent, "4+");
    }

    /** The option of a filters block that reads the text, once the block shows it. */
    private static View option(View block, int parentId, String text) {
        return option(block.findViewById(parentId), text);
    }

    /** The child of the options that reads the text. */
    private static View option(ViewGroup options, String text) {
        for (int i = 0; options != null && i < options.getChildCount(); i++) {
            if (AppOnThisMachine.texts(options.getChildAt(i)).contains(text)) return options.getChildAt(i);
        }
        return null;
    }
}
