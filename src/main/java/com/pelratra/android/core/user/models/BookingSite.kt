package com.pelratra.android.core.user.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A booking site (provider) that the user prefers or avoids, identified by [id].
 */
@Parcelize
data class BookingSite(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
) : Parcelable
