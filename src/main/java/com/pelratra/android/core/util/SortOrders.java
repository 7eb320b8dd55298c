/*
 * Comparison helpers that return Comparator-style results: larger ints first, true before false,
 * and strings grouped by their first character.
 */
package com.pelratra.android.core.util;

public class SortOrders {

    private SortOrders() {}

    /**
     * For example, (5, 3) returns -1, so 5 sorts before 3.
     */
    public static int highestFirst(int lhs, int rhs)
    {
        if (lhs == rhs) {
            return 0;
        }
        else if (lhs > rhs) {
            return -1;
        }
        return 1;
    }

    public static int truesFirst(boolean lhs, boolean rhs)
    {
        if (lhs == rhs) {
            return 0;
        }
        else if (lhs) {
            return -1;
        }
        return 1;
    }

    /**
     * Checks only the first character, so an empty string throws; strings starting with a
     * non-Latin character come first, then within each group digit-led strings go last, and
     * everything else ties.
     */
    public static int latinLastDigitsLast(String lhs, String rhs)
    {
        boolean lhsIsLatin = isLatin(lhs.charAt(0));
        boolean rhsIsLatin = isLatin(rhs.charAt(0));
        if(lhsIsLatin && !rhsIsLatin)
            return 1;
        else if(!lhsIsLatin && rhsIsLatin)
            return -1;
        boolean lhsIsDigit = Character.isDigit(lhs.charAt(0));
        boolean rhsIsDigit = Character.isDigit(rhs.charAt(0));
        if(lhsIsDigit && !rhsIsDigit)
            return 1;
        else if(!lhsIsDigit && rhsIsDigit)
            return -1;
        return 0;
    }

    private static boolean isLatin(char charAt)
    {
        return charAt < 0x2B0;
    }

}
