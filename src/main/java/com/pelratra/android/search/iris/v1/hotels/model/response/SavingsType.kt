/*
 * Enum that Gson reads from the JSON strings "exact" and "upTo".
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

enum class SavingsType {
    @SerializedName("exact")
    EXACT,
    @SerializedName("upTo")
    UP_TO;
}
