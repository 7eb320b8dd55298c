/*
 * Models a car rental event: agency, pickup and dropoff places and times, a car description,
 * instructions and image links. Gson reads it, and it is parcelled on top of the EventDetails
 * base. EMPTY builds a draft with non-null places and booking detail, and default times taken from
 * the trip's bounds. The start and end hooks convert the pickup and dropoff timestamps through
 * TripDateUtils, and the places supply the time zones and the suggested trip name. Parcelling
 * writes the base fields first, then this class's fields, and both Parcel constructors read them
 * back in that order.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.models.base.SortableTrip;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;

public class CarRentalDetails extends EventDetails implements Parcelable, SortableTrip {

    /**
     * Returns a blank rental whose pickup and dropoff Place objects and BookingDetail are already
     * non-null, so code can call into them at once. The two times are
     * TripDateUtils.getDefaultTimestamp of the trip's start and end timestamps.
     */
    public static CarRentalDetails EMPTY(TripEventDetails tripEventDetails) {
        CarRentalDetails carRentalDetails = new CarRentalDetails();
        carRentalDetails.setPickupPlace(new Place());
        carRentalDetails.setDropoffPlace(new Place());
        carRentalDetails.setBookingDetail(new BookingDetail());
        carRentalDetails.setPickupTimestamp(TripDateUtils.getDefaultTimestamp(tripEventDetails.getTripStartTimestamp()));
        carRentalDetails.setDropoffTimestamp(TripDateUtils.getDefaultTimestamp(tripEventDetails.getTripEndTimestamp()));
        return carRentalDetails;
    }

    @SerializedName("agencyName")
    protected String agencyName;

    @SerializedName("agencyPhoneNumber")
    protected String agencyPhoneNumber;

    @SerializedName("pickupPlace")
    protected Place pickupPlace;

    /**
     * A plain long handed to TripDateUtils by getSortableStartDate and getStartTime; it is 0 when
     * missing from the JSON.
     */
    @SerializedName("pickupTimestamp")
    protected long pickupTimestamp;

    @SerializedName("dropoffPlace")
    protected Place dropoffPlace;

    @SerializedName("dropoffTimestamp")
    protected long dropoffTimestamp;

    @SerializedName("carType")
    protected String carType;

    @SerializedName("carDetails")
    protected String carDetails;

    @SerializedName("instructions")
    protected String instructions;

    /**
     * Private with no setter, so it is set only by Gson or by a parcel.
     */
    @SerializedName("imageURL")
    private String imageURL;

    @SerializedName("logoURL")
    protected String logoURL;

    public CarRentalDetails() {
        // used by GSON
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getAgencyPhoneNumber() {
        return agencyPhoneNumber;
    }

    public void setAgencyPhoneNumber(String agencyPhoneNumber) {
        this.agencyPhoneNumber = agencyPhoneNumber;
    }

    public Place getPickupPlace() {
        return pickupPlace;
    }

    public void setPickupPlace(Place pickupPlace) {
        this.pickupPlace = pickupPlace;
    }

    public long getPickupTimestamp() {
        return pickupTimestamp;
    }

    public void setPickupTimestamp(long pickupTimestamp) {
        this.pickupTimestamp = pickupTimestamp;
    }

    public Place getDropoffPlace() {
        return dropoffPlace;
    }

    public void setDropoffPlace(Place dropoffPlace) {
        this.dropoffPlace = dropoffPlace;
    }

    public long getDropoffTimestamp() {
        return dropoffTimestamp;
    }

    public void setDropoffTimestamp(long dropoffTimestamp) {
        this.dropoffTimestamp = dropoffTimestamp;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarDetails() {
        return carDetails;
    }

    public void setCarDetails(String carDetails) {
        this.carDetails = carDetails;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    @Override
    public <T> T accept(EventDetailsVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public Instant getSortableCreationInstant() {
        // The base class's create date is read as epoch milliseconds; for example, 1500 becomes an
        // Instant 1.5 seconds after the epoch.
        return Instant.ofEpochMilli(getCreateDate());
    }

    @Override
    public String getSortableDestination() {
        // Sorting by destination uses the pickup city, so a rental with no pickup place sorts with
        // a null destination.
        return (pickupPlace != null) ? pickupPlace.getCity() : null;
    }

    @Override
    public LocalDate getSortableStartDate() {
        // Sorting uses only the pickup day; the dropoff plays no part.
        return TripDateUtils.parseLocalDate(pickupTimestamp);
    }

    @NonNull
    @Override
    public LocalDateTime getStartTime() {
        // A LocalDateTime holds no zone, so the pickup zone comes separately from
        // getStartTimeZoneId.
        return TripDateUtils.parseLocalDateTime(pickupTimestamp);
    }

    @NonNull
    @Override
    public LocalDateTime getEndTime() {
        return TripDateUtils.parseLocalDateTime(dropoffTimestamp);
    }

    @NonNull
    @Override
    public String getStartTimeZoneId() {
        // Precondition: pickupPlace is non-null, as EMPTY sets it. The same holds for dropoffPlace
        // in getEndTimeZoneId.
        return pickupPlace.getTimeZoneIdForArithmetic();
    }

    @NonNull
    @Override
    public String getEndTimeZoneId() {
        return dropoffPlace.getTimeZoneIdForArithmetic();
    }

    @Nullable
    @Override
    public String getSuggestedTripName() {
        // Returns null, not the agency name, when there is no pickup place.
        return pickupPlace != null ? pickupPlace.getSuggestedTripPlaceName() : null;
    }

    @Override
    public String getTitle(int numberOfUpcomingTrips, int numberOfPastTrips) {
        // Both trip counts are ignored, and the title is always the agency name, which may be
        // null.
        return agencyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, matching super(...) at the start of both Parcel constructors. The
        // subclass part that follows must keep the same order in both constructors.
        super.writeToParcel(dest, flags);
        dest.writeString(this.agencyName);
        dest.writeString(this.agencyPhoneNumber);
        // Places are nested Parcelables; the constructors read them back with Place's class loader
        // so the matching class can be found.
        dest.writeParcelable(this.pickupPlace, flags);
        dest.writeLong(this.pickupTimestamp);
        dest.writeParcelable(this.dropoffPlace, flags);
        dest.writeLong(this.dropoffTimestamp);
        dest.writeString(this.carType);
        dest.writeString(this.carDetails);
        dest.writeString(this.instructions);
        // logoURL comes before imageURL here and in the reads, the reverse of their declaration
        // order.
        dest.writeString(this.logoURL);
        dest.writeString(this.imageURL);
    }

    /**
     * Used by CREATOR. It reads the base part through super(in), then the same sequence
     * writeToParcel produced.
     */
    protected CarRentalDetails(Parcel in) {
        super(in);
        this.agencyName = in.readString();
        this.agencyPhoneNumber = in.readString();
        this.pickupPlace = in.readParcelable(Place.class.getClassLoader());
        this.pickupTimestamp = in.readLong();
        this.dropoffPlace = in.readParcelable(Place.class.getClassLoader());
        this.dropoffTimestamp = in.readLong();
        this.carType = in.readString();
        this.carDetails = in.readString();
        this.instructions = in.readString();
        this.logoURL = in.readString();
        this.imageURL = in.readString();
    }

    /**
     * Reads the same fields as the one-argument constructor, but the base part goes through
     * super(in, eventType). A change to the field list must be made here, in the other constructor
     * and in writeToParcel.
     */
    public CarRentalDetails(Parcel in, EventType eventType) {
        super(in, eventType);
        this.agencyName = in.readString();
        this.agencyPhoneNumber = in.readString();
        this.pickupPlace = in.readParcelable(Place.class.getClassLoader());
        this.pickupTimestamp = in.readLong();
        this.dropoffPlace = in.readParcelable(Place.class.getClassLoader());
        this.dropoffTimestamp = in.readLong();
        this.carType = in.readString();
        this.carDetails = in.readString();
        this.instructions = in.readString();
        this.logoURL = in.readString();
        this.imageURL = in.readString();
    }

    public static final Creator<CarRentalDetails> CREATOR = new Creator<CarRentalDetails>() {
        @Override
        public CarRentalDetails createFromParcel(Parcel source) {
            // CREATOR always rebuilds through the one-argument constructor.
            return new CarRentalDetails(source);
        }

        @Override
        public CarRentalDetails[] newArray(int size) {
            return new CarRentalDetails[size];
        }
    };

}
