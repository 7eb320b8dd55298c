/*
 * Implements the app-wide AppConfig interface by answering each query from one of a few sources:
 * the server selected in ServerSelectionStore, static AppSettings and PreferencesClient values,
 * FeatureManager flags, objects fetched from Koin on each call, or constants fixed for this build.
 * The server-dependent getters call getSelectedServer() every time, so a server switch shows up in
 * the next answer without refreshing this object. Several flags combine others: isBusinessTripMode
 * feeds isColorCalendarEnabled and isPtcAllowed, and getFlavor and isMemberOfEu feed
 * isDataCollectionPermissionRequired, which in turn feeds isDataCollectionDisabled. Setters write
 * through PreferencesClient, CurrencySelection or ServerCountryPreference, and
 * clearBusinessModeSettings starts a background server switch.
 */
package com.pelratra.android.common.appsettings;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.pelratra.android.KAYAK;
import com.pelratra.android.common.BaseAppConfig;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.common.location.ServerImageUtil;
import com.pelratra.android.common.server2.ServerSwitchController;
import com.pelratra.android.core.account.UserAccountRepository;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.preferences.PreferencesClient;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.ServerType;
import com.pelratra.android.preferences.currency.selection.CurrencySelection;
import com.pelratra.android.preferences.serverpreferences.ServerCountryPreference;
import app.rx.SchedulerProvider;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import org.koin.java.KoinJavaComponent;

public class AppConfigImpl implements AppConfig {

    /**
     * Fixed counts returned by getNoOrLowResultsThreshold and getNoOrLowResultsRecommendedCount;
     * nothing else can change them at runtime.
     */
    private static final int NO_OR_LOW_RESULTS_THRESHOLD = 30;
    private static final int NO_OR_LOW_RECOMMENDED_COUNT = 6;

    /**
     * Resolved from Koin once, when the object is built, so the Koin graph must already hold a
     * ServerSelectionStore and a SchedulerProvider by then, or construction fails.
     */
    private final ServerSelectionStore serversRepository = KoinJavaComponent.get(ServerSelectionStore.class);
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    /**
     * Null until isEspressoTest first runs; after that it holds the result of that first probe for
     * the life of this object.
     */
    private AtomicBoolean isRunningTest;

    @Override
    public File getCacheDir() {
        return KAYAK.getApp().getCacheDir();
    }

    @Override
    public String getCompanyURL() {
        // The legal URLs and paths here and below come from the selected server's legal config, so
        // they change with the server.
        return serversRepository.getSelectedServer().getLegalConfig().getCompanyUrl();
    }

    @Override
    public String getCountryCode() {
        // Locale.ROOT keeps the upper-casing independent of the device language, so a code such as
        // 'it' becomes 'IT' even under a Turkish locale, which would map the letter i to a dotted
        // capital.
        return serversRepository.getSelectedServer().getCountryCode().toUpperCase(Locale.ROOT);
    }

    @Override
    public String getDomain() {
        return AppSettings.getDomain();
    }

    @Override
    public String getDomainWithoutPort() {
        return AppSettings.getDomainWithoutPort();
    }

    @Override
    public String getImpressumPath() {
        return serversRepository.getSelectedServer().getLegalConfig().getImpressumPath();
    }

    @Override
    public String getLoginChallengeVestigoPageSubType() {
        return AppSettings.getLoginChallengeVestigoPageSubType();
    }

    @Override
    public String getLoginChallengeVestigoPageType() {
        return AppSettings.getLoginChallengeVestigoPageType();
    }

    @Override
    public String getLoginChallengeVestigoUri() {
        return AppSettings.getLoginChallengeVestigoUri();
    }

    @Override
    public String getLoginChallengeVestigoVertical() {
        return AppSettings.getLoginChallengeVestigoVertical();
    }

    @Override
    public Integer getMaxGuestsPerRoom() {
        return serversRepository.getSelectedServer().getMaxGuestPerRoom();
    }

    @Override
    public int getNoOrLowResultsRecommendedCount() {
        return NO_OR_LOW_RECOMMENDED_COUNT;
    }

    @Override
    public int getNoOrLowResultsThreshold() {
        return NO_OR_LOW_RESULTS_THRESHOLD;
    }

    @Override
    public String getPortNumber() {
        return AppSettings.getPortNumber();
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return serversRepository.getSelectedServer().getLegalConfig().getPrivacyPolicyUrl();
    }

