/*
 * Shows an account's trips settings: whether email inbox sync is on, the connected mailboxes, a
 * banner for an expired mailbox connection, and links to the booking receipt senders and trip
 * sharing screens. The settings arrive as a PreferencesOverview from one of two sources: a file
 * cache read on the io scheduler, or a headless TripsSettingsNetworkFragment that answers through
 * onTripsSettingsResponse or onTripsSettingsError. Two flags, refreshSettingsFromNetwork and
 * refreshSettingsFromCache, are set in onCreate or onActivityResult and saved across recreation;
 * onResumeFragments reads them to choose the source. setLoadState switches between the loading,
 * failure and content views. Removing a mailbox goes through a second headless fragment while a
 * progress dialog is shown.
 */
package com.pelratra.android.account.trips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelratra.android.account.AccountUtils;
import com.pelratra.android.account.alerts.AccountAlertsAlertLayout;
import com.pelratra.android.account.alerts.AlertSubscriptions;
import com.pelratra.android.account.alerts.SubscriptionType;
import com.pelratra.android.account.trips.bookingreceiptsenders.TripsBookingReceiptSendersActivity;
import com.pelratra.android.account.trips.emailsync.EmailSyncAdapter;
import com.pelratra.android.account.trips.emailsync.EmailSyncAdapterItem;
import com.pelratra.android.account.trips.tripshares.TripsNewTripSharesActivity;
import com.pelratra.android.account.trips.tripshares.TripsSharesWithMeActivity;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.common.uicomponents.BaseAlertDialog;
import com.pelratra.android.common.uicomponents.ProgressDialogFragment;
import com.pelratra.android.common.uicomponents.SimpleDialogFragment;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.SimpleOptional;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.directory.model.LoadState;
import com.pelratra.android.trips.ProgressActivity;
import com.pelratra.android.trips.ScreenTrackingDelegate;
import com.pelratra.android.trips.bookingreceipts.EmailSyncController;
import com.pelratra.android.trips.emailsync.EmailSyncRemoveSubscriptionFragment;
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxActivity;
import com.pelratra.android.trips.models.preferences.InboxSubscription;
import com.pelratra.android.trips.models.preferences.MailPlatform;
import com.pelratra.android.trips.models.preferences.PreferencesOverview;
import com.pelratra.android.trips.tracking.EmailSyncTracking;
import com.pelratra.android.trips.tracking.TripFrontDoorTracking;
import com.pelratra.android.trips.util.TripStatsLabels;
import com.pelratra.android.trips.util.TripsFileCache;
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView;
import com.pelratra.android.x1.accountalerts.AccountAlertSubscriptionListener;
import org.koin.java.KoinJavaComponent;

/**
 * Listens for three kinds of callback: settings fetch results from the network fragment, mailbox
 * removal results, and account alert switch toggles.
 */
