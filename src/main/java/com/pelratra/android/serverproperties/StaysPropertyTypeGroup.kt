package com.pelratra.android.serverproperties

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A titled group of stays property types; types name their group by [groupId].
 */
@Parcelize
data class StaysPropertyTypeGroup(
    @SerializedName("groupId") val groupId: String,
    @SerializedName("title") val title: String
) : Parcelable
