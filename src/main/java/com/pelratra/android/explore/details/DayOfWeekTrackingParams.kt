/*
 * Bundles a view, a flight search request and optional day-of-week form data, which is null when
 * omitted.
 */
package com.pelratra.android.explore.details

import android.view.View
import com.pelratra.android.appbase.tracking.ExploreDayOfWeekFormData
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest

class DayOfWeekTrackingParams(val view: View,
                              val request: StreamingFlightSearchRequest,
                              val dayOfWeekTracking: ExploreDayOfWeekFormData? = null)
