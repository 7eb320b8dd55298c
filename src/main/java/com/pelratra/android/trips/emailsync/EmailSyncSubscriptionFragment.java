/*
 * Headless, retained fragment that finishes email sync setup after the browser auth step and
 * reports progress and results to its host, which acts as the EmailSyncListener. The host forwards
 * its activity result, together with the selected MailPlatform, through onActivityResult. A deep
 * link on the platform's success path starts initiateEmailSyncSubscription, and one on its error
 * path shows either an access-denied dialog or a generic auth error dialog. A successful
 * subscription triggers refreshPreferences, and the host gets onEmailSyncSuccessful only after
 * that refresh succeeds. Callbacks are dropped while the fragment is detached because the listener
 * is null then.
 */
package com.pelratra.android.trips.emailsync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.bookingreceipts.EmailSyncController;
import com.pelratra.android.trips.models.preferences.MailPlatform;
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse;

import app.rx.SchedulerProvider;
import org.koin.java.KoinJavaComponent;

public class EmailSyncSubscriptionFragment extends BaseFragment {

    /**
     * The host activity adds this fragment under this tag and later finds it with the same tag.
     */
    public static final String TAG = EmailSyncRemoveSubscriptionFragment.class.getSimpleName();

    private static final String EMAIL_SYNC_DEEPLINK_ERROR_PARAM_NAME = "error";
    private static final String EMAIL_SYNC_DEEPLINK_ACCESS_DENIED_ERROR = "access_denied";

    public interface EmailSyncListener {
        void hideEmailSyncProgressDialog();

        void onEmailSyncError();

        void onEmailSyncError(String errorMessage);

        void onEmailSyncSuccessful();

        void showEmailSyncAccessDeniedErrorDialog();

        void showEmailSyncAuthErrorDialog();

        void showEmailSyncProgressDialog();
    }

    private final SchedulerProvider schedulersProvider = (SchedulerProvider) KoinJavaComponent
            .get(SchedulerProvider.class);

    private EmailSyncListener listener;

    private void handleUnsuccessfulSubscription(Uri data) {
        if (listener != null) {
            // Example: a link carrying error=access_denied gets the access-denied dialog, while
            // any other error value, or none, gets the generic auth error dialog.
            if (isAccessDeniedError(data)) {
                listener.showEmailSyncAccessDeniedErrorDialog();
            } else {
                listener.showEmailSyncAuthErrorDialog();
            }
        }
    }

    private boolean isAccessDeniedError(Uri data) {
        // Calling equals on the constant means a missing query parameter counts as not denied.
        return EMAIL_SYNC_DEEPLINK_ACCESS_DENIED_ERROR
                .equals(data.getQueryParameter(EMAIL_SYNC_DEEPLINK_ERROR_PARAM_NAME));
    }

    private boolean isSubscriptionSuccessful(Uri data, MailPlatform selectedPlatform) {
        // Only the URI path is compared, so query parameters such as the auth code do not affect
        // the match.
        return data.getPath().equals(selectedPlatform.getSuccessPath());
    }

    private boolean isSubscriptionUnsuccessful(Uri data, MailPlatform selectedPlatform) {
        return data.getPath().equals(selectedPlatform.getErrorPath());
    }

    private void refreshPreferences() {
        // Runs only after a successful subscription, and the progress dialog stays up until this
        // refresh ends.
        addSubscription(EmailSyncController.newInstance(getContext()).getPreferenceController()
                .refreshPreferences()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .doOnSuccess(response -> {
                    if (listener != null) {
                        listener.hideEmailSyncProgressDialog();
                    }
                })
                .doOnError(throwable -> {
                    if (listener != null) {
                        listener.onEmailSyncError();
                    }
                })
                .subscribe(this::notifyEmailSyncResultToListener, Rx3Utils.rx3LogExceptions()));
    }

    private void notifyEmailSyncResultToListener(PreferencesOverviewResponse response) {
        if (listener != null) {
            listener.onEmailSyncSuccessful();
        }
    }

    /**
     * Expects a deep link whose path already matched the platform's success path. The controller
     * extracts the auth code and the redirect URI from that link.
     */
    public void initiateEmailSyncSubscription(Uri data, MailPlatform selectedPlatform) {
        if (listener != null) {
            listener.showEmailSyncProgressDialog();
        }

        EmailSyncController controller = EmailSyncController.newInstance(getContext());
        String authCode = controller.getAuthCode(data);
        String authRedirectUri = controller.getAuthRedirectUri(data);

        // The progress dialog is not hidden on this path. refreshPreferences hides it after
        // success, and the host's onEmailSyncError callbacks hide it on the failure branches.
        addSubscription(
                controller.initiateAndCompleteSubscription(authCode, authRedirectUri, selectedPlatform)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe(
                                tripsResponse -> {
                                    if (listener != null) {
                                        if (tripsResponse.isSuccess()) {
                                            refreshPreferences();
                                        } else if (StringUtils.hasText(tripsResponse.getErrorMessage())) {
                                            listener.onEmailSyncError(tripsResponse.getErrorMessage());
                                        } else {
                                            listener.onEmailSyncError();
                                        }
                                    }
                                }, throwable -> {
                                    // A failed call is logged and then reported to the host as the
                                    // generic error.
                                    KayakLogger.crashlytics(throwable);

                                    if (listener != null) {
                                        listener.onEmailSyncError();
                                    }
                                }));
    }

    /**
     * This is not a framework override. The host calls it with every activity result plus its
     * selected platform, and only results for the email sync request code are handled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, MailPlatform selectedPlatform) {
        if (requestCode == getIntResource(R.integer.REQUEST_AUTH_EMAIL_SYNC)) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String action = data.getAction();
                Uri dataUri = data.getData();
                // Only a VIEW intent carrying a URI counts as a deep link back from auth. A link
                // matching neither the success path nor the error path is ignored, as are
                // cancelled results.
                if (Intent.ACTION_VIEW.equals(action) && dataUri != null) {
                    if (isSubscriptionSuccessful(dataUri, selectedPlatform)) {
                        initiateEmailSyncSubscription(dataUri, selectedPlatform);
                    } else if (isSubscriptionUnsuccessful(dataUri, selectedPlatform)) {
                        handleUnsuccessfulSubscription(dataUri);
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement EmailSyncListener, or this cast throws
        // ClassCastException.
        listener = (EmailSyncListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps an in-flight subscription alive across configuration changes, and the
        // recreated activity becomes the listener again in onAttach.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
