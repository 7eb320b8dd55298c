/*
 * Reviews legend and count text, hidden by default when the review count is null or empty.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.view.View

class ReviewsLegendViewModel @JvmOverloads constructor(
        val reviewsLegend: String?,
        val reviewsCount: String?,
        val visibility: Int = if (reviewsCount.isNullOrEmpty()) View.GONE else View.VISIBLE)
