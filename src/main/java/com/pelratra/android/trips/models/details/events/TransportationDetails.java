/*
 * Base for transport events that run from a start place to an end place. It adds those places and
 * a start timestamp to the shared event fields. Start time and time zones are derived from the
 * timestamp and the places, and the suggested trip name falls back from the start place to the end
 * place. Subclasses extend the parcel format after these three fields.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.trips.dates.TripDateUtils;

import java.time.LocalDateTime;

public abstract class TransportationDetails extends EventDetails implements Parcelable {

    @SerializedName("startPlace")
    protected Place startPlace;

    @SerializedName("startTimestamp")
    protected long startTimestamp;

    @SerializedName("endPlace")
    protected Place endPlace;

    public TransportationDetails() {
    }

    @Override
    public LocalDateTime getEndTime() {
        // No end time is kept at this level, so callers get null.
        return null;
    }

    @Override
    public <T> T accept(EventDetailsVisitor<T> visitor) {
        // The call resolves to the visitor's overload for TransportationDetails, so subclasses
        // that do not override accept reach that same overload.
        return visitor.visit(this);
    }

    public Place getEndPlace() {
        return endPlace;
    }

    @Override
    public String getEndTimeZoneId() {
        // Calls endPlace directly, so endPlace must be set before this is used.
        return endPlace.getTimeZoneIdForArithmetic();
    }

    public Place getStartPlace() {
        return startPlace;
    }

    @Override
    public LocalDateTime getStartTime() {
        // Parses startTimestamp as a zoned time, then drops the zone, which leaves the local
        // wall-clock time.
        return TripDateUtils.parseZonedDateTime(startTimestamp).toLocalDateTime();
    }

    @Override
    public String getStartTimeZoneId() {
        return startPlace.getTimeZoneIdForArithmetic();
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    @Override
    public String getSuggestedTripName() {
        if (startPlace != null) {
            return startPlace.getSuggestedTripPlaceName();
        }
        if (endPlace != null) {
            return endPlace.getSuggestedTripPlaceName();
        }
        return null;
    }

    @Override
    public String getTitle(int legNumber, int segmentNumber) {
        // legNumber and segmentNumber are ignored. The title is the start place's display name, so
        // startPlace must be set.
        return startPlace.getDisplayName();
    }

    public void setEndPlace(Place endPlace) {
        this.endPlace = endPlace;
    }

    public void setStartPlace(Place startPlace) {
        this.startPlace = startPlace;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields come first, then start place, start timestamp and end place, in the
        // same order both Parcel constructors read them.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.startPlace, flags);
        dest.writeLong(this.startTimestamp);
        dest.writeParcelable(this.endPlace, flags);
    }

    /**
     * Takes the event type from the caller and passes it to EventDetails. The three fields after
     * it are read exactly as in the other constructor.
     */
    protected TransportationDetails(Parcel in, EventType eventType) {
        super(in, eventType);
        this.startPlace = in.readParcelable(Place.class.getClassLoader());
        this.startTimestamp = in.readLong();
        this.endPlace = in.readParcelable(Place.class.getClassLoader());
    }

    protected TransportationDetails(Parcel in) {
        super(in);
        this.startPlace = in.readParcelable(Place.class.getClassLoader());
        this.startTimestamp = in.readLong();
        this.endPlace = in.readParcelable(Place.class.getClassLoader());
    }
}
