/*
 * Three-day date flexibility values; json holds the string sent in payloads.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoPackageSearchFormPayloadFormDataDatePrecision(val json: String) {
    PLUS_THREE_DAYS("+3"),
    MINUS_THREE_DAYS("-3")
}
