package com.pelratra.android.preferences;

import android.content.SharedPreferences;

/**
 * A string kept in SharedPreferences under one key, as LiveData (see SharedPreferenceLiveData).
 */
public class StringPreference extends SharedPreferenceLiveData<String> {

    public StringPreference(SharedPreferences sharedPreferences, String key, String defaultValue) {
        super(sharedPreferences, key, defaultValue);
    }

    @Override
    String read() {
        return sharedPreferences.getString(key, defaultValue);
    }

    @Override
    void write(SharedPreferences.Editor editor, String value) {
        editor.putString(key, value);
    }
}
