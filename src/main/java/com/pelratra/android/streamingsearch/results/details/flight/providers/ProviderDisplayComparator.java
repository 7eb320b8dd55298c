/*
 * Orders provider display items for the flight booking options list. Each item is turned into a
 * FlightProvider through the shared FlightBookingOptionsViewModel. The pair is then compared first
 * on the penalized flag and then on total price through PriceUtils.compareCheapest. The view model
 * is asked again on every comparison, so what it returns during a sort decides the order.
 */
package com.pelratra.android.streamingsearch.results.details.flight.providers;

import com.pelratra.android.core.util.PriceUtils;
import com.pelratra.android.streamingsearch.model.common.ProviderProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.flight.FlightProvider;

import java.math.BigDecimal;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public final class ProviderDisplayComparator implements Comparator {
    /**
     * Used only to map each item to its FlightProvider; it is set once in the constructor.
     */
    public final FlightBookingOptionsViewModel sorter;

    public ProviderDisplayComparator(FlightBookingOptionsViewModel flightBookingOptionsViewModel) {
        this.sorter = flightBookingOptionsViewModel;
    }

    /**
     * Forwarding to the Comparator defaults gives the chaining methods their default behaviour,
     * with this compare as the primary key.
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

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be ProviderProviderDisplayDataItem instances, or the cast throws
        // ClassCastException before the view model is consulted.
        return compareVisibleProvidersByPrice(this.sorter, (ProviderProviderDisplayDataItem) obj, (ProviderProviderDisplayDataItem) obj2);
    }

    /** Penalized providers come first, otherwise the cheaper total price (a missing one counts as zero). */
    private static int compareVisibleProvidersByPrice(FlightBookingOptionsViewModel sorter, ProviderProviderDisplayDataItem left, ProviderProviderDisplayDataItem right) {
        FlightProvider p1 = sorter.toProvider(left);
        FlightProvider p2 = sorter.toProvider(right);
        // A null provider from toProvider counts as not penalized, so it groups with the
        // unpenalized items.
        boolean p1Penalized = p1 != null && p1.isPenalized();
        boolean p2Penalized = p2 != null && p2.isPenalized();
        if (p1Penalized != p2Penalized) {
            // Example: a penalized left and an unpenalized right give -1, so left sorts ahead and
            // prices are never read.
            return p1Penalized ? -1 : 1;
        }
        // A missing provider or price is compared as zero, so a provider priced 120 against a null
        // provider compares as 120 versus 0.
        BigDecimal first = p1 != null && p1.getTotalPrice() != null ? p1.getTotalPrice() : BigDecimal.ZERO;
        BigDecimal second = p2 != null && p2.getTotalPrice() != null ? p2.getTotalPrice() : BigDecimal.ZERO;
        // Reached only when both sides share the same penalized flag, and the price result is
        // returned unchanged.
        return PriceUtils.compareCheapest(first, second);
    }
}
