/*
 * Converts a string-to-int map to and from JSON with a new Gson for each call, and turns a null
 * map into null text.
 */
package com.pelratra.android.trips.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.HashMap

object StringIntMapConverter {

    @JvmStatic
    fun fromStringIntMap(source: Map<String, Int>?): String? {
        source ?: return null
        return Gson().toJson(source)
    }

    @JvmStatic
    fun toStringIntMap(source: String?): Map<String, Int>? {
        // The anonymous TypeToken keeps the generic HashMap<String, Int> type at runtime, so Gson
        // reads values as Int rather than its default Double.
        return Gson().fromJson(source, object : TypeToken<HashMap<String, Int>>() {}.type)
    }

}
