/*
 * Contract for the account session as a whole. It covers querying the current user, signing in by
 * credentials, social tokens, brand tokens, magic links or stored data, signing up, linking a
 * social account to an existing one, and signing out. The interface fixes only the signatures and
 * callback shapes; any ordering or threading rules belong to the implementations.
 */
package com.pelratra.android.core.v.login;

import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.viewmodel.livedata.login.TokenLogin;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.callback.Action1;

import io.reactivex.rxjava3.core.Completable;

/**
 * Sign-in, signup, linking and sign-out entry points. Results arrive through the passed callbacks;
 * sendForgotPasswordInstructions instead returns Completable and takes no callbacks.
 */
public interface LoginService {

    UserInfo getCurrentUser();

    boolean isUserSignedIn();

    /**
     * The Facebook variant takes a tracking source argument that the Google linking method lacks.
     */
    void linkFacebookAccount(String kayakUsername, String kayakPassword, String socialToken, String socialUserId, String loginTrackingSource, Action0 onSuccess);

    void linkGoogleAccount(String kayakUsername, String kayakPassword, String socialToken, String socialUserId, Action0 onSuccess);

    void loginAborted();

    /**
     * Takes separate callbacks, so callers can tell an invalid token apart from other failures.
     */
    void loginFromBrandToken(TokenLogin login, Action0 onSuccess, Action0 onInvalidToken, Action0 onError);

    /**
     * Takes a LoginResponse that has already been received, together with the email, instead of
     * credentials.
     */
    void loginFromMagicLink(String email, LoginResponse response, Action0 onSuccess);

    void loginFromStorage();

    /**
     * The booking, Facebook, Google and Naver logins report failure through an onError callback
     * that receives the Throwable. The Kayak credential methods take only a success callback.
     */
    void loginUsingBooking(String accessToken, boolean sticky, Action0 onSuccess, Action1<Throwable> onError);

    void loginUsingFacebook(String accessToken, String userId, String loginTrackingSource, boolean sticky, Action0 onSuccess, Action1<Throwable> onError);

    void loginUsingGoogle(String idToken, String userId, boolean sticky, Action0 onSuccess, Action1<Throwable> onError);

    void loginUsingKayak(String kayakUsername, String kayakPassword, Action0 onSuccess);

    void loginUsingNaver(String accessToken, boolean sticky, Action0 onSuccess, Action1<Throwable> onError);

    void logout(boolean allDevices);

    void logoutNotificationPerformed();

    void manualInternalLogin(String uid, String authAutoToken);

    void onServerChange();

    void reloginAfterPasswordChange(String kayakUsername, String kayakPassword, Action0 onSuccess);

    /**
     * Returns a Completable rather than taking callbacks, so the caller subscribes to learn the
     * outcome.
     */
    Completable sendForgotPasswordInstructions(String email);

    void signupOnKayak(String kayakUsername, String kayakPassword, boolean acceptMarketingEmails, Action0 onSuccess);
}
