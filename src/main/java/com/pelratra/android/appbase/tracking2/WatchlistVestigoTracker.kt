/*
 * Sends an analytics event whenever a saved-result toggle changes. The page reference is taken
 * from the supplied activity info rather than a fixed vertical. trackSavedResultToggled picks add
 * or remove and wraps it, with the component id and optional position, in a private payload.
 * createEvent then adds the context and the current time before the tracker sends it.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.SavedResultTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoPayload
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo

import java.time.ZonedDateTime

import org.json.JSONException
import org.json.JSONObject

class WatchlistVestigoTracker(
    private val applicationSettings: AppConfig,
    private val vestigoTracker: EventTracker
) : SavedResultTracker {

    override fun trackSavedResultToggled(
        activityInfo: VestigoActivityInfo,
        checkedState: Boolean,
        componentId: String,
        itemPosition: Int?
    ) {
        // A checked state of true maps to add, and false maps to remove.
        val eventValue = if (checkedState) EVENT_VALUE_ADD else EVENT_VALUE_REMOVE
        vestigoTracker.trackEvent(
            createEvent(
                activityInfo = activityInfo,
                payload = VestigoWatchlistPayload(eventValue, componentId, itemPosition)
            )
        )
    }

    /**
     * Every watchlist event has type EVENT and name watchlist. Vertical, page type, subtype and
     * view uri all come from activityInfo, so the same tracker serves any screen that passes its
     * own info.
     */
    private fun createEvent(activityInfo: VestigoActivityInfo, payload: VestigoPayload): VestigoEvent {
        return VestigoEvent(
            eventType = VestigoEventType.EVENT,
            eventName = EVENT_NAME,
            payload = payload,
            context = VestigoEventContext(
                eventReference = VestigoEventReference(
                    vertical = activityInfo.verticalName,
                    pageType = activityInfo.pageType,
                    subPageType = activityInfo.pageSubtype,
                    viewUri = activityInfo.uri
                ),
                domain = applicationSettings.domain,
                client = vestigoTracker.createContextClient()
            ),
            timeStamp = ZonedDateTime.now()
        )
    }

    /**
     * Private payload that writes its own JSON, using the keys listed in the companion object.
     */
    private data class VestigoWatchlistPayload(
        private val eventValue: String,
        private val componentId: String,
        private val resultPosition: Int?
    ) : VestigoPayload {

        @Throws(JSONException::class)
        override fun toJson(): JSONObject = JSONObject().apply {
            // The eventObject key is written on every call, always with the same constant.
            put(PROP_EVENT_OBJECT, EVENT_OBJECT_EMPTY)
            put(PROP_EVENT_VALUE, eventValue)
            put(PROP_EVENT_COMPONENT_ID, componentId)
            // putOpt skips a null position, so respos is left out of the JSON entirely when the
            // item position is unknown.
            putOpt(PROP_EVENT_RESPOS, resultPosition)
        }
    }

    private companion object {
        private const val EVENT_NAME = "watchlist"
        private const val EVENT_OBJECT_EMPTY = ""
        private const val EVENT_VALUE_ADD = "add"
        private const val EVENT_VALUE_REMOVE = "remove"

        /**
         * JSON keys of the watchlist payload.
         */
        private const val PROP_EVENT_COMPONENT_ID = "componentId"
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_RESPOS = "respos"
        private const val PROP_EVENT_VALUE = "eventValue"
    }
}
