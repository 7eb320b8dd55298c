/*
 * Defines temperature filters that decide, per result, whether to hide it based on the trip's
 * lowest and highest temperatures. Each constant overrides hides and picks Celsius or Fahrenheit
 * thresholds from the result's temperature unit. ANY never hides a result. The other filters hide
 * a result that lacks a temperature reading they need.
 */
package com.pelratra.android.explore.model;

public enum ExploreTemperatureFilter {

    ANY("any") {
        @Override
        public boolean hides(ExploreResult result) {
            return false;
        }
    },

    /**
     * The boundary is inclusive. For example, in Celsius a minimum of 13 is shown and 14 is
     * hidden; in Fahrenheit, 55 is shown and 56 is hidden.
     */
    COLD("cold") {
        @Override
        public boolean hides(ExploreResult result) {
            // The minimum temperature must be at most 13C/55F.
            return !result.hasMinimumTemperature() || (result.getTemperatures().isUseCelsius() ? result.getMinimumTemperature() > CELSIUS_COLD : result.getMinimumTemperature() > FAHRENHEIT_COLD);
        }
    },

    /**
     * A result is hidden only when its whole range is below 13C/55F or above 28C/80F. For example,
     * 5 to 12 is hidden, while 10 to 15 is shown.
     */
    WARM("warm") {
        @Override
        public boolean hides(ExploreResult result) {
            // The temperature range must overlap 13C/55F to 28C/80F.
            if (!result.hasMinimumTemperature() || !result.hasMaximumTemperature()) {
                return true;
            }

            return result.getTemperatures().isUseCelsius()
                    ? (result.getMaximumTemperature() < CELSIUS_COLD || result.getMinimumTemperature() > CELSIUS_HOT)
                    : (result.getMaximumTemperature() < FAHRENHEIT_COLD || result.getMinimumTemperature() > FAHRENHEIT_HOT);
        }
    },

    /**
     * For example, in Celsius a minimum of 28 is shown and 27 is hidden; in Fahrenheit, 80 is
     * shown and 79 is hidden.
     */
    HOT("hot") {
        @Override
        public boolean hides(ExploreResult result) {
            // Make sure the minimum temperature is at least 28C/80F.
            return !result.hasMinimumTemperature() || (result.getTemperatures().isUseCelsius() ? result.getMinimumTemperature() < CELSIUS_HOT : result.getMinimumTemperature() < FAHRENHEIT_HOT);
        }
    };

    /**
     * Both COLD and WARM use the cold threshold, and both WARM and HOT use the hot threshold, so
     * changing one value moves the boundaries of two filters.
     */
    public static final int CELSIUS_COLD = 13;
    public static final int CELSIUS_HOT = 28;

    public static final int FAHRENHEIT_COLD = 55;
    public static final int FAHRENHEIT_HOT = 80;

    /**
     * A short lowercase string per filter, returned by getTrackingId.
     */
    private final String trackingId;

    public String getTrackingId() {
        return trackingId;
    }

    ExploreTemperatureFilter(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * @return true if the given result would be hidden by this temperature filter.
     */
    public abstract boolean hides(ExploreResult result);
}
