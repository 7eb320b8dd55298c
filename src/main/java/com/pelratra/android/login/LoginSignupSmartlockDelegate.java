/*
 * Uses the Google credentials API to log in with a saved email and password, and saves those after
 * login. The API client is built only when the Google gate flag is set; onStart connects it and,
 * unless a resolution is pending, requests credentials, while onStop disconnects and dismisses any
 * open prompt. A readable credential starts email login through the activity. A status needing
 * user action launches a resolution whose outcome returns through handleActivityResult. The
 * dismissed, resolving and try flags are saved to the bundle and read back by the three-argument
 * constructor.
 */
package com.pelratra.android.login;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.tracking.TripEventCategory;
import org.koin.java.KoinJavaComponent;

/**
 * This class is a delegate for {@link LoginSignupActivity} and it facilitates Smart Lock
 * functionality.
 */
public class LoginSignupSmartlockDelegate {

    private static final String KEY_IS_SMARTLOCK_DISMISSED = "LoginSignupSmartlockDelegate.KEY_IS_SMARTLOCK_DISMISSED";
    private static final String KEY_IS_RESOLVING_CREDENTIALS = "LoginSignupSmartlockDelegate.KEY_IS_RESOLVING_CREDENTIALS";
    private static final String KEY_IS_TRY_SMARTLOCK_LOGIN = "LoginSignupSmartlockDelegate.KEY_IS_TRY_SMARTLOCK_LOGIN";

    /**
     * Used for the API client, the network check and save resolutions; activity is set only by the
     * three-argument constructor.
     */
    private BaseDrawerActivity contextActivity;
    private LoginSignupActivity activity;
    /**
     * True after the user picks a different account, or initially when a prefilled login is shown;
     * it stops the debug-mode prompt from showing.
     */
    private boolean isSmartlockDismissed;
    /**
     * True while a read resolution is outstanding, so onStart does not fire a second request when
     * the activity returns to the foreground.
     */
    private boolean isResolvingCredentials;
    /**
     * Gate checked both before requesting and again in the callbacks, because it can be switched
     * off while a request is in flight.
     */
    private boolean isTrySmartlockLogin;
    private AlertDialog smartLockDialog;
    private GoogleApiClient mGoogleCredentialsApiClient;

    /**
     * When false, the client stays null and onStart, onStop and storeCredentials do nothing with
     * it.
     */
    private boolean googlePlusEnable;

