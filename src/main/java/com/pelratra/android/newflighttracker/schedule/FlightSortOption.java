/*
 * Describes how a flight schedule list is sorted as one value that combines a sort key, a sort
 * order and the schedule tab, and builds the matching comparator over FlightTrackerResponse. There
 * are sixteen constants, one for each key and order on each of the DEPARTURES and ARRIVALS tabs,
 * and from() finds the constant for a triple by scanning them. Transitions never mutate:
 * applySortKey and toggleDisplayTab each return another constant, so callers replace their stored
 * option with the result. Departure-tab comparators use departure time and destination code, and
 * arrival-tab ones use arrival time and origin code, matching the airport ScheduleViewHolder shows
 * on each tab.
 */
package com.pelratra.android.newflighttracker.schedule;

import com.pelratra.android.core.util.Comparators.ComparatorBuilder;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import java.util.Comparator;

public enum FlightSortOption {
    /**
     * Only the primary comparator is passed through sortOrder, so the destination-code and
     * flight-number tie-breakers stay ascending even in the descending twin. Two flights that both
     * depart at 10:00 are ordered by destination code, for example AMS before LHR, and then by
     * flight number.
     */
    DATETIME_ASCENDING_DEPARTURESTAB(SortKey.DATE_TIME, SortOrder.ASCENDING, ScheduleTab.DEPARTURES) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator() {
            return new ComparatorBuilder<>(sortOrder.applyTo(FlightTrackerSort.DEPARTURE_DATETIME))
                    .thenComparing(FlightTrackerSort.DESTINATION_AIRPORT_CODE)
                    .thenComparing(FlightTrackerSort.FLIGHT_NUMBER)
                    .build();
        }
    },
    DATETIME_ASCENDING_ARRIVALSTAB(SortKey.DATE_TIME, SortOrder.ASCENDING, ScheduleTab.ARRIVALS) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator() {
            return new ComparatorBuilder<>(sortOrder.applyTo(FlightTrackerSort.ARRIVAL_DATETIME))
                    .thenComparing(FlightTrackerSort.ORIGIN_AIRPORT_CODE)
                    .thenComparing(FlightTrackerSort.FLIGHT_NUMBER)
                    .build();
        }
    },
    DATETIME_DESCENDING_DEPARTURESTAB(SortKey.DATE_TIME, SortOrder.DESCENDING, ScheduleTab.DEPARTURES) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator() {
            return new ComparatorBuilder<>(sortOrder.applyTo(FlightTrackerSort.DEPARTURE_DATETIME))
                    .thenComparing(FlightTrackerSort.DESTINATION_AIRPORT_CODE)
                    .thenComparing(FlightTrackerSort.FLIGHT_NUMBER)
                    .build();
        }
    },
    DATETIME_DESCENDING_ARRIVALSTAB(SortKey.DATE_TIME, SortOrder.DESCENDING, ScheduleTab.ARRIVALS) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator() {
            return new ComparatorBuilder<>(sortOrder.applyTo(FlightTrackerSort.ARRIVAL_DATETIME))
                    .thenComparing(FlightTrackerSort.ORIGIN_AIRPORT_CODE)
                    .thenComparing(FlightTrackerSort.FLIGHT_NUMBER)
                    .build();
        }
    },
    /**
     * Airport-code sorting on the departures tab keys on the destination; flights to the same
     * destination are ordered by departure time, then by flight number.
     */
    AIRPORTCODE_ASCENDING_DEPARTURESTAB(SortKey.AIRPORT_CODE, SortOrder.ASCENDING, ScheduleTab.DEPARTURES) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator() {
            return new ComparatorBuilder<>(sortOrder.applyTo(FlightTrackerSort.DESTINATION_AIRPORT_CODE))
                    .thenComparing(FlightTrackerSort.DEPARTURE_DATETIME)
                    .thenComparing(FlightTrackerSort.FLIGHT_NUMBER)
                    .build();
        }
    },
    AIRPORTCODE_ASCENDING_ARRIVALSTAB(SortKey.AIRPORT_CODE, SortOrder.ASCENDING, ScheduleTab.ARRIVALS) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator() {
            return new ComparatorBuilder<>(sortOrder.applyTo(FlightTrackerSort.ORIGIN_AIRPORT_CODE))
                    .thenComparing(FlightTrackerSort.ARRIVAL_DATETIME)
                    .thenComparing(FlightTrackerSort.FLIGHT_NUMBER)
                    .build();
        }
    },
    AIRPORTCODE_DESCENDING_DEPARTURESTAB(SortKey.AIRPORT_CODE, SortOrder.DESCENDING, ScheduleTab.DEPARTURES) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator() {
            return new ComparatorBuilder<>(sortOrder.applyTo(FlightTrackerSort.DESTINATION_AIRPORT_CODE))
                    .thenComparing(FlightTrackerSort.DEPARTURE_DATETIME)
                    .thenComparing(FlightTrackerSort.FLIGHT_NUMBER)
                    .build();
        }
    },
    AIRPORTCODE_DESCENDING_ARRIVALSTAB(SortKey.AIRPORT_CODE, SortOrder.DESCENDING, ScheduleTab.ARRIVALS) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator() {
            return new ComparatorBuilder<>(sortOrder.applyTo(FlightTrackerSort.ORIGIN_AIRPORT_CODE))
                    .thenComparing(FlightTrackerSort.ARRIVAL_DATETIME)
                    .thenComparing(FlightTrackerSort.FLIGHT_NUMBER)
                    .build();
        }
    },
    /**
     * Status sorting has three tie-breakers, time, then airport code, then flight number, and all
     * of them stay ascending whatever sortOrder is.
     */
    STATUS_ASCENDING_DEPARTURESTAB(SortKey.STATUS, SortOrder.ASCENDING, ScheduleTab.DEPARTURES) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator() {
            return new ComparatorBuilder<>(sortOrder.applyTo(FlightTrackerSort.STATUS))
                    .thenComparing(FlightTrackerSort.DEPARTURE_DATETIME)
                    .thenComparing(FlightTrackerSort.DESTINATION_AIRPORT_CODE)
                    .thenComparing(FlightTrackerSort.FLIGHT_NUMBER)
                    .build();
        }
    },
    STATUS_ASCENDING_ARRIVALSTAB(SortKey.STATUS, SortOrder.ASCENDING, ScheduleTab.ARRIVALS) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator() {
            return new ComparatorBuilder<>(sortOrder.applyTo(FlightTrackerSort.STATUS))
                    .thenComparing(FlightTrackerSort.ARRIVAL_DATETIME)
                    .thenComparing(FlightTrackerSort.ORIGIN_AIRPORT_CODE)
                    .thenComparing(FlightTrackerSort.FLIGHT_NUMBER)
                    .build();
        }
    },
    STATUS_DESCENDING_DEPARTURESTAB(SortKey.STATUS, SortOrder.DESCENDING, ScheduleTab.DEPARTURES) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator() {
            return new ComparatorBuilder<>(sortOrder.applyTo(FlightTrackerSort.STATUS))
                    .thenComparing(FlightTrackerSort.DEPARTURE_DATETIME)
                    .thenComparing(FlightTrackerSort.DESTINATION_AIRPORT_CODE)
                    .thenComparing(FlightTrackerSort.FLIGHT_NUMBER)
                    .build();
        }
    },
    STATUS_DESCENDING_ARRIVALSTAB(SortKey.STATUS, SortOrder.DESCENDING, ScheduleTab.ARRIVALS) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator() {
            return new ComparatorBuilder<>(sortOrder.applyTo(FlightTrackerSort.STATUS))
                    .thenComparing(FlightTrackerSort.ARRIVAL_DATETIME)
                    .thenComparing(FlightTrackerSort.ORIGIN_AIRPORT_CODE)
                    .thenComparing(FlightTrackerSort.FLIGHT_NUMBER)
                    .build();
        }
    },
    /**
     * Flight-number options have no tie-breakers, so flights with an equal flight number keep
     * whatever relative order the sort gives them, which under a stable sort such as List.sort is
     * their input order.
     */
    FLIGHTNUMBER_ASCENDING_DEPARTURESTAB(SortKey.FLIGHT_NUMBER, SortOrder.ASCENDING, ScheduleTab.DEPARTURES) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator() {
            return sortOrder.applyTo(FlightTrackerSort.FLIGHT_NUMBER);
        }
    },
    FLIGHTNUMBER_ASCENDING_ARRIVALSTAB(SortKey.FLIGHT_NUMBER, SortOrder.ASCENDING, ScheduleTab.ARRIVALS) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator() {
            return sortOrder.applyTo(FlightTrackerSort.FLIGHT_NUMBER);
        }
    },
    FLIGHTNUMBER_DESCENDING_DEPARTURESTAB(SortKey.FLIGHT_NUMBER, SortOrder.DESCENDING, ScheduleTab.DEPARTURES) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator() {
            return sortOrder.applyTo(FlightTrackerSort.FLIGHT_NUMBER);
        }
    },
    FLIGHTNUMBER_DESCENDING_ARRIVALSTAB(SortKey.FLIGHT_NUMBER, SortOrder.DESCENDING, ScheduleTab.ARRIVALS) {
        @Override
        public Comparator<FlightTrackerResponse> getComparator() {
            return sortOrder.applyTo(FlightTrackerSort.FLIGHT_NUMBER);
        }
    },;

    private final SortKey sortKey;
    /**
     * Package-private rather than private because the constant bodies are anonymous subclasses
     * that read it unqualified, and a private field is not inherited by them.
     */
    final SortOrder sortOrder;
    private final ScheduleTab displayTab;

    /**
     * Linear scan over values() for the constant whose three fields all match by identity. A
     * combination with no constant, such as a null argument or a key or tab that has no matching
     * constant here, throws AssertionError instead of returning null.
     */
    public static FlightSortOption from(SortKey sortKey, SortOrder sortOrder, ScheduleTab displayTab) {
        for (FlightSortOption sortOption : values()) {
            if (sortOption.sortKey == sortKey && sortOption.sortOrder == sortOrder && sortOption.displayTab == displayTab) {
                return sortOption;
            }
        }

        throw new AssertionError("enum constants cover all possible combinations");
    }

    FlightSortOption(SortKey sortKey, SortOrder sortOrder, ScheduleTab displayTab) {
        this.sortKey = sortKey;
        this.sortOrder = sortOrder;
        this.displayTab = displayTab;
    }

    /**
     * Models tapping a column header: the same key flips the order, another key starts ascending,
     * and the tab never changes. From DATETIME_ASCENDING_ARRIVALSTAB, DATE_TIME gives
     * DATETIME_DESCENDING_ARRIVALSTAB and STATUS gives STATUS_ASCENDING_ARRIVALSTAB.
     */
    public FlightSortOption applySortKey(SortKey sortKey) {
        if (this.sortKey == sortKey) {
            return from(this.sortKey, sortOrder.toggle(), this.displayTab);
        } else {
            return from(sortKey, SortOrder.ASCENDING, this.displayTab);
        }
    }

    /**
     * Each constant supplies its own comparator, and a new one is built on every call.
     */
    public abstract Comparator<FlightTrackerResponse> getComparator();

    public ScheduleTab getDisplayTab() {
        return displayTab;
    }

    /**
     * Returns the order's drawable only for the active key and 0 for every other key, including
     * null, so only one key reports an icon at a time.
     */
    public int getSortOrderDrawableId(SortKey sortKey) {
        if (this.sortKey == sortKey) {
            return sortOrder.drawableId;
        } else {
            return 0;
        }
    }

    /**
     * Keeps the key and order and takes the tab from displayTab.toggle(), so the comparator
     * switches to that tab's time and airport fields; STATUS_DESCENDING_DEPARTURESTAB becomes
     * STATUS_DESCENDING_ARRIVALSTAB when DEPARTURES toggles to ARRIVALS.
     */
    public FlightSortOption toggleDisplayTab() {
        return from(sortKey, sortOrder, displayTab.toggle());
    }
}
