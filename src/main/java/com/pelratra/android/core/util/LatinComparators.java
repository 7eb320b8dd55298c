package com.pelratra.android.core.util;

import java.text.Collator;
import java.util.Comparator;

/**
 * Latin comparators.
 */
public class LatinComparators {

    private LatinComparators() {
    }

    /**
     * Return a comparator that places Latin items last, then falls back to the default collator.
     */
    public static Comparator<String> latinLast() {
        // LatinLastDigitsComparator decides first. Only its ties fall through to the Collator for
        // the default locale.
        final Comparator<String> latinLastComparator = LatinLastDigitsComparator.INSTANCE;
        return Comparators.then(latinLastComparator, Collator.getInstance());
    }

}
