/*
 * Screen that lets the user connect a mail inbox for trip sync and, once connected, returns
 * RESULT_OK with a success flag to its caller. Tapping a platform button stores selectedPlatform
 * and launches TripsConnectYourInboxAuthDeeplinkActivity for a result. That result comes back
 * through onActivityResult and is handed, with selectedPlatform, to a headless
 * EmailSyncSubscriptionFragment added on first creation. The fragment calls back through
 * EmailSyncListener to show progress, error and success dialogs, each queued with
 * addPendingAction, and the success dialog's positive button finishes this screen.
 * selectedPlatform is saved across recreation because the auth result needs it.
 */
package com.pelratra.android.trips.emailsync;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.ProgressDialogFragment;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.login.LoginTypeOptionButton;
import com.pelratra.android.trips.ProgressActivity;
import com.pelratra.android.trips.common.TripsPreferences;
import com.pelratra.android.trips.emailsync.EmailSyncSubscriptionFragment.EmailSyncListener;
import com.pelratra.android.trips.emailsync.EmailSyncErrorDialog.RetryListener;
import com.pelratra.android.trips.emailsync.EmailSyncSuccessDialog.PositiveButtonListener;
import com.pelratra.android.trips.models.preferences.MailPlatform;
import com.pelratra.android.trips.tracking.EmailSyncTracking;
import com.pelratra.android.trips.tracking.TripFrontDoorTracking;
import com.pelratra.android.trips.util.TripStatsLabels;
import com.pelratra.android.web.WebViewActivity;

