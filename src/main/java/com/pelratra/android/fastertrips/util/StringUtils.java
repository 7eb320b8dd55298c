/*
 * Null-safe checks for whether a string, or any of several strings, contains a character that is
 * not whitespace.
 */
package com.pelratra.android.fastertrips.util;

public class StringUtils {

    public static boolean hasText(String str) {
        // null, "" and "   " all give false.
        if (str != null) {
            int strLen = str.length();
            for (int i = 0; i < strLen; i++) {
                if (isNotWhitespace(str, i)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * There is no bounds check: charIndex must lie in 0..length-1, or charAt throws
     * StringIndexOutOfBoundsException.
     */
    public static boolean isNotWhitespace(String str, int charIndex) {
        char strChar = str.charAt(charIndex);
        return !Character.isWhitespace(strChar);
    }

    public static boolean noneHaveText(String... inputStrs) {
        boolean anyHaveText = false;

        // The loop does not stop at the first match, but the result is the same. With no
        // arguments, noneHaveText is true and anyHaveText is false.
        for (String str : inputStrs) {
            if (hasText(str)) {
                anyHaveText = true;
            }
        }

        return !anyHaveText;
    }

    public static boolean anyHaveText(String... inputStrs) {
        return !noneHaveText(inputStrs);
    }
}
