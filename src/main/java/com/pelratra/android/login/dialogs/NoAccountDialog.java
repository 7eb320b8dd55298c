/*
 * Asks a user whose social sign-in found no account whether to create a new account or link an
 * existing one. The static show methods pack the login method, email, access token and optional
 * Facebook uid into the fragment arguments. onCreateDialog reads them back into fields that the
 * button handlers and onCancel use. Both buttons log a sign-in event and hand off to the host
 * LoginSignupActivity's social login delegate. Cancelling reports an aborted login and, for
 * Google, clears the token.
 */
package com.pelratra.android.login.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.v.login.LoginMethod;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.login.SocialLoginPresenter;
import com.pelratra.android.tracking.TripEventCategory;

import io.reactivex.rxjava3.core.Completable;

import org.koin.java.KoinJavaComponent;

public class NoAccountDialog extends DialogFragment {

    private static final String TAG = "NoKayakAccountDialog.TAG";

    /**
     * These argument keys are written by show and read by onCreateDialog, so the two must stay in
     * step.
     */
    public static final String KEY_LOGIN_METHOD = "NoKayakAccountDialog.KEY_LOGIN_METHOD";
    public static final String KEY_SOCIAL_EMAIL = "NoKayakAccountDialog.KEY_SOCIAL_EMAIL";
    public static final String KEY_SOCIAL_ACCESS_TOKEN = "NoAccountDialog.KEY_SOCIAL_ACCESS_TOKEN";
    public static final String KEY_FACEBOOK_UID = "NoAccountDialog.KEY_FACEBOOK_UID";

    private LoginMethod loginMethod;
    private String socialEmail;
    private String socialToken;
    private String facebookUid;

    /**
     * show takes the token before the email, the reverse of this method's parameter order, so the
     * arguments are reordered here.
     */
    public static void showWith(LoginMethod loginMethod, FragmentManager mgr, String socialEmail, String socialtoken) {
        show(mgr, loginMethod, socialtoken, socialEmail, null /* FacebookUid */);
    }

    /**
     * The email is left null here, so the message is formatted with an empty email.
     */
    public static void showWith(LoginMethod loginMethod, FragmentManager mgr, String socialtoken) {
        show(mgr, loginMethod, socialtoken, null /* email */, null /* FacebookUid */);
    }

    /**
     * The Facebook variant also carries the uid, which is later passed to both the Facebook login
     * and the link dialog.
     */
    public static void showWith(LoginMethod loginMethod, FragmentManager mgr, String fbEmail, String facebookToken, String fbUid) {
        show(mgr, loginMethod, facebookToken, fbEmail, fbUid);
    }

    public static void show(FragmentManager mgr, final LoginMethod loginMethod, final String socialAT,
                            final String socialEmail, final String facebookUid) {
        Bundle argz = new Bundle();
        // Stored by enum name so that onCreateDialog can restore it with LoginMethod.valueOf.
        argz.putString(KEY_LOGIN_METHOD, loginMethod.name());
        argz.putString(KEY_SOCIAL_EMAIL, socialEmail);
        argz.putString(KEY_SOCIAL_ACCESS_TOKEN, socialAT);
        argz.putString(KEY_FACEBOOK_UID, facebookUid);

        NoAccountDialog noKayakAccountDialog = new NoAccountDialog();
        noKayakAccountDialog.setArguments(argz);
        noKayakAccountDialog.show(mgr, TAG);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        app.rx.SchedulerProvider schedulerProvider = KoinJavaComponent.get(app.rx.SchedulerProvider.class);
        // The cast assumes the host is a LoginSignupActivity. A null activity skips the abort call
        // and the token clearing.
        LoginSignupActivity activity = (LoginSignupActivity) getActivity();
        if (activity != null) {
            activity.onLoginAborted();
            if (loginMethod == LoginMethod.GOOGLE) {
                // Hand the Google access token back to the auth library on the IO scheduler
                Completable.fromRunnable(() -> {
                    try {
                        GoogleAuthUtil.clearToken(activity, socialToken);
                    } catch (Exception e) {
                        // Wrapping the checked exception makes the Completable fail, and the
                        // subscriber below logs the error instead of rethrowing it.
                        throw new RuntimeException(e);
                    }
                })
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                        .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fields are filled here, so they hold values only once the dialog has been created;
        // the button handlers and onCancel depend on that.
        loginMethod = LoginMethod.valueOf(getArguments().getString(KEY_LOGIN_METHOD));
        socialEmail = getArguments().getString(KEY_SOCIAL_EMAIL);
        socialToken = getArguments().getString(KEY_SOCIAL_ACCESS_TOKEN);
        facebookUid = getArguments().getString(KEY_FACEBOOK_UID);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.NO_ACCOUNT_FOUND, getString(R.string.BRAND_NAME), socialEmail == null ? "" : socialEmail));
        // The negative button creates and links a new account, and the positive button below links
        // an existing one. Each logs its tap with the login method's tracking label first.
        builder.setNegativeButton(R.string.CREATE_ACCOUNT_BUTTON, (dialogInterface, button) -> {
            TripEventCategory.SIGN_IN.trackEvent("tap-createNewKayakAccount-button", loginMethod.getTrackingLabel());
            confirmCreateAndLinkNewAccount();
        });
        builder.setPositiveButton(R.string.LINK_EXISTING_ACCOUNT, (dialogInterface, button) -> {
            TripEventCategory.SIGN_IN.trackEvent("tap-startLinkingExistingKayakAccount-button", loginMethod.getTrackingLabel());
            startLinkExistingKayakAccount();
        });

        return builder.create();
    }

    private void confirmCreateAndLinkNewAccount() {
        LoginSignupActivity activity = (LoginSignupActivity) getActivity();
        if (activity != null) {
            // GOOGLE, NAVER and BOOKING pass true as the last argument and FACEBOOK passes false.
            // FACEBOOK also needs the uid and takes the email and token together as SocialParams.
            switch (loginMethod) {
                case GOOGLE:
                    activity.getSocialLoginDelegate().startGoogleLoginWithR9(socialToken, socialEmail, true);
                    break;
                case FACEBOOK:
                    SocialLoginPresenter.SocialParams fbParams = new SocialLoginPresenter.SocialParams(socialEmail, socialToken);
                    activity.getSocialLoginDelegate().startFacebookLoginWithR9(fbParams, facebookUid, false);
                    break;
                case NAVER:
                    activity.getSocialLoginDelegate().startNaverLoginWithR9(socialToken, true);
                    break;
                case BOOKING:
                    activity.getSocialLoginDelegate().startBookingLoginWithR9(socialToken, true);
                    break;
                case KAYAK:
                case STORED:
                case TOKEN:
                    // These methods have no create path here, so choosing create with one of them
                    // throws.
                    throw new UnsupportedOperationException("You must handle creating a new account for this login method"
                            + loginMethod);
                default:
                    break;
            }

        }
    }

    private void startLinkExistingKayakAccount() {
        LoginSignupActivity activity = (LoginSignupActivity) getActivity();
        if (activity != null) {
            SocialLoginPresenter.SocialParams socialParams = new SocialLoginPresenter.SocialParams(socialEmail, socialToken);
            // Email and token travel together as SocialParams, with the uid passed alongside them.
            activity.getSocialLoginDelegate().showLinkDialog(loginMethod, null, socialParams, facebookUid, null);
        }
    }
}
