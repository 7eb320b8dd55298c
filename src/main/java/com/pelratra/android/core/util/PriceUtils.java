/*
 * Compares and rounds BigDecimal prices, treating any price that is null, zero or negative as an
 * info price. The int-returning compare methods all pass through demoteInfoPrices, which ranks an
 * info price after every real price before a delegate comparator ever sees the values. The
 * delegates compare exactly, rounded up to whole units, or in reverse order for
 * most-expensive-first sorting. The two no-argument factory methods build equivalent Comparator
 * objects, keyed first on isInfoPrice and then on the rounded value.
 */
package com.pelratra.android.core.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;

public final class PriceUtils {

    private PriceUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static boolean arePricesEqual(@NonNull BigDecimal left, @NonNull BigDecimal right) {
        // compareTo ignores scale, so 1.0 and 1.00 are equal here, whereas equals would call them
        // different.
        return left.compareTo(right) == 0;
    }

    /**
     * Returns the second price if the first is more expensive or equal, or if the first is an info price;
     * otherwise the first.
     */
    @NonNull
    public static BigDecimal cheapest(@NonNull BigDecimal first, @NonNull BigDecimal second) {
        // Ties go to second, so if both prices are info prices (compare gives 0) the result is
        // second.
        return compareCheapest(first, second) >= 0 ? second : first;
    }

    public static int compareCheapest(@NonNull BigDecimal first, @NonNull BigDecimal second) {
        return demoteInfoPrices(first, second, BigDecimal::compareTo);
    }

    public static int compareCheapestRounded(@NonNull BigDecimal first, @NonNull BigDecimal second) {
        return demoteInfoPrices(first, second, PriceUtils::compareRoundedUp);
    }

    public static int compareMostExpensive(@NonNull BigDecimal first, @NonNull BigDecimal second) {
        // Info prices stay last even here, because the demotion runs before the reversed delegate.
        return demoteInfoPrices(first, second, PriceUtils::compareMostExpensiveByPrice);
    }

    public static int compareMostExpensiveRounded(@NonNull BigDecimal first, @NonNull BigDecimal second) {
        return demoteInfoPrices(first, second, PriceUtils::compareMostExpensiveRoundedUp);
    }

    private static Comparator<BigDecimal> compareRounded() {
        // Rounds away from zero to whole units before comparing, so 10.01 becomes 11.
        return Comparators.comparing(price -> price.setScale(0, RoundingMode.UP));
    }

    /**
     * First info and second real gives 1; first real and second info gives -1; two info prices
     * give 0 without calling the delegate.
     */
    private static int demoteInfoPrices(@NonNull BigDecimal first, @NonNull BigDecimal second,
            @NonNull Comparator<BigDecimal> delegate) {
        final boolean firstIsInfoPrice = isInfoPrice(first);
        final boolean secondIsInfoPrice = isInfoPrice(second);

        if (firstIsInfoPrice && secondIsInfoPrice) {
            return 0;
        } else if (firstIsInfoPrice) {
            return 1;
        } else if (secondIsInfoPrice) {
            return -1;
        }

        return delegate.compare(first, second);
    }

    /**
     * Rounds the price up to a whole number for display in search results.
     */
    public static int getSearchDisplayPrice(@NonNull BigDecimal price) {
        // 99.01 becomes 100 and 99.00 stays 99.
        return price.setScale(0, RoundingMode.UP).intValue();
    }

    public static boolean isGreaterThan(@NonNull BigDecimal first, @NonNull BigDecimal second) {
        return first.compareTo(second) > 0;
    }

    public static boolean isInfoPrice(@Nullable BigDecimal price) {
        // Zero and negative values count as info prices as well as null.
        return price == null || price.compareTo(BigDecimal.ZERO) <= 0;
    }

    public static boolean isLessThan(@NonNull BigDecimal first, @NonNull BigDecimal second) {
        return first.compareTo(second) < 0;
    }

    public static boolean isNonZero(@Nullable BigDecimal first) {
        // Unlike isInfoPrice, a negative price counts as non-zero here.
        return first != null && first.compareTo(BigDecimal.ZERO) != 0;
    }

    static int compareRoundedUp(@NonNull BigDecimal first, @NonNull BigDecimal second) {
        // 10.01 and 10.99 both round up to 11, so they compare as equal.
        return first.setScale(0, RoundingMode.UP).compareTo(second.setScale(0, RoundingMode.UP));
    }

    static int compareMostExpensiveByPrice(@NonNull BigDecimal first, @NonNull BigDecimal second) {
        // Arguments are swapped so that the larger price sorts first.
        return second.compareTo(first);
    }

    static int compareMostExpensiveRoundedUp(@NonNull BigDecimal first, @NonNull BigDecimal second) {
        BigDecimal rounded1 = first.setScale(0, RoundingMode.UP);
        BigDecimal rounded2 = second.setScale(0, RoundingMode.UP);
        return rounded2.compareTo(rounded1);
    }

    public static Comparator<BigDecimal> compareCheapestRounded() {
        final Comparators.ComparatorBuilder<BigDecimal> builder = Comparators.ComparatorBuilder.comparing(PriceUtils::isInfoPrice);
        builder.thenComparing(compareRounded());
        // The isInfoPrice key is compared first, so the rounded values only decide between two
        // real prices or between two info prices.
        return builder.build();
    }

    public static Comparator<BigDecimal> compareMostExpensiveRounded() {
        final Comparators.ComparatorBuilder<BigDecimal> builder = Comparators.ComparatorBuilder.comparing(PriceUtils::isInfoPrice);
        // Only the rounded tiebreak is reversed, not the isInfoPrice key.
        builder.thenComparing(Comparators.reversed(compareRounded()));
        return builder.build();
    }
}
