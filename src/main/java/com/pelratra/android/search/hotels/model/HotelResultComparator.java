/*
 * Adapts HotelSearchDataImpl.compareResults into a raw Comparator object, so hotel results can be
 * sorted by whatever ordering that search data defines. Each compare call casts both arguments to
 * HotelResult and forwards them to the stored instance. The chaining and reversing overrides only
 * delegate to the interface defaults.
 */
package com.pelratra.android.search.hotels.model;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public final class HotelResultComparator implements Comparator {

    /**
     * Set once at construction; every comparison this comparator makes is delegated to it.
     */
    public final HotelSearchDataImpl sorter;

    public HotelResultComparator(HotelSearchDataImpl sorter) {
        this.sorter = sorter;
    }

    @Override
    public final int compare(Object leftResult, Object rightResult) {
        // The Comparator is raw, so both casts happen here, and passing anything other than a
        // HotelResult throws ClassCastException.
        return sorter.compareResults((HotelResult) leftResult, (HotelResult) rightResult);
    }

    /**
     * These forward to the Comparator default implementations.
     */
    @Override
    public Comparator reversed() {
        return Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator.super.thenComparing(function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator.super.thenComparing(comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator.super.thenComparingDouble(function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator.super.thenComparingInt(function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator.super.thenComparingLong(function);
    }
}
