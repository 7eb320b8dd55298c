/*
 * Pairs a whole-number score with an optional verdict text.
 */
package com.pelratra.android.search.hotels.model

interface ScoreVerdict {
    val score: Int
    val verdict: String?
}
