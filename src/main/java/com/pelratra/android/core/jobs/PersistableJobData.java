/*
 * Adapts a PersistableBundle to the JobData contract, so BackgroundJobService can place a job's
 * attributes in the JobInfo extras and rebuild the job from them in onStartJob. Most calls forward
 * to the matching PersistableBundle method. Booleans and boolean arrays are stored natively from
 * SDK 23 and as 1/0 ints below it. Every boolean getter and setter branches on the same SDK check,
 * so reads decode what writes produced. Enums are stored as their ordinal int on every level.
 */
package com.pelratra.android.core.jobs;

import android.os.Build;
import android.os.PersistableBundle;

import com.pelratra.android.core.util.KayakLogger;
/**
 * <p>Wrapper for persistable-based storage, used for constructing job data</p>
 * <p>
 * Implementing job data storage with a <tt>PersistableBundle</tt> does not allow to store some data types, so a set of
 * approximation are used to fill the job data storage. See the following matrix to detail the storage available.
 * </p>
 * <table>
 * <tr><th align="left">Type</th><th align="center">&lt;23</th><th align="center">+23</th></tr>
 * <tr><td align="left">Boolean</td><td align="center">{@link PersistableBundle#putInt}</td><td align="center">{@link
 * PersistableBundle#putBoolean}</td></tr>
 * <tr><td align="left">Boolean array</td><td align="center">{@link PersistableBundle#putIntArray}</td><td
 * align="center">{@link PersistableBundle#putBooleanArray}</td></tr>
 * <tr><td align="left">Double</td><td align="center">{@link PersistableBundle#putDouble}</td><td align="center">{@link
 * PersistableBundle#putDouble}</td></tr>
 * <tr><td align="left">Integer </td><td align="center">{@link PersistableBundle#putInt}</td><td align="center">{@link
 * PersistableBundle#putInt}</td></tr>
 * <tr><td align="left">Long</td><td align="center">{@link PersistableBundle#putLong}</td><td align="center">{@link
 * PersistableBundle#putLong}</td></tr>
 * <tr><td align="left">String</td><td align="center">{@link PersistableBundle#putString}</td><td align="center">{@link
 * PersistableBundle#putString}</td></tr>
 * </table>
 */
public class PersistableJobData implements JobData {

    /**
     * Held by reference: puts go straight into the bundle that createJobInfo then hands to
     * setExtras.
     */
    private final PersistableBundle bundle;

    PersistableJobData(PersistableBundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public boolean containsKey(String key) {
        return bundle.containsKey(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        // From SDK 23 the boolean is read natively; the int fallback below mirrors putBoolean.
        if (Build.VERSION.SDK_INT >= 23) {
            return bundle.getBoolean(key, defaultValue);
        }

        // Below 23 a missing key keeps defaultValue, and a present key is true only when its int
        // is exactly 1. So putBoolean(true) stores 1 and reads back true, while 0 reads back
        // false.
        boolean save = defaultValue;
        if (bundle.containsKey(key)) {
            save = bundle.getInt(key) == 1;
        }
        return save;
    }

    @Override
    public boolean[] getBooleanArray(String key) {
        if (Build.VERSION.SDK_INT >= 23) {
            return bundle.getBooleanArray(key);
        }

        // Below 23 the array was written as ints by putBooleanArray. Each element maps back as 1
        // to true and anything else to false, so {1, 0, 1} becomes {true, false, true}. A missing
        // key returns null.
        if (bundle.containsKey(key)) {
            int[] save = bundle.getIntArray(key);
            // a null array may have been stored explicitly
            if (save == null) {
                return null;
            }
            boolean[] intSave = new boolean[save.length];
            for (int i = 0; i < save.length; i++) {
                intSave[i] = save[i] == 1;
            }
            return intSave;
        }

        return null;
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
        // Only the ordinal is stored, so reordering or inserting constants in the enum changes
        // what a saved value reads back as.
        if (bundle.containsKey(key)) {
            try {
                // An ordinal beyond the constants, such as 3 for an enum of three, throws inside
                // the try; it is logged and null is returned.
                int savedOrdinal = bundle.getInt(key);
                return enumClass.getEnumConstants()[savedOrdinal];
            } catch (Exception e) {
                KayakLogger.crashlytics(e);
                return null;
            }
        } else {
            return null;
        }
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
        return bundle.getString(key, defaultValue);
    }

    @Override
    public String[] getStringArray(String key) {
        return bundle.getStringArray(key);
    }

    @Override
    public void putBoolean(String key, boolean booleanValue) {
        if (Build.VERSION.SDK_INT >= 23) {
            bundle.putBoolean(key, booleanValue);
        } else {
            // Below 23 the boolean is encoded as 1 or 0, the same values the boolean getters
            // decode.
            bundle.putInt(key, booleanValue ? 1 : 0);
        }
    }

    @Override
    public void putBooleanArray(String key, boolean[] booleanArray) {
        if (Build.VERSION.SDK_INT >= 23) {
            bundle.putBooleanArray(key, booleanArray);
        } else {
            // A null array is written as an explicit null int array, which is why getBooleanArray
            // checks for null after finding the key.
            if (booleanArray == null) {
                bundle.putIntArray(key, null);
            } else {
                // Each element is encoded as 1 or 0, so {true, false} is stored as {1, 0}.
                int[] intSave = new int[booleanArray.length];
                for (int i = 0; i < booleanArray.length; i++) {
                    intSave[i] = booleanArray[i] ? 1 : 0;
                }
                bundle.putIntArray(key, intSave);
            }
        }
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
        // A null enum writes nothing, so unless the key was set earlier, getEnum finds no key and
        // returns null.
        if (enumValue != null) {
            bundle.putInt(key, enumValue.ordinal());
        }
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

    @Override
    public boolean getBoolean(String key) {
        // Below 23 a missing key reads getInt's default 0 and so yields false, matching the native
        // getBoolean default.
        if (Build.VERSION.SDK_INT >= 23) {
            return bundle.getBoolean(key);
        }
        return bundle.getInt(key) == 1;
    }
}
