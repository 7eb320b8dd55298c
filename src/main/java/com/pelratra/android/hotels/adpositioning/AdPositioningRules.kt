/*
 * Holds the spacing and repetition settings used to place ads among core results. Every field has
 * a default, so the no-argument form gives 5 results between ads, no offset and no repetition.
 */
package com.pelratra.android.hotels.adpositioning

/**
 * Provides rules for arranging ads.
 */
data class AdPositioningRules(
        val coreResultsBetweenAds: Int = DEFAULT_RESULTS_BETWEEN_ADS,
        val coreResultsBeforeFirstAd: Int = DEFAULT_AD_OFFSET,
        val repetitionRule: RepeatMode = DEFAULT_REPETITION_RULE,
        val adRepetitionCount: Int = DEFAULT_REPETITION_COUNT
) {
    companion object {
        const val DEFAULT_RESULTS_BETWEEN_ADS = 5
        const val DEFAULT_AD_OFFSET = 0
        /**
         * This exposes the enum default to Java as a static field, because const cannot hold an
         * enum.
         */
        @JvmField
        val DEFAULT_REPETITION_RULE = RepeatMode.NO_REPETITION
        const val DEFAULT_REPETITION_COUNT = 0
    }
}
