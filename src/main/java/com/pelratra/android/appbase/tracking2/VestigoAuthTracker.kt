/*
 * Turns sign-in, account-creation, sign-out and related screen actions into analytics events that
 * are sent through an EventTracker. Events come from two sources: UI code calls the SignInTracker
 * overrides directly, and two LiveData streams are observed from construction onward. Login-state
 * updates become success or failure events, and session-renew emissions become a view event. Every
 * action event is built by one of two createEvent overloads, which differ only in where the
 * vertical, page type, subtype and uri come from: a caller-supplied VestigoActivityInfo, or the
 * login-challenge values in AppConfig. Both overloads go through createEventContext, which adds
 * the domain and a client context, and both stamp the event with the current time.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.SignInTracker
import com.pelratra.android.core.v.login.LoginState
import com.pelratra.android.core.v.login.ObjectLiveData
import com.pelratra.android.core.v.login.RedirectAction
import com.pelratra.android.core.v.login.StringLiveData
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.VestigoLoginPayload
import com.pelratra.android.core.vestigo.model.payload.VestigoLoginPayloadContinueContext
import com.pelratra.android.core.vestigo.model.payload.VestigoLoginPayloadEventObject
import com.pelratra.android.core.vestigo.model.payload.VestigoLoginPayloadEventValue
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import java.time.ZonedDateTime

/**
 * The constructor subscribes to both LiveData streams with observeForever, and the class keeps no
 * reference to them afterwards, so it cannot unsubscribe itself. Each stream therefore holds this
 * tracker reachable for as long as the stream lives.
 */
