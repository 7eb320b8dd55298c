/*
 * Login actions whose jsonValue strings fill the eventObject key of the login payload.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoLoginPayloadEventObject(val jsonValue: String) {
    CREATE_ACCOUNT("create"),
    SIGN_IN("signin"),
    SIGN_OUT("signout"),
    SWITCH_VIEW("switch-view"),
    RESEND_EMAIL("click-resend-email"),
    EMAIL_MARKETING("email-marketing")
}
