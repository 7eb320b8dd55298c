/*
 * Formats hotel review counts and scores for display. When a nullable input is null, it returns an
 * empty string.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Review formatters for hotel results.
 */
object ReviewFormatter {

    private const val SCORE_DIVIDER = 10f

    private val decimalFormat: DecimalFormat by lazy {
        DecimalFormat(".#")
    }

    private val numberFormat: NumberFormat by lazy {
        NumberFormat.getInstance()
    }

    @JvmStatic
    fun getFormattedReviewCount(reviewCount: Int?): String? {
        return reviewCount?.let { numberFormat.format(it) } ?: ""
    }

    @JvmStatic
    fun getFormattedReviewScore(reviewScore: Int): String {
        // Integer scores are on a tenfold scale: 85 becomes 8.5 and prints "8.5", while 80 prints
        // "8" because the fraction digit is optional.
        return decimalFormat.format(reviewScore / SCORE_DIVIDER)
    }

    @JvmStatic
    fun getFormattedReviewScore(reviewScore: Double?): String {
        return reviewScore?.let { decimalFormat.format(it) } ?: ""
    }
}
