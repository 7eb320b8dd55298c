/*
 * Shows the sign-in and sign-up screen and returns the login outcome to the calling activity.
 * Callers enter through showLoginSignup or newIntent, which refuse to run when the
 * no-personal-data feature is on; the login source travels as an intent extra and drives the
 * heading, skip button and tracking label. onCreate picks one of three content layouts by the
 * redesign flag and server locale, then builds email, social and smart-lock delegates and a state
 * handler. Results from external sign-in screens go to a headless LoginNetworkFragment, and a
 * completed login ends in dispatchResult with RESULT_OK.
 */
package com.pelratra.android.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.pelratra.android.appbase.tracking.SignInTracker;
import com.pelratra.android.appbase.ui.component.NavigationItem;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor;
import com.pelratra.android.databinding.BdcLoginSignupContentBinding;
import com.pelratra.android.databinding.BdcLoginSignupContentKoBinding;
import com.pelratra.android.databinding.LoginSignupContentBinding;
import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.login.magiclink.email.EnterEmailActivity;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.PreferencesClient;
import com.pelratra.android.preferences.pushauthorization2.PushAuthorizationContract;
import com.pelratra.android.prompts.PromptHelper;
import com.pelratra.android.tracking.TripEventCategory;
import org.koin.java.KoinJavaComponent;

public class LoginSignupActivity extends BaseDrawerActivity implements PushAuthorizationContract {

    /**
     * Intent extra key holding the LoginSource name; onCreate reads it back with valueOf, and
     * dispatchResult reuses it to return the source to the caller.
     */
    public static final String ARG_PREVIEW_ACTIVITY_TYPE = "com.pelratra.android.previewActivityType";

    /**
     * Stores the tracking parameters in preferences rather than in the intent, so only the login
     * source name rides along as an extra.
     */
    public static Intent newIntent(Context context, LoginSource loginSource, String verticalName, String pageType, String pageSubtype, String uri) {
        if (FeatureManager.get().Feature_Server_NoPersonalData()) {
            throw new IllegalStateException("Should not be calling this because login is disabled!");
        }
        Intent intent = new Intent(context, LoginSignupActivity.class);
        intent.putExtra(ARG_PREVIEW_ACTIVITY_TYPE, loginSource.name());
        PreferencesClient.getInstance().setLoginChallengeVestigoParameters(verticalName, pageType, pageSubtype, uri);
        return intent;
    }

    /**
     * Builds the intent from the calling activity's own tracking info and starts it for a result,
     * so the caller gets RESULT_OK or RESULT_CANCELED back under the REQUEST_LOGIN_SIGNUP code.
     */
    public static void showLoginSignup(Activity activity, LoginSource sourcePage) {
        if (FeatureManager.get().Feature_Server_NoPersonalData()) {
            throw new IllegalStateException("Should not be calling this because login is disabled!");
        }
        VestigoActivityInfoExtractor extractor = (VestigoActivityInfoExtractor) KoinJavaComponent.get(VestigoActivityInfoExtractor.class);
        VestigoActivityInfo vestigoActivityInfo = extractor.extractActivityInfo(activity);
        activity.startActivityForResult(
                newIntent(activity, sourcePage,
                        vestigoActivityInfo.getVerticalName(),
                        vestigoActivityInfo.getPageType(),
                        vestigoActivityInfo.getPageSubtype(),
                        vestigoActivityInfo.getUri()),
                activity.getResources().getInteger(com.pelratra.android.checkfelix.R.integer.REQUEST_LOGIN_SIGNUP)
        );
    }

