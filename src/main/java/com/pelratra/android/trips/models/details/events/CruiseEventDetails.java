/*
 * Models a cruise event: ship, line and header; departure and arrival times with separate time
 * zone ids and ports; cabin and dining data; and a list of CruiseSubEventDetails. It is filled by
 * Gson and parcelled on top of the EventDetails base. The arrival time is nullable, and
 * getArrivalTimestampOrDeparture alone substitutes the departure time, for both getEndTime and
 * writeToParcel. EMPTY builds a draft with default times from the trip's bounds, the trip's event
 * type, empty ports and a fresh BookingDetail. Parcelling writes the base fields, then this
 * class's fields, ending with the sub-event list, and both constructors read them back in that
 * order.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.dates.TripDateUtils;

import java.time.LocalDateTime;

import java.util.List;

public class CruiseEventDetails extends EventDetails {

    public static CruiseEventDetails EMPTY(TripEventDetails tripEventDetails) {
        CruiseEventDetails cruiseEventDetails = new CruiseEventDetails();

        // Fields are assigned directly, not through setters. The arrival value is autoboxed from a
        // long, so a fresh draft's arrival is non-null.
        cruiseEventDetails.departureTimestamp = TripDateUtils.getDefaultTimestamp(tripEventDetails.getTripStartTimestamp());
        cruiseEventDetails.arrivalTimestamp = TripDateUtils.getDefaultTimestamp(tripEventDetails.getTripEndTimestamp());
        cruiseEventDetails.setType(tripEventDetails.getEventType());
        cruiseEventDetails.departurePort = "";
        cruiseEventDetails.arrivalPort = "";
        cruiseEventDetails.setBookingDetail(new BookingDetail());

        return cruiseEventDetails;
    }

    @SerializedName("shipName")
    private String shipName;

    @SerializedName("cruiseLine")
    private String cruiseLine;

    @SerializedName("header")
    private String header;

    @SerializedName("departureTimestamp")
    private long departureTimestamp;

    /**
     * Zone ids are kept apart from the timestamps, and getStartTimeZoneId and getEndTimeZoneId
     * return them unchanged.
     */
    @SerializedName("departureTimeZoneId")
    private String departureTimeZoneId;

    @SerializedName("departurePort")
    private String departurePort;

    /**
     * A boxed Long, unlike departureTimestamp. It can be null when created by Gson or the no-arg
     * constructor. getEndTime and writeToParcel fall back to departureTimestamp when it is null.
     */
    @SerializedName("arrivalTimestamp")
    private Long arrivalTimestamp;

    @SerializedName("arrivalTimeZoneId")
    private String arrivalTimeZoneId;

    @SerializedName("arrivalPort")
    private String arrivalPort;

    @SerializedName("stateroom")
    private String stateroom;

    @SerializedName("category")
    private String category;

    @SerializedName("diningConfirmed")
    private String diningConfirmed;

    /**
     * A nested list, parcelled with writeTypedList and rebuilt through
     * CruiseSubEventDetails.CREATOR. It is null when missing from the JSON.
     */
    @SerializedName("cruiseSubEventDetailsList")
    private List<CruiseSubEventDetails> cruiseSubEventDetailsList;

    public CruiseEventDetails() {
        // used by GSON
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getCruiseLine() {
        return this.cruiseLine;
    }

    public void setCruiseLine(String cruiseLine) {
        this.cruiseLine = cruiseLine;
    }

    public String getHeader() {
        return this.header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public long getDepartureTimestamp() {
        return departureTimestamp;
    }

    public void setDepartureTimestamp(long departureTimestamp) {
        this.departureTimestamp = departureTimestamp;
    }

    public String getDepartureTimeZoneId() {
        return departureTimeZoneId;
    }

    public void setDepartureTimeZoneId(String departureTimeZoneId) {
        this.departureTimeZoneId = departureTimeZoneId;
    }

    public String getDeparturePort() {
        return departurePort;
    }

    public void setDeparturePort(String departurePort) {
        this.departurePort = departurePort;
    }

    /**
     * Returns the raw boxed value, which may be null; for a primitive, use
     * getArrivalTimestampOrDeparture.
     */
    public Long getArrivalTimestamp() {
        return arrivalTimestamp;
    }

    /**
     * The arrival, or the departure when the arrival is missing (e.g. created by Gson).
     */
    public long getArrivalTimestampOrDeparture() {
        return arrivalTimestamp != null ? arrivalTimestamp : departureTimestamp;
    }

    public void setArrivalTimestamp(Long arrivalTimestamp) {
        this.arrivalTimestamp = arrivalTimestamp;
    }

    public String getArrivalTimeZoneId() {
        return arrivalTimeZoneId;
    }

    public void setArrivalTimeZoneId(String arrivalTimeZoneId) {
        this.arrivalTimeZoneId = arrivalTimeZoneId;
    }

    public String getArrivalPort() {
        return arrivalPort;
    }

    public void setArrivalPort(String arrivalPort) {
        this.arrivalPort = arrivalPort;
    }

    public String getStateroom() {
        return stateroom;
    }

    public void setStateroom(String stateroom) {
        this.stateroom = stateroom;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDiningConfirmed() {
        return diningConfirmed;
    }

    public void setDiningConfirmed(String diningConfirmed) {
        this.diningConfirmed = diningConfirmed;
    }

    public List<CruiseSubEventDetails> getCruiseSubEventDetailsList() {
        return cruiseSubEventDetailsList;
    }

    public void setCruiseSubEventDetailsList(List<CruiseSubEventDetails> cruiseSubEventDetailsList) {
        this.cruiseSubEventDetailsList = cruiseSubEventDetailsList;
    }

    @Override
    public <T> T accept(EventDetailsVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String getTitle(int numberOfUpcomingTrips, int numberOfPastTrips) {
        // Both trip counts are ignored; the title is the cruise line.
        return cruiseLine;
    }

    @NonNull
    @Override
    public LocalDateTime getStartTime() {
        // The parsed zone is dropped; the departure zone id is reported separately by
        // getStartTimeZoneId.
        return TripDateUtils.parseZonedDateTime(departureTimestamp).toLocalDateTime();
    }

    @NonNull
    @Override
    public LocalDateTime getEndTime() {
        // With no arrival, the end equals the start. For example, departure 1000 with a null
        // arrival gives the same LocalDateTime as getStartTime.
        return TripDateUtils.parseZonedDateTime(getArrivalTimestampOrDeparture()).toLocalDateTime();
    }

    @NonNull
    @Override
    public String getStartTimeZoneId() {
        return departureTimeZoneId;
    }

    @NonNull
    @Override
    public String getEndTimeZoneId() {
        return arrivalTimeZoneId;
    }

    @Nullable
    @Override
    public String getSuggestedTripName() {
        // Prefers the departure port, then the arrival port, otherwise null. For example, a
        // departurePort without text and an arrivalPort of "Valletta" give "Valletta".
        return StringUtils.hasText(departurePort) ? departurePort : StringUtils.hasText(arrivalPort) ? arrivalPort : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields first, matching super(...) in both Parcel constructors.
        super.writeToParcel(dest, flags);
        dest.writeString(this.shipName);
        dest.writeString(this.cruiseLine);
        dest.writeString(this.header);
        dest.writeLong(this.departureTimestamp);
        dest.writeString(this.departureTimeZoneId);
        dest.writeString(this.departurePort);
        // A null arrivalTimestamp is written as departureTimestamp, matching getEndTime.
        dest.writeLong(getArrivalTimestampOrDeparture());
        dest.writeString(this.arrivalTimeZoneId);
        dest.writeString(this.arrivalPort);
        dest.writeString(this.stateroom);
        dest.writeString(this.category);
        dest.writeString(this.diningConfirmed);
        // Last in the layout. writeTypedList also encodes a null list, which createTypedArrayList
        // turns back into null.
        dest.writeTypedList(this.cruiseSubEventDetailsList);
    }

    /**
     * The constructor CREATOR uses. It reads in exactly the order writeToParcel wrote.
     */
    public CruiseEventDetails(Parcel in) {
        super(in);
        this.shipName = in.readString();
        this.cruiseLine = in.readString();
        this.header = in.readString();
        this.departureTimestamp = in.readLong();
        this.departureTimeZoneId = in.readString();
        this.departurePort = in.readString();
        // readLong is autoboxed, so after a round trip arrivalTimestamp is never null. A null
        // arrival comes back holding the departure value; for example, departure 1000 with no
        // arrival returns with an arrival of 1000.
        this.arrivalTimestamp = in.readLong();
        this.arrivalTimeZoneId = in.readString();
        this.arrivalPort = in.readString();
        this.stateroom = in.readString();
        this.category = in.readString();
        this.diningConfirmed = in.readString();
        this.cruiseSubEventDetailsList = in.createTypedArrayList(CruiseSubEventDetails.CREATOR);
    }

    /**
     * Mirrors the one-argument constructor after super(in, eventType). These reads must change
     * together with writeToParcel and the other constructor.
     */
    public CruiseEventDetails(Parcel in, EventType eventType) {
        super(in, eventType);
        this.shipName = in.readString();
        this.cruiseLine = in.readString();
        this.header = in.readString();
        this.departureTimestamp = in.readLong();
        this.departureTimeZoneId = in.readString();
        this.departurePort = in.readString();
        this.arrivalTimestamp = in.readLong();
        this.arrivalTimeZoneId = in.readString();
        this.arrivalPort = in.readString();
        this.stateroom = in.readString();
        this.category = in.readString();
        this.diningConfirmed = in.readString();
        this.cruiseSubEventDetailsList = in.createTypedArrayList(CruiseSubEventDetails.CREATOR);
    }

    public static final Parcelable.Creator<CruiseEventDetails> CREATOR = new Parcelable.Creator<CruiseEventDetails>() {
        @Override
        public CruiseEventDetails createFromParcel(Parcel source) {
            // CREATOR always takes the one-argument path.
            return new CruiseEventDetails(source);
        }

        @Override
        public CruiseEventDetails[] newArray(int size) {
            return new CruiseEventDetails[size];
        }
    };
}
