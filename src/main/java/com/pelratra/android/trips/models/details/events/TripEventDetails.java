/*
 * Ties an event to its trip: permissions, trip id, and its leg and segment position. It comes in
 * two forms. One wraps an existing EventDetails and takes the type from it. The other has no event
 * and instead carries the trip's start and end timestamps plus a caller-given event type, and
 * isEventEmpty reports this form. TransitTravelSegment.EMPTY reads those trip timestamps to choose
 * default times. Every field, including a null event, passes through a Parcel in one fixed order.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.trips.models.details.Permissions;

public class TripEventDetails implements Parcelable {

    /**
     * Null only after the empty-event constructor. getTripEventId calls into it, so that method
     * needs an instance that wraps an event.
     */
    private final EventDetails eventDetails;
    private final Permissions permissions;
    private final String tripId;
    private final int legNumber;
    private final int segmentNumber;
    private final EventType eventType;
    /**
     * Set only by the empty-event constructor and the Parcel constructor. An instance that wraps
     * an event keeps 0 here.
     */
    private long tripStartTimestamp;
    private long tripEndTimestamp;

    /**
     * Copies the event, permissions and trip id under a new position, for example leg 2, segment
     * 1. The event type is read from the event again. The trip timestamps are not copied, so they
     * stay 0.
     */
    public TripEventDetails(TripEventDetails tripEventDetails, int legNumber, int segmentNumber) {
        this(tripEventDetails.eventDetails,
                tripEventDetails.permissions,
                tripEventDetails.tripId,
                legNumber,
                segmentNumber);
    }

    public EventDetails getEventDetails() {
        return eventDetails;
    }

    public EventType getEventType() {
        return eventType;
    }

    public int getLegNumber() {
        return legNumber;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    public int getSegmentNumber() {
        return segmentNumber;
    }

    public long getTripEndTimestamp() {
        return tripEndTimestamp;
    }

    public int getTripEventId() {
        return eventDetails.getTripEventId();
    }

    public String getTripId() {
        return tripId;
    }

    public long getTripStartTimestamp() {
        return tripStartTimestamp;
    }

    public boolean isEventEmpty() {
        return eventDetails == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null eventDetails is written as null and read back as null, so an empty instance stays
        // empty across the parcel.
        dest.writeParcelable(this.eventDetails, flags);
        dest.writeParcelable(this.permissions, flags);
        dest.writeString(this.tripId);
        dest.writeInt(this.legNumber);
        dest.writeInt(this.segmentNumber);
        // EventType is written as a Serializable and cast back on read. The Parcel constructor
        // must read in this same sequence.
        dest.writeSerializable(this.eventType);
        dest.writeLong(this.tripStartTimestamp);
        dest.writeLong(this.tripEndTimestamp);
    }

    public TripEventDetails(EventDetails eventDetails,
                             Permissions permissions,
                             String tripId,
                             int legNumber,
                             int segmentNumber) {
        this.eventDetails = eventDetails;
        this.permissions = permissions;
        this.tripId = tripId;
        this.legNumber = legNumber;
        this.segmentNumber = segmentNumber;
        // The type is read from the event, so eventDetails must be non-null here.
        this.eventType = eventDetails.getType();
    }

    public TripEventDetails(Permissions permissions,
                            String tripId,
                            long tripStartTimestamp,
                            long tripEndTimestamp,
                            EventType eventType) {
        // With no event, leg and segment are set to 0 and the type comes directly from the caller.
        this.eventDetails = null;
        this.permissions = permissions;
        this.tripId = tripId;
        this.legNumber = 0;
        this.segmentNumber = 0;
        this.tripStartTimestamp = tripStartTimestamp;
        this.tripEndTimestamp = tripEndTimestamp;
        this.eventType = eventType;
    }

    public TripEventDetails(Parcel in) {
        this.eventDetails = in.readParcelable(EventDetails.class.getClassLoader());
        this.permissions = in.readParcelable(Permissions.class.getClassLoader());
        this.tripId = in.readString();
        this.legNumber = in.readInt();
        this.segmentNumber = in.readInt();
        this.eventType = (EventType) in.readSerializable();
        this.tripStartTimestamp = in.readLong();
        this.tripEndTimestamp = in.readLong();
    }

    public static final Parcelable.Creator<TripEventDetails> CREATOR = new Parcelable.Creator<TripEventDetails>() {
        @Override
        public TripEventDetails createFromParcel(Parcel source) {
            return new TripEventDetails(source);
        }

        @Override
        public TripEventDetails[] newArray(int size) {
            return new TripEventDetails[size];
        }
    };
}
