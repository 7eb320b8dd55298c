/*
 * Callback that receives the FlightTripType of a newly selected page.
 */
package com.pelratra.android.frontdoor.base

import com.pelratra.android.streamingsearch.params.FlightTripType

interface SearchTypeListener {
    fun onPageSelected(newPageType: FlightTripType)
}
