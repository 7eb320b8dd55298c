/*
 * Turns each LoginState update into a reaction in the login activity: success passes an empty
 * result Intent to the activity, while errors and redirects open dialogs. Both the error and
 * redirect paths branch first on the redirect action and then on the login method, because each
 * method's dialog takes different parameters. Failures without usable text fall back to an offline
 * or general message. Dialogs are queued as pending actions. Login methods with no matching dialog
 * make the handler throw IllegalStateException.
 */
package com.pelratra.android.login;

import android.content.Intent;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.SimpleDialogFragment;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.v.login.LoginMethod;
import com.pelratra.android.core.v.login.LoginState;
import com.pelratra.android.core.v.login.RedirectAction;
import com.pelratra.android.login.dialogs.ConfirmPasswordDialog;
import com.pelratra.android.login.dialogs.ConnectWithGoogleDialog;
import com.pelratra.android.login.dialogs.NoAccountDialog;

/**
 * Holds only the activity reference and keeps no state of its own between updates.
 */
public class LoginStateHandler {

    private LoginSignupActivity activity;

    public LoginStateHandler(LoginSignupActivity activity) {
        this.activity = activity;
    }

    /**
     * An error that carries a redirect action asks the user to confirm a password or to link
     * accounts, passing the state's errorMessage into that dialog instead of showing it alone.
     */
    private void handleError(LoginState loginState) {
        RedirectAction redirectAction = loginState.getRedirectAction();
        String errorMessage = loginState.getErrorMessage();

        // No redirect action, so just show the error.
        if (redirectAction == null) {
            onError(errorMessage);
        } else {
            LoginMethod loginMethod = loginState.getLoginMethod();
            String redirectKayakEmail = loginState.getRedirectKayakEmail();
            String redirectSocialEmail = loginState.getRedirectSocialEmail();
            String redirectToken = loginState.getRedirectToken();
            String redirectUserId = loginState.getRedirectUserId();

            switch (redirectAction) {
                case CONFIRM_PASSWORD:
                    // The dialog overload depends on the method: one sends the social email and
                    // token, two send only the token, and one adds the user id.
                    switch (loginMethod) {
                        case GOOGLE:
                            activity
                                    .addPendingAction(() -> ConfirmPasswordDialog
                                            .showWith(loginMethod, activity
                                                    .getSupportFragmentManager(), redirectSocialEmail, redirectToken, errorMessage));
                            break;
                        case NAVER:
                        case BOOKING:
                            activity.addPendingAction(() -> ConfirmPasswordDialog
                                    .showWith(loginMethod, activity
                                            .getSupportFragmentManager(), redirectToken, errorMessage));
                            break;
                        case FACEBOOK:
                            activity.addPendingAction(() -> ConfirmPasswordDialog
                                    .showWith(loginMethod, activity
                                            .getSupportFragmentManager(), redirectSocialEmail, redirectToken, redirectUserId, errorMessage));
                            break;
                        // These methods have no confirm-password dialog here, so the update ends
                        // in an exception and the buttons are not re-enabled.
                        case STORED:
                        case KAYAK:
                        case TOKEN:
                            throw new IllegalStateException("You must handle confirm password errors for: " + loginMethod);
                    }
                    activity.reEnableAllButtons();
                    break;
                // Linking goes through the social login delegate, with the existing account email
                // plus the social email and token wrapped in SocialParams.
                case LINK_EXISTING_ACCOUNT:
                    SocialLoginPresenter.SocialParams socialParams = new SocialLoginPresenter.SocialParams(redirectSocialEmail, redirectToken);
                    activity.getSocialLoginDelegate().showLinkDialog(loginMethod, redirectKayakEmail, socialParams, redirectUserId, errorMessage);
                    activity.reEnableAllButtons();
                    break;
                // Falls back to the plain error path, which calls onLoginAborted instead of
                // reEnableAllButtons.
                case NONE:
                    onError(errorMessage);
                    break;
                default:
                    throw new IllegalStateException("Unknown redirect action" + redirectAction);
            }
        }
    }

