/*
 * Nullable step between the context response's state and its user context.
 */
package com.pelratra.android.hotelscombined

data class HcStateResponse(
    val userContext: HcUserContext? = null
) {
    override fun toString(): String = "HCStateResponse(userContext=$userContext)"
}
