/*
 * Declares sign-in and account creation events: shows, closes, continue clicks per provider,
 * password reset, magic link and resend steps, email deals opt-in and opt-out, and sign-out.
 */
package com.pelratra.android.appbase.tracking

import com.pelratra.android.core.vestigo.service.VestigoActivityInfo

interface SignInTracker {
    fun trackBackToSignInClick()
    fun trackCreateAccountClose()
    /**
     * Each provider here has a matching sign-in continue event below, so adding a provider means
     * adding both methods.
     */
    fun trackCreateAccountContinueFacebook()
    fun trackCreateAccountContinueGoogle()
    fun trackCreateAccountContinueNaver()
    fun trackCreateAccountContinueBooking()
    fun trackCreateAccountShow()
    /**
     * Only these opt-in, magic link, resend and sign-out events take Vestigo activity info; every
     * other event has no arguments.
     */
    fun trackEmailDealsOptedIn(activityInfo: VestigoActivityInfo)
    fun trackEmailDealsOptedOut(activityInfo: VestigoActivityInfo)
    fun trackForgotPasswordClick()
    fun trackForgotPasswordSent()
    fun trackMagicLinkLogin(activityInfo: VestigoActivityInfo)
    fun trackMagicLinkLoginPassword(activityInfo: VestigoActivityInfo)
    fun trackMagicLinkSentForLogin(activityInfo: VestigoActivityInfo)
    fun trackMagicLinkRegister(activityInfo: VestigoActivityInfo)
    fun trackMagicLinkSentForRegistration(activityInfo: VestigoActivityInfo)
    fun trackResendEmailForLogin(activityInfo: VestigoActivityInfo)
    fun trackResendEmailForRegistration(activityInfo: VestigoActivityInfo)
    fun trackSignInClose()
    fun trackSignInContinueFacebook()
    fun trackSignInContinueGoogle()
    fun trackSignInContinueNaver()
    fun trackSignInContinueBooking()
    fun trackSignInShow()
    fun trackSignOutSucceeded(activityInfo: VestigoActivityInfo)
    fun trackMoreSignInOptionsClick()
    fun trackContinueWithEmail()
}
