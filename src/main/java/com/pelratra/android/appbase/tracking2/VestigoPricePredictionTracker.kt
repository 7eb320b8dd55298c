/*
 * Reports price-prediction popup and teaser impressions as Vestigo events on the flights results
 * page. Each override passes a payload event object, plus an optional advice value and text, to
 * trackPricePrediction. That method builds a fresh context and a timestamped event on each call
 * and sends it through the injected EventTracker.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.PricePredictionTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoPricePredictionPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoPricePredictionPayloadEventObject
import com.pelratra.android.core.vestigo.model.payload.VestigoPricePredictionPayloadEventValue
import java.time.ZonedDateTime

class VestigoPricePredictionTracker(private val vestigoTracker: EventTracker, private val applicationSettings: AppConfig) : PricePredictionTracker {

    /**
     * Both optional arguments default to null, so a caller can send only the event object, as the
     * popup does.
     */
    private fun trackPricePrediction(
        pricePredictionPayloadEventObject: VestigoPricePredictionPayloadEventObject,
        pricePredictionPayloadEventValue: VestigoPricePredictionPayloadEventValue? = null,
        pricePredictionUnknownValue: String? = null
    ) {
        // The reference is always the flights vertical with page type "results", whichever
        // override is the caller.
        val vestigoEventContext = VestigoEventContext(
            VestigoEventReference(Vertical.FLIGHTS.trackingName, "results"),
            applicationSettings.domain,
            vestigoTracker.createContextClient()
        )
        // Every event here has type EVENT and the same name. Events differ only in their payload.
        val vestigoEvent = VestigoEvent(
            VestigoEventType.EVENT,
            EVENT_NAME,
            VestigoPricePredictionPayload(pricePredictionPayloadEventObject, pricePredictionPayloadEventValue, pricePredictionUnknownValue),
            vestigoEventContext,
            ZonedDateTime.now()
        )

        vestigoTracker.trackEvent(vestigoEvent)
    }

    /**
     * The popup event carries neither an advice value nor advice text.
     */
    override fun trackPricePredictionPopup() {
        trackPricePrediction(VestigoPricePredictionPayloadEventObject.POPUP_SHOWN)
    }

    /**
     * The advice text is placed in the payload unchanged, even when it is null.
     */
    override fun trackPricePredictionTeaserWithBuyAdvice(pricePredictionAdviceText: String?) {
        trackPricePrediction(VestigoPricePredictionPayloadEventObject.TEASER_SHOWN, VestigoPricePredictionPayloadEventValue.BUY, pricePredictionAdviceText)
    }

    override fun trackPricePredictionTeaserWithWaitAdvice(pricePredictionAdviceText: String?) {
        trackPricePrediction(VestigoPricePredictionPayloadEventObject.TEASER_SHOWN, VestigoPricePredictionPayloadEventValue.WAIT, pricePredictionAdviceText)
    }

    companion object {

        /**
         * All three events share this name, so consumers must use the payload object and value to
         * tell them apart.
         */
        private const val EVENT_NAME = "pricepredict"
    }
}
