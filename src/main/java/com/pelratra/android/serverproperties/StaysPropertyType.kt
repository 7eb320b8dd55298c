package com.pelratra.android.serverproperties

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A stays property type that the server offers as a filter, in the group [groupId].
 */
@Parcelize
data class StaysPropertyType(
    @SerializedName("filterKey") val filterKey: String,
    @SerializedName("title") val title: String,
    @SerializedName("groupId") val groupId: String?,
    @SerializedName("imageUrl") val imagePath: String?
) : Parcelable
