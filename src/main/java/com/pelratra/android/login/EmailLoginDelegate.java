/*
 * Keeps the state of the email sign-in/sign-up drawer in the login activity and connects its form
 * to the login service. The constructor takes its starting state from a saved Bundle or from the
 * last recorded login. It then builds two button view models that switch the form type,
 * initialises the form and registers this object's methods as the form's callbacks. Showing and
 * hiding the drawer is left to subclasses, and restoreFormView applies the chosen state once the
 * host calls it. Dialogs are not shown directly but are handed to the activity as pending actions.
 */
package com.pelratra.android.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.SimpleDialogFragment;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.core.v.login.LastLoginInfo;
import com.pelratra.android.core.v.login.LastLoginLiveData;
import com.pelratra.android.core.v.login.LoginMethod;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.login.dialogs.LoginForgotPasswordDialog;
import com.pelratra.android.tracking.TripEventCategory;

import org.koin.java.KoinJavaComponent;

/**
 * Handles the email login/sign-up form of {@link LoginSignupActivity}: showing and hiding the form, and starting
 * login, sign-up and password recovery.
 *
 * After a state restore, showing or hiding the form is deferred until {@link #restoreFormView()} is called.
 */
public abstract class EmailLoginDelegate {

    /**
     * Bundle keys for the four values written in onSaveInstanceState and read back in the
     * constructor; each key and its value type must stay matched between the two.
     */
    private static final String KEY_IS_DRAWER_OPEN = "LoginSignupEmailLoginDelegate.KEY_IS_DRAWER_OPEN";
    private static final String KEY_IS_DRAWER_DISMISSED = "LoginSignupEmailLoginDelegate.KEY_IS_DRAWER_DISMISSED";
    private static final String KEY_VIEW_TYPE = "LoginSignupEmailLoginDelegate.KEY_VIEW_TYPE";
    private static final String KEY_IS_SHOW_PASSWORD = "LoginSignupEmailLoginDelegate.KEY_IS_SHOW_PASSWORD";

    /**
     * Both are resolved from the Koin container when the object is built, so they must be
     * registered before any delegate is constructed.
     */
    private LastLoginLiveData lastLoginInfoLiveData = KoinJavaComponent.get(LastLoginLiveData.class);
    private LoginService loginController = KoinJavaComponent.get(LoginService.class);

    protected LoginSignupActivity activity;

    /**
     * Built in the constructor; enableButtons and disableButtons switch them together with the
     * form's own buttons.
     */
    private EmailLoginTypeViewModel goToSignUpViewModel;
    private EmailLoginTypeViewModel goToLoginViewModel;

    protected View root;
    LoginSignupFormView loginFormView;

    /**
     * While true, shouldShowSignInDirectly returns false, so the drawer is not opened on the
     * sign-in page by itself; it is saved and restored with the state.
     */
    boolean isDrawerDismissed;
    /**
     * Marks that restoreFormView still has to apply the initial drawer state. It is set after a
     * restore or when sign-in is to be shown directly, and cleared the first time restoreFormView
     * acts on it.
     */
    private boolean isAnimateAutomatically;

    private boolean isShowPassword;

    /**
     * Read by onBackPressed and restoreFormView and saved with the state; setDrawerOpen updates it
     * without touching the views.
     */
    boolean isDrawerOpen;
    private LoginSignupFormView.FormViewType viewType;

    EmailLoginDelegate(LoginSignupActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.root = activity.findViewById(R.id.parent);

        this.loginFormView = activity.findViewById(R.id.loginSignupLayout);

        // On restore, the saved values take precedence and isAnimateAutomatically is set, so the
        // later restoreFormView call re-applies the drawer without animation.
        if (savedInstanceState != null) {
            this.isDrawerOpen = savedInstanceState.getBoolean(KEY_IS_DRAWER_OPEN);
            this.isDrawerDismissed = savedInstanceState.getBoolean(KEY_IS_DRAWER_DISMISSED);
            this.viewType = (LoginSignupFormView.FormViewType) savedInstanceState.getSerializable(KEY_VIEW_TYPE);
            this.isShowPassword = savedInstanceState.getBoolean(KEY_IS_SHOW_PASSWORD);
            isAnimateAutomatically = true;
        } else {
            isDrawerDismissed = false;
            // Fresh start example: a supported activity type with a stored last-login email and
            // the matching method starts with the drawer open on SIGN_IN. Otherwise the drawer
            // starts closed on the activity type's default form.
            if (shouldShowSignInDirectly()) {
                isDrawerOpen = true;
                isAnimateAutomatically = true;
                viewType = LoginSignupFormView.FormViewType.SIGN_IN;
            } else {
                isDrawerOpen = false;
                isAnimateAutomatically = false;
                viewType = activity.getActivityType().getDefaultFormViewType();
            }
        }

        // The sign-up button switches the form to SIGN_UP and hands off to the activity's email
        // login flow instead of animating the drawer itself.
        goToSignUpViewModel = new EmailLoginTypeViewModel(activity.getApplication(),
                true,
                activity.getString(R.string.CREATE_BRAND_ACCOUNT, activity.getString(R.string.BRAND_NAME)), () -> {
            TripEventCategory.SIGN_IN.trackEvent("tap-signUp-button", activity.getTrackingLabel());
            activity.getVestigoTracker().trackCreateAccountShow();
            setViewType(LoginSignupFormView.FormViewType.SIGN_UP);
            activity.setSmartlockDismissed();
            activity.showEmailLoginFlow();
        }, !activity.isGoogleLoginEnabled());

        // The sign-in button sets SIGN_IN before animating the drawer open, so the form already
        // shows the right page when it appears.
        goToLoginViewModel = new EmailLoginTypeViewModel(activity.getApplication(),
                true,
                activity.getString(R.string.LOGIN_SCREEN_BUTTON_SIGNIN), () -> {
            TripEventCategory.SIGN_IN.trackEvent("tap-signIn-button", activity.getTrackingLabel());
            activity.getVestigoTracker().trackSignInShow();
            setViewType(LoginSignupFormView.FormViewType.SIGN_IN);
            activity.setSmartlockDismissed();
            showFormViewWithAnimation();
        }, false);

        // viewType must be settled before init because getPrefillEmail reads it to decide whether
        // to prefill.
        activity.updateCloseButtonsVisibility(isDrawerOpen);
        loginFormView.init(viewType, getPrefillEmail());

        // The emails checkbox is set only on a fresh start: unchecked for EU members and checked
        // otherwise. After a restore it is not reset.
        if (savedInstanceState == null) {
            AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);
            loginFormView.checkOrUncheckEmails(!appConfig.isMemberOfEu());
        }

