/*
 * Describes a price class by returning the given string unchanged and never throwing.
 */
package com.pelratra.android.ads.model.sponsored.smart.price

class IdentityPriceClassDescriber : PriceClassDescriber {

    override fun getPriceClassDescription(priceClass: String): String = priceClass
}
