/*
 * Keeps the last chosen airport's code and localized city in a private SharedPreferences file,
 * through static methods only; both getters return null until readSmartyAirport has saved an
 * airport.
 */
package com.pelratra.android.newflighttracker.schedule;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.android.smarty.model.SmartyResultAirport;

public class ScheduleStorage {

    private static final String NAME_PREFERENCES = "ScheduleStorage.NAME_PREFERENCES";
    private static final String KEY_AIRPORT_CODE = "ScheduleStorage.KEY_AIRPORT_CODE";
    private static final String KEY_CITY = "ScheduleStorage.KEY_CITY";

    private ScheduleStorage() {
        throw new AssertionError("static methods only");
    }

    public static String getAirportCode(Context context) {
        return getStorage(context).getString(KEY_AIRPORT_CODE, null);
    }

    public static String getCity(Context context) {
        return getStorage(context).getString(KEY_CITY, null);
    }

    private static SharedPreferences getStorage(Context context) {
        return context.getSharedPreferences(NAME_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Writes only when the code differs from the stored one, so the same airport with a different
     * city name leaves the old city in place. apply() saves asynchronously, and a null airport
     * code throws on equals.
     */
    public static void readSmartyAirport(Context context, SmartyResultAirport airport) {
        String airportCode = airport.getAirportCode();
        if (!airportCode.equals(getAirportCode(context))) {
            getStorage(context)
                    .edit()
                    .putString(KEY_AIRPORT_CODE, airportCode)
                    .putString(KEY_CITY, airport.getLocalizedCityName())
                    .apply();
        }
    }
}
