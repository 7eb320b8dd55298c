/*
 * Obtains and keeps the device session. A session id already held by SessionCookieManager is
 * returned at once; otherwise one network request is built from the stored session token, which
 * either fetches a session or registers the device. That request is shared as a cached Single in
 * sessionCreateObservable, guarded by sessionUpdateLock, so concurrent callers join the same call
 * until it ends. Failures pass through RetryHandler, which retries network errors and some session
 * errors after a delay. On success, sessionUpdated reconciles the signed-in user with the returned
 * email and uid, stores the cookies and geo-IP settings, and notifies the listeners.
 */
package com.pelratra.android.core.session;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.v.login.LoginMethod;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.config.SessionSettings;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.connectivity.SessionCookieManager;
import com.pelratra.android.core.network.okhttp.RequestIOException;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.StringUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.koin.java.KoinJavaComponent;

public class SessionManagerImpl implements SessionManager {

    /**
     * Counts retries after the first attempt, so a session request is tried at most three times.
     */
    private static final int MAX_GET_SESSION_RETRIES = 2;
    /**
     * Fixed wait before every retry; the delay does not grow between attempts.
     */
    private static final int RETRY_DELAY_MSEC = 1000;

    /** Lock to synch all session work */
    private final Object sessionUpdateLock = new Object();

    @NonNull
    private final Context applicationContext;

    private final AppConfig applicationSettings;
    private final SessionSettings sessionSettings;

    /**
     * Not final so that onServerChange can replace it. With the testing constructor it stays the
     * injected instance.
     */
    private SessionRepository sessionController;
    @NonNull
    private final SessionUpdateListener sessionUpdateListener;
    private final SessionListener sessionGATrackingListener;
    private final boolean testing;

    /**
     * Holds the in-flight session request, or null when none is pending. It is read and written
     * under sessionUpdateLock and cleared on success or failure, so the next call starts a new
     * request.
     */
    private Single<String> sessionCreateObservable = null;

    /**
     * Retries session requests after a fixed delay. Gives up when the device is offline,
     * on timeouts, or once the maximum number of retries is reached.
     */
    private class RetryHandler implements io.reactivex.rxjava3.functions.Function<Flowable<Throwable>, org.reactivestreams.Publisher<Long>> {

        /**
         * Once retryCount reaches this, any further error is rethrown.
         */
        private final int maxRetries;
        private final int retryDelayMillis;
        /**
         * Counts both I/O retries and session-error retries against maxRetries. One handler is
         * built per request, so the count covers all errors of that request.
         */
        private int retryCount;
        /**
         * Counts only Retrofit-error retries and appears only in the final log line.
         */
        private int ioRetryCount;

        @Override
        public org.reactivestreams.Publisher<Long> apply(Flowable<Throwable> inputObservable) {
            // retryWhen feeds each upstream error here. Emitting a timer value resubscribes to the
            // request after the delay, while emitting an error ends the request with that error.
            return inputObservable.flatMap(this::handleException);
        }

        /**
         * Checks run in order, so the retry limit, the offline state and timeouts take precedence
         * over the error type. With maxRetries 2, two Retrofit errors retry with retryCount 1 and
         * then 2, and a third error of any kind is rethrown.
         */
        private org.reactivestreams.Publisher<? extends Long> handleException(Throwable throwable) {
            if (retryCount >= maxRetries) {
                // Max retries hit.
                KayakLogger.crashlyticsLogExtra("SessionManager", ioRetryCount + " I/O Errors; Retried " + maxRetries + " times, will throw");
                return Flowable.error(throwable);
            }

            // Being offline fails the request immediately without using up a retry.
            if (NetworkUtils.deviceIsOffline(applicationContext)) {
                KayakLogger.crashlyticsLogExtra("SessionManager", "Retry#" + retryCount + " Device offline, will throw");
                return Flowable.error(throwable);
            }
            if (RequestIOException.isTimeout(throwable)) {
                KayakLogger.crashlyticsLogExtra("SessionManager", "Retry#" + retryCount + " Timeout: " + throwable);
                return Flowable.error(throwable);
            }

            // Increments both counters before logging, so the first retry logs as Retry#1.
            if (NetworkUtils.isRetrofitError(throwable)) {
                ++retryCount;
                ++ioRetryCount;
                KayakLogger.crashlyticsLogExtra("SessionManager", "Retry#" + retryCount + " Error: " + throwable.toString());
                return Flowable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
            }

            // Session errors count toward the same limit. Only those that ask for logout are
            // retried, and only after the user is logged out.
            if (throwable instanceof SessionException) {
                // Some session errors require logging the user out before retrying.
                ++retryCount;
                SessionException sessionException = (SessionException) throwable;
                if (sessionException.shouldLogUserOut()) {
                    final LoginService loginService = (LoginService) KoinJavaComponent.get(LoginService.class);
                    loginService.logout(true);
                    return Flowable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                }

                // Other session errors are reported to the listener with the updated count, then
                // rethrown by the final return.
                if (sessionUpdateListener != null) {
                    sessionUpdateListener.onSessionInvalidException(applicationContext, retryCount, sessionException);
                }
            }

            // Any error not matched above, including a SessionException that does not ask for
            // logout, ends the request without a retry.
            return Flowable.error(throwable);
        }

