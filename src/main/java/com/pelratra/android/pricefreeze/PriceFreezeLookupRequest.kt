package com.pelratra.android.pricefreeze

import com.google.gson.annotations.SerializedName

/**
 * The body of a request to find available Price Freezes with a specific reference number and email.
 *
 * @param email Email address that the price freeze was purchased with
 * @param referenceCode Confirmation code associated with the price freeze purchase
 */
data class PriceFreezeLookupRequest(

    @field:SerializedName("email")
    val email: String = "",

    @field:SerializedName("referenceCode")
    val referenceCode: String = ""
)
