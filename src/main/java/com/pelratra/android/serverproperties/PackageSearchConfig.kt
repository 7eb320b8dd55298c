package com.pelratra.android.serverproperties

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The oldest age that counts as a child in package searches.
 */
@Parcelize
data class PackageSearchConfig(
    @SerializedName("childMaxAge") val childMaxAge: Int
) : Parcelable