    @Override
    public String getSelectedCurrencyCode() {
        return AppSettings.getCurrencyCode();
    }

    @Override
    public String getSelectedDebugResultsFilter() {
        // Returns the enum constant's name rather than a display label, so the string matches the
        // constant exactly as it is declared.
        return AppSettings.getDebugResultsFilter().name();
    }

    @Override
    public String getSelectedHotelsPriceOption() {
        return AppSettings.getHotelsPriceOption().name();
    }

    @Override
    public String getServerImageUrl(String endPoint) {
        return ServerImageUtil.getServerImageUrl(endPoint);
    }

    @Override
    public String getServerUrl() {
        return AppSettings.getKayakUrl();
    }

    @Override
    public String getTermsOfUseUrl() {
        return serversRepository.getSelectedServer().getLegalConfig().getTermsOfUseUrl();
    }

    @Override
    public String getUserAgent() {
        // Fixed string whose suffix repeats the value returned by getVersionName, so the two need
        // to change together.
        return "kayakandroidcheckfelixphone/138.1";
    }

    @Override
    public boolean isAdminAvailable() {
        return AppSettings.isAdminAvailable();
    }

    @Override
    public boolean isAdminMode() {
        return AppSettings.isAdminMode();
    }

    @Override
    public boolean isBusinessTripMode() {
        // All three checks must hold. The feature flag is checked first, so when it is off the
        // account repository is not fetched and the server is not read.
        return FeatureManager.get().Feature_K4B() &&
                ((UserAccountRepository) KoinJavaComponent.get(UserAccountRepository.class)).isBusinessModeSupported() &&
                serversRepository.getSelectedServer().isK4BDomain();
    }

    @Override
    public boolean isCashBackEnabled() {
        // Any one of the four feature flags is enough, and evaluation stops at the first one that
        // is on.
        return FeatureManager.get().Feature_Cash_Back() ||
                FeatureManager.get().Feature_Naver_CashBack() ||
                FeatureManager.get().Feature_Tripbtoz_Discount() ||
                FeatureManager.get().Feature_Stays_Discount_Code();
    }

    @Override
    public boolean isColorCalendarEnabled() {
        // Outside business trip mode this is always true; inside it, the account repository
        // decides.
        return !isBusinessTripMode() || ((UserAccountRepository) KoinJavaComponent.get(UserAccountRepository.class)).isColorCalendarEnabledInBusinessMode();
    }

    @Override
    public boolean isCustomServer() {
        return serversRepository.getSelectedServer().getServerType() == ServerType.CUSTOM;
    }

    @Override
    public boolean isDarkMode(@NonNull Context context) {
        // Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES, so night
        // bits of UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED both yield false.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public boolean isDataCollectionDisabled() {
        // True only while the usage disclaimer has not been dismissed and permission is required;
        // for example, an EU server with the disclaimer already dismissed gives false.
        return !PreferencesClient.getInstance().wasAppUsageDisclaimerDismissed() && isDataCollectionPermissionRequired();
    }

    @Override
    public boolean isDataCollectionPermissionRequired() {
        // The flavor comparisons run first, so the selected server's EU membership is read only
        // when getFlavor() matches neither flavor name.
        return getFlavor().equals("checkfelix") || getFlavor().equals("swoodoo") || isMemberOfEu();
    }

    @Override
    public boolean isDebugBuild() {
        return false;
    }

    @Override
    public boolean isDebugMode() {
        return AppSettings.isDebugMode();
    }

    @Override
    public boolean isDevelopmentServer() {
        return serversRepository.getSelectedServer().getServerType().isDevelopment();
    }

    @Override
    public boolean isDisplayMessagesFetchAllowed() {
        return FeatureManager.get().Feature_Fetch_Warnings();
    }

    @Override
    public boolean isEspressoTest() {
        // On the first call this checks whether the Espresso class can be loaded. When that test
        // library is absent, Class.forName throws ClassNotFoundException and the cached answer is
        // false. Later calls reuse the cached answer and skip the reflective lookup.
        if (isRunningTest == null) {
            boolean isRunning;
            try {
                Class.forName("androidx.test.espresso.Espresso");
                isRunning = true;
            } catch (ClassNotFoundException e) {
                isRunning = false;
            }
            isRunningTest = new AtomicBoolean(isRunning);
        }
        return isRunningTest.get();
    }

    @Override
    public boolean isFeatureFlightSearchByApiCode() {
        return FeatureManager.get().Feature_Flight_Search_By_Apicode();
    }

