/*
 * Single eventObject value for no-or-low-results payloads, hence the default.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoNoOrLowResultsPayloadEventObject(val json: String) {
    INLINE_FILTERS("inlineFilters")
}
