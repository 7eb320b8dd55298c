/*
 * Lets a signed-in user change their password. The save button reads the three password fields and
 * hands them to a retained network fragment, which calls back here with an error or with the new
 * password. On success the activity asks LoginService to log in again with that password, passing
 * storeCredentials as a callback that saves it through the Google credentials API. The outcome
 * arrives through the observed login-state live data, which either finishes with RESULT_OK or
 * shows an error. The save button stays disabled while a request is pending and is re-enabled in
 * each error path.
 */
package com.pelratra.android.preferences.password;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pelratra.android.account.AccountBaseView;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.v.login.LoginState;
import com.pelratra.android.core.v.login.ObjectLiveData;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.login.magiclink.password.ResetPasswordActivity;
import com.pelratra.android.login.magiclink.password.ResetPasswordFlowSource;

import org.koin.java.KoinJavaComponent;

public class ChangePasswordActivity extends AccountBaseView {

    private static final String SMARTLOCK = "Smartlock";

    private KayakTextInputLayout oldPasswordView;
    private KayakTextInputLayout newPasswordView;
    private KayakTextInputLayout confirmNewPasswordView;
    private Button save;

    /**
     * Stays null unless Play Services is available and ENABLE_GOOGLE_PLUS is set, in which case
     * storeCredentials saves nothing.
     */
    private GoogleApiClient mGoogleCredentialsApiClient;

    private GoogleApiClient getGoogleCredentialsClient() {
        return new GoogleApiClient.Builder(this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    private ChangePasswordNetworkFragment getNetworkFragment() {
        // Looked up by tag on each call rather than cached, so the instance kept across recreation
        // is the one used.
        return (ChangePasswordNetworkFragment) getSupportFragmentManager().findFragmentByTag(ChangePasswordNetworkFragment.TAG);
    }

    /**
     * Reached when the login state reports LOGIN_ERROR after the change. It re-enables save so the
     * user can retry.
     */
    private void handleRefreshLoginError() {
        save.setEnabled(true);
        new AlertDialog.Builder(this)
                .setTitle(R.string.PASSWORD_CHANGE_LOGIN_ERROR_TITLE)
                .setMessage(R.string.PASSWORD_CHANGE_LOGIN_ERROR_MESSAGE)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    /**
     * Reached on LOGIN_SUCCESS or SIGNUP_SUCCESS, ending the screen with a result the caller can
     * check.
     */
    private void handleRefreshLoginSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    private void kickOffUpdatePassword() {
        doIfOnline(() -> {
            // Disabled before sending so a second tap cannot start a second request. Each error
            // handler turns it back on.
            save.setEnabled(false);

            String oldPassword = oldPasswordView.getText().toString();
            String newPasswordToUse = newPasswordView.getText().toString();
            String newPasswordConfirm = confirmNewPasswordView.getText().toString();

            // No local check compares the new and confirmation values; both go to the server as
            // entered.
            getNetworkFragment().updatePassword2(oldPassword, newPasswordToUse, newPasswordConfirm);
        });
    }

    private void storeCredentials(String login, String newPassword) {
        Credential credential = new Credential.Builder(login)
                .setPassword(newPassword)
                .build();

        KayakLogger.debug(SMARTLOCK, "storeCredentials");
        // Saving is skipped without any log when the client was never built or is not connected.
        if (mGoogleCredentialsApiClient != null && mGoogleCredentialsApiClient.isConnected()) {
            Auth.CredentialsApi.save(mGoogleCredentialsApiClient, credential).setResultCallback(status -> {
                if (status.isSuccess()) {
                    KayakLogger.debug(SMARTLOCK, "SAVE: OK");
                } else if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(ChangePasswordActivity.this, getIntResource(R.integer.REQUEST_SMARTLOCK_SAVE));
                    } catch (IntentSender.SendIntentException e) {
                        KayakLogger.debug(SMARTLOCK, "STATUS: Failed to send resolution.", e);
                    }
                }
            });
        }
    }

    /*
    * LIFECYCLE
    */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.change_password_activity);

        oldPasswordView = (KayakTextInputLayout) findViewById(R.id.oldPassword);
        newPasswordView = (KayakTextInputLayout) findViewById(R.id.newPassword);
        confirmNewPasswordView = (KayakTextInputLayout) findViewById(R.id.confirmNewPassword);

        TextView forgotPassword = (TextView) findViewById(R.id.forgotPassword);
        forgotPassword.setText(TextViewUtils.makeSpanTextClickable(
                this,
                getString(R.string.ACCOUNT_FORGOT_PASSWORD_EXPLANATION),
                new ClickableSpan() {
                    @Override
                    public void onClick(View web) {
                        openResetPasswordFlow();
                    }
                },
                R.style.GenericSpanTextClickable
        ));
        forgotPassword.setMovementMethod(LinkMovementMethod.getInstance());

        save = (Button) findViewById(R.id.save);
        save.setOnClickListener(v -> kickOffUpdatePassword());

        // Added only on first creation. After recreation, the retained fragment is already
        // registered under the tag, and adding again would create a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(new ChangePasswordNetworkFragment(), ChangePasswordNetworkFragment.TAG)
                    .commit();
        }

        // Both conditions must hold. Otherwise no credentials client is built.
        boolean googleApiSupported = isGooglePlayServicesAvailable() &&
                getResources().getBoolean(R.bool.ENABLE_GOOGLE_PLUS);

        if (googleApiSupported) {
            mGoogleCredentialsApiClient = getGoogleCredentialsClient();
        }

        ((ObjectLiveData) KoinJavaComponent.get(ObjectLiveData.class)).observe(this, this::onLoginStateUpdated);
    }

    void showUnexpectedError() {
        save.setEnabled(true);
        new AlertDialog.Builder(this)
                .setTitle(R.string.UNEXPECTED_ERROR_TITLE)
                .setMessage(R.string.UNEXPECTED_ERROR_BODY)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    void showPasswordChangeError() {
        save.setEnabled(true);
        new AlertDialog.Builder(this)
                .setTitle(R.string.PASSWORD_CHANGE_ERROR_TITLE)
                .setMessage(R.string.PASSWORD_CHANGE_ERROR_MESSAGE)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    /**
     * Called by the network fragment once the server accepts the change. It logs in again with the
     * current email and the new password.
     */
    void reloginAfterUpdate(String password) {
        String email = getUserEmail();

        ((LoginService) KoinJavaComponent.get(LoginService.class)).reloginAfterPasswordChange(email, password, () -> storeCredentials(email, password));
    }

    private void onLoginStateUpdated(LoginState state) {
        // A null state carries nothing to act on, so it is ignored.
        if (state == null) {
            return;
        }

        switch (state.getState()) {
            case LOGIN_SUCCESS:
            case SIGNUP_SUCCESS:
                handleRefreshLoginSuccess();
                break;
            case LOGIN_ERROR:
                handleRefreshLoginError();
                break;
            // Any other state leaves the screen as it is.
            default:
                // no-op
        }
    }

    private void openResetPasswordFlow() {
        final String email = getUserEmail();

        // Opens the reset flow for the current email, marked as started from the account screen.
        final Intent intent = ResetPasswordActivity.createIntent(this, email, ResetPasswordFlowSource.ACCOUNT, null);
        startActivity(intent);
    }
}
