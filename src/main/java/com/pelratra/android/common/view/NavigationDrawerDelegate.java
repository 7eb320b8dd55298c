/*
 * Builds and drives the side navigation drawer for a drawer-hosting activity. The constructor
 * inflates the drawer layout into the given content view and registers this object as the click
 * listener for each row. updateDrawerUi, called from onResume, sets row visibility and highlight
 * from feature flags, account state and the active vertical, and subscribes to observable sources
 * so the account, currency and region rows refresh later. A row tap queues an intent in
 * lastTappedIntent and closes the drawer, and the drawer listener installed by attachToolbar
 * starts that intent only once the drawer has closed. Background work runs on the io scheduler,
 * results are handled on main, and most disposables are handed to the activity.
 */
package com.pelratra.android.common.view;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelratra.android.FlavorChecker;
import com.pelratra.android.account.AccountUtils;
import com.pelratra.android.appbase.tracking.AtHomeReferrer;
import com.pelratra.android.appbase.ui.DrawerController;
import com.pelratra.android.appbase.ui.component.NavigationItem;
import com.pelratra.android.athome.AtHomeWebViewActivity;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.models.ServerDomainList;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.account.MutableBooleanLiveData;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.ProfilePictureTransformation;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo;
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor;
import com.pelratra.android.explore.ExploreMapActivity;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.guides.ui.frontdoor.GuidesFrontDoorActivity;
import com.pelratra.android.kayakhotels.chat.model.ChatRepository;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.login.LoginSource;
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity;
import com.pelratra.android.preferences.currency.CurrencyRepository;
import com.pelratra.android.preferences.currency.CurrencyUtils;
import com.pelratra.android.preferences.currency.ui.CurrenciesActivity;
import com.pelratra.android.preferences.serverpreferences.ServerCountryPreference;
import com.pelratra.android.preferences.site.SitesAdminActivity;
import com.pelratra.android.preferences.site.SitesDialog;
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity;
import com.pelratra.android.profile.ProfileActivity;
import com.pelratra.android.profile.preferences2.ProfileRepository;
import com.pelratra.android.prompts.UserPrompts;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;
import com.pelratra.android.tracking.NavDrawerTracker;
import com.pelratra.android.tracking.TripEventCategory;
import com.pelratra.android.trips.bookingreceipts.EmailSyncController;
import com.pelratra.android.trips.bookingreceipts.TripsAdapterItemsProvider;
import com.pelratra.android.trips.network.PriceRefreshService;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import app.rx.SchedulerProvider;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Locale;
import org.koin.java.KoinJavaComponent;

/**
 * Serves as the click listener for every drawer row through onClick, and exposes DrawerController
 * hooks named after activity lifecycle steps, which the hosting activity calls.
 */
public class NavigationDrawerDelegate implements DrawerController {

    /**
     * Bundle key under which saveInstanceState stores activeVertical and restoreInstanceState
     * reads it back.
     */
    private static final String KEY_ACTIVE_VERTICAL = "NavigationDrawerDelegate.KEY_ACTIVE_VERTICAL";
    /**
     * Boolean extra that marks a queued intent as the login flow, so startLastTappedIntent
     * launches it with startActivityForResult instead of startActivity.
     */
    private static final String EXTRA_IS_LOGIN_INTENT = "NavigationDrawerDelegate.EXTRA_IS_LOGIN_INTENT";

    /**
     * Static, so it outlives any one activity: onResume copies activeVertical here, and
     * restoreInstanceState falls back to it when there is no saved state and the activity reports
     * no vertical. A new screen without its own vertical therefore keeps highlighting the row of
     * the screen before it.
     */
    private static NavigationItem lastActiveVertical;

    private final BaseDrawerActivity activity;
    private final DrawerLayout drawerLayout;
    private final View drawerNavigationView;
    private final NavigationDrawerRow settingsRow;
    /**
     * Spacer view that handleTranslucentStatusBar shows or hides to make room under a translucent
     * status bar.
     */
    private final View fakeFitsSystemWindows;
    private final TextView currencyValue;
    private final TextView regionValue;
    /**
     * This and the other Koin-backed fields are resolved once, when the delegate is constructed.
     */
    private final ServerSelectionStore serversRepository = (ServerSelectionStore) KoinJavaComponent.get(ServerSelectionStore.class);
    private final SchedulerProvider schedulersProvider = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
    /**
     * Vertical of the current screen. Rows whose vertical matches are drawn active, and tapping
     * such a row queues no new intent. Null until restoreInstanceState assigns it, and it stays
     * null if neither saved state, the activity nor lastActiveVertical supplies one.
     */
    private NavigationItem activeVertical;
    /**
     * Written by checkTranslucentStatusBar during onPostCreate and read by
     * handleTranslucentStatusBar on every updateDrawerUi.
     */
    private boolean hasTranslucentStatusBar;
    private final FlavorChecker buildConfigHelper = (FlavorChecker) KoinJavaComponent.get(FlavorChecker.class);
    private final LoginService loginController = (LoginService) KoinJavaComponent
            .get(LoginService.class);
    private final VestigoActivityInfoExtractor vestigoActivityInfoExtractor = (VestigoActivityInfoExtractor) KoinJavaComponent
            .get(VestigoActivityInfoExtractor.class);
    /**
     * Navigation queued by a row tap. startLastTappedIntent starts it and resets it to null after
     * the drawer closes. It stays untouched when the tapped row is already the active vertical.
     */
    private Intent lastTappedIntent;
    private final CurrencyRepository currencyRepository = (CurrencyRepository) KoinJavaComponent.get(CurrencyRepository.class);
    private final AppConfig applicationSettings = (AppConfig) KoinJavaComponent.get(AppConfig.class);
    private final ExtendedAppConfig appConfig = (ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class);
    private final ProfileRepository userRepository = (ProfileRepository) KoinJavaComponent.get(ProfileRepository.class);
    private final ChatRepository kayakHotelsChatRepository = (ChatRepository) KoinJavaComponent.get(ChatRepository.class);

