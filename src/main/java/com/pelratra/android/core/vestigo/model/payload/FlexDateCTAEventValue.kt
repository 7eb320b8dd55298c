/*
 * Pairs each call-to-action event value with the lowercase string held in json.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class FlexDateCTAEventValue(val json: String) {
    SHOW("show"),
    APPLY("apply")
}
