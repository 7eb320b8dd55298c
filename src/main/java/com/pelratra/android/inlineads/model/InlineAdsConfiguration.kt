package com.pelratra.android.inlineads.model

/**
 * Configuration for how much and when inline ads should be displayed.
 */
data class InlineAdsConfiguration(val repeatMode: RepeatMode, val repeatInterval: Int) {

    /**
     * Mapped from -1 (none), 0 or absent (default), and positive counts.
     */
    sealed class RepeatMode {
        object RepeatNone: RepeatMode()

        object RepeatDefault: RepeatMode()

        data class Repeat(val count: Int): RepeatMode()
    }
}
