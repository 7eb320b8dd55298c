/*
 * Turns a trip's details into the flat row list behind the trip timeline and keeps those rows in
 * step with price updates. setTripDetails rebuilds the whole list: display messages first, then
 * for each day its saved-event rows, a day divider and the day's event rows from
 * createDayEventItems, then a notes section for owners or editors, the footer card, and an
 * optional add-to-trips row at the very top. Rows that belong under a day carry a DayHeader, which
 * the sticky-header methods look up by position. Price updates go through updatePriceStatus, which
 * stores the status and the responses by trip event id and pushes both into every row that listens
 * for them.
 */
package com.pelratra.android.trips.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.AdapterDelegateManager;
import com.pelratra.android.adapter.DelegatingRecyclerAdapter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.directory.model.DirectoryAirline;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.trips.savetotrips.CartAction;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.details.adapters.AddToTripsAdapterDelegate;
import com.pelratra.android.trips.details.adapters.CartCheckoutCardAdapterDelegate;
import com.pelratra.android.trips.details.adapters.ConnectingFlightWarningAdapter;
import com.pelratra.android.trips.details.adapters.CreateNoteAdapterDelegate;
import com.pelratra.android.trips.details.adapters.CreateNoteTitleAdapterDelegate;
import com.pelratra.android.trips.details.adapters.DisplayMessageItemAdapterDelegate;
import com.pelratra.android.trips.details.adapters.DisplayMessageListAdapterDelegate;
import com.pelratra.android.trips.details.adapters.DividerAdapter;
import com.pelratra.android.trips.details.adapters.EventAdapter;
import com.pelratra.android.trips.details.adapters.FlightStatusCardAdapter;
import com.pelratra.android.trips.details.adapters.LayoverAdapter;
import com.pelratra.android.trips.details.adapters.ListFooterCardAdapter;
import com.pelratra.android.trips.details.adapters.NoteAdapterDelegate;
import com.pelratra.android.trips.details.adapters.RefreshEmailSyncAdapterDelegate;
import com.pelratra.android.trips.details.adapters.WatchedItemsGroupAdapter;
import com.pelratra.android.trips.details.builders.EventItemFactory;
import com.pelratra.android.trips.details.timeline.items.AddToTripsItem;
import com.pelratra.android.trips.details.timeline.items.AirlineMessageItem;
import com.pelratra.android.trips.details.timeline.items.CreateNoteTitleItem;
import com.pelratra.android.trips.details.timeline.items.DayEventsItem;
import com.pelratra.android.trips.details.timeline.items.TimelineDisplayMessageItem;
import com.pelratra.android.trips.details.timeline.items.TimelineDisplayMessageListItem;
import com.pelratra.android.trips.details.timeline.items.EventItem;
import com.pelratra.android.trips.details.timeline.items.FlightStatusItem;
import com.pelratra.android.trips.details.timeline.items.ListItem;
import com.pelratra.android.trips.details.timeline.items.RefreshEmailConnectionItem;
import com.pelratra.android.trips.details.timeline.items.TimelineNoteAddItem;
import com.pelratra.android.trips.details.timeline.items.ToggleItem;
import com.pelratra.android.trips.details.timeline.items.TripNoteItem;
import com.pelratra.android.trips.details.savedevents.SavedEventsAdapter;
import com.pelratra.android.trips.details.viewholders.DayHeaderViewHolder;
import com.pelratra.android.trips.details.viewholders.FooterCardType;
import com.pelratra.android.trips.model.responses.PriceUpdateResponse;
import com.pelratra.android.trips.models.details.TripDay;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripNote;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.summaries.TripDisplayMessage;
import com.pelratra.android.trips.network.job.TripState;
import com.pelratra.android.trips.util.TripCalendarUtils;
import com.pelratra.android.trips.util.TripDateFormatter;
import com.pelratra.android.trips.util.TripUtils;
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Rows live in the inherited dataObjects list. The StickyHeaderProvider side maps each adapter
 * position to the day header stored on that row.
 */
public class TripTimelineAdapter extends DelegatingRecyclerAdapter<ListItem> implements StickyHeaderProvider {

    /**
     * Lifecycle of a price refresh: startPriceUpdate sets STARTED, each onPriceUpdateResponse sets
     * NEXT, and completePriceUpdate or finishPriceUpdate sets COMPLETED.
     */
    public enum PriceUpdateStatus {
        NOT_STARTED, STARTED, NEXT, COMPLETED
    }

