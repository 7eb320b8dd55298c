/*
 * Models a parking booking: an optional header, a Place, and drop-off and pick-up epoch timestamps
 * with their own zone id strings, filled by Gson and passed through Parcels. The booking runs from
 * drop-off to pick-up. The zone ids reported for time arithmetic both come from the place, not
 * from the stored drop-off and pick-up zone ids. The title falls back from the header to the
 * place's raw address.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.trips.dates.TripDateUtils;

import java.time.LocalDateTime;

public class ParkingEventDetails extends EventDetails {

    public static final Parcelable.Creator<ParkingEventDetails> CREATOR =
            new Parcelable.Creator<ParkingEventDetails>() {
                @Override
                public ParkingEventDetails createFromParcel(Parcel source) {
                    return new ParkingEventDetails(source);
                }

                @Override
                public ParkingEventDetails[] newArray(int size) {
                    return new ParkingEventDetails[size];
                }
            };

    @SerializedName("header")
    private String header;

    @SerializedName("place")
    private Place place;

    /**
     * The JSON key is spelled dropOff with a capital O while the field is dropoffTimestamp; the
     * annotation bridges the two.
     */
    @SerializedName("dropOffTimestamp")
    private long dropoffTimestamp;

    @SerializedName("dropOffTimeZoneId")
    private String dropoffTimeZoneId;

    @SerializedName("pickUpTimestamp")
    private long pickupTimestamp;

    @SerializedName("pickUpTimeZoneId")
    private String pickupTimeZoneId;

    public ParkingEventDetails() {
    }

    /**
     * Reads the same sequence as the one-argument constructor, with the event type handed to the
     * superclass; both must match writeToParcel.
     */
    public ParkingEventDetails(Parcel in, EventType eventType) {
        super(in, eventType);
        this.header = in.readString();
        this.place = in.readParcelable(Place.class.getClassLoader());
        this.dropoffTimestamp = in.readLong();
        this.dropoffTimeZoneId = in.readString();
        this.pickupTimestamp = in.readLong();
        this.pickupTimeZoneId = in.readString();
    }

    public ParkingEventDetails(Parcel in) {
        super(in);
        this.header = in.readString();
        this.place = in.readParcelable(Place.class.getClassLoader());
        this.dropoffTimestamp = in.readLong();
        this.dropoffTimeZoneId = in.readString();
        this.pickupTimestamp = in.readLong();
        this.pickupTimeZoneId = in.readString();
    }

    @Override
    public <T> T accept(EventDetailsVisitor<T> visitor) {
        return visitor.visit(this);
    }

    public String getDropoffTimeZoneId() {
        return dropoffTimeZoneId;
    }

    public long getDropoffTimestamp() {
        return dropoffTimestamp;
    }

    @Override
    public LocalDateTime getEndTime() {
        // End time is built from the pick-up timestamp, and start time from the drop-off
        // timestamp.
        return TripDateUtils.parseZonedDateTime(pickupTimestamp).toLocalDateTime();
    }

    @Override
    public String getEndTimeZoneId() {
        // Expects place to be non-null. It returns the place's zone, or the device default zone
        // when the place has none.
        return place.getTimeZoneIdForArithmetic();
    }

    public String getHeader() {
        return header;
    }

    public String getPickupTimeZoneId() {
        return pickupTimeZoneId;
    }

    public long getPickupTimestamp() {
        return pickupTimestamp;
    }

    public Place getPlace() {
        return place;
    }

    @Override
    public LocalDateTime getStartTime() {
        // toLocalDateTime drops the zone and keeps the wall-clock time; the zone used for
        // arithmetic comes separately from getStartTimeZoneId.
        return TripDateUtils.parseZonedDateTime(dropoffTimestamp).toLocalDateTime();
    }

    @Override
    public String getStartTimeZoneId() {
        return place.getTimeZoneIdForArithmetic();
    }

    @Override
    public String getSuggestedTripName() {
        return place != null ? place.getSuggestedTripPlaceName() : null;
    }

    @Override
    public String getTitle(int tripStartYear, int userEndYear) {
        // TextUtils.isEmpty treats null and "" alike, so either kind of header falls through. For
        // example, a null header with rawAddress "5 Main St" gives "5 Main St", no place gives "",
        // and a place without a raw address gives null.
        if (TextUtils.isEmpty(header)) {
            return place != null ? place.getRawAddress() : "";
        } else {
            return header;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields come first, then these six in the order that both Parcel constructors
        // read them.
        super.writeToParcel(dest, flags);
        dest.writeString(this.header);
        dest.writeParcelable(this.place, flags);
        dest.writeLong(this.dropoffTimestamp);
        dest.writeString(this.dropoffTimeZoneId);
        dest.writeLong(this.pickupTimestamp);
        dest.writeString(this.pickupTimeZoneId);
    }
}
