/*
 * Turns one car rental booking into a single timeline card for either its pickup or its drop-off,
 * chosen by the fragment's subtype. The build method first works out title and subtitle text for
 * both ends, formats both times and reads the optional booking detail. It then fills a
 * CartCheckoutCardItem builder with the shared fields before adding the fields of the chosen end.
 * The click and receipt-button listeners capture the trip id, leg number and chosen title, and
 * pass them to the inherited detail-opening methods when tapped.
 */
package com.pelratra.android.trips.details.builders;

import android.content.Context;
import android.text.TextUtils;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.details.timeline.items.CartCheckoutCardItem;
import com.pelratra.android.trips.details.timeline.items.EventItem;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.Place;

/**
 * Builder for car rental events.
 */
class CarRentalEventBuilder extends EventDetailsIntentBuilder {

    /**
     * Both places are dereferenced without null checks, so pickup and drop-off places must be
     * present; only the booking detail may be null.
     */
    public EventItem build(String tripId, EventFragment fragment, CarRentalDetails eventDetails, Context context) {
        final Place pickupPlace = eventDetails.getPickupPlace();
        final Place dropoffPlace = eventDetails.getDropoffPlace();

        String eventTitle;
        String eventSubTitle;
        String dropoffTitle;
        String dropoffSubtitle;

        // Without an agency name, the place address becomes the title and the place name the
        // subtitle. With one, the agency name heads both the pickup and drop-off cards and the
        // address moves down to the subtitle.
        if (TextUtils.isEmpty(eventDetails.getAgencyName())) {
            eventTitle = pickupPlace.getRawAddress();
            eventSubTitle = pickupPlace.getName();
            dropoffTitle = dropoffPlace.getRawAddress();
            dropoffSubtitle = dropoffPlace.getName();
        } else {
            eventTitle = eventDetails.getAgencyName();
            eventSubTitle = pickupPlace.getRawAddress();
            dropoffTitle = eventDetails.getAgencyName();
            dropoffSubtitle = dropoffPlace.getRawAddress();
        }

        // Labels and times are resolved for both ends even though the branch below uses only one
        // pair.
        final String pickupLabel = context.getString(R.string.TRIPS_CAR_EVENT_PICKUP_LABEL_UPPERCASE);
        final CharSequence pickupTime = TripEventUtils.getFormattedEventTime(eventDetails.getPickupTimestamp(), context);

        final String dropoffLabel = context.getString(R.string.TRIPS_CAR_EVENT_DROPOFF_LABEL_UPPERCASE);
        final CharSequence dropoffTime = TripEventUtils.getFormattedEventTime(eventDetails.getDropoffTimestamp(), context);
        final BookingDetail bookingDetail = eventDetails.getBookingDetail();

        CartCheckoutCardItem.CartCheckoutCardBuilder builder = new CartCheckoutCardItem.CartCheckoutCardBuilder()
                .eventId(eventDetails.getTripEventId())
                .eventFragment(fragment)
                .agencyName(eventDetails.getAgencyName())
                .processingState(eventDetails.getProcessingState());

        // Phone number, receipt action and merchant name come only from the booking detail; when
        // it is null these card fields stay unset.
        if (bookingDetail != null) {
            builder.eventPlacePhoneNumber(bookingDetail.getPhoneNumber())
                    .eventBookingReceipt(bookingDetail.getReceiptAction())
                    .bookingMerchantName(bookingDetail.getMerchantName());
        }

        // Any subtype that does not report pick-up falls to the drop-off branch, which uses the
        // drop-off title, time, label and place.
        if (fragment.getSubtype().isPickUp()) {
            builder.eventTitle(eventTitle)
                    .eventFormattedTime(pickupTime)
                    .eventSubTitle(eventSubTitle)
                    .eventAction(pickupLabel)
                    .eventPlace(pickupPlace)
                    .clickListener(view -> openEventDetails(view, eventDetails, tripId, eventTitle, fragment.getLegnum()))
                    .bookingReceiptButtonClickListener(view -> openEventDetailsWithScroll(view, eventDetails, tripId, eventTitle, fragment.getLegnum(), true));
        } else {
            // The drop-off listeners capture dropoffTitle, so the details screen opens with the
            // same title this card shows.
            builder.eventTitle(dropoffTitle)
                    .eventSubTitle(dropoffSubtitle)
                    .eventFormattedTime(dropoffTime)
                    .eventAction(dropoffLabel)
                    .eventPlace(dropoffPlace)
                    .bookingReceiptButtonClickListener(view -> openEventDetailsWithScroll(view, eventDetails, tripId, dropoffTitle, fragment.getLegnum(), true))
                    .clickListener(view -> openEventDetails(view, eventDetails, tripId, dropoffTitle, fragment.getLegnum()));
        }

        return builder.build();
    }
}
