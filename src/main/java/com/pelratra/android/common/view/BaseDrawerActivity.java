/*
 * Provides a base activity that places each subclass screen inside a shared navigation-drawer
 * layout and wires common behaviour: Koin lookups, user and login LiveData observers, queued
 * dialogs, screen tracking and drawer broadcasts. The lifecycle order matters: onCreate installs
 * the drawer layout and observers, onPostCreate builds the drawer delegate, and onResume then uses
 * that delegate and registers a local broadcast receiver that onPause unregisters. Rx
 * subscriptions collected through addSubscription share one CompositeDisposable that onDestroy
 * disposes. onPause records the current user id and onPostResume compares it, so a user switch
 * while the screen was away triggers onLogin or onLogout.
 */
package com.pelratra.android.common.view;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelratra.android.core.command.KoinViewModelFactory;
import com.pelratra.android.FlavorChecker;
import com.pelratra.android.appbase.R;
import com.pelratra.android.appbase.binding.NavigationDrawerVestigoDebugFabBinding;
import com.pelratra.android.appbase.tracking.VestigoDebugIntents;
import com.pelratra.android.appbase.ui.ActivityCallbacks;
import com.pelratra.android.appbase.ui.ActivityMetricsTracker;
import com.pelratra.android.appbase.ui.DrawerController;
import com.pelratra.android.appbase.ui.DrawerDelegateHolder;
import com.pelratra.android.appbase.ui.GoogleMapsAvailability;
import com.pelratra.android.appbase.ui.PendingActionHandler;
import com.pelratra.android.appbase.ui.component.NavigationItem;
import com.pelratra.android.appbase.ui.component.SubscriptionHolder;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.LatinNumbersPolicy;
import com.pelratra.android.common.models.CurrencyIntentHelper;
import com.pelratra.android.core.Clearable;
import com.pelratra.android.core.account.BooleanLiveData;
import com.pelratra.android.core.account.BooleanLiveValue;
import com.pelratra.android.core.account.PreferencesLiveEvent;
import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.v.login.ObjectLiveData;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.location.LocationProvider;
import com.pelratra.android.core.location.PollingLocationLiveData;
import com.pelratra.android.core.session.SessionManager;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.dialogs.NoInternetDialog;
import com.pelratra.android.dialogs.SessionInvalidDialog;
import com.pelratra.android.dialogs.UnexpectedErrorDialog.UnexpectedErrorDialogBuilder;
import com.pelratra.android.feedback.FeedbackActivityCategory;

import java.util.List;

import app.rx.SchedulerProvider;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import org.koin.java.KoinJavaComponent;

/**
 * Middle-tier class that holds various common Activity functionality.
 */
public abstract class BaseDrawerActivity extends AppCompatActivity implements SubscriptionHolder {

    /**
     * Bundle key under which onSaveInstanceState stores lastUserId and onCreate reads it back.
     */
    private static final String KEY_LAST_USER_ID = "PhoenixSearchResultsActivity.KEY_LAST_USER_ID";

    /**
     * Holds every subscription from addSubscription, clearUserPersonalInfo and
     * handleOpenFromNotification; disposed once in onDestroy, after which RxJava disposes anything
     * added at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * These field initializers run at construction, before onCreate, so Koin must already be
     * started when any subclass is instantiated.
     */
    private final PendingActionHandler pendingActionServiceController = KoinJavaComponent.get(PendingActionHandler.class);
    private final ActivityCallbacks smallServicesFacade = KoinJavaComponent.get(ActivityCallbacks.class);
    private final GoogleMapsAvailability googlePlayServicesAvailabilityServiceController = KoinJavaComponent.get(GoogleMapsAvailability.class);
    private final SessionManager sessionManager = KoinJavaComponent.get(SessionManager.class);
    private final VestigoDebugIntents vestigoDebugIntentBuilder = KoinJavaComponent.get(VestigoDebugIntents.class);

