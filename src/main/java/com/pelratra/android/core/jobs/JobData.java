package com.pelratra.android.core.jobs;

/**
 * Contract for the data attributed to a job, with basic setter/getter methods for the preferred data types.
 * Jobs can be configured differently depending on the underlying SDK service getting them ready; the underlying
 * implementation may differ.
 */
public interface JobData {

    /**
     * Check if a key is included in the job data.
     * @param key the key to be checked
     * @return <tt>true</tt> if the key is present in the job data, <tt>false</tt> otherwise
     */
    boolean containsKey(String key);

    /**
     * Read a boolean value.
     * The job storage does not guarantee that type is preserved at 100%: the effective boolean value may be implemented
     * using an integer type instead.
     * @param key the key to be retrieved
     * @return boolean value or the default value
     */
    boolean getBoolean(String key);

    /**
     * Read a boolean value.
     * The job storage does not guarantee that type is preserved at 100%: the effective boolean value may be implemented
     * using an integer type instead.
     * @param key the key to be retrieved
     * @param defaultValue the default value to be used if storage is empty
     * @return boolean value or the default value
     */
    boolean getBoolean(String key, boolean defaultValue);

    /**
     * Read a boolean array value.
     * The job storage does not guarantee that type is preserved at 100%: the effective boolean value may be implemented
     * using an integer type instead.
     * @param key the key to be retrieved
     * @return boolean array value or <tt>null</tt>
     */
    boolean[] getBooleanArray(String key);

    /**
     * Read a double value.
     * @param key the key to be retrieved
     * @return the stored double value
     */
    double getDouble(String key);

    /**
     * Read a double value.
     * @param key the key to be retrieved
     * @param defaultValue the default value to be used if storage is empty
     * @return the stored double value
     */
    double getDouble(String key, double defaultValue);

    /**
     * Read a double array value.
     * @param key the key to be retrieved
     * @return the stored double array value or <tt>null</tt>
     */
    double[] getDoubleArray(String key);

    /**
     * Retrieve the enumeration value associated to the key
     * @param key the key to be checked
     * @param enumClass the enumeration class reference
     * @param <T> the enumeration type
     * @return the enumeration value or <tt>null</tt>
     */
    <T extends Enum<? super T>> T getEnum(String key, Class<T> enumClass);

    /**
     * Read an integer value.
     * @param key the key to be retrieved
     * @return the stored int value or the default value
     */
    int getInt(String key);

    /**
     * Read an integer value.
     * @param key the key to be retrieved
     * @param defaultValue the default value to be used if storage is empty
     * @return the stored int value or the default value
     */
    int getInt(String key, int defaultValue);

    /**
     * Read an integer array value.
     * @param key the key to be retrieved
     * @return the stored int array value or <tt>null</tt>
     */
    int[] getIntArray(String key);

    /**
     * Read a long value.
     * @param key the key to be retrieved
     * @return the stored long value
     */
    long getLong(String key);

    /**
     * Read a long value.
     * @param key the key to be retrieved
     * @param defaultValue the default value to be used if storage is empty
     * @return the stored long value or the default value
     */
    long getLong(String key, long defaultValue);

    /**
     * Read a long array value.
     * @param key the key to be retrieved
     * @return the stored long array value or <tt>null</tt>
     */
    long[] getLongArray(String key);

    /**
     * Read a string value.
     * @param key the key to be retrieved
     * @return the stored string value or <tt>null</tt>
     */
    String getString(String key);

    /**
     * Read a string value.
     * @param key the key to be retrieved
     * @param defaultValue the default value to be used if storage is empty
     * @return the stored string value or the default value
     */
    String getString(String key, String defaultValue);

    /**
     * Read a string array value.
     * @param key the key to be retrieved
     * @return the stored string array value or <tt>null</tt>
     */
    String[] getStringArray(String key);

    /**
     * Set a boolean value.
     * The job storage does not guarantee that type is preserved at 100%: the effective boolean value may be implemented
     * using an integer type instead.
     * @param key the key to be set
     * @param booleanValue value to be set
     */
    void putBoolean(String key, boolean booleanValue);

    /**
     * Set a boolean array value.
     * The job storage does not guarantee that type is preserved at 100%: the effective boolean value may be implemented
     * using an integer type instead.
     * @param key the key to be set
     * @param booleanArray boolean array value to be set
     */
    void putBooleanArray(String key, boolean[] booleanArray);

    /**
     * Set a double value.
     * @param key the key to be set
     * @param doubleValue double value to be set
     */
    void putDouble(String key, double doubleValue);

    /**
     * Set a double array value.
     * @param key the key to be set
     * @param doubleArray double array value to be set
     */
    void putDoubleArray(String key, double[] doubleArray);

    /**
     * Set an enum value.
     * @param key the key to be set
     * @param enumValue the enum value to be set
     */
    void putEnum(String key, Enum<?> enumValue);

    /**
     * Set an integer value.
     * @param key the key to be set
     * @param intValue int value to be set
     */
    void putInt(String key, int intValue);

    /**
     * Set an integer array value.
     * @param key the key to be set
     * @param intArray int array value to be set
     */
    void putIntArray(String key, int[] intArray);

    /**
     * Set a long value.
     * @param key the key to be set
     * @param longValue long value to be set
     */
    void putLong(String key, long longValue);

    /**
     * Set a long array value.
     * @param key the key to be set
     * @param longArray long array value to be set
     */
    void putLongArray(String key, long[] longArray);

    /**
     * Set a string value.
     * @param key the key to be set
     * @param stringValue the string value to be set
     */
    void putString(String key, String stringValue);

    /**
     * Set a string array value.
     * @param key the key to be set
     * @param stringArray the string array value to be set
     */
    void putStringArray(String key, String[] stringArray);
}
