/*
 * Parcelable badge pairing a transport type string with a localized description; Gson fills both
 * from same-named JSON fields, and either may be null.
 */
package com.pelratra.android.streamingsearch.model.flight

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransportTypeBadge(
    @SerializedName("transportType")
    val transportType: String? = null,
    @SerializedName("localizedDescription")
    val localizedDescription: String? = null
) : Parcelable
