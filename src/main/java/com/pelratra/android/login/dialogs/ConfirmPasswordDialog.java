/*
 * Shows a password prompt that links a social sign-in to an existing account. The static showWith
 * overloads pack the login method, access token, account email, optional Facebook UID and optional
 * error message into the fragment arguments, and onCreateDialog reads them back into fields before
 * building the view. The sign-in button passes the typed password to the activity's social login
 * delegate, and the neutral button starts the forgot-password flow for the same email. Cancelling
 * tells the activity the login was aborted and, for Google, clears the cached token off the main
 * thread. Every callback reaches the host by casting getActivity() to LoginSignupActivity, so the
 * dialog must be shown from that activity.
 */
package com.pelratra.android.login.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.rx.SchedulerProvider;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.v.login.LoginMethod;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.login.SocialLoginPresenter;
import com.pelratra.android.tracking.TripEventCategory;

import io.reactivex.rxjava3.core.Completable;

import org.koin.java.KoinJavaComponent;

public class ConfirmPasswordDialog extends DialogFragment {

    /**
     * Argument keys written by show() and read back by onCreateDialog; both sides must use the
     * same constant for a value to survive.
     */
    public static final String KEY_ERROR_MESSAGE = "ConfirmPasswordDialog.KEY_ERROR_MESSAGE";
    public static final String KEY_SOCIAL_ACCESS_TOKEN = "ConfirmPasswordDialog.KEY_SOCIAL_ACCESS_TOKEN";
    public static final String KEY_SOCIAL_EMAIL = "ConfirmPasswordDialog.KEY_KAYAK_EMAIL";
    public static final String KEY_LOGIN_METHOD = "ConfirmPasswordDialog.KEY_LOGIN_METHOD";
    public static final String KEY_FACEBOOK_UID = "ConfirmPasswordDialog.KEY_FACEBOOK_UID";
    /**
     * Fragment tag passed to show(), used when the dialog is added to the FragmentManager.
     */
    private static final String TAG = "ConfirmPasswordDialog.TAG";
    /**
     * Resolved from Koin when the fragment instance is constructed, so Koin must already be
     * started by then.
     */
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
    /**
     * These fields stay null until onCreateDialog fills them from the arguments; onCancel and the
     * button handlers read them afterwards.
     */
    private String socialAccessToken;
    private String socialEmail;
    private LoginMethod loginMethod;
    private EditText passwordField;
    private String facebookUid;

    /**
     * Show confirm password dialog for the given login method.
     *
     * @param fragmentManager The fragment manager to add the dialog as a fragment.
     * @param errorMessage    Error message to be displayed along with the password field.
     */
    public static void showWith(LoginMethod loginMethod, FragmentManager fragmentManager, String accessToken, @Nullable String errorMessage) {
        // This overload has no account email or Facebook UID, so onCreateDialog reads both back as
        // null and the forgot-password flow receives a null email.
        show(fragmentManager, loginMethod, accessToken, null, null, errorMessage);
    }

    /**
     * Show confirm password dialog for the given login method.
     *
     * @param fragmentManager The fragment manager to add the dialog as a fragment.
     * @param accountEmail    Email associated with this account.
     * @param errorMessage    Error message to be displayed along with the password field.
     */
    public static void showWith(LoginMethod loginMethod, FragmentManager fragmentManager, String accountEmail, String accessToken, @Nullable String errorMessage) {
        show(fragmentManager, loginMethod, accessToken, accountEmail, null, errorMessage);
    }

    /**
     * Show confirm password dialog for the given login method.
     *
     * @param fragmentManager The fragment manager to add the dialog as a fragment.
     * @param accountEmail    Email associated with this account.
     * @param facebookUid     Facebook UID associated with this account.
     * @param errorMessage    Error message to be displayed along with the password field.
     */
    public static void showWith(LoginMethod loginMethod, FragmentManager fragmentManager, String accountEmail, String accessToken, String facebookUid, @Nullable String errorMessage) {
        show(fragmentManager, loginMethod, accessToken, accountEmail, facebookUid, errorMessage);
    }

    /**
     * Values go into the arguments Bundle rather than constructor fields, so they are still
     * available when the FragmentManager recreates the fragment. The login method is stored by
     * enum name and restored with valueOf.
     */
    private static void show(FragmentManager fragmentManager, LoginMethod loginMethod, String accessToken, String accountEmail, String facebookUid, @Nullable String errorMessage) {
        Bundle args = new Bundle();
        args.putString(KEY_LOGIN_METHOD, loginMethod.name());
        args.putString(KEY_ERROR_MESSAGE, errorMessage);
        args.putString(KEY_SOCIAL_EMAIL, accountEmail);
        args.putString(KEY_SOCIAL_ACCESS_TOKEN, accessToken);

        // An absent key and a null value both read back as null through getString, so skipping the
        // put changes nothing for onCreateDialog.
        if (facebookUid != null) {
            args.putString(KEY_FACEBOOK_UID, facebookUid);
        }

        ConfirmPasswordDialog df = new ConfirmPasswordDialog();
        df.setArguments(args);
        df.show(fragmentManager, TAG);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);

