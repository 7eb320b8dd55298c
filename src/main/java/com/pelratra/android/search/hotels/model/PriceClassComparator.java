package com.pelratra.android.search.hotels.model;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Orders PriceClass values through HotelPollResponse.comparePriceClasses, using the checker and
 * the two indexes fixed at construction. Elements are cast, so anything other than a PriceClass
 * throws ClassCastException.
 */
public final class PriceClassComparator implements Comparator, j$.util.Comparator {

    public final AttributionChecker priceClasses;
    public final int firstIndex;
    public final int secondIndex;

    public PriceClassComparator(AttributionChecker priceClasses, int firstIndex, int secondIndex) {
        this.priceClasses = priceClasses;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    @Override
    public final int compare(Object left, Object right) {
        return HotelPollResponse.comparePriceClasses(priceClasses, firstIndex, secondIndex,
                (com.pelratra.android.appbase.PriceClass) left, (com.pelratra.android.appbase.PriceClass) right);
    }

    /**
     * This and the methods below forward to the shared default implementations, so the class
     * satisfies both Comparator interfaces.
     */
    @Override
    public Comparator reversed() {
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator$_CC.$default$thenComparingDouble(this, function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator$_CC.$default$thenComparingInt(this, function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator$_CC.$default$thenComparingLong(this, function);
    }
}
