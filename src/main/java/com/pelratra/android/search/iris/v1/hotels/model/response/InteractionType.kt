/*
 * Gson reads the JSON strings clicked, booked and saved as these constants, and any other string
 * as null.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName

enum class InteractionType {
    @SerializedName("clicked")
    PREVIOUSLY_CLICKED,

    @SerializedName("booked")
    PREVIOUSLY_BOOKED,

    @SerializedName("saved")
    PREVIOUSLY_SAVED,
}