    /**
     * Width that rows are centred to in onCreateViewHolder; -1 turns the centring off.
     */
    private int contentWidth;
    /**
     * Latest poll result per trip event id. It is cleared on STARTED, filled by NEXT responses and
     * applyPollResponses, and handed to listening rows together with priceUpdateStatus.
     */
    private Map<Integer, StreamingPollResponse> priceUpdateResponses = new HashMap<>();
    /**
     * Becomes true once a built row shows a countdown timer. It is reset at the start of each
     * setTripDetails and then spans all days of that rebuild.
     */
    private boolean countdownIsShown;
    private TripTimelineAdapter.PriceUpdateStatus priceUpdateStatus = PriceUpdateStatus.NOT_STARTED;
    /**
     * Index in dataObjects where the first not-yet-passed day begins, or -1 when every day has
     * passed.
     */
    private int firstUpcomingEventPosition;

    /**
     * Registers the delegates that render the timeline row types and starts with an empty row
     * list; both manager and dataObjects are inherited fields. A maxContainerWidth of -1 leaves
     * rows at their natural width.
     */
    TripTimelineAdapter(int maxContainerWidth) {
        this.contentWidth = maxContainerWidth;
        manager = new AdapterDelegateManager<>();
        manager.addDelegate(new DividerAdapter());
        manager.addDelegate(new FlightStatusCardAdapter());
        manager.addDelegate(new ConnectingFlightWarningAdapter());
        manager.addDelegate(new LayoverAdapter());
        manager.addDelegate(new WatchedItemsGroupAdapter());
        manager.addDelegate(new EventAdapter());
        manager.addDelegate(new ListFooterCardAdapter());
        manager.addDelegate(new NoteAdapterDelegate());
        manager.addDelegate(new CreateNoteTitleAdapterDelegate());
        manager.addDelegate(new CreateNoteAdapterDelegate());
        manager.addDelegate(new RefreshEmailSyncAdapterDelegate());
        manager.addDelegate(new AddToTripsAdapterDelegate());
        manager.addDelegate(new DisplayMessageItemAdapterDelegate());
        manager.addDelegate(new DisplayMessageListAdapterDelegate());
        manager.addDelegate(new CartCheckoutCardAdapterDelegate());
        dataObjects = new ArrayList<>();
    }

