/*
 * Four categories that Gson reads from lowercase strings, such as "stays" for STAYS. Unknown
 * strings become null.
 */
package com.pelratra.android.guides.models

import com.google.gson.annotations.SerializedName

enum class PoiCategory {
    @SerializedName("stays") STAYS,
    @SerializedName("food") FOOD,
    @SerializedName("outdoors") OUTDOORS,
    @SerializedName("popular") POPULAR
}
