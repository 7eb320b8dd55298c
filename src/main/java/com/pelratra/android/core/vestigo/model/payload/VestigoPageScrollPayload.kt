/*
 * Serializes a page-scroll event for VestigoPayload. toJson writes all five fields with put, so
 * every key is always present and the three counts stay numeric.
 */
package com.pelratra.android.core.vestigo.model.payload

import org.json.JSONObject

data class VestigoPageScrollPayload(
    val eventObject: String,
    val eventValue: String,
    val maxRank: Int,
    val scrollNum: Int,
    val totalReviews: Int
) : VestigoPayload {

    override fun toJson() = JSONObject().apply {
        put(PROP_EVENT_OBJECT, eventObject)
        put(PROP_EVENT_VALUE, eventValue)
        put(PROP_MAX_RANK, maxRank)
        put(PROP_SCROLL_NUM, scrollNum)
        put(PROP_TOTAL_REVIEWS, totalReviews)
    }

    companion object {
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_VALUE = "eventValue"
        private const val PROP_MAX_RANK = "maxRank"
        private const val PROP_SCROLL_NUM = "scrollNum"
        /**
         * The JSON key is totalReviewsAvailable, while the property is named totalReviews.
         */
        private const val PROP_TOTAL_REVIEWS = "totalReviewsAvailable"
    }
}