class VestigoAuthTracker(
    private val applicationSettings: AppConfig,
    private val vestigoTracker: EventTracker,
    loginStateLiveData: ObjectLiveData,
    loginSessionRenewLiveData: StringLiveData,
) : SignInTracker {
    init {
        // observeForever ignores lifecycles, so states are tracked even when no screen is active.
        // A value the LiveData already holds is delivered as soon as the observer attaches, which
        // means a state present before construction is tracked at once.
        loginStateLiveData.observeForever { state: LoginState? -> this.handleLoginStateUpdate(state) }
        // The emitted string is ignored. Every emission, including one already held when the
        // observer attaches, produces exactly one session-renewal view event.
        loginSessionRenewLiveData.observeForever { s: String? -> this.trackLoginSessionRenewalView() }
    }

    /**
     * Takes the page coordinates from the caller's screen and passes them through unchanged, nulls
     * included. The settings-based overload at the end of the class instead replaces a blank
     * vertical or page type with "unknown".
     */
    private fun createEvent(
        activityInfo: VestigoActivityInfo,
        payload: VestigoLoginPayload,
    ): VestigoEvent {
        return VestigoEvent(
            VestigoEventType.EVENT,
            Companion.EVENT_NAME,
            payload,
            createEventContext(
                activityInfo.verticalName,
                activityInfo.pageType,
                activityInfo.pageSubtype,
                activityInfo.uri
            ),
            ZonedDateTime.now()
        )
    }

    /**
     * createContextClient is called again for every event, so each event gets a fresh client
     * context rather than a cached one, and the domain is read from AppConfig per event as well.
     */
    private fun createEventContext(
        vertical: String?,
        pageType: String?,
        pageSubtype: String?,
        uri: String?,
    ): VestigoEventContext {
        return VestigoEventContext(
            createEventReference(vertical, pageType, pageSubtype, uri),
            applicationSettings.getDomain(),
            vestigoTracker.createContextClient()
        )
    }

    private fun createEventReference(
        vertical: String?,
        pageType: String?,
        pageSubtype: String?,
        uri: String?,
    ): VestigoEventReference {
        return VestigoEventReference(vertical, pageType, pageSubtype, uri)
    }

    private fun handleLoginStateUpdate(loginState: LoginState?) {
        if (loginState == null) {
            return
        }
        // A state without a type carries nothing to report, so it is dropped just like a null
        // state.
        val stateType = loginState.getState() ?: return

        // Errors are only tracked when no redirect action is pending
        val shouldTrackErrors =
            loginState.getRedirectAction() == null || loginState.getRedirectAction() == RedirectAction.NONE
        // Success states are tracked whatever the redirect action is. Error states are tracked
        // only when shouldTrackErrors is true. For example, LOGIN_ERROR with a redirect action
        // other than NONE emits nothing, while LOGIN_SUCCESS with the same redirect still emits
        // SIGN_IN/SUCCEEDED. State types not listed here fall through without any event.
        if (stateType == LoginState.StateType.LOGIN_SUCCESS) {
            this.trackSignInSucceeded()
        } else if (stateType == LoginState.StateType.SIGNUP_SUCCESS) {
            this.trackCreateAccountSucceeded()
        } else if (shouldTrackErrors && stateType == LoginState.StateType.SIGNUP_ERROR) {
            this.trackCreateAccountFailed()
        } else if (shouldTrackErrors && stateType == LoginState.StateType.LOGIN_ERROR) {
            this.trackSignInFailed()
        }
    }

    /**
     * Reached only from handleLoginStateUpdate, never directly by UI code. Its context comes from
     * the login-challenge settings.
     */
    private fun trackCreateAccountFailed() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.CREATE_ACCOUNT,
                    VestigoLoginPayloadEventValue.FAILED
                )
            )
        )
    }

    private fun trackCreateAccountSucceeded() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.CREATE_ACCOUNT,
                    VestigoLoginPayloadEventValue.SUCCEEDED
                )
            )
        )
    }

    /**
     * Builds its context from the same login-challenge settings as createEvent(payload), with the
     * same blank-to-"unknown" fallback. For example, a vertical of "  " becomes "unknown", while
     * the page subtype and uri are passed on without any fallback.
     */
    private fun trackLoginSessionRenewalView() {
        val vert = applicationSettings.getLoginChallengeVestigoVertical()
        val vestigoVert = if (vert.isNotBlank()) vert else Companion.UNKNOWN
        val pageType = applicationSettings.getLoginChallengeVestigoPageType()
        val vestigoPageType = if (pageType.isNotBlank()) pageType else Companion.UNKNOWN

        val eventContext = createEventContext(
            vestigoVert,
            vestigoPageType,
            applicationSettings.getLoginChallengeVestigoPageSubType(),
            applicationSettings.getLoginChallengeVestigoUri()
        )
        // This is a VIEW-type event named "show" with a null payload, so it uses neither
        // createEvent overload, since both always attach an EVENT type and a login payload.
        vestigoTracker.trackEvent(
            VestigoEvent(
                VestigoEventType.VIEW,
                Companion.EVENT_NAME_SHOW,
                null,
                eventContext,
                ZonedDateTime.now()
            )
        )
    }

    private fun trackSignInFailed() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SIGN_IN,
                    VestigoLoginPayloadEventValue.FAILED
                )
            )
        )
    }

    private fun trackSignInSucceeded() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SIGN_IN,
                    VestigoLoginPayloadEventValue.SUCCEEDED
                )
            )
        )
    }

    /**
     * SWITCH_VIEW is the payload object for moves between auth screens. The value names the
     * destination, here back to sign-in.
     */
    override fun trackBackToSignInClick() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SWITCH_VIEW,
                    VestigoLoginPayloadEventValue.BACK_TO_SIGN_IN
                )
            )
        )
    }

    /**
     * Parameterless overrides like this one take their page context from AppConfig, not from the
     * screen the user is on.
     */
    override fun trackContinueWithEmail() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SIGN_IN,
                    VestigoLoginPayloadEventValue.CONTINUE_WITH_EMAIL
                )
            )
        )
    }

    override fun trackCreateAccountClose() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.CREATE_ACCOUNT,
                    VestigoLoginPayloadEventValue.CLOSE
                )
            )
        )
    }

    /**
     * The four create-account "continue" methods differ only in the third payload argument, which
     * names the provider the user continued with. Sign-in has a matching set further down.
     */
    override fun trackCreateAccountContinueBooking() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.CREATE_ACCOUNT,
                    VestigoLoginPayloadEventValue.CONTINUE,
                    VestigoLoginPayloadContinueContext.BOOKING_DOT_COM
                )
            )
        )
    }

    override fun trackCreateAccountContinueFacebook() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.CREATE_ACCOUNT,
                    VestigoLoginPayloadEventValue.CONTINUE,
                    VestigoLoginPayloadContinueContext.FACEBOOK
                )
            )
        )
    }

    override fun trackCreateAccountContinueGoogle() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.CREATE_ACCOUNT,
                    VestigoLoginPayloadEventValue.CONTINUE,
                    VestigoLoginPayloadContinueContext.GOOGLE
                )
            )
        )
    }

    override fun trackCreateAccountContinueNaver() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.CREATE_ACCOUNT,
                    VestigoLoginPayloadEventValue.CONTINUE,
                    VestigoLoginPayloadContinueContext.NAVER
                )
            )
        )
    }

    override fun trackCreateAccountShow() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.CREATE_ACCOUNT,
                    VestigoLoginPayloadEventValue.SHOW
                )
            )
        )
    }

    /**
     * Overrides that take a VestigoActivityInfo report the caller's own screen as the event
     * reference, instead of the login-challenge page from settings.
     */
    override fun trackEmailDealsOptedIn(activityInfo: VestigoActivityInfo) {
        vestigoTracker.trackEvent(
            createEvent(
                activityInfo,
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.EMAIL_MARKETING,
                    VestigoLoginPayloadEventValue.OPTED_IN
                )
            )
        )
    }

    /**
     * Mirrors the opt-in event with OPTED_OUT, and uses the same EMAIL_MARKETING object and
     * caller-supplied context.
     */
    override fun trackEmailDealsOptedOut(activityInfo: VestigoActivityInfo) {
        vestigoTracker.trackEvent(
            createEvent(
                activityInfo,
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.EMAIL_MARKETING,
                    VestigoLoginPayloadEventValue.OPTED_OUT
                )
            )
        )
    }

    override fun trackForgotPasswordClick() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SWITCH_VIEW,
                    VestigoLoginPayloadEventValue.FORGOT_PASSWORD
                )
            )
        )
    }

    override fun trackForgotPasswordSent() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SWITCH_VIEW,
                    VestigoLoginPayloadEventValue.FORGOT_PASSWORD_SENT
                )
            )
        )
    }

    /**
     * All magic-link navigation events share the SWITCH_VIEW object. The value tells login from
     * registration and a screen switch from an email being sent.
     */
    override fun trackMagicLinkLogin(activityInfo: VestigoActivityInfo) {
        vestigoTracker.trackEvent(
            createEvent(
                activityInfo,
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SWITCH_VIEW,
                    VestigoLoginPayloadEventValue.LOGIN_MAGICLINK
                )
            )
        )
    }

    override fun trackMagicLinkLoginPassword(activityInfo: VestigoActivityInfo) {
        vestigoTracker.trackEvent(
            createEvent(
                activityInfo,
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SWITCH_VIEW,
                    VestigoLoginPayloadEventValue.LOGIN_PASSWORD
                )
            )
        )
    }

    override fun trackMagicLinkRegister(activityInfo: VestigoActivityInfo) {
        vestigoTracker.trackEvent(
            createEvent(
                activityInfo,
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SWITCH_VIEW,
                    VestigoLoginPayloadEventValue.REGISTER_MAGICLINK
                )
            )
        )
    }

    /**
     * The "sent" variants report that the email step completed. trackResendEmailForLogin is the
     * separate event for a repeat send.
     */
    override fun trackMagicLinkSentForLogin(activityInfo: VestigoActivityInfo) {
        vestigoTracker.trackEvent(
            createEvent(
                activityInfo,
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SWITCH_VIEW,
                    VestigoLoginPayloadEventValue.LOGIN_MAGICLINK_SENT
                )
            )
        )
    }

    override fun trackMagicLinkSentForRegistration(activityInfo: VestigoActivityInfo) {
        vestigoTracker.trackEvent(
            createEvent(
                activityInfo,
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SWITCH_VIEW,
                    VestigoLoginPayloadEventValue.REGISTER_MAGICLINK_SENT
                )
            )
        )
    }

    override fun trackMoreSignInOptionsClick() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SWITCH_VIEW,
                    VestigoLoginPayloadEventValue.MORE_SIGN_IN_OPTIONS
                )
            )
        )
    }

    /**
     * Resends use their own RESEND_EMAIL object. The value distinguishes a login link from a
     * registration link.
     */
    override fun trackResendEmailForLogin(activityInfo: VestigoActivityInfo) {
        vestigoTracker.trackEvent(
            createEvent(
                activityInfo,
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.RESEND_EMAIL,
                    VestigoLoginPayloadEventValue.LOGIN
                )
            )
        )
    }

    override fun trackResendEmailForRegistration(activityInfo: VestigoActivityInfo) {
        vestigoTracker.trackEvent(
            createEvent(
                activityInfo,
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.RESEND_EMAIL,
                    VestigoLoginPayloadEventValue.REGISTER
                )
            )
        )
    }

    /**
     * Close and show events use the payload constructor without a continue context, like every
     * other non-continue event here.
     */
    override fun trackSignInClose() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SIGN_IN,
                    VestigoLoginPayloadEventValue.CLOSE
                )
            )
        )
    }

    /**
     * Sign-in counterpart of trackCreateAccountContinueBooking. Only the payload object differs.
     */
    override fun trackSignInContinueBooking() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SIGN_IN,
                    VestigoLoginPayloadEventValue.CONTINUE,
                    VestigoLoginPayloadContinueContext.BOOKING_DOT_COM
                )
            )
        )
    }

    override fun trackSignInContinueFacebook() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SIGN_IN,
                    VestigoLoginPayloadEventValue.CONTINUE,
                    VestigoLoginPayloadContinueContext.FACEBOOK
                )
            )
        )
    }

    override fun trackSignInContinueGoogle() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SIGN_IN,
                    VestigoLoginPayloadEventValue.CONTINUE,
                    VestigoLoginPayloadContinueContext.GOOGLE
                )
            )
        )
    }

    override fun trackSignInContinueNaver() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SIGN_IN,
                    VestigoLoginPayloadEventValue.CONTINUE,
                    VestigoLoginPayloadContinueContext.NAVER
                )
            )
        )
    }

    override fun trackSignInShow() {
        vestigoTracker.trackEvent(
            createEvent(
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SIGN_IN,
                    VestigoLoginPayloadEventValue.SHOW
                )
            )
        )
    }

    /**
     * Sign-out is tracked with the caller's activity info, because it happens outside the
     * login-challenge flow that the settings describe.
     */
    override fun trackSignOutSucceeded(activityInfo: VestigoActivityInfo) {
        vestigoTracker.trackEvent(
            createEvent(
                activityInfo,
                VestigoLoginPayload(
                    VestigoLoginPayloadEventObject.SIGN_OUT,
                    VestigoLoginPayloadEventValue.SUCCEEDED
                )
            )
        )
    }

    /**
     * Settings-based overload used by every parameterless event. Only the vertical and page type
     * fall back to "unknown" when blank. For example, a vertical of "hotels" with an empty page
     * type yields the reference ("hotels", "unknown", subtype, uri), with subtype and uri taken
     * from settings as-is.
     */
    private fun createEvent(payload: VestigoLoginPayload): VestigoEvent {
        val vert = applicationSettings.getLoginChallengeVestigoVertical()
        val vestigoVert = if (vert.isNotBlank()) vert else Companion.UNKNOWN
        val pageType = applicationSettings.getLoginChallengeVestigoPageType()
        val vestigoPageType = if (pageType.isNotBlank()) pageType else Companion.UNKNOWN

        return VestigoEvent(
            VestigoEventType.EVENT,
            Companion.EVENT_NAME,
            payload,
            createEventContext(
                vestigoVert,
                vestigoPageType,
                applicationSettings.getLoginChallengeVestigoPageSubType(),
                applicationSettings.getLoginChallengeVestigoUri()
            ),
            ZonedDateTime.now()
        )
    }

    /**
     * EVENT_NAME names every action event, EVENT_NAME_SHOW names only the session-renewal view,
     * and UNKNOWN stands in for a blank vertical or page type.
     */
    companion object {
        private const val EVENT_NAME = "account"
        private const val EVENT_NAME_SHOW = "show"
        private const val UNKNOWN = "unknown"
    }
}
