/*
 * Holds one destination entry from a flight search: an airport code, a city id, a city name and
 * image URL, a price with its currency code, and departure and return dates. Gson fills it from
 * JSON, and it is passed between components as a Parcelable. The dates are stored as epoch
 * milliseconds. The getters expose them as LocalDate values computed in the TimeZones.EASTERN zone
 * on first access and cached in transient fields, which are neither parsed nor parceled.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.time.TimeZones;
import com.pelratra.android.core.time.ZonedDateTimes;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDate;

import java.math.BigDecimal;

public class FlightSearchTopDestination implements Parcelable {

    @SerializedName("destinationAirport")
    private final String airportCode;

    @SerializedName("ctid")
    private final String cityId;

    @SerializedName("cityName")
    private final String cityName;

    @SerializedName("cityImageUrl")
    private final String cityImageUrl;

    @SerializedName("currency")
    private final String currencyCode;

    /**
     * A BigDecimal keeps the price exact. It is parceled with the ParcelUtils BigDecimal pair,
     * writeBigDecimal and readBigDecimal.
     */
    @SerializedName("price")
    private final BigDecimal price;

    /**
     * Passed to ofMillisInZone without scaling. Unlike the segment times, which are multiplied by
     * 1000, this value is treated as milliseconds already.
     */
    @SerializedName("departureDate")
    private final long departureDate;

    @SerializedName("returnDate")
    private final long returnDate;

    /**
     * Lazily filled caches for the two date getters, where null means not yet computed.
     */
    private transient LocalDate computedDepartureDate;
    private transient LocalDate computedReturnDate;

    public String getAirportCode() {
        return airportCode;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityImageUrl() {
        return cityImageUrl;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public LocalDate getDepartureDate() {
        if (computedDepartureDate == null) {
            // Only the calendar date is kept. The milliseconds are interpreted in the Eastern zone
            // and then the time of day is dropped, so an instant near midnight there can fall on a
            // different date than in the device zone.
            computedDepartureDate = ZonedDateTimes.ofMillisInZone(departureDate, TimeZones.EASTERN).toLocalDate();
        }
        return computedDepartureDate;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public LocalDate getReturnDate() {
        if (computedReturnDate == null) {
            computedReturnDate = ZonedDateTimes.ofMillisInZone(returnDate, TimeZones.EASTERN).toLocalDate();
        }
        return computedReturnDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(airportCode);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(cityImageUrl);
        dest.writeString(currencyCode);
        // The price sits between the strings and the two longs. readBigDecimal must read it at
        // this same position.
        ParcelUtils.writeBigDecimal(dest, price);
        dest.writeLong(departureDate);
        dest.writeLong(returnDate);
    }

    public static final Parcelable.Creator<FlightSearchTopDestination> CREATOR = new Creator<FlightSearchTopDestination>() {
        @Override
        public FlightSearchTopDestination createFromParcel(Parcel in) {
            return new FlightSearchTopDestination(in);
        }

        @Override
        public FlightSearchTopDestination[] newArray(int size) {
            return new FlightSearchTopDestination[size];
        }
    };

    /**
     * Gson creates the object here and then assigns the final fields from the JSON. A missing date
     * key leaves 0, which the date getters still convert rather than treat as absent.
     */
    private FlightSearchTopDestination() {
        // for Gson deserialization
        airportCode = null;
        cityId = null;
        cityName = null;
        cityImageUrl = null;
        currencyCode = null;
        price = null;
        departureDate = 0;
        returnDate = 0;
    }

    /**
     * Reads fields in the order writeToParcel writes them: five strings, then the price, then the
     * departure and return longs.
     */
    private FlightSearchTopDestination(Parcel in) {
        airportCode = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        cityImageUrl = in.readString();
        currencyCode = in.readString();
        price = ParcelUtils.readBigDecimal(in);
        departureDate = in.readLong();
        returnDate = in.readLong();
    }

}
