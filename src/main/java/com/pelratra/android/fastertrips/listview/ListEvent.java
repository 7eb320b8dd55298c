/*
 * Shows one event fragment as a list row: its time, leg number, duration, title, subtitle and a
 * confirmation status. The fragment supplies most of what the row shows. The event details and the
 * fragment are converted through BehavioralEventFactory to get the leg and duration text. A tap
 * reloads the trip from TripDetailsManager, points TripsContext at this event, then sends the
 * current activity a message with no argument, so the receiver reads the selection from
 * TripsContext.
 */
package com.pelratra.android.fastertrips.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.fastertrips.AbstractFragmentActivity;
import com.pelratra.android.fastertrips.TripsContext;
import com.pelratra.android.fastertrips.context.TripDetailsManager;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralEventFactory;
import com.pelratra.android.fastertrips.model.behavioralevents.BehavioralSubevent;
import com.pelratra.android.fastertrips.util.DateFormatter;
import com.pelratra.android.fastertrips.util.MyTripsFonts;
import com.pelratra.android.fastertrips.util.StringUtils;
import com.pelratra.android.fastertrips.util.ViewUtils;
import com.r9.trips.jsonv2.beans.TripDetails;
import com.r9.trips.jsonv2.beans.events.EventDetails;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;

public class ListEvent extends ViewConverter {

    private TripDetails trip;
    private EventFragment fragment;
    /**
     * Replaced with the TripsContext copy when the row is tapped.
     */
    private EventDetails event;

    public ListEvent(final TripDetails trip, final EventFragment fragment, final EventDetails event) {
        this.trip = trip;
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public int getViewType() {
        // Type 3 is the event layout.
        return 3;
    }

    private static class ViewHolder {

        private FrameLayout leftBorder;

        private TextView time;
        private TextView legnum;
        private TextView duration;
        private TextView title;
        private TextView subtitle;

        private TextView confirmation;
        private TextView unconfirmedMessage;
        private TextView canceledMessage;

        private ViewHolder(View convertView) {
            leftBorder = (FrameLayout) convertView.findViewById(R.id.leftBorder);

            time = (TextView) convertView.findViewById(R.id.eventTime);
            legnum = (TextView) convertView.findViewById(R.id.eventLegnum);
            duration = (TextView) convertView.findViewById(R.id.eventDuration);
            title = (TextView) convertView.findViewById(R.id.eventTitle);
            subtitle = (TextView) convertView.findViewById(R.id.eventSubtitle);

            confirmation = (TextView) convertView.findViewById(R.id.confirmation);
            unconfirmedMessage = (TextView) convertView.findViewById(R.id.unconfirmedMessage);
            canceledMessage = (TextView) convertView.findViewById(R.id.canceledMessage);

            MyTripsFonts.applyTypeface(time, legnum, duration, title, subtitle, confirmation,
                    unconfirmedMessage, canceledMessage);
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.layout_event, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.leftBorder.setVisibility(showLeftBorder() ? View.VISIBLE : View.GONE);

        String eventTime = DateFormatter.hoursAndMinutes(fragment.getFragmentTimestamp());
        holder.time.setText(eventTime);

        // Converted again on every bind, so it reflects the current event and fragment fields.
        BehavioralSubevent behavioralEvent = BehavioralEventFactory.convert(event, fragment);

        ViewUtils.setTextOrMakeGone(holder.legnum, behavioralEvent.getLegnumText());
        ViewUtils.setTextOrMakeGone(holder.duration, behavioralEvent.getDurationText());

        holder.title.setText(fragment.getTitle());
        ViewUtils.setTextOrMakeGone(holder.subtitle, fragment.getSubtitle());

        // Everything is hidden first because a recycled row may still show another event's status.
        // Then at most the canceled message plus confirmation, or one of the other two, is made
        // visible.
        hideAllConfirmationViews(holder);
        showAppropriateConfirmationView(holder);

        // A new listener on every bind binds a recycled view to this row's data.
        convertView.setOnClickListener(new EventClickListener());

        return convertView;
    }

    private void hideAllConfirmationViews(ViewHolder holder) {
        holder.confirmation.setVisibility(View.GONE);
        holder.unconfirmedMessage.setVisibility(View.GONE);
        holder.canceledMessage.setVisibility(View.GONE);
    }

    private void showAppropriateConfirmationView(ViewHolder holder) {
        // Order of precedence: canceled, then confirmation number, then unconfirmed. Example: a
        // canceled fragment with a confirmation number shows that number followed by " - " and
        // then the canceled message.
        if (fragment.isCanceled()) {
            if (StringUtils.hasText(fragment.getConfirmationNumber())) {
                holder.confirmation.setVisibility(View.VISIBLE);
                holder.confirmation.setText(fragment.getConfirmationNumber() + " - ");
            }
            holder.canceledMessage.setVisibility(View.VISIBLE);
        } else if (StringUtils.hasText(fragment.getConfirmationNumber())) {
            holder.confirmation.setVisibility(View.VISIBLE);
            holder.confirmation.setText(fragment.getConfirmationNumber());
        } else if (fragment.getSearchTimestamp() != null) {
            holder.unconfirmedMessage.setVisibility(View.VISIBLE);
        }
    }

    private class EventClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            // Read before the fields are replaced below, so the lookups use this row's ids.
            String encodedTripId = trip.getEncodedTripId();
            int tripEventId = fragment.getTripEventId();
            int legnum = fragment.getLegnum();

            // Refresh from the manager so the context holds the latest trip data
            TripDetailsManager tripDetailsManager = TripDetailsManager.getInstance();
            // Overwrites this row's trip with the manager's copy, and later binds use it.
            trip = tripDetailsManager.getTrip(encodedTripId);

            // Cleared first so no earlier selection survives. setEvent must follow setTrip, since
            // the event is chosen within the trip just set.
            TripsContext.clear();
            TripsContext.setTrip(trip);
            TripsContext.setEvent(tripEventId, legnum);

            // The row's own fields take the context copies, so later binds show the refreshed
            // data.
            event = TripsContext.getEvent();
            fragment = TripsContext.getBehavioralSubevent().getFragment();

            AbstractFragmentActivity activity = (AbstractFragmentActivity) Utilities
                    .getCurrentActivity();
            activity.sendMessage(R.id.PARAM_MESSAGE_TRIP_LIST_EVENT);
        }
    }

}
