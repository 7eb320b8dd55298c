/*
 * Gson fills this read-only view of location details by matching JSON keys to the SerializedName
 * annotations. Getters only return the stored values. Any key missing from the JSON leaves its
 * field null.
 */
package com.pelratra.android.smarty.model;

import com.google.gson.annotations.SerializedName;

/**
 * A <code>SmartyLocationDetails</code> instance provides various details for a specific location.
 * Not all details are provided for all locations.
 */

public class SmartyLocationDetails {

    /**
     * Fields are final and start as null. Gson writes them by reflection through this private
     * no-arg constructor, so nothing in the code assigns them.
     */
    @SerializedName("airport_code")
    private final String airportCode = null;

    @SerializedName("airport_name")
    private final String airportName = null;

    @SerializedName("city_display")
    private final String cityDisplay = null;

    @SerializedName("city_name")
    private final String cityName = null;

    @SerializedName("ctid")
    private final String cityId = null;

    /**
     * Latitude and longitude are kept as the raw strings from the JSON and are not parsed into
     * numbers.
     */
    @SerializedName("lat")
    private final String latitude = null;

    @SerializedName("lon")
    private final String longitude = null;

    @SerializedName("search_form_primary")
    private final String searchFormPrimary = null;

    @SerializedName("search_form_secondary")
    private final String searchFormSecondary = null;

    @SerializedName("sub")
    private final String subMetro = null;

    private SmartyLocationDetails() {
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public String getCityDisplay() {
        return cityDisplay;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSearchFormPrimary() {
        return searchFormPrimary;
    }

    public String getSearchFormSecondary() {
        return searchFormSecondary;
    }

    public String getSubMetro() {
        return subMetro;
    }

}
