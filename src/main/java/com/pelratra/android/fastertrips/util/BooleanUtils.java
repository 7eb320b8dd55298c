/*
 * Returns true when none of the arguments is true, including when it is called with no arguments.
 */
package com.pelratra.android.fastertrips.util;

public class BooleanUtils {

    public static boolean allFalse(boolean... conditions) {
        for (boolean c : conditions) {
            if (c) {
                return false;
            }
        }
        return true;
    }
}
