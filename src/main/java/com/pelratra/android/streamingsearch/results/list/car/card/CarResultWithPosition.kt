package com.pelratra.android.streamingsearch.results.list.car.card

import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.streamingsearch.model.car.CarSearchResult

/**
 * A wrapper representing a car result and its position in the list.
 */
data class CarResultWithPosition(
    val carResult: CarSearchResult,
    val resultPosition: Int,
    val lifecycleOwner: LifecycleOwner?
)
