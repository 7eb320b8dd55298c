/*
 * Pairs a bar value with the colour resource used to draw it.
 */
package com.pelratra.android.explore.details

import androidx.annotation.ColorRes

data class BarValueParams(val value: Float, @ColorRes val colorResId: Int)
