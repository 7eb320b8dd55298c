package com.pelratra.android.streamingsearch.results.details.flight.providers;

import com.pelratra.android.appbase.PriceBreakdown;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Stateless, so one shared instance can serve every sort. The private constructor keeps INSTANCE
 * the only one.
 */
public final class FlightItemComparator implements Comparator {
    public static final FlightItemComparator INSTANCE = new FlightItemComparator();

    private FlightItemComparator() {
    }

    /**
     * These overrides forward to the java.util.Comparator defaults.
     */
    @Override // java.util.Comparator
    public Comparator reversed() {
        return Comparator.super.reversed();
    }

    @Override // java.util.Comparator
    public Comparator thenComparing(Function function) {
        return Comparator.super.thenComparing(function);
    }

    @Override // java.util.Comparator
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override // java.util.Comparator
    public Comparator thenComparing(Comparator comparator) {
        return Comparator.super.thenComparing(comparator);
    }

    @Override // java.util.Comparator
    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator.super.thenComparingDouble(toDoubleFunction);
    }

    @Override // java.util.Comparator
    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator.super.thenComparingInt(toIntFunction);
    }

    @Override // java.util.Comparator
    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator.super.thenComparingLong(toLongFunction);
    }

    /**
     * Both arguments must be PriceBreakdown instances, or the cast throws ClassCastException
     * before any comparison runs. All ordering rules live in comparePriceBreakdowns below.
     */
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return comparePriceBreakdowns((PriceBreakdown) obj, (PriceBreakdown) obj2);
    }

    /** The cheaper total price first; a missing breakdown or price counts as zero (as in FlightBookingOptionsViewModel). */
    private static int comparePriceBreakdowns(PriceBreakdown lb1, PriceBreakdown lb2) {
        java.math.BigDecimal first = lb1 != null && lb1.getTotalPrice() != null ? lb1.getTotalPrice() : java.math.BigDecimal.ZERO;
        java.math.BigDecimal second = lb2 != null && lb2.getTotalPrice() != null ? lb2.getTotalPrice() : java.math.BigDecimal.ZERO;
        return com.pelratra.android.core.util.PriceUtils.compareCheapest(first, second);
    }
}
