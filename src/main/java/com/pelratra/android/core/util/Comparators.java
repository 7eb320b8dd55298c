package com.pelratra.android.core.util;

import com.pelratra.android.core.callback.Func1;

import java.util.Comparator;

/**
 * Helper methods for generating {@link Comparator} instances.
 */
public class Comparators {

    private Comparators() {}

    /**
     * Combines the given comparator with a fallback comparator.
     */
    public static <T> Comparator<T> then(Comparator<? super T> first, Comparator<? super T> second) {
        // Second is consulted only when first reports a tie.
        return new ThenComparator(first, second);
    }

    /**
     * Creates a comparator that compares values based on a {@link Func1}.
     */
    public static <T, S extends Comparable<? super S>> Comparator<T> comparing(Func1<T, S> keyExtractor) {
        return new KeyComparator(keyExtractor);
    }

    /**
     * Creates a comparator that compares values based on a {@link Func1}, using the given comparator.
     */
    public static <T, S> Comparator<T> comparing(Func1<T, S> keyExtractor, Comparator<? super S> keyComparator) {
        return new KeyedComparator(keyComparator, keyExtractor);
    }

    /**
     * Wraps the given comparator to place null values last.
     */
    public static <T> Comparator<T> nullsLast(Comparator<T> comparator) {
        // Nulls are judged on the compared values themselves, not on extracted keys. Two nulls are
        // equal, and null sorts after any non-null.
        return new NullsLastComparator(comparator);
    }

    /**
     * Creates a comparator based on a given comparator but with the order reversed.
     */
    public static <T> Comparator<T> reversed(Comparator<T> comparator) {
        return new ReversedComparator(comparator);
    }

    /**
     * Creates a comparator that compares based on the natural ordering.
     */
    public static <T extends Comparable<? super T>> Comparator<T> naturalOrder() {
        return NaturalOrderComparator.instance;
    }

    /**
     * Allows building a comparator dynamically.
     */
    public static class ComparatorBuilder<T> {

        private Comparator<T> current;

        public ComparatorBuilder(Comparator<T> current) {
            this.current = current;
        }

        public static <T, S extends Comparable<? super S>> ComparatorBuilder<T> comparing(Func1<T, S> keyExtractor) {
            return new ComparatorBuilder(Comparators.comparing(keyExtractor));
        }

        public static <T, S> ComparatorBuilder<T> comparing(Func1<T, S> keyExtractor, Comparator<? super S> keyComparator) {
            return new ComparatorBuilder(Comparators.comparing(keyExtractor, keyComparator));
        }

        public Comparator<T> build() {
            return current;
        }

        /**
         * Reverses the whole chain built so far. Keys added later with thenBy or thenComparing
         * keep their own direction, so call order matters.
         */
        public ComparatorBuilder<T> reversed() {
            current = Comparators.reversed(current);
            return this;
        }

        public <S extends Comparable<? super S>> ComparatorBuilder<T> thenBy(Func1<T, S> keyExtractor) {
            current = Comparators.then(current, Comparators.comparing(keyExtractor));
            return this;
        }

        public ComparatorBuilder<T> thenComparing(Comparator<? super T> secondComparator) {
            current = Comparators.then(current, secondComparator);
            return this;
        }

    }

    /*
     * Implementation helper methods used by the comparator classes.
     */

    static int compareByKey(Func1 keyExtractor, Object lhs, Object rhs) {
        // A null key throws NullPointerException at compareTo. Keys that are not Comparable throw
        // ClassCastException.
        Comparable key1 = (Comparable) keyExtractor.call(lhs);
        Comparable key2 = (Comparable) keyExtractor.call(rhs);
        return key1.compareTo(key2);
    }

    static int compareByKeyWith(Comparator comparator, Func1 keyExtractor, Object lhs, Object rhs) {
        // The extractor runs twice per comparison, once per side, so it should be cheap and free
        // of side effects.
        Object key1 = keyExtractor.call(lhs);
        Object key2 = keyExtractor.call(rhs);
        return comparator.compare(key1, key2);
    }

    static int compareNullsLast(Comparator comparator, Object lhs, Object rhs) {
        if (lhs == null) {
            return (rhs == null) ? 0 : +1;
        }
        else if (rhs == null) {
            return -1;
        }
        return comparator.compare(lhs, rhs);
    }

    static int compareReversed(Comparator comparator, Object lhs, Object rhs) {
        // Swapping the arguments avoids negating the result, which would overflow when a
        // comparator returns Integer.MIN_VALUE.
        return comparator.compare(rhs, lhs);
    }

    static int compareThen(Comparator first, Comparator second, Object lhs, Object rhs) {
        int comparison = first.compare(lhs, rhs);
        // Any non-zero result from first wins outright. Only exact ties fall through to second.
        return comparison != 0 ? comparison : second.compare(lhs, rhs);
    }

    static int compareNatural(Comparable lhs, Comparable rhs) {
        return lhs.compareTo(rhs);
    }

}
