/*
 * Adapts Comparators.compareByKey into a Comparator, passing the stored keyExtractor and both
 * operands on every compare call, so it fits wherever a Comparator is expected.
 */
package com.pelratra.android.core.util;

import com.pelratra.android.core.callback.Func1;

import java.util.Comparator;

public final class KeyComparator<T, K extends Comparable<? super K>> implements Comparator<T> {

    private final Func1<T, K> keyExtractor;

    public KeyComparator(Func1<T, K> keyExtractor) {
        this.keyExtractor = keyExtractor;
    }

    @Override
    public int compare(T left, T right) {
        return Comparators.compareByKey(keyExtractor, left, right);
    }
}
