/*
 * Reports stay smart-tag impressions and the end of a stays search.
 */
package com.pelratra.android.appbase.tracking

interface StaysSearchTracker {

    fun trackStaysSmartTagsImpression(smartTags: String, stayId: String, resultPosition: Int?)

    fun trackStaysSearchEnd()
}
