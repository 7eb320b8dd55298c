/*
 * Lists the detail sections an event can refer to, each carrying the exact string written to JSON.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoResultDetailEventObject(val json: String) {
    DETAILS("details"),
    MAP("map"),
    REVIEWS("reviews"),
    RATES("rates"),
    RATES_EXPAND("ratesexpand"),
    SIMILAR("similar"),
    FARES("fares"),
    MAP_VIEW("mapview"),
}
