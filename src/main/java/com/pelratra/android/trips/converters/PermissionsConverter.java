/*
 * Turns a Permissions object into a JSON string and back with Gson, building a new Gson on every
 * call; a null string reads back as null.
 */
package com.pelratra.android.trips.converters;

import com.google.gson.Gson;
import com.pelratra.android.trips.models.details.Permissions;

public class PermissionsConverter {

    public static String fromPermissions(Permissions permissions) {
        Gson gson = new Gson();
        return gson.toJson(permissions);
    }

    public static Permissions toPermissions(String value) {
        Gson gson = new Gson();
        return gson.fromJson(value, Permissions.class);
    }
}
