/*
 * Scales and fades each ViewPager page by its offset from the centre, so the current card is full
 * size and opaque while its neighbours shrink and dim. Pages more than one page away get zero
 * alpha.
 */
package com.pelratra.android.explore.details

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs
import kotlin.math.max

class CardPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        val pageHeight = view.height

        when {
            position < -1 -> view.alpha = 0f
            position <= 1 -> {
                // Scale shrinks linearly with distance but stops at MIN_SCALE, which it reaches
                // once the offset is 0.15 or more.
                val scaleFactor = max(MIN_SCALE, 1 - abs(position))
                val verticalMargin = pageHeight * (1 - scaleFactor) / 2
                val horizontalMargin = pageWidth * (1 - scaleFactor) / 2
                view.translationX = if (position < 0) horizontalMargin - verticalMargin / 2 else horizontalMargin + verticalMargin / 2
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
                // Alpha maps scale 0.85..1 onto 0.5..1, so alpha is 1 at position 0 and 0.5 at an
                // offset of 0.15 or more.
                view.alpha = MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * MIN_ALPHA
            }
            else -> view.alpha = 0f
        }
    }

    companion object {
        //Lower bounds for the card's scale and alpha
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
    }
}
