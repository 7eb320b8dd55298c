/*
 * Converts a distance between meters, kilometers and miles. Each constant implements all three
 * conversions, using 1000 meters per kilometer and 1609.344 meters per mile.
 */
package com.pelratra.android.core.units;

public enum DistanceUnit {

    METERS {
        @Override
        public double toKilometers(double distance) {
            return distance / METERS_PER_KILOMETER;
        }

        @Override
        public double toMiles(double distance) {
            return distance / METERS_PER_MILE;
        }

        @Override
        public double toMeters(double distance) {
            return distance;
        }
    },

    KILOMETERS {
        @Override
        public double toKilometers(double distance) {
            return distance;
        }

        @Override
        public double toMiles(double distance) {
            // Goes through meters: 5 km becomes 5000 m, then about 3.107 miles.
            return toMeters(distance) / METERS_PER_MILE;
        }

        @Override
        public double toMeters(double distance) {
            return distance * METERS_PER_KILOMETER;
        }
    },

    MILES {
        @Override
        public double toKilometers(double distance) {
            // Goes through meters: 1 mile becomes 1609.344 m, then 1.609344 km.
            return toMeters(distance) / METERS_PER_KILOMETER;
        }

        @Override
        public double toMiles(double distance) {
            return distance;
        }

        @Override
        public double toMeters(double distance) {
            return distance * METERS_PER_MILE;
        }
    };

    private static final double METERS_PER_KILOMETER = 1000;
    private static final double METERS_PER_MILE = 1609.344;

    public abstract double toKilometers(double distance);

    public abstract double toMiles(double distance);

    public abstract double toMeters(double distance);

}
