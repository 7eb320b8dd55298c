/*
 * Turns a star-count price class into localized text. The string is parsed as an integer, and
 * values outside 0 to 5 are rejected with InvalidPriceClassException. Zero gives an empty string,
 * and 1 to 5 map to string resources read through the Context.
 */
package com.pelratra.android.ads.model.sponsored.smart.price

import android.content.Context
import com.pelratra.android.appbase.R

class StarsPriceClassDescriber(private val context: Context) : PriceClassDescriber {

    companion object {
        private const val NO_STAR_SETTING = 0
        private const val ONE_STAR = 1
        private const val TWO_STARS = 2
        private const val THREE_STARS = 3
        private const val FOUR_STARS = 4
        private const val FIVE_STARS = 5
    }

    @Throws(PriceClassDescriber.InvalidPriceClassException::class)
    override fun getPriceClassDescription(priceClass: String): String {
        // Non-numeric input such as "three" or "4.5" makes toInt throw, and that is rethrown as
        // the describer's own exception.
        val stars = try {
            priceClass.toInt()
        } catch (e: NumberFormatException) {
            throw PriceClassDescriber.InvalidPriceClassException(priceClass)
        }

        // The range check runs before the when, so "6" or "-1" throws here rather than producing
        // text.
        if (stars < 0 || stars > 5) {
            throw PriceClassDescriber.InvalidPriceClassException(priceClass)
        }

        return when (stars) {
            // Zero stars yields empty text rather than an exception.
            NO_STAR_SETTING -> ""
            ONE_STAR -> context.getString(R.string.HOTEL_RESULT_ROW_INLINEAD_1_STAR)
            TWO_STARS -> context.getString(R.string.HOTEL_RESULT_ROW_INLINEAD_2_STAR)
            THREE_STARS -> context.getString(R.string.HOTEL_RESULT_ROW_INLINEAD_3_STAR)
            FOUR_STARS -> context.getString(R.string.HOTEL_RESULT_ROW_INLINEAD_4_STAR)
            FIVE_STARS -> context.getString(R.string.HOTEL_RESULT_ROW_INLINEAD_5_STAR)
            else -> ""
        }
    }
}
