/*
 * Wraps the static HotelPollResponse.compareByDisplayPrice in a raw Comparator instance that binds
 * its first three arguments, so sort routines can call it with just two elements. The mode and
 * indexes never change after construction, so every comparison made through one instance uses the
 * same arguments. The remaining overrides only delegate to the interface defaults.
 */
package com.pelratra.android.search.hotels.model;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Orders PriceBreakdown values through HotelPollResponse.compareByDisplayPrice, using the price mode and
 * the two indexes fixed at construction. Elements are cast, so anything other than a PriceBreakdown
 * throws ClassCastException.
 */
public final class PriceClassComparator implements Comparator {

    /**
     * Passed through unchanged as the first argument of every compareByDisplayPrice call.
     */
    public final HotelPriceMode priceClasses;
    /**
     * Both indexes are forwarded as given; compareByDisplayPrice decides what they mean and which
     * values are valid.
     */
    public final int firstIndex;
    public final int secondIndex;

    public PriceClassComparator(HotelPriceMode priceClasses, int firstIndex, int secondIndex) {
        this.priceClasses = priceClasses;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    @Override
    public final int compare(Object left, Object right) {
        // The types are fully qualified because PriceBreakdown is not imported.
        return HotelPollResponse.compareByDisplayPrice(priceClasses, firstIndex, secondIndex,
                (com.pelratra.android.appbase.PriceBreakdown) left, (com.pelratra.android.appbase.PriceBreakdown) right);
    }

    /**
     * This and the methods below forward to the Comparator default implementations.
     */
    @Override
    public Comparator reversed() {
        // The default returns Collections.reverseOrder(this), which calls compare with the
        // arguments swapped.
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
