package com.pelratra.android.frontdoor

/**
 * The implementations shown recompute both values on each read, so they follow current isEnabled
 * flags.
 */
interface VerticalsProvider {

    /**
     * Ordered list of enabled verticals.
     */
    val orderedEnabledVerticals: List<SearchVertical>

    /**
     * Returns the default vertical. Falls back on top vertical
     * from [orderedEnabledVerticals] if applicable vertical cannot be resolved.
     */
    val defaultVertical: SearchVertical
}
