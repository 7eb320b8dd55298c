/*
 * Builds a filter string from an optional price ceiling and an optional star rating, returning
 * null when neither adds anything.
 */
package com.pelratra.android.deeplink

class HotelFilterBuilder {
    private var hotelStars: Int? = null
    private var priceLimit: Int? = null

    fun setHotelStars(hotelStarts: Int?): HotelFilterBuilder {
        this.hotelStars = hotelStarts
        return this
    }

    fun setPriceLimit(priceLimit: Int?): HotelFilterBuilder {
        this.priceLimit = priceLimit
        return this
    }

    /**
     * Price comes first, as a range from 0 to the limit followed by a semicolon; stars follow in a
     * form chosen per rating. For example, limit 150 with stars 4 gives price=0-150;stars=4,5, and
     * stars 0 alone gives null.
     */
    fun transformToString(): String? {
        val stringBuilder = StringBuilder()

        priceLimit?.let {
            stringBuilder.append(HS_PRICE_PARAM)
            stringBuilder.append("0")
            stringBuilder.append(RANGE_SEPARATOR)
            stringBuilder.append(priceLimit.toString())
            stringBuilder.append(FILTER_SEPARATOR)
        }

        hotelStars?.let { stars ->
            if (stars != 0) {
                stringBuilder.append(HS_STARS_PARAM)
                // Any nonzero rating other than 2 to 5 appends the bare stars= key with no value
                // after it.
                when (hotelStars) {
                    TWO_STARS -> stringBuilder.append(RANGE_SEPARATOR).append("0")
                    THREE_STARS -> stringBuilder.append(RANGE_SEPARATOR).append("0,2")
                    FOUR_STARS -> stringBuilder.append("4,5")
                    FIVE_STARS -> stringBuilder.append("5")
                }
            }
        }

        // When there is no price and no nonzero stars, the builder is empty and the method returns
        // null rather than an empty string.
        return if (stringBuilder.isNotEmpty()) {
            stringBuilder.toString()
        } else {
            null
        }
    }

    companion object {
        private const val RANGE_SEPARATOR = "-"
        private const val FILTER_SEPARATOR =";"
        private const val HS_PRICE_PARAM = "price="
        private const val HS_STARS_PARAM = "stars="

        private const val TWO_STARS = 2
        private const val THREE_STARS = 3
        private const val FOUR_STARS = 4
        private const val FIVE_STARS = 5

    }
}
