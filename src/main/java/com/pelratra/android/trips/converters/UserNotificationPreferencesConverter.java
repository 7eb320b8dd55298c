/*
 * Stores user notification preferences as a JSON string and rebuilds them from it with a default
 * Gson, so the class's field names become the JSON keys; each call creates its own Gson instance.
 */
package com.pelratra.android.trips.converters;

import com.google.gson.Gson;
import com.pelratra.android.trips.models.details.UserNotificationPreferences;

public class UserNotificationPreferencesConverter {

    public static String fromUserNotificationPreferences(UserNotificationPreferences userNotificationPreferences) {
        Gson gson = new Gson();
        return gson.toJson(userNotificationPreferences);
    }

    public static UserNotificationPreferences toUserNotificationPreferences(String value) {
        Gson gson = new Gson();
        return gson.fromJson(value, UserNotificationPreferences.class);
    }
}
