/*
 * Builds and parses airline labels of the form "Name (XX)", where the code is the two characters
 * inside parentheses at the very end. getCode accepts a bare two-character string or such a label
 * and returns null for anything else. hasCode and combine build on getCode so that a code is not
 * appended to a label that already ends with one.
 */
package com.pelratra.android.fastertrips.util;

import android.widget.TextView;

public class AirlineCodes {

    public static String combine(String airlineName, String airlineCode) {
        // A two-character name already counts as a code, so combine("AA", "AA") returns "AA"
        // unchanged.
        if (!hasCode(airlineName) && airlineCode != null) {
            return String.format("%s (%s)", airlineName, airlineCode);
        }
        return airlineName;
    }

    public static String getCode(TextView airlineTextView) {
        String code = null;
        if (airlineTextView != null) {
            String airlineText = airlineTextView.getText().toString();
            code = getCode(airlineText);
        }
        return code;
    }

    public static String getCode(String airlineText) {
        String code = null;
        if (airlineText != null) {
            if (airlineText.length() == 2) {
                code = airlineText;
            } else if (airlineText.length() >= 4) {
                // Example: "Delta (DL)" has length 10, '(' at index 6 and ')' at index 9, so
                // substring(7, 9) gives "DL".
                int startCode = airlineText.length() - 4;
                int endCode = airlineText.length() - 1;
                if (airlineText.charAt(startCode) == '(' && airlineText.charAt(endCode) == ')') {
                    code = airlineText.substring(startCode + 1, endCode);
                }
            }
        }
        return code;
    }

    public static boolean hasCode(String airlineText) {
        return getCode(airlineText) != null;
    }
}