    @Override
    public boolean isFeatureServerNoPersonalData() {
        return FeatureManager.get().Feature_Server_NoPersonalData();
    }

    @Override
    public boolean isFlightCovidHealthEnabled() {
        return FeatureManager.get().Feature_Flight_Covid_Health();
    }

    @Override
    public boolean isFrontDoorDisplayMessagesV2Enabled() {
        return FeatureManager.get().Feature_Front_Door_Display_Messages_V2();
    }

    @Override
    public boolean isHotelsChatNotificationBannerDismissed() {
        return AppSettings.isHotelsChatNotificationBannerDismissed();
    }

    @Override
    public boolean isHotelsMemberRatesEnabled() {
        return FeatureManager.get().Feature_Hotels_Member_Rates();
    }

    @Override
    public boolean isLocationServicesAllowed() {
        // Location services are disabled for South Korean servers
        return !serversRepository.getSelectedServer().isSouthKorea();
    }

    @Override
    public boolean isMemberOfEu() {
        return serversRepository.getSelectedServer().isMemberOfEU();
    }

    @Override
    public boolean isMetric() {
        return AppSettings.isMetricUnits();
    }

    @Override
    public boolean isPaymentFeeDisclaimerRequired() {
        return serversRepository.getSelectedServer().isPaymentFeeDisclaimerRequired();
    }

    @Override
    public boolean isPriceAlertsAllowed() {
        // Needs the watchlist flag on and the no-personal-data flag off, so with both flags on the
        // result is false.
        return FeatureManager.get().Feature_Watchlist() && !FeatureManager.get().Feature_Server_NoPersonalData();
    }

    @Override
    public boolean isPtcAllowed() {
        // Same shape as isColorCalendarEnabled: true outside business trip mode, otherwise the
        // repository's K4B PTC setting.
        return !isBusinessTripMode() || ((UserAccountRepository) KoinJavaComponent.get(UserAccountRepository.class)).isK4BPTCAllowed();
    }

    @Override
    public boolean isPushAuthorizationGranted() {
        return AppSettings.isPushAuthorizationGranted();
    }