    /**
     * Builds one day's rows in fragment order: each fragment's event row, then where needed a
     * diverted-flight warning and a ToggleItem divider, all tagged with a DayHeader for dayIndex.
     * A fragment for which the factory returns null adds nothing, not even a divider. As a side
     * effect the method may set countdownIsShown, which changes what later calls pass to the
     * factory.
     */
    private List<ListItem> createDayEventItems(Context context, TripDetailsWrapper viewModel, TripDay day, List<EventDetails> eventDetailsList,
                                               Set<Long> collapsedDays, boolean isLastDay, final int dayIndex, String formattedDate, Action1<CartAction> cartActionListener) {
        List<ListItem> result = new ArrayList<>();
        boolean isToday = day.isToday();
        TripDetails tripDetails = viewModel.getTripDetails();
        for (int i = 0; i < day.getFragments().size(); i++) {
            EventFragment eventFragment = day.getFragments().get(i);
            // Matches the fragment to its full event details by trip event id.
            EventDetails eventDetails = TripEventUtils.getEventDetails(eventFragment.getTripEventId(), eventDetailsList);
            // !countdownIsShown stays true only until a countdown row has been produced in this
            // rebuild, so rows built after that receive false.
            ListItem listItem = EventItemFactory
                    .getEventItem(context, viewModel, tripDetails, eventFragment, eventDetails,
                            priceUpdateResponses, priceUpdateStatus, day.getDateTimestamp(), !countdownIsShown, cartActionListener);
            // A new but equal header is made for each fragment, so all rows of one day share
            // dayIndex, formattedDate and isToday.
            DayHeader stickyHeader = new DayHeader(dayIndex, formattedDate, isToday);
            if (listItem != null) {
                listItem.setStickyHeader(stickyHeader);
                result.add(listItem);

                // Diversion warnings are checked only for flight rows on the current day.
                if (listItem instanceof FlightStatusItem && isToday) {
                    FlightStatusItem flightStatusItem = (FlightStatusItem) listItem;
                    ListItem warningItemIfDivertedFlight = getWarningItemIfDivertedFlight(context, flightStatusItem);
                    if (warningItemIfDivertedFlight != null) {
                        // diverted flight items display a special type of divider
                        ListItem divider = new ToggleItem(false, true);
                        divider.setStickyHeader(stickyHeader);
                        result.add(divider);

                        // add the warning item after the flight item and before the separator
                        warningItemIfDivertedFlight.setStickyHeader(stickyHeader);
                        result.add(warningItemIfDivertedFlight);
                    }
                }

                // Listening rows get the current status and responses when they are built, so a
                // rebuild during a price refresh keeps showing them.
                if (listItem instanceof PriceUpdateListener) {
                    ((PriceUpdateListener) listItem).setPriceUpdate(priceUpdateStatus, priceUpdateResponses);
                }
                if (listItem instanceof DayEventsItem) {
                    DayEventsItem dayEventsItem = (DayEventsItem) listItem;
                    long dateTimestamp = dayEventsItem.getDateTimestamp();
                    // Restores the collapse state saved by getCollapsedDayTimestamps. Days not in
                    // the set keep their default expansion.
                    if (collapsedDays.contains(dateTimestamp)) {
                        dayEventsItem.setExpanded(false);
                    }
                }
                // Don't draw the divider on the bottom line
                boolean isLastInDay = i == day.getFragments().size() - 1;
                if (!isLastDay || !isLastInDay) {
                    ListItem divider = new ToggleItem(isLastInDay, isToday);
                    divider.setStickyHeader(stickyHeader);
                    result.add(divider);
                }
                // Checked after the row is added, so the first row with a countdown was itself
                // built while the factory still received true.
                if (!countdownIsShown && eventHasCountdown(listItem)) {
                    countdownIsShown = true;
                }
            }
        }
        return result;
    }

    /**
     * True only for flight status rows whose timer type is a countdown; a null timer type counts
     * as no countdown.
     */
    private boolean eventHasCountdown(ListItem listItem) {
        if (listItem instanceof FlightStatusItem) {
            FlightStatusItem flightStatusItem = (FlightStatusItem) listItem;
            return flightStatusItem.getTimerType() != null && flightStatusItem.getTimerType().isCountdown();
        }
        return false;
    }

    /**
     * Returns a warning row naming the airline when the flight status says diverted. It returns
     * null when there is no status, no diversion, or no airline for the code. The context must be
     * a TripDetailsActivity, or the cast throws ClassCastException.
     */
    private AirlineMessageItem getWarningItemIfDivertedFlight(final Context context, final FlightStatusItem flightStatusItem) {
        AirlineMessageItem warningItem = null;
        if (flightStatusItem.getFlightStatus() != null &&
                flightStatusItem.getFlightStatus().isDiverted()) {
            DirectoryAirline airline = ((TripDetailsActivity) context)
                    .getAirline(flightStatusItem.getAirlineCode());
            if (airline != null) {
                String warning = context.getString(R.string.TRIP_TIMELINE_DIVERTED_FLIGHT_WARNING, airline.getLocalizedName());
                warningItem = new AirlineMessageItem(warning, airline);
            }
        }
        return warningItem;
    }

    private void updatePriceStatus(PriceUpdateStatus newStatus) {
        updatePriceStatus(newStatus, null);
    }

