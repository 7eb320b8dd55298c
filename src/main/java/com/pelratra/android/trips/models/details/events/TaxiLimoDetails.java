/*
 * Taxi or limousine transport that adds a provider name to the inherited transportation fields and
 * appends that provider after the superclass data in its Parcel form.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.trips.dates.TripDateUtils;

public class TaxiLimoDetails extends TransportationDetails implements Parcelable {

    public static final Creator<TaxiLimoDetails> CREATOR = new Creator<TaxiLimoDetails>() {
        @Override
        public TaxiLimoDetails createFromParcel(Parcel source) {
            return new TaxiLimoDetails(source);
        }

        @Override
        public TaxiLimoDetails[] newArray(int size) {
            return new TaxiLimoDetails[size];
        }
    };

    /**
     * Builds a blank ride for a trip. It sets empty start and end places and a start timestamp
     * that TripDateUtils.getDefaultTimestamp derives from the trip's start; no end timestamp is
     * set here.
     */
    public static TransportationDetails EMPTY(TripEventDetails tripEventDetails) {
        TransportationDetails transportationDetails = new TaxiLimoDetails();
        transportationDetails.setStartPlace(new Place());
        transportationDetails.setEndPlace(new Place());
        transportationDetails.setStartTimestamp(TripDateUtils.getDefaultTimestamp(tripEventDetails.getTripStartTimestamp()));
        return transportationDetails;
    }

    @Override
    public <T> T accept(EventDetailsVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @SerializedName("provider")
    protected String provider;

    public TaxiLimoDetails() {
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Provider is written after all superclass fields, which is where both Parcel constructors
        // read it.
        dest.writeString(provider);
    }

    /**
     * Public variant that forwards the event type to the superclass; otherwise it reads the same
     * data as the protected constructor.
     */
    public TaxiLimoDetails(Parcel in, EventType eventType) {
        super(in, eventType);
        provider = in.readString();
    }

    protected TaxiLimoDetails(Parcel in) {
        super(in);
        provider = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
