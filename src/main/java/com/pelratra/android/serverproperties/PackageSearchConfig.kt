package com.pelratra.android.serverproperties

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The oldest age that counts as a child in package searches, and the flexible-dates style of the
 * package date picker (null: the search form's default style).
 */
@Parcelize
data class PackageSearchConfig(
    @SerializedName("childMaxAge") val childMaxAge: Int,
    @SerializedName("flexDateStyle") val flexDateStyle: String? = null
) : Parcelable
