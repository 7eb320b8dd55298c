package com.pelratra.android.banner

import com.google.gson.annotations.SerializedName

/**
 * Unit descriptor describes a unit and an API source for it.
 */
class UnitDescriptor(
    @SerializedName("unit") val unit: Banner? = null,
    @SerializedName("source") val source: IrisAction? = null
)
