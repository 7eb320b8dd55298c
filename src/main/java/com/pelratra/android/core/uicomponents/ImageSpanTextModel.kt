/*
 * Pairs a string resource id with a drawable resource id for ImageSpanTextView.setContent.
 */
package com.pelratra.android.core.uicomponents

data class ImageSpanTextModel(val textId: Int, val drawableId: Int)
