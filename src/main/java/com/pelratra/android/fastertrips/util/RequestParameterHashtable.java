/*
 * A string-to-string Hashtable whose put overloads turn a TextView's text, a Long, an Integer, an
 * ApiV2EventType, a Boolean or a CheckBox's checked state into text. A null value is dropped
 * instead of stored. Every overload passes through the synchronized String put, which is where
 * nulls are filtered.
 */
package com.pelratra.android.fastertrips.util;

import android.widget.CheckBox;
import android.widget.TextView;

import com.r9.trips.jsonv2.common.ApiV2EventType;

import java.util.Hashtable;

public class RequestParameterHashtable extends Hashtable<String, String> {

    @Override
    public synchronized String put(String key, String value) {
        // Hashtable throws NullPointerException on a null value, so null is skipped here. Any
        // existing entry for the key stays untouched, and null is returned as if no entry had been
        // replaced.
        if (value != null) {
            return super.put(key, value);
        }
        return null;
    }

    public String put(String key, TextView value) {
        return (value == null) ? null : put(key, value.getText().toString());
    }

    public String put(String key, Long value) {
        return (value == null) ? null : put(key, Long.toString(value));
    }

    public String put(String key, Integer value) {
        return (value == null) ? null : put(key, Integer.toString(value));
    }

    public String put(String key, ApiV2EventType type) {
        // name() gives the enum constant's declared name, which does not depend on any toString
        // override.
        return (type == null) ? null : put(key, type.name());
    }

    public String put(String key, Boolean value) {
        return (value == null) ? null : put(key, value ? "true" : "false");
    }

    public String put(String key, CheckBox box) {
        // A non-null box is stored by its checked state as "true" or "false".
        return (box == null) ? null : put(key, box.isChecked() ? "true" : "false");
    }
}
