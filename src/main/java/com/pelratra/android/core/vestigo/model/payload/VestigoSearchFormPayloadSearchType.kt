/*
 * Maps each search vertical to the single-letter code written to JSON.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoSearchFormPayloadSearchType(val json: String) {
    FLIGHTS("F"), HOTELS("H"), CARS("C"), PACKAGES("P")
}