    @Override
    public boolean isPushNotificationEnabled(@NonNull Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    @Override
    public boolean isPwCCartEnabled() {
        // Flags come from ExtendedAppConfig here rather than FeatureManager. All four values are
        // computed before the combined test, so every dependency is fetched from Koin on each
        // call, even when the first value is false.
        BaseAppConfig extendedAppConfig = KoinJavaComponent.get(ExtendedAppConfig.class);
        final boolean isBusinessTripMode = ((UserAccountRepository) KoinJavaComponent.get(UserAccountRepository.class)).isBusinessMode();
        final boolean isCartEnabled = extendedAppConfig.Feature_K4B_Shopping_Cart();
        final boolean isSignedIn = ((LoginService) KoinJavaComponent.get(LoginService.class)).isUserSignedIn();
        final boolean isOptedOut = extendedAppConfig.Feature_Server_NoPersonalData();

        return isBusinessTripMode &&
                isCartEnabled &&
                isSignedIn &&
                !isOptedOut;
    }

    @Override
    public boolean isPwCProfileEnabled() {
        // Uses the repository's isBusinessMode, not isBusinessTripMode above, so the feature flag
        // and K4B domain checks of that method do not apply here. The login, profile and
        // personal-data checks run only once the first two values are true.
        final boolean isBusinessTripMode = ((UserAccountRepository) KoinJavaComponent.get(UserAccountRepository.class)).isBusinessMode();
        final boolean isExternalAuthServer = serversRepository.getSelectedServer().isExternalAuthServer();
        return isBusinessTripMode && isExternalAuthServer && ((LoginService) KoinJavaComponent.get(LoginService.class)).isUserSignedIn() &&
                FeatureManager.get().Feature_PWC_Profile() &&
                FeatureManager.get().Feature_Profile() && !FeatureManager.get().Feature_Server_NoPersonalData();
    }

    @Override
    public boolean isRankingCriteriaEuropeanTermsRequired() {
        return AppSettings.isRankingCriteriaEuropeanTermsRequired();
    }

    @Override
    public boolean isRankingCriteriaFrenchTermsRequired() {
        return AppSettings.isRankingCriteriaFrenchTermsRequired();
    }

    @Override
    public boolean isRobolectricUnitTest() {
        // Comparing from the literal side means a null fingerprint gives false instead of
        // throwing.
        return "robolectric".equals(Build.FINGERPRINT);
    }

    @Override
    public boolean isSmartLockEnabled() {
        return AppSettings.isSmartLockEnabled();
    }

    @Override
    public boolean isStaysCrossSellFreeCancellationPromoted() {
        return FeatureManager.get().Feature_Hfd_Free_Cancellation();
    }

    @Override
    public boolean isStaysIrisContextualFilters() {
        return FeatureManager.get().Feature_Contextual_Filters();
    }

    @Override
    public boolean isStaysIrisInlineAdsCollatorV2() {
        return FeatureManager.get().Feature_Iris_Hotels_Inline_Ads_Collator_V2();
    }

    @Override
    public boolean isStaysRenamingEnabled() {
        return FeatureManager.get().Feature_Stay_Renaming();
    }

    @Override
    public boolean isStaysRevealSecretDeals() {
        return FeatureManager.get().Feature_Reveal_Secret_Deals();
    }

    @Override
    public boolean isStaysSmartTagsEnabled() {
        return FeatureManager.get().Feature_Stays_Smart_Tags();
    }

    @Override
    public boolean isStethoUsedOnRequests() {
        // Tied to the same debug-mode setting as isDebugMode, so turning debug mode on also turns
        // this on.
        return AppSettings.isDebugMode();
    }

    @Override
    public boolean isStrongOptInRequired() {
        return AppSettings.isStrongOptInRequired();
    }

    @Override
    public boolean isVestigoDebuggingEnabled() {
        return FeatureManager.get().Feature_Vestigo_Debug_Data();
    }

    @Override
    public boolean isVestigoNoBatch() {
        return FeatureManager.get().Feature_Vestigo_No_Batch();
    }

    @Override
    public boolean isVestigoTrackingEnabled() {
        return FeatureManager.get().Feature_Vestigo_Tracking();
    }

    @Override
    public boolean isWhiskyDebugResultsFilterEnabled() {
        return AppSettings.isWhiskyDebugResultsFilter();
    }

    @Override
    public void setHotelsChatNotificationBannerDismissed() {
        PreferencesClient.getInstance().setHotelsChatNofiticationBannerDismissed();
    }

    @Override
    public void setPushAuthorizationGranted() {
        PreferencesClient.getInstance().setPushAuthorizationGranted();
    }

    /**
     * Updates the currency selection first and then posts the same code to
     * ServerCountryPreference; both receive the identical string, and nothing here validates it.
     */
    @Override
    public void setSelectedCurrencyCode(@NonNull String code) {
        ((CurrencySelection) KoinJavaComponent.get(CurrencySelection.class)).updateSelectedCurrency(code);
        ((ServerCountryPreference) KoinJavaComponent.get(ServerCountryPreference.class)).postValue(code);
    }

    @Override
    public void setSmartLockEnabled(boolean enabled) {
        PreferencesClient.getInstance().setSmartLockEnabled(enabled);
    }

    @Override
    public boolean suppressXpAssignment() {
        return AppSettings.suppressXpAssignment();
    }

    @Override
    public void clearBusinessModeSettings() {
        // Does nothing unless the selected server is a K4B domain. Otherwise the switch to the
        // regular domain runs on the IO scheduler, and this method returns before it finishes;
        // success is ignored and errors are only logged.
        if (serversRepository.getSelectedServer().isK4BDomain()) {
            ((ServerSwitchController) KoinJavaComponent.get(ServerSwitchController.class))
                    .switchToRegularDomain()
                    .subscribeOn(schedulersProvider.io())
                    .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
        }
    }

    @Override
    public String getServerImageUrl() {
        // Overload without an endpoint: it returns the images domain itself, whereas
        // getServerImageUrl(endPoint) builds a full URL for one endpoint.
        return ServerImageUtil.getServerImagesDomain();
    }

    @Override
    public String getServerUrl(@NonNull String override) {
        // Passes the override to AppSettings instead of using the stored server URL that
        // getServerUrl() returns.
        return AppSettings.getKayakUrl(override);
    }

    @Override
    public String getApplicationId() {
        // The build identity values here and below are fixed in code rather than read from the
        // package manager, so a change to the build needs a matching change here.
        return "com.pelratra.android.checkfelix";
    }

    @Override
    public String getBuildType() {
        return "release";
    }

    @Override
    public String getFlavor() {
        return "checkfelix";
    }

    @Override
    public int getVersionCode() {
        return 1415;
    }

    @Override
    public String getVersionName() {
        return "138.1";
    }
}
