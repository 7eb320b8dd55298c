/*
 * Header row data; empty texts and a hidden pin by default.
 */
package com.pelratra.android.streamingsearch.results.list.car.map.redux

import android.view.View

/**
 * pinVisibility holds a View visibility constant.
 */
data class ListHeader(
    val agencyName: String = "",
    val offersCountText: String = "",
    val addressText: String = "",
    val pinVisibility: Int = View.GONE
)
