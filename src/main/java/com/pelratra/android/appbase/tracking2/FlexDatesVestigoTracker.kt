/*
 * Reports flexible-dates call-to-action and modal interactions to the Vestigo tracker,
 * implementing ModalTracker. Each public method picks a CTA or modal payload with one enum value,
 * optionally adding formatted dates. It hands that payload to one private helper, which wraps it
 * in a flights "results" page event with the configured domain, a new client context and the
 * current time. The event name is read from the payload itself, so the payload class, not this
 * tracker, decides what name is sent.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.ModalTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.util.DateStrings
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.FlexDateCTAEventValue
import com.pelratra.android.core.vestigo.model.payload.FlexDateModalEventValue
import com.pelratra.android.core.vestigo.model.payload.VestigoFlexDateCTAPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoFlexDateModalPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoFlexDatePayload
import java.time.LocalDate
import java.time.ZonedDateTime

class FlexDatesVestigoTracker(
    private val vestigoTracker: EventTracker,
    private val applicationSettings: AppConfig,
) : ModalTracker {
    /**
     * Accepts any VestigoFlexDatePayload; the event name and the payload body come from the same
     * object, so a new payload subtype is sent under whatever eventName it defines.
     */
    private fun trackFlexDates(payload: VestigoFlexDatePayload) {
        vestigoTracker.trackEvent(
            event =
                VestigoEvent(
                    eventType = VestigoEventType.EVENT,
                    eventName = payload.eventName,
                    payload = payload,
                    context =
                        VestigoEventContext(
                            eventReference =
                                VestigoEventReference(
                                    vertical = Vertical.FLIGHTS.trackingName,
                                    pageType = "results",
                                ),
                            domain = applicationSettings.domain,
                            client = vestigoTracker.createContextClient(),
                        ),
                    timeStamp = ZonedDateTime.now(),
                ),
        )
    }

    /**
     * The two CTA methods differ only in the enum value they pass.
     */
    override fun trackCTAApply() {
        trackFlexDates(
            payload = VestigoFlexDateCTAPayload(eventValue = FlexDateCTAEventValue.APPLY),
        )
    }

    override fun trackCTAShow() {
        trackFlexDates(
            payload = VestigoFlexDateCTAPayload(eventValue = FlexDateCTAEventValue.SHOW),
        )
    }

    override fun trackModalClose() {
        trackFlexDates(
            payload = VestigoFlexDateModalPayload(eventValue = FlexDateModalEventValue.CLOSE),
        )
    }

    /**
     * One-way selection fills only departDate, leaving returnDate at whatever the payload
     * constructor defaults to. The date is formatted by DateStrings rather than sent as a
     * LocalDate.
     */
    override fun trackModalSelectDatesOneWay(departDate: LocalDate) {
        trackFlexDates(
            payload =
                VestigoFlexDateModalPayload(
                    eventValue = FlexDateModalEventValue.SELECT_DATES,
                    departDate = DateStrings.toString(departDate),
                ),
        )
    }

    /**
     * Round trips send both dates through the same formatter under the same SELECT_DATES value, so
     * the two cases share an event value and differ in the returnDate field.
     */
    override fun trackModalSelectDatesRoundTrip(
        departDate: LocalDate,
        returnDate: LocalDate,
    ) {
        trackFlexDates(
            payload =
                VestigoFlexDateModalPayload(
                    eventValue = FlexDateModalEventValue.SELECT_DATES,
                    departDate = DateStrings.toString(departDate),
                    returnDate = DateStrings.toString(returnDate),
                ),
        )
    }

    override fun trackModalShow() {
        trackFlexDates(
            payload = VestigoFlexDateModalPayload(eventValue = FlexDateModalEventValue.SHOW),
        )
    }

    override fun trackModalView() {
        trackFlexDates(
            payload = VestigoFlexDateModalPayload(eventValue = FlexDateModalEventValue.VIEW),
        )
    }
}
