/*
 * Contract for recording interactions on stay, flight and car result detail screens. Ids,
 * positions, tap sources and caller info are all nullable, so implementations must accept missing
 * values. Stay methods carry a VestigoStayResultDetailsTapSource, while flight and car methods
 * carry only a result id and position.
 */
package com.pelratra.android.appbase.tracking

import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo

interface ResultDetailsTracker {

    /**
     * This is the only stay method that also receives the caller's VestigoActivityInfo, matching
     * the flight and car detail entry points below.
     */
    fun trackStaysDetailsOverviewTab(
        stayId: String?, resultPosition: Int?,
        tapSource: VestigoStayResultDetailsTapSource?,
        callerActivityInfo: VestigoActivityInfo?)

    fun trackStaysDetailsExpandRates(
        stayId: String?, resultPosition: Int?,
        tapSource: VestigoStayResultDetailsTapSource?
    )

    fun trackStaysDetailsMap(
        stayId: String?, resultPosition: Int?,
        tapSource: VestigoStayResultDetailsTapSource?)

    fun trackStaysDetailsRatesTab(
        stayId: String?, resultPosition: Int?,
        tapSource: VestigoStayResultDetailsTapSource?
    )

    fun trackStaysDetailsSimilarTap(
        stayId: String?, resultPosition: Int?,
        tapSource: VestigoStayResultDetailsTapSource?
    )

    fun trackStaysDetailsReviewsTab(
        stayId: String?, resultPosition: Int?,
        tapSource: VestigoStayResultDetailsTapSource?
    )

    /**
     * Flight and car methods take a plain resultId rather than a stayId and tap source.
     */
    fun trackFlightsDetails(resultId: String?, resultPosition: Int?, callerActivityInfo: VestigoActivityInfo?)

    fun trackFlightsDetailsFares(resultId: String?, resultPosition: Int?)

    /**
     * Unlike the stay expand-rates call, this one and its car counterpart carry a non-null
     * isExpand flag.
     */
    fun trackFlightsDetailsExpandRates(resultId: String?, resultPosition: Int?, isExpand: Boolean)

    fun trackCarsDetails(resultId: String?, resultPosition: Int?, callerActivityInfo: VestigoActivityInfo?)

    fun trackCarsDetailsExpandRates(resultId: String?, resultPosition: Int?, isExpand: Boolean)

    fun trackCarsDetailsMap(resultId: String?, resultPosition: Int?)
}
