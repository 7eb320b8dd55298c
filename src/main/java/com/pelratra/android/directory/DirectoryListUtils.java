package com.pelratra.android.directory;

import com.pelratra.android.directory.model.DirectoryAirline;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Sorting, filtering and section headers shared by the directory's airline and airport lists.
 */
public final class DirectoryListUtils {

    /** The header of every entry whose text does not start with a letter. */
    static final String OTHER_SECTION_HEADER = "#";

    private DirectoryListUtils() {
    }

    /**
     * Compares two texts with the collator; a null text sorts before any other.
     */
    public static int compare(String lhs, String rhs, Collator collator) {
        if (lhs == null) {
            return rhs == null ? 0 : -1;
        }
        if (rhs == null) {
            return 1;
        }
        return collator.compare(lhs, rhs);
    }

    /**
     * The section an entry is listed under: the first letter of its text, upper-cased, or "#" when the
     * text is empty or does not start with a letter.
     */
    public static String getSectionHeader(String text) {
        if (text == null) {
            return OTHER_SECTION_HEADER;
        }
        String trimmed = text.trim();
        if (trimmed.isEmpty()) {
            return OTHER_SECTION_HEADER;
        }
        int firstCodePoint = trimmed.codePointAt(0);
        if (!Character.isLetter(firstCodePoint)) {
            return OTHER_SECTION_HEADER;
        }
        return new String(Character.toChars(firstCodePoint)).toUpperCase(Locale.getDefault());
    }

    /**
     * The airlines that match the query (all of them for an empty query), ordered by name and code.
     * The given list is left unchanged.
     */
    public static List<DirectoryAirline> getSortedFilteredAirlines(List<DirectoryAirline> airlines, String query) {
        List<DirectoryAirline> result = new ArrayList<>();
        if (airlines == null) {
            return result;
        }
        for (DirectoryAirline airline : airlines) {
            if (airline.matches(query)) {
                result.add(airline);
            }
        }
        Collections.sort(result, new AirlineComparator());
        return result;
    }
}
