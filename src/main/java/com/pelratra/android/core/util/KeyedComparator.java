/*
 * Orders objects by the keys that keyExtractor pulls from each side, then compares those keys with
 * comparator.
 */
package com.pelratra.android.core.util;

import java.util.Comparator;

public final class KeyedComparator implements Comparator
{

    public final com.pelratra.android.core.callback.Func1 keyExtractor;
    public final Comparator comparator;

    /**
     * Takes the comparator first, while Comparators.comparing passes the extractor first.
     */
    public KeyedComparator(Comparator comparator, com.pelratra.android.core.callback.Func1 keyExtractor)
    {
        this.comparator = comparator;
        this.keyExtractor = keyExtractor;
    }

    public final int compare(Object lhs, Object rhs)
    {
        return Comparators.compareByKeyWith(comparator, keyExtractor, lhs, rhs);
    }
}
