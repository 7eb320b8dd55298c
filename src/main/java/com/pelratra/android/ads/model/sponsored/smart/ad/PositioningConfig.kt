/*
 * Gson-mapped ad display settings. The positioningRules getter turns them into AdPositioningRules
 * and picks a repeat mode from inlineAdRepeat. When the JSON omits them, offset and interval fall
 * back to the AdPositioningRules default constants.
 */
package com.pelratra.android.ads.model.sponsored.smart.ad

import com.google.gson.annotations.SerializedName
import com.pelratra.android.hotels.adpositioning.AdPositioningRules
import com.pelratra.android.hotels.adpositioning.RepeatMode

class PositioningConfig {

    @SerializedName("inlineAdOffset")
    private val inlineAdOffset: Int = AdPositioningRules.DEFAULT_AD_OFFSET

    @SerializedName("inlineAdInterval")
    private val inlineAdInterval: Int = AdPositioningRules.DEFAULT_RESULTS_BETWEEN_ADS

    @SerializedName("inlineAdRepeat")
    private val inlineAdRepeat: Int? = null

    val positioningRules: AdPositioningRules
        get() {
            // NOTE: presence of a repetition count will affect positioning rules creation;
            var adRepeatValue = inlineAdRepeat
            // A missing value or 0 gives NO_REPETITION with count 0. A value of -1 gives
            // REPEAT_FOREVER, and -1 is also passed on as the count. Any other value, such as 3,
            // gives REPEAT_N_TIMES with count 3.
            if (adRepeatValue == null) adRepeatValue = NO_REPEAT
            var repeatMode = RepeatMode.REPEAT_N_TIMES
            if (adRepeatValue == NO_REPEAT) {
                repeatMode = RepeatMode.NO_REPETITION
            } else if (adRepeatValue == REPEAT_FOREVER) {
                repeatMode = RepeatMode.REPEAT_FOREVER
            }
            if (inlineAdRepeat == null) adRepeatValue = 0
            // Interval and offset are passed positionally in this order, so swapping them changes
            // ad placement.
            return AdPositioningRules(
                inlineAdInterval,
                inlineAdOffset,
                repeatMode,
                adRepeatValue
            )
        }

    companion object {
        /** Indicates no repeat mode. */
        private const val NO_REPEAT = 0

        /** Indicates infinite repeat mode. */
        private const val REPEAT_FOREVER = -1
    }
}