    /**
     * Inflates with attachToParent set to true, so the drawer layout becomes a child of
     * contentView at once. That lets the following lookups go through the activity itself.
     */
    public NavigationDrawerDelegate(final BaseDrawerActivity activity, ViewGroup contentView) {
        this.activity = activity;

        LayoutInflater.from(activity).inflate(R.layout.navigation_drawer_activity_navigation_view, contentView,
                true);

        drawerLayout = (DrawerLayout) activity.findViewById(R.id.navigation_drawer_activity_drawer_layout);
        drawerNavigationView = activity.findViewById(R.id.navigation_drawer_activity_navigation_view);
        // Each id registered here must have a branch in onClick, because onClick throws
        // IllegalArgumentException for any view id it does not recognise.
        drawerNavigationView.findViewById(R.id.navigation_drawer_account_row).setOnClickListener(this);
        settingsRow = drawerNavigationView.findViewById(R.id.navigation_drawer_settings);
        settingsRow.setOnClickListener(this);
        drawerNavigationView.findViewById(R.id.navigation_drawer_sign_in_button).setOnClickListener(this);
        fakeFitsSystemWindows = drawerNavigationView.findViewById(R.id.navigation_drawer_fakeFitsSystemWindows);

        currencyValue = drawerNavigationView.findViewById(R.id.currencyValue);
        regionValue = drawerNavigationView.findViewById(R.id.regionValue);


        drawerNavigationView.findViewById(R.id.navigation_drawer_search).setOnClickListener(this);
        drawerNavigationView.findViewById(R.id.navigation_drawer_explore).setOnClickListener(this);
        drawerNavigationView.findViewById(R.id.navigation_drawer_guides).setOnClickListener(this);
        drawerNavigationView.findViewById(R.id.navigation_flight_tracker).setOnClickListener(this);
        drawerNavigationView.findViewById(R.id.navigation_drawer_trips).setOnClickListener(this);
        drawerNavigationView.findViewById(R.id.navigation_drawer_site).setOnClickListener(this);
        drawerNavigationView.findViewById(R.id.navigation_drawer_currency).setOnClickListener(this);
        drawerNavigationView.findViewById(R.id.navigation_drawer_athome).setOnClickListener(this);
        drawerNavigationView.findViewById(R.id.navigation_price_alert).setOnClickListener(this);

    }

