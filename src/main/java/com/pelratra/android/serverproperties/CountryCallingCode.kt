package com.pelratra.android.serverproperties

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A telephone calling code (for example "+43") offered for phone number entry.
 */
@Parcelize
data class CountryCallingCode(
    @SerializedName("callingCode") val callingCode: String
) : Parcelable {

    override fun toString(): String = callingCode
}
