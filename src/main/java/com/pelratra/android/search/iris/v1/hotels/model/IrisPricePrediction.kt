/*
 * Adapts an IrisPrediction to the ScoreVerdict interface by passing its score straight through and
 * reporting its verdict by name.
 */
package com.pelratra.android.search.iris.v1.hotels.model

import com.pelratra.android.search.hotels.model.ScoreVerdict
import com.pelratra.android.search.iris.v1.hotels.model.response.IrisPrediction
import com.pelratra.android.search.hotels.model.HotelPriceVerdict

private data class IrisPricePrediction(
    private val irisPrediction: IrisPrediction
) : ScoreVerdict {

    override val score: Int
        get() = irisPrediction.score

    /**
     * A missing verdict falls back to NEUTRAL, so this never returns null and always yields a
     * name.
     */
    override val verdict: String
        get() = (irisPrediction.verdict ?: HotelPriceVerdict.NEUTRAL).name
}
