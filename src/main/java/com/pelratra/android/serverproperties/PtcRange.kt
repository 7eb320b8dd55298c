package com.pelratra.android.serverproperties

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The server's label and age description for one passenger type.
 */
@Parcelize
data class PtcRange(
    @SerializedName("label") val label: String?,
    @SerializedName("description") val description: String?
) : Parcelable
