/*
 * Ranks FlightProvider objects, placing penalized providers ahead of others and ordering the rest
 * by total price. It is a raw Comparator, so compare casts both arguments. The overridden
 * combinators only forward to the interface defaults.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import com.pelratra.android.streamingsearch.model.flight.FlightProvider;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Shared, stateless comparator that orders FlightProvider by FareOptionSection.compareByPrice. It
 * implements java.util.Comparator.
 */
public final class FlightProviderComparator implements Comparator {
    /**
     * Has no state, so this single instance can be reused by every sort.
     */
    public static final FlightProviderComparator INSTANCE = new FlightProviderComparator();

    private FlightProviderComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // Arguments that are not FlightProvider objects throw ClassCastException.
        return compareByPrice((FlightProvider) first, (FlightProvider) second);
    }

    /** Penalized providers sort first, otherwise the cheaper total price wins (as in FareOptionSection). */
    private static int compareByPrice(FlightProvider lhs, FlightProvider rhs) {
        // A null provider counts as not penalized. It reaches the getTotalPrice call below unless
        // the other side is penalized. For example, a penalized lhs against an unpenalized rhs
        // returns -1, so lhs sorts first.
        boolean lhsIsPenalized = lhs != null && lhs.isPenalized();
        boolean rhsIsPenalized = rhs != null && rhs.isPenalized();
        if (lhsIsPenalized != rhsIsPenalized) {
            return lhsIsPenalized ? -1 : 1;
        }
        return com.pelratra.android.core.util.PriceUtils.compareCheapest(lhs.getTotalPrice(), rhs.getTotalPrice());
    }

    /**
     * This and the following overrides forward to the Comparator default implementations,
     * passing this comparator as the base.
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
