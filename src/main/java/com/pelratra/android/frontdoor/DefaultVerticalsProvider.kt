/*
 * Supplies the enabled search verticals in a hotels-first order, with no configuration involved.
 */
package com.pelratra.android.frontdoor

internal class DefaultVerticalsProvider : VerticalsProvider {

    override val orderedEnabledVerticals: List<SearchVertical>
        get() {
            return listOf(
                SearchVertical.HOTELS,
                SearchVertical.FLIGHTS,
                SearchVertical.CARS,
                SearchVertical.PACKAGES,
                SearchVertical.GROUND_TRANSPORTATION,
            ).filter { it.isEnabled }
        }

    /**
     * This is recomputed on each read. It throws NoSuchElementException when no vertical is
     * enabled.
     */
    override val defaultVertical: SearchVertical
        get() = orderedEnabledVerticals.first()
}
