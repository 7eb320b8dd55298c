/*
 * Builds the default city, origin and destination from JSON stored in string resources.
 */
package com.pelratra.android.smarty.model;

import android.content.Context;

import com.google.gson.Gson;
import com.pelratra.android.appbase.AppResources;

public class SmartyDefaults {

    /**
     * Private constructor; the class only has static factories.
     */
    private SmartyDefaults() {}

    public static SmartyResultCity defaultCity(Context context) {
        // Each call reads the resource through the given Context and parses it with a new Gson
        // instance, so every call returns a fresh object.
        String cityJson = context.getString(AppResources.StringResourceIds.smarty_default_city_json);
        return new Gson().fromJson(cityJson, SmartyResultCity.class);
    }

    public static SmartyResultAirport defaultDestination(Context context) {
        String destinationJson = context.getString(AppResources.StringResourceIds.smarty_default_destination_json);
        // The origin and destination defaults both parse as airport results.
        return new Gson().fromJson(destinationJson, SmartyResultAirport.class);
    }

    public static SmartyResultAirport defaultOrigin(Context context) {
        String originJson = context.getString(AppResources.StringResourceIds.smarty_default_origin_json);
        return new Gson().fromJson(originJson, SmartyResultAirport.class);
    }

}
