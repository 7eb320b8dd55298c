/*
 * Turns image gallery interactions into "imagegallery" events that are sent through the injected
 * event tracker. The interactions are opening the dedicated gallery and scrolling images on hotel
 * details and results pages, and scrolling images on an explore destination. Each public override
 * fixes the vertical, page type, event value and object type, then hands them with the caller's id
 * and position to one private builder. The builder assembles the payload, context and timestamp.
 * The class keeps no state beyond its two constructor dependencies, so the overrides can be called
 * in any order.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.ImageGalleryTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoImageGalleryPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoImageGalleryPayloadEventValue
import com.pelratra.android.core.vestigo.model.payload.VestigoImageGalleryPayloadObjectType
import java.time.ZonedDateTime

class VestigoImageGalleryTracker(
    private val vestigoTracker: EventTracker,
    private val applicationSettings: AppConfig
) : ImageGalleryTracker {

    companion object {
        private const val EVENT_NAME = "imagegallery"
    }

    /**
     * Builds and sends exactly one event per call. The payload carries the event value, object
     * type, id and optional position. The reference pairs the vertical's trackingName with
     * pageType, the domain is read from config, and the client context is created fresh on each
     * call.
     */
    private fun trackImageGallery(
        vertical: Vertical,
        pageType: String,
        eventValue: VestigoImageGalleryPayloadEventValue,
        objectType: VestigoImageGalleryPayloadObjectType,
        objectId: String,
        resultPosition: Int?
    ) {
        // The event is stamped with ZonedDateTime.now() at the moment of tracking, not when the
        // interaction began.
        vestigoTracker.trackEvent(
            VestigoEvent(
                VestigoEventType.EVENT,
                EVENT_NAME,
                VestigoImageGalleryPayload(eventValue, objectType, objectId, resultPosition),
                VestigoEventContext(
                    VestigoEventReference(vertical.trackingName, pageType),
                    applicationSettings.domain,
                    vestigoTracker.createContextClient()
                ),
                ZonedDateTime.now()
            )
        )
    }

    /**
     * A null hid becomes an empty string through orEmpty, so the event is still sent, with an
     * empty object id, rather than skipped.
     */
    override fun trackStaysDetailsPageImageGalleryPopUp(hid: String?, resultPosition: Int?) {
        trackImageGallery(
            Vertical.HOTELS,
            "details",
            VestigoImageGalleryPayloadEventValue.OPEN_DEDICATED_GALLERY,
            VestigoImageGalleryPayloadObjectType.HOTEL,
            hid.orEmpty(),
            resultPosition
        )
    }

    /**
     * This differs from the details pop-up only in the event value, SCROLL_IMAGES instead of
     * OPEN_DEDICATED_GALLERY.
     */
    override fun trackStaysDetailsPageImageGalleryScroll(hid: String?, resultPosition: Int?) {
        trackImageGallery(
            Vertical.HOTELS,
            "details",
            VestigoImageGalleryPayloadEventValue.SCROLL_IMAGES,
            VestigoImageGalleryPayloadObjectType.HOTEL,
            hid.orEmpty(),
            resultPosition
        )
    }

    /**
     * This uses the same scroll event as the details page, told apart only by the "results" page
     * type.
     */
    override fun trackStaysResultsPageImageGalleryScroll(hid: String?, resultPosition: Int?) {
        trackImageGallery(
            Vertical.HOTELS,
            "results",
            VestigoImageGalleryPayloadEventValue.SCROLL_IMAGES,
            VestigoImageGalleryPayloadObjectType.HOTEL,
            hid.orEmpty(),
            resultPosition
        )
    }

    /**
     * No result position is passed here, so the payload always carries null for it, and a null
     * cityId is sent as an empty id.
     */
    override fun trackExploreImageGalleryScroll(cityId: String?) {
        trackImageGallery(
            Vertical.EXPLORE,
            "destination",
            VestigoImageGalleryPayloadEventValue.SCROLL_IMAGES,
            VestigoImageGalleryPayloadObjectType.CITY,
            cityId.orEmpty(),
            null
        )
    }
}