    /**
     * Redirects carry no error message, so the confirm-password dialogs receive null for it.
     * Unlike handleError, linking opens a connect dialog with only the social email, and NONE
     * shows a no-account dialog.
     */
    private void handleRedirect(LoginState loginState) {
        LoginMethod loginMethod = loginState.getLoginMethod();
        RedirectAction redirectAction = loginState.getRedirectAction();
        String redirectSocialEmail = loginState.getRedirectSocialEmail();
        String redirectToken = loginState.getRedirectToken();
        String redirectUserId = loginState.getRedirectUserId();

        switch (redirectAction) {
            case CONFIRM_PASSWORD:
                switch (loginMethod) {
                    case GOOGLE:
                        activity
                                .addPendingAction(() -> ConfirmPasswordDialog
                                        .showWith(loginMethod, activity
                                                .getSupportFragmentManager(), redirectSocialEmail, redirectToken, null));
                        break;
                    case NAVER:
                    case BOOKING:
                        activity.addPendingAction(() -> ConfirmPasswordDialog
                                .showWith(loginMethod, activity
                                        .getSupportFragmentManager(), redirectToken, null));
                        break;
                    case FACEBOOK:
                        activity.addPendingAction(() -> ConfirmPasswordDialog
                                .showWith(loginMethod, activity
                                        .getSupportFragmentManager(), redirectSocialEmail, redirectToken, redirectUserId, null));
                        break;
                    case STORED:
                    case KAYAK:
                    case TOKEN:
                        throw new IllegalStateException("You must handle confirming password for: " + loginMethod);
                }
                break;
            // Uses the activity's getFragmentManager, not the support manager used by the other
            // dialogs.
            case LINK_EXISTING_ACCOUNT:
                activity.addPendingAction(() -> ConnectWithGoogleDialog
                        .withEmail(redirectSocialEmail)
                        .show(activity.getFragmentManager(), ConnectWithGoogleDialog.TAG));
                break;
            case NONE:
                switch (loginMethod) {
                    case GOOGLE:
                    case NAVER:
                    case BOOKING:
                        activity.addPendingAction(() -> NoAccountDialog
                                .showWith(loginMethod, activity.getSupportFragmentManager(), redirectSocialEmail, redirectToken));
                        break;
                    case FACEBOOK:
                        activity.addPendingAction(() -> NoAccountDialog
                                .showWith(loginMethod, activity
                                        .getSupportFragmentManager(), redirectSocialEmail, redirectToken, redirectUserId));
                        break;
                    case STORED:
                    case KAYAK:
                    case TOKEN:
                        throw new IllegalStateException("You must handle showing a no account dialog for: " + loginMethod);
                }
                break;
            default:
                throw new IllegalStateException("Unknown redirect action " + redirectAction);
        }

        // Reached after every branch that does not throw, so the buttons come back once a dialog
        // is queued.
        activity.reEnableAllButtons();
    }

    /**
     * An empty Intent is passed; no login data is added to it here.
     */
    private void handleSuccessfulLogin() {
        Intent results = new Intent();
        activity.dispatchResult(results);
    }

    /**
     * Picks the message in order: the given text if it has any, then the no-internet dialog if the
     * device is offline, else the general error string. For example, null while online gives the
     * general error. onLoginAborted runs in every case.
     */
    private void onError(String errorMessage) {
        if (StringUtils.hasText(errorMessage)) {
            activity.addPendingAction(() -> SimpleDialogFragment.showDialog(activity.getSupportFragmentManager(), errorMessage));
        } else if (NetworkUtils.deviceIsOffline(activity)) {
            activity.showNoInternetDialog();
        } else {
            activity.addPendingAction(() -> SimpleDialogFragment.showDialog(activity.getSupportFragmentManager(), activity.getString(R.string.LOGIN_GENERAL_ERROR)));
        }
        activity.onLoginAborted();
    }

    /**
     * Entry point for failures that come without a LoginState; null makes onError choose between
     * the offline and general messages.
     */
    public void onGeneralError() {
        onError(null);
    }

    /**
     * A null state is ignored, and any state not listed in the switch causes no action.
     */
    public void onLoginStateUpdated(LoginState loginState) {
        if (loginState == null) {
            return;
        }

        switch (loginState.getState()) {
            case LOGIN_SUCCESS:
            case SIGNUP_SUCCESS:
            case LOGGED_IN:
                handleSuccessfulLogin();
                break;
            case LOGIN_ERROR:
            case LINK_ERROR:
            case SIGNUP_ERROR:
                handleError(loginState);
                break;
            case REDIRECT:
                handleRedirect(loginState);
                break;
        }
    }

}
