package com.pelratra.android.search.hotels.model;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Orders HotelResult values by delegating to the given sorter's compareResults. Elements are cast,
 * so anything other than a HotelResult throws ClassCastException.
 */
public final class HotelResultComparator implements Comparator, j$.util.Comparator {

    public final HotelSearchDataImpl sorter;

    public HotelResultComparator(HotelSearchDataImpl sorter) {
        this.sorter = sorter;
    }

    @Override
    public final int compare(Object leftResult, Object rightResult) {
        return sorter.compareResults((HotelResult) leftResult, (HotelResult) rightResult);
    }

    /**
     * These forward to the shared default implementations so both Comparator interfaces are
     * satisfied.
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
