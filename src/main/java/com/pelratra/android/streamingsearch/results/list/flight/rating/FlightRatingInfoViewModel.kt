/*
 * Turns a FlightRatingInfoState into display text, an icon and colour levels for the rating
 * dialog's data-bound layout. update pulls the state from the interactor once and fills every
 * property through the private formatters, so it must run before the binding reads them. Prices go
 * through a PriceFormatter looked up from Koin on each call. Durations are split into hours and
 * minutes for the localized format strings.
 */
package com.pelratra.android.streamingsearch.results.list.flight.rating

import android.app.Application
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.preferences.currency.PriceFormatter
import org.koin.java.KoinJavaComponent.get
import java.math.BigDecimal

class FlightRatingInfoViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val MINUTES_IN_HOUR = 60
        private const val SAD_ICON_LEVEL = 0
        private const val UNSURE_ICON_LEVEL = 1
        private const val HAPPY_ICON_LEVEL = 2
        private const val JOYFUL_ICON_LEVEL = 3
    }

    /**
     * Set only in update. Reading this or the other lateinit strings before update throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rating: String
        private set
    lateinit var priceValue: String
        private set
    lateinit var priceDifference: String
        private set
    lateinit var durationValue: String
        private set
    lateinit var durationDifference: String
        private set
    var ratingIconLevel: Int = 0
        private set
    /**
     * Only two values are produced: 0 for a sad rating and 1 for every other state.
     */
    var headerColorLevel: Int = 0
        private set
    @DrawableRes
    var ratingIcon: Int = 0
        private set

    /**
     * Passes the whole hours and the remaining minutes as the two format arguments, so 135 minutes
     * gives 2 and 15.
     */
    private fun convertMinutesToHourMinutesString(context: Context, minutes: Int, @StringRes stringId: Int): String {
        return context.getString(stringId, minutes / MINUTES_IN_HOUR, minutes % MINUTES_IN_HOUR)
    }

    fun update(context: Context, interactor: FlightRatingInteractor) {
        with(interactor.getState()) {
            // Qualified with this@ because, inside with, the bare name refers to the state's Float
            // rating.
            this@FlightRatingInfoViewModel.rating = this.rating.toString()
            ratingIconLevel = getRatingIconLevel(this.ratingState)
            ratingIcon = when (ratingIconLevel) {
                SAD_ICON_LEVEL -> R.drawable.ic_emoji_sad_w_circle
                UNSURE_ICON_LEVEL -> R.drawable.ic_emoji_unsure_w_circle
                HAPPY_ICON_LEVEL -> R.drawable.ic_emoji_happy_w_circle
                JOYFUL_ICON_LEVEL -> R.drawable.ic_emoji_joyful_w_circle
                else -> R.drawable.ic_emoji_unsure_w_circle
            }
            // A zero difference means the target matches the quickest duration or the cheapest
            // price, so a fixed label replaces the numeric difference.
            durationDifference = getDurationDifference(this, context)
            durationValue = getDurationValue(this, context)
            this@FlightRatingInfoViewModel.priceDifference = getPriceDifference(this, context)
            priceValue = getPriceValue(this, context)
            headerColorLevel = getHeaderColorLevel(this.ratingState)
        }
    }

    private fun getDurationDifference(state: FlightRatingInfoState, context: Context): String {
        return if (state.durationDifferenceMinutes == 0) {
            context.getString(R.string.MM_FLIGHT_RESULTS_RATING_INFO_DURATION_DIFFERENCE_QUICKEST)
        } else {
            convertMinutesToHourMinutesString(context, state.durationDifferenceMinutes, R.string.MM_FLIGHT_RESULTS_RATING_INFO_DURATION_DIFFERENCE)
        }
    }

    private fun getDurationValue(state: FlightRatingInfoState, context: Context): String {
        return convertMinutesToHourMinutesString(context, state.durationMinutes, R.string.MM_FLIGHT_RESULTS_RATING_INFO_DURATION_VALUE)
    }

    private fun getHeaderColorLevel(ratingState: RatingState): Int {
        return if (ratingState is RatingState.SadState) SAD_ICON_LEVEL else UNSURE_ICON_LEVEL
    }

    private fun getPriceDifference(state: FlightRatingInfoState, context: Context): String {
        return if (state.priceDifference == 0) {
            context.getString(R.string.MM_FLIGHT_RESULTS_RATING_INFO_PRICE_DIFFERENCE_CHEAPEST)
        } else {
            // The difference uses exact formatting, while getPriceValue rounds half up.
            val formattedPriceDifference = (get(PriceFormatter::class.java) as PriceFormatter).formatPriceExact(BigDecimal(state.priceDifference))
            context.getString(R.string.MM_FLIGHT_RESULTS_RATING_INFO_PRICE_DIFFERENCE, formattedPriceDifference)
        }
    }

    private fun getPriceValue(state: FlightRatingInfoState, context: Context): String {
        val formattedPriceValue = (get(PriceFormatter::class.java) as PriceFormatter).formatPriceRoundedHalfUp(BigDecimal(state.price))
        return context.getString(R.string.MM_FLIGHT_RESULTS_RATING_INFO_PRICE_VALUE, formattedPriceValue)
    }

    /**
     * The when is exhaustive over the sealed RatingState, so a new subclass must be added here or
     * compilation fails.
     */
    private fun getRatingIconLevel(ratingState: RatingState): Int {
        return when (ratingState) {
            is RatingState.SadState -> SAD_ICON_LEVEL
            is RatingState.UnsureState -> UNSURE_ICON_LEVEL
            is RatingState.HappyState -> HAPPY_ICON_LEVEL
            is RatingState.JoyfulState -> JOYFUL_ICON_LEVEL
        }
    }
}