    /**
     * Refreshes the drawer account UI on matching local broadcasts; registered only between
     * onResume and onPause.
     */
    private BroadcastReceiver drawerBroadcastReceiver = new DrawerBroadcastReceiver();

    protected final PreferencesLiveEvent userLiveData = KoinJavaComponent.get(PreferencesLiveEvent.class);
    protected final ObjectLiveData loginStateLiveData = KoinJavaComponent.get(ObjectLiveData.class);
    protected final BooleanLiveData featuresUpdateLiveData = KoinJavaComponent.get(BooleanLiveData.class);
    protected final LoginService loginController = KoinJavaComponent.get(LoginService.class);
    protected final LocationProvider locationController = KoinJavaComponent.get(LocationProvider.class);
    protected final BooleanLiveValue logoutNotificationRequiredLiveData = KoinJavaComponent.get(BooleanLiveValue.class);
    protected final AppConfig applicationSettings = KoinJavaComponent.get(AppConfig.class);
    protected final FlavorChecker buildConfigHelper = KoinJavaComponent.get(FlavorChecker.class);
    protected final PollingLocationLiveData locationLiveData = KoinJavaComponent.get(PollingLocationLiveData.class);
    protected final Clearable userPersonalDataStorage = KoinJavaComponent.get(Clearable.class);
    protected final LocalizedStrings i18NUtils = KoinJavaComponent.get(LocalizedStrings.class);
    protected final ExtendedAppConfig appConfig = KoinJavaComponent.get(ExtendedAppConfig.class);

    /**
     * Null means no earlier user is known, which suppresses the user-switch check in onPostResume;
     * onPause stores "unknown" when no user id is available.
     */
    private String lastUserId = null;

    /**
     * Assigned in onPostCreate and null before it; some methods null-check it, while onResume,
     * onBackPressed, openDrawer and onActivityResult assume onPostCreate already ran.
     */
    private DrawerController navigationDrawerDelegate;

    /**
     * Default returns no navigation item; subclasses may override.
     */
    protected NavigationItem getNavigationDrawerVertical() {
        return null;
    }

