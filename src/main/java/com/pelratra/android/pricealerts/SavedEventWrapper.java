/*
 * Bundles one saved trip event with its trip's encoded id and name, an editable flag, the latest
 * streaming poll response and a price-update state, so it can be passed between Android components
 * as a Parcelable and sorted as a SortableTrip. writeToParcel and the private Parcel constructor
 * must stay in lockstep, because the constructor reads fields in exactly the order they were
 * written. The event's runtime class goes into the parcel ahead of the event so its class loader
 * can restore the concrete EVENT subtype. The sort keys come from the event by casting it to
 * SortableTrip, so a wrapped event that does not implement that interface makes those getters
 * throw ClassCastException.
 */
package com.pelratra.android.pricealerts;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.trips.models.base.SortableTrip;
import com.pelratra.android.trips.models.details.events.EventDetails;

import java.time.Instant;
import java.time.LocalDate;

public class SavedEventWrapper<EVENT extends EventDetails> implements Parcelable, SortableTrip {

    /**
     * Progress of a price refresh for the wrapped event. The public constructor starts it at NONE,
     * and only setPriceUpdateState changes it afterwards.
     */
    public enum PriceUpdateState {
        UPDATING,
        UPDATED_WITH_NO_DATA,
        UPDATED,
        NONE
    }

    public static final Parcelable.Creator<SavedEventWrapper> CREATOR = new Parcelable.Creator<SavedEventWrapper>() {
        public SavedEventWrapper createFromParcel(Parcel in) {
            return new SavedEventWrapper(in);
        }

        public SavedEventWrapper[] newArray(int size) {
            return new SavedEventWrapper[size];
        }
    };

    /**
     * The public constructor does not set this, so it stays null until setPollResponse is called.
     * It is the only mutable field besides priceUpdateState.
     */
    private StreamingPollResponse response;
    private final String encodedTripId;
    private final String tripName;
    private final EVENT event;
    private final boolean editable;
    private PriceUpdateState priceUpdateState;

    public SavedEventWrapper(String encodedTripId, String tripName, EVENT event, boolean editable) {
        this.encodedTripId = encodedTripId;
        this.tripName = tripName;
        this.event = event;
        this.editable = editable;
        this.priceUpdateState = PriceUpdateState.NONE;
    }

    /**
     * Reads in the same order writeToParcel writes. The Serializable class comes first so its
     * class loader can be handed to readParcelable to rebuild the concrete event type.
     */
    private SavedEventWrapper(Parcel in) {
        encodedTripId = in.readString();
        tripName = in.readString();
        event = in.readParcelable(((Class<?>) in.readSerializable()).getClassLoader());
        editable = ParcelUtils.readBoolean(in);
        response = ParcelUtils.readParcelable(in, StreamingPollResponse.CREATOR);
        priceUpdateState = ParcelUtils.readEnum(in, PriceUpdateState.class);
    }

    public String getEncodedTripId() {
        return encodedTripId;
    }

    public EVENT getEvent() {
        return event;
    }

    public PriceUpdateState getPriceUpdateState() {
        return priceUpdateState;
    }

    public StreamingPollResponse getResponse() {
        return response;
    }

    public boolean isEditable() {
        return editable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(encodedTripId);
        dest.writeString(tripName);
        // The class has to be written before the event itself, because the reading constructor
        // needs its class loader before it can call readParcelable. Swapping these two writes
        // breaks unparceling.
        dest.writeSerializable(event.getClass());
        dest.writeParcelable(event, flags);
        ParcelUtils.writeBoolean(dest, editable);
        ParcelUtils.writeParcelable(dest, response, flags);
        ParcelUtils.writeEnum(dest, priceUpdateState);
    }

    public String getTripName() {
        return tripName;
    }

    public void setPriceUpdateState(PriceUpdateState state) {
        priceUpdateState = state;
    }

    @Override
    public Instant getSortableCreationInstant() {
        // Sorting is delegated to the event. The cast means every EVENT stored here has to
        // implement SortableTrip as well as EventDetails.
        return ((SortableTrip) event).getSortableCreationInstant();
    }

    @Override
    public LocalDate getSortableStartDate() {
        return ((SortableTrip) event).getSortableStartDate();
    }

    @Override
    public String getSortableDestination() {
        return ((SortableTrip) event).getSortableDestination();
    }

    public void setPollResponse(StreamingPollResponse response) {
        this.response = response;
    }

    /**
     * True if either flag is set. For example, an event that is booked but not yet expired still
     * counts.
     */
    public boolean isExpiredOrBooked() {
        return event.isExpired() || event.isBooked();
    }

    public boolean isExpired() {
        return event.isExpired();
    }

}
