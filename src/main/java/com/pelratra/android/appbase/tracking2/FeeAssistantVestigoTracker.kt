/*
 * Reports fee assistant interactions to the Vestigo event tracker by implementing
 * FeeAssistantTracker. Every public method funnels into the single private helper. That helper
 * wraps an event object, an optional value and an optional action in one payload and sends it
 * under the fixed name "feeassistant", with a flights vertical, a "results" page type, the
 * configured domain and a fresh client context. Nothing is kept between calls, so the methods can
 * be called in any order, and each call sends exactly one event stamped with the current time.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.FeeAssistantTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoFeeAssistantPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoFeeAssistantPayloadEventAction
import com.pelratra.android.core.vestigo.model.payload.VestigoFeeAssistantPayloadEventObject
import java.time.ZonedDateTime

class FeeAssistantVestigoTracker(
    private val vestigoTracker: EventTracker,
    private val applicationSettings: AppConfig,
) : FeeAssistantTracker {
    /**
     * Builds and sends one event per call; the client context is requested from the tracker and
     * the timestamp is taken at call time, so each call gets its own client context and timestamp.
     */
    private fun trackFeeAssistant(
        eventObject: VestigoFeeAssistantPayloadEventObject,
        eventValue: String?,
        eventAction: VestigoFeeAssistantPayloadEventAction?,
    ) {
        vestigoTracker.trackEvent(
            event =
                VestigoEvent(
                    eventType = VestigoEventType.EVENT,
                    eventName = EVENT_NAME,
                    payload =
                        VestigoFeeAssistantPayload(
                            eventObject = eventObject,
                            eventValue = eventValue,
                            eventAction = eventAction,
                        ),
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
     * Carry-on and checked bag changes share one event object per bag type and differ only in the
     * action. The new count is sent as text, so going from 3 to 2 bags sends value "2" with
     * DECREMENT.
     */
    override fun trackFeeAssistantCarryOnBagsDecremented(newQuantity: Int) {
        trackFeeAssistant(
            eventObject = VestigoFeeAssistantPayloadEventObject.CABIN_BAGGAGE_INCREMENT_DECREMENT,
            eventValue = newQuantity.toString(),
            eventAction = VestigoFeeAssistantPayloadEventAction.DECREMENT,
        )
    }

    override fun trackFeeAssistantCarryOnBagsIncremented(newQuantity: Int) {
        trackFeeAssistant(
            eventObject = VestigoFeeAssistantPayloadEventObject.CABIN_BAGGAGE_INCREMENT_DECREMENT,
            eventValue = newQuantity.toString(),
            eventAction = VestigoFeeAssistantPayloadEventAction.INCREMENT,
        )
    }

    /**
     * Checked bags use their own event object, so events for checked bags are told apart from
     * carry-on ones with the same quantity and action only by that object.
     */
    override fun trackFeeAssistantCheckedBagsDecremented(newQuantity: Int) {
        trackFeeAssistant(
            eventObject = VestigoFeeAssistantPayloadEventObject.CHECKED_BAGGAGE_INCREMENT_DECREMENT,
            eventValue = newQuantity.toString(),
            eventAction = VestigoFeeAssistantPayloadEventAction.DECREMENT,
        )
    }

    override fun trackFeeAssistantCheckedBagsIncremented(newQuantity: Int) {
        trackFeeAssistant(
            eventObject = VestigoFeeAssistantPayloadEventObject.CHECKED_BAGGAGE_INCREMENT_DECREMENT,
            eventValue = newQuantity.toString(),
            eventAction = VestigoFeeAssistantPayloadEventAction.INCREMENT,
        )
    }

    /**
     * Sheet expand and collapse carry no value or action; the event object alone identifies what
     * happened.
     */
    override fun trackFeeAssistantCollapse() {
        trackFeeAssistant(
            eventObject = VestigoFeeAssistantPayloadEventObject.COLLAPSE_BOTTOM_SHEET,
            eventValue = null,
            eventAction = null,
        )
    }

    override fun trackFeeAssistantExpand() {
        trackFeeAssistant(
            eventObject = VestigoFeeAssistantPayloadEventObject.EXPAND_BOTTOM_SHEET,
            eventValue = null,
            eventAction = null,
        )
    }

    /**
     * Select and deselect share one event object; the payment method string is passed through
     * unchanged as the value, and the action tells the two apart.
     */
    override fun trackFeeAssistantPaymentMethodDeselected(paymentMethod: String) {
        trackFeeAssistant(
            eventObject = VestigoFeeAssistantPayloadEventObject.PAYMENT_METHOD_SELECT_DESELECT,
            eventValue = paymentMethod,
            eventAction = VestigoFeeAssistantPayloadEventAction.DESELECT,
        )
    }

    override fun trackFeeAssistantPaymentMethodSelected(paymentMethod: String) {
        trackFeeAssistant(
            eventObject = VestigoFeeAssistantPayloadEventObject.PAYMENT_METHOD_SELECT_DESELECT,
            eventValue = paymentMethod,
            eventAction = VestigoFeeAssistantPayloadEventAction.SELECT,
        )
    }

    companion object {
        private const val EVENT_NAME = "feeassistant"
    }
}
