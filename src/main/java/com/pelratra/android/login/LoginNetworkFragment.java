/*
 * Retained fragment that hands tokens from Google, Naver and a booking OAuth flow to the
 * activity's social-login delegate, and runs the forgot-password request. Each handoff first
 * checks that an activity is attached and drops the call if not. The Google account email and a
 * fetch-run counter are written to the instance-state bundle and read back in onCreate. The
 * forgot-password request subscribes on the IO scheduler, reports on the main scheduler, and its
 * result picks a dialog or a general error on the activity.
 */
package com.pelratra.android.login;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.v.login.LoginException;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.util.KayakLogger;

import app.rx.SchedulerProvider;
import org.koin.java.KoinJavaComponent;

public class LoginNetworkFragment extends BaseFragment {

	private final SchedulerProvider schedulersProvider;

	private static final String KEY_GOOGLE_TOKEN_FETCH_RUN = "com.pelratra.android.login.LoginNetworkFragmet.KEY_GOOGLE_TOKEN_FETCH_RUN";
	private static final String KEY_GOOGLE_ACCOUNT_EMAIL = "com.pelratra.android.login.LoginNetworkFragmet.KEY_GOOGLE_ACCOUNT_EMAIL";

	public static final String TAG = "LoginNetworkFragment.TAG";

	/**
	 * Starts at 0 and is set to 1 by resetParams; besides that it is only saved and restored.
	 */
	private int googleTokenFetchRunCount = 0;

	private String googleAccountEmail;

	/**
	 * The scheduler provider comes from Koin at construction, so Koin must already be started
	 * whenever the framework re-creates this fragment.
	 */
	public LoginNetworkFragment() {
		schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
	}

	private LoginSignupActivity getLoginActivity() {
		// Returns null while the fragment is detached, which every caller checks before use.
		return (LoginSignupActivity) getActivity();
	}

	void startBookingLogin(String oauthToken) {
		if (getLoginActivity() != null) {
			getLoginActivity().getSocialLoginDelegate().startBookingLoginWithR9(oauthToken, false);
		}
	}

	public void forwardNaverTokenToR9(String accessToken) {
		if (getLoginActivity() != null) {
			getLoginActivity().getSocialLoginDelegate().startNaverLoginWithR9(accessToken, false);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps the fields across configuration changes, so the bundle
		// restore below matters only when the fragment is re-created from saved state.
		setRetainInstance(true);

		if (savedInstanceState != null) {

			googleAccountEmail = savedInstanceState.getString(KEY_GOOGLE_ACCOUNT_EMAIL);
			googleTokenFetchRunCount = savedInstanceState.getInt(KEY_GOOGLE_TOKEN_FETCH_RUN);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putString(KEY_GOOGLE_ACCOUNT_EMAIL, googleAccountEmail);
		outState.putInt(KEY_GOOGLE_TOKEN_FETCH_RUN, googleTokenFetchRunCount);
	}

	public void passIdToken(GoogleSignInAccount account){
		// The email is stored before the attach check, so it is kept and saved even when the
		// handoff is dropped.
		googleAccountEmail = account.getEmail();
		String idToken = account.getIdToken();

		if (getLoginActivity() != null) {
			getLoginActivity().getSocialLoginDelegate().startGoogleLoginWithR9(idToken, googleAccountEmail, false);
		}
	}

	public void resetParams() {
		googleAccountEmail = null;
		googleTokenFetchRunCount = 1;

		// LoginService is resolved from Koin on each call rather than held in a field.
		KoinJavaComponent.<LoginService>get(LoginService.class).loginAborted();
	}

	/**
	 * The subscription is registered through addSubscription.
	 */
	public void sendForgotPasswordInstructions(String email) {
		addSubscription(KoinJavaComponent.<LoginService>get(LoginService.class).sendForgotPasswordInstructions(email)
				.subscribeOn(schedulersProvider.io())
				.observeOn(schedulersProvider.main())
				.subscribeWith(new ForgotPasswordSubscriber(email)));
	}

	private class ForgotPasswordSubscriber extends io.reactivex.rxjava3.observers.DisposableCompletableObserver {

		private final String email;

		@Override
		public void onComplete() {
			if (getLoginActivity() != null) {
				getLoginActivity().getEmailLoginDelegate().showInstructionsSentDialog(email);
			}
		}

		@Override
		public void onError(Throwable e) {
			if (getLoginActivity() != null) {
				// A LoginException shows the no-matching-email dialog, and any other error shows
				// the general error.
				if (e instanceof LoginException) {
					getLoginActivity().getEmailLoginDelegate().showNoMatchingEmailDialog();
				} else {
					getLoginActivity().onGeneralError();
				}
			}
			// The error is logged even when no activity is attached.
			KayakLogger.crashlytics(e);
		}

		private ForgotPasswordSubscriber(String email) {
			this.email = email;
		}
	}
}
