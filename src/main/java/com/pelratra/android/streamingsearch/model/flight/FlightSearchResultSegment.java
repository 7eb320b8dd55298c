/*
 * Holds one flight segment that Gson parses from JSON and that components pass between them as a
 * Parcelable. Departure and arrival times come in as epoch seconds. The getters convert them to
 * LocalDateTime in the TimeZones.EASTERN zone on first call and cache the result in transient
 * fields. Gson skips those cache fields and writeToParcel does not write them, so an unparceled
 * copy computes them again on first access. The Parcel constructor reads the fields in the same
 * order writeToParcel writes them.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.time.TimeZones;
import com.pelratra.android.core.time.ZonedDateTimes;
import com.pelratra.android.core.util.ParcelUtils;

import java.time.LocalDateTime;

public class FlightSearchResultSegment implements Parcelable {

    @SerializedName("airlineCode")
    private final String airlineCode;

    @SerializedName("flightNumber")
    private final String flightNumber;

    @SerializedName("originCode")
    private final String originCode;

    @SerializedName("destinationCode")
    private final String destinationCode;

    @SerializedName("cabin")
    private final String cabin;

    @SerializedName("miles")
    private final int miles;

    @SerializedName("wifi")
    private final boolean wifi;

    @SerializedName("equipmentType")
    private final String equipmentType;

    @SerializedName("equipmentCategory")
    private final String equipmentCategory;

    /**
     * Epoch seconds. The getter multiplies this value by 1000 before passing it on as
     * milliseconds.
     */
    @SerializedName("leaveTime")
    private final long leaveTimeSeconds;

    @SerializedName("arriveTime")
    private final long arriveTimeSeconds;

    @SerializedName("duration")
    private final int duration;

    @SerializedName("isConditional")
    private final boolean conditional;

    @SerializedName("operatingAirline")
    private final String operatingAirlineName;

    /**
     * Lazily filled caches, where null means not yet computed. Because they are transient, Gson
     * neither reads nor writes them.
     */
    private transient LocalDateTime departureDateTime;
    private transient LocalDateTime arrivalDateTime;

    public String getAirlineCode() {
        return airlineCode;
    }

    public LocalDateTime getArrivalDateTime() {
        if (arrivalDateTime == null) {
            // The seconds are multiplied by 1000 in long arithmetic, so 1700000000 becomes
            // 1700000000000 ms. ofMillisInZone then interprets that value in the Eastern zone, and
            // toLocalDateTime drops the zone. The result is therefore Eastern wall-clock time,
            // whatever the device zone is.
            arrivalDateTime = ZonedDateTimes.ofMillisInZone(arriveTimeSeconds * 1000, TimeZones.EASTERN).toLocalDateTime();
        }
        return arrivalDateTime;
    }

    public String getCabinClass() {
        return cabin;
    }

    public LocalDateTime getDepartureDateTime() {
        // Works the same way as getArrivalDateTime, but uses leaveTimeSeconds.
        if (departureDateTime == null) {
            departureDateTime = ZonedDateTimes.ofMillisInZone(leaveTimeSeconds * 1000, TimeZones.EASTERN).toLocalDateTime();
        }
        return departureDateTime;
    }

    public String getDestinationAirportCode() {
        return destinationCode;
    }

    public int getDurationMinutes() {
        return duration;
    }

    public String getEquipmentCategory() {
        return equipmentCategory;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public int getMiles() {
        return miles;
    }

    public String getOperatingAirlineName() {
        return operatingAirlineName;
    }

    public String getOriginAirportCode() {
        return originCode;
    }

    public boolean isConditional() {
        return conditional;
    }

    public boolean isWifi() {
        return wifi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(airlineCode);
        dest.writeString(flightNumber);
        dest.writeString(originCode);
        dest.writeString(destinationCode);
        dest.writeString(cabin);
        dest.writeInt(miles);
        // Primitive booleans go through ParcelUtils.writeBoolean, and the constructor reads them
        // back at the same position with ParcelUtils.readBoolean.
        ParcelUtils.writeBoolean(dest, wifi);
        dest.writeString(equipmentType);
        dest.writeString(equipmentCategory);
        // The raw seconds are written, not the cached LocalDateTime values. Those are rebuilt on
        // demand after reading.
        dest.writeLong(leaveTimeSeconds);
        dest.writeLong(arriveTimeSeconds);
        dest.writeInt(duration);
        ParcelUtils.writeBoolean(dest, conditional);
        dest.writeString(operatingAirlineName);
    }

    public static final Parcelable.Creator<FlightSearchResultSegment> CREATOR = new Creator<FlightSearchResultSegment>() {
        @Override
        public FlightSearchResultSegment createFromParcel(Parcel in) {
            return new FlightSearchResultSegment(in);
        }

        @Override
        public FlightSearchResultSegment[] newArray(int size) {
            return new FlightSearchResultSegment[size];
        }
    };

    /**
     * Gson instantiates through this constructor and then overwrites the final fields from the
     * JSON. Any key missing from the JSON keeps the null, 0 or false set here.
     */
    private FlightSearchResultSegment() {
        // for Gson deserialization
        airlineCode = null;
        flightNumber = null;
        originCode = null;
        destinationCode = null;
        cabin = null;
        miles = 0;
        wifi = false;
        equipmentType = null;
        equipmentCategory = null;
        leaveTimeSeconds = 0;
        arriveTimeSeconds = 0;
        duration = 0;
        conditional = false;
        operatingAirlineName = null;
    }

    /**
     * Reads values in exactly the sequence writeToParcel writes them. A mismatch in position or
     * type would misread every field that follows.
     */
    private FlightSearchResultSegment(Parcel in) {
        airlineCode = in.readString();
        flightNumber = in.readString();
        originCode = in.readString();
        destinationCode = in.readString();
        cabin = in.readString();
        miles = in.readInt();
        wifi = ParcelUtils.readBoolean(in);
        equipmentType = in.readString();
        equipmentCategory = in.readString();
        leaveTimeSeconds = in.readLong();
        arriveTimeSeconds = in.readLong();
        duration = in.readInt();
        conditional = ParcelUtils.readBoolean(in);
        operatingAirlineName = in.readString();
    }

}