        private RetryHandler(int maxRetries, int retryDelayMillis) {
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
            this.retryCount = 0;
            this.ioRetryCount = 0;
        }
    }

    /**
     * Production constructor; it builds its own SessionRepositoryImpl from the given context and
     * settings.
     */
    public SessionManagerImpl(@NonNull Context applicationContext,
                           @NonNull AppConfig applicationSettings,
                           @NonNull SessionSettings sessionSettings,
                           @NonNull SessionUpdateListener sessionUpdateListener,
                           SessionListener sessionGATrackingListener) {
        this.testing = false;

        this.sessionUpdateListener = sessionUpdateListener;
        this.sessionGATrackingListener = sessionGATrackingListener;

        this.applicationContext = applicationContext;
        this.applicationSettings = applicationSettings;
        this.sessionSettings = sessionSettings;

        createSessionController();
    }

    /**
     * Test constructor; it uses the given repository, and the testing flag stops onServerChange
     * from replacing it.
     */
    public SessionManagerImpl(@NonNull Context applicationContext,
                           @NonNull AppConfig applicationSettings,
                           @NonNull SessionSettings sessionSettings,
                           @NonNull SessionUpdateListener sessionUpdateListener,
                           SessionListener sessionGATrackingListener,
                           SessionRepository sessionController) {
        this.testing = true;

        this.sessionUpdateListener = sessionUpdateListener;
        this.sessionGATrackingListener = sessionGATrackingListener;

        this.applicationContext = applicationContext;
        this.applicationSettings = applicationSettings;
        this.sessionSettings = sessionSettings;

        this.sessionController = sessionController;
    }

    /**
     * @param authToken null unless explicitly making the call.
     */
    private Single<SessionResponse> createGetSessionSingle(String authToken) {
        // The token is read at subscription, so each retry reads it again. Maybe.fromCallable
        // completes empty for a null token and defaultIfEmpty turns that into "", so a missing
        // token and an empty one both lead to device registration.
        return io.reactivex.rxjava3.core.Maybe.fromCallable(sessionSettings::getSessionToken)
                .defaultIfEmpty("")
                .flatMap(token -> {
                    if (isTokenValid(token)) {
                        return sessionController.getGetSessionSingle(token, authToken);
                    }
                    // We have no session token, so register the device.
                    return sessionController.getRegisterDeviceSingle(authToken);
                });
    }


    /**
     * Rebuilds the repository from the same context and settings; with the testing constructor
     * this does nothing.
     */
    @Override
    public void onServerChange() {
        createSessionController();
    }

    private void createSessionController() {
        // In tests the controller is passed in through the constructor.
        if (!testing) {
            sessionController = new SessionRepositoryImpl(applicationContext, applicationSettings, sessionSettings);
        }
    }

    /**
     * Passes no auth token, so any network request started here sends null for it.
     */
    @Override
    public Single<String> getSessionSingle() {
        return getSessionSingle(null);
    }

    /**
     * Get session. Only passes authToken to API if the internal store session ID is not present.
     */
    @Override
    public Single<String> getSessionSingle(final String authToken) {
       // Deferred so the cookie is read at each subscription rather than when the Single is built.
       // An existing session id is returned without a network call and without taking the lock.
       return Single.defer(() -> {
            // always get the session back from the cookie manager
            String session = SessionCookieManager.getInstance().getSessionId();
            if (StringUtils.isEmpty(session)) {
                return getSessionSingleInternal(authToken);
            }
            else {
                return Single.just(session);
            }
        });
    }

    /**
     * Get the session.
     */
    private Single<String> getSessionSingleInternal(final String authToken) {
        // Checks the cookie again under the lock, since another thread may have stored a session
        // after the unlocked check in getSessionSingle.
        synchronized (sessionUpdateLock) {
            String session = SessionCookieManager.getInstance().getSessionId();
            if (StringUtils.isEmpty(session)) {
                return getSessionFromNetworkSingleInternal(authToken);
            }
            else {
               return Single.just(session);
            }
        }
    }

    /**
     * Used by forceRefreshSession, which skips the cookie check and so always joins or starts a
     * network request.
     */
    private Single<String> getSessionFromNetworkSingleInternal() {
        return getSessionFromNetworkSingleInternal(null);
    }

