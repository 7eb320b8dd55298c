/*
 * Collects request parameters as text key/value pairs, converting views, numbers, booleans and
 * enum constants to strings first. Every typed overload funnels into the String put, which skips
 * null values, so an absent input leaves the key unset rather than mapping it to null.
 */
package com.pelratra.android.trips.util;

import android.widget.CheckBox;
import android.widget.TextView;

import com.pelratra.android.trips.models.details.events.EventType;

import java.util.HashMap;

public class ParamsMap extends HashMap<String, String> {

    public String put(String key, TextView v) {
        if (v == null) {
            return null;
        }
        return put(key, v.getText().toString());
    }

    public String put(String key, Long v) {
        if (v == null) {
            return null;
        }
        return put(key, Long.toString(v));
    }

    public String put(String key, Integer v) {
        if (v == null) {
            return null;
        }
        return put(key, Integer.toString(v));
    }

    public String put(String key, EventType eventType) {
        if (eventType == null) {
            return null;
        }
        return put(key, eventType.name());
    }

    public String put(String key, Boolean v) {
        if (v == null) {
            return null;
        }
        // A Boolean is written as the literal "true" or "false", the same text the CheckBox
        // overload produces from its checked state.
        return put(key, v ? "true" : "false");
    }

    public String put(String key, CheckBox checkBox) {
        if (checkBox == null) {
            return null;
        }
        return put(key, checkBox.isChecked() ? "true" : "false");
    }

    @Override
    public String put(String key, String value) {
        // A null value stores nothing and returns null, and any earlier mapping for the key stays
        // as it was; otherwise the result is HashMap's previous value for the key.
        if (value == null) {
            return null;
        }
        return super.put(key, value);
    }
}
