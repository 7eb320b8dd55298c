/*
 * Holds which stars of a rating show, plus their tint and icon resources.
 */
package com.pelratra.android.appbase.ui

import com.pelratra.android.appbase.R

class StarRatingDisplay(private val starsCount: Int, val starsProhibited: Boolean? = false, tintBlack: Boolean = false) {

    val tint: Int

    init {
        tint = if (tintBlack) R.color.text_black else R.color.brand_white
    }

    fun isStarVisible(starNumber: Int): Boolean {
        return starNumber <= starsCount
    }

    /**
     * Circle icon only when starsProhibited is true; false or null give the star.
     */
    val starIcon: Int
        get() = R.drawable.ic_circle_white.takeUnless { starsProhibited != true } ?: R.drawable.ic_star_white
}