    /**
     * Get the session from the network, without checking for an existing session cookie.
     * Only one request is created at a time; it retries through {@link RetryHandler}, updates the
     * stored session on success and clears the pending request when it terminates.
     */
    private Single<String> getSessionFromNetworkSingleInternal(final String authToken) {
        // While a request is pending it is returned unchanged, so a later caller's authToken is
        // not sent. cache() gives all subscribers one shared upstream subscription, started by the
        // first subscriber, and replays its result to later ones.
        if (sessionCreateObservable == null) {
            // No request pending, create single.
            sessionCreateObservable = createGetSessionSingle(authToken)
                    .retryWhen(new RetryHandler(MAX_GET_SESSION_RETRIES, RETRY_DELAY_MSEC))
                    .doOnSuccess(sessionResponse -> sessionUpdated(sessionResponse))
                    .map((sessionResponse) -> {
                        // doOnSuccess has already run sessionUpdated, so the cookie is stored
                        // before the pending request is cleared. The response's id is emitted even
                        // when sessionUpdated returned early.
                        synchronized(sessionUpdateLock) {
                            sessionCreateObservable = null;
                            return sessionResponse.getSessionId();
                        }
                    })
                    .doOnError((throwable) -> {
                        // The listener is told about the error before the pending request is
                        // cleared, and clearing it under the lock lets the next caller build a
                        // fresh one.
                        synchronized (sessionUpdateLock) {
                            doOnError(throwable);
                            sessionCreateObservable = null;
                        }
                        KayakLogger.crashlyticsLogExtra("SessionManager", throwable.toString());
                    }).cache();
        }

        return sessionCreateObservable;
    }

    /**
     * When the email fill or the uid check asks to stop, nothing from this response is stored and
     * no listener is notified.
     */
    private void sessionUpdated(final SessionResponse response) {
        // first fill a missing user email from the session, which logs the user in again
        if (!updateEmailFromSession(response)) {
            return;
        }

        if (!updateCurrentUidFromSession(response)) {
            return;
        }

        // Update session and token.
        updateCookieStore(response);
        // Stored only after both user checks have passed.
        sessionSettings.setGeoIPSettings(response.getGeoIPSettings());

        // Log session details to Crashlytics.
        String initialTokenSignature = sessionSettings.getSessionToken();
        // Guards the length and hashCode calls below against a null token.
        if (initialTokenSignature == null) {
            initialTokenSignature = "";
        }
        KayakLogger.crashlyticsLogExtra("ClusterId", SessionCookieManager.getInstance().getClusterId());
        KayakLogger.crashlyticsLogExtra("SessionId", response.getSessionId());
        // Logs the token only as its length and hash; a token "abc" would log as "3-96354".
        KayakLogger.crashlyticsLogExtra("SessionTokenInfo", initialTokenSignature.length() + "-" + initialTokenSignature.hashCode());
        KayakLogger.crashlyticsLogSessionId();

        if (sessionUpdateListener != null) {
            sessionUpdateListener.onSessionUpdated(applicationContext, response);
        }

        if (sessionGATrackingListener != null) {
            sessionGATrackingListener.onSessionReceived();
        }
    }

    private void doOnError(Throwable throwable) {
        if (sessionGATrackingListener != null) {
            sessionGATrackingListener.onSessionError(throwable);
        }
    }

    private void updateCookieStore(final SessionResponse response) {
        SessionCookieManager.getInstance().setSessionCookie(response.getSessionId());
        // The session cookie is always set from the response; the token cookie is set only when
        // the response carries a token and is left untouched otherwise.
        if (response.getToken() != null) {
            SessionCookieManager.getInstance().setTokenCookie(response.getToken());
        }
    }


    /**
     * Matches the current user against the uid of the session. Without a signed-in user id the
     * user is logged in with the session uid; on a uid mismatch the user is logged out.
     *
     * @return false when the session update should stop here.
     */
    private boolean updateCurrentUidFromSession(final SessionResponse response) {
        final LoginService loginService = (LoginService) KoinJavaComponent.get(LoginService.class);
        final UserInfo currentUser = loginService.getCurrentUser();

        // Stops the update for a token-login user when the session has no email.
        boolean userIdIsBlank = currentUser != null
                && LoginMethod.TOKEN.getTrackingLabel().equals(currentUser.getUserId())
                && StringUtils.isEmpty(response.getEmailAddress());

        if (userIdIsBlank) {
            return false;
        }

        // A missing user, an empty id or a token-login id triggers an internal login with the
        // session uid. The update then continues only if the previous id was not the token label:
        // a null user continues, while a token user whose session has an email stops.
        boolean userIdMissingOrToken = currentUser == null
                || StringUtils.isEmpty(currentUser.getUserId())
                || LoginMethod.TOKEN.getTrackingLabel().equals(currentUser.getUserId());
        if (userIdMissingOrToken) {
            loginService.manualInternalLogin(currentUser == null ? null : currentUser.getEmail(), response.getUid());

            return !LoginMethod.TOKEN.getTrackingLabel().equals(currentUser == null ? null : currentUser.getUserId());
        } else if (!StringUtils.isEmpty(currentUser.getUserId()) && !currentUser.getUserId().equals(response.getUid())) {
            // log out

            SessionInvalidReason.UID_NOT_VALID.logEvent(applicationContext);
            final String errorMessage = "User ID " + currentUser.getUserId() + " didn't match refreshed session uid " + response.getUid() + " - logging user out";
            KayakLogger.crashlyticsLogExtra("SessionManager", errorMessage);
            KayakLogger.crashlyticsNoContext(new IllegalStateException("UID Mismatch"));

            // A non-empty id that differs from the session uid ends in logout, and returning false
            // keeps the session cookie from being stored.
            loginService.logout(true);
            return false;
        }

        // Reached when the user's id equals the session uid.
        return true;
    }

