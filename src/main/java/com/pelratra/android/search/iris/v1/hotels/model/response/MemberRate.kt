/*
 * Gson model for member rate text; the JSON key "info" fills description, and savingsType defaults
 * to EXACT when absent.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

data class MemberRate(

    @SerializedName("title")
    val title: String = "",

    @SerializedName("info")
    val description: String? = null,

    @SerializedName("savingsType")
    val savingsType: SavingsType = SavingsType.EXACT

)
