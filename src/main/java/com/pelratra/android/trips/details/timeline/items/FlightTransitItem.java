/*
 * Describes one flight transit event on the trip timeline as an immutable item built through a
 * chained builder. The generic Builder<T extends Builder<T>> returns T from each setter via
 * getThis, so a subclass builder can keep chaining its own setters without casts. build passes the
 * builder to the package-private constructor, which lets super take the EventItemBuilder fields
 * and then copies the transit fields across. Fields whose setter is never called keep the builder
 * defaults: empty strings for the city, station names and arrival text, zero for the times and
 * duration, false for the check-in flag, and null for the rest.
 */
package com.pelratra.android.trips.details.timeline.items;

import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.trips.models.details.events.TransitTravelSegment;

import java.util.List;

public class FlightTransitItem extends EventItem {

    public static class Builder<T extends Builder<T>> extends EventItemBuilder<T> {

        /**
         * The names and arrival text default to empty strings rather than null, so an item built
         * without them still returns non-null values from those getters.
         */
        private String arrivalCity = "";
        private String arrivalStation = "";
        private String departureStation = "";
        /**
         * Both times default to 0, and hasArrivalTime reads an arrival time of 0 as "not given".
         */
        private long departureTime;
        private long arrivalTime;
        private String departureTimezoneId;
        private String arrivalTimezoneId;
        private int transitDuration;
        private CharSequence arrivalFormattedTime = "";
        private boolean isCheckInTime;
        /**
         * boardingPasses stores the list reference it is given, and the built item shares that
         * same list; containsBoardingPasses judges it through CollectionUtils.isEmpty.
         */
        private List<String> boardingPassesId;
        private String tripId;
        private TransitTravelSegment flightTravelSegment;

        public T arrivalCity(String arrivalCity) {
            this.arrivalCity = arrivalCity;
            return getThis();
        }

        public T arrivalFormattedTime(CharSequence arrivalFormattedTime) {
            this.arrivalFormattedTime = arrivalFormattedTime;
            return getThis();
        }

        public T arrivalStation(String arrivalStation) {
            this.arrivalStation = arrivalStation;
            return getThis();
        }

        public T arrivalTime(long arrivalTime) {
            this.arrivalTime = arrivalTime;
            return getThis();
        }

        public T arrivalTimezoneId(String arrivalTimezoneId) {
            this.arrivalTimezoneId = arrivalTimezoneId;
            return getThis();
        }

        public T boardingPasses(List<String> boardingPassesId) {
            this.boardingPassesId = boardingPassesId;
            return getThis();
        }

        public T departureStation(String departureStation) {
            this.departureStation = departureStation;
            return getThis();
        }

        public T departureTime(long departureTime) {
            this.departureTime = departureTime;
            return getThis();
        }

        public T departureTimezoneId(String departureTimezoneId) {
            this.departureTimezoneId = departureTimezoneId;
            return getThis();
        }

        public T flightSegment(TransitTravelSegment flightTravelSegment) {
            this.flightTravelSegment = flightTravelSegment;
            return getThis();
        }

        public T isCheckInTime(boolean isCheckInTime) {
            this.isCheckInTime = isCheckInTime;
            return getThis();
        }

        public T transitDuration(int transitDuration) {
            this.transitDuration = transitDuration;
            return getThis();
        }

        public T tripId(String tripId) {
            this.tripId = tripId;
            return getThis();
        }

        @Override
        public FlightTransitItem build() {
            return new FlightTransitItem(this);
        }

        @Override
        protected T getThis() {
            // Casting to T lets every setter above return the most derived builder type; a
            // subclass that binds T to its own class gets its own type back from these inherited
            // setters.
            return (T) this;
        }
    }

    private final String arrivalCity;
    private final String arrivalStation;
    private final String departureStation;
    private final long departureTime;
    private final long arrivalTime;
    private final String departureTimezoneId;
    private final String arrivalTimezoneId;
    private final int transitDuration;
    private final CharSequence arrivalFormattedTime;
    private final boolean isCheckInTime;
    private final List<String> boardingPassesId;
    private final String tripId;
    private final TransitTravelSegment flightTravelSegment;

    /**
     * Takes the raw Builder type, so the type parameter plays no part here; super(builder) fills
     * the EventItem fields before the transit fields are copied.
     */
    FlightTransitItem(Builder builder) {
        super(builder);
        departureTime = builder.departureTime;
        arrivalTime = builder.arrivalTime;
        departureTimezoneId = builder.departureTimezoneId;
        arrivalTimezoneId = builder.arrivalTimezoneId;
        transitDuration = builder.transitDuration;
        arrivalCity = builder.arrivalCity;
        arrivalFormattedTime = builder.arrivalFormattedTime;
        tripId = builder.tripId;
        isCheckInTime = builder.isCheckInTime;
        boardingPassesId = builder.boardingPassesId;
        flightTravelSegment = builder.flightTravelSegment;
        arrivalStation = builder.arrivalStation;
        departureStation = builder.departureStation;
    }

    /**
     * True when the boarding pass id list holds entries, as judged by CollectionUtils.isEmpty.
     */
    public boolean containsBoardingPasses() {
        return !CollectionUtils.isEmpty(boardingPassesId);
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public CharSequence getArrivalFormattedTime() {
        return arrivalFormattedTime;
    }

    public String getArrivalStation() {
        return arrivalStation;
    }

    public long getArrivalTime() {
        return arrivalTime;
    }

    public String getArrivalTimezoneId() {
        return arrivalTimezoneId;
    }

    public List<String> getBoardingPassesId() {
        return boardingPassesId;
    }

    public String getDepartureStation() {
        return departureStation;
    }

    public long getDepartureTime() {
        return departureTime;
    }

    public String getDepartureTimezoneId() {
        return departureTimezoneId;
    }

    public TransitTravelSegment getFlightSegment() {
        return flightTravelSegment;
    }

    public int getTransitDuration() {
        return transitDuration;
    }

    public String getTripId() {
        return tripId;
    }

    /**
     * Any nonzero value counts as present. An item built without calling arrivalTime(...) keeps
     * the default 0 and returns false, while arrivalTime(1) makes it return true.
     */
    public boolean hasArrivalTime() {
        return arrivalTime != 0;
    }

    public boolean isCheckInTime() {
        return isCheckInTime;
    }
}
