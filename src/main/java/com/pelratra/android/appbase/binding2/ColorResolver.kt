/*
 * Maps a color name to a color resource id, with a fallback.
 */
package com.pelratra.android.appbase.binding2

import androidx.annotation.ColorRes

interface ColorResolver {
    @ColorRes
    fun getColor(colorName: String, @ColorRes defValue: Int): Int
}
