/*
 * Turns a stop-count price class into localized text. The string is parsed as an integer and
 * negative counts are rejected. The count then picks the non-stop, one-stop or multiple-stops
 * string resource.
 */
package com.pelratra.android.ads.model.sponsored.smart.price

import android.content.Context
import com.pelratra.android.appbase.R

class StopsPriceClassDescriber(private val context: Context) : PriceClassDescriber {

    companion object {
        private const val NON_STOP = 0
        private const val ONE_STOP = 1
    }

    @Throws(PriceClassDescriber.InvalidPriceClassException::class)
    override fun getPriceClassDescription(priceClass: String): String {
        // Non-numeric input is rethrown as InvalidPriceClassException.
        val stops = try {
            priceClass.toInt()
        } catch (e: NumberFormatException) {
            throw PriceClassDescriber.InvalidPriceClassException(priceClass)
        }

        if (stops < 0) {
            throw PriceClassDescriber.InvalidPriceClassException(priceClass)
        }

        // There is no upper limit, so any count of 2 or more, for example "3", gets the
        // multiple-stops text.
        val stringId = when (stops) {
            NON_STOP -> R.string.NONSTOP_LOWERCASE
            ONE_STOP -> R.string.ONE_STOP_LOWERCASE
            else -> R.string.MULTIPLE_STOPS_LOWERCASE
        }

        return context.getString(stringId)
    }
}
