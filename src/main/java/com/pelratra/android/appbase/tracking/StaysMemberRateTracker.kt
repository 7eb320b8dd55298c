/*
 * Records member rate badge, banner and popup views, each keyed by a required stay id.
 */
package com.pelratra.android.appbase.tracking

interface StaysMemberRateTracker {
    fun trackStaysMemberRateBadgeShow(stayId: String)
    fun trackStaysMemberRateBannerShow(stayId: String)
    fun trackStaysMemberRatePopupShow(stayId: String)
}