    /**
     * A non-null response whose results are null is dropped before anything changes, so status and
     * rows stay as they were. Otherwise the status is stored first, then the map is adjusted, and
     * then every listening row is rebound and redrawn.
     */
    private void updatePriceStatus(PriceUpdateStatus newStatus, PriceUpdateResponse priceUpdateResponse) {
        // ignore responses that carry no results
        if (priceUpdateResponse != null
                && priceUpdateResponse.results == null)
            return;
        priceUpdateStatus = newStatus;
        // STARTED empties the map. NEXT merges results by trip event id, and a later result
        // replaces an earlier one for the same id. COMPLETED keeps whatever was collected.
        switch (newStatus) {
            case STARTED:
                priceUpdateResponses.clear();
                break;
            case NEXT:
                if (priceUpdateResponse != null && !CollectionUtils.isEmpty(priceUpdateResponse.results)) {
                    for (StreamingPollResponse priceResponse : priceUpdateResponse.results) {
                        int id = priceResponse.getTripEventId();
                        priceUpdateResponses.put(id, priceResponse);
                    }
                }
                break;
        }
        // Each listening row gets its own notifyItemChanged, so only those rows are redrawn.
        for (int i = 0; i < dataObjects.size(); i++) {
            ListItem item = dataObjects.get(i);
            if (item instanceof PriceUpdateListener) {
                ((PriceUpdateListener) item).setPriceUpdate(newStatus, priceUpdateResponses);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Inserting at 0 shifts every existing position by one, including positions returned earlier
     * by findEventPosition and findFragmentPosition.
     */
    void addItemAtTop(RefreshEmailConnectionItem item) {
        dataObjects.add(0, item);
        notifyItemInserted(0);
    }

    /**
     * Collects the dates of collapsed day rows. Passing this set back as collapsedDays to
     * setTripDetails keeps those days collapsed after a rebuild.
     */
    HashSet<Long> getCollapsedDayTimestamps() {
        HashSet<Long> result = new HashSet<>();
        for (ListItem listItem : dataObjects) {
            if (listItem instanceof DayEventsItem) {
                DayEventsItem dayEventsItem = (DayEventsItem) listItem;
                if (!dayEventsItem.isExpanded()) {
                    result.add(dayEventsItem.getDateTimestamp());
                }
            }
        }
        return result;
    }

    /**
     * Sends no change notification itself, unlike the other mutators here.
     */
    public void clear() {
        dataObjects.clear();
    }

    /**
     * Linear scan that returns the first event row for the trip event, or -1. For an event split
     * into several fragments this is its earliest row.
     */
    int findEventPosition(int tripEventId) {
        for (int i = 0; i < dataObjects.size(); i++) {
            Object item = dataObjects.get(i);
            if (item instanceof EventItem) {
                EventItem eventItem = (EventItem) item;
                if (eventItem.getEventFragment() != null && eventItem.getEventFragment().getTripEventId() == tripEventId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Like findEventPosition, but it also requires matching leg and segment numbers, so it finds
     * one fragment of a multi-part event.
     */
    int findFragmentPosition(int tripEventId, int legnum, int segnum) {
        for (int i = 0; i < dataObjects.size(); i++) {
            Object item = dataObjects.get(i);
            if (item instanceof EventItem) {
                EventItem eventItem = (EventItem) item;
                if (eventItem.getEventFragment() != null
                        && eventItem.getEventFragment().getTripEventId() == tripEventId
                        && eventItem.getEventFragment().getLegnum() == legnum
                        && eventItem.getEventFragment().getSegnum() == segnum) {
                    return i;
                }
            }
        }
        return -1;
    }

    int getFirstUpcomingEventPosition() {
        return firstUpcomingEventPosition;
    }

    /**
     * Returns -1 for positions past the end and for rows without a header. The display message
     * rows and the divider above the footer card are built here without one.
     */
    @Override
    public long getHeaderId(int position) {
        long result = -1;
        if (dataObjects.size() > position) {
            ListItem dataObject = dataObjects.get(position);
            DayHeader stickyHeader = dataObject.getStickyHeader();
            if (stickyHeader != null) {
                result = stickyHeader.headerId;
            }
        }
        return result;
    }

    /**
     * Ends the refresh: the status becomes COMPLETED and the collected responses stay in place.
     */
    void completePriceUpdate() {
        updatePriceStatus(PriceUpdateStatus.COMPLETED);
    }

    /**
     * Has the same effect as completePriceUpdate.
     */
    void finishPriceUpdate() {
        updatePriceStatus(PriceUpdateStatus.COMPLETED);
    }

    /**
     * A response with null results is ignored inside updatePriceStatus.
     */
    void onPriceUpdateResponse(PriceUpdateResponse priceUpdateResponse) {
        updatePriceStatus(PriceUpdateStatus.NEXT, priceUpdateResponse);
    }

    /**
     * True when the only rows are notes, the create-note title and the add-note row. Any other
     * row, such as a divider, a display message or the add-to-trips row, makes the timeline
     * non-empty.
     */
    public boolean isEmpty() {
        for (Object dataObject : dataObjects) {
            if (dataObject instanceof ListItem) {
                if (dataObject instanceof TripNoteItem) {
                    continue;
                }
                if (dataObject instanceof TimelineNoteAddItem) {
                    continue;
                }
                if (dataObject instanceof CreateNoteTitleItem) {
                    continue;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Clears earlier responses, so rows hold no stale prices while the new refresh runs.
     */
    void startPriceUpdate() {
        updatePriceStatus(PriceUpdateStatus.STARTED);
    }

    /**
     * Merges stored poll results into the map without clearing it or changing priceUpdateStatus,
     * then rebinds and redraws every listening row.
     */
    void applyPollResponses(TripState pollResponses) {
        priceUpdateResponses.putAll(pollResponses.getPollResponseByTripEventId());
        for (int i = 0; i < dataObjects.size(); i++) {
            Object item = dataObjects.get(i);
            if (item instanceof PriceUpdateListener) {
                ((PriceUpdateListener) item).setPriceUpdate(priceUpdateStatus, priceUpdateResponses);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Rebuilds every row from the view model and notifies once at the end. collapsedDays keeps
     * days collapsed, a null footerCardType omits the footer, and addToTripsHidden drops the
     * add-to-trips row at the top.
     */
    void setTripDetails(Context context, TripDetailsWrapper viewModel, FooterCardType footerCardType, Set<Long> collapsedDays,
                        String userFullName, String userEmail, boolean addToTripsHidden, Action1<CartAction> cartActionListener) {
        dataObjects.clear();
        countdownIsShown = false;
        firstUpcomingEventPosition = -1;
        TripDetails tripDetails = viewModel.getTripDetails();
        List<TripDay> days = tripDetails.getDays();
        // Several messages collapse into one list row, and exactly one message becomes a single
        // row with its header, text, link text and URL.
        if (tripDetails.getDisplayMessages() != null && !tripDetails.getDisplayMessages().isEmpty()) {
            if (tripDetails.getDisplayMessages().size() > 1) {
                dataObjects.add(new TimelineDisplayMessageListItem(tripDetails.getDisplayMessages()));
            } else {
                TripDisplayMessage displayMessage = tripDetails.getDisplayMessages().get(0);
                dataObjects.add(new TimelineDisplayMessageItem(displayMessage.getLocalizedHeaderText(),
                        displayMessage.getLocalizedText(), displayMessage.getLocalizedLinkText(), displayMessage.getLinkUrl()));
            }
        }
        DayHeader stickyHeaderItem = null;
        for (int i = 0; i < days.size(); i++) {
            TripDay day = days.get(i);
            String humanFormat;
            // Example: a trip that starts and ends in the same year labels its days with weekday,
            // month and day. A trip that crosses a year boundary labels them with month, day and
            // year.
            if (TripCalendarUtils.sameYear(tripDetails.getStartTimestamp(), tripDetails.getEndTimestamp())) {
                humanFormat = TripDateFormatter.tripsWeekdayMonthDay(day.getDateTimestamp());
            } else {
                humanFormat = TripDateFormatter.monthDayYear(day.getDateTimestamp());
            }
            boolean isToday = day.isToday();
            // Records where the first not-yet-passed day begins, before its rows are added. If
            // that day adds no rows, the index points at whatever row follows.
            if (!day.isPassed()) {
                if (firstUpcomingEventPosition == -1) {
                    firstUpcomingEventPosition = dataObjects.size();
                }
            }
            List<ListItem> dayEventsList = createDayEventItems(context, viewModel, day, tripDetails.getEventDetails(), collapsedDays, i == days.size() - 1, i, humanFormat, cartActionListener);
            // saved-event items are added before the day's divider, all others after it
            Map<Boolean, List<ListItem>> partitionedEventItems = CollectionsKt.groupBy(dayEventsList, event -> event instanceof SavedEventsAdapter);
            List<ListItem> savedEvents = partitionedEventItems.get(Boolean.TRUE);
            List<ListItem> regularEvents = partitionedEventItems.get(Boolean.FALSE);

            if (!CollectionUtils.isEmpty(savedEvents)) {
                dataObjects.addAll(savedEvents);
            }
            // A day divider and a new header are made only for days with regular rows.
            // stickyHeaderItem therefore ends up as the header of the last such day, or null if no
            // day had any.
            if (!CollectionUtils.isEmpty(regularEvents)) {
                ToggleItem divider = new ToggleItem(true, isToday);
                stickyHeaderItem = new DayHeader(i, humanFormat, isToday);
                divider.setStickyHeader(stickyHeaderItem);
                dataObjects.add(divider);
                dataObjects.addAll(regularEvents);
            }
        }
        // Owners and editors get a notes section under the last day's header: the title, then the
        // notes newest first, then the add-note row.
        if (tripDetails.isOwnerOrEditor()) {
            CreateNoteTitleItem titleItem = new CreateNoteTitleItem();
            titleItem.setStickyHeader(stickyHeaderItem);
            dataObjects.add(titleItem);
            if (!CollectionUtils.isEmpty(tripDetails.getTripNotes())) {
                // Sorted on a copy, so the order in tripDetails is left untouched. Comparing rhs
                // before lhs gives descending dates.
                List<TripNote> tripNotes = new ArrayList<>(tripDetails.getTripNotes());
                Collections.sort(tripNotes, (lhs, rhs) -> {
                    long dateLhs = TripUtils.getMostRecentDateFromNote(lhs);
                    long dateRhs = TripUtils.getMostRecentDateFromNote(rhs);
                    return Long.compare(dateRhs, dateLhs);
                });
                for (TripNote tripNote : tripNotes) {
                    ListItem noteItem = TripNoteItem.from(tripNote);
                    noteItem.setStickyHeader(stickyHeaderItem);
                    dataObjects.add(noteItem);
                }
            }
            TimelineNoteAddItem addItem = new TimelineNoteAddItem(userFullName, userEmail, tripDetails.getEncodedTripId());
            addItem.setStickyHeader(stickyHeaderItem);
            dataObjects.add(addItem);
        }
        // The footer needs at least one day. Viewers without the notes section also get a divider
        // between the timeline and the footer.
        if (footerCardType != null && days.size() > 0) {
            if (!tripDetails.isOwnerOrEditor()) {
                // Add a divider between the timeline above and the footer card below
                boolean isToday = days.get(days.size() - 1).isToday();
                dataObjects.add(new ToggleItem(true, isToday));
            }
            dataObjects.add(footerCardType.getAdapterItem());
        }
        // Inserted last at index 0, so firstUpcomingEventPosition is raised by one to keep
        // pointing at the same row.
        if (!addToTripsHidden) {
            dataObjects.add(0, new AddToTripsItem(tripDetails.getTripName()));
            if (firstUpcomingEventPosition != -1) {
                firstUpcomingEventPosition++;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves the holder unchanged when the position is out of range or its row has no header.
     */
    @Override
    public void onBindHeaderViewHolder(DayHeaderViewHolder holder, int position) {
        DayHeader stickyHeader = null;
        if (dataObjects.size() > position) {
            ListItem dataObject = dataObjects.get(position);
            stickyHeader = dataObject.getStickyHeader();
        }
        if (stickyHeader != null) {
            holder.showDate(stickyHeader.formattedDate, stickyHeader.isCurrentDay);
        }
    }

    @Override
    public DayHeaderViewHolder onCreateHeaderViewHolder(RecyclerView parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.trip_details_sticky_header, parent, false);
        return new DayHeaderViewHolder(view);
    }

    /**
     * Centres each row by giving it equal side margins. Example: a parent measured at 1080 px with
     * contentWidth 800 gives (1080 - 800) / 2 = 140 px on each side. The parent's measured width
     * at creation time is used, and the row's layout params must be MarginLayoutParams or the cast
     * throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        if (contentWidth != -1) {
            ViewGroup.MarginLayoutParams layoutParams
                    = (ViewGroup.MarginLayoutParams) viewHolder.itemView.getLayoutParams();
            layoutParams.leftMargin = layoutParams.rightMargin = (parent.getMeasuredWidth() - contentWidth) / 2;
            viewHolder.itemView.setLayoutParams(layoutParams);
        }
        return viewHolder;
    }

    /**
     * Removes one row and animates the removal; later positions shift down by one.
     */
    public void remove(int removeIndex) {
        dataObjects.remove(removeIndex);
        notifyItemRemoved(removeIndex);
    }

    /**
     * Inserts rather than replaces: the row at position and all rows after it move down by one.
     */
    public void setItemAtPosition(ListItem item, int position) {
        dataObjects.add(position, item);
        notifyItemInserted(position);
    }
}
