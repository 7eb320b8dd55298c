/*
 * Models a hotel stay within a trip: check-in and check-out epoch timestamps, a Place, guest and
 * room counts and display extras, filled by Gson from the annotated JSON keys and passed through
 * Parcels. Start and end times, sortable dates and zone ids are derived on demand from the two
 * timestamps and the place, so a setter call leaves nothing cached to refresh. EMPTY builds a
 * placeholder stay spanning a trip, and accept hands the object to a visitor. The Parcel
 * constructors read the superclass fields first, then this class's fields in writeToParcel's
 * order.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.trips.dates.TripDateUtils;
import com.pelratra.android.trips.models.base.SortableTrip;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

public class HotelDetails extends EventDetails implements Parcelable, SortableTrip {

    /**
     * Rebuilds instances through the one-argument Parcel constructor, which leaves the event type
     * to the superclass.
     */
    public static final Parcelable.Creator<HotelDetails> CREATOR = new Parcelable.Creator<HotelDetails>() {
        @Override
        public HotelDetails createFromParcel(Parcel source) {
            return new HotelDetails(source);
        }

        @Override
        public HotelDetails[] newArray(int size) {
            return new HotelDetails[size];
        }
    };

    /**
     * Builds a blank stay for the given trip. It sets an empty Place and BookingDetail so getters
     * that dereference place find an object, and copies check-in and check-out from the trip's
     * start and end timestamps. For example, a trip from T1 to T2 yields a stay from T1 to T2,
     * with neither set-by-user flag set.
     */
    public static HotelDetails EMPTY(TripEventDetails tripEventDetails) {
        HotelDetails hotelDetails = new HotelDetails();
        hotelDetails.setPlace(new Place());
        hotelDetails.setBookingDetail(new BookingDetail());
        hotelDetails.setCheckinTimestamp(tripEventDetails.getTripStartTimestamp());
        hotelDetails.setCheckoutTimestamp(tripEventDetails.getTripEndTimestamp());
        return hotelDetails;
    }

    @Override
    public <T> T accept(EventDetailsVisitor<T> visitor) {
        return visitor.visit(this);
    }

    /**
     * Both timestamps are raw long values that the getters convert through TripDateUtils; a
     * missing JSON key leaves them at zero.
     */
    @SerializedName("checkinTimestamp")
    private long checkinTimestamp;

    @SerializedName("checkoutTimestamp")
    private long checkoutTimestamp;

    @SerializedName("roomDescription")
    protected String roomDescription;

    @SerializedName("place")
    protected Place place;

    @SerializedName("numberOfGuests")
    protected int numberOfGuests;

    @SerializedName("numberOfRooms")
    protected int numberOfRooms;

    @SerializedName("hid")
    protected String hid;

    @SerializedName("hotelImageURL")
    private String hotelImageURL;

    @SerializedName("stars")
    protected int stars;

    @SerializedName("starsProhibited")
    private boolean starsProhibited;

    @SerializedName("updatedPriceRestriction")
    private String updatedPriceRestriction;

    /**
     * The set-by-user flags have getters but no setters here, so only JSON or a Parcel changes
     * them.
     */
    @SerializedName("checkinTimestampSetByUser")
    private boolean checkinTimestampSetByUser;

    @SerializedName("checkoutTimestampSetByUser")
    private boolean checkoutTimestampSetByUser;

    /**
     * Private, so outside code gets instances from Gson, the Parcel creator or EMPTY.
     */
    private HotelDetails() {
    }

    public LocalDate getCheckinDate() {
        return TripDateUtils.parseLocalDate(checkinTimestamp);
    }

    public long getCheckinTimestamp() {
        return checkinTimestamp;
    }

    public LocalDate getCheckoutDate() {
        return TripDateUtils.parseLocalDate(checkoutTimestamp);
    }

    public LocalTime getCheckoutTime() {
        return TripDateUtils.parseLocalTime(checkoutTimestamp);
    }

    public long getCheckoutTimestamp() {
        return checkoutTimestamp;
    }

    public String getCityId() {
        // Returns null when no place is set.
        return place != null ? place.getCityId() : null;
    }

    @Override
    public LocalDateTime getEndTime() {
        return TripDateUtils.parseLocalDateTime(checkoutTimestamp);
    }

    @Override
    public String getEndTimeZoneId() {
        // Expects place to be set. Start and end share the place's zone, which falls back to the
        // device default zone when the place has none.
        return place.getTimeZoneIdForArithmetic();
    }

    public String getHid() {
        return hid;
    }

    public String getHotelImageURL() {
        return hotelImageURL;
    }

    public int getNumberOfGuests() {
        return numberOfGuests;
    }

    public int getNumberOfRooms() {
        return numberOfRooms;
    }

    public Place getPlace() {
        return place;
    }

    public String getRoomDescription() {
        return roomDescription;
    }

    @Override
    public Instant getSortableCreationInstant() {
        // getCreateDate is read as epoch milliseconds.
        return Instant.ofEpochMilli(getCreateDate());
    }

    @Override
    public String getSortableDestination() {
        return place != null ? place.getCity() : null;
    }

    @Override
    public LocalDate getSortableStartDate() {
        // Sorts by check-in day, the same value that getCheckinDate returns.
        return TripDateUtils.parseLocalDate(checkinTimestamp);
    }

    public int getStars() {
        return stars;
    }

    @Override
    public LocalDateTime getStartTime() {
        return TripDateUtils.parseLocalDateTime(checkinTimestamp);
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
        // Both year arguments are unused; the title is the place name, which may be null, and
        // place must be non-null here.
        return place.getName();
    }

    public String getUpdatedPriceRestriction() {
        return updatedPriceRestriction;
    }

    public boolean isCheckinTimestampSetByUser() {
        return checkinTimestampSetByUser;
    }

    public boolean isCheckoutTimestampSetByUser() {
        return checkoutTimestampSetByUser;
    }

    public boolean isStarsProhibited() {
        return starsProhibited;
    }

    public void setCheckinTimestamp(long checkinTimestamp) {
        this.checkinTimestamp = checkinTimestamp;
    }

    public void setCheckoutTimestamp(long checkoutTimestamp) {
        this.checkoutTimestamp = checkoutTimestamp;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public void setNumberOfGuests(int numberOfGuests) {
        this.numberOfGuests = numberOfGuests;
    }

    public void setNumberOfRooms(int numberOfRooms) {
        this.numberOfRooms = numberOfRooms;
    }

    public void setPlace(Place place) {
        this.place = place;
    }

    public void setRoomDescription(String roomDescription) {
        this.roomDescription = roomDescription;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first, so each constructor can call super before reading these. The
        // order of the fields that follow must match both Parcel constructors.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.place, flags);
        dest.writeString(this.hid);
        dest.writeLong(this.checkinTimestamp);
        dest.writeLong(this.checkoutTimestamp);
        dest.writeString(this.roomDescription);
        dest.writeInt(this.numberOfGuests);
        dest.writeInt(this.numberOfRooms);
        dest.writeString(this.hotelImageURL);
        dest.writeInt(this.stars);
        ParcelUtils.writeBoolean(dest, this.starsProhibited);
        dest.writeString(this.updatedPriceRestriction);
        ParcelUtils.writeBoolean(dest, this.checkinTimestampSetByUser);
        ParcelUtils.writeBoolean(dest, this.checkoutTimestampSetByUser);
    }

    /**
     * Passes a known event type to the superclass; apart from that super call, it reads the same
     * sequence as the one-argument constructor.
     */
    protected HotelDetails(Parcel in, EventType eventType) {
        super(in, eventType);
        // Place's class loader is supplied so the nested Parcelable can be resolved while
        // unmarshalling.
        this.place = in.readParcelable(Place.class.getClassLoader());
        this.hid = in.readString();
        this.checkinTimestamp = in.readLong();
        this.checkoutTimestamp = in.readLong();
        this.roomDescription = in.readString();
        this.numberOfGuests = in.readInt();
        this.numberOfRooms = in.readInt();
        this.hotelImageURL = in.readString();
        this.stars = in.readInt();
        this.starsProhibited = ParcelUtils.readBoolean(in);
        this.updatedPriceRestriction = in.readString();
        this.checkinTimestampSetByUser = ParcelUtils.readBoolean(in);
        this.checkoutTimestampSetByUser = ParcelUtils.readBoolean(in);
    }

    protected HotelDetails(Parcel in) {
        super(in);
        this.place = in.readParcelable(Place.class.getClassLoader());
        this.hid = in.readString();
        this.checkinTimestamp = in.readLong();
        this.checkoutTimestamp = in.readLong();
        this.roomDescription = in.readString();
        this.numberOfGuests = in.readInt();
        this.numberOfRooms = in.readInt();
        this.hotelImageURL = in.readString();
        this.stars = in.readInt();
        this.starsProhibited = ParcelUtils.readBoolean(in);
        this.updatedPriceRestriction = in.readString();
        this.checkinTimestampSetByUser = ParcelUtils.readBoolean(in);
        this.checkoutTimestampSetByUser = ParcelUtils.readBoolean(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