public class TripsConnectYourInboxActivity extends ProgressActivity implements EmailSyncListener,
        RetryListener, PositiveButtonListener {

    private static final String KEY_SELECTED_SYNC_PLATFORM = "com.pelratra.android.trips.emailsync.TripsEmailSyncActivity.KEY_SELECTED_SYNC_PLATFORM";
    private static final String KEY_SELECTED_EVENT_TRACKER = "com.pelratra.android.trips.emailsync.TripsEmailSyncActivity.KEY_SELECTED_EVENT_TRACKER";
    private static final String KEY_FORCE_GOOGLE_SYNC_DIALOG_TO_APPEAR = "com.pelratra.android.trips.emailsync.TripsEmailSyncActivity.KEY_FORCE_GOOGLE_SYNC_DIALOG_TO_APPEAR";

    private static final String KEY_RESULT_EMAIL_SYNC = "com.pelratra.android.trips.emailsync.TripsEmailSyncActivity.KEY_RESULT_EMAIL_SYNC";

    /**
     * Tracker read from the caller's intent extra and passed to every error and success dialog.
     */
    private EmailSyncTracking eventTracker;
    /**
     * Set by a platform button before auth starts and restored in onCreate. It is null until the
     * user picks a platform.
     */
    private MailPlatform selectedPlatform;

    /**
     * While this is false, onResume reports the interstitial. It becomes true once it is reported,
     * when the screen is restored from saved state or when any activity result arrives. onActivityResult
     * runs before onResume, so coming back from auth does not report it again.
     */
    private boolean interstitialTrackerTriggered;

    /**
     * Returns null when no fragment is registered under the tag, so callers check for null before
     * using it.
     */
    private EmailSyncSubscriptionFragment getNetworkFragment() {
        return (EmailSyncSubscriptionFragment) getSupportFragmentManager()
                .findFragmentByTag(EmailSyncSubscriptionFragment.TAG);
    }

    /**
     * Starts the prompt without auto-starting the GOOGLE flow.
     */
    public static void startActivity(Activity activity, EmailSyncTracking tracker) {
        startActivity(activity, tracker, false);
    }

    private void openGoogleLimitedUseRequirementsPage() {
        // Opens the privacy policy URL in an in-app web view, titled with the limited-use
        // requirements string.
        Intent i = WebViewActivity.getIntent(getBaseContext(), getString(R.string.TRIPS_EMAIL_SYNC_GOOGLE_LIMITED_USE_REQUIREMENTS),
                TripsPreferences.getPrivacyPolicyUrl(getBaseContext()), true);
        startActivity(i);
    }

    private void onCloseClicked() {
        // The caller receives RESULT_CANCELED with no result intent.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void onSyncWithGmailClicked() {
        selectedPlatform = MailPlatform.GOOGLE;
        startEmailSyncSetup();
    }

    private void onSyncWithOutlookClicked() {
        selectedPlatform = MailPlatform.OUTLOOK;
        startEmailSyncSetup();
    }

    private void setupGoogleLimitedUseRequirementsText() {
        TextView syncGoogleDescription = (TextView) findViewById(R.id.googleUseRequirements);
        // The brand name is formatted into the description, and tapping the clickable span opens
        // the requirements page.
        CharSequence requirementsText = TextViewUtils.makeSpanTextClickable(getBaseContext(),
                getString(R.string.TRIPS_EMAIL_SYNC_GOOGLE_LIMITED_USE_REQUIREMENTS_DESC, getString(R.string.BRAND_NAME)),
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        openGoogleLimitedUseRequirementsPage();
                    }
                }, R.style.LoginFormSocialButtonText);

        syncGoogleDescription.setText(requirementsText);
        // LinkMovementMethod routes taps to the ClickableSpan, and without it the span text does
        // not respond to taps.
        syncGoogleDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupListeners() {
        LoginTypeOptionButton syncWithGmail = (LoginTypeOptionButton) findViewById(R.id.connectGoogleContainer);
        LoginTypeOptionButton syncWithOutlook = (LoginTypeOptionButton) findViewById(R.id.connectOutlookContainer);

        syncWithGmail.setText(TripStatsLabels.getEmailSyncGoogleButtonLabel());
        syncWithOutlook.setText(TripStatsLabels.getEmailSyncOutlookButtonLabel());

        syncWithGmail.setOnClickListener(v -> onSyncWithGmailClicked());
        syncWithOutlook.setOnClickListener(v -> onSyncWithOutlookClicked());

        findViewById(R.id.closeButton).setOnClickListener(v -> onCloseClicked());
    }

    private void setupStatusBar() {
        // A flag on buildConfigHelper chooses a transparent status bar, and otherwise the bar
        // takes the login background colour.
        if (buildConfigHelper.isMomondo()) {
            makeStatusBarTransparent();
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.login_background));
        }
    }

    /**
     * This variant shows the server's error text, while the overload below shows the generic
     * error.
     */
    private void showEmailSyncSubscriptionErrorDialog(String errorMessage, EmailSyncTracking tracker) {
        addPendingAction(() ->
                EmailSyncErrorDialog.showSubscriptionErrorDialog(
                        getSupportFragmentManager(), errorMessage, tracker));
    }

    private void showEmailSyncSubscriptionErrorDialog(EmailSyncTracking tracker) {
        addPendingAction(() ->
                EmailSyncErrorDialog.showSubscriptionErrorDialog(
                        getSupportFragmentManager(), tracker));
    }

    /**
     * The force flag makes onCreate start the GOOGLE flow at once and is later passed to the
     * success dialog as its redirect flag. The caller receives the outcome under the
     * REQUEST_AUTH_EMAIL_SYNC request code.
     */
    public static void startActivity(Activity activity, EmailSyncTracking tracker, boolean forceGoogleSyncDialog) {
        Intent intent = new Intent(activity, TripsConnectYourInboxActivity.class);
        intent.putExtra(KEY_SELECTED_EVENT_TRACKER, tracker);
        intent.putExtra(KEY_FORCE_GOOGLE_SYNC_DIALOG_TO_APPEAR, forceGoogleSyncDialog);
        activity.startActivityForResult(intent,
                activity.getResources().getInteger(R.integer.REQUEST_AUTH_EMAIL_SYNC));
    }

    private void startEmailSyncSetup() {
        // The auth activity is launched only through doIfOnline and with the same request code, so
        // its result reaches onActivityResult for the fragment to check.
        doIfOnline(() -> TripsConnectYourInboxAuthDeeplinkActivity.launchForResult(this, selectedPlatform));
    }

    @Override
    public void hideEmailSyncProgressDialog() {
        addPendingAction(() -> ProgressDialogFragment.dismiss(getSupportFragmentManager()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        interstitialTrackerTriggered = true;

        // Every result is forwarded, and the fragment itself filters by request code and result
        // code.
        if (getNetworkFragment() != null) {
            getNetworkFragment().onActivityResult(requestCode, resultCode, data, selectedPlatform);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.trips_connect_your_inbox_activity);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(TripStatsLabels.getEmailSyncTitleText());

        TextView description = (TextView) findViewById(R.id.message);
        description.setText(R.string.TRIPS_EMAIL_SYNC_SETTINGS_EXPLANATION);

        setupStatusBar();

        eventTracker = (EmailSyncTracking) getIntent()
                .getSerializableExtra(KEY_SELECTED_EVENT_TRACKER);

        interstitialTrackerTriggered = savedInstanceState != null;

        // Only on first creation is the seen event tracked and the headless fragment added. After
        // recreation the retained fragment is already registered, so adding it again would
        // duplicate it.
        if (savedInstanceState == null) {
            TripFrontDoorTracking.onUserSawConnectYourInbox();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(new EmailSyncSubscriptionFragment(), EmailSyncSubscriptionFragment.TAG)
                    .commitAllowingStateLoss();
        } else {
            // Restores the platform so that an auth result arriving after recreation can still be
            // matched against its success and error paths.
            selectedPlatform = (MailPlatform) savedInstanceState.getSerializable(KEY_SELECTED_SYNC_PLATFORM);
        }

        setupListeners();

        // When the caller forced it, the GOOGLE auth flow starts straight away without a tap.
        if (getIntent().getBooleanExtra(KEY_FORCE_GOOGLE_SYNC_DIALOG_TO_APPEAR, false)) {
            onSyncWithGmailClicked();
        }

        setupGoogleLimitedUseRequirementsText();
    }

    @Override
    public void onEmailSyncError(String errorMessage) {
        // Both error callbacks hide the progress dialog first, because the fragment leaves it
        // showing on its failure branches.
        hideEmailSyncProgressDialog();
        showEmailSyncSubscriptionErrorDialog(errorMessage, eventTracker);
    }

    @Override
    public void onEmailSyncError() {
        hideEmailSyncProgressDialog();
        showEmailSyncSubscriptionErrorDialog(eventTracker);
    }

    @Override
    public void onEmailSyncSuccessful() {
        // The force flag also serves as the success dialog's redirect flag.
        boolean shouldRedirectToIntegratedWebApp = getIntent().getBooleanExtra(KEY_FORCE_GOOGLE_SYNC_DIALOG_TO_APPEAR, false);
        addPendingAction(() -> EmailSyncSuccessDialog.showWith(getSupportFragmentManager(), eventTracker, selectedPlatform, shouldRedirectToIntegratedWebApp));
    }

    @Override
    public void onPositiveButtonClicked() {
        // The KEY_RESULT_EMAIL_SYNC extra is set to true only on this path, and closing the screen
        // returns RESULT_CANCELED without it.
        setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_RESULT_EMAIL_SYNC, true));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!interstitialTrackerTriggered) {
            eventTracker.onInterstitialPresented();
            interstitialTrackerTriggered = true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null when no platform was picked, and the cast on restore accepts null.
        outState.putSerializable(KEY_SELECTED_SYNC_PLATFORM, selectedPlatform);
    }

    @Override
    public void onTripsEmailSyncSetupRetry() {
        // Retry reuses the last selectedPlatform instead of asking the user again.
        startEmailSyncSetup();
    }

    @Override
    public void showEmailSyncAccessDeniedErrorDialog() {
        addPendingAction(() ->
                EmailSyncErrorDialog.showAccessDeniedErrorDialog(
                        getSupportFragmentManager(), eventTracker));
    }

    @Override
    public void showEmailSyncAuthErrorDialog() {
        addPendingAction(() ->
                EmailSyncErrorDialog.showAuthErrorDialog(
                        getSupportFragmentManager(), eventTracker));
    }

    @Override
    public void showEmailSyncProgressDialog() {
        addPendingAction(() ->
                ProgressDialogFragment.show(
                        getString(R.string.TRIPS_EMAIL_SYNC_SETTING_UP_PROGRESS_DIALOG_TITLE),
                        getSupportFragmentManager()));
    }
}