    /**
     * Returns false, stopping the update, when a signed-in user has no email but the session has
     * one; the user is first logged in again with that email and their current id. Returns true in
     * every other case.
     */
    private boolean updateEmailFromSession(final SessionResponse response) {
        final LoginService loginService = (LoginService) KoinJavaComponent.get(LoginService.class);
        final UserInfo currentUser = loginService.getCurrentUser();

        String emailAddress = response.getEmailAddress();

        if (currentUser != null && currentUser.isSignedIn() && StringUtils.isEmpty(currentUser.getEmail())
                && !StringUtils.isEmpty(emailAddress)) {
            final String errorMessage = "Logged in user email empty. Filling from session.";
            KayakLogger.crashlyticsLogExtra("SessionManager", errorMessage);
            loginService.manualInternalLogin(emailAddress, currentUser.getUserId());
            return false;
        }

        return true;
    }

    /**
     * A token is valid when it is neither empty nor an empty quoted string.
     */
    private boolean isTokenValid(String token) {
        // The two-character string of two double quotes also counts as no token.
        return !TextUtils.isEmpty(token) && !token.equals("\"\"");
    }

    /**
     * Forces a new session from the network when the device is online.
     */
    @Override
    public Completable forceRefreshSession() {
        if (NetworkUtils.deviceIsOnline(applicationContext)) {
             // The lock only guards building or reusing the pending request; the request itself
             // runs when the Completable is subscribed. When offline, no request is made and the
             // Completable completes at once.
             synchronized (sessionUpdateLock) {
                 return getSessionFromNetworkSingleInternal().ignoreElement();
             }
        } else {
            if (sessionGATrackingListener != null) {
                sessionGATrackingListener.onSessionOffline();
            }
            return Completable.complete();
        }
    }

    /**
     * Refreshes the session when the device is online, reusing an existing session cookie.
     */
    @Override
    public Completable refreshSession(String authToken) {
        // Unlike forceRefreshSession, an existing cookie satisfies this call without a network
        // request, and authToken is sent only if a new request starts.
        if (NetworkUtils.deviceIsOnline(applicationContext)) {
            return getSessionSingle(authToken).ignoreElement();
        } else {
            if (sessionGATrackingListener != null) {
                sessionGATrackingListener.onSessionOffline();
            }
            return Completable.complete();
        }
    }

    @Override
    public void onSessionRetryInvalidException(int retryCount, SessionErrorHandler.InvalidSessionException sessionException) {
        if (sessionUpdateListener != null) {
            sessionUpdateListener.onSessionRetryInvalidException(applicationContext, retryCount, sessionException);
        }
    }

    /**
     * Updates the session with the Adjust tracker and device id.
     */
    @Override
    public Completable tryUpdateSessionForAdjustTracker(final String adjustTracker, final String adjustDeviceId) {
        // This and the other update methods delegate to the repository and drop the response
        // value, so callers see only completion or error.
        return sessionController.getUpdateSessionIdSingleForAdjustReset(adjustTracker, adjustDeviceId).ignoreElement();
    }

    @Override
    public Completable tryUpdateSessionForDeeplinkAffiliateParams(final Map<String, String> encodedDeeplinkParams) {
        return sessionController.getUpdateSessionIdSingleForEncodedDeeplinkTrackingParams(encodedDeeplinkParams).ignoreElement();
    }

    @Override
    public Completable tryUpdateSessionForAffiliateAndPlacement(final String affiliateCode, final String placementId) {
        return sessionController.getUpdateSessionIdSingleForAffiliateAndPlacement(affiliateCode, placementId).ignoreElement();
    }

    @Override
    public Completable tryUpdateSessionForEmailXp(final String value) {
        return sessionController.getUpdateSessionIdSingleForEmailXP(value).ignoreElement();
    }
}
