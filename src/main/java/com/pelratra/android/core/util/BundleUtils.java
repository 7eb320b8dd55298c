/*
 * Stores values in an Android Bundle that the plain typed getters cannot express: boxed Boolean
 * and Integer, enums and LocalDate, each read back as null when never written, plus string sets
 * packed into one gzip-compressed byte array. Each put method pairs with the get method of the
 * same type under the same key. The put methods skip null values, so the matching get method later
 * returns null.
 */
package com.pelratra.android.core.util;

import android.os.Bundle;

import java.time.LocalDate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 *
 * this utility class contains a number of methods for storing and
 * retrieving nullable values, enums, compressed string sets and
 * LocalDate objects in Android's bundles.
 */
public final class BundleUtils {

    /**
     * Text written in place of a comma inside a set element. As a replacement it inserts a
     * backslash followed by x2C, and as a regex it matches that same text, so the set writer and
     * reader undo each other.
     */
    private static final String AMONG_US = "\\\\x2C";

    private BundleUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static Boolean getBooleanObject(Bundle bundle, String key) {
        // The key check is needed because Bundle.getBoolean returns false for a missing key, which
        // would hide the absent case; getInteger relies on the same check.
        if (bundle.containsKey(key)) {
            return bundle.getBoolean(key);
        }
        return null;
    }

    public static Set<String> getCompressedStringSet(Bundle bundle, String key) throws IOException {

        if (!bundle.containsKey(key)) {
            return null;
        }

        Set<String> set = new HashSet<>();

        byte[] bytes = bundle.getByteArray(key);

        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // Decompresses one byte per read until the stream ends; a corrupt payload throws
        // IOException to the caller.
        try (GZIPInputStream unZipper = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            byte[] buffer = new byte[1];
            while (unZipper.read(buffer) > 0) {
                output.write(buffer);
            }
        }

        String stringValue = new String(output.toByteArray());

        // An empty set was written as an empty string, which split would turn into one empty
        // element, so it is skipped and an empty set is returned.
        if (!stringValue.isEmpty()) {
            // The writer puts a comma after every element, e.g. a and b become a,b, and split
            // drops the final empty piece.
            for (String value : stringValue.split(",")) {
                set.add(value.replaceAll(AMONG_US, ","));
            }
        }

        return set;
    }

    public static <T extends Enum<? super T>> T getEnum(Bundle bundle, String key, Class<T> type) {
        if (bundle.containsKey(key)) {
            // The stored ordinal indexes the constants in declaration order, so reordering
            // constants changes what existing bundles decode to, and an ordinal past the end
            // throws ArrayIndexOutOfBoundsException.
            int ordinal = bundle.getInt(key);
            return type.getEnumConstants()[ordinal];
        }
        return null;
    }

    public static Integer getInteger(Bundle bundle, String key) {
        if (bundle.containsKey(key)) {
            return bundle.getInt(key);
        }
        return null;
    }

    public static LocalDate getLocalDate(Bundle bundle, String key) {
        // A date counts as present only when all three component keys exist; LocalDate.of throws
        // DateTimeException if the stored numbers do not form a valid date.
        if (bundle.containsKey(localDateYear(key)) && bundle.containsKey(localDateMonth(key)) && bundle.containsKey(localDateDay(key))) {
            int year = bundle.getInt(localDateYear(key));
            int month = bundle.getInt(localDateMonth(key));
            int day = bundle.getInt(localDateDay(key));
            return LocalDate.of(year, month, day);
        }
        return null;
    }

    private static String localDateDay(String key) {
        return key + "_LOCAL_DATE_DAY";
    }

    private static String localDateMonth(String key) {
        return key + "_LOCAL_DATE_MONTH";
    }

    private static String localDateYear(String key) {
        return key + "_LOCAL_DATE_YEAR";
    }

    public static void putBooleanObject(Bundle bundle, String key, Boolean value) {
        // A null value leaves the bundle untouched, so an earlier value under the same key is kept
        // rather than cleared.
        if (value != null) {
            bundle.putBoolean(key, value);
        }
    }

    public static void putCompressedStringSet(Bundle bundle, String key, Set<String> set) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        for (String value : set) {
            stringBuilder.append(value.replaceAll(",", AMONG_US));
            stringBuilder.append(",");
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Closing the gzip stream writes its trailer, so output is read only after the try block
        // ends and holds a complete stream.
        try (GZIPOutputStream zipper = new GZIPOutputStream(output)) {
            zipper.write(stringBuilder.toString().getBytes());
        }

        bundle.putByteArray(key, output.toByteArray());
    }

    public static void putEnum(Bundle bundle, String key, Enum<?> value) {
        if (value != null) {
            bundle.putInt(key, value.ordinal());
        }
    }

    public static void putInteger(Bundle bundle, String key, Integer value) {
        if (value != null) {
            bundle.putInt(key, value);
        }
    }

    public static void putLocalDate(Bundle bundle, String key, LocalDate value) {
        if (value != null) {
            bundle.putInt(localDateYear(key), value.getYear());
            bundle.putInt(localDateMonth(key), value.getMonthValue());
            bundle.putInt(localDateDay(key), value.getDayOfMonth());
        }
    }

}
