/*
 * Wraps a TripDetails together with the per-segment flight status cache inherited from
 * FlightStatusHolder, and carries both across a Parcel. Setting the trip always recomputes the
 * saved-events flag, so that flag is derived rather than stored. The segment lookups resolve an
 * EventFragment's trip event id against the trip's event details, then index legs by leg number
 * and segments by segment number. The neighbour lookups first locate the fragment in the
 * day-by-day fragment lists.
 */
package com.pelratra.android.trips.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.trips.common.TripEventUtils;
import com.pelratra.android.trips.models.details.TripDay;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.events.EventDetails;
import com.pelratra.android.trips.models.details.events.EventFragment;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.models.details.events.TransitSegment;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.util.HashMap;
import java.util.List;

public class TripDetailsWrapper extends FlightStatusHolder implements Parcelable {

    private TripDetails tripDetails;
    private boolean tripHasSavedEvents;

    public TripDetailsWrapper(TripDetails tripDetails) {
        setTripDetails(tripDetails);
        // The map starts empty here so addFlightStatus and getFlightStatus work straight away.
        this.flightStatusBySegment = new HashMap<>();
    }

    /**
     * Returns null when the fragment's event is not transit; otherwise the fragment's leg number
     * must be a valid index into that event's legs.
     */
    public TransitTravelSegment getLastSegmentOfFlightsLeg(EventFragment legFragment) {
        EventDetails eventDetails = TripEventUtils.getEventDetails(legFragment.getTripEventId(), tripDetails.getEventDetails());
        if (eventDetails instanceof TransitDetails) {
            TransitLeg leg = ((TransitDetails) eventDetails).getLegs().get(legFragment.getLegnum());
            return leg.getLastSegment();
        }
        return null;
    }

    /**
     * Finds the day holding the fragment (matched with indexOf, so by equals), then takes the next
     * fragment in that day, or the first fragment of the following day when this one is last in
     * its day; that following day must then contain at least one fragment. Returns the segment at
     * that fragment's leg and segment numbers, or null when the fragment is last in the trip, not
     * found, or its neighbour is not a transit event.
     */
    public TransitSegment getNextTransitSegment(EventFragment legFragment) {
        List<TripDay> days = tripDetails.getDays();
        for (int i = 0, sz = days.size(); i < sz; i++) {
            TripDay day = days.get(i);
            int fragmentIndex = day.getFragments().indexOf(legFragment);
            if (fragmentIndex >= 0) {

                EventFragment nextFragment = null;

                // If there are fragments after this one in the same day, take it as the next fragment
                if (fragmentIndex < day.getFragments().size() - 1) {
                    nextFragment = day.getFragments().get(fragmentIndex + 1);
                }
                // Otherwise, take the first fragment of the following day
                else if (i < days.size() - 1) {
                    nextFragment = days.get(i + 1).getFragments().get(0);
                }

                if (nextFragment != null) {
                    EventDetails eventDetails = TripEventUtils.getEventDetails(nextFragment.getTripEventId(), tripDetails.getEventDetails());
                    if (eventDetails instanceof TransitDetails) {
                        TransitLeg leg = ((TransitDetails) eventDetails).getLegs().get(nextFragment.getLegnum());
                        return leg.getSegments().get(nextFragment.getSegnum());
                    }
                }
            }
        }
        return null;
    }

    /**
     * Mirror of getNextTransitSegment: a day's first fragment falls back to the last fragment of
     * the previous day, and the trip's very first fragment yields null.
     */
    public TransitSegment getPreviousTransitSegment(EventFragment legFragment) {
        List<TripDay> days = tripDetails.getDays();
        for (int i = 0, sz = days.size(); i < sz; i++) {
            TripDay day = days.get(i);
            int fragmentIndex = day.getFragments().indexOf(legFragment);
            if (fragmentIndex >= 0) {

                EventFragment prevFragment = null;

                // If there are fragments before this one in the same day, take it as the previous fragment
                if (fragmentIndex > 0) {
                    prevFragment = day.getFragments().get(fragmentIndex - 1);
                }
                // Otherwise, take the last fragment of the preceding day
                else if (i > 0) {
                    List<EventFragment> fragments = days.get(i - 1).getFragments();
                    prevFragment = fragments.get(fragments.size() - 1);
                }

                if (prevFragment != null) {
                    EventDetails eventDetails = TripEventUtils.getEventDetails(prevFragment.getTripEventId(), tripDetails.getEventDetails());
                    if (eventDetails instanceof TransitDetails) {
                        TransitLeg leg = ((TransitDetails) eventDetails).getLegs().get(prevFragment.getLegnum());
                        return leg.getSegments().get(prevFragment.getSegnum());
                    }
                }
            }
        }

        return null;
    }

    public TripDetails getTripDetails() {
        return tripDetails;
    }

    public boolean isTripHasSavedEvents() {
        return tripHasSavedEvents;
    }

    public boolean isTripUpcoming() {
        return tripDetails.getUpcoming();
    }

    /**
     * Keeps tripHasSavedEvents in step with the trip; assign tripDetails only through here,
     * including when restoring from a Parcel.
     */
    public void setTripDetails(TripDetails tripDetails) {
        this.tripDetails = tripDetails;
        tripHasSavedEvents = TripEventUtils.tripHasSavedEvents(tripDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor: trip details first, then the flight
     * status map. The saved-events flag is not written because setTripDetails rebuilds it on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, this.tripDetails, flags);
        ParcelUtils.writeTypedStringMap(dest, this.flightStatusBySegment, flags);
    }

    protected TripDetailsWrapper(Parcel in) {
        setTripDetails(ParcelUtils.readParcelable(in, TripDetails.CREATOR));
        this.flightStatusBySegment = ParcelUtils.createTypedStringHashMap(in, FlightTrackerResponse.CREATOR);
    }

    public static final Parcelable.Creator<TripDetailsWrapper> CREATOR = new Parcelable.Creator<TripDetailsWrapper>() {
        @Override
        public TripDetailsWrapper createFromParcel(Parcel source) {
            return new TripDetailsWrapper(source);
        }

        @Override
        public TripDetailsWrapper[] newArray(int size) {
            return new TripDetailsWrapper[size];
        }
    };
}
