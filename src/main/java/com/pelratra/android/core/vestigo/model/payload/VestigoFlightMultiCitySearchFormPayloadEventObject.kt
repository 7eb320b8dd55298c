/*
 * Maps each event object to its JSON string, so MULTI_CITY serializes as multi-city.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoFlightMultiCitySearchFormPayloadEventObject(val json: String) {
    MULTI_CITY("multi-city")
}
