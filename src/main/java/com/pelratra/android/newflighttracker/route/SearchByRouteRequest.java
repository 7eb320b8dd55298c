/*
 * Describes one route search: origin and destination airports, airline, departure date and a
 * Timeframe, carried between components as a Parcelable. Two getters turn the timeframe into
 * request values. getDepartureText adds the time at the middle of the window unless the timeframe
 * is ANYTIME. getJitterMinutes gives that window's jitter, or null for ANYTIME.
 */
package com.pelratra.android.newflighttracker.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.newflighttracker.FlightTrackerNetworkFragment;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

public class SearchByRouteRequest implements Parcelable {

    public static final Parcelable.Creator<SearchByRouteRequest> CREATOR = new Parcelable.Creator<SearchByRouteRequest>() {
        @Override
        public SearchByRouteRequest createFromParcel(Parcel in) {
            return new SearchByRouteRequest(in);
        }

        @Override
        public SearchByRouteRequest[] newArray(int size) {
            return new SearchByRouteRequest[size];
        }
    };

    private final String originAirportCode;
    private final String destinationAirportCode;
    private final String airlineCode;
    private final LocalDate departureDate;
    private final Timeframe timeframe;

    public String getAirlineCode() {
        return airlineCode;
    }

    public LocalDate getDepartureDate() {
        return departureDate;
    }

    /**
     * A bounded timeframe joins the date with the middle of its window and formats the result with
     * DATE_TIME_FORMATTER; ANYTIME yields only the date, through DATE_FORMATTER.
     */
    public String getDepartureText() {
        if (timeframe != Timeframe.ANYTIME) {
            final LocalTime middle = timeframe.getWindowMiddle();
            return LocalDateTime.of(departureDate, middle).format(FlightTrackerNetworkFragment.DATE_TIME_FORMATTER);
        } else {
            return departureDate.format(FlightTrackerNetworkFragment.DATE_FORMATTER);
        }
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    /**
     * Returns a boxed Integer so that ANYTIME can give null instead of a number of minutes.
     */
    public Integer getJitterMinutes() {
        return timeframe != Timeframe.ANYTIME ? Integer.valueOf(timeframe.getJitterMinutes()) : null;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public Timeframe getTimeframe() {
        return timeframe;
    }

    public SearchByRouteRequest(String originAirportCode, String destinationAirportCode, String airlineCode, LocalDate departureDate, Timeframe timeframe) {
        this.originAirportCode = originAirportCode;
        this.destinationAirportCode = destinationAirportCode;
        this.airlineCode = airlineCode;
        this.departureDate = departureDate;
        this.timeframe = timeframe;
    }

    /**
     * Reads in the order writeToParcel writes: origin, destination, airline, date, timeframe.
     */
    private SearchByRouteRequest(Parcel in) {
        originAirportCode = in.readString();
        destinationAirportCode = in.readString();
        airlineCode = in.readString();
        departureDate = ParcelUtils.readLocalDate(in);
        timeframe = ParcelUtils.readEnum(in, Timeframe.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(originAirportCode);
        out.writeString(destinationAirportCode);
        out.writeString(airlineCode);
        ParcelUtils.writeLocalDate(out, departureDate);
        // The timeframe goes last through ParcelUtils.writeEnum and is matched by readEnum in the
        // Parcel constructor.
        ParcelUtils.writeEnum(out, timeframe);
    }
}
