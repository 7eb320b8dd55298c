/*
 * Innermost context model, carrying an optional visitor id string.
 */
package com.pelratra.android.hotelscombined

data class HcUserContext(
    val visitorID: String? = null
) {
    override fun toString(): String = "HCUserContext(visitorID=$visitorID)"
}
