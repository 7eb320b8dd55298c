/*
 * Checks, under Robolectric with the app's own provider, how stored trip summaries become rows of
 * the trips list. Each test writes trips or messages through the controller's database delegate on
 * a worker thread, then reads the provider's adapter items for a search text with blockingFirst,
 * also off the main thread. The trip rows are then checked against the app's resources for their
 * order, section headers and search matches, and the message item is bound the way the list binds
 * it. Trip dates are day offsets from today, so the expected sections hold on any run day; only
 * the past header depends on whether ten days ago falls in this year.
 */
package com.pelratra.android.trips;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelratra.android.AppOnThisMachine;
import com.pelratra.android.appbase.ui.adapter.ItemAdapter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider;
import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage;
import com.pelratra.android.trips.summaries.adapters.items.AbstractTripsItem;
import com.pelratra.android.trips.summaries.adapters.items.TripsDisplayMessageListAdapterItem;
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem;
import com.pelratra.android.trips.summaries.delegates.DisplayMessageListDelegate;
import com.pelratra.android.trips.summaries.viewholders.MessageBannerItem;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules the trips list rests on: which stored trips are current, upcoming or past, their order and section
 * headers, which trips a search keeps, and the server's messages that head the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnThisMachine.class)
public class TripsListRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so each test creates its own provider from the
     * Robolectric application.
     */
    private final TripsAdapterItemsProvider provider = TripsAdapterItemsProvider.newInstance(context);
    /**
     * Every trip date and every expected header below is computed as a day offset from this value.
     */
    private final LocalDate today = LocalDate.now();

    @Test
    public void currentTripsComeFirstThenUpcomingThenPastEachUnderItsHeader() {
        // The trips are stored out of order, so the asserted order must come from the provider.
        // Offsets: T1 ended 10 days ago, T3 runs from yesterday to tomorrow, T4 starts today, and
        // T2 starts in 30 days.
        store(trip("T1", "Past fair", -12, -10, false), trip("T2", "Next month", 30, 33, true),
                trip("T3", "Running now", -1, 1, true), trip("T4", "Starts today", 0, 2, true));

        List<TripSummaryItem> items = items("");

        // The current trips T3 and T4 come first, earlier start first, then the upcoming T2, then
        // the past T1.
        assertEquals(List.of("Running now", "Starts today", "Next month", "Past fair"), names(items));
        // The first row of a section carries the header. Two current trips give quantity 2, which
        // is also passed as the format argument.
        assertEquals(context.getResources().getQuantityString(R.plurals.CURRENT_TRIPS_SECTION_HEADER, 2, 2),
                items.get(0).getHeaderTitle());
        // Index 2 is the first row after the two current trips, so it holds the upcoming header.
        assertEquals(context.getResources().getQuantityString(R.plurals.UPCOMING_TRIPS_SECTION_HEADER, 1, 1),
                items.get(2).getHeaderTitle());
        LocalDate pastEnd = today.minusDays(10);
        // A past trip's header is the plural past title only if the trip ended this year;
        // otherwise it is the bare year. Run in the first ten days of January, for example, the
        // end falls in the previous year, so that year's number is expected.
        assertEquals(pastEnd.getYear() == today.getYear()
                        ? context.getResources().getQuantityString(R.plurals.PAST_TRIPS_SECTION_HEADER, 1, 1)
                        : String.valueOf(pastEnd.getYear()),
                items.get(3).getHeaderTitle());
    }

    @Test
    public void aTripEndingTodayIsNoLongerCurrent() {
        // Last day ends at offset 0, today, and is still flagged upcoming, yet it sorts after the
        // trip running now.
        store(trip("T1", "Last day", -3, 0, true), trip("T2", "Running now", -1, 1, true));

        List<TripSummaryItem> items = items("");

        assertEquals(List.of("Running now", "Last day"), names(items));
    }

    @Test
    public void searchIgnoresAccentsAndCaseAndMatchesTheStartDate() {
        store(trip("T1", "Zürich weekend", 20, 22, true), trip("T2", "Frankfurt fair", 40, 41, true));

        // An upper-case query without the accent matches the name with ü, so the match ignores
        // both case and diacritics.
        assertEquals(List.of("Zürich weekend"), names(items("ZURICH")));
        // The start date is formatted with the app's own full month-day-year pattern, and the
        // lower-cased result matches only the trip starting in 40 days, whose name contains none
        // of that text.
        String start = java.time.format.DateTimeFormatter.ofPattern(context.getString(R.string.FULL_MONTH_DAY_YEAR))
                .format(today.plusDays(40));
        assertEquals(List.of("Frankfurt fair"), names(items(start.toLowerCase())));
    }

    @Test
    public void messagesHeadTheListEachAsABannerEvenWithOnlyALink() {
        offMain(() -> {
            // Messages go through the same database delegate as the trips. The second message has
            // only a link label and target, with no title and no body.
            provider.getTripsSummariesController().getDbDelegate().saveTripsDisplayMessages(List.of(
                    new TripsGeneralDisplayMessage("Trips moved", "Your trips now sync with your inbox.", null, null),
                    new TripsGeneralDisplayMessage(null, null, "Details", "https://www.example.com/info")));
            return null;
        });
        // The messages item is expected at index 0 of the adapter items; if another item is there,
        // the cast below fails.
        AbstractTripsItem messages = offMain(() -> provider.getTripsAdapterItems("", false, false, false).blockingFirst()).get(0);

        // bound as the trips list binds the item: one banner a message
        View view = LayoutInflater.from(context).inflate(R.layout.trips_display_message_list_item, null);
        // Binding through the delegate's view holder fills the nested messages list, whose adapter
        // is read next.
        new DisplayMessageListDelegate().createViewHolder(view).bindTo((TripsDisplayMessageListAdapterItem) messages);
        ItemAdapter<?> banners = (ItemAdapter<?>) ((RecyclerView) view.findViewById(R.id.messages)).getAdapter();
        // One banner for each message, the link-only one included.
        assertEquals(2, banners.getItemCount());
        // The link-only banner shows its link label, compared after trimming surrounding
        // whitespace.
        assertEquals("Details", ((MessageBannerItem) banners.getItem(1)).getMessageText().toString().trim());
    }

    // ---- helpers ----

    /** A summary as the server sends it: dates are wall-clock days sent as UTC millis. */
    private TripSummary trip(String id, String name, int startInDays, int endInDays, boolean upcoming) {
        // Writing a map to JSON and reading it back with Gson fills the summary by field name, as
        // a server response would. Gson ignores a key it cannot match, so a misspelt key leaves
        // that field at its default instead of failing.
        return new Gson().fromJson(new Gson().toJson(java.util.Map.of("encodedTripId", id, "tripName", name,
                "destinationName", name, "owner", true, "editor", true, "upcoming", upcoming,
                "startTimestamp", millis(today.plusDays(startInDays)), "endTimestamp", millis(today.plusDays(endInDays)))),
                TripSummary.class);
    }

    private static long millis(LocalDate day) {
        // Midnight UTC of the day; for example, the day after the epoch gives 86400000.
        return day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    /** Stores the summaries as a refresh does, off the main thread (the app's io scheduler). */
    private void store(TripSummary... trips) {
        offMain(() -> {
            // List.of copies the varargs and throws on a null entry.
            provider.getTripsSummariesController().getDbDelegate().saveTrips(List.of(trips));
            return null;
        });
    }

    /** The list's trip rows for a search text, built off the main thread as the trips screen does. */
    private List<TripSummaryItem> items(String query) {
        List<TripSummaryItem> out = new ArrayList<>();
        // blockingFirst takes only the first list the stream emits; the instanceof check drops
        // header and message items and keeps their order.
        for (AbstractTripsItem item : offMain(() -> provider.getTripsAdapterItems(query, false, false, false).blockingFirst())) {
            if (item instanceof TripSummaryItem) out.add((TripSummaryItem) item);
        }
        return out;
    }

    /**
     * Runs the work on a new single-thread executor and blocks until it returns, so the caller
     * sees the result synchronously. Interruption or an exception thrown by the work becomes an
     * AssertionError wrapping the cause, which fails the test. The executor is shut down after
     * every call, whether the work succeeded or not.
     */
    private static <T> T offMain(Callable<T> work) {
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            return io.submit(work).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        } finally {
            io.shutdown();
        }
    }

    private static List<String> names(List<TripSummaryItem> items) {
        List<String> out = new ArrayList<>();
        items.forEach(item -> out.add(item.getTripName()));
        return out;
    }
}
