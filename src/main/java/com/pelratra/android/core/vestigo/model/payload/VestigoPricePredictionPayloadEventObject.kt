/*
 * Which price-prediction element was shown; json is the eventObject string.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoPricePredictionPayloadEventObject(val json: String) {
    TEASER_SHOWN("show"),
    POPUP_SHOWN("info")
}
