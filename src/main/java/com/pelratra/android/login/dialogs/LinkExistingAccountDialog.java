/*
 * Lets a user sign in to an existing account so it can be linked to a Google or Facebook login.
 * showForGoogle and showForFacebook fix the login method and store it with the account email,
 * social email, access token, optional Facebook UID and optional error message as fragment
 * arguments. onCreateDialog reads them back, prefills the username with the account email and
 * builds the form. Sign-in passes the typed username and password to the host
 * LoginSignupActivity's social login delegate, and the neutral button starts a password reset for
 * the typed username. Cancelling reports an aborted login and, for Google, clears the cached token
 * in the background.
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

public class LinkExistingAccountDialog extends DialogFragment {

    public static final String KEY_ERROR_MESSAGE = "LinkExistingAccountDialog.KEY_ERROR_MESSAGE";
    public static final String KEY_SOCIAL_ACCESS_TOKEN = "LinkExistingAccountDialog.KEY_SOCIAL_ACCESS_TOKEN";
    public static final String KEY_SOCIAL_EMAIL = "LinkExistingAccountDialog.KEY_SOCIAL_EMAIL";
    public static final String KEY_LOGIN_METHOD = "LinkExistingAccountDialog.KEY_LOGIN_METHOD";
    public static final String KEY_FACEBOOK_UID = "LinkExistingAccountDialog.KEY_FACEBOOK_UID";
    private static final String TAG = "LinkExistingAccountDialog.TAG";
    /**
     * Holds the existing account's email used to prefill the username field, which is separate
     * from the email of the social account.
     */
    public static final String KEY_KAYAK_EMAIL = "LinkExistingAccountDialog.KEY_KAYAK_EMAIL";
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
    private String socialAccessToken;
    private String socialEmail;
    private LoginMethod loginMethod;
    private EditText usernameField;
    private EditText passwordField;
    private String facebookUid;

    /**
     * The Facebook entry point is the only one that carries a Facebook UID, which the Facebook
     * link call needs.
     */
    public static void showForFacebook(FragmentManager fragmentManager, String accountEmail, String socialEmail, String socialAccessToken, String facebookUid, @Nullable String errorMessage) {
        show(fragmentManager, LoginMethod.FACEBOOK, accountEmail, socialEmail, socialAccessToken, facebookUid, errorMessage);
    }

    /**
     * No UID is passed, so KEY_FACEBOOK_UID is left out of the arguments and reads back as null.
     */
    public static void showForGoogle(FragmentManager fragmentManager, String accountEmail, String socialEmail, String socialAccessToken, @Nullable String errorMessage) {
        show(fragmentManager, LoginMethod.GOOGLE, accountEmail, socialEmail, socialAccessToken, null, errorMessage);
    }

    /**
     * Everything is stored in the arguments Bundle so the values survive recreation by the
     * FragmentManager; the login method is stored by enum name.
     */
    private static void show(FragmentManager fragmentManager, LoginMethod loginMethod, String accountEmail, String socialEmail, String socialAccessToken, String facebookUid, @Nullable String errorMessage) {
        Bundle args = new Bundle();
        args.putString(KEY_LOGIN_METHOD, loginMethod.name());
        args.putString(KEY_ERROR_MESSAGE, errorMessage);
        args.putString(KEY_KAYAK_EMAIL, accountEmail);
        args.putString(KEY_SOCIAL_EMAIL, socialEmail);
        args.putString(KEY_SOCIAL_ACCESS_TOKEN, socialAccessToken);

        if (facebookUid != null) {
            args.putString(KEY_FACEBOOK_UID, facebookUid);
        }

        LinkExistingAccountDialog df = new LinkExistingAccountDialog();
        df.setArguments(args);
        df.show(fragmentManager, TAG);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);

        // If the fragment is already detached, getActivity() is null and the whole cancel handling
        // is skipped.
        final LoginSignupActivity activity = (LoginSignupActivity) getActivity();
        if (activity != null) {
            activity.onLoginAborted();

            if (loginMethod == LoginMethod.GOOGLE) {
                // clearToken blocks and declares checked exceptions, so it runs on the io
                // scheduler and any exception is rethrown unchecked to reach rx3LogExceptions. The
                // subscription is not stored or disposed.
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
        // Needs the arguments set by show(); valueOf throws for a name that is not a LoginMethod
        // constant.
        loginMethod = LoginMethod.valueOf(getArguments().getString(KEY_LOGIN_METHOD));
        socialEmail = getArguments().getString(KEY_SOCIAL_EMAIL);
        socialAccessToken = getArguments().getString(KEY_SOCIAL_ACCESS_TOKEN);
        facebookUid = getArguments().getString(KEY_FACEBOOK_UID);
        String accountEmail = getArguments().getString(KEY_KAYAK_EMAIL);

        @SuppressLint("InflateParams")
        View dialogView = LayoutInflater.from(getActivity())
                .inflate(R.layout.phoenix_login_link_existing_account_dialog, null);
        TextView info = dialogView.findViewById(R.id.info);
        usernameField = dialogView.findViewById(R.id.email);
        passwordField = dialogView.findViewById(R.id.password);

        // Returns the formatted text itself, not a resource id, and throws for any method other
        // than GOOGLE or FACEBOOK.
        String linkAccountText = getLinkAccountStringId();
        info.setText(linkAccountText);

        // The error goes on the password field, so a caller can reshow the dialog after a rejected
        // sign-in.
        String errorMessage = getArguments().getString(KEY_ERROR_MESSAGE);
        if (errorMessage != null) {
            passwordField.setError(errorMessage);
        }

        // The username is only prefilled when an account email was passed; otherwise the field
        // stays empty for the user to type.
        if (accountEmail != null) {
            usernameField.setText(accountEmail);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.LOGIN_SCREEN_BUTTON_SIGNIN, (dialog, which) -> {
            TripEventCategory.SIGN_IN.trackEvent("tap-loginToLinkExistingAccount-button", loginMethod.getTrackingLabel());
            // Both fields are read when the button is tapped, so edits to the prefilled username
            // are used, and empty values are passed on unchecked.
            finishLinkExistingKayakAccount(usernameField.getText().toString(), passwordField.getText().toString());
        });
        builder.setNeutralButton(R.string.FORGOT_PASSWORD_DIALOG_TITLE, (dialog, which) -> {
            TripEventCategory.SIGN_IN.trackEvent("tap-forgotLinkAccountPassword-button", loginMethod.getTrackingLabel());
            // The reset uses whatever is in the username field at that moment, which may differ
            // from the prefilled account email.
            startForgotPassword(usernameField.getText().toString());
        });
        return builder.create();
    }

    /**
     * GOOGLE and FACEBOOK each use their own string with the brand name; any other method throws
     * UnsupportedOperationException.
     */
    private String getLinkAccountStringId() {
        switch (loginMethod) {
            case GOOGLE:
                return getString(R.string.LOGIN_KAYAK_TO_LINK_GOOGLE, getString(R.string.BRAND_NAME));
            case FACEBOOK:
                return getString(R.string.LOGIN_KAYAK_TO_LINK_FACEBOOK, getString(R.string.BRAND_NAME));
            default:
                throw new UnsupportedOperationException("You must handle showing link account message for this login method: " + loginMethod);
        }
    }

    /**
     * email and password are the existing account's credentials as typed; socialEmail and
     * socialAccessToken identify the social account being linked. Only GOOGLE and FACEBOOK are
     * handled, and nothing happens if the fragment is detached.
     */
    private void finishLinkExistingKayakAccount(String email, String password) {
        final LoginSignupActivity activity = (LoginSignupActivity) getActivity();
        if (activity != null) {
            switch (loginMethod) {
                case GOOGLE:
                    activity.getSocialLoginDelegate().linkGoogleAccount(socialAccessToken, socialEmail, email, password);
                    break;
                case FACEBOOK:
                    SocialLoginPresenter.SocialParams socialParams = new SocialLoginPresenter.SocialParams(socialEmail, socialAccessToken);
                    activity.getSocialLoginDelegate().linkFacebookAccountWithR9(socialParams, facebookUid, email, password);
                    break;
                default:
                    throw new UnsupportedOperationException("You must handle linking existing accounts for this login method: " + loginMethod);
            }
        }
    }

    /**
     * Returns without doing anything when no activity is attached.
     */
    private void startForgotPassword(String email) {
        LoginSignupActivity activity = (LoginSignupActivity) getActivity();
        if (activity != null) {
            activity.getEmailLoginDelegate().startForgotPassword(email);
        }
    }
}
