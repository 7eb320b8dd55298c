/*
 * Flattens one trip's details into the rows of a list: row 0 is a trip header, followed by the
 * rows of each day in order, or by a single empty-trip notice when the trip has no days. The
 * constructor builds the ListDay wrappers once from the details, and size() and getItem() then
 * walk that fixed list, so later changes to the details do not reach it. getItem hands back
 * ViewConverter objects that inflate or recycle their own views. The two inner row types read the
 * enclosing summary and details each time they are bound.
 */
package com.pelratra.android.fastertrips.listview;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.TripMapActivity;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;
import com.pelratra.android.fastertrips.TripsInboxAddress;
import com.pelratra.android.fastertrips.editing.ViewTripNotesDialogFragment;
import com.pelratra.android.fastertrips.listeners.NewEventClickListener;
import com.pelratra.android.fastertrips.util.DateFormatter;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.StockPhotoDownloader;
import com.pelratra.android.fastertrips.util.StringUtils;
import com.pelratra.android.fastertrips.util.ViewUtils;
import com.r9.trips.jsonv2.beans.TripDay;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.TripSummary;

import java.util.ArrayList;
import java.util.List;

public class FocusedTrip {

    private TripSummary summary;
    private TripDetails details;
    /**
     * Built once in the constructor, with one entry per TripDay in the order getDays() returns
     * them.
     */
    private List<ListDay> days;
    
    public FocusedTrip(final TripSummary summary, final TripDetails details) {
        this.summary = summary;
        this.details = details;
        // Must run here, because size() and getItem() use days without a null check.
        fillInDays(this.details);
    }

    private void fillInDays(TripDetails trip) {
        days = new ArrayList<ListDay>();
        for (TripDay tripDay : trip.getDays()) {
            ListDay day = new ListDay(tripDay, trip);
            this.days.add(day);
        }
    }
    
    // Header row plus either the days or a single empty-trip notice
    public int size() {
        // Example: days with 3 and 1 events give ListDay sizes 4 and 2, so the size is 4 + 2 + 1 =
        // 7. With no days the size is always 2.
        return days.isEmpty() ? 2 : sizeOfDays() + 1;
    }

    private int sizeOfDays() {
        int size = 0;
        for (ListDay day : days) {
            // Each ListDay counts its own header row plus one row per event.
            size += day.size();
        }

        return size;
    }
    
    public ViewConverter getItem(final int position) {
        if ( position < 0 ) {
            throw new IndexOutOfBoundsException("position " + position + " is less than 0");
        }

        if (position == 0) {
            return new TripHeader();
        }
        else {
            // Shifts past the trip header. Example with day sizes 4 and 2: position 5 becomes 4,
            // which is not below the first day's size, so it drops to 0 and lands on the second
            // day's header.
            int adjustedPosition = position - 1;
            if ( !days.isEmpty() ) {
                for ( ListDay day : days ) {
                    if ( day.size() > adjustedPosition ) {
                        return day.getItem(adjustedPosition);
                    }
                    adjustedPosition -= day.size();
                }
            } else if ( adjustedPosition == 0 ) {
                // Only adjustedPosition 0 maps to the notice when there are no days; anything
                // larger falls through to the exception.
                return new EmptyTripNotice();
            }
            // Reached when position is at or beyond size().
            throw new IndexOutOfBoundsException("position [" + position
                    + "] is larger than Trip size [" + size() + "]");
        }
    }

    /**
     * Caches the header's child views on the view's tag, so a rebind skips the findViewById
     * lookups. In the no-notes layout, the ids that layout lacks come back null from findViewById.
     */
    private static class ViewHolder {
        private ImageView photo;
        private TextView name;
        private TextView dates;
        private TextView sharing;

        private TextView notesHeader;
        private TextView notes;
        private ImageView map;

