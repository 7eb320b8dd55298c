package com.pelratra.android.streamingsearch.results.list.flight.rating

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the rating dialog compares of one flight result: its rating score (0 to 10), its duration
 * in minutes and its price. The dialog gets three of them, for the rated, the cheapest and the
 * quickest result.
 */
@Parcelize
data class RateableFlightResult(
    val rating: Float,
    val durationMinutes: Int,
    val price: Int
) : Parcelable