        // getActivity() is null once the fragment is detached; in that case neither the abort
        // notification nor the token clearing runs.
        final LoginSignupActivity activity = (LoginSignupActivity) getActivity();
        if (activity != null) {
            activity.onLoginAborted();

            // Only Google sign-ins remove the access token from Google's token cache; other
            // methods just report the abort.
            if (loginMethod == LoginMethod.GOOGLE) {
                // clearToken is a blocking call that declares checked exceptions, so it runs
                // inside a Completable on the io scheduler. Any exception is wrapped in a
                // RuntimeException and reaches rx3LogExceptions as an error instead of escaping.
                // The subscription is not kept, so nothing disposes it if the fragment goes away.
                Completable.fromRunnable(() -> {
                    try {
                        com.google.android.gms.auth.GoogleAuthUtil.clearToken(activity, socialAccessToken);
                    } catch (Exception exception) {
                        throw new RuntimeException(exception);
                    }
                })
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() is only set by show(), so a dialog created any other way fails here.
        // valueOf throws IllegalArgumentException if the stored name is not a LoginMethod
        // constant.
        loginMethod = LoginMethod.valueOf(getArguments().getString(KEY_LOGIN_METHOD));
        socialEmail = getArguments().getString(KEY_SOCIAL_EMAIL);
        socialAccessToken = getArguments().getString(KEY_SOCIAL_ACCESS_TOKEN);
        facebookUid = getArguments().getString(KEY_FACEBOOK_UID);
        String errorMessage = getArguments().getString(KEY_ERROR_MESSAGE);

        // The view is inflated without a parent because AlertDialog supplies its own container;
        // the lint warning about the null root is suppressed for that reason.
        @SuppressLint("InflateParams")
        View dialogView = LayoutInflater.from(getActivity())
                .inflate(R.layout.phoenix_login_confirm_password_dialog, null);
        TextView info = dialogView.findViewById(R.id.info);
        passwordField = dialogView.findViewById(R.id.confirm_password);
        // Building the info text throws for any login method that getConfirmPasswordString does
        // not handle, so such a dialog fails while being created.
        info.setText(getConfirmPasswordString(socialEmail));

        // The error is attached to the password field, so a caller can reopen the dialog with a
        // message after a rejected password.
        if (errorMessage != null) {
            passwordField.setError(errorMessage);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        // The typed text is passed on without any check, so an empty password still reaches the
        // link call.
        builder.setPositiveButton(R.string.LOGIN_SCREEN_BUTTON_SIGNIN, (dialog, which) -> {
            TripEventCategory.SIGN_IN.trackEvent("tap-confirmPasswordToLinkAccounts-button", loginMethod.getTrackingLabel());
            TripEventCategory.SIGN_IN.trackEvent("linkExistingAccount-dialog-shown", loginMethod.getTrackingLabel());
            confirmLinkKayakAccount(passwordField.getText().toString());
        });
        builder.setNeutralButton(R.string.FORGOT_PASSWORD_DIALOG_TITLE, (dialog, which) -> {
            TripEventCategory.SIGN_IN.trackEvent("tap-forgotConfirmPassword-button", loginMethod.getTrackingLabel());
            // Uses the social email from the arguments, which is null when the first showWith
            // overload was used.
            startForgotPassword(socialEmail);
        });
        return builder.create();
    }

    /**
     * GOOGLE and FACEBOOK texts take the brand name and the account email; NAVER and BOOKING take
     * only the brand name. Any other method throws UnsupportedOperationException.
     */
    private String getConfirmPasswordString(String socialEmail) {
        switch (loginMethod) {
            case GOOGLE:
                return getString(R.string.GOOGLE_CONFIRM_PASSWORD_SCREEN_LABEL_INFO, getString(R.string.BRAND_NAME), socialEmail);
            case FACEBOOK:
                return getString(R.string.FACEBOOK_CONFIRM_PASSWORD_SCREEN_LABEL_INFO, getString(R.string.BRAND_NAME), socialEmail);
            case NAVER:
                return getString(R.string.NAVER_CONFIRM_PASSWORD_SCREEN_LABEL_INFO, getString(R.string.BRAND_NAME));
            case BOOKING:
                return getString(R.string.BOOKING_CONFIRM_PASSWORD_SCREEN_LABEL_INFO, getString(R.string.BRAND_NAME));
            default:
                throw new UnsupportedOperationException("You must handle showing confirm password message for this login method: " + loginMethod);
        }
    }

    /**
     * Only GOOGLE and FACEBOOK can be linked here, so a NAVER or BOOKING dialog shows its text but
     * throws once sign-in is tapped. For Google, socialEmail fills both email parameters because
     * this dialog has no separate username field.
     */
    private void confirmLinkKayakAccount(String accountPassword) {
        LoginSignupActivity activity = (LoginSignupActivity) getActivity();
        if (activity != null) {
            switch (loginMethod) {
                case GOOGLE:
                    activity.getSocialLoginDelegate().linkGoogleAccount(socialAccessToken, socialEmail, socialEmail, accountPassword);
                    break;
                case FACEBOOK:
                    SocialLoginPresenter.SocialParams socialParams = new SocialLoginPresenter.SocialParams(socialEmail, socialAccessToken);
                    activity.getSocialLoginDelegate().linkFacebookAccountWithR9(socialParams, socialEmail, facebookUid, accountPassword);
                    break;
                default:
                    throw new UnsupportedOperationException("You must handle confirming linking accounts for this login method: " + loginMethod);
            }
        }
    }

    /**
     * Returns without doing anything when the fragment is no longer attached to an activity.
     */
    private void startForgotPassword(@Nullable String email) {
        LoginSignupActivity activity = (LoginSignupActivity) getActivity();
        if (activity != null) {
            activity.getEmailLoginDelegate().startForgotPassword(email);
        }
    }
}
