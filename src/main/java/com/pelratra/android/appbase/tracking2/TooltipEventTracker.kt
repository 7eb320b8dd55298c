/*
 * Records that a label tooltip was opened on a screen. Each of the two public methods picks a
 * fixed event object name and passes it, with an empty value, to trackEvent. trackEvent builds an
 * ACTION event named "click" and sends it through the injected EventTracker. The event reference
 * is copied field by field from the VestigoActivityInfo of the calling screen.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.TooltipTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoObjectValuePayload
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import java.time.ZonedDateTime

class TooltipEventTracker(private val applicationSettings: AppConfig, private val tracker: EventTracker) : TooltipTracker {

    companion object {

        private const val STAY_BADGES_EVENT_NAME = "click"
        private const val NAVER_EVENT_OBJECT = "npaylabel"
        private const val TRIPBTOZ_EVENT_OBJECT = "tripbtozlabel"
    }

    override fun trackNaverTooltipOpened(vestigoActivityInfo: VestigoActivityInfo) {
        // The value is always empty; only the object name tells the two tooltips apart in the sent
        // event.
        trackEvent(vestigoActivityInfo, VestigoObjectValuePayload(NAVER_EVENT_OBJECT, ""))
    }

    override fun trackTripbtozTooltipOpened(vestigoActivityInfo: VestigoActivityInfo) {
        trackEvent(vestigoActivityInfo, VestigoObjectValuePayload(TRIPBTOZ_EVENT_OBJECT, ""))
    }

    /**
     * The context is built on each call from the activity info, the configured domain and the
     * client returned by createContextClient, with the current time as the timestamp.
     */
    private fun trackEvent(vestigoActivityInfo: VestigoActivityInfo, payload: VestigoObjectValuePayload) {
        tracker.trackEvent(
                VestigoEvent(
                        VestigoEventType.ACTION,
                        STAY_BADGES_EVENT_NAME,
                        payload,
                        VestigoEventContext(
                                VestigoEventReference(
                                        vestigoActivityInfo.verticalName,
                                        vestigoActivityInfo.pageType,
                                        vestigoActivityInfo.pageSubtype,
                                        vestigoActivityInfo.uri
                                ),
                                applicationSettings.domain,
                                tracker.createContextClient()
                        ),
                        ZonedDateTime.now()
                )
        )
    }
}
