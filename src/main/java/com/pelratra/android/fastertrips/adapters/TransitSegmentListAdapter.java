/*
 * Flattens the current transit event into a list of its non-layover segments once, at
 * construction, and serves them as rows of a shared segment layout. Subclasses change the text by
 * overriding getTitle and getPlaces. They may also add a row whose item is null, which getView
 * draws as an add row without places or times. The static helpers build every line with join, so
 * missing parts drop out together with their separators instead of leaving gaps.
 */
package com.pelratra.android.fastertrips.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.TripsHybridDialogFragment;
import com.pelratra.android.fastertrips.model.ApiV2EventTypeAttributes;
import com.pelratra.android.fastertrips.util.DateFormatter;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.StringUtils;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.events.FlightTravelSegment;
import com.r9.trips.jsonv2.beans.events.TransitDetails;
import com.r9.trips.jsonv2.beans.events.TransitLeg;
import com.r9.trips.jsonv2.beans.events.TransitSegment;
import com.r9.trips.jsonv2.beans.events.TransitTravelSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the lists of the travel segments of the current transit event (TripsContext.getEvent()),
 * every leg in order, layovers left out. Each segment row shows carrier and number, the places and
 * the times; the flight adapters show airline and airport codes instead.
 */
abstract class TransitSegmentListAdapter extends BaseAdapter {

    protected AbstractFragmentActivity activity;
    protected TripsHybridDialogFragment fragment;
    /**
     * Built once; later changes to the event are not reflected until a new adapter is made.
     */
    protected List<TransitTravelSegment> segments;

    protected TransitSegmentListAdapter(AbstractFragmentActivity activity, TripsHybridDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        segments = new ArrayList<TransitTravelSegment>();
        // The event must be a TransitDetails; another type throws ClassCastException here, and a
        // null event a NullPointerException.
        TransitDetails event = (TransitDetails) TripsContext.getEvent();
        for (TransitLeg leg : event.getLegs()) {
            for (TransitSegment segment : leg.getSegments()) {
                // Layovers are skipped, so positions count travel segments only: legs [A, layover,
                // B] and [C] give rows A, B, C.
                if (!segment.isLayover()) {
                    // The cast assumes every non-layover segment is a TransitTravelSegment.
                    segments.add((TransitTravelSegment) segment);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return segments.size();
    }

    @Override
    public TransitTravelSegment getItem(int position) {
        return segments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.trips_segment_row, parent, false);
            // The holder finds the three views once per inflated row; recycled rows reuse it from
            // the tag.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TransitTravelSegment segment = getItem(position);
        // Null only when a subclass returns null from getItem, as the choice list does for its add
        // row.
        if (segment != null) {
            holder.title.setText(getTitle(segment));
            holder.places.setText(getPlaces(segment));
            // Visibility is restored because a recycled row may have been an add row, which hid
            // these views.
            holder.places.setVisibility(View.VISIBLE);
            holder.times.setText(getTimes(segment));
            holder.times.setVisibility(View.VISIBLE);
        } else {
            // A row without a segment stands for a new one: it carries the add title of the type.
            holder.title.setText(ApiV2EventTypeAttributes.getAddDialogTitleTextId(TripsContext.getEvent().getType()));
            holder.places.setVisibility(View.GONE);
            holder.times.setVisibility(View.GONE);
        }
        return convertView;
    }

    /** Carrier name, then number. */
    protected String getTitle(TransitTravelSegment segment) {
        return join(" ", segment.getMarketingCarrierName(), segment.getMarketingCarrierNumber());
    }

    /** Departure and arrival place names. */
    protected String getPlaces(TransitTravelSegment segment) {
        return join(" - ", placeName(segment.getDeparturePlace()), placeName(segment.getArrivalPlace()));
    }

    /** Airline code and flight number, falling back to the carrier name without a code. */
    protected static String getFlightTitle(FlightTravelSegment segment) {
        // With airline code "XY" and number "123" the title is "XY 123"; without a code, the
        // carrier name takes the code's place.
        String airline = StringUtils.hasText(segment.getMarketingAirlineCode()) ? segment.getMarketingAirlineCode()
                : segment.getMarketingCarrierName();
        return join(" ", airline, segment.getMarketingCarrierNumber());
    }

    /** Departure and arrival airport codes. */
    protected static String getFlightPlaces(FlightTravelSegment segment) {
        return join(" - ", segment.getDepartureAirportCode(), segment.getArrivalAirportCode());
    }

    /** Departure day and time, then arrival time. */
    private static String getTimes(TransitTravelSegment segment) {
        // Departure day D, departure time T1 and arrival time T2 give "D T1 - T2"; with no arrival
        // time the inner join yields just T1, giving "D T1".
        return join(" ", DateFormatter.weekdayMonthDay(segment.getDepartureTimestamp()),
                join(" - ", DateFormatter.hoursAndMinutes(segment.getDepartureTimestamp()),
                        DateFormatter.hoursAndMinutes(segment.getArrivalTimestamp())));
    }

    private static String placeName(Place place) {
        // Gives null for a missing place so that a segment without one does not throw.
        return place != null ? place.getName() : null;
    }

    /** Joins the parts that have text. */
    protected static String join(String separator, String... parts) {
        StringBuilder result = new StringBuilder();
        for (String part : parts) {
            if (StringUtils.hasText(part)) {
                // The separator goes only between kept parts: join(" - ", "", "SFO") gives "SFO",
                // join(" ", "Express", "") gives "Express", and parts with no text at all give an
                // empty string.
                if (result.length() > 0) {
                    result.append(separator);
                }
                result.append(part);
            }
        }
        return result.toString();
    }

    protected static class ViewHolder {
        protected TextView title;
        protected TextView places;
        protected TextView times;

        private ViewHolder(View convertView) {
            title = (TextView) convertView.findViewById(R.id.segment_title);
            places = (TextView) convertView.findViewById(R.id.segment_places);
            times = (TextView) convertView.findViewById(R.id.segment_times);
            // Fonts are applied once here, so recycled rows keep them without reapplying.
            MyTripsFonts.applyTypeface(title, places, times);
        }
    }
}
