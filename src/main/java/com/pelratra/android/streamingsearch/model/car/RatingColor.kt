/*
 * Pairs each API color key with the progress bar drawable that shows a provider rating.
 */
package com.pelratra.android.streamingsearch.model.car

import androidx.annotation.DrawableRes
import com.pelratra.android.checkfelix.R

enum class RatingColor(
    val color: String,
    @DrawableRes
    val progressBar: Int
) {
    RED("red", R.drawable.car_provider_rating_negative),
    YELLOW("yellow", R.drawable.car_provider_rating_neutral),
    GREEN("green", R.drawable.car_provider_rating_positive);

    companion object {
        @JvmStatic
        fun fromColorKey(color: String?): RatingColor {
            // Null or unmatched keys default to GREEN, so "red" gives RED while "blue" gives
            // GREEN.
            return values().firstOrNull { it.color == color } ?: GREEN
        }
    }
}
