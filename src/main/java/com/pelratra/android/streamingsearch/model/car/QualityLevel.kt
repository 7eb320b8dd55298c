/*
 * Pairs each API quality string with a drawable and a color resource for display.
 */
package com.pelratra.android.streamingsearch.model.car

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.pelratra.android.checkfelix.R

enum class QualityLevel(
    val quality: String,
    @DrawableRes
    val icon: Int,
    @ColorRes
    val color: Int
) {
    OK("ok", R.drawable.ic_check_alt2, R.color.elevation_app_content),

    WARNING("warning", R.drawable.ic_close_alt_inactive, R.color.foreground_neutral_inactive);

    companion object {
        @JvmStatic
        fun fromQuality(quality: String?): QualityLevel {
            // Null or unknown strings fall back to OK, so "warning" gives WARNING while null or
            // "bad" gives OK.
            return QualityLevel.values().firstOrNull { it.quality == quality } ?: OK
        }
    }
}
