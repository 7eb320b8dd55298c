/*
 * Builds a FlightTransitItem for one segment of a bus, ferry, train, flight or other transit
 * booking. The fragment's leg and segment numbers select the segment. That segment's departure and
 * arrival places supply the titles, stations, time zones and times. The transit type only chooses
 * the depart and arrive labels and whether station names are filled. The listeners pass the
 * departure place name, not the resolved title, to the inherited transit detail methods, together
 * with the leg and segment numbers.
 */
package com.pelratra.android.trips.details.builders;

import android.content.Context;
import android.text.TextUtils;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.details.timeline.items.FlightTransitItem;
import com.pelratra.android.trips.models.details.events.BookingDetail;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;

import java.util.List;

/**
 * Builder for transit events.
 */
class TransitEventBuilder extends EventDetailsIntentBuilder {

    public FlightTransitItem build(String tripId, EventFragment fragment, TransitDetails eventDetails, Context context) {
        // The leg and segment numbers index straight into the lists, so they must be in range. The
        // segment is cast to TransitTravelSegment, so any other TransitSegment type at that index
        // throws ClassCastException.
        final List<TransitSegment> segments = eventDetails.getLegs().get(fragment.getLegnum()).getSegments();
        final int segmentNum = fragment.getSegnum();
        final TransitTravelSegment segment = (TransitTravelSegment) segments.get(segmentNum);

        String eventTitle;
        String eventAction;
        String arrivalLabel;
        String departureStation;
        String arrivalStation;
        // Both values start as place names; only the TRAIN branch replaces them with city names.
        String eventCityName = segment.getDeparturePlace().getName();
        String arrivalCity = segment.getArrivalPlace().getName();
        switch (eventDetails.getType()) {
            case BUS:
                eventAction = context.getString(R.string.TRIPS_TRANSIT_EVENT_DEPART_LABEL_UPPERCASE_BUS);
                arrivalLabel = context.getString(R.string.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE_BUS);
                departureStation = "";
                eventTitle = eventCityName;
                arrivalStation = "";
                break;
            case FERRY:
                eventAction = context.getString(R.string.TRIPS_TRANSIT_EVENT_DEPART_LABEL_UPPERCASE_FERRY);
                arrivalLabel = context.getString(R.string.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE_FERRY);
                departureStation = "";
                eventTitle = eventCityName;
                arrivalStation = "";
                break;
            // For trains, the title and arrival city become the places' cities and the place names
            // move to the station fields. For example, a departure place named X in city Y shows
            // title Y and departure station X.
            case TRAIN:
                eventAction = context.getString(R.string.TRIPS_TRANSIT_EVENT_DEPART_LABEL_UPPERCASE_TRAIN);
                arrivalLabel = context.getString(R.string.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE_TRAIN);
                eventTitle = segment.getDeparturePlace().getCity();
                departureStation = segment.getDeparturePlace().getName();
                arrivalCity = segment.getArrivalPlace().getCity();
                arrivalStation = segment.getArrivalPlace().getName();
                break;
            case FLIGHT:
                eventAction = context.getString(R.string.TRIPS_TRANSIT_EVENT_DEPART_LABEL_UPPERCASE_FLIGHT);
                arrivalLabel = context.getString(R.string.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE_FLIGHT);
                eventTitle = eventCityName;
                departureStation = "";
                arrivalStation = "";
                break;
            // Unlisted types get the generic depart and arrive labels and the same name-only
            // layout as bus, ferry and flight, with empty station strings.
            default:
                eventAction = context.getString(R.string.TRIPS_TRANSIT_EVENT_DEPART_LABEL_UPPERCASE);
                arrivalLabel = context.getString(R.string.TRIPS_TRANSIT_EVENT_ARRIVE_LABEL_UPPERCASE);
                eventTitle = eventCityName;
                departureStation = "";
                arrivalStation = "";
                break;
        }

        final String eventConfirmationNumber = eventDetails.getConfirmationNumber();
        final CharSequence eventTime = TripEventUtils.getFormattedEventTime(segment.getDepartureTimestamp(), context);
        final CharSequence arrivalTime = TripEventUtils.getFormattedEventTime(segment.getArrivalTimestamp(), context);
        final String eventSubTitle;
        // The subtitle is the carrier name alone when the carrier number is empty; otherwise it is
        // a formatted string holding both name and number.
        if (TextUtils.isEmpty(segment.getMarketingCarrierNumber())) {
            eventSubTitle = segment.getMarketingCarrierName();
        } else {
            eventSubTitle = context.getString(R.string.TRIPS_TRANSIT_EVENT_CARRIER_NAME_AND_NUMBER, segment.getMarketingCarrierName(), segment.getMarketingCarrierNumber());
        }
        final BookingDetail bookingDetail = eventDetails.getBookingDetail();

        // The time zone ids of both ends go to the item along with the raw departure and arrival
        // timestamps, alongside the preformatted time strings.
        final String departureTimezoneId = segment.getDeparturePlace().getTimeZoneIdForArithmetic();
        final String arrivalTimezoneId = segment.getArrivalPlace().getTimeZoneIdForArithmetic();

        // When the booking detail is null, the phone number and receipt are passed as null; no
        // merchant name is set here.
        return new FlightTransitItem.Builder<>()
                .eventId(eventDetails.getTripEventId())
                .eventTitle(eventTitle)
                .confirmationNumber(eventConfirmationNumber)
                .eventFormattedTime(eventTime)
                .eventSubTitle(eventSubTitle)
                .eventAction(eventAction)
                .arrivalLabel(arrivalLabel)
                .departureTime(segment.getDepartureTimestamp())
                .arrivalTime(segment.getArrivalTimestamp())
                .departureTimezoneId(departureTimezoneId)
                .arrivalTimezoneId(arrivalTimezoneId)
                .bookingReceiptButtonClickListener(view -> openTransitEventDetailsWithScroll(view, eventDetails, tripId, eventCityName, fragment.getLegnum(), segmentNum, true))
                .clickListener(view -> openTransitEventDetails(view, eventDetails, tripId, eventCityName, fragment.getLegnum(), segmentNum))
                .transitDuration(segment.getDurationMinutes())
                .arrivalCity(arrivalCity)
                .arrivalStation(arrivalStation)
                .departureStation(departureStation)
                .arrivalFormattedTime(arrivalTime)
                .processingState(eventDetails.getProcessingState())
                .eventFragment(fragment)
                .eventPlace(segment.getDeparturePlace())
                .eventPlacePhoneNumber(bookingDetail != null ? bookingDetail.getPhoneNumber() : null)
                .eventBookingReceipt(bookingDetail != null ? bookingDetail.getReceiptAction() : null)
                .build();
    }
}
