package com.pelratra.android.streamingsearch.results.details.flight;

import com.pelratra.android.streamingsearch.model.flight.FlightProvider;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Shared, stateless comparator that orders FlightProvider by FareOptionSection.compareByPrice. It
 * implements both java.util.Comparator and the j$ Comparator so it works with either API.
 */
public final class FlightProviderComparator implements Comparator, j$.util.Comparator {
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
     * This and the following overrides forward to the Comparator$_CC default implementations,
     * passing this comparator as the base.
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
