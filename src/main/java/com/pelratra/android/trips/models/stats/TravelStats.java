/*
 * Holds a user's travel statistics as parsed by Gson: lists of visited airports, cities and
 * countries, plus totals for days, distance, flight time and counts. The private no-argument
 * constructor supplies zero defaults, and Gson then sets the final fields by reflection from the
 * annotated JSON keys. hasAirports and isEmpty read the numeric counters rather than the lists.
 */
package com.pelratra.android.trips.models.stats;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class TravelStats {

    /**
     * These lists stay null when the JSON omits their key, so callers get null rather than an
     * empty list.
     */
    @SerializedName("airports")
    private final List<VisitedAirport> airports = null;
    @SerializedName("cities")
    private final List<VisitedCity> cities = null;
    @SerializedName("countries")
    private final List<VisitedCountry> countries = null;

    @SerializedName("daysTraveled")
    private final int daysTraveled;
    @SerializedName("milesFlown")
    private final int milesFlown;
    @SerializedName("minutesFlown")
    private final int minutesFlown;
    @SerializedName("nightsAccommodated")
    private final int nightsAccommodated;
    @SerializedName("numAirports")
    private final int numAirports;
    @SerializedName("numCities")
    private final int numCities;
    @SerializedName("numCountries")
    private final int numCountries;
    @SerializedName("numSegmentsFlown")
    private final int numSegmentsFlown;
    @SerializedName("numTimeZones")
    private final int numTimeZones;

    /**
     * These two ratios are kept as fractional floats; every other total is a whole number.
     */
    @SerializedName("timesAroundEarth")
    private final float timesAroundEarth;
    @SerializedName("timesToMoon")
    private final float timesToMoon;

    private TravelStats() {
        daysTraveled = 0;
        milesFlown = 0;
        minutesFlown = 0;
        nightsAccommodated = 0;
        numAirports = 0;
        numCities = 0;
        numCountries = 0;
        numSegmentsFlown = 0;
        numTimeZones = 0;
        timesAroundEarth = 0;
        timesToMoon = 0;
    }

    public List<VisitedAirport> getAirports() {
        return airports;
    }

    public List<VisitedCity> getCities() {
        return cities;
    }

    public List<VisitedCountry> getCountries() {
        return countries;
    }

    public int getDaysTraveled() {
        return daysTraveled;
    }

    public int getMilesFlown() {
        return milesFlown;
    }

    public int getMinutesFlown() {
        return minutesFlown;
    }

    public int getNightsAccommodated() {
        return nightsAccommodated;
    }

    public int getNumAirports() {
        return numAirports;
    }

    public int getNumCities() {
        return numCities;
    }

    public int getNumCountries() {
        return numCountries;
    }

    public int getNumSegmentsFlown() {
        return numSegmentsFlown;
    }

    public int getNumTimeZones() {
        return numTimeZones;
    }

    public float getTimesAroundEarth() {
        return timesAroundEarth;
    }

    public float getTimesToMoon() {
        return timesToMoon;
    }

    /**
     * Reads the numAirports counter, not the airports list size, so a present list with
     * numAirports 0 still gives false.
     */
    public boolean hasAirports() {
        return numAirports > 0;
    }

    /**
     * Only numCities decides emptiness; stats with numAirports 3 and numCities 0 count as empty.
     */
    public boolean isEmpty() {
        return numCities == 0;
    }
}
