/*
 * Runs the app's sign-in, sign-up, account-link and sign-out flows and publishes their results
 * through LiveData. Most flows build an RxJava Single from a LoginApi call and check the response
 * with shared status functions. On success they record the user through onLogin, refresh the
 * session and post a LoginState; on failure they go to standardErrorHandling, which posts an error
 * state. The signed-in user lives in currentUser and is copied to UserStorage and the user
 * LiveData. The sign-in guards and logout read currentUser. postLoginState sets each state on the
 * main scheduler and follows success, logout and error states with a settled LOGGED_IN or
 * NOT_LOGGED_IN state.
 */
package com.pelratra.android.core.v.login;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.core.SimpleOptional;
import com.pelratra.android.core.account.MutableBooleanLiveValue;
import com.pelratra.android.core.account.PreferencesLiveEvent;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.config.SessionSettings;
import com.pelratra.android.core.connectivity.SessionCookieManager;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.session.SessionManager;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.StringUtils;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import java.util.concurrent.TimeUnit;

import org.koin.java.KoinJavaComponent;

public class LoginManager implements LoginService {

    /**
     * Tag under which standardErrorHandling logs the uid and form token of a LoginException.
     */
    private static final String TAG = "com.pelratra.android.core.v.l.p1";

    /**
     * Upper bound on how long triggerLoginSessionRenewLiveData polls for a session id. With one
     * poll every 500 ms, this allows roughly twenty polls.
     */
    private static final int MAXIMUM_LOGIN_SESSION_RENEW_WAIT_TIME_SECONDS = 10;

    /**
     * Persistent copy of the user, written together with currentUser and read by loginFromStorage.
     */
    private final UserStorage userStorage;
    private final MutableLiveData<UserInfo> userLiveData;
    /**
     * Receives each LoginState from postLoginState and null from loginAborted.
     */
    private final DistinctValueLiveData loginStateLiveData;
    /**
     * Whether a signed-out notice is pending: onLogout sets it and logoutNotificationPerformed
     * clears it.
     */
    private final MutableBooleanLiveValue logoutNotificationRequiredLiveData;
    /**
     * Last login name and method; it is written only when a sign-in or sign-up succeeds.
     */
    private final MutableLiveData<LastLoginInfo> lastLoginInfoLiveData;
    private final SessionSettings sessionSettings;
    private final SessionManager sessionManager;
    private final SchedulerProvider schedulersProvider;
    /**
     * Gets the new session id once triggerLoginSessionRenewLiveData finds one.
     */
    private final DistinctStringLiveData loginSessionRenewLiveData;
    /**
     * In-memory user. It is null until onLogin or clearUserState sets it, and the sign-in guards,
     * logout, onServerChange and isUserSignedIn all read it.
     */
    private UserInfo currentUser;
    /**
     * Built on first use by getLoginRetrofitService and set back to null by onServerChange, so the
     * next call builds a new one.
     */
    private LoginApi loginRetrofitService = null;

    /**
     * Fails the chain when reading the status throws or when the status is ERROR. An ERROR
     * response is wrapped in a LoginException so standardErrorHandling can log its uid and form
     * token and pass on its message. Any other status, including REDIRECT, passes through
     * unchanged.
     */
    private static final Function<LoginResponse, Single<LoginResponse>> STANDARD_LOGIN_RESPONSE_ERROR_HANDLING = response -> {
        LoginStatus status;
        try {
            status = response.getStatus();
        } catch (Exception e) {
            return Single.error(e);
        }
        if (status == LoginStatus.ERROR) {
            return Single.error(new LoginException(response));
        }
        return Single.just(response);
    };

    /**
     * Accepts only SUCCESS and REDIRECT; any other status fails with InvalidStatusException. For
     * REDIRECT it reads the redirect message early, so an exception from getRedirectMessage fails
     * the chain here instead of being thrown inside onSocialLoginSuccess.
     */
    private static final Function<LoginResponse, Single<LoginResponse>> SOCIAL_NETWORK_LOGIN_RESPONSE_ERROR_HANDLING = response -> {
        if (response.getStatus() != LoginStatus.SUCCESS && response.getStatus() != LoginStatus.REDIRECT) {
            return Single.error(new InvalidStatusException(response));
        } else if (response.getStatus() == LoginStatus.REDIRECT) {
            try {
                response.getRedirectMessage();
            } catch (Exception e) {
                return Single.error(e);
            }
        }

        return Single.just(response);
    };

    /**
     * Stricter check used by the password, sign-up and magic-link flows. The response must be
     * SUCCESS, so a REDIRECT fails here. SessionSettings must hold a non-blank session token at
     * that moment, and the response must carry a non-blank uid.
     */
    private static class SessionCheckFunction implements Function<LoginResponse, Single<LoginResponse>> {

        private final SessionSettings sessionSettings;

