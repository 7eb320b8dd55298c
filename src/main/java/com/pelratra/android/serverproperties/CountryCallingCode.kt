package com.pelratra.android.serverproperties

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A telephone calling code (for example "+43") offered for phone number entry.
 */
@Parcelize
data class CountryCallingCode(
    @SerializedName("callingCode") val callingCode: String,
    /** The server's label for the drop-down (country and code); null when it sends none. */
    @SerializedName("displayLabel") private val label: String? = null,
    /** Whether this code is the one to preselect for SMS when the user has no number yet. */
    @SerializedName("isSmsDefault") val isSmsDefault: Boolean = false
) : Parcelable {

    /** The drop-down text: the server's label, else the calling code itself. */
    val displayLabel: String
        get() = label ?: callingCode

    override fun toString(): String = callingCode
}
