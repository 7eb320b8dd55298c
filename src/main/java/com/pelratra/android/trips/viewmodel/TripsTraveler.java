/*
 * Pairs a Traveler with its position in a list and the leg it belongs to, and makes the three
 * parcelable. The name, loyalty, ticket and seat getters read through to the Traveler and return
 * null when none is held.
 */
package com.pelratra.android.trips.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.trips.models.details.events.Traveler;

public class TripsTraveler implements Parcelable {
    private final Traveler traveler;
    private final int travelerIndex;
    private final int legNumber;

    public TripsTraveler(Traveler traveler, int travelerIndex, int legNumber) {
        this.traveler = traveler;
        this.travelerIndex = travelerIndex;
        this.legNumber = legNumber;
    }

    /**
     * Blanks the four text fields on the held Traveler object itself, so any other code holding
     * that same instance sees the empty values; the index and leg number are untouched.
     */
    public void clear() {
        traveler.setName("");
        traveler.setLoyaltyNumber("");
        traveler.setTicketNumber("");
        traveler.setSeatNumber("");
    }

    public int getLegNumber() {
        return legNumber;
    }

    public String getLoyaltyNumber() {
        return traveler == null ? null : traveler.getLoyaltyNumber();
    }

    public String getName() {
        return traveler == null ? null : traveler.getName();
    }

    public String getSeatNumber() {
        return traveler == null ? null : traveler.getSeatNumber();
    }

    public String getTicketNumber() {
        return traveler == null ? null : traveler.getTicketNumber();
    }

    public Traveler getTraveler() {
        return traveler;
    }

    public int getTravelerIndex() {
        return travelerIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order (traveler, traveler index, leg number) must match the read order in the
        // Parcel constructor.
        dest.writeParcelable(traveler, flags);
        dest.writeInt(travelerIndex);
        dest.writeInt(legNumber);
    }

    public static final Creator<TripsTraveler> CREATOR = new Creator<TripsTraveler>() {
        public TripsTraveler createFromParcel(Parcel in) {
            return new TripsTraveler(in);
        }

        public TripsTraveler[] newArray(int size) {
            return new TripsTraveler[size];
        }
    };

    public TripsTraveler(Parcel in) {
        // The Traveler is read with this class's class loader.
        traveler = in.readParcelable(TripsTraveler.class.getClassLoader());
        travelerIndex = in.readInt();
        legNumber = in.readInt();
    }
}
