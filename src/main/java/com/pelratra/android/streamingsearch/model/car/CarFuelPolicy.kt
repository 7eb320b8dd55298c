package com.pelratra.android.streamingsearch.model.car

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A car provider's fuel policy (e.g. full to full): its name and what it means.
 */
@Parcelize
data class CarFuelPolicy(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null
) : Parcelable
