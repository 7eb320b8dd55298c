/*
 * Supplies a result's personalized ranking, or null when it has none.
 */
package com.pelratra.android.streamingsearch.model.common

interface PersonalizedRankingProvider {

    val personalizedRanking: SearchResultPersonalizedRanking?
}
