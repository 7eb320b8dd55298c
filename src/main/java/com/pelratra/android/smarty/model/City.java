package com.pelratra.android.smarty.model;

import com.google.gson.annotations.SerializedName;

/**
 * One city of the cities-by-position answer: its id, its bare name, the full name to display
 * and the two lines for the search form. Any of them is null when the answer leaves it out.
 */
public class City {

    @SerializedName("cityId")
    private final String cityId;

    @SerializedName("city")
    private final String city;

    @SerializedName("displayName")
    private final String displayName;

    @SerializedName("searchFormPrimary")
    private final String searchFormPrimary;

    @SerializedName("searchFormSecondary")
    private final String searchFormSecondary;

    public City() {
        cityId = null;
        city = null;
        displayName = null;
        searchFormPrimary = null;
        searchFormSecondary = null;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getSearchFormPrimary() {
        return searchFormPrimary;
    }

    public String getSearchFormSecondary() {
        return searchFormSecondary;
    }
}
