/*
 * Turns one hotel event fragment into a timeline EventItem that shows either the check-in or the
 * check-out moment. It formats both moments and then picks one by the fragment's subtype. It uses
 * a CheckoutItem builder for the single hotel allowed to use Kayak Hotels messaging when that
 * feature is on, and a plain EventItem builder otherwise. Both builders get the same click
 * listeners and the same event fields.
 */
package com.pelratra.android.trips.details.builders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.kayakhotels.chat.KayakHotelsChatActivity;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.details.timeline.items.CheckoutItem;
import com.pelratra.android.trips.details.timeline.items.EventItem;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.Place;

import org.koin.java.KoinJavaComponent;

class HotelTimelineItemBuilder extends EventDetailsIntentBuilder {

    public EventItem build(final String tripId, final EventFragment fragment, final HotelDetails details, final Context context) {
        // Labels and times are built for both check-in and check-out up front; only the pair
        // matching the fragment subtype is used below.
        String checkinTitle = context.getString(R.string.TRIPS_HOTEL_EVENT_CHECKIN_LABEL_UPPERCASE);
        String checkinStatus = TripEventUtils.getCheckinFormattedTime(context, details.getCheckinTimestamp());
        String checkinTime = TripEventUtils.getFormattedTimePeriod(context, details.getCheckinTimestamp());

        String checkoutTitle = context.getString(R.string.TRIPS_HOTEL_EVENT_CHECKOUT_LABEL_UPPERCASE);
        String checkoutStatus = TripEventUtils.getCheckoutFormattedTime(context, details.getCheckoutTimestamp());
        String checkoutTime = TripEventUtils.getFormattedTimePeriod(context, details.getCheckoutTimestamp());

        Place place = details.getPlace();
        BookingDetail bookingDetail = details.getBookingDetail();
        String phoneNumber = null;

        // The booking's phone wins over the place's phone. An empty string counts as missing, so a
        // booking phone of "" falls through to the place phone, and if both are empty phoneNumber
        // stays null.
        if (bookingDetail != null && !TextUtils.isEmpty(bookingDetail.getPhoneNumber())) {
            phoneNumber = bookingDetail.getPhoneNumber();
        } else if (place != null && !TextUtils.isEmpty(place.getPhoneNumber())) {
            phoneNumber = place.getPhoneNumber();
        }
        EventItem.EventItemBuilder checkoutItemBuilder;
        // The feature flag must be on and the hotel id must equal the allowed id. Calling equals
        // on the constant means a null hid simply gives false.
        if (KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Kayak_Hotels_Messaging()
                && KayakHotelsChatActivity.ALLOWED_KAYAK_HOTEL_ID.equals(details.getHid())) {
            // The receipt button opens event details scrolled (final argument true), while a tap
            // on the item opens them normally; both pass the place name and the fragment's leg
            // number.
            checkoutItemBuilder = new CheckoutItem.CheckoutItemBuilder()
                    .bookingReceiptButtonClickListener(view -> openEventDetailsWithScroll(view, details, tripId, details.getPlace().getName(), fragment.getLegnum(), true))
                    .clickListener(view -> openEventDetails(view, details, tripId, details.getPlace().getName(), fragment.getLegnum()));
        }else {
            checkoutItemBuilder = new EventItem.EventItemBuilder<>()
                    .bookingReceiptButtonClickListener(view -> openEventDetailsWithScroll(view, details, tripId, details.getPlace().getName(), fragment.getLegnum(), true))
                    .clickListener(view -> openEventDetails(view, details, tripId, details.getPlace().getName(), fragment.getLegnum()));
        }
        // Here the place is dereferenced directly, so details needs a non-null place; only the
        // phone lookup above handles a missing one.
        EventItem.EventItemBuilder itemBuilder = checkoutItemBuilder.eventId(details.getTripEventId())
                .eventTitle(details.getPlace().getName())
                .eventSubTitle(details.getPlace().getRawAddress())
                .processingState(details.getProcessingState())
                .eventFragment(fragment)
                .eventPlacePhoneNumber(phoneNumber)
                .eventPlace(place);

        // The receipt action and merchant name are set only when booking details exist; otherwise
        // the builder keeps its defaults.
        if (bookingDetail != null) {
            itemBuilder.eventBookingReceipt(bookingDetail.getReceiptAction()).bookingMerchantName(bookingDetail.getMerchantName());
        }

        // A check-in subtype takes the check-in time, status and label; every other subtype is
        // shown as check-out.
        if (fragment.getSubtype().isCheckin()) {
            itemBuilder.eventFormattedTime(checkinTime).eventStatus(checkinStatus).eventAction(checkinTitle);
        } else {
            itemBuilder.eventFormattedTime(checkoutTime).eventStatus(checkoutStatus).eventAction(checkoutTitle);
        }

        return itemBuilder.build();
    }
}
