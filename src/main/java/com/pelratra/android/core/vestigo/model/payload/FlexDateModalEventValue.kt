/*
 * Pairs each modal event value with its json string; SELECT_DATES becomes selectdates.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class FlexDateModalEventValue(val json: String) {
    SHOW("show"),
    VIEW("view"),
    SELECT_DATES("selectdates"),
    CLOSE("close")
}