    /**
     * Runs the clear on the io scheduler, ignores the completion and only logs errors; the
     * subscription is tracked so it is disposed with the activity.
     */
    private void clearUserPersonalInfo() {
        disposables.add(userPersonalDataStorage.clear()
                .subscribeOn(KoinJavaComponent.<SchedulerProvider>get(SchedulerProvider.class).io())
                .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions()));
    }

    /**
     * Empty hook for subclasses.
     */
    public void onNoUserPromptsShown() {
        // Child classes can override
    }

    /**
     * Callback fired upon app logout.
     */
    protected void onLogout() {
        // Default logout handling refreshes the drawer's account section and closes the drawer.
        updateAndCloseDrawer();
    }

    /**
     * Checks the availability of Google Play Services.
     */
    public void checkGooglePlayServices() {
        // Also called again on every onResume, not only at creation.
        googlePlayServicesAvailabilityServiceController.checkAvailability();
    }

    private void promptRatingDialogIfReady() {
        // Runs on every onResume; the returned subscription is tracked so destroying the activity
        // disposes it.
        addSubscription(KoinJavaComponent.<ActivityMetricsTracker>get(ActivityMetricsTracker.class).promptRatingDialogIfReady(this));
    }

    /**
     * Called only on a fresh creation, so recreation after rotation does not process the launch
     * intent twice.
     */
    private void handleOpenFromNotification() {
        Intent intent = getIntent();
        final String hermesXp = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.HERMES_XP");
        // Only intents carrying this extra update the session, on the io scheduler with errors
        // logged.
        if (hermesXp != null) {
            disposables.add(sessionManager.tryUpdateSessionForEmailXp(hermesXp)
                    .subscribeOn(KoinJavaComponent.<SchedulerProvider>get(SchedulerProvider.class).io())
                    .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions()));
        }

        // Runs for every fresh launch intent, whether or not the extra above was present.
        smallServicesFacade.trackNotificationOpened(intent);
    }

    /**
     * Default category; subclasses override it to count their screen in feedback metrics.
     */
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.NOT_SIGNIFICANT_FOR_FEEDBACK_METRICS;
    }

    /**
     * Track the presence of current activity for feedback purposes.
     */
    protected void addActivityAccessToFeedbackMetrics() {
        // Records the name from getTrackActivityName with the category from
        // getFeedbackActivityCategory, so overriding either changes what is stored.
        addSubscription(KoinJavaComponent.<ActivityMetricsTracker>get(ActivityMetricsTracker.class).addActivityAccessToMetrics(getTrackActivityName(), getFeedbackActivityCategory()));
    }

    protected void clearActivityAccessMetrics() {
        addSubscription(KoinJavaComponent.<ActivityMetricsTracker>get(ActivityMetricsTracker.class).clearActivityAccessMetrics());
    }

    /**
     * Called from onStart, so each return to the foreground is recorded again.
     */
    protected void trackActivityView() {
        smallServicesFacade.trackActivityAccess(this, getTrackActivityName());
        addActivityAccessToFeedbackMetrics();
    }

    /**
     * Defaults to the runtime class's simple name, so each subclass reports its own name.
     */
    protected String getTrackActivityName() {
        return getClass().getSimpleName();
    }

    private boolean shouldRestrictOrientation() {
        return smallServicesFacade.shouldRestrictOrientation();
    }

    /**
     * Invoked in onCreate before super.onCreate, so the portrait request is set before the
     * superclass sets up the window.
     */
    private void restrictOrientation() {
        if (shouldRestrictOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected void onUserChange(UserInfo userInfo) {
        // left empty
    }

    /**
     * Update Activity subsequent to user login or sign-up.
     */
    protected void onLogin() {
        // Left empty. Child classes can override.
    }

    /**
     * Returns the signed-in user's email, or an empty string.
     */
    protected final String getUserEmail() {
        // Fetched before the sign-in check but only dereferenced when the user is signed in.
        final UserInfo currentUser = loginController.getCurrentUser();

        // Signed out gives ""; signed in with a null email also gives "".
        return !userIsLoggedIn() ? "" : StringUtils.emptyIfNull(currentUser.getEmail());
    }

    public final boolean userIsLoggedIn() {
        return loginController.isUserSignedIn();
    }

    @Override
    public void addSubscription(Disposable subscription) {
        disposables.add(subscription);
    }

    /**
     * All network calls should go through this to ensure it is only carried out if the device is online.
     *
     * @param action The action to carry out if the device is online.
     */
    public boolean doIfOnline(Action0 action) {
        // When online the action runs synchronously on the calling thread; otherwise a no-internet
        // dialog is queued and false is returned.
        if (NetworkUtils.deviceIsOnline(this)) {
            action.call();
            return true;
        }

        showNoInternetDialog();
        return false;
    }

    /**
     * @return Whether the device is held in landscape or not.
     */
    public final boolean deviceIsLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * @return Whether two-pane UI is appropriate for this device.
     */
    public final boolean deviceSupportsDualPane() {
        // Dual pane is allowed exactly when the portrait_only resource is false for the current
        // configuration.
        return !getResources().getBoolean(R.bool.portrait_only);
    }

    public int getIntResource(int resourceId) {
        return getResources().getInteger(resourceId);
    }

    /**
     * Adds an action to the pending action queue.
     *
     * @param action The pending action to execute.
     */
    public void addPendingAction(Action0 action) {
        // Without a handler the action is silently dropped.
        if (pendingActionServiceController != null) {
            pendingActionServiceController.addPendingAction(action);
        }
    }

    /**
     * Called when the feature set has been updated.
     */
    protected void onFeaturesChanged() {
        // Default reaction to feature updates is to redraw the drawer account section.
        updateDrawerAccountUi();
    }

    protected boolean isRootLevelActivity() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate so the orientation request is in place before the superclass
        // creates the window.
        restrictOrientation();
        super.onCreate(savedInstanceState);

        // Calls the superclass version because the overridden setContentView looks up a stub that
        // exists only inside this layout.
        super.setContentView(R.layout.navigation_drawer_activity);

        // The debug FAB is added only in debug mode, with its feature flag on, and never on the
        // debug screen itself.
        if (applicationSettings.isDebugMode() && appConfig.Feature_Vestigo_Debug_FAB() && !vestigoDebugIntentBuilder.isVestigoDebugActivity(this)) {
            FrameLayout container = findViewById(R.id.stubAndFabContainer);
            NavigationDrawerVestigoDebugFabBinding binding = NavigationDrawerVestigoDebugFabBinding
                    .inflate(getLayoutInflater(), container, false);
            // Lifecycle owner lets the binding observe LiveData while this activity is active.
            binding.setLifecycleOwner(this);
            binding.setModel(new DebugFabListener());
            container.addView(binding.getRoot());
        }

        checkGooglePlayServices();

        // Observation is tied to this activity's lifecycle; a non-null user refreshes and closes
        // the drawer, and onUserChange is called even for null.
        userLiveData.observe(this, usr -> {
            if (usr != null) {
                updateAndCloseDrawer();
            }
            onUserChange(usr);
        });

        // Only the three success states are handled; any other state, or null, is ignored.
        loginStateLiveData.observe(this, state -> {
            if (state != null) {
                switch (state.getState()) {
                    case SIGNUP_SUCCESS:
                    case LOGIN_SUCCESS:
                        // The user is read from loginController, not from the state object, before
                        // the login hook runs.
                        final UserInfo userInfo = loginController.getCurrentUser();
                        smallServicesFacade.registerRunwayNineAccountLogin(userInfo);
                        BaseDrawerActivity.this.onLogin();
                        break;
                    case LOGOUT_SUCCESS:
                        // Personal data clearing starts before the onLogout hook so subclasses
                        // react after the wipe is requested.
                        clearUserPersonalInfo();
                        BaseDrawerActivity.this.onLogout();
                        break;
                }
            }
        });

        // Null savedInstanceState means a fresh start rather than a recreation.
        if (savedInstanceState == null) {
            handleOpenFromNotification();
        }

        // The emitted value is ignored; any update calls onFeaturesChanged.
        featuresUpdateLiveData.observe(this, updated -> onFeaturesChanged());

        // A fresh start leaves lastUserId null, so the first onPostResume cannot fire onLogin or
        // onLogout.
        lastUserId = savedInstanceState == null ? null : savedInstanceState.getString(KEY_LAST_USER_ID);

        final LatinNumbersPolicy latinNumbersPolicy = KoinJavaComponent.get(LatinNumbersPolicy.class);
        // Applies the numbers policy to the base context after the observers are set up.
        latinNumbersPolicy.forceLatinNumbersIfNeeded(getBaseContext());
    }

    @Override
    protected void onDestroy() {
        // Disposes all tracked subscriptions before the superclass tears down the activity.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Creates the navigation drawer delegate for this screen.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The delegate is built after super.onPostCreate so the drawer layout's views exist and
        // can be passed in.
        super.onPostCreate(savedInstanceState);

        ViewGroup navigationContainer = findViewById(R.id.navigation_drawer_activity_navigation_stub);
        DrawerDelegateHolder drawerDelegateHolder = KoinJavaComponent.get(DrawerDelegateHolder.class);
        // The delegate constructor comes from Koin and receives this activity and the navigation
        // container.
        navigationDrawerDelegate = drawerDelegateHolder.getDrawerDelegateConstructor().call(this, navigationContainer);
        // savedInstanceState may be null here on a fresh start.
        navigationDrawerDelegate.restoreInstanceState(savedInstanceState);
        navigationDrawerDelegate.onPostCreate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, dialogs wait in the pending-action queue instead of being shown.
        pendingActionServiceController.setSafeToDisplayDialogs(false);

        // Drawer broadcast receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(drawerBroadcastReceiver);

        // Example: paused with user "a" stores "a"; paused with no user or a null id stores
        // "unknown".
        final UserInfo currentUser = userLiveData.getValue();
        if (currentUser == null || currentUser.getUserId() == null) {
            lastUserId = "unknown";
        } else {
            lastUserId = currentUser.getUserId();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The flag is set before tryCompletePendingActions so queued dialogs, such as a
        // no-internet prompt queued while paused, can now show.
        pendingActionServiceController.setSafeToDisplayDialogs(true);
        smallServicesFacade.showUpdateRequiredDialogIfNeeded(this);
        pendingActionServiceController.tryCompletePendingActions();

        final UserInfo currentUser = userLiveData.getValue();
        if (currentUser != null && currentUser.getUserId() != null) {
            // Example: lastUserId "a" and current user "b" signed in calls onLogin; lastUserId
            // "unknown" and any real id also counts as a change.
            if (lastUserId != null && !currentUser.getUserId().equals(lastUserId)) {
                if (currentUser.isSignedIn()) {
                    onLogin();
                } else {
                    onLogout();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Bounded by both arrays so mismatched lengths cannot overrun either.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            final String perm = permissions[i];
            final int grantMsg = grantResults[i];
            // Only a granted fine-location permission notifies the polling location data; other
            // grants are ignored.
            if (Manifest.permission.ACCESS_FINE_LOCATION.equals(perm) && grantMsg == PackageManager.PERMISSION_GRANTED) {
                locationLiveData.onLocationPermissionGranted();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        promptRatingDialogIfReady();

        checkGooglePlayServices();

        // Prompts for login if the session was invalidated
        showSessionInvalidLoginPromptIfNeeded();

        // Refresh the location if it was just enabled
        locationController.refreshLocationIfJustEnabled();

        // Requires onPostCreate to have created the delegate.
        navigationDrawerDelegate.onResume();

        // The filter comes from the delegate, so which broadcasts refresh the drawer is decided
        // there; onPause unregisters the receiver.
        IntentFilter filter = navigationDrawerDelegate.createIntentFilterForNavigationDrawerBroadcasts();
        LocalBroadcastManager.getInstance(this).registerReceiver(drawerBroadcastReceiver, filter);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Forwards fragment resumption to the drawer delegate.
        navigationDrawerDelegate.onResumeFragments();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Fragment transactions after state is saved fail, so dialogs are held back until
        // onPostResume sets the flag again.
        pendingActionServiceController.setSafeToDisplayDialogs(false);
        super.onSaveInstanceState(outState);

        navigationDrawerDelegate.saveInstanceState(outState);
        // Saves the id recorded by onPause so onPostResume can compare after recreation.
        outState.putString(KEY_LAST_USER_ID, lastUserId);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Screen tracking happens on every start, not only on creation.
        trackActivityView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Requests a 32-bit window format once the window is attached.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    /**
     * Hides keyboard
     */
    public void hideKeyboard(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * With nothing focused, the decor root view's window token still identifies this window for
     * hiding the keyboard.
     */
    public void hideKeyboard() {
        View focused = getCurrentFocus();
        if (focused != null) {
            hideKeyboard(focused);
        } else {
            hideKeyboard(getWindow().getDecorView().getRootView());
        }
    }

    /**
     * Returning false disables the system search request on every subclass.
     */
    @Override
    public boolean onSearchRequested() {
        // return false to disable the search option completely
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow is routed to navigateUp instead of the default handling.
        if (item.getItemId() == android.R.id.home) {
            navigateUp();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Call to navigate up in the task's hierarchy.
     */
    public void navigateUp() {
        // Null when the manifest declares no parent; then the activity just finishes.
        Intent intent = NavUtils.getParentActivityIntent(this);
        if (intent != null) {
            // These flags reuse an existing parent instance and clear the activities above it
            // instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Subclasses may add extras before the intent starts.
            decorateUpIntent(intent);
            startActivity(intent);
        }
        // Runs whether or not a parent was started.
        finish();
    }

    /**
     * Allows subclasses to add extras to the intent fired when navigating up.
     *
     * @param upIntent the intent to open when the activity navigates up
     */
    protected void decorateUpIntent(Intent upIntent) {
    }

    /**
     * Checks whether a logout notification is required, and prompts the user to login
     * if necessary.
     */
    public void showSessionInvalidLoginPromptIfNeeded() {
        // The value may be null; only true queues the prompt.
        Boolean promptUserToLogin = logoutNotificationRequiredLiveData.getValue();
        if (promptUserToLogin != null && promptUserToLogin) {
            addPendingAction(() -> {
                // With the no-personal-data server feature the dialog is skipped, but the
                // notification is still marked as performed.
                if (!applicationSettings.isFeatureServerNoPersonalData()) {
                    final FragmentManager fm = getSupportFragmentManager();
                    SessionInvalidDialog.showWith(fm);
                }
                loginController.logoutNotificationPerformed();
            });
        }
    }

    public void showNoInternetDialog() {
        showNoInternetDialog(false);
    }

    public void showNoInternetDialog(boolean retryEnabled) {
        // Queued so the dialog only appears while dialogs are safe to display.
        addPendingAction(() -> {
            final FragmentManager fm = getSupportFragmentManager();
            NoInternetDialog.showWith(fm, retryEnabled);
        });
    }

    public void showUnexpectedErrorDialog() {
        new UnexpectedErrorDialogBuilder(this).showWithPendingAction();
    }

    public void showRecoverGooglePlayServicesDialog() {
        googlePlayServicesAvailabilityServiceController.showRecoverGooglePlayServicesDialog(this);
    }

    public boolean isGoogleMapsRecoverable() {
        return googlePlayServicesAvailabilityServiceController.isGoogleMapsRecoverable();
    }

    public boolean isGoogleMapsReady() {
        return googlePlayServicesAvailabilityServiceController.isGoogleMapsReady();
    }

    public boolean isGooglePlayServicesAvailable() {
        return googlePlayServicesAvailabilityServiceController.isGooglePlayServicesAvailable();
    }

    public boolean isGooglePlayServicesRecoverable() {
        return googlePlayServicesAvailabilityServiceController.isGooglePlayServicesRecoverable();
    }

    public boolean isSafeToDisplayDialogs() {
        // False when no handler is available.
        return pendingActionServiceController != null && pendingActionServiceController.isSafeToDisplayDialogs();
    }

    @Override
    public void setContentView(View view) {
        ((FrameLayout) findViewById(R.id.navigation_drawer_activity_view_stub)).addView(view);
        setUpActionBar(getToolbarWidget());
    }

    /**
     * Final so every layout passes through the view overload.
     */
    @Override
    public final void setContentView(int layoutResID) {
        ViewGroup stub = findViewById(R.id.navigation_drawer_activity_view_stub);
        // The stub supplies layout params without attaching, since setContentView(View) adds the
        // view itself.
        View inflatedView = getLayoutInflater().inflate(layoutResID, stub, false);
        setContentView(inflatedView);
    }

    public void setUpToolbar() {
        setUpActionBar(getToolbarWidget());
    }

    public Toolbar getToolbarWidget() {
        // Null when the current layout has no toolbar; setUpActionBar accepts that.
        return (Toolbar) findViewById(R.id.toolbar);
    }

    public void setActionBarContent(String title, String subtitle) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setSubtitle(subtitle);
        }
    }

    /**
     * A null toolbar keeps any existing action bar, and the up arrow is enabled whenever one
     * exists.
     */
    public void setUpActionBar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public DrawerController getNavigationDrawerDelegate() {
        return navigationDrawerDelegate;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        CurrencyIntentHelper currencyIntentHelper = KoinJavaComponent.get(CurrencyIntentHelper.class);
        // The null check comes first; only a confirmed currency change forwards the selected code
        // to the drawer.
        if (intent != null && currencyIntentHelper.isCurrencyHasChanged(requestCode, resultCode, intent)) {
            String currencyCode = KoinJavaComponent.<CurrencyIntentHelper>get(CurrencyIntentHelper.class).getCurrencyCode(intent);
            navigationDrawerDelegate.onCurrencySelected(currencyCode);
        }
    }

    public <T extends ViewModel> T provideViewModel(Class<T> vmClass) {
        // ViewModels are created through the Koin factory and cached in this activity's store, so
        // repeated calls with one class return the same instance.
        return new ViewModelProvider(this, new KoinViewModelFactory()).get(vmClass);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // The first fragment, in FragmentManager order, implementing the listener consumes back;
        // the drawer is then not checked.
        for (Fragment fragment : fragments) {
            if (fragment instanceof OnBackPressedListener) {
                ((OnBackPressedListener) fragment).onBackPressed();
                return;
            }
        }

        // if the navigation drawer is open then close it, otherwise go back
        if (navigationDrawerDelegate.isDrawerOpen()) {
            navigationDrawerDelegate.closeDrawer();
            return;
        }

        super.onBackPressed();
    }

    protected void makeStatusBarTransparent() {
        // Lets content draw behind a transparent status bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));

        // Without a toolbar no inset listener is installed and nothing is padded.
        final View toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            final View view = findViewById(R.id.navigation_drawer_activity_view_stub);
            // The listener is on the content stub but pads the toolbar, pushing it below the
            // status bar.
            view.setOnApplyWindowInsetsListener((insetsView, insets) -> applyStatusBarInsets(toolbar, insetsView, insets));
        }
    }

    /**
     * Null-checked so it is safe to call before onPostCreate.
     */
    protected void lockDrawerClosed() {
        if (navigationDrawerDelegate != null) {
            navigationDrawerDelegate.lockDrawerClosed();
        }
    }

    public void openDrawer() {
        navigationDrawerDelegate.openDrawer();
    }

    /**
     * Null-checked because user and feature observers can fire before onPostCreate builds the
     * delegate.
     */
    protected void updateDrawerAccountUi() {
        if (navigationDrawerDelegate != null) {
            navigationDrawerDelegate.updateDrawerUi();
        }
    }

    /**
     * Refreshes the account section first, then closes the drawer.
     */
    private void updateAndCloseDrawer() {
        updateDrawerAccountUi();
        closeDrawer();
    }

    protected void closeDrawer() {
        if (navigationDrawerDelegate != null) {
            navigationDrawerDelegate.closeDrawer();
        }
    }

    /**
     * Pads only the top by the system window inset and returns the insets unconsumed so other
     * views still receive them.
     */
    private static WindowInsets applyStatusBarInsets(View view, View firstChild, WindowInsets insets) {
        view.setPadding(0,
                insets.getSystemWindowInsetTop(),
                0,
                0);
        return insets;
    }

    /**
     * Inner class so updates go to the drawer of the activity that registered it.
     */
    private class DrawerBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateDrawerAccountUi();
        }
    }

    /**
     * Data-binding model for the debug FAB; a click opens the debug screen using the clicked
     * view's context.
     */
    public final class DebugFabListener {

        public void onFabClicked(View clickedView) {
            startActivity(vestigoDebugIntentBuilder.buildVestigoDebugIntent(clickedView.getContext()));
        }
    }
}
