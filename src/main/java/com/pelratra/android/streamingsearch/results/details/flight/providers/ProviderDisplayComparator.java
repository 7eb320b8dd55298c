package com.pelratra.android.streamingsearch.results.details.flight.providers;

import com.pelratra.android.streamingsearch.model.common.ProviderProviderDisplayDataItem;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Unlike FlightItemComparator this holds state. Each instance is tied to the view model passed at
 * construction, and every comparison receives that view model.
 */
public final class ProviderDisplayComparator implements Comparator, j$.util.Comparator {
    public final FlightBookingOptionsViewModel sorter;

    public ProviderDisplayComparator(FlightBookingOptionsViewModel flightBookingOptionsViewModel) {
        this.sorter = flightBookingOptionsViewModel;
    }

    /**
     * Forwarding to Comparator$_CC gives the j$.util chaining methods their default behaviour,
     * with this compare as the primary key.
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
     * Both arguments must be ProviderProviderDisplayDataItem instances, or the cast throws
     * ClassCastException. The bound view model goes in as the first argument of
     * compareVisibleProvidersByPrice.
     */
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return FlightBookingOptionsViewModel.compareVisibleProvidersByPrice(this.sorter, (ProviderProviderDisplayDataItem) obj, (ProviderProviderDisplayDataItem) obj2);
    }
}
