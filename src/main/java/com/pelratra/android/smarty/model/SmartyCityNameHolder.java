/*
 * Immutable holder for one city name, fixed at construction.
 */
package com.pelratra.android.smarty.model;

public class SmartyCityNameHolder {

    private final String cityName;

    public SmartyCityNameHolder(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }

}
