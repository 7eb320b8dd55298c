package com.pelratra.android.travelers

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A loyalty program membership of a traveler: the program's provider code, its name and the
 * member number.
 */
@Parcelize
data class TravelerLoyaltyProgram(
    @SerializedName("code") val code: String,
    @SerializedName("number") val number: String? = null,
    @SerializedName("name") val name: String? = null
) : Parcelable
