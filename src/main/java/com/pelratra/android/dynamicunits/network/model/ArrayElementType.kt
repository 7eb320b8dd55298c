package com.pelratra.android.dynamicunits.network.model

import com.google.gson.annotations.SerializedName

/**
 * The kind of the elements of an array unit. An element type not listed here deserializes to null.
 */
enum class ArrayElementType {
    @SerializedName("notificationButton")
    NOTIFICATION_BUTTON,
}
