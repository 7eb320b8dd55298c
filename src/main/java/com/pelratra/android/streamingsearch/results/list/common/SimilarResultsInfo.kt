/*
 * Exposes a visibility value and optional title for a similar-results heading.
 */
package com.pelratra.android.streamingsearch.results.list.common

interface SimilarResultsInfo {

    val similarResultsVisibility: Int

    val similarResultsTitle: CharSequence?

}
