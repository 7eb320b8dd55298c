/*
 * Holds the airline code, flight number and departure date that describe one flight search,
 * carried between components as a Parcelable with a fixed field order.
 */
package com.pelratra.android.newflighttracker.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.newflighttracker.FlightTrackerNetworkFragment;

import java.time.LocalDate;

public class SearchByFlightRequest implements Parcelable {

    /**
     * Rebuilds instances through the private Parcel constructor, whose read order must match
     * writeToParcel.
     */
    public static final Parcelable.Creator<SearchByFlightRequest> CREATOR = new Parcelable.Creator<SearchByFlightRequest>() {
        @Override
        public SearchByFlightRequest createFromParcel(Parcel in) {
            return new SearchByFlightRequest(in);
        }

        @Override
        public SearchByFlightRequest[] newArray(int size) {
            return new SearchByFlightRequest[size];
        }
    };

    private final String airlineCode;
    private final String flightNumber;
    private final LocalDate departureDate;

    public String getAirlineCode() {
        return airlineCode;
    }

    public LocalDate getDepartureDate() {
        return departureDate;
    }

    /**
     * Formats departureDate with the shared DATE_FORMATTER of FlightTrackerNetworkFragment; a null
     * date would fail here.
     */
    public String getDepartureText() {
        return departureDate.format(FlightTrackerNetworkFragment.DATE_FORMATTER);
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public SearchByFlightRequest(String airlineCode, String flightNumber, LocalDate departureDate) {
        this.airlineCode = airlineCode;
        this.flightNumber = flightNumber;
        this.departureDate = departureDate;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: airline, flight number,
     * date.
     */
    private SearchByFlightRequest(Parcel in) {
        airlineCode = in.readString();
        flightNumber = in.readString();
        departureDate = ParcelUtils.readLocalDate(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the parcel format; changing it without changing the Parcel constructor
        // would put values into the wrong fields.
        out.writeString(airlineCode);
        out.writeString(flightNumber);
        ParcelUtils.writeLocalDate(out, departureDate);
    }
}
