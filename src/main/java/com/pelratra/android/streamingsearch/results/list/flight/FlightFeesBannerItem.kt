package com.pelratra.android.streamingsearch.results.list.flight

/**
 * Marker item for the flight fees banner shown in the flight results list.
 */
class FlightFeesBannerItem
