/*
 * Holds one point of a flight price forecast chart, filled from JSON by Gson through the private
 * no-argument constructor or rebuilt from a Parcel. The date stays a raw string until getDate
 * parses it, and the float price is rounded up to a whole number only when read.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class FlightPriceForecastChartData implements Parcelable {

    private static final String dateFormat = "yyyy/MM/dd";

    @SerializedName("date")
    private final String dateString;
    @SerializedName("value")
    private final float price;

    private FlightPriceForecastChartData() {
        dateString = null;
        price = 0;
    }

    public LocalDate getDate() {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(dateFormat);
        // Parses on every call and throws DateTimeParseException unless the string is a four-digit
        // year, two-digit month and two-digit day separated by slashes.
        return LocalDate.parse(dateString, formatter);
    }

    public int getPrice() {
        // Math.ceil runs before the cast, so 199.01 becomes 200, 199.0 stays 199 and -3.7 becomes
        // -3.
        return (int) Math.ceil(price);
    }

    /* Parcelable */

    public static final Parcelable.Creator<FlightPriceForecastChartData> CREATOR = new Parcelable.Creator<FlightPriceForecastChartData>() {
        @Override
        public FlightPriceForecastChartData createFromParcel(Parcel in) {
            return new FlightPriceForecastChartData(in);
        }

        @Override
        public FlightPriceForecastChartData[] newArray(int size) {
            return new FlightPriceForecastChartData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order the Parcel constructor reads them back.
        dest.writeString(this.dateString);
        dest.writeFloat(this.price);
    }

    protected FlightPriceForecastChartData(Parcel in) {
        this.dateString = in.readString();
        this.price = in.readFloat();
    }
}
