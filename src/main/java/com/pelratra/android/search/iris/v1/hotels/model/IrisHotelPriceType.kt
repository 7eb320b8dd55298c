/*
 * Lists the ways a hotel price can be stated, and Gson maps each value from its JSON string, such
 * as "nightly-base".
 */
package com.pelratra.android.search.iris.v1.hotels.model

import com.google.gson.annotations.SerializedName

enum class IrisHotelPriceType {
    @SerializedName("total")
    TOTAL,

    @SerializedName("nightly-base")
    PER_NIGHT,

    @SerializedName("nightly-total")
    PER_NIGHT_PLUS_TAXES_AND_FEES

}
