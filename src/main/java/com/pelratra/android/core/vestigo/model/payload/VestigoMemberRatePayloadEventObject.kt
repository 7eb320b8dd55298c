/*
 * Member-rate UI elements; json fills the payload's eventObject key.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoMemberRatePayloadEventObject(val json: String) {
    BANNER("banner"),
    BADGE("badge")
}
