package com.pelratra.android.smarty.model;

/**
 * A search-box result that lies in a city: it gives the city's id and names (one for tracking)
 * and the two lines shown in the search form.
 */
public interface CityLocationResult {

    String getCityId();

    String getCityNameForTracking();

    String getLocalizedCityName();

    String getLocalizedCityOnly();

    String getSearchFormPrimary();

    String getSearchFormSecondary();
}