public class AccountTripsSettingsActivity extends ProgressActivity implements TripsSettingsNetworkFragment.TripsSettingsResponseListener,
        EmailSyncRemoveSubscriptionFragment.RemoveSubscriptionListener,
        AccountAlertSubscriptionListener {

    /**
     * Keys for the saved instance bundle. The two refresh keys are also read as boolean extras
     * from the synced emails screen's result in onActivityResult.
     */
    private static final String KEY_EMAIL_SYNC_ENABLED = "AccountTripsSettingsActivity.KEY_EMAIL_SYNC_ENABLED";
    private static final String KEY_REFRESH_SETTINGS_FROM_NETWORK = "AccountTripsSettingsActivity.KEY_REFRESH_SETTINGS_FROM_NETWORK";
    private static final String KEY_REFRESH_SETTINGS_FROM_CACHE = "AccountTripsSettingsActivity.KEY_REFRESH_SETTINGS_FROM_CACHE";
    private static final String KEY_LOAD_STATE = "AccountTripsSettingsActivity.KEY_LOAD_STATE";
    private static final String KEY_PREFERENCES = "AccountTripsSettingsActivity.KEY_PREFERENCES";
    private static final String KEY_IS_REFRESHING = "AccountTripsSettingsActivity.KEY_IS_REFRESHING";

    /**
     * Built from the application context in onCreate and used only to ask whether any subscription
     * has expired.
     */
    private EmailSyncController connectYourInboxController;
    private AppConfig applicationSettings = KoinJavaComponent.get(AppConfig.class);
    private ServerSelectionStore serversRepository = KoinJavaComponent.get(ServerSelectionStore.class);
    private final app.rx.SchedulerProvider schedulersProvider = KoinJavaComponent.get(app.rx.SchedulerProvider.class);

    /**
     * Boxed so that null can mean not known yet; updateEmailSyncUi treats null like false.
     * updateTripsSettingsUi sets it from hasInboxScrapers.
     */
    protected Boolean isEmailSyncEnabled;
    /**
     * One-shot flags that onResumeFragments consumes and clears; the network flag wins when both
     * are set. A fresh start sets the network flag to true.
     */
    protected boolean refreshSettingsFromNetwork;
    protected boolean refreshSettingsFromCache;
    /**
     * True while a pull-to-refresh fetch is in flight; it is saved so the spinner comes back after
     * recreation.
     */
    private boolean isPulledToRefresh;
    private ScreenTrackingDelegate screenTrackingDelegate;
    /**
     * Last value passed to setLoadState; it is kept only so onSaveInstanceState can store it.
     */
    private LoadState loadState;

    /**
     * Null until settings are read from the cache, fetched or restored from the bundle; while it
     * is null, onResumeFragments reads the cache.
     */
    private PreferencesOverview preferencesOverview;
    private SwipeRefreshLayout refreshLayout;
    private View emailSyncLayout;
    private View emailSyncNotEnrolledLayout;
    private View emailSyncEnrolledLayout;
    private EmailSyncAdapter syncedEmailsAdapter;
    private View loading;
    private View failure;
    private TripsRefreshEmailConnectionView refreshEmailConnectionView;

    /**
     * Must run after setContentView and before any setLoadState call, because setLoadState uses
     * the loading, failure and refreshLayout views bound here; onCreate keeps that order.
     */
    private void findViewsAndAssignListeners() {
        loading = findViewById(R.id.loading);
        failure = findViewById(R.id.failure);
        refreshEmailConnectionView = findViewById(R.id.refreshEmailConnectionView);

        SettingsRowLayout bookingReceiptSenders = findViewById(R.id.bookingReceiptSenders);
        View newTripShares = findViewById(R.id.newTripShares);
        refreshLayout = findViewById(R.id.refreshLayout);
        TextView enableEmailSyncTitle = findViewById(R.id.emailSyncTitle);
        enableEmailSyncTitle.setText(TripStatsLabels.getEmailSyncTitleText());
        emailSyncLayout = findViewById(R.id.emailSyncLayout);
        emailSyncEnrolledLayout = findViewById(R.id.emailSyncEnrolledLayout);
        emailSyncNotEnrolledLayout = findViewById(R.id.emailSyncNotEnrolledLayout);
        RecyclerView syncedEmailsRecyclerView = findViewById(R.id.syncedEmailsRecyclerView);
        // The adapter is kept in a field so updateEmailSyncUi can later fill it with synced and
        // expired accounts.
        syncedEmailsRecyclerView.setAdapter(syncedEmailsAdapter = new EmailSyncAdapter());
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getBaseContext(), R.color.swipeRefreshIconColor));
        // Pull-to-refresh does nothing while the network fragment is not attached. When offline it
        // stops the spinner at once, because no response callback would arrive to clear it.
        refreshLayout.setOnRefreshListener(() -> {
            if (getTripsSettingsNetworkFragment() != null) {
                if (NetworkUtils.deviceIsOnline(AccountTripsSettingsActivity.this)) {
                    // Set before the request so that hideSwipeRefreshSpinner, called from both
                    // response callbacks, clears it whatever the outcome.
                    isPulledToRefresh = true;
                    getTripsSettingsNetworkFragment().getTripsSettings();
                } else {
                    showNoInternetDialog();
                    refreshLayout.setRefreshing(false);
                }
            }
        });

        // Tapping the failure view retries through the same online check as the first load.
        failure.setOnClickListener((v) -> tryFetchTripsSettings());

        bookingReceiptSenders.setOnClickListener((v) -> startBookingReceiptSendersActivity());
        // The hint is HTML from a string resource, formatted with the trips email address of the
        // currently selected server.
        bookingReceiptSenders.setDescription(StringUtils.fromHtml(getString(R.string.TRIPS_AUTHORIZED_SENDERS_HINT,
                serversRepository.getSelectedServer().getTripsEmailAddress())));

        newTripShares.setOnClickListener((v) -> startTripSharesActivity());

        findViewById(R.id.shareTripsWithMe).setOnClickListener((v) -> startShareTripsWithMeActivity());

        TextView enableEmailSyncText = findViewById(R.id.enableEmailSyncTitle);
        enableEmailSyncText.setText(TripStatsLabels.getEmailSyncTitleText());
        Button enableButton = findViewById(R.id.enableButton);
        enableButton.setText(TripStatsLabels.getEmailSyncButtonText());
        // One listener serves the button, the not-enrolled layout and the add-email container;
        // each opens the inbox connect screen with ACCOUNT tracking.
        View.OnClickListener emailSyncEnableClickListener = (v) -> TripsConnectYourInboxActivity.startActivity(this, EmailSyncTracking.ACCOUNT);
        enableButton.setOnClickListener(emailSyncEnableClickListener);
        emailSyncNotEnrolledLayout.setOnClickListener(emailSyncEnableClickListener);
        findViewById(R.id.syncNewEmailContainer).setOnClickListener(emailSyncEnableClickListener);
    }

    /**
     * Returns null until the fragment added in onCreate is attached; the tag must match the one
     * used there.
     */
    private TripsSettingsNetworkFragment getTripsSettingsNetworkFragment() {
        return (TripsSettingsNetworkFragment) getSupportFragmentManager().findFragmentByTag("TripsSettingsNetworkFragment.TAG");
    }

    private void hideSwipeRefreshSpinner() {
        isPulledToRefresh = false;
        refreshLayout.setRefreshing(false);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AccountTripsSettingsActivity.class));
    }

    /**
     * Shows loading, clears preferencesOverview, then reads the cache on io and handles the result
     * on main. If the cache is absent or has no inbox scraper list, it falls back to a network
     * fetch; otherwise it shows the cached overview as RECEIVED. With skipFetchFromNetwork true
     * the result is dropped, and onResumeFragments uses that mode only together with its own
     * fetch. A read error sets FAILED.
     */
    private void readPreferencesFromCache(boolean skipFetchFromNetwork) {
        setLoadState(LoadState.REQUESTED);
        preferencesOverview = null;
        // The optional wrapper lets a missing cache travel through the stream as an empty value
        // rather than a null emission.
        addSubscription(io.reactivex.rxjava3.core.Observable.fromSupplier(() -> new SimpleOptional<>(TripsFileCache.readPreferencesFromCache()))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(preferencesResponse -> {
                    if (!skipFetchFromNetwork) {
                        // A cached overview whose inbox scrapers are null counts as incomplete, so
                        // the network is asked instead.
                        if (preferencesResponse.isEmpty() || preferencesResponse.get().getOverview().getInboxScrapers() == null) {
                            tryFetchTripsSettings();
                        } else {
                            preferencesOverview = preferencesResponse.get().getOverview();
                            updateTripsSettingsUi();
                            setLoadState(LoadState.RECEIVED);
                        }
                    }

                }, throwable -> {
                    setLoadState(LoadState.FAILED);
                    Rx3Utils.rx3LogExceptions().accept(throwable);
                }));
    }

    /**
     * At most one view is visible: REQUESTED shows loading, FAILED shows failure and RECEIVED
     * shows content. Any other state, such as NOT_YET_REQUESTED, hides all three.
     */
    private void setLoadState(LoadState loadState) {
        loading.setVisibility(loadState == LoadState.REQUESTED ? View.VISIBLE : View.GONE);
        failure.setVisibility(loadState == LoadState.FAILED ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(loadState == LoadState.RECEIVED ? View.VISIBLE : View.GONE);
        this.loadState = loadState;
    }

    /**
     * Asks the controller on io whether a subscription has expired, then on main shows the banner
     * only when that answer is true and the overview also holds an expired subscription, binding
     * the banner to that subscription. Otherwise the banner is hidden. Errors are only logged.
     */
    private void setupExpiredEmailConnectionView() {
        addSubscription(connectYourInboxController.hasExpiredSubscriptions()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(hasExpiredSubscription -> {
                    InboxSubscription firstExpiredSubscription = preferencesOverview.getExpiredSubscription();
                    if (hasExpiredSubscription && firstExpiredSubscription != null) {
                        refreshEmailConnectionView.setVisibility(View.VISIBLE);
                        refreshEmailConnectionView.setListener(firstExpiredSubscription, refreshEmailConnectionViewListener);
                    } else {
                        refreshEmailConnectionView.setVisibility(View.GONE);
                    }
                }, KayakLogger::crashlytics));
    }

    /**
     * Shown through addPendingAction, like the error dialogs in the removal callbacks;
     * onRemoveSubscriptionSuccessful and both onRemoveSubscriptionError overloads hide it with
     * hideProgressDialog.
     */
    private void showRemovingSubscriptionProgressDialog() {
        addPendingAction(() -> ProgressDialogFragment.show(getString(R.string.TRIPS_EMAIL_SYNC_REMOVING_ACCOUNT_PROGRESS_DIALOG_TITLE),
                getSupportFragmentManager()));
    }

    private void startBookingReceiptSendersActivity() {
        Intent i = new Intent(this, TripsBookingReceiptSendersActivity.class);
        startActivity(i);
    }

    private void startShareTripsWithMeActivity() {
        Intent i = new Intent(this, TripsSharesWithMeActivity.class);
        startActivity(i);
    }

    private void startTripSharesActivity() {
        Intent i = new Intent(this, TripsNewTripSharesActivity.class);
        startActivity(i);
    }

    /**
     * Expects the network fragment to be attached. When offline, no request is made: the state
     * becomes FAILED and the no-internet dialog is shown.
     */
    private void tryFetchTripsSettings() {
        if (NetworkUtils.deviceIsOnline(this)) {
            setLoadState(LoadState.REQUESTED);
            getTripsSettingsNetworkFragment().getTripsSettings();
        } else {
            setLoadState(LoadState.FAILED);
            showNoInternetDialog();
        }
    }

    /**
     * Shown only to logged-in users whose controller reports sync support. The enrolled layout
     * shows when sync is enabled or a subscription has expired, and the not-enrolled layout shows
     * otherwise, so exactly one of them is visible. For example, with isEmailSyncEnabled null and
     * nothing expired, only the not-enrolled layout shows and the connect prompt is tracked.
     */
    private void updateEmailSyncUi() {
        EmailSyncController emailSyncController = EmailSyncController.newInstance(this);
        if (userIsLoggedIn() && emailSyncController.isEmailSyncSupported()) {
            emailSyncLayout.setVisibility(View.VISIBLE);
            int enrolledVisibility = isEmailSyncEnabled != null && isEmailSyncEnabled || preferencesOverview.hasExpiredSubscription() ? View.VISIBLE : View.GONE;
            emailSyncEnrolledLayout.setVisibility(enrolledVisibility);
            int emailSyncNotEnrolledVisibility = (isEmailSyncEnabled == null || !isEmailSyncEnabled) && !preferencesOverview.hasExpiredSubscription() ? View.VISIBLE : View.GONE;
            emailSyncNotEnrolledLayout.setVisibility(emailSyncNotEnrolledVisibility);

            if (emailSyncNotEnrolledVisibility == View.VISIBLE) {
                // Reported through the screen tracking delegate and keyed by this class's simple
                // name; the delegate's state passes across recreation through onCreate and
                // onSaveInstanceState.
                screenTrackingDelegate.trackEventIfHasNotBeenTrackedYet(this.getClass().getSimpleName(),
                        TripFrontDoorTracking::onUserSawConnectYourInbox);
            }

            if (preferencesOverview != null) {
                syncedEmailsAdapter.setAccounts(preferencesOverview.getSyncedEmails(), preferencesOverview.getExpiredSubscriptions());
            }
        } else {
            emailSyncLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Expects preferencesOverview to be set. It derives the enabled flag first, because
     * updateEmailSyncUi reads it, and then refreshes the expired banner.
     */
    private void updateTripsSettingsUi() {
        isEmailSyncEnabled = preferencesOverview.hasInboxScrapers();
        updateEmailSyncUi();
        setupExpiredEmailConnectionView();
    }

    /**
     * Reuses the removal fragment found under its fixed tag, for example after recreation, or adds
     * a new headless one. The new instance is returned at once, without waiting for the commit.
     */
    protected EmailSyncRemoveSubscriptionFragment getRemoveSubscriptionNetworkFragment() {
        EmailSyncRemoveSubscriptionFragment emailSyncRemoveSubscriptionFragment = (EmailSyncRemoveSubscriptionFragment) getSupportFragmentManager()
                .findFragmentByTag("TripsEmailSyncRemoveSubscriptionNetworkFragment.TAG");
        if (emailSyncRemoveSubscriptionFragment == null) {
            emailSyncRemoveSubscriptionFragment = new EmailSyncRemoveSubscriptionFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(emailSyncRemoveSubscriptionFragment, "TripsEmailSyncRemoveSubscriptionNetworkFragment.TAG").commit();
        }
        return emailSyncRemoveSubscriptionFragment;
    }

    /**
     * When the user is logged in and online, a toggle becomes a subscribe or unsubscribe call on
     * the network fragment. When logged in but offline, the switch is flipped back without side
     * effects and the no-internet dialog is shown. When logged out, nothing happens.
     */
    @Override
    public void onAccountAlertSubscriptionChanged(AccountAlertsAlertLayout accountAlertsAlertLayout, boolean isChecked) {
        if (userIsLoggedIn() && NetworkUtils.deviceIsOnline(this)) {
            SubscriptionType subscriptionType = accountAlertsAlertLayout.getSubscriptionType();
            if (isChecked) {
                getTripsSettingsNetworkFragment().subscribe(subscriptionType);
            } else {
                getTripsSettingsNetworkFragment().unsubscribe(subscriptionType);
            }
        } else if (userIsLoggedIn()) {
            // Revert the switch.
            accountAlertsAlertLayout.setCheckedNoSideEffects(!isChecked);
            showNoInternetDialog();
        }
    }

    /**
     * Only sets flags; onResumeFragments, which runs after this, acts on them. The synced emails
     * screen passes both flags as extras, defaulting to false, and a successful inbox
     * authorization forces a cache read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == getIntResource(R.integer.REQUEST_VIEW_SYNCED_EMAILS) && resultCode == RESULT_OK && data != null) {
            refreshSettingsFromNetwork = data.getBooleanExtra(KEY_REFRESH_SETTINGS_FROM_NETWORK, false);
            refreshSettingsFromCache = data.getBooleanExtra(KEY_REFRESH_SETTINGS_FROM_CACHE, false);
        } else if (requestCode == getIntResource(R.integer.REQUEST_AUTH_EMAIL_SYNC) && resultCode == RESULT_OK){
            refreshSettingsFromNetwork = false;
            refreshSettingsFromCache = true;
        }
    }

    /**
     * On a fresh start it adds the network fragment and flags a network refresh. On recreation it
     * restores flags, the overview and the load state from the bundle, and the fragment manager
     * brings back the existing fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_trips_settings_activity);
        connectYourInboxController = EmailSyncController.newInstance(getApplicationContext());

        screenTrackingDelegate = new ScreenTrackingDelegate(savedInstanceState);

        findViewsAndAssignListeners();
        if (savedInstanceState != null) {
            isEmailSyncEnabled = (Boolean) savedInstanceState.getSerializable(KEY_EMAIL_SYNC_ENABLED);
            refreshSettingsFromNetwork = savedInstanceState.getBoolean(KEY_REFRESH_SETTINGS_FROM_NETWORK);
            refreshSettingsFromCache = savedInstanceState.getBoolean(KEY_REFRESH_SETTINGS_FROM_CACHE);
            preferencesOverview = savedInstanceState.getParcelable(KEY_PREFERENCES);
            isPulledToRefresh = savedInstanceState.getBoolean(KEY_IS_REFRESHING);
            // Restoring the load state re-applies the loading, failure and content visibility
            // before any new request.
            setLoadState((LoadState) savedInstanceState.getSerializable(KEY_LOAD_STATE));
            isEmailSyncEnabled = (Boolean) savedInstanceState.getSerializable(KEY_EMAIL_SYNC_ENABLED);
        } else {
            preferencesOverview = null;
            isPulledToRefresh = false;
            isEmailSyncEnabled = null;
            refreshSettingsFromNetwork = true;
            refreshSettingsFromCache = false;
            setLoadState(LoadState.NOT_YET_REQUESTED);
            isEmailSyncEnabled = null;

            // Added only on a fresh start; later calls find this instance again through the same
            // tag.
            getSupportFragmentManager().beginTransaction()
                    .add(new TripsSettingsNetworkFragment(), "TripsSettingsNetworkFragment.TAG").commit();
        }
    }

    @Override
    public void onEmailSettingsResponse(AlertSubscriptions alertSubscriptions) {
    }

    /**
     * Hides the progress dialog first, then shows the description passed in as the error body.
     */
    @Override
    public void onRemoveSubscriptionError(final String description) {
        hideProgressDialog();
        addPendingAction(() -> SimpleDialogFragment.showDialog(getSupportFragmentManager(),
                getString(R.string.TRIPS_EMAIL_SYNC_REMOVING_ACCOUNT_ERROR_DIALOG_TITLE), description));
    }

    /**
     * Fetches the settings again so the mailbox list and sync state reflect the removal.
     */
    @Override
    public void onRemoveSubscriptionSuccessful() {
        hideProgressDialog();
        tryFetchTripsSettings();
    }

    @Override
    protected boolean shouldFinish() {
        return false;
    }

    /**
     * Re-evaluated on every resume from the current login state and admin mode.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean adminMode = applicationSettings.isAdminMode();
        AccountUtils.adjustViewHierarchyVisibility(findViewById(R.id.settingsViewGroup), userIsLoggedIn(), adminMode);
    }

    /**
     * The network flag, set on a fresh start, clears the screen with a cache read whose result is
     * dropped and then fetches. The cache flag, or a missing overview, reads the cache, which may
     * still fall back to the network. Otherwise, for example after rotation with a restored
     * overview, the UI is rebuilt without loading anything. Flags are cleared once used.
     */
    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        if (refreshSettingsFromNetwork) {
            readPreferencesFromCache(true);
            tryFetchTripsSettings();
            refreshSettingsFromNetwork = false;
        } else if (refreshSettingsFromCache || preferencesOverview == null) {
            readPreferencesFromCache(false);
            refreshSettingsFromCache = false;
        } else {
            updateTripsSettingsUi();
        }

        // Brings the spinner back when a pull-to-refresh was in flight before recreation.
        if (isPulledToRefresh) {
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * Saves everything onCreate restores, including the parcelable overview, plus the tracking
     * delegate's state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_EMAIL_SYNC_ENABLED, isEmailSyncEnabled);
        outState.putBoolean(KEY_REFRESH_SETTINGS_FROM_NETWORK, refreshSettingsFromNetwork);
        outState.putBoolean(KEY_REFRESH_SETTINGS_FROM_CACHE, refreshSettingsFromCache);
        outState.putSerializable(KEY_LOAD_STATE, loadState);
        outState.putParcelable(KEY_PREFERENCES, preferencesOverview);
        outState.putBoolean(KEY_IS_REFRESHING, isPulledToRefresh);
        outState.putSerializable(KEY_EMAIL_SYNC_ENABLED, isEmailSyncEnabled);
        outState.putBoolean(KEY_REFRESH_SETTINGS_FROM_NETWORK, refreshSettingsFromNetwork);
        outState.putBoolean(KEY_REFRESH_SETTINGS_FROM_CACHE, refreshSettingsFromCache);
        screenTrackingDelegate.saveInstanceState(outState);
    }

    @Override
    public void onTripsSettingsError() {
        // Clears the pull-to-refresh state before showing the failure view.
        hideSwipeRefreshSpinner();
        setLoadState(LoadState.FAILED);
    }

    @Override
    public void onTripsSettingsResponse(PreferencesOverview preferencesOverview) {
        // Stores the fetched overview before updateTripsSettingsUi, which reads it, then shows the
        // content.
        hideSwipeRefreshSpinner();
        this.preferencesOverview = preferencesOverview;
        updateTripsSettingsUi();
        setLoadState(LoadState.RECEIVED);
    }

    /**
     * When offline, only the no-internet dialog is shown. Otherwise a confirmation names the
     * mailbox, and confirming starts removal through the headless fragment, whose result comes
     * back through onRemoveSubscriptionSuccessful or onRemoveSubscriptionError.
     */
    public void showRemoveSubscriptionDialog(EmailSyncAdapterItem subscription) {
        if (NetworkUtils.deviceIsOnline(this)) {
            new BaseAlertDialog.TitleFormattingDialogBuilder(this)
                    .setTitle(R.string.TRIPS_EMAIL_SYNC_REMOVING_ACCOUNT_CONFIRMATION_DIALOG_TITLE)
                    .setMessage(getString(R.string.TRIPS_EMAIL_SYNC_REMOVING_ACCOUNT_CONFIRMATION_DIALOG_BODY, subscription.getEmail()))
                    .setPositiveButton(R.string.TRIPS_EMAIL_SYNC_REMOVING_ACCOUNT_CONFIRMATION_BUTTON_TITLE,
                            (dialog, which) -> {
                                MailPlatform mailPlatform = subscription.getType().getPlatform();
                                // Any platform other than GOOGLE is tracked as the Outlook event.
                                if (mailPlatform == MailPlatform.GOOGLE) {
                                    EmailSyncTracking.TRIPS.onDisableGmailSyncClicked();
                                } else {
                                    EmailSyncTracking.TRIPS.onDisableOutlookSyncClicked();
                                }
                                showRemovingSubscriptionProgressDialog();
                                getRemoveSubscriptionNetworkFragment().initiateRemoveSubscription(subscription);
                            })
                    .setNegativeButton(R.string.CANCEL, null)
                    .show();
        } else {
            showNoInternetDialog();
        }
    }

    /**
     * Overload without a server description; it shows the generic error body instead.
     */
    @Override
    public void onRemoveSubscriptionError() {
        hideProgressDialog();
        addPendingAction(() -> SimpleDialogFragment.showDialog(getSupportFragmentManager(),
                getString(R.string.TRIPS_EMAIL_SYNC_REMOVING_ACCOUNT_ERROR_DIALOG_TITLE),
                getString(R.string.TRIPS_EMAIL_SYNC_REMOVING_ACCOUNT_ERROR_DIALOG_GENERIC_BODY)));
    }

    /**
     * Handles the expired-connection banner. Refresh reopens the inbox connect screen with its
     * extra flag set to true. Dismiss only hides the banner, so the next updateTripsSettingsUi can
     * show it again.
     */
    private TripsRefreshEmailConnectionView.Listener refreshEmailConnectionViewListener = new TripsRefreshEmailConnectionView.Listener() {
        @Override
        public void onRefreshConnectionPressed() {
            EmailSyncTracking.ACCOUNT.onRefreshEmailSyncClicked();
            TripsConnectYourInboxActivity.startActivity(AccountTripsSettingsActivity.this, EmailSyncTracking.ACCOUNT, true);
        }

        @Override
        public void onDismissPressed() {
            EmailSyncTracking.ACCOUNT.onRefreshSyncViewDismissed();
            refreshEmailConnectionView.setVisibility(View.GONE);
        }
    };
}
