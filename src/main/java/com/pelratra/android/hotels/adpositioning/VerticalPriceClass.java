package com.pelratra.android.hotels.adpositioning;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Each vertical decides how a list of numeric price class strings is expanded. Flights and hotels
 * fill gaps between the extremes, while cars keep the input unchanged.
 */
public enum VerticalPriceClass {

    CARS("Car", "cars", "C") {
        @Override
        public List<String> getProcessedPriceClasses(final List<String> priceClasses) {
            final List<String> processedPriceClasses = new ArrayList<>();

            // copy the price classes as they are, without filling in any missing values
            if (priceClasses != null) {
                processedPriceClasses.addAll(priceClasses);
            }

            return processedPriceClasses;
        }
    },

    FLIGHTS("Flight", "flights", "F") {
        @Override
        public List<String> getProcessedPriceClasses(final List<String> priceClasses) {
            return getProcessedPriceClassesThroughFillTheBlanksMethod(priceClasses);
        }
    },

    HOTELS("Hotel", "hotels", "H") {
        @Override
        public List<String> getProcessedPriceClasses(final List<String> priceClasses) {
            return getProcessedPriceClassesThroughFillTheBlanksMethod(priceClasses);
        }
    };

    public final String inlineKey;
    public final String nativeKey;
    private String originVertical;

    /**
     * Exact, case-sensitive match on inlineKey. Returns null for an unknown or null key.
     */
    public static VerticalPriceClass fromInlineKey(final String inlineKey) {
        for (final VerticalPriceClass verticalPriceClass : VerticalPriceClass.values()) {
            if (verticalPriceClass.inlineKey.equals(inlineKey)) {
                return verticalPriceClass;
            }
        }

        return null;
    }

    static int compareDescending(final Integer firstNumber, final Integer secondNumber) {
        return secondNumber.compareTo(firstNumber);
    }

    VerticalPriceClass(final String inlineKey, final String nativeKey, final String originVertical) {
        this.inlineKey = inlineKey;
        this.nativeKey = nativeKey;
        this.originVertical = originVertical;
    }

    public String generateOrigin(int priceClass) {
        // HOTELS.generateOrigin(3) gives "H..RP..L3". The root locale is used, so %d always renders
        // with ASCII digits.
        return String.format(Locale.ROOT, "%s..RP..L%d", originVertical, priceClass);
    }

    public String getNativeKey() {
        return nativeKey;
    }

    /**
     * ["4", "2"] becomes ["4", "3", "2"], and ["3"] stays ["3"]. Duplicates are kept, so ["2",
     * "2"] stays ["2", "2"]. A null list gives an empty list.
     */
    protected List<String> getProcessedPriceClassesThroughFillTheBlanksMethod(final List<String> priceClasses) {
        final List<String> processedPriceClasses = new ArrayList<>();

        if (priceClasses != null) {
            final List<Integer> priceClassesAsIntegers = new ArrayList<>();
            int minimumPriceClassAsInteger = Integer.MAX_VALUE;
            int maximumPriceClassAsInteger = -1;

            // parse the price classes into integers, as we will be filling the values
            for (final String priceClassAsString : priceClasses) {
                // Throws NumberFormatException on a non-integer or null entry, and nothing is
                // returned.
                final int priceClassAsInteger = Integer.parseInt(priceClassAsString);
                priceClassesAsIntegers.add(priceClassAsInteger);

                // keep track of our minimum and maximum values, as we will be filling the blanks
                minimumPriceClassAsInteger = Math.min(minimumPriceClassAsInteger, priceClassAsInteger);
                maximumPriceClassAsInteger = Math.max(maximumPriceClassAsInteger, priceClassAsInteger);
            }

            // only bother if we have multiple values
            if ((priceClassesAsIntegers.size() > 1) &&
                (minimumPriceClassAsInteger < Integer.MAX_VALUE) &&
                (maximumPriceClassAsInteger >= 0)) {

                // fill in any blanks in the range from the minimum to the maximum
                for (int i = minimumPriceClassAsInteger; i <= maximumPriceClassAsInteger; i++) {
                    // contains scans the list, so cost grows with the range size times the list
                    // size.
                    if (!priceClassesAsIntegers.contains(i)) {
                        priceClassesAsIntegers.add(i);
                    }
                }

                // sort in descending order
                Collections.sort(priceClassesAsIntegers, ReverseIntegerComparator.INSTANCE);
            }

            // finally, add the processed price classes to the list to be returned
            for (final Integer priceClassAsInteger : priceClassesAsIntegers) {
                processedPriceClasses.add(priceClassAsInteger.toString());
            }
        }

        return processedPriceClasses;
    }

    /**
     * Never returns null; all three verticals return an empty list for null input.
     */
    public abstract List<String> getProcessedPriceClasses(final List<String> priceClasses);
}
