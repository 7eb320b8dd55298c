/*
 * Converts a list of integers to and from a JSON array string with Gson, returning null for null
 * input.
 */
package com.pelratra.android.core.converters;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class IntegerListJsonConverter {

    public static List<Integer> toIntegerList(String json) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so both map to null
        // rather than an empty list.
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken keeps the List<Integer> element type at runtime.
            return new Gson().fromJson(json, new TypeToken<List<Integer>>() {}.getType());
        }
        return null;
    }

    public static String toString(List<Integer> integerList) {
        if (integerList != null) {
            return new Gson().toJson(integerList, new TypeToken<List<Integer>>() {}.getType());
        }
        return null;
    }

}
