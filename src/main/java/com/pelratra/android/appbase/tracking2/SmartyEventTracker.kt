/*
 * Turns location-picker selections and input interactions carried in an Android Bundle into
 * tracking events and sends each one through the injected EventTracker. The VestigoIntent helper
 * both tags the bundle (page type, origin or destination role) and reads fields back from it. So
 * the public methods first tag the bundle and then funnel into trackSmartyEvent or
 * trackSmartyInputEvent. Those two share createContext and createEvent and differ only in payload:
 * a selection payload built from SmartyData, or an input payload built from prefilled-location
 * fields in the bundle.
 */
package com.pelratra.android.appbase.tracking2

import android.os.Bundle
import com.pelratra.android.appbase.tracking.HistoryEventTracker
import com.pelratra.android.appbase.tracking.SmartyData
import com.pelratra.android.appbase.vestigo.VestigoIntent
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.SmartyInputTrackingData
import com.pelratra.android.core.vestigo.model.payload.VestigoPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoSmartyInputPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoSmartyPayload
import java.time.ZonedDateTime

/**
 * Implementation of HistoryEventTracker that sends data to Vestigo.
 */
class SmartyEventTracker(
        private val vestigoTracker: EventTracker,
        private val vestigoSmartyBundle: VestigoIntent,
        private val applicationSettings: AppConfig
) : HistoryEventTracker {

    override fun trackCarHistoryEvent(bundle: Bundle, originSmartyData: SmartyData, destinationSmartyData: SmartyData, pageType: String) {
        // The car and flight variants act the same; both set the page type first so that
        // createContext later reads it back as the form mode.
        trackHistoryEvent(vestigoSmartyBundle.setFormPageType(bundle, pageType), originSmartyData, destinationSmartyData)
    }

    override fun trackFlightHistoryEvent(bundle: Bundle, originSmartyData: SmartyData, destinationSmartyData: SmartyData, pageType: String) {
        trackHistoryEvent(vestigoSmartyBundle.setFormPageType(bundle, pageType), originSmartyData, destinationSmartyData)
    }

    override fun trackHistoryEvent(bundle: Bundle, originSmartyData: SmartyData, destinationSmartyData: SmartyData) {
        // Both role tags start from the same incoming bundle, and the origin event is sent before
        // the destination event, so one call yields two tracked events.
        val originBundle = vestigoSmartyBundle.setEventAsOrigin(bundle)
        val destinationBundle = vestigoSmartyBundle.setEventAsDestination(bundle)

        trackSmartyEvent(originBundle, originSmartyData)
        trackSmartyEvent(destinationBundle, destinationSmartyData)
    }

    override fun trackSmartyEvent(bundle: Bundle, smartyData: SmartyData) {
        val context = createContext(bundle)
        val payload = createPayload(bundle, smartyData)
        val smartyEvent = createEvent(context, payload)
        vestigoTracker.trackEvent(smartyEvent)
    }

    override fun trackSmartyInputEvent(bundle: Bundle) {
        val context = createContext(bundle)
        val payload = createInputPayload(bundle)
        val smartyInputEvent = createEvent(context, payload)
        vestigoTracker.trackEvent(smartyInputEvent)
    }

    override fun trackCarHistoryEvent(bundle: Bundle, originSmartyData: SmartyData, pageType: String) {
        // With a single location, the overload below tags it as a destination only, so just one
        // event is sent.
        trackHistoryEvent(vestigoSmartyBundle.setFormPageType(bundle, pageType), originSmartyData)
    }

    override fun trackHistoryEvent(bundle: Bundle, smartyData: SmartyData) {
        trackSmartyEvent(vestigoSmartyBundle.setEventAsDestination(bundle), smartyData)
    }

    companion object {

        private const val VESTIGO_SMARTY_EVENT_NAME = "smarty"
    }

    private fun createContext(bundle: Bundle): VestigoEventContext {
        val vertical = vestigoSmartyBundle.getVertical(bundle)
        val formMode = vestigoSmartyBundle.getPageType(bundle)
        val formType = vestigoSmartyBundle.getSubPageType(bundle)
        val formUri = vestigoSmartyBundle.getViewUri(bundle)
        // A null vertical leaves the first reference field null rather than failing; the other
        // three values pass through as the bundle returns them.
        val eventReference = VestigoEventReference(vertical?.trackingName, formMode, formType, formUri)
        return VestigoEventContext(eventReference, applicationSettings.domain, vestigoTracker.createContextClient())
    }

    private fun createEvent(context: VestigoEventContext, payload: VestigoPayload): VestigoEvent {
        // Every event from this class uses type EVENT and name "smarty"; only context and payload
        // vary, and the timestamp is taken when the event is built.
        return VestigoEvent(VestigoEventType.EVENT, VESTIGO_SMARTY_EVENT_NAME, payload, context, ZonedDateTime.now())
    }

    private fun createInputPayload(bundle: Bundle): VestigoSmartyInputPayload {
        val type = vestigoSmartyBundle.getEventObject(bundle)
        val componentId = vestigoSmartyBundle.getComponentId(bundle)
        val inputData = SmartyInputTrackingData(
                vestigoSmartyBundle.getPreFilledLocation(bundle),
                vestigoSmartyBundle.getPreFilledLocationType(bundle)
        )
        // A null event object leaves the type null instead of failing. The second field keeps its
        // default.
        return VestigoSmartyInputPayload(type?.trackingName, preFilled = inputData, componentId = componentId)
    }

    private fun createPayload(bundle: Bundle, smartyData: SmartyData): VestigoSmartyPayload {
        // Uses the same event object and component id lookups as createInputPayload, so both
        // payload kinds fill these fields from the bundle alike.
        val type = vestigoSmartyBundle.getEventObject(bundle)
        val componentId = vestigoSmartyBundle.getComponentId(bundle)
        val formType = vestigoSmartyBundle.getSearchFormType(bundle)
        val custom = smartyData.custom
        // The position is shifted by one, so a pos of 0 is sent as 1 and a pos of 4 as 5, while a
        // null pos stays null.
        return VestigoSmartyPayload(
                type?.trackingName,
                text = smartyData.text,
                pos = smartyData.pos?.plus(1),
                type = smartyData.locType,
                includenearby = smartyData.includeNearby,
                locid = smartyData.locId,
                custom = custom.trackingName,
                componentId = componentId,
                searchFormType = formType
        )
    }
}
