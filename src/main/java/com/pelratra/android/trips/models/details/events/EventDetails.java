/*
 * Holds the data shared by every kind of trip event, filled by Gson from the annotated JSON keys
 * or rebuilt from a Parcel, and derives a few yes/no answers from it. Concrete kinds extend it and
 * supply times, titles, a suggested trip name and visitor dispatch. CREATOR reads the event type
 * first, picks the subclass from it and hands that subclass the rest of the parcel together with
 * the type. The two-argument constructor here reads the remaining fields in the same order
 * writeToParcel wrote them. Prices are exposed through PriceBreakdown twice: the updated values on
 * the object itself and the original values through getOriginalPriceable.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.appbase.PriceBreakdown;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;

import java.time.LocalDateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public abstract class EventDetails implements Parcelable, PriceBreakdown {

    /**
     * Flag values for which canShowReportInaccuracy returns false; flags holds a single int
     * compared by equality, not as a bit mask.
     */
    private static final int STATUS_TRIP_EVENT_IS_INACCURATE = 1;

    private static final int STATUS_TRIP_EVENT_IS_ACCURATE = 7;

    @SerializedName("type")
    protected EventType type;

    @SerializedName("canceled")
    protected boolean canceled;

    /**
     * One int compared by equality against the two status constants above and, in isWhisky,
     * against 6.
     */
    @SerializedName("flags")
    protected int flags;

    @SerializedName("eventOrderDetail")
    private EventOrderDetail eventOrderDetail;

    @SerializedName("cancellationTimestamp")
    private long cancellationTimestamp;

    @SerializedName("encodedOrderId")
    private String encodedOrderId;

    @SerializedName("bookingDetail")
    protected BookingDetail bookingDetail;

    @SerializedName("whiskyUpdate")
    private WhiskyUpdate whiskyUpdate;

    @SerializedName("confirmationNumber")
    protected String confirmationNumber;

    @SerializedName("searchTimestamp")
    private long searchTimestamp;

    @SerializedName("tripEventId")
    protected int tripEventId;

    @SerializedName("notes")
    protected String notes;

    /**
     * The Java field cannot be named private, since that is a reserved word; the annotation keeps
     * the JSON key as private.
     */
    @SerializedName("private")
    private boolean isPrivate;

    /**
     * Starts as an empty list so getTravelers is non-null on a freshly built instance;
     * setTravelers and the parcel constructors replace it, and the replacement may be null.
     */
    @SerializedName("travelers")
    protected List<Traveler> travelers = new ArrayList<>();

    @SerializedName("savedEvent")
    private boolean savedEvent;

    @SerializedName("booked")
    protected boolean booked;

    /**
     * The updated unit and base unit prices back this object's own PriceBreakdown answers, while
     * the original unit and base unit prices back getOriginalPriceable.
     */
    @SerializedName("updatedUnitPrice")
    protected BigDecimal updatedUnitPrice;

    @SerializedName("updatedBaseUnitPrice")
    private BigDecimal updatedBaseUnitPrice;

    @SerializedName("updatedTotalPrice")
    protected BigDecimal updatedTotalPrice;

    @SerializedName("originalUnitPrice")
    protected BigDecimal originalUnitPrice;

    @SerializedName("originalBaseUnitPrice")
    private BigDecimal originalBaseUnitPrice;

    @SerializedName("originalTotalPrice")
    protected BigDecimal originalTotalPrice;

    @SerializedName("createDate")
    private long createDate;

    @SerializedName("createdByCurrentUser")
    private boolean createdByCurrentUser;

    @SerializedName("createdType")
    private EventSource createdType;

    @SerializedName("modifiedDate")
    private long modifiedDate;

    @SerializedName("modifiedByCurrentUser")
    private boolean modifiedByCurrentUser;

    @SerializedName("modifiedType")
    private EventSource modifiedType;

    /**
     * Compared in isExpired against System.currentTimeMillis, so it is read as epoch milliseconds.
     */
    @SerializedName("expireDate")
    private long expireDate;

    @SerializedName("managedHotelReservationDetail")
    protected ManagedHotelReservationDetail reservationDetail;

    @SerializedName("resultId")
    protected String resultId;

    @SerializedName("currency")
    protected String currency;

    @SerializedName("alertId")
    protected String alertId;

    @SerializedName("approvalStatus")
    protected TripApprovalDetails.ApprovalState approvalStatus;

    @SerializedName("surveyUrl")
    protected String surveyUrl;

    public EventDetails() {
    }

    /**
     * True only for a forwarded-email event whose flags match neither status constant. For
     * example, flags 1 gives false at once; flags 6 passes both comparisons but isWhisky then
     * makes isForwardedEmailEvent false; flags 0 with a booking detail that has a receipt action
     * gives true.
     */
    public boolean canShowReportInaccuracy() {
        return flags != STATUS_TRIP_EVENT_IS_INACCURATE && flags != STATUS_TRIP_EVENT_IS_ACCURATE && isForwardedEmailEvent();
    }

    public String getAlertId() {
        return alertId;
    }

    public TripApprovalDetails.ApprovalState getApprovalStatus() {
        return approvalStatus;
    }

    /**
     * Reports the updated base unit price as the base price of this breakdown.
     */
    @Override
    public BigDecimal getBasePrice() {
        return updatedBaseUnitPrice;
    }

    public BookingDetail getBookingDetail() {
        return bookingDetail;
    }

    public long getCancellationTimestamp() {
        return cancellationTimestamp;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public long getCreateDate() {
        return createDate;
    }

    public EventSource getCreatedType() {
        return createdType;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Reads the same field as getCurrency, so both always return the same string.
     */
    public String getCurrencyCode() {
        return currency;
    }

    public String getEncodedOrderId() {
        return encodedOrderId;
    }

    public EventOrderDetail getEventOrderDetail() {
        return eventOrderDetail;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public int getFlags() {
        return flags;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public EventSource getModifiedType() {
        return modifiedType;
    }

    public String getNotes() {
        return notes;
    }

    public BigDecimal getOriginalBaseUnitPrice() {
        return originalBaseUnitPrice;
    }

    /**
     * The anonymous class reads this object's original base unit and unit prices each time it is
     * asked, rather than copying them. Its total is originalUnitPrice, in the same way
     * getTotalPrice uses the updated unit price.
     */
    public PriceBreakdown getOriginalPriceable() {
        return new PriceBreakdown() {
            @Override
            public BigDecimal getBasePrice() {
                return originalBaseUnitPrice;
            }

            @Override
            public BigDecimal getTotalPrice() {
                return originalUnitPrice;
            }
        };
    }

    public BigDecimal getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public BigDecimal getOriginalUnitPrice() {
        return originalUnitPrice;
    }

    /**
     * Delegates to EventState.getState with this object on every call; nothing is cached here.
     */
    public EventState getProcessingState() {
        return EventState.getState(this);
    }

    public ManagedHotelReservationDetail getReservationDetail() {
        return reservationDetail;
    }

    public String getResultId() {
        return resultId;
    }

    public long getSearchTimestamp() {
        return searchTimestamp;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    /**
     * Returns whatever the visitor produces for this event, typed by the visitor's T.
     */
    public abstract <T> T accept(EventDetailsVisitor<T> visitor);

    /**
     * @return the title of the trip event
     */
    public abstract String getTitle(int fallbackStringRes, int lowercaseFallbackStringRes);

    public abstract String getSuggestedTripName();

    /**
     * Reports the updated unit price as the total of this breakdown.
     */
    @Override
    public BigDecimal getTotalPrice() {
        return updatedUnitPrice;
    }

    public List<Traveler> getTravelers() {
        return travelers;
    }

    public int getTripEventId() {
        return tripEventId;
    }

    public EventType getType() {
        return type;
    }

    public BigDecimal getUpdatedUnitPrice() {
        return updatedUnitPrice;
    }

    public WhiskyUpdate getWhiskyUpdate() {
        return whiskyUpdate;
    }

    public boolean isBooked() {
        return booked;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isCreatedByCurrentUser() {
        return createdByCurrentUser;
    }

    /**
     * True if either flag is set; for example, created by someone else but modified by the current
     * user gives true.
     */
    public boolean isCreatedOrModifiedByCurrentUser() {
        return createdByCurrentUser || modifiedByCurrentUser;
    }

    /**
     * Strictly after expireDate counts as expired, so an expireDate left at its default 0 makes
     * the event expired at any current time.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() > expireDate;
    }

    /**
     * Requires a receipt action on the booking detail and a flags value other than 6.
     */
    public boolean isForwardedEmailEvent() {
        return isFromReceipt() && !isWhisky();
    }

    /**
     * Null-safe: an event with no booking detail is never from a receipt, and the same holds for
     * isSplit.
     */
    public boolean isFromReceipt() {
        return bookingDetail != null && bookingDetail.getReceiptAction() != null;
    }

    public boolean isModifiedByCurrentUser() {
        return modifiedByCurrentUser;
    }

    /**
     * Not the plain negation of isSavedEvent, because a booked event counts as not saved even when
     * savedEvent is true. savedEvent false with booked false gives true, savedEvent true with
     * booked true gives true, and only savedEvent true with booked false gives false.
     */
    public boolean isNotSavedEvent() {
        return !savedEvent || booked;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isSavedEvent() {
        return savedEvent;
    }

    public boolean isSplit() {
        return bookingDetail != null && bookingDetail.isSplit();
    }

    public boolean isWhisky() {
        return flags == 6;
    }

    /**
     * LocalDateTime carries no zone, so each start or end time is paired with the zone id string
     * from the matching getter.
     */
    public abstract LocalDateTime getEndTime();

    public abstract String getEndTimeZoneId();

    public abstract LocalDateTime getStartTime();

    public abstract String getStartTimeZoneId();

    public void setBooked(boolean booked) {
        this.booked = booked;
    }

    public void setBookingDetail(BookingDetail bookingDetail) {
        this.bookingDetail = bookingDetail;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public void setTravelers(List<Traveler> travelers) {
        this.travelers = travelers;
    }

    public void setTripEventId(int tripEventId) {
        this.tripEventId = tripEventId;
    }

    public void setType(EventType type) {
        this.type = type;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract: both constructors below read the fields in exactly this
     * sequence, and CREATOR consumes the leading type before choosing a subclass. Adding, removing
     * or reordering a field means changing all three places together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeEnum(dest, type);
        ParcelUtils.writeBoolean(dest, canceled);
        // this.flags is the event's flag field; the bare flags parameter is the parcel write
        // flags, which are passed on to the nested parcelables.
        dest.writeInt(this.flags);
        ParcelUtils.writeParcelable(dest, eventOrderDetail, flags);
        dest.writeLong(cancellationTimestamp);
        dest.writeString(encodedOrderId);
        ParcelUtils.writeParcelable(dest, bookingDetail, flags);
        ParcelUtils.writeParcelable(dest, whiskyUpdate, flags);
        dest.writeString(confirmationNumber);
        dest.writeLong(searchTimestamp);
        dest.writeInt(tripEventId);
        dest.writeString(notes);
        ParcelUtils.writeBoolean(dest, isPrivate);
        // writeTypedList pairs with createTypedArrayList in the constructors; a null list is
        // written so that it reads back as null.
        dest.writeTypedList(travelers);
        ParcelUtils.writeBoolean(dest, savedEvent);
        ParcelUtils.writeBoolean(dest, booked);
        ParcelUtils.writeBigDecimal(dest, updatedUnitPrice);
        ParcelUtils.writeBigDecimal(dest, updatedBaseUnitPrice);
        ParcelUtils.writeBigDecimal(dest, updatedTotalPrice);
        ParcelUtils.writeBigDecimal(dest, originalUnitPrice);
        ParcelUtils.writeBigDecimal(dest, originalBaseUnitPrice);
        ParcelUtils.writeBigDecimal(dest, originalTotalPrice);
        dest.writeLong(createDate);
        ParcelUtils.writeBoolean(dest, createdByCurrentUser);
        ParcelUtils.writeEnum(dest, createdType);
        dest.writeLong(modifiedDate);
        ParcelUtils.writeBoolean(dest, modifiedByCurrentUser);
        ParcelUtils.writeEnum(dest, modifiedType);
        dest.writeLong(expireDate);
        dest.writeString(resultId);
        dest.writeString(currency);
        dest.writeString(alertId);
        ParcelUtils.writeEnum(dest, approvalStatus);
        dest.writeString(surveyUrl);
    }

    /**
     * Reads the whole record, type included, from a parcel positioned at the start of what
     * writeToParcel wrote.
     */
    protected EventDetails(Parcel in) {
        type = ParcelUtils.readEnum(in, EventType.class);
        canceled = ParcelUtils.readBoolean(in);
        flags = in.readInt();
        eventOrderDetail = ParcelUtils.readParcelable(in, EventOrderDetail.CREATOR);
        cancellationTimestamp = in.readLong();
        encodedOrderId = in.readString();
        bookingDetail = ParcelUtils.readParcelable(in, BookingDetail.CREATOR);
        whiskyUpdate = ParcelUtils.readParcelable(in, WhiskyUpdate.CREATOR);
        confirmationNumber = in.readString();
        searchTimestamp = in.readLong();
        tripEventId = in.readInt();
        notes = in.readString();
        isPrivate = ParcelUtils.readBoolean(in);
        travelers = in.createTypedArrayList(Traveler.CREATOR);
        savedEvent = ParcelUtils.readBoolean(in);
        booked = ParcelUtils.readBoolean(in);
        updatedUnitPrice = ParcelUtils.readBigDecimal(in);
        updatedBaseUnitPrice = ParcelUtils.readBigDecimal(in);
        updatedTotalPrice = ParcelUtils.readBigDecimal(in);
        originalUnitPrice = ParcelUtils.readBigDecimal(in);
        originalBaseUnitPrice = ParcelUtils.readBigDecimal(in);
        originalTotalPrice = ParcelUtils.readBigDecimal(in);
        createDate = in.readLong();
        createdByCurrentUser = ParcelUtils.readBoolean(in);
        createdType = ParcelUtils.readEnum(in, EventSource.class);
        modifiedDate = in.readLong();
        modifiedByCurrentUser = ParcelUtils.readBoolean(in);
        modifiedType = ParcelUtils.readEnum(in, EventSource.class);
        expireDate = in.readLong();
        resultId = in.readString();
        currency = in.readString();
        alertId = in.readString();
        approvalStatus = ParcelUtils.readEnum(in, TripApprovalDetails.ApprovalState.class);
        surveyUrl = in.readString();
    }

    /**
     * Used when the caller has already consumed the type, as CREATOR does. It takes the given type
     * and starts reading at canceled, so every later read must stay identical to the one-argument
     * constructor.
     */
    protected EventDetails(Parcel in, EventType type) {
        this.type = type;
        canceled = ParcelUtils.readBoolean(in);
        flags = in.readInt();
        eventOrderDetail = ParcelUtils.readParcelable(in, EventOrderDetail.CREATOR);
        cancellationTimestamp = in.readLong();
        encodedOrderId = in.readString();
        bookingDetail = ParcelUtils.readParcelable(in, BookingDetail.CREATOR);
        whiskyUpdate = ParcelUtils.readParcelable(in, WhiskyUpdate.CREATOR);
        confirmationNumber = in.readString();
        searchTimestamp = in.readLong();
        tripEventId = in.readInt();
        notes = in.readString();
        isPrivate = ParcelUtils.readBoolean(in);
        travelers = in.createTypedArrayList(Traveler.CREATOR);
        savedEvent = ParcelUtils.readBoolean(in);
        booked = ParcelUtils.readBoolean(in);
        updatedUnitPrice = ParcelUtils.readBigDecimal(in);
        updatedBaseUnitPrice = ParcelUtils.readBigDecimal(in);
        updatedTotalPrice = ParcelUtils.readBigDecimal(in);
        originalUnitPrice = ParcelUtils.readBigDecimal(in);
        originalBaseUnitPrice = ParcelUtils.readBigDecimal(in);
        originalTotalPrice = ParcelUtils.readBigDecimal(in);
        createDate = in.readLong();
        createdByCurrentUser = ParcelUtils.readBoolean(in);
        createdType = ParcelUtils.readEnum(in, EventSource.class);
        modifiedDate = in.readLong();
        modifiedByCurrentUser = ParcelUtils.readBoolean(in);
        modifiedType = ParcelUtils.readEnum(in, EventSource.class);
        expireDate = in.readLong();
        resultId = in.readString();
        currency = in.readString();
        alertId = in.readString();
        approvalStatus = ParcelUtils.readEnum(in, TripApprovalDetails.ApprovalState.class);
        surveyUrl = in.readString();
    }

    public static final Creator<EventDetails> CREATOR = new Creator<EventDetails>() {
        @Override
        public EventDetails createFromParcel(Parcel source) {
            // The type is read before anything else so the concrete class can be chosen. The
            // remaining fields stay in the parcel for that class's constructor.
            final EventType type = ParcelUtils.readEnum(source, EventType.class);
            // Checks run in this order and the first match wins, so a type answering true to more
            // than one predicate is built as the earliest kind. Any type that matches none becomes
            // CustomEventDetails.
            if (type.isCarRental()) {
                return new CarRentalDetails(source, type);
            } else if (type.isTaxiLimo()) {
                return new TaxiLimoDetails(source, type);
            } else if (type.isDirections()) {
                return new DirectionsDetails(source, type);
            } else if (type.isHotel()) {
                return new HotelDetails(source, type);
            } else if (type.isTransitEvent()) {
                return new TransitDetails(source, type);
            } else if (type.isCruise()) {
                return new CruiseEventDetails(source ,type);
            } else if (type.isParking()) {
                return new ParkingEventDetails(source, type);
            } else {
                return new CustomEventDetails(source, type);
            }
        }

        @Override
        public EventDetails[] newArray(int size) {
            return new EventDetails[size];
        }
    };
}