        private ViewHolder(View convertView) {
            photo = (ImageView) convertView.findViewById(R.id.tripPhoto);

            name = (TextView) convertView.findViewById(R.id.tripName);
            dates = (TextView) convertView.findViewById(R.id.tripDates);
            sharing = (TextView) convertView.findViewById(R.id.tripSharing);

            notesHeader = (TextView) convertView.findViewById(R.id.tripNotesHeader);
            notes = (TextView) convertView.findViewById(R.id.tripNotes);

            map = (ImageView) convertView.findViewById(R.id.tripMapIcon);

            // Typefaces are applied once, at inflation, not on every bind.
            MyTripsFonts.applyTypeface(name, dates, sharing, notesHeader, notes);
        }
    }

    public class EmptyTripNotice extends ViewConverter {

        @Override
        public int getViewType() {
            // Each ViewConverter subclass returns its own type number (0 cluster header, 2 day
            // header, 3 event, 4 trip header, 6 empty notice). A recycled view is then only handed
            // back to the row type whose layout it was inflated from.
            return 6;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Content is set only at inflation, except the add listener, which is rebound on every
            // call because a recycled view may last have shown another trip.
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.layout_trip_empty, parent, false);

                TextView line1 = (TextView) convertView.findViewById(R.id.emptyTripLine1);
                TextView line2 = (TextView) convertView.findViewById(R.id.emptyTripLine2);

                Button addButton = (Button) convertView.findViewById(R.id.emptyTripAddButton);

                Context context = line2.getContext();
                // The inbox address is formatted into the string resource, and the result is
                // rendered as HTML markup.
                String line2Xml = context.getString(R.string.empty_trip_line_2,
                        TripsInboxAddress.get());
                line2.setText(Html.fromHtml(line2Xml));

                MyTripsFonts.applyTypeface(line1, line2, addButton);
            }

            // Looked up again here because the button found in the inflation branch is out of
            // scope when a view is recycled.
            Button addButton = (Button) convertView.findViewById(R.id.emptyTripAddButton);
            AbstractFragmentActivity activity = (AbstractFragmentActivity) Utilities
                    .getCurrentActivity();
            // The listener carries this trip's encoded id, so a new event is added to the trip
            // this row belongs to.
            addButton.setOnClickListener(new NewEventClickListener(activity, summary.getEncodedTripId()));
            return convertView;
        }

    }

    public class TripHeader extends ViewConverter {

        @Override
        public int getViewType() {
            return 4;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // The layout is picked at inflation from whether the notes have text. The
                // holder.notes null check below is what tells the two layouts apart when binding.
                int layout = StringUtils.hasText(details.getNotes()) ? R.layout.layout_trip_header_notes
                        : R.layout.layout_trip_header_no_notes;
                convertView = getInflater().inflate(layout, parent, false);

                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Held final so the notes and map click listeners below can capture it.
            final AbstractFragmentActivity activity = (AbstractFragmentActivity) Utilities
                    .getCurrentActivity();

            holder.name.setText(details.getTripName());
            holder.dates.setText(DateFormatter.tripDates(details));
            ViewUtils.setTextOrMakeGone(holder.sharing, summary.getSharingString());

            // Only the layout with notes has a notes view
            if (holder.notes != null) {
                holder.notes.setText(details.getNotes());
                holder.notes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View notesButton) {
                        TripsHybridDialogFragment.launchDialog(activity,
                                ViewTripNotesDialogFragment.class);
                    }
                });
            }

            // A new downloader is created and run on every bind. It is keyed by the summary's ctid
            // and writes into this holder's photo view.
            StockPhotoDownloader stockDl = new StockPhotoDownloader(summary.getCtid(), holder.photo);
            stockDl.execute();

            holder.map.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View mapButton) {
                    Intent intent = new Intent(activity, TripMapActivity.class);
                    // The extra tells the map activity that no single event is focused.
                    intent.putExtra("com.pelratra.android.fastertrips.noFocusedEvent", true);
                    activity.startActivity(intent);
                }
            });

            return convertView;
        }
    }

}
