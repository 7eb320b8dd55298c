/*
 * Holds the ready-made look of a hotel result badge: background, text and its colour, icons, their
 * visibilities and an optional click handler. Callers use the secondary constructor, which works
 * out every visibility flag from which inputs are present and passes them to the private primary
 * one, so the flags always match the given values.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.view.View
import com.pelratra.android.checkfelix.R

class BadgeState private constructor(
        val backgroundResId: Int,
        val badgeTextColor: Int,
        val badgeIconVisibility: Int,
        val badgeTextVisibility: Int,
        val badgeGeniusVisibility: Int,
        val badgeIconResId: Int?,
        val badgeText: CharSequence?,
        val badgeEndIconResId: Int?,
        val badgeEndIconVisibility: Int,
        private val badgeClickedCallback: ((View) -> Unit)?) {

    /**
     * When isGenius is true the start icon stays hidden even if badgeIconResId is given. A null
     * text-and-colour pair falls back to a transparent colour and null text.
     */
    constructor(backgroundResId: Int,
                badgeTextAndColor: Pair<CharSequence, Int>?,
                badgeIconResId: Int? = null,
                isGenius: Boolean = false,
                badgeEndIconResId: Int? = null,
                badgeClickedCallback: ((View) -> Unit)? = null) : this(
            backgroundResId = backgroundResId,
            badgeTextColor = badgeTextAndColor?.second ?: R.color.transparent,
            badgeIconVisibility = (badgeIconResId != null && !isGenius).toVisibility(),
            badgeTextVisibility = badgeTextAndColor?.first.toVisibility(),
            badgeGeniusVisibility = isGenius.toVisibility(),
            badgeIconResId = badgeIconResId,
            badgeText = badgeTextAndColor?.first,
            badgeEndIconResId = badgeEndIconResId,
            badgeEndIconVisibility = (badgeEndIconResId != null).toVisibility(),
            badgeClickedCallback = badgeClickedCallback
    )

    /**
     * Does nothing when no callback was given.
     */
    fun badgeClicked(view: View) {
        badgeClickedCallback?.invoke(view)
    }
}
