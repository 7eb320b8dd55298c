/*
 * Lists the kinds of trips refresh request that an intent can carry.
 */
package com.pelratra.android.trips.common.service;

public enum TripsRefreshRequestType {
    TRIP_DETAILS,
    TRIP_DETAILS_FROM_SILENT_NOTIFICATION,
    TRIP_SUMMARIES,
    TRIP_SUMMARIES_DETAILS,
    TRIP_SUMMARIES_PRICES,
    NONE
}