        private SessionCheckFunction(SessionSettings sessionSettings) {
            this.sessionSettings = sessionSettings;
        }

        @Override
        public Single<LoginResponse> apply(LoginResponse response) {
            if (response.getStatus() != LoginStatus.SUCCESS) {
                return Single.error(new InvalidStatusException(response));
            }

            if (!StringUtils.hasText(sessionSettings.getSessionToken())) {
                return Single.error(new EmptyTokenException(response));
            }

            if (!StringUtils.hasText(response.getUid())) {
                return Single.error(new EmptyUidException(response));
            }

            return Single.just(response);
        }

    }

    /**
     * Chain side step that records the user through the four-argument onLogin. REDIRECT responses
     * are skipped, so no user is stored for them.
     */
    private class LoginResponseConsumer implements Consumer<LoginResponse> {

        private final String email;
        private final LoginMethod loginMethod;
        private final boolean isSignedIn;

        /**
         * The signed-in flag comes from the email: a null or empty email records a user who is not
         * signed in.
         */
        private LoginResponseConsumer(LoginMethod loginMethod, String email) {
            this.loginMethod = loginMethod;
            this.email = email;
            this.isSignedIn = !StringUtils.isEmpty(email);
        }

        /**
         * Used by the BOOKING and NAVER flows, which have no email. Both call sites pass true, so
         * the user is recorded as signed in with a null email.
         */
        private LoginResponseConsumer(LoginMethod loginMethod, boolean isSignedIn) {
            this.loginMethod = loginMethod;
            this.email = null;
            this.isSignedIn = isSignedIn;
        }

        @Override
        public void accept(LoginResponse loginResponse) {
            if (loginResponse.getStatus() != LoginStatus.REDIRECT) {
                onLogin(loginMethod, email, loginResponse.getUid(), isSignedIn);
            }
        }

    }

    /**
     * The LiveData arguments are stored under their wider MutableLiveData types. currentUser
     * starts null, so isUserSignedIn is false until a restore or sign-in sets a user.
     */
    public LoginManager(UserStorage userStorage, PreferencesLiveEvent userLiveData, DistinctValueLiveData loginState, MutableBooleanLiveValue logoutNotificationRequired, LastLoginLiveData lastLoginInfoLiveData, SessionSettings sessionSettings, SessionManager sessionManager,
                        SchedulerProvider schedulers, DistinctStringLiveData loginSessionRenewLiveData) {
        super();
        this.userStorage = userStorage;
        this.userLiveData = userLiveData;
        this.loginStateLiveData = loginState;
        this.logoutNotificationRequiredLiveData = logoutNotificationRequired;
        this.lastLoginInfoLiveData = lastLoginInfoLiveData;
        this.sessionSettings = sessionSettings;
        this.sessionManager = sessionManager;
        this.schedulersProvider = schedulers;
        this.loginSessionRenewLiveData = loginSessionRenewLiveData;

        this.currentUser = null;
    }

    /**
     * Resets all state tied to the account: repository data, business-mode settings, both cookies,
     * the session manager and the crash-report user id. It then stores a signed-out UserInfo with
     * a null email and id in memory, in storage and in the LiveData. It uses postValue because
     * logout runs it on the io scheduler.
     */
    private void clearUserState() {
        ((UserAccountRepository) KoinJavaComponent.get(UserAccountRepository.class)).clear();
        ((AppConfig) KoinJavaComponent.get(AppConfig.class)).clearBusinessModeSettings();
        SessionCookieManager.getInstance().clearSessionCookie();
        SessionCookieManager.getInstance().clearTokenCookie();
        sessionManager.onServerChange();
        KayakLogger.crashlyticsClearUserId();

        setUser(new UserInfo(null, null, false));
        userStorage.setUser(currentUser);
        userLiveData.postValue(currentUser);
    }

    /**
     * Reuses the cached LoginApi until onServerChange clears the field.
     */
    private LoginApi getLoginRetrofitService() {
        if (loginRetrofitService == null) {
            loginRetrofitService = ServiceFactory.newService(LoginApi.class);
        }
        return loginRetrofitService;
    }

    /**
     * Password sign-in chain shared by loginUsingKayak and reloginAfterPasswordChange. The
     * response must pass the standard check and SessionCheckFunction; any failure, including a
     * REDIRECT, posts LOGIN_ERROR with no extra details.
     */
    @SuppressLint("CheckResult")
    private void internalKayakLogin(String email, String password, Action0 success) {
        Single<LoginResponse> loginRx = getLoginRetrofitService().doKayakLogin(email, password, true)
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(new SessionCheckFunction(sessionSettings))
                .doOnSuccess(new LoginResponseConsumer(LoginMethod.KAYAK, email))
                .doAfterSuccess(loginResponse -> silentlyResetSession());
        // doAfterSuccess actions run after the downstream consumer, and the outer action runs
        // before the inner one. The resulting order is onLogin, onLoginSuccess, success, then
        // silentlyResetSession.
        if (success != null) {
            loginRx = loginRx.doAfterSuccess(loginResponse -> success.call());
        }
        loginRx.subscribeOn(schedulersProvider.io())
                .subscribe(loginResponse -> onLoginSuccess(email),
                        throwable -> standardErrorHandling(LoginMethod.KAYAK, LoginState.StateType.LOGIN_ERROR, null, null, null, null, null, throwable));
    }

