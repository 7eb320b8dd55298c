package com.pelratra.android.core.util

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A span which allows for custom typeface to be set to a certain range of text.
 */
class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint?) {
        textPaint?.typeface = typeface
    }

    /**
     * Applying the typeface when measuring keeps the measured width consistent with the drawn
     * text. A null paint is skipped when drawing.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }

}