    private final SignInTracker vestigoTracker = (SignInTracker) KoinJavaComponent.get(SignInTracker.class);
    private final ExtendedAppConfig appConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);
    private LoginStateHandler responseHandlerDelegate;
    private LoginSource activityType;

    private LoginSignupContentBinding loginSignupContentBinding;
    private BdcLoginSignupContentKoBinding bdcKoBinding;
    private BdcLoginSignupContentBinding bdcBinding;
    private EmailLoginDelegate emailLoginDelegate;
    private SocialLoginPresenter socialLoginDelegate;
    private boolean isKoreanLocale;

    private TextView heading;
    private TextView subtitle;
    private ImageView closeBtn;
    private Button skip;

    private LoginSignupSmartlockDelegate smartlockDelegate;
    private FacebookLoginViewModel facebookViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A user who is already signed in, or a build without personal data, gets RESULT_OK at
        // once.
        if (userIsLoggedIn() || FeatureManager.get().Feature_Server_NoPersonalData()) {
            //User validated through other methods
            setResult(Activity.RESULT_OK);
            finish();
        }

        facebookViewModel = new ViewModelProvider(this).get(FacebookLoginViewModel.class);
        // LiveData only delivers to an observer once the activity is started, which is after
        // onCreate has assigned responseHandlerDelegate further down.
        loginStateLiveData.observe(this, state -> responseHandlerDelegate.onLoginStateUpdated(state));

        // This flag choice must stay in step with findViews and the setupLoginTypeButtonViews
        // branch below, because each layout supplies a different content container.
        setContentView(appConfig.Feature_Sign_In_Redesign() ? R.layout.login_signup_activity : R.layout.bdc_login_signup_activity);
        // Requires an intent built by newIntent: the extra must be a LoginSource name, since
        // valueOf rejects any other value or a missing one.
        activityType = LoginSource.valueOf(getIntent().getStringExtra(ARG_PREVIEW_ACTIVITY_TYPE));

        // The network fragment and the prompt flag are set only on first creation; after
        // recreation the fragment manager restores the tagged fragment, and adding it again would
        // create a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(new LoginNetworkFragment(), "LoginNetworkFragment.TAG").commit();
            PromptHelper.setSignInPromptShown();
        }

        ServerSelectionStore severSelectionStore = (ServerSelectionStore) KoinJavaComponent.get(ServerSelectionStore.class);
        // Must be known before findViews, which uses it to choose the Korean or the default
        // content layout.
        isKoreanLocale = severSelectionStore.getSelectedServer().isSouthKorea();

        findViews();

        // The email and smart-lock delegates receive savedInstanceState so they can restore what
        // they wrote in onSaveInstanceState.
        emailLoginDelegate = new LoginAnimatedFormDelegate(this, savedInstanceState);
        socialLoginDelegate = new SocialLoginPresenter(this, isGoogleLoginEnabled());
        smartlockDelegate = new LoginSignupSmartlockDelegate(this, savedInstanceState, isGooglePlayServicesAvailable());
        responseHandlerDelegate = new LoginStateHandler(this);
        if (buildConfigHelper.isMomondo()) {
            makeStatusBarTransparent();
        } else if (appConfig.Feature_Sign_In_Redesign() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (applicationSettings.isDarkMode(this)) {
                // dark mode, clear the light status bar flag
                View decorView = getWindow().getDecorView();
                // Clears only the light-status-bar bit and keeps every other system UI flag
                // already set.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // light mode, dark icons on the status bar
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.background_white));

        } else if (!appConfig.Feature_Sign_In_Redesign()) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.login_background));
        }

        // Exactly one of the three bindings was inflated by findViews, and this branch repeats its
        // choice so the non-null one is used.
        if (appConfig.Feature_Sign_In_Redesign()) {
            setupLoginTypeButtonViews(loginSignupContentBinding);
        } else if (isKoreanLocale) {
            setupLoginTypeButtonViews(bdcKoBinding);
        } else {
            setupLoginTypeButtonViews(bdcBinding);
        }

        setBodyHeading();
        assignListeners();
    }

    /**
     * Inflates the chosen content into its container with attachToRoot true; the four shared views
     * are then looked up on the whole activity, so each layout variant must provide these ids.
     */
    private void findViews() {
        if (appConfig.Feature_Sign_In_Redesign()) {
            ViewGroup containerView = findViewById(R.id.loginContentContainer);
            loginSignupContentBinding = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.login_signup_content, containerView, true);
        } else {
            ViewGroup containerView = findViewById(R.id.bdcContentContainer);

            if (isKoreanLocale) {
                bdcKoBinding = DataBindingUtil.inflate(getLayoutInflater(),
                        R.layout.bdc_login_signup_content_ko, containerView, true);
            } else {
                bdcBinding = DataBindingUtil.inflate(getLayoutInflater(),
                        R.layout.bdc_login_signup_content, containerView, true);
            }
        }
        heading = findViewById(R.id.heading);
        subtitle = findViewById(R.id.subtitle);
        closeBtn = findViewById(R.id.closeBtn);
        skip = findViewById(R.id.skip);
    }

    private boolean useDarkBookingIcon() {
        return appConfig.Feature_Sign_In_Redesign() && !applicationSettings.isDarkMode(this)
                && !buildConfigHelper.isMomondo();
    }

    private void assignListeners() {
        // The email delegate may consume the tap, for example to step back out of its form; only
        // otherwise does the activity finish, without setting a result itself.
        closeBtn.setOnClickListener((v) -> {
            TripEventCategory.SIGN_IN.trackEvent("tap-close-button", getTrackingLabel());
            if (!emailLoginDelegate.onBackPressed()) {
                finish();
            }
        });

        // Skipping finishes without setting a result, so the caller sees the default result.
        skip.setOnClickListener((v) -> {
            TripEventCategory.SIGN_IN.trackEvent("tap-skip-button", getTrackingLabel());
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Gives the email form the first chance to handle back; only when it declines does the
        // activity report RESULT_CANCELED and close.
        if (!emailLoginDelegate.onBackPressed()) {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        smartlockDelegate.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        smartlockDelegate.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, both when focus is gained and when it is lost.
        emailLoginDelegate.restoreFormView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The social presenter sees every result first and the keyboard is hidden, whatever the
        // request code; the code then picks the specific handler, and smart lock gets any code not
        // matched here.
        socialLoginDelegate.onActivityResult(requestCode, resultCode, data);
        emailLoginDelegate.hideKeyboard();

        if (requestCode == getResources().getInteger(R.integer.REQUEST_CODE_PICK_NAVER_LOGIN)) {
            handleNaverSignIn(resultCode, data);
        } else if (requestCode == getResources().getInteger(R.integer.REQUEST_CODE_PICK_BOOKING_LOGIN)) {
            handleBookingSignIn(resultCode, data);
        } else if (requestCode == getResources().getInteger(R.integer.REQUEST_CODE_PICK_GOOGLE_ACCOUNT)) {
            handleGoogleSignIn(data);
        } else {
            smartlockDelegate.handleActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleBookingSignIn(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A successful booking sign-in screen returns its access token under this key, which
            // is handed to the network fragment to finish the login.
            String accessToken = data.getStringExtra("com.pelratra.android.web.WebViewLoginActivity.BOOKING_ACCESS_TOKEN_KEY");
            getLoginNetworkFragment().startBookingLogin(accessToken);
        } else {
            onLoginAborted();
        }
    }

    private void handleNaverSignIn(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Same pattern as booking: the returned token goes to the network fragment's
            // forwardNaverTokenToR9.
            String accessToken = data.getStringExtra("com.pelratra.android.web.WebViewLoginActivity.NAVER_ACCESS_TOKEN_KEY");
            getLoginNetworkFragment().forwardNaverTokenToR9(accessToken);
        } else {
            onLoginAborted();
        }
    }

    private void handleGoogleSignIn(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            // getResult throws the ApiException when Google sign-in failed or was cancelled; its
            // status code is logged and the screen is reset through onLoginAborted.
            GoogleSignInAccount signInAccount = task.getResult(ApiException.class);
            getLoginNetworkFragment().passIdToken(signInAccount);
        } catch (ApiException e) {
            KayakLogger.debug("LoginNetworkFragment.TAG", "Couldn't start google login, ApiException: " + e.getStatusCode());
            onLoginAborted();
        }
    }

    private void setBodyHeading() {
        heading.setText(activityType.getTitleString(this));
        subtitle.setText(activityType.getSubtitleString(this));
    }

    /**
     * While an email login is running, the social and smart-lock paths are disabled so that two
     * logins cannot start at once.
     */
    public void disableButtonsForEmailLogin() {
        socialLoginDelegate.disableButtonsForEmailLogin();
        smartlockDelegate.disableSmartLockLogin();
    }

    /**
     * The mirror case: a social login disables the email form and smart lock.
     */
    public void disableButtonsForSocialLogin() {
        emailLoginDelegate.disableButtons();
        smartlockDelegate.disableSmartLockLogin();
    }

    public void reEnableAllButtons() {
        socialLoginDelegate.enableButtonsAfterLogin();
        emailLoginDelegate.enableButtons();
        smartlockDelegate.reEnableSmartLockLogin();
    }

    public void dispatchResult(Intent data) {
        // The login source goes back to the caller as a serializable enum under the same key that
        // carried its name in.
        data.putExtra(ARG_PREVIEW_ACTIVITY_TYPE, activityType);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public void storeSmartlockCredentials(String email, String password) {
        smartlockDelegate.storeCredentials(email, password);
    }

    public void setSmartlockDismissed() {
        smartlockDelegate.setSmartlockDismissed(true);
    }

    public void onGeneralError() {
        responseHandlerDelegate.onGeneralError();
    }

    /**
     * Re-enables every login path and clears the network fragment's parameters so a new attempt
     * starts clean; the fragment lookup can return null, hence the check.
     */
    public void onLoginAborted() {
        reEnableAllButtons();

        if (getLoginNetworkFragment() != null) {
            getLoginNetworkFragment().resetParams();
        }
    }

    public boolean shouldShowPrefilledLogin() {
        return emailLoginDelegate.shouldShowSignInDirectly();
    }

    public void hideSoftKeyboard() {
        emailLoginDelegate.hideKeyboard();
    }

    /**
     * Cases traced through the two conditions: no skip button gives skip GONE and close VISIBLE;
     * skip allowed with no back button gives skip VISIBLE and close GONE; skip allowed with back
     * visible in portrait gives skip GONE and close VISIBLE; the same in landscape hides both.
     */
    public void updateCloseButtonsVisibility(boolean isBackButtonVisible) {
        boolean shouldShowSkip = activityType.showSkipButton();
        skip.setVisibility(shouldShowSkip && !isBackButtonVisible ?
                View.VISIBLE :
                View.GONE);
        closeBtn.setVisibility(shouldShowSkip && (!isBackButtonVisible || deviceIsLandscape()) ?
                View.GONE :
                View.VISIBLE);
    }

    /**
     * Google login needs Play services that are available or recoverable, the ENABLE_GOOGLE_PLUS
     * resource flag, and AppSettings not reporting Facebook as blocked.
     */
    public boolean isGoogleLoginEnabled() {
        return (isGooglePlayServicesAvailable() || isGooglePlayServicesRecoverable()) &&
                getResources().getBoolean(R.bool.ENABLE_GOOGLE_PLUS) &&
                !AppSettings.isFacebookBlocked();
    }

    public LoginNetworkFragment getLoginNetworkFragment() {
        // The tag must match the literal used when onCreate adds the fragment; this returns null
        // before that transaction has run.
        return (LoginNetworkFragment) getSupportFragmentManager().findFragmentByTag("LoginNetworkFragment.TAG");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the current login state on every resume, not only when the LiveData changes.
        responseHandlerDelegate.onLoginStateUpdated(loginStateLiveData.getValue());
    }

    /**
     * The redesigned layout binds only Google, Naver and sign-up on the main screen; the remaining
     * options open in a bottom sheet through the view-more command, which also records the click.
     */
    private void setupLoginTypeButtonViews(LoginSignupContentBinding binding) {
        binding.setGoogleViewModel(socialLoginDelegate.getGoogleViewModel());
        binding.setNaverViewModel(socialLoginDelegate.getNaverViewModel());
        binding.setGoToSignUpViewModel(emailLoginDelegate.getGoToSignUpViewModel());

        ViewMoreViewModel viewMoreViewModel = new ViewMoreViewModel(getApplication());
        viewMoreViewModel.getOpenDialogCommand().observe(this, (value) -> {
            vestigoTracker.trackMoreSignInOptionsClick();
            LoginOptionsBottomSheetDialog.show(getSupportFragmentManager());
        });
        binding.setViewMoreViewModel(viewMoreViewModel);
        // Forces every binding expression to re-evaluate with the newly set view models.
        binding.notifyChange();
    }

    /**
     * The two bdc bindings are separate generated types with the same setters, so each needs its
     * own overload with identical wiring.
     */
    private void setupLoginTypeButtonViews(BdcLoginSignupContentBinding binding) {
        binding.setFacebookViewModel(socialLoginDelegate.getFacebookViewModel());
        binding.setGoogleViewModel(socialLoginDelegate.getGoogleViewModel());
        binding.setBookingViewModel(socialLoginDelegate.getBookingViewModel());
        binding.setNaverViewModel(socialLoginDelegate.getNaverViewModel());
        binding.setGoToLoginViewModel(emailLoginDelegate.getGoToLoginViewModel());
        binding.setGoToSignUpViewModel(emailLoginDelegate.getGoToSignUpViewModel());
        binding.notifyChange();
    }

    private void setupLoginTypeButtonViews(BdcLoginSignupContentKoBinding binding) {
        binding.setFacebookViewModel(socialLoginDelegate.getFacebookViewModel());
        binding.setGoogleViewModel(socialLoginDelegate.getGoogleViewModel());
        binding.setBookingViewModel(socialLoginDelegate.getBookingViewModel());
        binding.setNaverViewModel(socialLoginDelegate.getNaverViewModel());
        binding.setGoToLoginViewModel(emailLoginDelegate.getGoToLoginViewModel());
        binding.setGoToSignUpViewModel(emailLoginDelegate.getGoToSignUpViewModel());
        binding.notifyChange();
    }

    @Override
    protected NavigationItem getNavigationDrawerVertical() {
        return NavigationItem.SIGN_IN;
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.OTHER;
    }

    public SignInTracker getVestigoTracker() {
        return vestigoTracker;
    }

    /**
     * With the magic-link feature on, email login moves to a separate activity; otherwise the
     * inline form is animated in and the tap is tracked.
     */
    public void showEmailLoginFlow() {
        if (appConfig.Feature_Magic_Link()) {
            startActivity(EnterEmailActivity.createIntent(this, null, null, getVestigoActivityInfo()));
        } else {
            vestigoTracker.trackContinueWithEmail();
            emailLoginDelegate.showFormViewWithAnimation();
        }
    }

    /**
     * Empty vertical or page type values become "unknown"; page subtype and uri are passed on
     * unchanged. For example, an empty vertical with page type "search" yields ("unknown",
     * "search", subtype, uri).
     */
    public VestigoActivityInfo getVestigoActivityInfo() {
        String verticalName = applicationSettings.getLoginChallengeVestigoVertical();
        String pageType = applicationSettings.getLoginChallengeVestigoPageType();
        String pageSubType = applicationSettings.getLoginChallengeVestigoPageSubType();
        String uri = applicationSettings.getLoginChallengeVestigoUri();

        verticalName = verticalName.isEmpty() ? "unknown" : verticalName;
        pageType = pageType.isEmpty() ? "unknown" : pageType;

        return new VestigoActivityInfo(verticalName, pageType, pageSubType, uri, false);
    }

    public EmailLoginDelegate getEmailLoginDelegate() {
        return emailLoginDelegate;
    }

    public String getTrackingLabel() {
        return activityType.getTrackingLabel();
    }

    public LoginSource getActivityType() {
        return activityType;
    }

    public SocialLoginPresenter getSocialLoginDelegate() {
        return socialLoginDelegate;
    }

    FacebookLoginViewModel getFacebookViewModel() {
        return facebookViewModel;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both delegates write into the same bundle, which onCreate later passes back to their
        // constructors.
        smartlockDelegate.onSaveInstanceState(outState);
        emailLoginDelegate.onSaveInstanceState(outState);
    }
}
