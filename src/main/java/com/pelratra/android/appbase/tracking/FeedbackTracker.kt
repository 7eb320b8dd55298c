/*
 * Declares a single callback for recording that feedback was submitted.
 */
package com.pelratra.android.appbase.tracking

interface FeedbackTracker {
    fun trackFeedbackSubmitted()
}
