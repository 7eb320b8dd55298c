package com.pelratra.android.streamingsearch.results.details.flight.providers;

import com.pelratra.android.appbase.PriceBreakdown;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless, so one shared instance can serve every sort. The private constructor keeps INSTANCE
 * the only one.
 */
public final class FlightItemComparator implements Comparator, j$.util.Comparator {
    public static final FlightItemComparator INSTANCE = new FlightItemComparator();

    private FlightItemComparator() {
    }

    /**
     * These overrides forward to the Comparator$_CC defaults so the class satisfies both the
     * java.util and j$.util Comparator interfaces.
     */
    @Override // j$.util.Comparator
    public Comparator reversed() {
        return Comparator$_CC.$default$reversed(this);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator$_CC.$default$thenComparingDouble(this, toDoubleFunction);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator$_CC.$default$thenComparingInt(this, toIntFunction);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator$_CC.$default$thenComparingLong(this, toLongFunction);
    }

    /**
     * Both arguments must be PriceBreakdown instances, or the cast throws ClassCastException
     * before any comparison runs. All ordering rules live in comparePriceBreakdowns.
     */
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return FlightBookingOptionsViewModel.comparePriceBreakdowns((PriceBreakdown) obj, (PriceBreakdown) obj2);
    }
}
