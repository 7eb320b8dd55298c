/*
 * Holds a directions leg between two places, adding only a driving flag to the inherited
 * transportation data. The flag is parcelled after the superclass fields and read back in the same
 * place by both Parcel constructors, with CREATOR using the single-argument one. EMPTY gives a
 * starting value for a new leg inside a trip.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.trips.dates.TripDateUtils;

public class DirectionsDetails extends TransportationDetails implements Parcelable {

    @SerializedName("driving")
    protected boolean driving;

    public DirectionsDetails() { }

    /**
     * Gives blank start and end places and a start time derived from the trip's start; the end
     * time and driving flag are left at their defaults.
     */
    public static TransportationDetails EMPTY(TripEventDetails eventDetails) {
        TransportationDetails transportationDetails = new DirectionsDetails();
        transportationDetails.setStartPlace(new Place());
        transportationDetails.setEndPlace(new Place());
        transportationDetails.setStartTimestamp(TripDateUtils
                .getDefaultTimestamp(eventDetails.getTripStartTimestamp()));
        return transportationDetails;
    }

    @Override
    public <T> T accept(EventDetailsVisitor<T> visitor) {
        return visitor.visit(this);
    }

    public boolean isDriving() {
        return driving;
    }

    public void setDriving(boolean driving) {
        this.driving = driving;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after every superclass field, so it must also be read last.
        ParcelUtils.writeBoolean(dest, driving);
    }

    protected DirectionsDetails(Parcel in) {
        super(in);
        // Read after super(in) has consumed the superclass fields, in the same position
        // writeToParcel used.
        driving = ParcelUtils.readBoolean(in);
    }

    protected DirectionsDetails(Parcel parcel, EventType eventType) {
        super(parcel, eventType);
        driving = ParcelUtils.readBoolean(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DirectionsDetails> CREATOR = new Creator<DirectionsDetails>() {
        @Override
        public DirectionsDetails createFromParcel(Parcel in) {
            return new DirectionsDetails(in);
        }

        @Override
        public DirectionsDetails[] newArray(int size) {
            return new DirectionsDetails[size];
        }
    };
}