        // Registered last, once the form has been initialised with its view type and prefill.
        assignListeners();
    }

    /**
     * Form events come back through these five methods; a view-type change made in the form goes
     * through setViewType, so the field keeps matching the form.
     */
    private void assignListeners() {
        loginFormView.assignListeners(
                this::startSignup,
                this::startLogin,
                this::startForgotPassword,
                this::setViewType,
                this::showErrorDialog);
    }

    /**
     * Show or hide the fragment based on the current state of drawer.
     */
    private void checkAndShowFragmentOpen() {
        if (isDrawerOpen) {
            showFormViewNoAnimation();
        } else {
            hideFormViewNoAnimation();
        }
    }

    /**
     * Unlike disableButtons, this also disables the activity's own buttons, so nothing else can be
     * tapped while a login or sign-up request runs.
     */
    private void disableButtonsForEmailLogin() {
        goToLoginViewModel.disable();
        goToSignUpViewModel.disable();
        loginFormView.setButtonsEnabled(false);
        activity.disableButtonsForEmailLogin();
    }

    /**
     * Returns the last login email only for the sign-in form and the checked method. For example,
     * a stored email with viewType SIGN_UP gives an empty string.
     */
    private String getPrefillEmail() {
        LastLoginInfo lastLoginInfo = lastLoginInfoLiveData.getValue();

        return lastLoginInfo != null
                && StringUtils.hasText(lastLoginInfo.getEmail())
                && lastLoginInfo.getMethod() == LoginMethod.KAYAK
                && viewType == LoginSignupFormView.FormViewType.SIGN_IN ? lastLoginInfo.getEmail() : "";
    }

    /**
     * Updates the field together with the form; the field is what onSaveInstanceState,
     * onBackPressed and getPrefillEmail read.
     */
    private void setViewType(LoginSignupFormView.FormViewType viewType) {
        this.viewType = viewType;
        loginFormView.setViewType(viewType);
    }

    /**
     * messageID is a string resource id; the dialog is queued as a pending action rather than
     * shown at once.
     */
    private void showErrorDialog(int messageID) {
        activity.addPendingAction(() -> SimpleDialogFragment.showDialog(activity.getSupportFragmentManager(),
                activity.getString(messageID)));
    }

    /**
     * Runs only if doIfOnline lets the block run. Buttons are disabled before the request so it
     * cannot be sent twice. The last argument is a callback that stores the email and password
     * through the activity.
     */
    private void startSignup(final String email, final String password, final boolean sendDeals) {
        activity.doIfOnline(() -> {
            TripEventCategory.SIGN_IN.trackEvent("signup-email", activity.getTrackingLabel());
            disableButtonsForEmailLogin();
            loginController.signupOnKayak(email, password, sendDeals, () -> activity.storeSmartlockCredentials(email, password));
        });
    }

    /**
     * Counterpart of enableButtons; unlike disableButtonsForEmailLogin, it leaves the activity's
     * buttons alone.
     */
    void disableButtons() {
        goToLoginViewModel.disable();
        goToSignUpViewModel.disable();
        loginFormView.setButtonsEnabled(false);
    }

    void hideKeyboard() {
        TextViewUtils.hideSoftKeyboard(root);
    }

    /**
     * The NoAnimation variants are used when restoring state; the WithAnimation variants are used
     * for back presses and button taps.
     */
    protected abstract void hideFormViewNoAnimation();

    protected abstract void hideFormViewWithAnimation();

    public EmailLoginTypeViewModel getGoToLoginViewModel() {
        return goToLoginViewModel;
    }

    public EmailLoginTypeViewModel getGoToSignUpViewModel() {
        return goToSignUpViewModel;
    }

    /**
     * Closes the email login drawer if it is currently open, tracking the close of the shown form.
     *
     * @return Whether the event was handled or not.
     */
    public boolean onBackPressed() {
        if (isDrawerOpen) {
            // viewType selects which close event is tracked; any other form type is hidden without
            // tracking.
            switch (viewType) {
                case SIGN_IN:
                    activity.getVestigoTracker().trackSignInClose();
                    break;
                case SIGN_UP:
                    activity.getVestigoTracker().trackCreateAccountClose();
                    break;
                default:
                    break;
            }
            hideFormViewWithAnimation();
            return true;
        }

        return false;
    }

    /**
     * Writes the same four values the constructor reads back; the text typed into the form is not
     * saved here.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_IS_DRAWER_OPEN, isDrawerOpen);
        outState.putBoolean(KEY_IS_DRAWER_DISMISSED, isDrawerDismissed);
        outState.putSerializable(KEY_VIEW_TYPE, viewType);
        outState.putBoolean(KEY_IS_SHOW_PASSWORD, isShowPassword);
    }

    /**
     * The email is formatted into the body message so the user sees where the instructions went.
     */
    void showInstructionsSentDialog(String email) {
        activity.addPendingAction(() -> SimpleDialogFragment.showDialog(activity.getSupportFragmentManager(),
                activity.getString(R.string.TRANSPARENT_MESSAGE_BOX_TITTLE_LABEL),
                activity.getString(R.string.TRANSPARENT_MESSAGE_BOX_BODY_MESSAGE, email)));
    }

    void showNoMatchingEmailDialog() {
        activity.addPendingAction(() -> SimpleDialogFragment.showDialog(activity.getSupportFragmentManager(),
                activity.getString(R.string.LOGIN_SCREEN_MESSAGE_EMAIL_NO_MATCH)));
        // The buttons are re-enabled so the user can retry after the no-match message.
        activity.reEnableAllButtons();
    }

    /**
     * Called by the host once views exist. With isAnimateAutomatically set, it applies the initial
     * state once: the sign-in page if the last login allows it, else the saved open or closed
     * state. Later calls only make sure a closed drawer is hidden.
     */
    void restoreFormView() {
        if (isAnimateAutomatically) {
            // prefer the sign-in form when the last login can be prefilled
            if (shouldShowSignInDirectly()) {
                setViewType(LoginSignupFormView.FormViewType.SIGN_IN);
                showFormViewNoAnimation();
            } else {
                checkAndShowFragmentOpen();
            }

            isAnimateAutomatically = false;
        } else if (!isDrawerOpen) {
            hideFormViewNoAnimation();
        }
    }

    void enableButtons() {
        goToLoginViewModel.enable();
        goToSignUpViewModel.enable();
        loginFormView.setButtonsEnabled(true);
    }

    protected abstract void showFormViewNoAnimation();

    protected abstract void showFormViewWithAnimation();

    public void sendForgotPasswordEmail(String email) {
        activity.getLoginNetworkFragment().sendForgotPasswordInstructions(email);
    }

    /**
     * The dialog is built and given the email now, but shown through the pending actions; the
     * buttons are re-enabled right after queuing it.
     */
    public void startForgotPassword(final String prefilledEmail) {
        Bundle bundle = new Bundle();
        bundle.putString("LoginForgotPasswordDialog.ARG_EMAIL_ADDRESS", prefilledEmail);
        LoginForgotPasswordDialog forgotPasswordDialog = new LoginForgotPasswordDialog();
        forgotPasswordDialog.setArguments(bundle);
        activity.addPendingAction(() -> forgotPasswordDialog.show(activity.getSupportFragmentManager(),
                "LoginForgotPasswordDialog.TAG"));
        activity.reEnableAllButtons();
    }

    /**
     * Only records the state; it neither shows nor hides the drawer.
     */
    void setDrawerOpen(boolean drawerOpen) {
        isDrawerOpen = drawerOpen;
    }

    /**
     * Called both in the constructor and in restoreFormView, so the two results differ if
     * isDrawerDismissed or the last login changed in between.
     */
    boolean shouldShowSignInDirectly() {
        LastLoginInfo lastLoginInfo = lastLoginInfoLiveData.getValue();

        return activity.getActivityType().supportsPrefilledLogin()
                && !isDrawerDismissed
                && lastLoginInfo != null
                && !TextUtils.isEmpty(lastLoginInfo.getEmail())
                && lastLoginInfo.getMethod() == LoginMethod.KAYAK;
    }

    /**
     * Follows the same steps as startSignup: online check, tracking, button disabling, then the
     * service call with a callback that stores the credentials.
     */
    void startLogin(final String email, final String password) {
        activity.doIfOnline(() -> {
            TripEventCategory.SIGN_IN.trackEvent("login-email", activity.getTrackingLabel());

            disableButtonsForEmailLogin();
            loginController.loginUsingKayak(email, password,
                    () -> activity.storeSmartlockCredentials(email, password));
        });
    }

}
