/*
 * Reports that a background fake view was shown: trackBackgroundFakeView builds one VIEW event
 * named "show" with no payload, stamps it with the current time, and hands it to the injected
 * EventTracker, whose context client and the configured domain fill the event context.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.FakeViewTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import java.time.ZonedDateTime

class FakeViewEventTracker(private val tracker: EventTracker, private val applicationSettings: AppConfig) : FakeViewTracker {

    companion object {

        private const val EVENT_NAME_SHOW = "show"
        private const val URI_BACKGROUND = "background"
    }

    override fun trackBackgroundFakeView() {
        val type = VestigoEventReference.TYPE_UNKNOWN
        // Vertical, page type and subpage all carry TYPE_UNKNOWN, so only the URI "background"
        // tells this view apart from others.
        val reference = VestigoEventReference(type, type, type, URI_BACKGROUND)
        val context = VestigoEventContext(reference, applicationSettings.domain, tracker.createContextClient())
        tracker.trackEvent(
                VestigoEvent(
                        VestigoEventType.VIEW,
                        EVENT_NAME_SHOW,
                        null,
                        context,
                        ZonedDateTime.now()

                )
        )
    }
}
