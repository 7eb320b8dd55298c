/*
 * Show or hide action for a result-detail event, with its JSON string.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoResultDetailEventValue(val json: String) {
    SHOW("show"),
    HIDE("hide")
}
