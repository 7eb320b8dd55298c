/*
 * Separates an individual filter action from clear-all; sent as eventValue.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoNoOrLowResultsPayloadEventValue(val json: String) {
    INDIVIDUAL("individual"),
    CLEAR_ALL("clearAll")
}
