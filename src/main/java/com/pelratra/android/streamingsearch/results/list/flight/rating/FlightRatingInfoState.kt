/*
 * Holds the computed figures for one rated flight. The two differences are measured against the
 * quickest result and the cheapest result.
 */
package com.pelratra.android.streamingsearch.results.list.flight.rating

data class FlightRatingInfoState(val rating: Float,
                                 val ratingState: RatingState,
                                 val durationMinutes: Int,
                                 val durationDifferenceMinutes: Int,
                                 val price: Int,
                                 val priceDifference: Int)
