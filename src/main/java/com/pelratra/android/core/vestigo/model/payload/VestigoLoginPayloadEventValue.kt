/*
 * Steps and outcomes of login flows; each jsonValue string becomes the eventValue key of the login
 * payload.
 */
package com.pelratra.android.core.vestigo.model.payload

enum class VestigoLoginPayloadEventValue(val jsonValue: String) {
    SHOW("show"),
    CLOSE("close"),
    SUCCEEDED("succeeded"),
    FAILED("failed"),
    CONTINUE("continue"),
    REGISTER_MAGICLINK("register-magicLink"),
    LOGIN_MAGICLINK("login-magicLink"),
    LOGIN_MAGICLINK_SENT("login-magicLinkSent"),
    REGISTER_MAGICLINK_SENT("register-magicLinkSent"),
    LOGIN_PASSWORD("login-password"),
    LOGIN("login"),
    REGISTER("register"),
    OPTED_IN("opted-in"),
    OPTED_OUT("opted-out"),
    FORGOT_PASSWORD("forgot-password"),
    FORGOT_PASSWORD_SENT("forgot-password-sent"),
    BACK_TO_SIGN_IN("back-to-signin"),
    MORE_SIGN_IN_OPTIONS("more-signin-options"),
    /**
     * Only "email" is sent, not a continue-prefixed string, so the emitted eventValue reads just
     * "email".
     */
    CONTINUE_WITH_EMAIL("email")
}
