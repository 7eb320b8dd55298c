/*
 * Declares how a price class string becomes display text, with an unchecked exception for input
 * that cannot be described.
 */
package com.pelratra.android.ads.model.sponsored.smart.price

interface PriceClassDescriber {

    class InvalidPriceClassException(priceClass: String) :
        RuntimeException("Invalid price class: $priceClass")

    @Throws(InvalidPriceClassException::class)
    fun getPriceClassDescription(priceClass: String): String
}
