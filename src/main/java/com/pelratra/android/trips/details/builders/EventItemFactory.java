/*
 * Turns one timeline event fragment into the list item that displays it. It dispatches on the
 * fragment's event type to a type-specific builder and casts the event details to the matching
 * subclass. Cart and saved groups are built instead from the trip's full event list, filtered by
 * the fragment's saved group ids. A type that matches no branch throws.
 */
package com.pelratra.android.trips.details.builders;

import android.content.Context;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.decorations.SkippableDividerItemDecoration;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.trips.savetotrips.CartAction;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.details.TripTimelineAdapter;
import com.pelratra.android.trips.details.timeline.items.DayEventsItem;
import com.pelratra.android.trips.details.timeline.items.ListItem;
import com.pelratra.android.trips.details.savedevents.SavedEventsAdapter;
import com.pelratra.android.trips.models.details.Permissions;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.events.CarRentalDetails;
import com.pelratra.android.trips.models.details.events.CruiseEventDetails;
import com.pelratra.android.trips.models.details.events.CustomEventDetails;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.EventType;
import com.pelratra.android.trips.models.details.events.HotelDetails;
import com.pelratra.android.trips.models.details.events.ParkingEventDetails;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransportationDetails;
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper;

import java.util.List;
import java.util.Map;

public class EventItemFactory {

    public static ListItem getEventItem(Context context, TripDetailsWrapper wrapper, TripDetails tripDetails, EventFragment eventFragment,
                                        EventDetails eventDetails, Map<Integer, StreamingPollResponse> streamingPollResponses, TripTimelineAdapter.PriceUpdateStatus priceUpdateStatus,
                                        long tripUpdatedTimeMillis, boolean shouldShowStatusCard, Action1<CartAction> onCartActionInvokedListener) {
        String encodedTripId = tripDetails.getEncodedTripId();
        Permissions permissions = tripDetails.getPermissions();
        EventType eventType = eventFragment.getType();

        // Checked first, so a transit fragment whose subtype is a layover goes to the layover
        // builder rather than to a later branch that would also match it; the null check keeps
        // fragments without a subtype out of this branch.
        if (eventType.isTransitEvent() && eventFragment.getSubtype() != null && eventFragment.getSubtype().isLayover()) {
            return new TransitTimelineItemBuilder().build(wrapper, eventFragment, (TransitDetails) eventDetails, context);
        } else if (eventType.isFlight()) {
            // Only the flight builder receives the wrapper, the permissions and
            // shouldShowStatusCard. Each cast in these branches requires eventDetails to be the
            // subclass matching the type, or it throws ClassCastException.
            return new FlightEventBuilder().build(wrapper, encodedTripId, eventFragment, (TransitDetails) eventDetails, permissions, context, shouldShowStatusCard);
        } else if (eventType.isTransitEvent()) {
            return new TransitEventBuilder().build(encodedTripId, eventFragment, (TransitDetails) eventDetails, context);
        } else if (eventType.isHotel()) {
            return new HotelTimelineItemBuilder().build(encodedTripId, eventFragment, (HotelDetails) eventDetails, context);
        } else if (eventType.isCarRental()) {
            return new CarRentalEventBuilder().build(encodedTripId, eventFragment, (CarRentalDetails) eventDetails, context);
        } else if (eventType.isDirections() || eventType.isTaxiLimo()) {
            return new TransportationEventBuilder().build(encodedTripId, eventFragment, (TransportationDetails) eventDetails, context);
        } else if (eventType.isParking()) {
            return new ParkingEventBuilder().build(encodedTripId, eventFragment, (ParkingEventDetails) eventDetails, context);
        } else if (eventType.isCustomEvent()) {
            return new CustomEventBuilder().build(encodedTripId, eventFragment, (CustomEventDetails) eventDetails, context);
        } else if (eventType.isCruise()) {
            return new CruiseEventBuilder().build(encodedTripId, eventFragment, (CruiseEventDetails) eventDetails, context);
        } else if (eventType.isCartGroup()) {
            // A cart group becomes a SavedEventsAdapter, which serves directly as the ListItem. It
            // gets a divider with margin, and onCartActionInvokedListener is used only in this
            // branch.
            SkippableDividerItemDecoration withMarginDividerItemDecoration = new SkippableDividerItemDecoration(context, R.drawable.divider_with_margin, true, false);
            List<EventDetails> savedEvents = TripEventUtils.getEventDetailsList(eventFragment.getSavedGroupEventIds(), tripDetails.getEventDetails());

            return new SavedEventsAdapter(savedEvents, withMarginDividerItemDecoration, onCartActionInvokedListener);
        } else if (eventType.isSavedGroup()) {
            // Only this branch uses the streaming poll responses, price update status, editor
            // permission and update time.
            List<EventDetails> savedEvents = TripEventUtils.getEventDetailsList(eventFragment.getSavedGroupEventIds(), tripDetails.getEventDetails());
            return new DayEventsItem(savedEvents, streamingPollResponses, priceUpdateStatus, permissions.isEditor(), tripUpdatedTimeMillis);
        } else {
            // Any other type fails fast with IllegalStateException naming the type.
            throw new IllegalStateException(eventType.toString() + " event not handled");
        }
    }

}