    /**
     * Masks the window's layout flags with FLAG_TRANSLUCENT_STATUS and compares the result to the
     * flag. This tests that single bit regardless of which other flags are set.
     */
    private void checkTranslucentStatusBar() {
        // Reset first so that a true value from an earlier call cannot survive when the flag has
        // since been removed.
        hasTranslucentStatusBar = false;
        boolean translucentStatusFlag = (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (translucentStatusFlag) {
            hasTranslucentStatusBar = true;
        }
    }

    /**
     * Stops the price refresh service, then deletes the cached trips and tracked flights on the io
     * scheduler. The success callback does nothing, and errors are only logged. Called only from
     * onCurrencySelected, and only for a logged-in user.
     */
    private void clearCachedTripsAndTrackedFlights() {
        activity.stopService(new Intent(activity, PriceRefreshService.class));
        Disposable disposable = TripsAdapterItemsProvider.newInstance(activity)
                .deleteAllTripsAndTripsTrackedFlights()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(doNothingAction -> {
                }, Rx3Utils.rx3LogExceptions());
        // Adding the disposable to the activity ties the deletion's subscription to the activity.
        activity.addSubscription(disposable);
    }

    /**
     * Returns the upper-cased first character of the signed-in user's email; for example, an email
     * beginning with 'j' yields "J". A null or empty email is reported to the crash logger and
     * returns null, which leaves the initial text view empty.
     */
    private static String getUserInitial(UserInfo userInfo) {
        String userEmail = userInfo.getEmail();
        if (userEmail == null) {
            KayakLogger.crashlyticsNoContext(new IllegalStateException("user is signed in but email address is null"));
            return null;
        } else if (userEmail.length() < 1) {
            KayakLogger.crashlyticsNoContext(new IllegalStateException("user is signed in but email address is empty"));
            return null;
        } else {
            // Upper-casing uses the default locale, so for some letters the result depends on the
            // device locale.
            return userEmail.substring(0, 1).toUpperCase(Locale.getDefault());
        }
    }

    /**
     * Returns whether the drawer should close. If explore is not active and map services are only
     * recoverable, a recovery dialog appears, nothing is queued, and false keeps the drawer open.
     * If explore is not active otherwise, the explore screen is queued. If explore is already
     * active, nothing is queued but true is still returned, so the drawer simply closes.
     */
    private boolean handleExploreIfInactive() {
        if (activeVertical != NavigationItem.EXPLORE) {
            if (activity.isGoogleMapsRecoverable()) {
                activity.showRecoverGooglePlayServicesDialog();
                return false;
            }
            lastTappedIntent = new Intent(activity, ExploreMapActivity.class);
        }
        return true;
    }

    /**
     * The spacer shows only when the status bar is translucent and the flavor check on
     * buildConfigHelper returns false; in every other case it is GONE.
     */
    private void handleTranslucentStatusBar() {
        fakeFitsSystemWindows.setVisibility(hasTranslucentStatusBar && !buildConfigHelper.isMomondo() ? View.VISIBLE : View.GONE);
    }

    private boolean isExploreFeatureEnabled() {
        return FeatureManager.get().Feature_Explore();
    }

    /**
     * Counts the map as ready when it is usable now or can be recovered. In the recoverable case
     * updateExploreRow keeps the row visible, and a tap then reaches the recovery dialog in
     * handleExploreIfInactive.
     */
    private boolean isMapReady() {
        return activity.isGoogleMapsReady() || activity.isGoogleMapsRecoverable();
    }

    /**
     * Starts immediately instead of going through lastTappedIntent, so this launch does not wait
     * for the drawer to close.
     */
    private void launchAtHome() {
        Intent intent = AtHomeWebViewActivity.getAtHomeIntent(activity,null, AtHomeReferrer.NAV);
        activity.startActivity(intent);
    }

    /**
     * Launched for a result with the currency request code, so the choice comes back to the
     * activity. onClick leaves the drawer open for this row.
     */
    private void launchCurrency() {
        Intent intent = CurrenciesActivity.createIntent(activity, null);
        activity.startActivityForResult(intent, activity.getIntResource(R.integer.REQUEST_CHANGE_CURRENCY));
    }

    /**
     * In admin mode, opens the sites admin screen for a result with the server-change request
     * code. Otherwise it shows the sites dialog, allowing state loss so the dialog can still be
     * shown after the activity's state has been saved.
     */
    private void launchSite() {
        if (activity.applicationSettings.isAdminMode()) {
            Intent intent = new Intent(activity, SitesAdminActivity.class);
            activity.startActivityForResult(intent, activity.getIntResource(R.integer.REQUEST_CHANGE_SERVER));
        } else {
            SitesDialog.showAllowingStateLoss(activity.getSupportFragmentManager());
        }
    }

    /**
     * Loads the production server list in the background and offers site selection on the main
     * thread. Errors go to the crash logger and open nothing.
     */
    private void onSiteRowClicked() {
        Disposable disposable = serversRepository.getProdServerList()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(regionEntries -> {
                    // Only worth offering a choice when there is more than one site, unless in admin mode
                    if (regionEntries.size() > 1 || applicationSettings.isAdminMode()) {
                        launchSite();
                    }
                }, KayakLogger::crashlytics);
        activity.addSubscription(disposable);
    }

    /**
     * Queues the flight tracker search screen unless flight tracker is the active vertical. The
     * from-drawer extra is added only when an intent is pending, which the null check ensures.
     */
    private void setLastTappedIntentFlightTracker() {
        setLastTappedIntentIfInactive(NavigationItem.FLIGHT_TRACKER, FlightTrackerSearchActivity.class);
        if (lastTappedIntent != null) {
            lastTappedIntent.putExtra("FlightTrackerSearchActivity.EXTRA_FROM_NAVIGATION_DRAWER", true);
        }
    }

    /**
     * Queues a plain intent for activityClass unless vertical is already active. It never clears
     * an intent that is already pending.
     */
    private void setLastTappedIntentIfInactive(NavigationItem vertical, Class<? extends AppCompatActivity> activityClass) {
        if (activeVertical != vertical) {
            lastTappedIntent = new Intent(activity, activityClass);
        }
    }

    /**
     * Builds the login and sign-up intent tagged with the current screen's vertical name, page
     * type, subtype and URI from the activity info extractor. It is marked with
     * EXTRA_IS_LOGIN_INTENT so that startLastTappedIntent starts it for a result.
     */
    private void setLastTappedIntentSignIn() {
        if (activeVertical != NavigationItem.SIGN_IN) {
            final VestigoActivityInfo activityInfo = vestigoActivityInfoExtractor.extractActivityInfo(activity);
            lastTappedIntent = LoginSignupActivity.newIntent(activity,
                    LoginSource.SIGN_UP,
                    activityInfo.getVerticalName(),
                    activityInfo.getPageType(),
                    activityInfo.getPageSubtype(),
                    activityInfo.getUri());
            lastTappedIntent.putExtra(EXTRA_IS_LOGIN_INTENT, true);
        }
    }

    /**
     * Only when the flavor check is true: it sets the avatar bubble's height and width to one
     * dimension chosen by sign-in state. The existing layout params are changed and then set again
     * so the view applies the new size.
     */
    private void setTeaserBubbleSize(ImageView teaserImageView, boolean isSignedIn) {
        if (buildConfigHelper.isMomondo()) {
            int size = teaserImageView.getContext().getResources().getDimensionPixelSize(isSignedIn ?
                    R.dimen.nav_drawer_teaser_bubble_size_signedin : R.dimen.nav_drawer_teaser_bubble_size_anonymous);
            ViewGroup.LayoutParams layoutParams = teaserImageView.getLayoutParams();
            layoutParams.height = size;
            layoutParams.width = size;
            teaserImageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Checks in the background whether any email sync subscription has expired. If so, a red
     * warning icon is placed at the end of the trips row text; if not, all compound drawables on
     * that text are cleared. Errors are only logged.
     */
    private void showExpiredEmailConnectionIconIfNeeded(NavigationDrawerRow tripsRow) {
        Disposable disposable = EmailSyncController
                .newInstance(activity.getApplicationContext())
                .hasExpiredSubscriptions()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(hasExpiredEmailConnection -> {
                    if (hasExpiredEmailConnection) {
                        Drawable warningIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(tripsRow.getContext(), R.drawable.ic_warning_circle_brand_red);
                        // If the drawable cannot be resolved, the row keeps whatever icon it
                        // already had.
                        if (warningIcon != null) {
                            // DrawableCompat.wrap returns a drawable that supports tinting through
                            // the compat API on older platform versions.
                            warningIcon = androidx.core.graphics.drawable.DrawableCompat.wrap(warningIcon);
                            tripsRow.getTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, warningIcon, null);
                        }
                    } else {
                        tripsRow.getTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }, Rx3Utils.rx3LogExceptions());
        activity.addSubscription(disposable);
    }

    /**
     * Called by both drawer-closed listeners. CLEAR_TOP together with SINGLE_TOP brings an
     * existing instance of the target activity forward instead of stacking a duplicate. Login
     * intents use REQUEST_LOGIN_SIGNUP so the activity receives the result. Clearing the field
     * afterwards stops a later drawer close, with no new tap, from launching the same screen
     * again.
     */
    private void startLastTappedIntent() {
        if (lastTappedIntent != null) {
            lastTappedIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (lastTappedIntent.getBooleanExtra(EXTRA_IS_LOGIN_INTENT, false)) {
                int requestCode = activity.getResources().getInteger(R.integer.REQUEST_LOGIN_SIGNUP);
                activity.startActivityForResult(lastTappedIntent, requestCode);
            } else {
                activity.startActivity(lastTappedIntent);
            }
            lastTappedIntent = null;
        }
    }

    /**
     * The title is formatted with the brand name string. The row shows only when the at-home nav
     * feature flag is on, and it is active when at-home is the current vertical.
     */
    private void updateAtHomeRow() {
        NavigationDrawerRow atHomeRow = drawerNavigationView.findViewById(R.id.navigation_drawer_athome);
        atHomeRow.setRowText(
                activity.getString(R.string.AT_HOME_MAIN_TITLE, activity.getString(R.string.BRAND_NAME)));
        atHomeRow.setActive(activeVertical == NavigationItem.AT_HOME);
        atHomeRow.setVisibility(appConfig.Feature_At_Home_Nav() ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up the currency in the background and shows its HTML-decoded symbol together with its
     * code in the CURRENCY_DISPLAY format. If the lookup fails, the error is only logged and the
     * old text stays.
     */
    private void updateCurrencyRow(String currencyCode) {
        Disposable disposable = currencyRepository.getCurrencyByCode(currencyCode)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(currency -> {
                    String currencyText = activity.getString(R.string.CURRENCY_DISPLAY,
                            StringUtils.fromHtml(currency.getSymbol()),
                            currency.getCode());
                    currencyValue.setText(currencyText);
                }, Rx3Utils.rx3LogExceptions());
        activity.addSubscription(disposable);
    }

    /**
     * Rebuilds the account header and has three outcomes. Signed in with accounts enabled: show
     * the email or a welcome name plus the avatar. Otherwise, when the flavor check is true: show
     * a generic profile or settings header with a teaser icon. Otherwise: hide the account panel
     * and show the sign-in button only when accounts are enabled.
     */
    private void updateDrawerAccountUi() {
        UserInfo user = loginController.getCurrentUser();
        View loginButton = drawerNavigationView.findViewById(R.id.navigation_drawer_sign_in_button);
        loginButton.setOnClickListener(this);
        View accountPanel = drawerNavigationView.findViewById(R.id.navigation_drawer_account_row);
        TextView accountInitial = (TextView) drawerNavigationView.findViewById(R.id.navigation_drawer_account_bubble_initial);
        ImageView teaserImageView = (ImageView) drawerNavigationView.findViewById(R.id.navigation_drawer_account_bubble_teaser_avatar);
        TextView emailText = (TextView) drawerNavigationView.findViewById(R.id.navigation_drawer_email_text);
        // A null current user is treated as signed out.
        boolean isSignedIn = user != null && user.isSignedIn();

        setTeaserBubbleSize(teaserImageView, isSignedIn);
        // Also resets trips and explore row visibility and restarts the expired-email check, so
        // every account refresh repeats that background query.
        updateDrawerRowUi();

        // With accounts disabled, the settings row is relabelled with the plain settings label.
        if (!AccountUtils.isAccountEnabled()) {
            settingsRow.setRowText(activity.getString(R.string.MAIN_SCREEN_TILE_SETTINGS_OPTION_LABEL));
        }

        if (isSignedIn && AccountUtils.isAccountEnabled()) {
            emailText.setText(StringUtils.emptyIfNull(user.getEmail()));
            accountInitial.setText(getUserInitial(user));
            updateProfilePhoto(accountInitial, teaserImageView);
            accountPanel.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);
            TextView headerText = (TextView) drawerNavigationView.findViewById(R.id.navigation_drawer_header_text);
            // Null names become empty strings so the welcome format never shows "null". If both
            // are empty, the email is shown and the header is hidden. If only the first name is
            // set, the welcome text has an empty last-name part.
            String firstName = userRepository.getFirstName() == null ? "" : userRepository.getFirstName();
            String lastName = userRepository.getLastName() == null ? "" : userRepository.getLastName();
            if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
                emailText.setVisibility(View.VISIBLE);
                headerText.setVisibility(View.GONE);
            } else {
                String userName = activity.getString(R.string.PROFILE_WELCOME_TEXT, firstName, lastName);
                headerText.setText(userName);
                emailText.setVisibility(View.GONE);
                headerText.setVisibility(View.VISIBLE);
            }

        } else {
            // Signed-out path: either the user is not signed in or accounts are disabled.
            if (buildConfigHelper.isMomondo()) {
                accountPanel.setVisibility(View.VISIBLE);
                TextView headerText = (TextView) drawerNavigationView.findViewById(R.id.navigation_drawer_header_text);
                accountInitial.setVisibility(View.GONE);
                // With accounts disabled, the header stands in for settings; otherwise it invites
                // the user to the profile.
                if (!AccountUtils.isAccountEnabled()) {
                    teaserImageView.setImageResource(R.drawable.navdrawer_settings_inactive);
                    headerText.setText(R.string.MAIN_SCREEN_TILE_SETTINGS_OPTION_LABEL);
                } else {
                    teaserImageView.setImageResource(R.drawable.navdrawer_account_inactive);
                    headerText.setText(R.string.NAVIGATION_DRAWER_PROFILE);
                }
                teaserImageView.setVisibility(View.VISIBLE);
                headerText.setVisibility(View.VISIBLE);
                emailText.setVisibility(View.GONE);
                loginButton.setVisibility(View.GONE);
            } else {
                // The teaser is hidden here as well, because setTeaserBubbleSize and earlier
                // signed-in refreshes may have left it visible.
                accountPanel.setVisibility(View.GONE);
                teaserImageView.setVisibility(View.GONE);
                loginButton.setVisibility(AccountUtils.isAccountEnabled() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The trips row shows, and gets its click listener, only when both the trips feature and
     * accounts are enabled. Here the explore row follows only its feature flag; updateExploreRow,
     * which updateDrawerUi calls later, also hides it when the map is not ready.
     */
    private void updateDrawerRowUi() {
        NavigationDrawerRow tripsRow = (NavigationDrawerRow) drawerNavigationView.findViewById(R.id.navigation_drawer_trips);
        if (FeatureManager.get().Feature_Trips() && AccountUtils.isAccountEnabled()) {
            tripsRow.setVisibility(View.VISIBLE);
            tripsRow.setOnClickListener(this);
        } else {
            tripsRow.setVisibility(View.GONE);
        }

        View exploreRow = drawerNavigationView.findViewById(R.id.navigation_drawer_explore);
        exploreRow.setVisibility(isExploreFeatureEnabled() ? View.VISIBLE : View.GONE);

        showExpiredEmailConnectionIconIfNeeded(tripsRow);
    }

    /**
     * Hides the row when the map is neither ready nor recoverable, or when the feature is off. The
     * active state is set only when the row is shown.
     */
    private void updateExploreRow() {
        NavigationDrawerRow exploreRow = drawerNavigationView.findViewById(R.id.navigation_drawer_explore);
        if (!isMapReady() || !isExploreFeatureEnabled()) {
            exploreRow.setVisibility(View.GONE);
        } else {
            exploreRow.setActive(activeVertical == NavigationItem.EXPLORE);
            exploreRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visible only when accounts are enabled and the flight tracker nav flag is on. Its active
     * state is set either way.
     */
    private void updateFlightTrackerRow() {
        NavigationDrawerRow flightTrackerRow = drawerNavigationView.findViewById(R.id.navigation_flight_tracker);
        flightTrackerRow.setVisibility(
                AccountUtils.isAccountEnabled() && appConfig.Feature_Nav_Flight_Trackers() ?
                        View.VISIBLE : View.GONE);
        flightTrackerRow.setActive(activeVertical == NavigationItem.FLIGHT_TRACKER);
    }

    private void updateGuidesRow() {
        NavigationDrawerRow guidesRow = drawerNavigationView.findViewById(R.id.navigation_drawer_guides);
        guidesRow.setActive(activeVertical == NavigationItem.GUIDES);
        guidesRow.setVisibility(View.GONE);
    }

    /**
     * Visible only when accounts are enabled and the price alerts nav flag is on. Its active state
     * is set either way.
     */
    private void updatePriceAlertsRow() {
        NavigationDrawerRow priceAlertsRow = drawerNavigationView.findViewById(R.id.navigation_price_alert);
        priceAlertsRow.setVisibility(
                AccountUtils.isAccountEnabled() && appConfig.Feature_Nav_Price_Alerts() ?
                        View.VISIBLE : View.GONE);
        priceAlertsRow.setActive(activeVertical == NavigationItem.PRICE_ALERTS);
    }

    /**
     * Prefers the stored profile photo and falls back to the social photo when the stored one is
     * empty. Both views start visible: Picasso hides the initial on success and the photo view on
     * error, so one of the two remains. With no URL at all, the photo view is hidden and the
     * initial stays.
     */
    private void updateProfilePhoto(final TextView initialTextView, final ImageView profilePhotoView) {
        final UserAccountRepository userAccountService = (UserAccountRepository) KoinJavaComponent.get(UserAccountRepository.class);

        String profilePhoto = userAccountService.getProfilePhoto();
        if (TextUtils.isEmpty(profilePhoto)) {
            profilePhoto = userAccountService.getSocialPhoto();
        }

        initialTextView.setVisibility(View.VISIBLE);
        profilePhotoView.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(profilePhoto)) {
            Picasso picasso = Picasso.get();
            // Cancelling any earlier request for this view stops a slower, older load from
            // overwriting the new image.
            picasso.cancelRequest(profilePhotoView);
            picasso
                    .load(profilePhoto)
                    .transform(new ProfilePictureTransformation())
                    .into(profilePhotoView, new Callback() {
                        @Override
                        public void onSuccess() {
                            initialTextView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            profilePhotoView.setVisibility(View.GONE);
                        }
                    });
        } else {
            profilePhotoView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the row's active state from activeVertical and leaves its visibility unchanged.
     */
    private void updateRow(int rowId, NavigationItem vertical) {
        NavigationDrawerRow row = drawerNavigationView.findViewById(rowId);
        row.setActive(activeVertical == vertical);
    }

    /**
     * The settings row uses the ACCOUNT vertical, the same one the account row uses, so both
     * highlight on the profile screen. The row is hidden when the flavor check is true.
     */
    private void updateSettingsRow() {
        NavigationDrawerRow settingsRow = drawerNavigationView.findViewById(R.id.navigation_drawer_settings);
        settingsRow.setActive(activeVertical == NavigationItem.ACCOUNT);
        settingsRow.setVisibility(buildConfigHelper.isMomondo() ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the red dot first, then, if hotel messaging is enabled, shows it when the chat
     * repository reports unread messages. openDrawer calls this before every open, so the hint is
     * re-evaluated each time.
     */
    private void updateTripsUnreadKayakHotelsMessagesHint() {
        NavigationDrawerRow tripsRow = drawerNavigationView.findViewById(R.id.navigation_drawer_trips);
        tripsRow.setRedDotVisible(false);
        if (appConfig.Feature_Kayak_Hotels_Messaging()) {
            kayakHotelsChatRepository.isThereUnreadChatMessages()
                    .observeOn(schedulersProvider.main())
                    .subscribe(hasUnreadMessages -> {
                        tripsRow.setRedDotVisible(hasUnreadMessages);
                    }, Rx3Utils.rx3LogExceptions());
        }
    }

    /**
     * Only a root-level activity with a toolbar gets the toolbar toggle, which draws the drawer
     * indicator and also starts the queued intent on close. Every other case gets the plain closed
     * listener, so drawer taps still navigate. syncState aligns the indicator with the drawer's
     * current open or closed state.
     */
    @Override
    public void attachToolbar(Toolbar toolbar) {
        if (activity.isRootLevelActivity()) {
            if (toolbar != null) {
                ActionBarDrawerToggle toggle = new ToolbarDrawerToggle(drawerLayout, toolbar);
                drawerLayout.addDrawerListener(toggle);
                toggle.syncState();
            } else {
                drawerLayout.addDrawerListener(new DrawerClosedListener());
            }
        } else {
            drawerLayout.addDrawerListener(new DrawerClosedListener());
        }
    }

    /**
     * Closes the drawer on the start side; if an intent is queued, the close listener starts it.
     */
    @Override
    public void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Returns a filter for the drawer-update broadcast action.
     */
    @Override
    public IntentFilter createIntentFilterForNavigationDrawerBroadcasts() {
        if (FeatureManager.get().Feature_Services_Background_Jobs()) {
            return new IntentFilter("AccountPreferencesService.ACTION_UPDATE_DRAWER");
        }
        return new IntentFilter("AccountPreferencesService.ACTION_UPDATE_DRAWER");
    }

    @Override
    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(Gravity.START);
    }

    /**
     * Locks the start-side drawer closed, so swipe gestures cannot open it until the lock mode
     * changes.
     */
    @Override
    public void lockDrawerClosed() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
    }

    /**
     * Dispatches on the tapped view's id. Navigating rows queue an intent and close the drawer,
     * which defers the launch to the closed listener. The site and currency rows act at once and
     * leave the drawer open. Any other id throws IllegalArgumentException.
     */
    @Override
    public void onClick(View view) {
        boolean closeDrawer = false;

        if (view.getId() == R.id.navigation_drawer_account_row) {
            NavDrawerTracker.onAccountRowTapped();
            setLastTappedIntentIfInactive(NavigationItem.ACCOUNT, ProfileActivity.class);
            closeDrawer = true;
        } else if (view.getId() == R.id.navigation_drawer_search) {
            NavDrawerTracker.onSearchRowTapped();
            setLastTappedIntentIfInactive(NavigationItem.SEARCH, SearchFormIntentHelper.INSTANCE.getSearchFormActivityClass());
            closeDrawer = true;
        } else if (view.getId() == R.id.navigation_drawer_trips) {
            NavDrawerTracker.onTripsRowTapped();
            setLastTappedIntentIfInactive(NavigationItem.TRIPS, TripsSummariesActivity.class);
            closeDrawer = true;
        } else if (view.getId() == R.id.navigation_drawer_explore) {
            NavDrawerTracker.onExploreRowTapped();
            // closeDrawer takes the explore result, so when the recovery dialog is shown the
            // drawer stays open.
            closeDrawer = handleExploreIfInactive();
        } else if (view.getId() == R.id.navigation_flight_tracker) {
            setLastTappedIntentFlightTracker();
            closeDrawer = true;
        } else if (view.getId() == R.id.navigation_drawer_settings) {
            NavDrawerTracker.onSettingsRowTapped();
            // Settings and account taps both queue the profile screen, and neither queues it when
            // ACCOUNT is the active vertical.
            setLastTappedIntentIfInactive(NavigationItem.ACCOUNT, ProfileActivity.class);
            closeDrawer = true;
        } else if (view.getId() == R.id.navigation_drawer_sign_in_button) {
            NavDrawerTracker.onSignInTapped();
            setLastTappedIntentSignIn();
            closeDrawer = true;
        } else if (view.getId() == R.id.navigation_drawer_site) {
            // Site selection is skipped entirely, with the drawer left open, when this profile
            // setting is enabled.
            if (!applicationSettings.isPwCProfileEnabled()) {
                onSiteRowClicked();
            }
        } else if (view.getId() == R.id.navigation_drawer_currency) {
            launchCurrency();
        } else if (view.getId() == R.id.navigation_drawer_athome) {
            // The at-home screen starts right away instead of being queued; the drawer then closes
            // over it.
            TripEventCategory.AT_HOME.trackEvent("launch", "nav");
            launchAtHome();
            closeDrawer = true;
        } else if (view.getId() == R.id.navigation_drawer_guides) {
            NavDrawerTracker.onGuidesRowTapped();
            setLastTappedIntentIfInactive(NavigationItem.GUIDES, GuidesFrontDoorActivity.class);
            closeDrawer = true;
        } else if (view.getId() == R.id.navigation_price_alert) {
            NavDrawerTracker.onPriceAlertsRowTapped();
            setLastTappedIntentIfInactive(NavigationItem.PRICE_ALERTS, PriceAlertListActivity.class);
            closeDrawer = true;
        } else {
            throw new IllegalArgumentException("unhandled onClick()");
        }

        // The pending intent, if any, is started once the drawer has closed
        if (closeDrawer) {
            drawerLayout.closeDrawer(8388611);
        }
    }

    @Override
    public void onCurrencySelected(String newCurrencyCode) {
        String siteCurrencyCode;
        if (!CurrencyUtils.isValidISOCode(newCurrencyCode)) {
            siteCurrencyCode = CurrencyUtils.getCurrencyByNameOrDefault(newCurrencyCode, currencyRepository.getSelectedCurrencyCode()).getCode();
        } else {
            siteCurrencyCode = newCurrencyCode;
        }
        Disposable disposable = currencyRepository
                .updateSelectedCurrency(siteCurrencyCode)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(() -> {
                    if (activity.userIsLoggedIn()) {
                        clearCachedTripsAndTrackedFlights();
                    }
                }, Rx3Utils.rx3LogExceptions());
        activity.addSubscription(disposable);
    }

    @Override
    public void onPostCreate() {
        // The toolbar lookup can return null; attachToolbar then installs the plain closed
        // listener. The translucent flag read next is used by handleTranslucentStatusBar in
        // updateDrawerUi.
        attachToolbar((Toolbar) activity.findViewById(R.id.toolbar));
        checkTranslucentStatusBar();
    }

    @Override
    public void onResume() {
        // Stores the current vertical where a later instance's restoreInstanceState can fall back
        // to it, then refreshes the drawer.
        lastActiveVertical = activeVertical;
        updateDrawerUi();
    }

    @Override
    public void onResumeFragments() {
        // Passes along whether this is a root-level activity when checking for user prompts.
        UserPrompts.checkForUserPrompts(activity, activity.isRootLevelActivity());
    }

    @Override
    public void openDrawer() {
        // The unread hint is refreshed right before each open.
        updateTripsUnreadKayakHotelsMessagesHint();
        drawerLayout.openDrawer(Gravity.START);
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            activeVertical = (NavigationItem) savedInstanceState.getSerializable(KEY_ACTIVE_VERTICAL);
        } else {
            NavigationItem navigationDrawerVertical = activity.getNavigationDrawerVertical();
            activeVertical = (navigationDrawerVertical == null) ? lastActiveVertical : navigationDrawerVertical;
        }
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        // Writes the vertical, which may be null, under KEY_ACTIVE_VERTICAL.
        outState.putSerializable(KEY_ACTIVE_VERTICAL, activeVertical);
    }

    /**
     * Called on each resume. Besides refreshing the drawer immediately, it registers observers,
     * with the activity as owner, on sign-in state, server country and the server domain list, so
     * the account, currency and region rows follow later changes. Each call registers these
     * observers again.
     */
    @Override
    public void updateDrawerUi() {
        handleTranslucentStatusBar();
        updateDrawerAccountUi();
        ((MutableBooleanLiveData) KoinJavaComponent.get(MutableBooleanLiveData.class)).observe(activity, signedIn -> updateDrawerAccountUi());
        updateRow(R.id.navigation_drawer_search, NavigationItem.SEARCH);
        updateRow(R.id.navigation_drawer_trips, NavigationItem.TRIPS);
        updateSettingsRow();
        updateExploreRow();
        updateGuidesRow();
        updateFlightTrackerRow();
        updatePriceAlertsRow();
        // Shows the stored currency now, and shows it again whenever the server country preference
        // emits a currency code.
        updateCurrencyRow(currencyRepository.getSelectedCurrencyCode());
        ((ServerCountryPreference) KoinJavaComponent.get(ServerCountryPreference.class)).observe(activity, currencyCode -> {
            updateCurrencyRow(currencyCode);
        });
        // The region shows the selected server's country now; the domain list observer updates it
        // and also rebuilds the account UI.
        regionValue.setText(serversRepository.getSelectedServer().getCountryName());
        ((ServerDomainList) KoinJavaComponent.get(ServerDomainList.class)).observe(activity, serverConfig -> {
            regionValue.setText(serverConfig.getCountryName());
            updateDrawerAccountUi();
        });
        updateAtHomeRow();
    }

    /**
     * Listener for the case without a toggle: it starts the queued intent once the drawer has
     * finished closing.
     */
    private class DrawerClosedListener extends DrawerLayout.SimpleDrawerListener {
        @Override
        public void onDrawerClosed(View drawerView) {
            startLastTappedIntent();
        }
    }

    /**
     * Drawer toggle bound to the toolbar with accessibility strings for open and close. Its
     * onDrawerClosed calls super first so the toggle updates its indicator, then starts the queued
     * intent.
     */
    private class ToolbarDrawerToggle extends ActionBarDrawerToggle {
        private ToolbarDrawerToggle(DrawerLayout drawerLayout, final Toolbar toolbar) {
            super(activity, drawerLayout, toolbar, R.string.NAVIGATION_DRAWER_ACCESSIBILITY_OPEN,
                    R.string.NAVIGATION_DRAWER_ACCESSIBILITY_CLOSE);
            // When the flavor check is true, the animated indicator is replaced by a custom
            // hamburger icon. Because setDrawerIndicatorEnabled(false) stops the toggle from
            // opening the drawer on its own, the navigation click listener opens it directly.
            if (((FlavorChecker) KoinJavaComponent.get(FlavorChecker.class)).isMomondo()) {
                setHomeAsUpIndicator(androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_hamburger_menu_momondo));
                setDrawerIndicatorEnabled(false);
                setToolbarNavigationClickListener(view -> drawerLayout.openDrawer(Gravity.START));
                // Align the custom hamburger button to the start, vertically centred
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    if (toolbar.getChildAt(i) instanceof ImageButton) {
                        final Toolbar.LayoutParams layoutParam = (Toolbar.LayoutParams) toolbar.getChildAt(i).getLayoutParams();
                        layoutParam.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        toolbar.getChildAt(i).setLayoutParams(layoutParam);
                        break;
                    }
                }
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            startLastTappedIntent();
        }
    }

}
