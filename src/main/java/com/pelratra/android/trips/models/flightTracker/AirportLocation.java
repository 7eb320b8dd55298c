/*
 * Builds an airport view from a Place. Coordinates, name and display time zone are copied over,
 * and the city name and three-letter code are split out of the raw address.
 */
package com.pelratra.android.trips.models.flightTracker;

import com.pelratra.android.trips.models.details.events.Place;

import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AirportLocation {
    /**
     * matches() needs the whole address to fit: any text, one whitespace character, then exactly
     * three ASCII letters in parentheses at the very end. "Paris (CDGX)" or "Paris CDG" fail,
     * which leaves cityName and airportCode as empty strings.
     */
    private static final String PATTERN = "(.*)\\s\\(([a-zA-Z]{3})\\)";

    private Double latitude;
    private Double longitude;
    private String cityName = "";
    private String airportCode = "";
    private String airportName = "";
    /**
     * This default is always replaced in parse, which the constructor runs, by the place's own
     * display time zone.
     */
    private String timezoneId = TimeZone.getDefault().getDisplayName();

    public AirportLocation(Place place) {
        parse(place);
    }

    private void parse(Place place) {
        timezoneId = place.getTimeZoneIdForDisplay();
        latitude = place.getLatitude();
        longitude = place.getLongitude();
        airportName = place.getName();

        // extract the city name and airportCode from the raw address, pattern looks like: 'San Francisco (SFO)'
        final Matcher matcher = Pattern.compile(PATTERN).matcher(place.getRawAddress());

        if (matcher.matches()) {
            cityName = matcher.group(1);
            airportCode = matcher.group(2);
        }
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public String getCityName() {
        return cityName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getTimezoneId() {
        return timezoneId;
    }
}
