/*
 * Describes one traveler on a booking: name, loyalty and ticket numbers, seat, and boarding pass
 * strings. Gson fills the annotated fields from their serialized names. seatNumber and
 * travelerBoardingPass carry no annotation, so Gson matches them by field name. The object can
 * travel in a Parcel, with writeToParcel and the private constructor sharing one field order.
 */
package com.pelratra.android.trips.models.details.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Traveler implements Parcelable {

    @SerializedName("name")
    private String name;

    @SerializedName("loyaltyNumber")
    private String loyaltyNumber;

    @SerializedName("ticketNumber")
    private String ticketNumber;

    private String seatNumber;

    /**
     * Held by reference: the setter stores the caller's list and the getter returns that same
     * list, so changes made through either are shared.
     */
    private List<String> travelerBoardingPass;

    public String getLoyaltyNumber() {
        return loyaltyNumber;
    }

    public String getName() {
        return name;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public List<String> getTravelerBoardingPass() {
        return travelerBoardingPass;
    }

    public void setLoyaltyNumber(String loyaltyNumber) {
        this.loyaltyNumber = loyaltyNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public void setTravelerBoardingPass(List<String> travelerBoardingPass) {
        this.travelerBoardingPass = travelerBoardingPass;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.loyaltyNumber);
        dest.writeString(this.ticketNumber);
        dest.writeString(this.seatNumber);
        // The boarding pass list goes last and is read back with createStringArrayList as a new
        // ArrayList.
        dest.writeStringList(this.travelerBoardingPass);
    }

    public Traveler() {
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them. Only CREATOR calls this.
     */
    private Traveler(Parcel in) {
        this.name = in.readString();
        this.loyaltyNumber = in.readString();
        this.ticketNumber = in.readString();
        this.seatNumber = in.readString();
        this.travelerBoardingPass = in.createStringArrayList();
    }

    public static final Parcelable.Creator<Traveler> CREATOR = new Parcelable.Creator<Traveler>() {
        @Override
        public Traveler createFromParcel(Parcel source) {
            return new Traveler(source);
        }

        @Override
        public Traveler[] newArray(int size) {
            return new Traveler[size];
        }
    };
}
