/*
 * Maps stop-count filter choices to the strings sent in search payloads.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoExploreSearchFormPayloadFormDataStops(val json: String) {
    NON_STOP("0"),
    ONE_STOP("1"),
    ANY("any"),
}
