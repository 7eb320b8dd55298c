/*
 * Pairs an optional icon resource with optional text for a car location.
 */
package com.pelratra.android.streamingsearch.results.list.car.card

data class CarLocationModel(
    val icon: Int? = null,
    val content: CharSequence? = null,
)
