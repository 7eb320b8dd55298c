/*
 * Builds int hash codes from primitives, strings, enums, arrays and arbitrary objects by folding
 * each value into a running total as total * 31 + hash(value), starting from 1. combinedHashCode
 * drives the fold over a varargs list, and each updateHash overload performs one step of it. The
 * hashCode overloads supply the hash for each value: null maps to 0 and arrays are hashed by
 * content. Callers who chain updateHash by hand must start from 1 and keep the same order to get
 * the same result as combinedHashCode.
 */
package com.pelratra.android.core.util;

import java.util.Arrays;

public final class HashCodeUtils {
    /**
     * Multiplier applied to the running total before each value is added; int arithmetic wraps
     * silently on overflow.
     */
    private static final int PRIME = 31;

    private HashCodeUtils() {
        // Throwing here also stops instances from being made through reflection.
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Each element has static type Object, so every step goes through the Object overload, even
     * for boxed primitives. Example: combinedHashCode(true, null) gives 31*1 + 1231 = 1262, then
     * 31*1262 + 0 = 39122. An empty list returns the seed 1, and a null array argument throws when
     * the loop reads it.
     */
    public static int combinedHashCode(Object... values) {
        int hashValue = 1;
        for (Object value : values) {
            hashValue = updateHash(hashValue, value);
        }
        return hashValue;
    }

    public static int updateHash(int hashValue, boolean x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, long x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, int x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, short x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, char x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, byte x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, float x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, double x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, Object x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, String x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static <T extends Enum<T>> int updateHash(int hashValue, T x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, boolean[] x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, long[] x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, int[] x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, short[] x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, char[] x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, byte[] x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, float[] x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, double[] x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    public static int updateHash(int hashValue, Object[] x) {
        return (PRIME * hashValue) + hashCode(x);
    }

    /**
     * Uses the same two constants as Boolean.hashCode, so boxed and unboxed booleans hash alike.
     */
    public static int hashCode(boolean x) {
        return x ? 1231 : 1237;
    }

    public static int hashCode(String x) {
        return (x == null) ? 0 : x.hashCode();
    }

    /**
     * Enum.hashCode is identity-based, so this value can differ between processes even for the
     * same constant.
     */
    public static <T extends Enum<T>> int hashCode(T x) {
        return (x == null) ? 0 : x.hashCode();
    }

    /**
     * Primitive arrays are tested type by type because they cannot be cast to Object[]. All eight
     * primitive array types are covered, so the final branch only receives arrays of references.
     * It hashes those deeply, so nested arrays count by their content.
     */
    public static int hashCode(Object object) {
        if (object == null) {
            return 0;
        } else if (object.getClass().isArray()) {
            if (object instanceof long[]) {
                return hashCode((long[]) object);
            } else if (object instanceof int[]) {
                return hashCode((int[]) object);
            } else if (object instanceof short[]) {
                return hashCode((short[]) object);
            } else if (object instanceof char[]) {
                return hashCode((char[]) object);
            } else if (object instanceof byte[]) {
                return hashCode((byte[]) object);
            } else if (object instanceof double[]) {
                return hashCode((double[]) object);
            } else if (object instanceof float[]) {
                return hashCode((float[]) object);
            } else if (object instanceof boolean[]) {
                return hashCode((boolean[]) object);
            } else {
                return hashCode((Object[]) object);
            }
        } else {
            return object.hashCode();
        }
    }

    /**
     * Folds the high 32 bits into the low 32, matching Long.hashCode; for example 1L << 32 gives
     * 0x100000001, which truncates to 1.
     */
    public static int hashCode(long x) {
        return (int) (x ^ (x >>> 32));
    }

    public static int hashCode(int x) {
        return x;
    }

    public static int hashCode(short x) {
        return x;
    }

    public static int hashCode(char x) {
        return x;
    }

    public static int hashCode(byte x) {
        return x;
    }

    public static int hashCode(float x) {
        return Float.floatToIntBits(x);
    }

    /**
     * Hashes the raw bit pattern like Double.hashCode, so 0.0 and -0.0 differ while every NaN
     * hashes the same.
     */
    public static int hashCode(double x) {
        long temp = Double.doubleToLongBits(x);
        return (int) (temp ^ (temp >>> 32));
    }

    /**
     * Arrays.hashCode returns 0 for a null array and otherwise hashes the elements in order.
     */
    public static int hashCode(boolean[] x) {
        return Arrays.hashCode(x);
    }

    public static int hashCode(long[] x) {
        return Arrays.hashCode(x);
    }

    public static int hashCode(int[] x) {
        return Arrays.hashCode(x);
    }

    public static int hashCode(short[] x) {
        return Arrays.hashCode(x);
    }

    public static int hashCode(char[] x) {
        return Arrays.hashCode(x);
    }

    public static int hashCode(byte[] x) {
        return Arrays.hashCode(x);
    }

    public static int hashCode(float[] x) {
        return Arrays.hashCode(x);
    }

    public static int hashCode(double[] x) {
        return Arrays.hashCode(x);
    }

    public static int hashCode(Object[] x) {
        return Arrays.deepHashCode(x);
    }

}