    /**
     * The client is only built here; connecting happens in onStart.
     */
    private GoogleApiClient getGoogleCredentialsClient() {
        return new GoogleApiClient.Builder(contextActivity)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    private void trackSmartlockUse() {
        TripEventCategory.SIGN_IN.trackEvent("login-smartlock", activity.getTrackingLabel());
    }

    private void loginUsingSmartlock(Credential credential) {
        // Use is tracked before the credential is checked, so aborted attempts are counted too.
        trackSmartlockUse();

        // Aborts when getAccountType() is non-null or when getId() or getPassword() has no text. Only then are the two
        // values used as email and password.
        if (credential.getAccountType() != null || !StringUtils.hasText(credential.getId()) || !StringUtils.hasText(credential.getPassword())) {
            activity.onLoginAborted();
        } else {
            // Success is tracked when email login starts, before its outcome is known.
            TripEventCategory.SIGN_IN.trackEvent("login-smartlock", "succeeded");
            activity.getEmailLoginDelegate().startLogin(credential.getId(), credential.getPassword());
        }
    }

    private void loginWithSmartlockOrResolve(CredentialRequestResult credentialRequestResult) {
        Status status = credentialRequestResult.getStatus();
        if (status.isSuccess()) {
            loginUsingSmartlock(credentialRequestResult.getCredential());
        } else {
            resolveCredentialRequestResult(status);
        }
    }

    private void resolveCredentialRequestResult(Status status) {
        // 6: a resolution is required before the credentials can be read
        if (status.getStatusCode() == 6) {
            try {
                // The flag is set before the resolution starts so that onStart, run when the
                // activity comes back, skips a new request; it is cleared again if the intent
                // cannot be sent.
                isResolvingCredentials = true;

                status.startResolutionForResult(this.activity, activity.getIntResource(R.integer.REQUEST_SMARTLOCK_READ));
            } catch (IntentSender.SendIntentException e) {
                isResolvingCredentials = false;
                KayakLogger.debug("Smartlock", "STATUS: Failed to send resolution.", e);
            }
        } else {
            // Any other unsuccessful code is only tracked and logged, and no abort is reported to
            // the activity.
            TripEventCategory.SIGN_IN.trackEvent("login-smartlock", "failed");
            KayakLogger.debug("Smartlock", "STATUS: Unsuccessful credential request.");
        }
    }

    /**
     * Returns early unless Smart Lock is enabled in config, the device is online, the Google gate
     * is set and login attempts are allowed. With the single-argument constructor the last flag
     * stays false, so no request is made.
     */
    private void trySmartlockLogin() {
        if (!((AppConfig) KoinJavaComponent.get(AppConfig.class)).isSmartLockEnabled()
                || !NetworkUtils.deviceIsOnline(contextActivity)
                || !googlePlusEnable
                || !isTrySmartlockLogin) {
            return;
        }
        // Password credentials are requested for Google accounts and for the app's server URL as
        // account types.
        CredentialRequest credentialRequest = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .setAccountTypes("https://accounts.google.com", ((AppConfig) KoinJavaComponent.get(AppConfig.class)).getServerUrl())
                .build();

        Auth.CredentialsApi.request(mGoogleCredentialsApiClient, credentialRequest).setResultCallback(credentialRequestResult -> {
            Status status = credentialRequestResult.getStatus();
            // Only a success or code 6 goes further; any other status is dropped here without
            // tracking.
            if (status.isSuccess() || status.getStatusCode() == 6) {
                activity.hideSoftKeyboard();

                // Rechecked because disableSmartLockLogin may have run while the request was
                // pending.
                if (isTrySmartlockLogin) {
                    // Outside debug mode the credential is used at once; in debug mode a
                    // confirmation prompt is shown instead, unless it was dismissed.
                    if (!((AppConfig) KoinJavaComponent.get(AppConfig.class)).isDebugMode()) {
                        loginWithSmartlockOrResolve(credentialRequestResult);
                    }
                    else if (!isSmartlockDismissed) {
                        showSmartLockDialog(credentialRequestResult);
                    }
                }
            }
        });
    }

    private void showSmartLockDialog(final CredentialRequestResult credentialRequestResult) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.LOGIN_WITH_SMARTLOCK_PROMPT);
        builder.setPositiveButton(R.string.SPLASH_SCREEN_BUTTON_YES,
            (dialog, which) -> loginWithSmartlockOrResolve(credentialRequestResult)
        );
        // Choosing another account marks Smart Lock dismissed, so later results do not show the
        // prompt again.
        builder.setNegativeButton(R.string.SMARTLOCK_USE_DIFFERENT_ACCOUNT, (dialog, id) -> {
            isResolvingCredentials = false;
            isSmartlockDismissed = true;
        });
        // The dialog is kept so that onStop can dismiss it.
        smartLockDialog = builder.create();
        smartLockDialog.show();
    }

    public void reEnableSmartLockLogin() {
        isTrySmartlockLogin = true;
    }

    public void disableSmartLockLogin() {
        isTrySmartlockLogin = false;
    }

    public void setSmartlockDismissed(boolean smartlockDismissed) {
        isSmartlockDismissed = smartlockDismissed;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == activity.getIntResource(R.integer.REQUEST_SMARTLOCK_READ)) {
            // Cleared for any result code so the next onStart may request again.
            isResolvingCredentials = false;
            if (resultCode == Activity.RESULT_OK) {
                if (isTrySmartlockLogin) {
                    // The resolved credential arrives as a parcelable extra and goes through the
                    // same checks as a direct success.
                    Credential credentials = data.getParcelableExtra(Credential.EXTRA_KEY);
                    loginUsingSmartlock(credentials);
                } else {
                    activity.onLoginAborted();
                }
            } else {
                KayakLogger.debug("Smartlock", "Credential Read: NOT OK");
                activity.onLoginAborted();
            }
        } else if (requestCode == activity.getIntResource(R.integer.REQUEST_SMARTLOCK_SAVE)) {
            // Save resolutions only log their result.
            if (resultCode == Activity.RESULT_OK) {
                KayakLogger.debug("Smartlock", "SAVE: OK");
            } else {
                KayakLogger.debug("Smartlock", "SAVE: Canceled by user");
            }
        }
    }

    /**
     * These three flags are what the three-argument constructor restores.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_IS_SMARTLOCK_DISMISSED, isSmartlockDismissed);
        outState.putBoolean(KEY_IS_RESOLVING_CREDENTIALS, isResolvingCredentials);
        outState.putBoolean(KEY_IS_TRY_SMARTLOCK_LOGIN, isTrySmartlockLogin);
    }

    public void onStart() {
        if (mGoogleCredentialsApiClient != null) {
            // Connecting runs asynchronously, and the credential request follows right away.
            mGoogleCredentialsApiClient.connect();

            if (!isResolvingCredentials) {
                trySmartlockLogin();
            }
        }
    }

    public void onStop() {
        if (mGoogleCredentialsApiClient != null && mGoogleCredentialsApiClient.isConnected()) {
            mGoogleCredentialsApiClient.disconnect();
        }
        // Dismissing here closes the prompt when the activity stops, so it is not left showing.
        if (smartLockDialog != null && smartLockDialog.isShowing()) {
            smartLockDialog.dismiss();
        }
    }

    public void storeCredentials(String email, String password) {
        // An email or password without text saves nothing.
        if (!StringUtils.hasText(email) || !StringUtils.hasText(password)) {
            return;
        }

        Credential credential = new Credential.Builder(email)
                .setPassword(password)
                .build();

        KayakLogger.debug("Smartlock", "storeCredentials");
        // When the client is null or not connected, the save is skipped without any log.
        if (mGoogleCredentialsApiClient != null && mGoogleCredentialsApiClient.isConnected()) {
            Auth.CredentialsApi.save(mGoogleCredentialsApiClient, credential).setResultCallback(status -> {
                if (status.isSuccess()) {
                    KayakLogger.debug("Smartlock", "SAVE: OK");
                } else {
                    // Only a hasResolution() status leads to a resolution. Its result comes back through the
                    // REQUEST_SMARTLOCK_SAVE branch of handleActivityResult.
                    if (status.hasResolution()) {
                        try {
                            status.startResolutionForResult(contextActivity, contextActivity.getIntResource(R.integer.REQUEST_SMARTLOCK_SAVE));
                        } catch (IntentSender.SendIntentException e) {
                            KayakLogger.debug("Smartlock", "STATUS: Failed to send resolution.", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * With this constructor the gate needs Play Services to be available as well as the resource
     * flag; activity stays null and the try flag stays false.
     */
    public LoginSignupSmartlockDelegate(BaseDrawerActivity contextActivity) {
        this.contextActivity = contextActivity;
        this.googlePlusEnable = contextActivity.isGooglePlayServicesAvailable() && contextActivity.getResources().getBoolean(R.bool.ENABLE_GOOGLE_PLUS);
        if (googlePlusEnable) {
            this.mGoogleCredentialsApiClient = getGoogleCredentialsClient();
        }
   }

    public LoginSignupSmartlockDelegate(LoginSignupActivity activity, Bundle savedState, boolean enableForLogin) {
        this.activity = activity;
        this.contextActivity = activity;
        // Here the gate depends on the caller's flag and the resource flag, without a Play
        // Services check.
        this.googlePlusEnable = enableForLogin && activity.getResources().getBoolean(R.bool.ENABLE_GOOGLE_PLUS);
        if (googlePlusEnable) {
            this.mGoogleCredentialsApiClient = getGoogleCredentialsClient();
        }

        // Without saved state, dismissed starts as shouldShowPrefilledLogin(), resolving starts
        // false and try starts true.
        this.isSmartlockDismissed = savedState != null
                ? savedState.getBoolean(KEY_IS_SMARTLOCK_DISMISSED)
                : activity.shouldShowPrefilledLogin();
        this.isResolvingCredentials = savedState != null && savedState.getBoolean(KEY_IS_RESOLVING_CREDENTIALS);
        this.isTrySmartlockLogin = savedState == null || savedState.getBoolean(KEY_IS_TRY_SMARTLOCK_LOGIN);
    }
}
