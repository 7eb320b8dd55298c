package com.pelratra.android.core.util;

import android.annotation.SuppressLint;

import java.util.Arrays;

/**
 * Utility class to help with equality checks.
 */
public final class EqualityUtils {

    private EqualityUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Returns true if the given objects do not belong to the same Java class.
     * @param expected expected object
     * @param given given object to compare to expected one
     * @return true if the given objects do not belong to the same Java class
     */
    public static boolean differentClasses(Object expected, Object given) {
        // Throws NullPointerException if either argument is null. Classes must match exactly, so a
        // subclass instance counts as a different class.
        return expected.getClass() != given.getClass();
    }

    /**
     * Exact equality comparison of two floats, taking NaNs into account.
     * @param expected expected value
     * @param given given value
     * @return true if they're exactly equal
     */
    @SuppressLint("CompareFloat")
    public static boolean eq(float expected, float given) {
        // Comparing bit patterns makes NaN equal to NaN, unlike ==. It also makes 0.0f and -0.0f
        // unequal, because their bits differ.
        return Float.floatToIntBits(expected) == Float.floatToIntBits(given);
    }

    /**
     * Exact equality comparison of two doubles, taking NaNs into account.
     * @param expected expected value
     * @param given given value
     * @return true if they're exactly equal
     */
    @SuppressLint("CompareFloat")
    public static boolean eq(double expected, double given) {
        // Same bit-pattern rule as the float version: NaN equals NaN, and 0.0 differs from -0.0.
        return Double.doubleToLongBits(expected) == Double.doubleToLongBits(given);
    }

    /**
     * Equality check where either object could be an array or null.
     * @param expected expected object
     * @param given given object
     * @return true if the arguments are equal to each other and false otherwise
     */
    public static boolean eq(Object expected, Object given) {
        // Covers both-null and same-instance before any null check or class inspection.
        if (expected == given) {
            return true;
        }

        // Exactly one side is null here, because both-null already returned true.
        if (expected == null || given == null) {
            return false;
        }

        // Treat as array
        if (expected.getClass().isArray()) {
            // Both arrays must have the same component type. Mixing types, such as int[] with
            // long[], reaches the final else and returns false.
            if (expected instanceof long[] && given instanceof long[]) {
                return eq((long[]) expected, (long[]) given);
            } else if (expected instanceof int[] && given instanceof int[]) {
                return eq((int[]) expected, (int[]) given);
            } else if (expected instanceof short[] && given instanceof short[]) {
                return eq((short[]) expected, (short[]) given);
            } else if (expected instanceof char[] && given instanceof char[]) {
                return eq((char[]) expected, (char[]) given);
            } else if (expected instanceof byte[] && given instanceof byte[]) {
                return eq((byte[]) expected, (byte[]) given);
            } else if (expected instanceof double[] && given instanceof double[]) {
                return eq((double[]) expected, (double[]) given);
            } else if (expected instanceof float[] && given instanceof float[]) {
                return eq((float[]) expected, (float[]) given);
            } else if (expected instanceof boolean[] && given instanceof boolean[]) {
                return eq((boolean[]) expected, (boolean[]) given);
            } else if (expected instanceof Object[] && given instanceof Object[]) {
                // Object[] accepts any reference-type array, so String[] and Integer[] are still
                // compared element by element.
                return eq((Object[]) expected, (Object[]) given);
            } else {
                // Mis-matched arrays
                return false;
            }
        } else {
            // Only the expected side's class is checked for being an array, so a non-array
            // expected with an array given relies on expected.equals.
            return expected.equals(given);
        }
    }

    /**
     * Provides a null safe way to compare to strings. Returns true if expected and given are equal
     * @param expected expected string
     * @param given given string
     * @return true if both strings are equal, false otherwise.
     */
    public static boolean eq(String expected, String given) {
        // This overload is chosen at compile time only when both static types are String.
        // Otherwise the Object version is used.
        return expected == given || (expected != null && given != null && expected.equals(given));
    }

    public static boolean eq(boolean[] expected, boolean[] given) {
        return Arrays.equals(expected, given);
    }

    public static boolean eq(long[] expected, long[] given) {
        return Arrays.equals(expected, given);
    }

    public static boolean eq(int[] expected, int[] given) {
        return Arrays.equals(expected, given);
    }

    public static boolean eq(short[] expected, short[] given) {
        return Arrays.equals(expected, given);
    }

    public static boolean eq(char[] expected, char[] given) {
        return Arrays.equals(expected, given);
    }

    public static boolean eq(byte[] expected, byte[] given) {
        return Arrays.equals(expected, given);
    }

    public static boolean eq(float[] expected, float[] given) {
        // Per element, Arrays.equals uses the same bit-pattern rule as eq(float, float), including
        // for NaN.
        return Arrays.equals(expected, given);
    }

    public static boolean eq(double[] expected, double[] given) {
        return Arrays.equals(expected, given);
    }

    public static boolean eq(Object[] expected, Object[] given) {
        // deepEquals compares nested arrays by content rather than by reference.
        return Arrays.deepEquals(expected, given);
    }

    @SuppressWarnings("booleanMethodIsAlwaysInverted")
    public static boolean eq(boolean expected, boolean given) {
        return expected == given;
    }

    public static boolean eq(byte expected, byte given) {
        return expected == given;
    }

    public static boolean eq(char expected, char given) {
        return expected == given;
    }

    public static boolean eq(int expected, int given) {
        return expected == given;
    }

    public static boolean eq(long expected, long given) {
        return expected == given;
    }

    @SuppressWarnings("Unchecked")
    public static <T extends Enum<T>> boolean eq(T expected, T given) {
        // Enum constants are singletons, so identity is equality. Two nulls are also equal here.
        return expected == given;
    }

    public static boolean eq(short expected, short given) {
        return expected == given;
    }

}
