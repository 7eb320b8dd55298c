/*
 * Adapts a plain Bundle to the JobData contract, so a job can write its attributes into the intent
 * extra that BackgroundJobIntentService sends and later read them back through restoreFromBundle.
 * Every call forwards to the Bundle method for the same type, and only enums go through
 * BundleUtils. Bundle supports booleans and arrays natively, so nothing is converted here, unlike
 * PersistableJobData.
 */
package com.pelratra.android.core.jobs;

import android.os.Bundle;

import com.pelratra.android.core.util.BundleUtils;

/**
 * Job data stored in a <tt>Bundle</tt>.
 */
public class BundleJobData implements JobData {

    /**
     * Held by reference, not copied: each put writes straight into the caller's bundle. That lets
     * performJobThroughIntentService fill the bundle through storeAttributes and then attach that
     * same bundle to the intent.
     */
    private final Bundle bundle;

    /**
     * Package-private, so only code in the jobs package wraps bundles this way.
     */
    BundleJobData(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public boolean containsKey(String key) {
        return bundle.containsKey(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return bundle.getBoolean(key, defaultValue);
    }

    @Override
    public boolean[] getBooleanArray(String key) {
        return bundle.getBooleanArray(key);
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        return bundle.getDouble(key, defaultValue);
    }

    @Override
    public double[] getDoubleArray(String key) {
        return bundle.getDoubleArray(key);
    }

    @Override
    public <T extends Enum<? super T>> T getEnum(String key, Class<T> enumClass) {
        // Enum reads and writes both go through BundleUtils, so putEnum and getEnum must stay
        // paired on the same encoding.
        return BundleUtils.getEnum(bundle, key, enumClass);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return bundle.getInt(key, defaultValue);
    }

    @Override
    public int[] getIntArray(String key) {
        return bundle.getIntArray(key);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return bundle.getLong(key, defaultValue);
    }

    @Override
    public long[] getLongArray(String key) {
        return bundle.getLongArray(key);
    }

    @Override
    public String getString(String key, String defaultValue) {
        // Bundle returns defaultValue both when the key is missing and when it maps to null.
        return bundle.getString(key, defaultValue);
    }

    @Override
    public String[] getStringArray(String key) {
        return bundle.getStringArray(key);
    }

    @Override
    public void putBoolean(String key, boolean booleanValue) {
        bundle.putBoolean(key, booleanValue);
    }

    @Override
    public void putBooleanArray(String key, boolean[] booleanArray) {
        bundle.putBooleanArray(key, booleanArray);
    }

    @Override
    public void putDouble(String key, double doubleValue) {
        bundle.putDouble(key, doubleValue);
    }

    @Override
    public void putDoubleArray(String key, double[] doubleArray) {
        bundle.putDoubleArray(key, doubleArray);
    }

    @Override
    public void putEnum(String key, Enum<?> enumValue) {
        BundleUtils.putEnum(bundle, key, enumValue);
    }

    @Override
    public void putInt(String key, int intValue) {
        bundle.putInt(key, intValue);
    }

    @Override
    public void putIntArray(String key, int[] intArray) {
        bundle.putIntArray(key, intArray);
    }

    @Override
    public void putLong(String key, long longValue) {
        bundle.putLong(key, longValue);
    }

    @Override
    public void putLongArray(String key, long[] longArray) {
        bundle.putLongArray(key, longArray);
    }

    @Override
    public void putString(String key, String stringValue) {
        bundle.putString(key, stringValue);
    }

    @Override
    public void putStringArray(String key, String[] stringArray) {
        bundle.putStringArray(key, stringArray);
    }

    /**
     * Single-argument getters use Bundle's own defaults for a missing key: false here, 0.0, 0 and
     * 0L for the numbers, and null for strings.
     */
    @Override
    public boolean getBoolean(String key) {
        return bundle.getBoolean(key);
    }

    @Override
    public double getDouble(String key) {
        return bundle.getDouble(key);
    }

    @Override
    public int getInt(String key) {
        return bundle.getInt(key);
    }

    @Override
    public long getLong(String key) {
        return bundle.getLong(key);
    }

    @Override
    public String getString(String key) {
        return bundle.getString(key);
    }
}