    /**
     * Restores a user without a sign-in request. When the Maybe holds a user, onLogin records it,
     * the session is force-refreshed and a settled state is posted. An empty Maybe only refreshes
     * the session and posts no state. The refresh is subscribed without its own scheduler, so it
     * starts on the io thread.
     */
    @SuppressLint("CheckResult")
    private void internalLogin(LoginMethod loginMethod, io.reactivex.rxjava3.core.Maybe<UserStorage.StoredUser> loginInfo) {
        loginInfo
                .doOnSuccess(user -> onLogin(loginMethod, user.getEmail(), user.getUserId()))
                .subscribeOn(schedulersProvider.io())
                .subscribe(user -> {
                            sessionManager.forceRefreshSession().subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
                            // A settled state is posted directly instead of LOGIN_SUCCESS, so
                            // postLoginState adds no follow-up. An empty stored email restores as
                            // NOT_LOGGED_IN.
                            LoginState.StateType loginStateType = StringUtils.isEmpty(user.getEmail()) ? LoginState.StateType.NOT_LOGGED_IN : LoginState.StateType.LOGGED_IN;
                            LoginState loginState = new LoginState(loginMethod, loginStateType);
                            postLoginState(loginState);
                        },
                        throwable -> standardErrorHandling(loginMethod, LoginState.StateType.LOGIN_ERROR, null, null, null, null, null, throwable),
                        () -> sessionManager.forceRefreshSession().subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
                );
    }

    /**
     * The signed-in flag is derived from the email, so a user with an empty email is recorded as
     * signed out.
     */
    private void onLogin(LoginMethod loginMethod, String email, String userId) {
        onLogin(loginMethod, email, userId, !StringUtils.isEmpty(email));
    }

    /**
     * Always records KAYAK as the method, including when loginFromBrandToken calls it. Then it
     * posts LOGIN_SUCCESS, which postLoginState follows with LOGGED_IN.
     */
    private void onLoginSuccess(String username) {
        LoginMethod loginMethod = LoginMethod.KAYAK;
        lastLoginInfoLiveData.postValue(new LastLoginInfo(username, loginMethod));
        LoginState loginState = new LoginState(loginMethod, LoginState.StateType.LOGIN_SUCCESS);
        postLoginState(loginState);
    }

    /**
     * Posts LOGOUT_SUCCESS tagged STORED, which is then followed by NOT_LOGGED_IN. It also tells
     * observers whether a signed-out notice should be shown.
     */
    private void onLogout(boolean isSignedOutNotificationRequired) {
        LoginState loginState = new LoginState(LoginMethod.STORED, LoginState.StateType.LOGOUT_SUCCESS);
        postLoginState(loginState);
        logoutNotificationRequiredLiveData.postValue(isSignedOutNotificationRequired);
    }

    /**
     * Logout errors are only logged; the logout states and the notice flag are still posted.
     */
    private void onLogoutError(Throwable throwable, boolean isSignedOutNotificationRequired) {
        KayakLogger.crashlytics(throwable);
        onLogout(isSignedOutNotificationRequired);
    }

    /**
     * Posts SIGNUP_SUCCESS, which postLoginState follows with LOGGED_IN.
     */
    private void onSignupSuccess(String username) {
        LoginMethod loginMethod = LoginMethod.KAYAK;
        lastLoginInfoLiveData.postValue(new LastLoginInfo(username, loginMethod));
        LoginState loginState = new LoginState(loginMethod, LoginState.StateType.SIGNUP_SUCCESS);
        postLoginState(loginState);
    }

    /**
     * Only SUCCESS and REDIRECT can arrive here, because every caller runs
     * SOCIAL_NETWORK_LOGIN_RESPONSE_ERROR_HANDLING first. SUCCESS stores the last login and posts
     * LOGIN_SUCCESS. REDIRECT posts a state carrying the user's inputs and the redirect action for
     * the next step.
     */
    private void onSocialLoginSuccess(LoginResponse loginResponse, String kayakUsername, String email, String facebookUserId, String accessToken, LoginMethod loginMethod) {
        switch (loginResponse.getStatus()) {
            case SUCCESS:
                // Prefers the username over the email. The BOOKING and NAVER flows pass a null
                // username and an empty email, so their last-login name is empty.
                lastLoginInfoLiveData.postValue(new LastLoginInfo(StringUtils.isEmpty(kayakUsername) ? email : kayakUsername, loginMethod));
                LoginState loginState = new LoginState(loginMethod, LoginState.StateType.LOGIN_SUCCESS);
                postLoginState(loginState);
                break;
            case REDIRECT:
                // Example: a Google REDIRECT with no form token carries the authCode as its form
                // token.
                String formToken = loginResponse.getFormToken() != null ? loginResponse.getFormToken() : accessToken;
                LoginState redirectState = new LoginState(loginMethod, kayakUsername, email, formToken, facebookUserId, loginResponse.getRedirectMessage().getLoginStateRedirectAction());
                postLoginState(redirectState);
                break;
            default:
                break;
        }
    }

