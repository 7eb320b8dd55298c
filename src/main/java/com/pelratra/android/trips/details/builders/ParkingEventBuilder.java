/*
 * Builds the timeline EventItem for one parking event fragment. It picks the title and subtitle
 * from the header and place, adds booking details when present, and sets the time and action label
 * from the fragment's subtype. The click handlers come from EventDetailsIntentBuilder and open the
 * event details screen.
 */
package com.pelratra.android.trips.details.builders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.details.timeline.items.EventItem;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.ParkingEventDetails;
import com.pelratra.android.trips.models.details.events.Place;

class ParkingEventBuilder extends EventDetailsIntentBuilder {

    public EventItem build(String tripId, EventFragment eventFragment, ParkingEventDetails eventDetails, Context context) {
        String eventTitle;
        String eventSubtitle;

        // With no header, the place's raw address becomes the title and the empty or null header
        // is the subtitle; with a header such as "Airport Lot", the header is the title and the
        // address, or "", is the subtitle.
        if (TextUtils.isEmpty(eventDetails.getHeader())) {
            if (eventDetails.getPlace() != null) {
                eventTitle = eventDetails.getPlace().getRawAddress();
            } else {
                eventTitle = "";
            }
            eventSubtitle = eventDetails.getHeader();
        } else {
            eventTitle = eventDetails.getHeader();
            if (eventDetails.getPlace() != null) {
                eventSubtitle = eventDetails.getPlace().getRawAddress();
            } else {
                eventSubtitle = "";
            }
        }
        // Both times are formatted up front, though only one is used, depending on the subtype
        // below.
        CharSequence dropOffTime = TripEventUtils.getFormattedEventTime(eventDetails.getDropoffTimestamp(), context);
        CharSequence pickUpTime = TripEventUtils.getFormattedEventTime(eventDetails.getPickupTimestamp(), context);

        Place place = eventDetails.getPlace();
        BookingDetail bookingDetail = eventDetails.getBookingDetail();

        // eventTitle is assigned exactly once on every path, so Java lets the lambdas capture it.
        // The receipt button opens the details scrolled to bookings, and a plain click opens them
        // unscrolled.
        EventItem.EventItemBuilder builder = new EventItem.EventItemBuilder<>()
                .eventId(eventDetails.getTripEventId())
                .eventTitle(eventTitle)
                .eventSubTitle(eventSubtitle)
                .processingState(eventDetails.getProcessingState())
                .eventPlace(place)
                .eventFragment(eventFragment)
                .bookingReceiptButtonClickListener((Action1<View>) view -> openEventDetailsWithScroll(view, eventDetails, tripId, eventTitle, eventFragment.getLegnum(), true))
                .clickListener(view -> openEventDetails(view, eventDetails, tripId, eventTitle, eventFragment.getLegnum()));

        // Phone, receipt action and merchant name are set only when a booking exists; otherwise
        // the builder keeps its defaults.
        if (bookingDetail != null) {
            builder
                    .eventPlacePhoneNumber(bookingDetail.getPhoneNumber())
                    .eventBookingReceipt(bookingDetail.getReceiptAction())
                    .bookingMerchantName(bookingDetail.getMerchantName());
        }

        // getSubtype() must not be null here. Drop-off shows the drop-off time and label, all-day
        // shows only the all-day text with no action label, and any other subtype shows the pickup
        // time and label.
        if (eventFragment.getSubtype().isDropOff()) {
            builder
                    .eventFormattedTime(dropOffTime)
                    .eventAction(context.getString(R.string.TRIPS_PARKING_EVENT_DROPOFF_LABEL_UPPERCASE));
        } else if (eventFragment.getSubtype().isAllDay()) {
            builder.eventFormattedTime(context.getString(R.string.TRIPS_CUSTOM_ALL_DAY_SUBTITLE));
        } else {
            builder
                    .eventFormattedTime(pickUpTime)
                    .eventAction(context.getString(R.string.TRIPS_PARKING_EVENT_PICKUP_LABEL_UPPERCASE));
        }

        return builder.build();
    }

}
