package com.pelratra.android.preferences;

import android.content.SharedPreferences;

/**
 * An int kept in SharedPreferences under one key, as LiveData (see SharedPreferenceLiveData).
 */
public class IntegerPreference extends SharedPreferenceLiveData<Integer> {

    public IntegerPreference(SharedPreferences sharedPreferences, String key, int defaultValue) {
        super(sharedPreferences, key, defaultValue);
    }

    @Override
    Integer read() {
        return sharedPreferences.getInt(key, defaultValue);
    }

    @Override
    void write(SharedPreferences.Editor editor, Integer value) {
        editor.putInt(key, value);
    }
}
