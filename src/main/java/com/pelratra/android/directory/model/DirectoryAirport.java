/*
 * Airport entry for the directory list. It is either deserialized by Gson from snake_case JSON
 * keys or built from flight tracker results or trip airport locations through static factories.
 * Items are grouped under headers taken from the localized city display, filtered with matches,
 * and passed between Android components as a Parcelable. Coordinates are boxed Doubles so they can
 * be absent, and they are parceled through ParcelUtils helpers.
 */
package com.pelratra.android.directory.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.directory.DirectoryHeaderDecoration;
import com.pelratra.android.directory.DirectoryListUtils;
import com.pelratra.android.trips.models.flightTracker.AirportLocation;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.util.Locale;

public class DirectoryAirport implements DirectoryHeaderDecoration.SectionHeaderItem, Parcelable {

    public static final Creator<DirectoryAirport> CREATOR = new Creator<DirectoryAirport>() {
        public DirectoryAirport createFromParcel(Parcel in) {
            return new DirectoryAirport(in);
        }

        public DirectoryAirport[] newArray(int size) {
            return new DirectoryAirport[size];
        }
    };

    /**
     * Copies the arrival side of a tracked flight. The tracker's city goes into
     * localizedCityDisplay, which drives the section header, and cityName stays null.
     */
    public static DirectoryAirport fromArrivalFlightStatus(FlightTrackerResponse trackerResultFlight) {
        return new DirectoryAirport(trackerResultFlight.getArrivalAirportCode(), trackerResultFlight.getArrivalAirportName(),
                trackerResultFlight.getArrivalCity(), trackerResultFlight.getArrivalAirportLatitude(),
                trackerResultFlight.getArrivalAirportLongitude());
    }

    /**
     * Mirrors fromArrivalFlightStatus using the departure code, name, city and coordinates.
     */
    public static DirectoryAirport fromDepartureFlightStatus(FlightTrackerResponse trackerResultFlight) {
        return new DirectoryAirport(trackerResultFlight.getDepartureAirportCode(), trackerResultFlight.getDepartureAirportName(),
                trackerResultFlight.getDepartureCity(), trackerResultFlight.getDepartureAirportLatitude(),
                trackerResultFlight.getDepartureAirportLongitude());
    }

    /**
     * Maps an AirportLocation the same way: its city name becomes the localized city display, and
     * cityName is left unset.
     */
    public static DirectoryAirport fromTripsPlaceAirport(AirportLocation airportLocation) {
        return new DirectoryAirport(airportLocation.getAirportCode(), airportLocation.getAirportName(),
                airportLocation.getCityName(), airportLocation.getLatitude(), airportLocation.getLongitude());
    }

    @SerializedName("airport_code")
    private final String airportCode;

    @SerializedName("airport_name")
    private final String localizedAirportName;

    @SerializedName("city_display")
    private final String localizedCityDisplay;

    @SerializedName("lat")
    private final Double latitude;

    @SerializedName("lon")
    private final Double longitude;

    /**
     * Left non-final because the factory constructor never assigns it, which Java allows only for
     * non-final fields. Only Gson and the Parcel constructor set it; factory-built airports have
     * null here.
     */
    @SerializedName("city_name")
    private String cityName;

    public String getAirportCode() {
        return airportCode;
    }

    public String getCityName() {
        return cityName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getLocalizedAirportName() {
        return localizedAirportName;
    }

    public String getLocalizedCityDisplay() {
        return localizedCityDisplay;
    }

    public Double getLongitude() {
        return longitude;
    }

    @Override
    public String getSectionHeader() {
        // The header comes from localizedCityDisplay, so airports in the same city fall under the
        // same section.
        return DirectoryListUtils.getSectionHeader(localizedCityDisplay);
    }

    /**
     * When the filter has no text per StringUtils.hasText, every airport matches. Otherwise code,
     * city display and airport name are checked, first with both sides lower-cased in the device
     * locale and then as raw substrings; for example, filter "lon" matches city display "London".
     * All three fields must be non-null.
     */
    public boolean matches(String filterString) {
        if (StringUtils.hasText(filterString)) {
            Locale defaultLocale = Locale.getDefault();
            String lowerCaseFilter = filterString.toLowerCase(defaultLocale);
            return airportCode.toLowerCase(defaultLocale).contains(lowerCaseFilter) ||
                    localizedCityDisplay.toLowerCase(defaultLocale).contains(lowerCaseFilter) ||
                    localizedAirportName.toLowerCase(defaultLocale).contains(lowerCaseFilter) ||
                    airportCode.contains(filterString) ||
                    localizedCityDisplay.contains(filterString) ||
                    localizedAirportName.contains(filterString);
        }

        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.airportCode);
        dest.writeString(this.localizedAirportName);
        dest.writeString(this.localizedCityDisplay);
        // The coordinates are nullable Doubles, so they are written with ParcelUtils rather than
        // Parcel.writeDouble and read back with ParcelUtils.readDouble in the same positions.
        ParcelUtils.writeDouble(dest, this.latitude);
        ParcelUtils.writeDouble(dest, this.longitude);
        dest.writeString(this.cityName);
    }

    /**
     * There is no cityName parameter, so airports built here keep a null city name.
     */
    private DirectoryAirport(String airportCode, String localizedAirportName, String localizedCityDisplay, Double latitude, Double longitude) {
        this.airportCode = airportCode;
        this.localizedAirportName = localizedAirportName;
        this.localizedCityDisplay = localizedCityDisplay;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, with cityName last.
     */
    private DirectoryAirport(Parcel in) {
        this.airportCode = in.readString();
        this.localizedAirportName = in.readString();
        this.localizedCityDisplay = in.readString();
        this.latitude = ParcelUtils.readDouble(in);
        this.longitude = ParcelUtils.readDouble(in);
        this.cityName = in.readString();
    }

}