    /**
     * Emits on the main scheduler because setValue must run on the main thread. After setting the
     * raw state, success states are followed by LOGGED_IN and logout or error states by
     * NOT_LOGGED_IN, keeping the same login method. Redirect and already-settled states get no
     * follow-up.
     */
    @SuppressLint("CheckResult")
    private void postLoginState(LoginState loginState) {
        Single.just(loginState)
                .subscribeOn(schedulersProvider.main())
                .subscribe(state -> {
                            loginStateLiveData.setValue(state);
                            LoginState.StateType loginStateType = state.getState();
                            switch (loginStateType) {
                                case LOGIN_SUCCESS:
                                case SIGNUP_SUCCESS:
                                    loginStateLiveData.setValue(new LoginState(state.getLoginMethod(), LoginState.StateType.LOGGED_IN));
                                    break;
                                case LOGOUT_SUCCESS:
                                case LOGIN_ERROR:
                                case SIGNUP_ERROR:
                                case LINK_ERROR:
                                    loginStateLiveData.setValue(new LoginState(state.getLoginMethod(), LoginState.StateType.NOT_LOGGED_IN));
                                    break;
                                default:
                                    break;
                            }
                        },
                        Rx3Utils.rx3LogExceptions());
    }

    private void setUser(UserInfo userInfo) {
        this.currentUser = userInfo;
    }

    /**
     * Runs the refresh on a new thread and only logs errors, so a failed refresh does not undo a
     * completed sign-in.
     */
    @SuppressLint("CheckResult")
    private void silentlyResetSession() {
        sessionManager.forceRefreshSession().subscribeOn(schedulersProvider.newThread()).subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
    }

    /**
     * Logs the error and posts an error state. Only a LoginException supplies a message; network
     * failures and failed session checks give a null message. The remaining arguments carry the
     * flow's inputs into the state. For example, the link flows pass LINK_EXISTING_ACCOUNT, and
     * the social sign-ins pass CONFIRM_PASSWORD when isSignedIn is true.
     */
    private void standardErrorHandling(LoginMethod loginMethod, LoginState.StateType stateType, String kayakUsername, String email, String accessToken, String facebookUserId, RedirectAction loginErrorType, Throwable throwable) {
        KayakLogger.crashlytics(throwable);
        if (throwable instanceof LoginException) {
            LoginException le = (LoginException) throwable;
            KayakLogger.crashlyticsLogExtra(TAG, "UID: " + le.getUid());
            KayakLogger.crashlyticsLogExtra(TAG, "FORMTOKEN: " + le.getFormToken());
        }
        String errorMessage = throwable instanceof LoginException ? throwable.getMessage() : null;
        LoginState loginState = new LoginState(loginMethod, stateType, errorMessage, kayakUsername, email, accessToken, facebookUserId, loginErrorType);
        postLoginState(loginState);
    }

