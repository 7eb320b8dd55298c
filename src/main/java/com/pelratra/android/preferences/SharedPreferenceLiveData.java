package com.pelratra.android.preferences;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

/**
 * A value kept in SharedPreferences under one key, as LiveData: while observed it follows the
 * stored value (writes made elsewhere are delivered too); setting a value stores it. Until the key
 * is stored the default value is given.
 */
abstract class SharedPreferenceLiveData<T> extends MutableLiveData<T> {

    final SharedPreferences sharedPreferences;
    final String key;
    final T defaultValue;

    private final SharedPreferences.OnSharedPreferenceChangeListener listener;

    SharedPreferenceLiveData(SharedPreferences sharedPreferences, String key, T defaultValue) {
        super();
        this.sharedPreferences = sharedPreferences;
        this.key = key;
        this.defaultValue = defaultValue;
        this.listener = (prefs, changedKey) -> {
            if (key.equals(changedKey)) {
                super.setValue(read());
            }
        };
        super.setValue(read());
    }

    /** The stored value, or the default when the key is not stored. */
    abstract T read();

    abstract void write(SharedPreferences.Editor editor, T value);

    @Override
    public T getValue() {
        return read();
    }

    /**
     * Null removes the key, so the default is read again.
     */
    @Override
    public void setValue(T value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            write(editor, value);
        }
        editor.apply();
        super.setValue(value == null ? defaultValue : value);
    }

    @Override
    public void postValue(T value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            write(editor, value);
        }
        editor.apply();
        super.postValue(value == null ? defaultValue : value);
    }

    @Override
    protected void onActive() {
        super.onActive();
        T current = read();
        if (current == null ? super.getValue() != null : !current.equals(super.getValue())) {
            super.setValue(current);
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    protected void onInactive() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
        super.onInactive();
    }
}
