/*
 * Gson model for the outer context response, whose optional state holds the user context.
 */
package com.pelratra.android.hotelscombined

import com.google.gson.annotations.SerializedName

data class HcContextResponse(
    @SerializedName("state")
    val state: HcStateResponse? = null
) {
    override fun toString(): String = "HCContextResponse(state=$state)"
}
