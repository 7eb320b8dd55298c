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
    public static final FlightProviderComparator INSTANCE = new FlightProviderComparator();

    private FlightProviderComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // Arguments are cast without a check. Anything other than FlightProvider throws
        // ClassCastException.
        return FareOptionSection.compareByPrice((FlightProvider) first, (FlightProvider) second);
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
