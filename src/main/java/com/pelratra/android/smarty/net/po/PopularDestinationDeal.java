/*
 * Flight deal for a popular destination: price, airport pair, traveler count and round-trip dates.
 * Gson fills it from the annotated JSON keys, and it is passed between components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the six fields in the same order.
 */
package com.pelratra.android.smarty.net.po;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import app.gson.adapters.LocalDateAdapter;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDate;

public class PopularDestinationDeal implements Parcelable {

    /**
     * Whole-number minimum flight price from the "flightMinPriceIntValue" key; stays 0 when
     * absent.
     */
    @SerializedName("flightMinPriceIntValue")
    private final int flightPrice;

    @SerializedName("originAirport")
    private final String originAirportCode;

    @SerializedName("destinationAirport")
    private final String destinationAirportCode;

    /**
     * PopularDestinationResult uses this as the adult count of the flight search it builds.
     */
    @SerializedName("travelers")
    private final int numTravelers;

    @JsonAdapter(LocalDateAdapter.class)
    @SerializedName("departDate")
    private final LocalDate departDate;

    @JsonAdapter(LocalDateAdapter.class)
    @SerializedName("returnDate")
    private final LocalDate returnDate;

    /**
     * Gson can create instances through this constructor, and fields absent from the JSON keep
     * these defaults.
     */
    public PopularDestinationDeal() {
        flightPrice = 0;
        originAirportCode = null;
        destinationAirportCode = null;
        numTravelers = 0;
        departDate = null;
        returnDate = null;
    }

    public int getFlightPrice() {
        return flightPrice;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public int getNumTravelers() {
        return numTravelers;
    }

    public LocalDate getDepartDate() {
        return departDate;
    }

    public LocalDate getReturnDate() {
        return returnDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.flightPrice);
        dest.writeString(this.originAirportCode);
        dest.writeString(this.destinationAirportCode);
        dest.writeInt(this.numTravelers);
        ParcelUtils.writeLocalDate(dest, this.departDate);
        ParcelUtils.writeLocalDate(dest, this.returnDate);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; changing one side alone misreads
     * every later field.
     */
    public PopularDestinationDeal(Parcel in) {
        this.flightPrice = in.readInt();
        this.originAirportCode = in.readString();
        this.destinationAirportCode = in.readString();
        this.numTravelers = in.readInt();
        this.departDate = ParcelUtils.readLocalDate(in);
        this.returnDate = ParcelUtils.readLocalDate(in);
    }

    public static final Parcelable.Creator<PopularDestinationDeal> CREATOR = new Parcelable.Creator<PopularDestinationDeal>() {
        @Override
        public PopularDestinationDeal createFromParcel(Parcel source) {
            return new PopularDestinationDeal(source);
        }

        @Override
        public PopularDestinationDeal[] newArray(int size) {
            return new PopularDestinationDeal[size];
        }
    };
}
