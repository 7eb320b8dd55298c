/*
 * Holds a user-defined trip event (header, subheader, place, seats and start/end times with zone
 * ids) that Gson fills from JSON and that is passed around as a Parcelable. Each time has a fixed
 * original value plus a nullable override; getters return the override when set, otherwise the
 * original. Setters store an override only when it differs from the original, so a null override
 * means "unchanged". New instances come from the nested builder, from a Parcel, or from Gson
 * through the private no-arg constructor.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.trips.dates.TripDateUtils;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

import java.util.TimeZone;

public class CustomEventDetails extends EventDetails implements Parcelable {

    @SerializedName("header")
    private String header;

    @SerializedName("subheader")
    private String subheader;

    @SerializedName("place")
    private Place place;

    /**
     * Final, so it has no setter; a new start time can only be stored as startTimestampModified.
     */
    @SerializedName("startTimestamp")
    private final long startTimestampOriginal;

    @SerializedName("startTimeZoneId")
    private String startTimeZoneId;

    @SerializedName("endTimestamp")
    private long endTimestampOriginal;

    @SerializedName("endTimeZoneId")
    private String endTimeZoneId;

    @SerializedName("seats")
    private String seats;

    /**
     * Null means the user has not changed the time; these two fields carry no SerializedName and
     * travel only through the Parcel.
     */
    private Long startTimestampModified;
    private Long endTimestampModified;

    /**
     * A final field must be assigned in every constructor, so this one gives the start original 0;
     * for Gson-built objects the value otherwise comes from the "startTimestamp" JSON key.
     */
    private CustomEventDetails() {
        startTimestampOriginal = 0;
    }

    @Override
    public <T> T accept(EventDetailsVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public LocalDateTime getEndTime() {
        // Copied into a local so the null check and the use read the same value.
        Long endTimestampModified = this.endTimestampModified;
        if (endTimestampModified != null) {
            // The override wins: with original 1000 and override 5000, the end time is built from
            // 5000.
            return TripDateUtils.parseZonedDateTime(endTimestampModified).toLocalDateTime();
        }
        return TripDateUtils.parseZonedDateTime(endTimestampOriginal).toLocalDateTime();
    }

    @Override
    public String getEndTimeZoneId() {
        return endTimeZoneId;
    }

    /**
     * Raw epoch value used for the end, picked with the same override-first rule as getEndTime.
     */
    public long getEndTimestamp() {
        Long endTimestampModified = this.endTimestampModified;
        if (endTimestampModified != null) {
            return endTimestampModified;
        }
        return endTimestampOriginal;
    }

    public String getHeader() {
        return header;
    }

    public Place getPlace() {
        return place;
    }

    public String getSeats() {
        return seats;
    }

    @Override
    public LocalDateTime getStartTime() {
        Long startTimestampModified = this.startTimestampModified;
        if (startTimestampModified != null) {
            return TripDateUtils.parseZonedDateTime(startTimestampModified).toLocalDateTime();
        }
        return TripDateUtils.parseZonedDateTime(startTimestampOriginal).toLocalDateTime();
    }

    @Override
    public String getStartTimeZoneId() {
        return startTimeZoneId;
    }

    public long getStartTimestamp() {
        Long startTimestampModified = this.startTimestampModified;
        if (startTimestampModified != null) {
            return startTimestampModified;
        }
        return startTimestampOriginal;
    }

    public String getSubheader() {
        return subheader;
    }

    @Override
    public String getSuggestedTripName() {
        if (place != null) {
            return place.getSuggestedTripPlaceName();
        }
        return null;
    }

    @Override
    public String getTitle(int maxLength, int maxLengthTripName) {
        if (TextUtils.isEmpty(header)) {
            return (place != null) ? place.getRawAddress() : "";
        }
        return header;
    }

    public boolean isEndTimeStampModified() {
        Long endTimestampModified = this.endTimestampModified;
        // The Long is unboxed, so this compares numeric values rather than object identity.
        return (endTimestampModified != null) && (endTimestampModified != endTimestampOriginal);
    }

    public boolean isStartTimeStampModified() {
        Long startTimestampModified = this.startTimestampModified;
        return (startTimestampModified != null) && (startTimestampModified != startTimestampOriginal);
    }

    public void setEndTimestamp(long endTimestamp) {
        // Setting the original back clears the override: with original 1000, passing 1000 stores
        // null and passing 2000 stores 2000.
        endTimestampModified = endTimestamp == endTimestampOriginal ? null : endTimestamp;
    }

    public void setEndTimestampOriginal(long endTimestampOriginal) {
        this.endTimestampOriginal = endTimestampOriginal;
        // Keeps the rule that an override never equals the original; if the override was 2000 and
        // the original becomes 2000, the override is dropped.
        if ((endTimestampModified != null) && (endTimestampModified == this.endTimestampOriginal)) {
            endTimestampModified = null;
        }
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public void setStartTimestamp(long startTimestamp) {
        // Same rule as setEndTimestamp, checked against the final start original.
        startTimestampModified = startTimestamp == startTimestampOriginal ? null : startTimestamp;
    }

    public void setSubheader(String subheader) {
        this.subheader = subheader;
    }

    // Builder
    public static class CustomEventDetailsBuilder {
        private EventType type = null;
        private BookingDetail bookingDetail = null;
        private String header = null;
        private String subheader = null;
        private Place place = null;
        private long startTimestamp = 0;
        private String startTimeZoneId = null;
        private long endTimestamp = 0;
        private String endTimeZoneId = null;
        private String seats = null;

        public CustomEventDetailsBuilder() {
        }

        /**
         * Prefills a new event for a trip: the start comes from the trip's start, the end is two
         * hours later (a 10:00 start gives a 12:00 end), and the place gets the device's default
         * zone id. The start and end zone ids stay null.
         */
        public CustomEventDetailsBuilder(TripEventDetails details) {
            type = details.getEventType();
            bookingDetail = new BookingDetail();
            place = new Place();
            startTimestamp = TripDateUtils.getDefaultTimestamp(details.getTripStartTimestamp());
            LocalDateTime endTime = TripDateUtils.parseLocalDateTime(startTimestamp).plusHours(2);
            // The two-hour end is turned back into epoch millis at UTC offset zero, not at the
            // device zone.
            endTimestamp = endTime.toInstant(ZoneOffset.UTC).toEpochMilli();
            place.setTimeZoneId(TimeZone.getDefault().getID());
        }

        public CustomEventDetails build() {
            return new CustomEventDetails(this);
        }

        public CustomEventDetailsBuilder setBookingDetail(BookingDetail bookingDetail) {
            this.bookingDetail = bookingDetail;
            return this;
        }

        public CustomEventDetailsBuilder setEndTimeZoneId(String endTimeZoneId) {
            this.endTimeZoneId = endTimeZoneId;
            return this;
        }

        public CustomEventDetailsBuilder setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
            return this;
        }

        public CustomEventDetailsBuilder setHeader(String header) {
            this.header = header;
            return this;
        }

        public CustomEventDetailsBuilder setPlace(Place place) {
            this.place = place;
            return this;
        }

        public CustomEventDetailsBuilder setSeats(String seats) {
            this.seats = seats;
            return this;
        }

        public CustomEventDetailsBuilder setStartTimeZoneId(String startTimeZoneId) {
            this.startTimeZoneId = startTimeZoneId;
            return this;
        }

        public CustomEventDetailsBuilder setStartTimestamp(long startTimestamp) {
            this.startTimestamp = startTimestamp;
            return this;
        }

        public CustomEventDetailsBuilder setSubheader(String subheader) {
            this.subheader = subheader;
            return this;
        }

        public CustomEventDetailsBuilder setType(EventType type) {
            this.type = type;
            return this;
        }
    }

    public static final Creator<CustomEventDetails> CREATOR = new Creator<CustomEventDetails>() {
        @Override
        public CustomEventDetails createFromParcel(Parcel in) {
            return new CustomEventDetails(in);
        }

        @Override
        public CustomEventDetails[] newArray(int size) {
            return new CustomEventDetails[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
     * made to the other.
     */
    protected CustomEventDetails(Parcel in) {
        super(in);
        header = in.readString();
        subheader = in.readString();
        place = in.readParcelable(Place.class.getClassLoader());
        startTimestampOriginal = in.readLong();
        startTimeZoneId = in.readString();
        endTimestampOriginal = in.readLong();
        endTimeZoneId = in.readString();
        seats = in.readString();
        // The nullable overrides are read last through ParcelUtils, matching how writeToParcel
        // writes them.
        startTimestampModified = ParcelUtils.readLong(in);
        endTimestampModified = ParcelUtils.readLong(in);
    }

    /**
     * Same read order as the Parcel constructor above, but the superclass is also given the event
     * type.
     */
    public CustomEventDetails(Parcel parcel, EventType eventType) {
        super(parcel, eventType);
        header = parcel.readString();
        subheader = parcel.readString();
        place = parcel.readParcelable(Place.class.getClassLoader());
        startTimestampOriginal = parcel.readLong();
        startTimeZoneId = parcel.readString();
        endTimestampOriginal = parcel.readLong();
        endTimeZoneId = parcel.readString();
        seats = parcel.readString();
        startTimestampModified = ParcelUtils.readLong(parcel);
        endTimestampModified = ParcelUtils.readLong(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first, then this class's fields, then the two overrides; both
        // reading constructors rely on this order.
        super.writeToParcel(dest, flags);
        dest.writeString(header);
        dest.writeString(subheader);
        dest.writeParcelable(place, flags);
        dest.writeLong(startTimestampOriginal);
        dest.writeString(startTimeZoneId);
        dest.writeLong(endTimestampOriginal);
        dest.writeString(endTimeZoneId);
        dest.writeString(seats);
        ParcelUtils.writeLong(dest, startTimestampModified);
        ParcelUtils.writeLong(dest, endTimestampModified);
    }

    /**
     * Builder values become the originals and both overrides start null, so a built object reports
     * no modified times until a setter is called.
     */
    public CustomEventDetails(CustomEventDetailsBuilder builder) {
        type = builder.type;
        bookingDetail = builder.bookingDetail;
        header = builder.header;
        subheader = builder.subheader;
        place = builder.place;
        startTimestampOriginal = builder.startTimestamp;
        startTimeZoneId = builder.startTimeZoneId;
        endTimestampOriginal = builder.endTimestamp;
        endTimeZoneId = builder.endTimeZoneId;
        seats = builder.seats;

        startTimestampModified = null;
        endTimestampModified = null;
    }
}
