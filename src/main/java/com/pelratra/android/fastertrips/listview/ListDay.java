/*
 * Turns one TripDay into list rows: a day header at position 0, then one ListEvent per event
 * fragment of the day, in fragment order. At construction each fragment is paired with the trip's
 * EventDetails that has the same tripEventId. A fragment with no matching details throws, which
 * makes the FocusedTrip being built fail as well.
 */
package com.pelratra.android.fastertrips.listview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.r9.trips.jsonv2.beans.TripDay;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;

import java.util.ArrayList;
import java.util.List;

public class ListDay {

    private TripDay day;
    private TripDetails trip;
    private List<ListEvent> events;

    public ListDay(final TripDay day, final TripDetails trip) {
        this.day = day;
        this.trip = trip;
        initializeEvents();
    }

    private void initializeEvents() {
        events = new ArrayList<ListEvent>();
        // Events are built once. The ListEvent rows are reused for every later getItem call, while
        // the header is created anew each time.
        for (EventFragment fragment : day.getFragments()) {
            int tripEventId = fragment.getTripEventId();
            EventDetails event = findEventDetails(tripEventId);
            ListEvent listEvent = new ListEvent(trip, fragment, event);
            events.add(listEvent);
        }
    }

    private EventDetails findEventDetails(final int tripEventId) {
        // Linear scan of all event details; if ids repeat, the first match wins.
        for (EventDetails event : trip.getEventDetails()) {
            if (event.getTripEventId() == tripEventId) {
                return event;
            }
        }
        throw new IllegalStateException("Could not find event with id: " + tripEventId);
    }

    public int size() {
        // One extra for the header row, so a day with no fragments still has size 1.
        return events.size() + 1;
    }

    public ViewConverter getItem(final int position) {
        if (position < 0) {
            throw new IndexOutOfBoundsException("position " + position + " is less than 0");
        }

        if (position == 0) {
            return new ListDayHeader(day);
        }
        else {
            // Position 1 maps to events index 0. A position past the last event makes List.get
            // throw IndexOutOfBoundsException.
            return events.get(position - 1);
        }
    }

    /**
     * Package-private so that ListDayHeader can reuse it for the same day layout.
     */
    static class ViewHolder {
        FrameLayout leftBorder;
        TextView dayOfWeek;
        TextView month;
        TextView dayOfMonth;
        TextView cityName;

        ViewHolder(View convertView) {
            leftBorder = (FrameLayout) convertView.findViewById(R.id.leftBorder);
            dayOfWeek = (TextView) convertView.findViewById(R.id.dayOfWeek);
            month = (TextView) convertView.findViewById(R.id.month);
            dayOfMonth = (TextView) convertView.findViewById(R.id.dayOfMonth);
            cityName = (TextView) convertView.findViewById(R.id.cityName);

            MyTripsFonts.applyTypeface(dayOfWeek, month, dayOfMonth, cityName);
        }
    }

}
