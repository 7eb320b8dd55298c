/*
 * Compares a target flight result against the cheapest and quickest results and maps its rating to
 * a RatingState. getState computes the differences and returns them together with the target's own
 * rating, duration and price.
 */
package com.pelratra.android.streamingsearch.results.list.flight.rating

import kotlin.math.abs

class FlightRatingInteractor(private val targetResult: RateableFlightResult,
                             private val cheapestResult: RateableFlightResult,
                             private val quickestResult: RateableFlightResult
) {

    companion object {
        private const val UNSURE_MIN = 3f
        private const val UNSURE_MAX = 4f
        private const val SAD_MAX = 2f
        private const val SAD_MIN = 0f
        private const val HAPPY_MIN = 5f
        private const val HAPPY_MAX = 6f
        private const val JOYFUL_MIN = 7f
        private const val JOYFUL_MAX = 10f
    }

    private fun getRatingState(rating: Float): RatingState {
        // Ratings between bands, such as 2.5 or 4.5, and any rating outside 0 to 10 fall to else
        // and become UnsureState.
        return when (rating) {
            in SAD_MIN..SAD_MAX -> RatingState.SadState()
            in UNSURE_MIN..UNSURE_MAX -> RatingState.UnsureState()
            in HAPPY_MIN..HAPPY_MAX -> RatingState.HappyState()
            in JOYFUL_MIN..JOYFUL_MAX -> RatingState.JoyfulState()
            else -> RatingState.UnsureState()
        }
    }

    fun getState(): FlightRatingInfoState {
        // The duration difference is signed: a 250-minute target against a 190-minute quickest
        // gives 60. The price difference below is absolute instead.
        val durationDifference = targetResult.durationMinutes - quickestResult.durationMinutes
        val priceDifference = abs(targetResult.price - cheapestResult.price)
        return FlightRatingInfoState(targetResult.rating, getRatingState(targetResult.rating), targetResult.durationMinutes, durationDifference, targetResult.price, priceDifference)
    }
}
