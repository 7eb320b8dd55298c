/*
 * Reports one vertical search request URL with its page type and an optional sub-page type.
 */
package com.pelratra.android.appbase.tracking

interface VerticalSearchEventTracker {
    fun trackVSEvent(vertical: String,
                     pageType: String,
                     subPageType: String?,
                     vsRequestUrl: String)
}
