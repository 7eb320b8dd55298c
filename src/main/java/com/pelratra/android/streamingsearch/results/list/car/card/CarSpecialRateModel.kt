/*
 * Holds a car card's overlay visibility, GONE by default, and optional agency text.
 */
package com.pelratra.android.streamingsearch.results.list.car.card

import android.view.View

data class CarSpecialRateModel(
    val opaqueOverlayVisibility: Int = View.GONE,
    val surpriseAgencyText: String? = null
)
