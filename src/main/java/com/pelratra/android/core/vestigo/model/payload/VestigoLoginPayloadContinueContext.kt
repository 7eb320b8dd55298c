/*
 * Provider names sent as the login payload's optional eventContext string.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoLoginPayloadContinueContext(val jsonValue: String) {
    BOOKING_DOT_COM("booking"),
    FACEBOOK("facebook"),
    GOOGLE("google"),
    NAVER("naver")
}
