/*
 * Sends a single feedback-submitted event to the Vestigo tracker under the profile vertical,
 * implementing FeedbackTracker. The event name, value, payload name and page type all come from
 * fixed constants. The domain comes from the app config, and the client context and timestamp are
 * created anew on each call.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.FeedbackTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoFeedbackPayload
import java.time.ZonedDateTime

class FeedbackVestigoTracker(
    private val vestigoTracker: EventTracker,
    private val applicationSettings: AppConfig,
) : FeedbackTracker {
    /**
     * Takes no input, so what varies between submissions comes only from the config domain, the
     * client context and the timestamp.
     */
    override fun trackFeedbackSubmitted() {
        vestigoTracker.trackEvent(
            event =
                VestigoEvent(
                    eventType = VestigoEventType.EVENT,
                    eventName = EVENT_NAME_CONTACT_FORM,
                    payload =
                        VestigoFeedbackPayload(
                            eventValue = EVENT_VALUE_SUBMIT,
                            name = NAME_FEEDBACK,
                        ),
                    context =
                        VestigoEventContext(
                            eventReference =
                                VestigoEventReference(
                                    vertical = Vertical.PROFILE.trackingName,
                                    pageType = PAGE_TYPE_FEEDBACK,
                                ),
                            domain = applicationSettings.domain,
                            client = vestigoTracker.createContextClient(),
                        ),
                    timeStamp = ZonedDateTime.now(),
                ),
        )
    }

    /**
     * These strings are sent verbatim as event fields; changing any of them changes what the
     * receiving side sees.
     */
    companion object {
        private const val EVENT_NAME_CONTACT_FORM = "contactform"
        private const val EVENT_VALUE_SUBMIT = "submit"
        private const val NAME_FEEDBACK = "feedback"
        private const val PAGE_TYPE_FEEDBACK = "feeback"
    }
}