    /**
     * waitEndTime holds the time of this call, and the whole seconds elapsed since then are
     * compared with the limit. Example: with no id at 9.6 s the elapsed value is 9, so polling
     * continues; at 10.1 s it stops.
     */
    private void triggerLoginSessionRenewLiveData() {
        final LocalDateTime waitEndTime = LocalDateTime.now();
        // fromCallable completes after one value, and repeatWhen resubscribes 500 ms after each
        // completion, which forms the polling loop. takeUntil ends it at the first non-empty id or
        // at the time limit.
        Observable.fromCallable(() -> {
                    final String loginSessionId = SessionCookieManager.getInstance().getSessionId();
                    // RxJava rejects null values, so a missing id becomes an empty string, which
                    // takeUntil treats as not yet available.
                    return (loginSessionId == null) ? "" : loginSessionId;
                })
                .repeatWhen(completed -> completed.flatMap(val -> Observable.timer(500, TimeUnit.MILLISECONDS)))
                .takeUntil(sessionId -> !StringUtils.isEmpty(sessionId) ||
                        (waitEndTime.until(LocalDateTime.now(), ChronoUnit.SECONDS) >= MAXIMUM_LOGIN_SESSION_RENEW_WAIT_TIME_SECONDS)
                )
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main())
                .subscribe(Rx3Utils::doNothingWith, Rx3Utils.rx3LogExceptions(), () -> {
                            // The id is read again at completion, so nothing is posted after a
                            // timeout with no id.
                            final String loginSessionId = SessionCookieManager.getInstance().getSessionId();
                            if (!StringUtils.isEmpty(loginSessionId)) {
                                loginSessionRenewLiveData.setValue(loginSessionId);
                            }
                        }
                );
    }

    @Override
    public UserInfo getCurrentUser() {
        return currentUser;
    }

    /**
     * False before any user is set and after a logout, because clearUserState stores a user whose
     * signed-in flag is false.
     */
    @Override
    public boolean isUserSignedIn() {
        UserInfo userInfo = getCurrentUser();
        return userInfo != null && userInfo.isSignedIn();
    }

    /**
     * Makes two calls in sequence: it links the account using the username and password, then
     * signs in with the access token. A REDIRECT from the link call still goes on to the sign-in
     * call. Unlike the plain social sign-ins, the refresh and success run even when the second
     * response is a REDIRECT. Any failure posts LINK_ERROR with LINK_EXISTING_ACCOUNT.
     */
    @SuppressLint("CheckResult")
    @Override
    public void linkFacebookAccount(String facebookAccessToken, String facebookUserId, String email, String username, String password, Action0 success) {
        Single<LoginResponse> linkRx = getLoginRetrofitService().linkFacebookAccount("login", "default", username, password, facebookAccessToken, facebookUserId)
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(SOCIAL_NETWORK_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(loginResponse -> getLoginRetrofitService().doFacebookLogin(1, facebookAccessToken, true, facebookUserId, null))
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(SOCIAL_NETWORK_LOGIN_RESPONSE_ERROR_HANDLING)
                .doOnSuccess(new LoginResponseConsumer(LoginMethod.FACEBOOK, email))
                .doAfterSuccess(loginResponse -> silentlyResetSession());
        if (success != null) {
            linkRx = linkRx.doAfterSuccess(loginResponse -> success.call());
        }

        linkRx.subscribeOn(schedulersProvider.io())
                .subscribe(loginResponse -> onSocialLoginSuccess(loginResponse, username, email, facebookUserId, facebookAccessToken, LoginMethod.FACEBOOK),
                        throwable -> standardErrorHandling(LoginMethod.FACEBOOK, LoginState.StateType.LINK_ERROR, username, email, facebookAccessToken, facebookUserId, RedirectAction.LINK_EXISTING_ACCOUNT, throwable)
                );
    }

    /**
     * Has the same two-step shape as linkFacebookAccount, using the authCode as the token and a
     * null user id.
     */
    @SuppressLint("CheckResult")
    @Override
    public void linkGoogleAccount(String authCode, String email, String username, String password, Action0 success) {
        Single<LoginResponse> linkRx = getLoginRetrofitService().linkGoogleAccount("login", "default", username, password, authCode, null)
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(SOCIAL_NETWORK_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(loginResponse -> getLoginRetrofitService().doGoogleLogin(1, authCode, true))
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(SOCIAL_NETWORK_LOGIN_RESPONSE_ERROR_HANDLING)
                .doOnSuccess(new LoginResponseConsumer(LoginMethod.GOOGLE, email))
                .doAfterSuccess(loginResponse -> silentlyResetSession());
        if (success != null) {
            linkRx = linkRx.doAfterSuccess(loginResponse -> success.call());
        }

        linkRx.subscribeOn(schedulersProvider.io())
                .subscribe(loginResponse -> onSocialLoginSuccess(loginResponse, username, email, null, authCode, LoginMethod.GOOGLE),
                        throwable -> standardErrorHandling(LoginMethod.GOOGLE, LoginState.StateType.LINK_ERROR, username, email, authCode, null, RedirectAction.LINK_EXISTING_ACCOUNT, throwable)
                );
    }

    @Override
    public void loginAborted() {
        // postValue lets callers on any thread clear the state; the null reaches observers on the
        // main thread.
        loginStateLiveData.postValue(null);
    }

    /**
     * Does nothing when a user is already signed in. The doOnSuccess callbacks run on the io
     * thread, so onTokenLoginSuccess runs there before onLoginSuccess posts LOGIN_SUCCESS.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loginFromBrandToken(com.pelratra.android.core.viewmodel.livedata.login.TokenLogin tokenLogin, Action0 onTokenLoginSuccess, Action0 onInvalidToken, Action0 onError) {
        if (currentUser == null || !currentUser.isSignedIn()) {
            tokenLogin.loginFromToken(getLoginRetrofitService())
                    .doOnSuccess(loginFromTokenResponse -> {
                        if (loginFromTokenResponse.isSuccessful()) {
                            // The token is stored before onLogin runs; onLogin then clears the
                            // session cookie and records the user.
                            sessionSettings.storeSessionToken(loginFromTokenResponse.getToken());
                            LoginMethod loginMethod = LoginMethod.TOKEN;
                            // Passes the method's tracking label as the user id. TOKEN skips the
                            // session-id polling.
                            onLogin(loginMethod, loginFromTokenResponse.getEmail(), loginMethod.getTrackingLabel());
                            onTokenLoginSuccess.call();
                        } else {
                            onInvalidToken.call();
                            // Throwing inside doOnSuccess turns the success into an error.
                            // onInvalidToken is therefore followed by standardErrorHandling
                            // posting LOGIN_ERROR and by onError.
                            throw new IllegalArgumentException("Invalid access token");
                        }
                    })
                    .doAfterSuccess(loginFromTokenResponse -> {
                        silentlyResetSession();
                    })
                    .subscribeOn(schedulersProvider.io())
                    .subscribe(loginFromTokenResponse -> {
                                onLoginSuccess(loginFromTokenResponse.getEmail());
                            },
                            e -> {
                                standardErrorHandling(LoginMethod.TOKEN, LoginState.StateType.LOGIN_ERROR, null, null, null, null, null, e);
                                onError.call();
                            });
        }
    }

    /**
     * Runs a response that was already received through the password-flow checks. When a success
     * callback is given, it runs instead of the session refresh, not in addition to it, and both
     * run after onLoginSuccess.
     */
    @Override
    public void loginFromMagicLink(String email, LoginResponse loginResponse, Action0 success) {
        Single.just(loginResponse)
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(new SessionCheckFunction(sessionSettings))
                .doOnSuccess(new LoginResponseConsumer(LoginMethod.KAYAK, email))
                .doAfterSuccess(res -> {
                    if (success != null) {
                        success.call();
                    } else {
                        silentlyResetSession();
                    }
                })
                .subscribeOn(schedulersProvider.io())
                .subscribe(res -> onLoginSuccess(email),
                        throwable -> standardErrorHandling(LoginMethod.KAYAK, LoginState.StateType.LOGIN_ERROR, null, null, null, null, null, throwable));
    }

    @Override
    public void loginFromStorage() {
        // Single.just rejects null, so the possibly absent stored user is wrapped and filtered. An
        // absent user gives an empty Maybe, and internalLogin then only refreshes the session.
        io.reactivex.rxjava3.core.Maybe<UserStorage.StoredUser> loginInfo = Single.just(new SimpleOptional<>(userStorage.getUser()))
                .filter(SimpleOptional::isPresent)
                .map(SimpleOptional::get);
        internalLogin(LoginMethod.STORED, loginInfo);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loginUsingBooking(String accessToken, boolean isSignedIn, Action0 success, Action1<Throwable> fail) {
        // isSignedIn is sent as 1 or 0 and also selects CONFIRM_PASSWORD or NONE as the redirect
        // action on error. On REDIRECT no user is recorded, neither the refresh nor success runs,
        // and onSocialLoginSuccess posts the redirect state.
        Single<LoginResponse> loginRx = getLoginRetrofitService().doBookingLogin(isSignedIn ? 1 : 0, accessToken, true)
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(SOCIAL_NETWORK_LOGIN_RESPONSE_ERROR_HANDLING)
                .doOnSuccess(new LoginResponseConsumer(LoginMethod.BOOKING, true))
                .doAfterSuccess(loginResponse -> {
                    if (loginResponse.getStatus() != LoginStatus.REDIRECT) {
                        silentlyResetSession();
                    }
                });

        if (success != null) {
            loginRx = loginRx.doAfterSuccess(loginResponse -> {
                if (loginResponse.getStatus() != LoginStatus.REDIRECT) {
                    success.call();
                }
            });
        }

        if (fail != null) {
            // doOnError sits downstream of the checks, so fail sees check failures too, and it
            // runs before standardErrorHandling.
            loginRx = loginRx.doOnError(fail::call);
        }

        loginRx.subscribeOn(schedulersProvider.io())
                .subscribe(loginResponse -> onSocialLoginSuccess(loginResponse, null, "", null, accessToken, LoginMethod.BOOKING),
                        throwable -> standardErrorHandling(LoginMethod.BOOKING, LoginState.StateType.LOGIN_ERROR, null, null, accessToken, null, isSignedIn ? RedirectAction.CONFIRM_PASSWORD : RedirectAction.NONE, throwable)
                );
    }

    @SuppressLint("CheckResult")
    @Override
    public void loginUsingFacebook(String email, String fbToken, String fbUserId, boolean isSignedIn, Action0 success, Action1<Throwable> fail) {
        // Same flow as loginUsingBooking, except that the user is recorded with the given email.
        // On success the subscriber runs before success and the refresh.
        Single<LoginResponse> loginRx = getLoginRetrofitService().doFacebookLogin(isSignedIn ? 1 : 0, fbToken, true, fbUserId, null)
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(SOCIAL_NETWORK_LOGIN_RESPONSE_ERROR_HANDLING)
                .doOnSuccess(new LoginResponseConsumer(LoginMethod.FACEBOOK, email))
                .doAfterSuccess(loginResponse -> {
                    if (loginResponse.getStatus() != LoginStatus.REDIRECT) {
                        silentlyResetSession();
                    }
                });

        if (success != null) {
            loginRx = loginRx.doAfterSuccess(loginResponse -> {
                if (loginResponse.getStatus() != LoginStatus.REDIRECT) {
                    success.call();
                }
            });
        }

        if (fail != null) {
            loginRx = loginRx.doOnError(fail::call);
        }

        loginRx.subscribeOn(schedulersProvider.io())
                .subscribe(loginResponse -> onSocialLoginSuccess(loginResponse, null, email, fbUserId, fbToken, LoginMethod.FACEBOOK),
                        throwable -> standardErrorHandling(LoginMethod.FACEBOOK, LoginState.StateType.LOGIN_ERROR, null, email, fbToken, fbUserId,
                                isSignedIn ? RedirectAction.CONFIRM_PASSWORD : RedirectAction.NONE,
                                throwable)
                );
    }

    @SuppressLint("CheckResult")
    @Override
    public void loginUsingGoogle(String email, String authCode, boolean isSignedIn, Action0 success, Action1<Throwable> fail) {
        // Same flow as loginUsingFacebook, with the authCode as the token and no user id.
        Single<LoginResponse> loginRx = getLoginRetrofitService().doGoogleLogin(isSignedIn ? 1 : 0, authCode, true)
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(SOCIAL_NETWORK_LOGIN_RESPONSE_ERROR_HANDLING)
                .doOnSuccess(new LoginResponseConsumer(LoginMethod.GOOGLE, email))
                .doAfterSuccess(loginResponse -> {
                    if (loginResponse.getStatus() != LoginStatus.REDIRECT) {
                        silentlyResetSession();
                    }
                });

        if (success != null) {
            loginRx = loginRx.doAfterSuccess(loginResponse -> {
                if (loginResponse.getStatus() != LoginStatus.REDIRECT) {
                    success.call();
                }
            });
        }

        if (fail != null) {
            loginRx = loginRx.doOnError(fail::call);
        }

        loginRx.subscribeOn(schedulersProvider.io())
                .subscribe(loginResponse -> onSocialLoginSuccess(loginResponse, null, email, null, authCode, LoginMethod.GOOGLE),
                        throwable -> standardErrorHandling(LoginMethod.GOOGLE, LoginState.StateType.LOGIN_ERROR, null, email, authCode, null,
                                isSignedIn ? RedirectAction.CONFIRM_PASSWORD : RedirectAction.NONE,
                                throwable)
                );
    }

    @Override
    public void loginUsingKayak(String email, String password, Action0 success) {
        // Ignored when a signed-in user exists; reloginAfterPasswordChange bypasses this guard.
        if (currentUser == null || !currentUser.isSignedIn()) {
            internalKayakLogin(email, password, success);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loginUsingNaver(String accessToken, boolean isSignedIn, Action0 success, Action1<Throwable> fail) {
        // Same flow as loginUsingBooking: the user is recorded as signed in with no email.
        Single<LoginResponse> loginRx = getLoginRetrofitService().doNaverLogin(isSignedIn ? 1 : 0, accessToken, true)
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .flatMap(SOCIAL_NETWORK_LOGIN_RESPONSE_ERROR_HANDLING)
                .doOnSuccess(new LoginResponseConsumer(LoginMethod.NAVER, true))
                .doAfterSuccess(loginResponse -> {
                    if (loginResponse.getStatus() != LoginStatus.REDIRECT) {
                        silentlyResetSession();
                    }
                });

        if (success != null) {
            loginRx = loginRx.doAfterSuccess(loginResponse -> {
                if (loginResponse.getStatus() != LoginStatus.REDIRECT) {
                    success.call();
                }
            });
        }

        if (fail != null) {
            loginRx = loginRx.doOnError(fail::call);
        }

        loginRx.subscribeOn(schedulersProvider.io())
                .subscribe(loginResponse -> onSocialLoginSuccess(loginResponse, null, "", null, accessToken, LoginMethod.NAVER),
                        throwable -> standardErrorHandling(LoginMethod.NAVER, LoginState.StateType.LOGIN_ERROR, null, null, accessToken, null, isSignedIn ? RedirectAction.CONFIRM_PASSWORD : RedirectAction.NONE, throwable)
                );
    }

    @SuppressLint("CheckResult")
    @Override
    public void logout(boolean isSignedOutNotificationRequired) {
        // When signed in, the server logout is called. doOnEvent runs clearUserState on both
        // completion and error before the subscriber, so the local sign-out happens either way.
        if (currentUser != null && currentUser.isSignedIn()) {
            // clear credentials in case of server error
            getLoginRetrofitService().doLogout()
                    .doOnEvent(throwable -> clearUserState())
                    .subscribeOn(schedulersProvider.io())
                    .subscribe(() -> onLogout(isSignedOutNotificationRequired),
                            throwable -> onLogoutError(throwable, isSignedOutNotificationRequired));
        } else {
            // With no signed-in user, local state is cleared on the io scheduler without a network
            // call. Any exception goes to onLogoutError, which still posts the logout.
            io.reactivex.rxjava3.core.Completable.fromRunnable(this::clearUserState)
                    .subscribeOn(schedulersProvider.io())
                    .subscribe(() -> onLogout(isSignedOutNotificationRequired),
                            throwable -> onLogoutError(throwable, isSignedOutNotificationRequired));
        }
    }

    @Override
    public void logoutNotificationPerformed() {
        logoutNotificationRequiredLiveData.postValue(false);
    }

    @Override
    public void manualInternalLogin(String email, String userId) {
        // Restores a user supplied by the caller through the STORED path. An empty email restores
        // the user as signed out.
        io.reactivex.rxjava3.core.Maybe<UserStorage.StoredUser> loginInfo = io.reactivex.rxjava3.core.Maybe.just(new UserStorage.StoredUser(email, userId));
        internalLogin(LoginMethod.STORED, loginInfo);
    }

    @Override
    public void onServerChange() {
        // Logs out with the notice flag set only if a user is signed in and auth is disabled. The
        // LoginApi is then dropped, so the next call builds it again through ServiceFactory.
        if (currentUser != null && currentUser.isSignedIn() && ((SessionSettings) KoinJavaComponent.get(SessionSettings.class)).isAuthDisabled()) {
            logout(true);
        }

        loginRetrofitService = null;
    }

    @Override
    public void reloginAfterPasswordChange(String email, String password, Action0 success) {
        // Skips loginUsingKayak's signed-in guard, so it signs in even when a current user exists.
        internalKayakLogin(email, password, success);
    }

    @SuppressLint("CheckResult")
    @Override
    public io.reactivex.rxjava3.core.Completable sendForgotPasswordInstructions(String email) {
        // Unlike the other flows, it neither subscribes nor posts a LoginState. The caller
        // subscribes and sees an error for an ERROR status or a failed call.
        return getLoginRetrofitService().sendForgotPasswordInstructions(email, true)
                .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                .ignoreElement();
    }

    @SuppressLint("CheckResult")
    @Override
    public void signupOnKayak(String email, String password, boolean optInMarketingEmail, Action0 success) {
        // Guarded like loginUsingKayak. The response must pass SessionCheckFunction, and failures
        // post SIGNUP_ERROR.
        if (currentUser == null || !currentUser.isSignedIn()) {
            Single<LoginResponse> signupRx = getLoginRetrofitService().doKayakSignup(email, password, optInMarketingEmail)
                    .flatMap(STANDARD_LOGIN_RESPONSE_ERROR_HANDLING)
                    .flatMap(new SessionCheckFunction(sessionSettings))
                    .doOnSuccess(new LoginResponseConsumer(LoginMethod.KAYAK, email))
                    .doAfterSuccess(loginResponse -> silentlyResetSession());
            if (success != null) {
                // Here success is a doOnSuccess placed after the refresh step. The order is
                // onLogin, success, onSignupSuccess, then silentlyResetSession.
                signupRx = signupRx.doOnSuccess(response -> success.call());
            }

            signupRx.subscribeOn(schedulersProvider.io())
                    .subscribe(loginResponse -> onSignupSuccess(email), throwable -> standardErrorHandling(LoginMethod.KAYAK, LoginState.StateType.SIGNUP_ERROR, null, null, null, null, null, throwable));
        }
    }

    /**
     * Central point where a user is recorded. The session cookie is cleared first, and session-id
     * polling starts only for methods other than STORED and TOKEN.
     */
    private void onLogin(LoginMethod loginMethod, String email, String userId, boolean isSignedIn) {
        SessionCookieManager.getInstance().clearSessionCookie();

        if (!loginMethod.equals(LoginMethod.STORED) && !loginMethod.equals(LoginMethod.TOKEN)) {
            triggerLoginSessionRenewLiveData();
        }

        KayakLogger.crashlyticsLogExtra("UserLogin", "loginMethod: " + loginMethod);

        // Example: if a signed-in user exists and auth is disabled, logout(false) runs and the new
        // user is not stored. Otherwise the new user replaces currentUser and is copied to
        // storage, the LiveData and the crash-report user id.
        if (this.currentUser != null && this.currentUser.isSignedIn() && ((SessionSettings) KoinJavaComponent.get(SessionSettings.class)).isAuthDisabled()) {
            logout(false);
        } else {
            setUser(new UserInfo(email, userId, isSignedIn));
            userStorage.setUser(currentUser);
            userLiveData.postValue(currentUser);
            KayakLogger.crashlyticsLogUserId(userId);
        }
    }

}
