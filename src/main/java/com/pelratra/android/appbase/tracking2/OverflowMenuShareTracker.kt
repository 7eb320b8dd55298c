/*
 * Records analytics for the overflow menu opening and closing, and for the steps of a share flow,
 * on the page described by the caller's VestigoActivityInfo. Menu open and close go through one
 * private helper that sends an ACTION named "click" with object "moreMenu" and value "open" or
 * "close". Share-opened and share-successful each build an EVENT named "share" whose payload
 * carries position, component id and an interaction value; the success event adds network and URI.
 * Every event gets its domain from AppConfig, its client from the tracker and the current time as
 * its timestamp.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.OverflowShareTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoObjectValuePayload
import com.pelratra.android.core.vestigo.model.payload.VestigoSharePayload
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import java.time.ZonedDateTime

class OverflowMenuShareTracker(
    private val applicationSettings: AppConfig,
    private val tracker: EventTracker,
) : OverflowShareTracker {

    override fun trackOverflowMenuClosed(vestigoActivityInfo: VestigoActivityInfo) {
        trackOverFlowMenuInteraction(vestigoActivityInfo, isOpen = false)
    }

    override fun trackOverflowMenuOpened(vestigoActivityInfo: VestigoActivityInfo) {
        trackOverFlowMenuInteraction(vestigoActivityInfo, isOpen = true)
    }

    override fun trackShareOpened(vestigoActivityInfo: VestigoActivityInfo, componentId: String?, position: Int?) {
        val interactionValue = OPEN_SHARE_EVENT_VALUE
        // The share payload's arguments are positional: position, component id, then interaction
        // value. The nullable position and componentId are passed through unchanged.
        val payload = VestigoSharePayload(position, componentId, interactionValue)
        // The reference copies the vertical, page type, subtype and URI from the activity info, in
        // that positional order.
        val eventContext = VestigoEventContext(
            eventReference = VestigoEventReference(
                vestigoActivityInfo.verticalName,
                vestigoActivityInfo.pageType,
                vestigoActivityInfo.pageSubtype,
                vestigoActivityInfo.uri
            ),
            domain = applicationSettings.domain,
            client = tracker.createContextClient(),
        )
        val event = VestigoEvent(
            eventType = VestigoEventType.EVENT,
            eventName = SHARE_EVENT_NAME,
            payload = payload,
            context = eventContext,
            timeStamp = ZonedDateTime.now()
        )
        tracker.trackEvent(event)
    }

    /**
     * This event shares the name "share" with the share-opened event. The two are told apart only
     * by the interaction value ("share" versus "open") and the added network and uri fields.
     */
    override fun trackShareSuccessful(
        vestigoActivityInfo: VestigoActivityInfo,
        componentId: String?,
        position: Int?,
        network: String?,
        uri: String?,
    ) {
        val interactionValue = SHARE_SUCCESSFUL_EVENT_VALUE
        // network and uri are the fourth and fifth positional arguments and may be null.
        val payload = VestigoSharePayload(position, componentId, interactionValue, network, uri)
        val eventContext = VestigoEventContext(
            eventReference = VestigoEventReference(
                vestigoActivityInfo.verticalName,
                vestigoActivityInfo.pageType,
                vestigoActivityInfo.pageSubtype,
                vestigoActivityInfo.uri
            ),
            domain = applicationSettings.domain,
            client = tracker.createContextClient(),
        )
        val event = VestigoEvent(
            eventType = VestigoEventType.EVENT,
            eventName = SHARE_EVENT_NAME,
            payload = payload,
            context = eventContext,
            timeStamp = ZonedDateTime.now()
        )
        tracker.trackEvent(event)
    }

    /**
     * Unlike the share events, this passes TYPE_UNKNOWN as the reference's third argument instead
     * of the activity's subtype, and it sends no URI.
     */
    private fun trackOverFlowMenuInteraction(vestigoActivityInfo: VestigoActivityInfo, isOpen: Boolean) {
        val interactionValue = if (isOpen) MENU_OPEN_EVENT_VALUE else MENU_CLOSE_EVENT_VALUE
        val payload = VestigoObjectValuePayload(MENU_EVENT_OBJECT, interactionValue)
        val eventContext = VestigoEventContext(
            eventReference = VestigoEventReference(
                vestigoActivityInfo.verticalName,
                vestigoActivityInfo.pageType,
                VestigoEventReference.TYPE_UNKNOWN
            ),
            domain = applicationSettings.domain,
            client = tracker.createContextClient(),
        )
        // Menu interactions are typed ACTION, whereas share steps are typed EVENT.
        val event = VestigoEvent(
            eventType = VestigoEventType.ACTION,
            eventName = MENU_EVENT_NAME,
            payload = payload,
            context = eventContext,
            timeStamp = ZonedDateTime.now()
        )
        tracker.trackEvent(event)
    }

    /**
     * MENU_OPEN_EVENT_VALUE and OPEN_SHARE_EVENT_VALUE hold the same string, as do
     * SHARE_EVENT_NAME and SHARE_SUCCESSFUL_EVENT_VALUE, but each is its own constant, so changing
     * one leaves the other as is.
     */
    companion object {
        const val MENU_EVENT_NAME = "click"
        const val MENU_EVENT_OBJECT = "moreMenu"
        const val MENU_OPEN_EVENT_VALUE = "open"
        const val MENU_CLOSE_EVENT_VALUE = "close"
        const val OPEN_SHARE_EVENT_VALUE = "open"
        const val SHARE_EVENT_NAME = "share"
        const val SHARE_SUCCESSFUL_EVENT_VALUE = "share"
    }
}
