/*
 * Models one trip's rows in the trips list and hands out a view converter for each row position. A
 * trip is hidden (no rows), collapsed (a header row only) or expanded. When expanded, the header
 * is followed by each ListDay's rows, or, if the trip has no days, by a start date row, an
 * empty-trip notice and, when the end falls on another day, an end date row. size() and
 * getItem(int) follow the same layout, so positions 0 to size()-1 are valid. expand() loads
 * details through TripDetailsManager only the first time, and the inner converters read this
 * trip's summary and spinner flag each time they bind.
 */
package com.pelratra.android.fastertrips.listview;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.util.TimeUtils;
import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.TripsInboxAddress;
import com.pelratra.android.fastertrips.context.TripDetailsManager;
import com.pelratra.android.fastertrips.controllernew.HandlerMessage;
import com.pelratra.android.fastertrips.handlers.CommonUiHandler;
import com.pelratra.android.fastertrips.listeners.MessageSendingListener;
import com.pelratra.android.fastertrips.listeners.NewEventClickListener;
import com.pelratra.android.fastertrips.listview.params.ListParameters;
import com.pelratra.android.fastertrips.util.DateFormatter;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.StockPhotoDownloader;
import com.pelratra.android.fastertrips.util.ViewUtils;
import com.r9.trips.jsonv2.beans.DisplayDate;
import com.r9.trips.jsonv2.beans.TripDay;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.TripSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A trip in the trips list, providing the view converters for its rows.
 */
