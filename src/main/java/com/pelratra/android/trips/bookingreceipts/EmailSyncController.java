/*
 * Drives email sync for booking receipts. It reads the auth code and redirect URI from a sign-in
 * deep link and sends them to the inbox subscription service in two chained calls: the signed
 * content from the initiate call feeds the complete call, and removal works the same way. Cached
 * user preferences decide whether an expired subscription exists and whether the
 * expired-connection popup should appear, after filtering out popup names the user already hid.
 */
package com.pelratra.android.trips.bookingreceipts;

import android.content.Context;
import android.net.Uri;

import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.trips.preferences.ExpiredEmailPopupPreferences;
import com.pelratra.android.trips.models.base.TripsResponse;
import com.pelratra.android.trips.models.preferences.ExpirationCTA;
import com.pelratra.android.trips.models.preferences.InboxSubscription;
import com.pelratra.android.trips.models.preferences.MailPlatform;
import com.pelratra.android.trips.models.preferences.PreferencesOverview;
import com.pelratra.android.trips.models.preferences.SignedContent;
import com.pelratra.android.trips.network.services.InboxSubscriptionService;
import com.pelratra.android.trips.preferences.TripPreferencesRepository;
import com.pelratra.android.web.CustomTabUtils;

import io.reactivex.rxjava3.core.Single;

import java.util.Set;

public class EmailSyncController {
    private static final String EMAIL_SYNC_DEEPLINK_SUCCESS_CODE_PARAM_NAME = "code";
    private static final String EMAIL_SYNC_DEEPLINK_SUCCESS_REDIRECT_URI_PARAM_NAME = "redirect_uri";
    private final Context context;
    private final TripPreferencesRepository preferenceController;
    private final InboxSubscriptionService service;

    /**
     * Builds the repository from the given context and the service from ServiceFactory; since the
     * constructor is private, this is the only way callers obtain an instance.
     */
    public static EmailSyncController newInstance(final Context context) {
        return new EmailSyncController(
                context,
                TripPreferencesRepository.newInstance(context),
                ServiceFactory.newService(InboxSubscriptionService.class));
    }

    private EmailSyncController(
            Context context,
            TripPreferencesRepository preferenceController,
            InboxSubscriptionService service) {
        this.context = context;
        this.preferenceController = preferenceController;
        this.service = service;
    }

    /**
     * Uri.getQueryParameter returns null when the deep link has no "code" parameter, so callers
     * get null rather than an exception.
     */
    public String getAuthCode(final Uri uri) {
        return uri.getQueryParameter(EMAIL_SYNC_DEEPLINK_SUCCESS_CODE_PARAM_NAME);
    }

    public String getAuthRedirectUri(final Uri uri) {
        return uri.getQueryParameter(EMAIL_SYNC_DEEPLINK_SUCCESS_REDIRECT_URI_PARAM_NAME);
    }

    public TripPreferencesRepository getPreferenceController(){
        return preferenceController;
    }

    /**
     * Resolves to false when the repository yields no preferences, otherwise to the overview's own
     * expired-subscription flag.
     */
    public Single<Boolean> hasExpiredSubscriptions() {
        return preferenceController
                .getUserPreferences(false)
                .map(optionalResponse -> {
                    if (optionalResponse.isPresent()) {
                        return optionalResponse.get().getOverview().hasExpiredSubscription();
                    } else {
                        return false;
                    }
                });
    }

    private Single<SignedContent> initiateSubscription(String authCode, String authRedirectUri, MailPlatform platform) {
        // Only the initiate step uses this mapping: OUTLOOK goes to "outlook/mobile", and every
        // other platform uses its getPlatform() code unchanged.
        final String effectivePlatformCode = platform == MailPlatform.OUTLOOK
                // Outlook subscriptions are initiated through the mobile-specific endpoint
                ? "outlook/mobile"
                : platform.getPlatform();

        return service.initiateSubscription(effectivePlatformCode, authCode, authRedirectUri);
    }

    public Single<TripsResponse> initiateAndCompleteSubscription(
            String authCode,
            String authRedirectUri,
            MailPlatform platform) {

        // Completion runs only after initiation succeeds, and an error from initiation ends the
        // Single without a completion call. Completion uses the plain platform code, so Outlook
        // completes under getPlatform() rather than "outlook/mobile".
        return initiateSubscription(authCode, authRedirectUri, platform)
                .flatMap(signedContent -> completeSubscription(signedContent, platform));
    }

    private Single<TripsResponse> completeSubscription(SignedContent signedContent, MailPlatform platform) {
        return service.completeSubscription(platform.getPlatform(), signedContent);
    }

    public boolean isEmailSyncSupported() {
        // True only when the email-sync flag is on, the no-personal-data flag is off, and a
        // custom-tab package is found.
        return isEmailSyncFeatureEnabled() && isChromeTabsSupported();
    }

    private boolean isEmailSyncFeatureEnabled() {
        return FeatureManager.get().Feature_Trips_Email_Sync()
                && !FeatureManager.get().Feature_Server_NoPersonalData();
    }

    private boolean isChromeTabsSupported() {
        String packageName = CustomTabUtils.getPackageNameToUse(context);

        // A null package name means no custom-tab browser was found, so email sync is reported
        // unsupported.
        return packageName != null;
    }


    public Single<TripsResponse> removeInboxSubscription(String subscriptionId, MailPlatform platform) {
        // Uses the same two-step chain as subscribing, with the signed content from the removal
        // initiate call passed to the removal complete call.
        return service.initiateSubscriptionRemoval(platform.getPlatform(), subscriptionId)
                .flatMap(signedContent -> service.completeSubscriptionRemoval(platform.getPlatform(), signedContent));
    }

    /**
     * Resolves to false when no preferences are present, otherwise defers to
     * shouldShowExpiredPopup.
     */
    public Single<Boolean> shouldShowExpiredEmailConnectionPopup() {
        return preferenceController
                .getUserPreferences(false)
                .map(optional -> {
                    if (optional.isPresent()) {
                        return shouldShowExpiredPopup(optional.get().getOverview());
                    } else {
                        return false;
                    }
                });
    }

    /**
     * The pre-expiration CTA is checked first; if it is missing or hidden, the post-expiration CTA
     * decides. For example, if pre CTA "A" is hidden but post CTA "B" is not, the result is true.
     */
    boolean shouldShowExpiredPopup(PreferencesOverview preferences) {
        InboxSubscription expiredSubscription = preferences.getExpiredSubscription();

        boolean expiredPopupShouldShow = false;
        if (expiredSubscription != null) {
            ExpirationCTA preExpiredCTA = expiredSubscription.getActivePreExpirationCTA();
            ExpirationCTA postExpiredCTA = expiredSubscription.getActivePostExpirationCTA();

            // Names of popups the user has dismissed, read from local preferences and compared
            // with each CTA's name.
            Set<String> previouslyHiddenPopups = ExpiredEmailPopupPreferences.getHiddenExpiredEmailConnectionPopups(context);

            if (preExpiredCTA != null && !previouslyHiddenPopups.contains(preExpiredCTA.getName())) {
                expiredPopupShouldShow = true;
            } else if (postExpiredCTA != null && !previouslyHiddenPopups.contains(postExpiredCTA.getName())) {
                expiredPopupShouldShow = true;
            }
        }
        return expiredPopupShouldShow;
    }

}
