package com.pelratra.android.serverproperties

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Which hotel deal badges the server shows. The no-argument form (used when the server sends
 * nothing) enables none.
 */
@Parcelize
data class DealBadgeAvailability(
    @SerializedName("mobileRatesEnabled") val isMobileRatesEnabled: Boolean = false,
    @SerializedName("hackerStaysEnabled") val isHackerStaysEnabled: Boolean = false,
    @SerializedName("underpricedHotelsEnabled") val isUnderpricedHotelsEnabled: Boolean = false,
    @SerializedName("lockedPrivateDealsEnabled") val isLockedPrivateDealsEnabled: Boolean = false,
    @SerializedName("unlockedPrivateDealsEnabled") val isUnlockedPrivateDealsEnabled: Boolean = false
) : Parcelable