public class ListTrip {
    /**
     * A view converter that presents a header for the trip.
     */
    public class TripHeader extends ViewConverter {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Child views are cached in a ViewHolder tag so a recycled row skips the findViewById
            // lookups; the cast assumes convertView was inflated by this converter's layout.
            ViewHolder mine;

            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.my_trips_list_trip_header, parent, false);
                mine = new ViewHolder(convertView);
                convertView.setTag(mine);
            } else {
                mine = (ViewHolder) convertView.getTag();
            }

            // irregardless of being new, we might have a new photo
            StockPhotoDownloader stockDl = new StockPhotoDownloader(summary.getCtid(), mine.photo);
            stockDl.execute();
            // the spinner:
            mine.spinner.setVisibility(showSpinnerView?View.VISIBLE:View.GONE);
            mine.name.setText(summary.getTripName());

            mine.dates.setText(DateFormatter.tripDates(summary));
            ViewUtils.setTextOrMakeGone(mine.sharing, summary.getSharingString());

            // attached listeners
            MessageSendingListener l1 = createListener(R.id.listener_flip_group);
            // A plain tap on the row sends R.id.listener_flip_group to the current activity's
            // handler, with this ListTrip as the message payload.
            convertView.setOnClickListener(l1);

            // Long-press and the details button both send the same numeric message code, so both
            // reach the handler with the same code and this trip.
            MessageSendingListener l3 = createListener(2131558460);
            convertView.setOnLongClickListener(l3);

            MessageSendingListener l2 = createListener(2131558460);
            mine.launchDetails.setOnClickListener(l2);

            return convertView;
        }

        /** Creates a listener that sends message to the trip clusters fragment. */
        private MessageSendingListener createListener(int what) {
            // Assumes the current activity is an AbstractFragmentActivity, or this cast throws;
            // listeners are rebuilt on every bind, so they always carry the trip this row now
            // shows.
            AbstractFragmentActivity currentActivity = (AbstractFragmentActivity) Utilities.getCurrentActivity();
            CommonUiHandler<?> tripDeleteHandler = currentActivity.getHandler();
            HandlerMessage c2 = new HandlerMessage(tripDeleteHandler, what, ListTrip.this);
            MessageSendingListener msl = new MessageSendingListener(c2);
            return msl;
        }

        @Override
        public int getViewType() {
            // Type 1 marks trip header rows; EmptyTripNotice reports 5.
            return 1;
        }

        public ListTrip getTrip() {
            return ListTrip.this;
        }
    }

    /**
     * Encapsulates the view elements inside a trip header
     */
    private static class ViewHolder {
        private ImageView photo;
        private ProgressBar spinner;
        private TextView name;
        private TextView dates;
        private TextView sharing;
        private ImageView launchDetails;

        /**
         * Looks up each child once at inflation and applies the app typeface to the three text
         * views only.
         */
        private ViewHolder(View rootView) {
            photo = (ImageView) rootView.findViewById(R.id.trip_photo);
            spinner = (ProgressBar) rootView.findViewById(R.id.application_progress_spinner);
            name = (TextView) rootView.findViewById(R.id.trip_clusters_list_trip_summary_name);
            dates = (TextView) rootView.findViewById(R.id.trip_clusters_list_trip_summary_dates);
            sharing = (TextView) rootView.findViewById(R.id.trip_clusters_list_trip_summary_shared_by);
            launchDetails = (ImageView) rootView.findViewById(R.id.trip_clusters_list_trip_summary_plus);
            MyTripsFonts.applyTypeface(name, dates, sharing);
        }
    }

    /** View converter for empty trips */
    public class EmptyTripNotice extends ViewConverter {


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Setup happens only when inflating, except the add-event listener, which is rebound on
            // every call because a recycled view may last have shown another trip.
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.simply_trips_empty_trip_layout, parent, false);

                TextView emailAboutInPersonLabel = (TextView) convertView.findViewById(R.id.mytrips_empty_trip_label);
                TextView emailAboutInPersonAddress = (TextView) convertView.findViewById(R.id.mytrips_empty_trip_inbox);

                Button addFlight = (Button) convertView.findViewById(R.id.mytrips_empty_trip_new_event);

                // The inbox address is formatted into an HTML string resource and rendered with
                // Html.fromHtml.
                Context mCtx = emailAboutInPersonAddress.getContext();
                String labelText = mCtx.getString(R.string.my_trips_event_empty_html,
                        TripsInboxAddress.get());
                emailAboutInPersonAddress.setText(Html.fromHtml(labelText));

                MyTripsFonts.applyTypeface(emailAboutInPersonLabel, emailAboutInPersonAddress, addFlight);
            }

            Button addFlight = (Button) convertView.findViewById(R.id.mytrips_empty_trip_new_event);
            // Same assumption as the header: the current activity must be an
            // AbstractFragmentActivity.
            AbstractFragmentActivity currentActivity = (AbstractFragmentActivity) Utilities.getCurrentActivity();
            addFlight.setOnClickListener(new NewEventClickListener(currentActivity, summary.getEncodedTripId()));

            return convertView;
        }

        @Override
        public int getViewType() {
            // Type 5 marks empty-trip notice rows, distinct from the header's 1.
            return 5;
        }
    }

    private final TripSummary summary;
    /**
     * Fixed at construction from the owner filter; later changes to the ListParameters do not
     * update it.
     */
    private boolean visible;
    /**
     * Independent of days: collapse() keeps the loaded days, so a later expand() reuses them.
     */
    private boolean expanded;
    /**
     * Read by TripHeader on each bind to show or hide the spinner.
     */
    private boolean showSpinnerView;

    /** List of days, only initialized when the trip is expanded. Only ever instantiated once. */
    private List<ListDay> days;

    public ListTrip(TripSummary summary, ListParameters listParams) {
        this.summary = summary;
        visible = ownerIsNotFilteredOut(listParams);
        expanded = false;

        showSpinnerView = false;
    }

    private boolean ownerIsNotFilteredOut(ListParameters listParams) {
        Set<Long> disabledUids = listParams.getDisabledUids();
        long ownerUid = summary.getOwnerUid();
        // The owner uid is boxed to Long for the lookup; an empty disabled set leaves every trip
        // visible.
        return !disabledUids.contains(ownerUid);
    }

    private void initializeDays(TripDetails tripDetails) {
        // One ListDay per TripDay, in the order the details return them; an empty result makes the
        // trip count as having no events.
        days = new ArrayList<>();
        for (TripDay tripDay : tripDetails.getDays()) {
            ListDay ld = new ListDay(tripDay, tripDetails);
            days.add(ld);
        }
    }

    public TripSummary getSummary() {
        return summary;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapse() {
        expanded = false;
    }
    /** Expands and initializes the days. */
    public void expand() {
        // Details are fetched only on the first expand; later calls reuse the same days even if
        // the trip details have since changed.
        if (days == null) {
            TripDetailsManager tripDetailsManager = TripDetailsManager.getInstance();
            TripDetails tripDetails = tripDetailsManager.getTrip(summary);
            initializeDays(tripDetails);
        }

        expanded = true;
    }

    public void setShowSpinner(boolean showSpinnerView) {
        this.showSpinnerView = showSpinnerView;
    }

    public int size() {
        return visible ? sizeWhenVisible() : 0;
    }

    private int sizeWhenVisible() {
        assertIsVisible();

        // A collapsed trip shows only its header row.
        return expanded ? sizeWhenExpanded() : 1;
    }

    private int sizeWhenExpanded() {
        assertIsExpanded();

        // Header plus body: with no days, the start date row, notice and optional end date row
        // give 3 or 4; otherwise the day sizes plus 1, e.g. days of sizes 3 and 2 give 6.
        return tripHasNoEvents() ? (shouldShowTripEndDateRow() ? 4 : 3) : sizeOfDays() + 1;
    }

    private boolean tripHasNoEvents() {
        assertDaysInitialized();
        return days.isEmpty();
    }

    private boolean shouldShowTripEndDateRow() {
        long tripStartTimestamp = summary.getStartTimestamp();
        Long tripEndTimestamp = summary.getEndTimestamp();
        // A null end timestamp, or an end on the same day as the start, drops the end date row.
        return tripEndTimestamp != null && TimeUtils.differentDays(tripStartTimestamp, tripEndTimestamp);
    }

    private int sizeOfDays() {
        int daysSize = 0;

        for (ListDay day : days) {
            daysSize += day.size();
        }

        return daysSize;
    }

    public ViewConverter getItem(int position) {
        assertIsVisible();
        assertPositionIsNotNegative(position);

        if (position == 0) {
            return new TripHeader();
        }

        // Skips the header row so positions index into the body; e.g. with days of sizes 3 and 2,
        // position 5 becomes 4, the loop subtracts 3 to get 1, and the second day returns its item
        // 1.
        int adjustedPosition = position - 1;

        // A collapsed trip only has position 0, so any other position falls through to the
        // exception.
        if (expanded) {
            if (!tripHasNoEvents()) {
                for (ListDay day : days) {
                    if (day.size() > adjustedPosition) {
                        return day.getItem(adjustedPosition);
                    }

                    adjustedPosition -= day.size();
                }
            } else {
                // Order matches sizeWhenExpanded: start date, notice, end date; case 2 is within
                // size() only when the end date row is shown.
                switch (adjustedPosition) {
                    case 0:
                        return createDateRow(summary.getStartTimestamp());

                    case 1:
                        return new EmptyTripNotice();

                    case 2:
                        return createDateRow(summary.getEndTimestamp());
                }
            }
        }

        // Reached for positions past the last day row or past case 2; size() is recomputed for the
        // message.
        throw new IndexOutOfBoundsException(
            "position [" + position + "] is larger than ListTrip size [" + size() + "]");
    }

    private ListDayHeader createDateRow(long tripDateTimestamp) {
        DisplayDate displayDate = createDisplayDate(tripDateTimestamp);
        // A trip without a destination id gets an empty city name.
        String cityName = summary.getDestinationId() != null ? summary.getDestinationName() : "";
        return new ListDayHeader(displayDate, cityName);
    }

    private DisplayDate createDisplayDate(long tripDateTimestamp) {
        DisplayDate displayDate = new DisplayDate();
        // Each field is formatted separately from the same timestamp.
        displayDate.setShortDayOfWeek(DateFormatter.shortDayOfWeek(tripDateTimestamp));
        displayDate.setShortMonth(DateFormatter.shortMonth(tripDateTimestamp));
        displayDate.setLongDayOfMonth(DateFormatter.longDayOfMonth(tripDateTimestamp));
        return displayDate;
    }

    private void assertIsVisible() {
        if (!visible) {
            throw new IllegalStateException("ListTrip must be visible");
        }
    }

    private void assertIsExpanded() {
        if (!expanded) {
            throw new IllegalStateException("ListTrip must be expanded");
        }
    }

    /**
     * expand() loads days before setting expanded and collapse() never clears them, so through the
     * public methods this holds whenever the trip is expanded.
     */
    private void assertDaysInitialized() {
        if (days == null) {
            throw new IllegalStateException("ListTrip must have non-null List<TripDay> days");
        }
    }

    private static void assertPositionIsNotNegative(int position) {
        if (position < 0) {
            throw new IndexOutOfBoundsException("position " + position + " is less than 0");
        }
    }
}
