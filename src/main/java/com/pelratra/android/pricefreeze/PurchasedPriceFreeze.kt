package com.pelratra.android.pricefreeze

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A price freeze the user bought, as returned by the purchases lookup.
 */
@Parcelize
data class PurchasedPriceFreeze(
    @SerializedName("priceFreeze") val priceFreeze: PriceFreeze = PriceFreeze()
) : Parcelable
