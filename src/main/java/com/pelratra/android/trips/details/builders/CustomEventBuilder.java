/*
 * Builds the timeline item for a user-defined event fragment: start, end or all-day. Title and
 * subtitle are resolved from the header, subheader and place address, and a phone number is taken
 * from the booking detail or else the place. These values fill an EventItem builder; the subtype
 * only changes the time text and the action label. The place and the booking detail are optional
 * and are null-checked wherever they are read.
 */
package com.pelratra.android.trips.details.builders;

import android.content.Context;
import android.text.TextUtils;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.details.timeline.items.EventItem;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.Place;

/**
 * Builder for custom events.
 */
class CustomEventBuilder extends EventDetailsIntentBuilder {

    public EventItem build(String tripId, EventFragment fragment, CustomEventDetails eventDetails, Context context) {
        final BookingDetail bookingDetail = eventDetails.getBookingDetail();
        final Place eventPlace = eventDetails.getPlace();
        String eventTitle;
        String eventSubtitle;

        // With an empty header, the place address leads and the subheader becomes the subtitle.
        // With a header, the header leads and the address becomes the subtitle. A missing place
        // yields an empty string rather than null.
        if (TextUtils.isEmpty(eventDetails.getHeader())) {
            eventTitle = eventPlace != null ? eventPlace.getRawAddress() : "";
            eventSubtitle = eventDetails.getSubheader();
        } else {
            eventTitle = eventDetails.getHeader();
            eventSubtitle = eventPlace != null ? eventPlace.getRawAddress() : "";
        }

        final CharSequence eventTime = TripEventUtils.getFormattedEventTime(eventDetails.getStartTimestamp(), context);
        final CharSequence eventEndTime = TripEventUtils.getFormattedEventTime(eventDetails.getEndTimestamp(), context);

        // The booking detail's phone number wins when it is non-empty, otherwise the place's
        // number is used; if neither is set, the value stays null.
        String eventPhoneNumber = null;
        if (bookingDetail != null && !TextUtils.isEmpty(bookingDetail.getPhoneNumber())) {
            eventPhoneNumber = bookingDetail.getPhoneNumber();
        } else if (eventPlace != null && !TextUtils.isEmpty(eventPlace.getPhoneNumber())) {
            eventPhoneNumber = eventPlace.getPhoneNumber();
        }

        // The listeners capture the resolved title, which is an empty string when there is neither
        // a header nor a place.
        EventItem.EventItemBuilder builder = new EventItem.EventItemBuilder<>()
                .eventId(eventDetails.getTripEventId())
                .eventTitle(eventTitle)
                .eventSubTitle(eventSubtitle)
                .confirmationNumber(eventDetails.getConfirmationNumber())
                .processingState(eventDetails.getProcessingState())
                .eventPlacePhoneNumber(eventPhoneNumber)
                .eventFragment(fragment)
                .eventPlace(eventPlace)
                .bookingReceiptButtonClickListener(view -> openEventDetailsWithScroll(view, eventDetails, tripId, eventTitle, fragment.getLegnum(), true))
                .clickListener(view -> openEventDetails(view, eventDetails, tripId, eventTitle, fragment.getLegnum()));

        // The receipt action and merchant name are added only when a booking detail exists; the
        // phone number was already resolved above.
        if (bookingDetail != null) {
            builder.eventBookingReceipt(bookingDetail.getReceiptAction())
                    .bookingMerchantName(bookingDetail.getMerchantName());
        }


        if (fragment.getSubtype().isBegin()) {
            builder.eventFormattedTime(eventTime)
                    .eventAction(context.getString(R.string.TRIPS_CUSTOM_EVENT_START_LABEL_UPPERCASE));
        } else if (fragment.getSubtype().isAllDay()) {
            // An all-day fragment replaces the time with a fixed subtitle string and sets no
            // action label.
            final CharSequence eventSubtitleOverride = context.getString(R.string.TRIPS_CUSTOM_ALL_DAY_SUBTITLE);
            builder.eventFormattedTime(eventSubtitleOverride);
        } else {
            // Any other subtype is treated as the end and shows the formatted end timestamp.
            builder.eventFormattedTime(eventEndTime)
                    .eventAction(context.getString(R.string.TRIPS_CUSTOM_EVENT_END_LABEL_UPPERCASE));
        }

        return builder
                .build();
    }
}
