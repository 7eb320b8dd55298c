/*
 * Holds one stay review as Gson reads it and as a Parcel carries it; the review's pros, cons and
 * neutral text sit in a nested ProsCons that defaults to an empty instance when none is passed.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One review of a stay. dateTime is "yyyy-MM-dd HH:mm:ss"; score is the rating times ten
 * (84 means 8.4).
 */
@Parcelize
data class HotelModularReview(
    @SerializedName("dateTime") val dateTime: String? = null,
    @SerializedName("score") val score: Int = 0,
    @SerializedName("logoTitle") val logoTitle: String? = null,
    @SerializedName("reviewUrl") val reviewUrl: String? = null,
    @SerializedName("prosCons") val prosCons: ProsCons = ProsCons(),
) : Parcelable {

    /**
     * Any of the three texts may be missing.
     */
    @Parcelize
    data class ProsCons(
        @SerializedName("pros") val pros: String? = null,
        @SerializedName("cons") val cons: String? = null,
        @SerializedName("neutral") val neutral: String? = null,
    ) : Parcelable
}
