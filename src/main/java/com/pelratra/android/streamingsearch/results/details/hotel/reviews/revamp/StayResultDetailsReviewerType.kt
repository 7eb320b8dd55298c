package com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * This data type is used to enumerate reviews for the various types of different reviewers
 */
@Parcelize
data class StayResultDetailsReviewerType(
    @SerializedName("code")
    val code: String = "",
    @SerializedName("localizedName")
    val localizedName: String? = null
) : Parcelable
