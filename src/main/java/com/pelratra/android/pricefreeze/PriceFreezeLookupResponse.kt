package com.pelratra.android.pricefreeze

import com.google.gson.annotations.SerializedName

/**
 * Result of a search for price freeze details given a reference number and email address, contains a list of any associated price freezes.
 */
data class PriceFreezeLookupResponse(

    @field:SerializedName("priceFreezes")
    val priceFreezes: List<PurchasedPriceFreeze> = listOf()
)
