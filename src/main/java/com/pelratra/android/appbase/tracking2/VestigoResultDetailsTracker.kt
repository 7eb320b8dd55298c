/*
 * Implements ResultDetailsTracker by sending one EVENT named "resultdetail" for each interaction
 * on a result's details screen. Every public method fixes a Vertical, an event object and an event
 * value, then funnels into track. track packs these, together with the result id, position and
 * optional tap source, into a VestigoResultDetailPayload. The event reference is taken from
 * callerActivityInfo when one is given, and otherwise built from the vertical with page type
 * "details". Stays methods map to the HOTELS vertical and forward a tap source, while cars and
 * flights methods leave it null.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.ResultDetailsTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoResultDetailEventObject
import com.pelratra.android.core.vestigo.model.payload.VestigoResultDetailEventValue
import com.pelratra.android.core.vestigo.model.payload.VestigoResultDetailPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoStayResultDetailsTapSource
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import java.time.ZonedDateTime

class VestigoResultDetailsTracker(
    private val tracker: EventTracker,
    private val applicationSettings: AppConfig,
) : ResultDetailsTracker {

    /**
     * Only the three DETAILS methods (cars details, flights details and stays overview tab) pass
     * callerActivityInfo, so only they can be attributed to the calling page instead of the
     * default details page.
     */
    override fun trackCarsDetails(resultId: String?, resultPosition: Int?, callerActivityInfo: VestigoActivityInfo?) {
        track(Vertical.CARS, VestigoResultDetailEventObject.DETAILS, resultId, resultPosition, eventValue = VestigoResultDetailEventValue.SHOW, callerActivityInfo = callerActivityInfo)
    }

    override fun trackCarsDetailsExpandRates(resultId: String?, resultPosition: Int?, isExpand: Boolean) {
        // The cars and flights expand-rates methods map isExpand false to HIDE; these are the only
        // calls in this class that can send HIDE.
        track(Vertical.CARS, VestigoResultDetailEventObject.RATES_EXPAND, resultId, resultPosition, eventValue = if (isExpand) VestigoResultDetailEventValue.SHOW else VestigoResultDetailEventValue.HIDE)
    }

    override fun trackCarsDetailsMap(resultId: String?, resultPosition: Int?) {
        track(Vertical.CARS, VestigoResultDetailEventObject.MAP_VIEW, resultId, resultPosition, eventValue = VestigoResultDetailEventValue.SHOW)
    }

    override fun trackFlightsDetails(resultId: String?, resultPosition: Int?, callerActivityInfo: VestigoActivityInfo?) {
        track(Vertical.FLIGHTS, VestigoResultDetailEventObject.DETAILS, resultId, resultPosition, eventValue = VestigoResultDetailEventValue.SHOW, callerActivityInfo = callerActivityInfo)
    }

    override fun trackFlightsDetailsExpandRates(resultId: String?, resultPosition: Int?, isExpand: Boolean) {
        track(Vertical.FLIGHTS, VestigoResultDetailEventObject.RATES_EXPAND, resultId, resultPosition, eventValue = if (isExpand) VestigoResultDetailEventValue.SHOW else VestigoResultDetailEventValue.HIDE)
    }

    override fun trackFlightsDetailsFares(resultId: String?, resultPosition: Int?) {
        track(Vertical.FLIGHTS, VestigoResultDetailEventObject.FARES, resultId, resultPosition, eventValue = VestigoResultDetailEventValue.SHOW)
    }

    /**
     * The stay id fills the payload's result id slot. There is no expand flag, so a stays rates
     * expansion is always reported as SHOW.
     */
    override fun trackStaysDetailsExpandRates(stayId: String?, resultPosition: Int?, tapSource: VestigoStayResultDetailsTapSource?) {
        track(Vertical.HOTELS, VestigoResultDetailEventObject.RATES_EXPAND, stayId, resultPosition, tapSource, eventValue = VestigoResultDetailEventValue.SHOW)
    }

    override fun trackStaysDetailsMap(stayId: String?, resultPosition: Int?, tapSource: VestigoStayResultDetailsTapSource?) {
        track(Vertical.HOTELS, VestigoResultDetailEventObject.MAP, stayId, resultPosition, tapSource, eventValue = VestigoResultDetailEventValue.SHOW)
    }

    override fun trackStaysDetailsOverviewTab(stayId: String?, resultPosition: Int?, tapSource: VestigoStayResultDetailsTapSource?, callerActivityInfo: VestigoActivityInfo?) {
        track(Vertical.HOTELS, VestigoResultDetailEventObject.DETAILS, stayId, resultPosition, tapSource, eventValue = VestigoResultDetailEventValue.SHOW, callerActivityInfo = callerActivityInfo)
    }

    override fun trackStaysDetailsRatesTab(stayId: String?, resultPosition: Int?, tapSource: VestigoStayResultDetailsTapSource?) {
        track(Vertical.HOTELS, VestigoResultDetailEventObject.RATES, stayId, resultPosition, tapSource, eventValue = VestigoResultDetailEventValue.SHOW)
    }

    override fun trackStaysDetailsReviewsTab(stayId: String?, resultPosition: Int?, tapSource: VestigoStayResultDetailsTapSource?) {
        track(Vertical.HOTELS, VestigoResultDetailEventObject.REVIEWS, stayId, resultPosition, tapSource, eventValue = VestigoResultDetailEventValue.SHOW)
    }

    override fun trackStaysDetailsSimilarTap(stayId: String?, resultPosition: Int?, tapSource: VestigoStayResultDetailsTapSource?) {
        track(Vertical.HOTELS, VestigoResultDetailEventObject.SIMILAR, stayId, resultPosition, tapSource, eventValue = VestigoResultDetailEventValue.SHOW)
    }

    /**
     * tapSource and callerActivityInfo default to null. Because eventValue follows a defaulted
     * parameter, callers that skip tapSource must pass eventValue by name.
     */
    private fun track(
        vertical: Vertical,
        eventObject: VestigoResultDetailEventObject,
        resultId: String?,
        resultPosition: Int?,
        tapSource: VestigoStayResultDetailsTapSource? = null,
        eventValue: VestigoResultDetailEventValue,
        callerActivityInfo: VestigoActivityInfo? = null,
    ) {
        // The arguments are positional, so their order must match the payload's constructor:
        // object, value, result id, position, tap source.
        val payload = VestigoResultDetailPayload(
            eventObject,
            eventValue,
            resultId,
            resultPosition,
            tapSource,
        )
        // Without caller info the event is attributed to the vertical's details page
        val eventReference = callerActivityInfo?.let { VestigoEventReference(it.verticalName, it.pageType, it.pageSubtype, it.uri) } ?: VestigoEventReference(vertical.trackingName, "details")
        // Unlike the page view tracker, no search id is passed here; the context carries only the
        // reference, the domain and a new context client.
        val context = VestigoEventContext(eventReference, applicationSettings.domain, tracker.createContextClient())
        // The timestamp is taken when the event is sent, not when the interaction happened.
        tracker.trackEvent(VestigoEvent(VestigoEventType.EVENT, EVENT_NAME_RESULT_DETAILS, payload, context, ZonedDateTime.now()))
    }

    private companion object {
        /**
         * Single event name for all result-detail interactions; the payload's object and value
         * tell them apart.
         */
        private const val EVENT_NAME_RESULT_DETAILS = "resultdetail"
    }
}
