/*
 * Reports stays member-rate badge, banner and popup impressions as analytics events. Each public
 * method maps to a fixed pair of flags for trackMemberRates, which builds one EVENT named
 * "member-rates". From those flags it chooses the page type, the payload object and the value, and
 * the stay id goes into the payload.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.StaysMemberRateTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoMemberRatePayload
import com.pelratra.android.core.vestigo.model.payload.VestigoMemberRatePayloadEventObject
import com.pelratra.android.core.vestigo.model.payload.VestigoMemberRatePayloadEventValue
import java.time.ZonedDateTime

class VestigoStaysMemberRateTracker(
    private val vestigoTracker: EventTracker,
    private val applicationSettings: AppConfig,
) : StaysMemberRateTracker {
    /**
     * isBanner picks both the page type ("details" or "results") and the payload object (BANNER or
     * BADGE), and isView picks VIEW over SHOW. For example, (true, true) gives
     * details/BANNER/VIEW, and (false, false) gives results/BADGE/SHOW. The reference carries only
     * a vertical and a page type.
     */
    private fun trackMemberRates(isBanner: Boolean, isView: Boolean, stayId: String) {
        val eventContext = VestigoEventContext(
            VestigoEventReference(
                Vertical.HOTELS.trackingName,
                if (isBanner) "details" else "results"
            ),
            applicationSettings.getDomain(),
            vestigoTracker.createContextClient()
        )

        vestigoTracker.trackEvent(
            VestigoEvent(
                VestigoEventType.EVENT,
                Companion.EVENT_NAME,
                VestigoMemberRatePayload(
                    if (isBanner) VestigoMemberRatePayloadEventObject.BANNER else VestigoMemberRatePayloadEventObject.BADGE,
                    if (isView) VestigoMemberRatePayloadEventValue.VIEW else VestigoMemberRatePayloadEventValue.SHOW,
                    stayId
                ),
                eventContext,
                ZonedDateTime.now()
            )
        )
    }

    /**
     * A badge is reported on the results page with the SHOW value.
     */
    override fun trackStaysMemberRateBadgeShow(stayId: String) {
        this.trackMemberRates(false, false, stayId)
    }

    override fun trackStaysMemberRateBannerShow(stayId: String) {
        this.trackMemberRates(true, false, stayId)
    }

    /**
     * A popup has no payload object of its own. It is recorded as a BANNER on the details page,
     * and the VIEW value is what sets it apart from trackStaysMemberRateBannerShow.
     */
    override fun trackStaysMemberRatePopupShow(stayId: String) {
        this.trackMemberRates(true, true, stayId)
    }

    companion object {
        private const val EVENT_NAME = "member-rates"
    }
}
