/*
 * Four columns a schedule list can sort on; FlightSortOption pairs each with an order and a tab.
 */
package com.pelratra.android.newflighttracker.schedule;

public enum SortKey {
    DATE_TIME, AIRPORT_CODE, STATUS, FLIGHT_NUMBER;
}
