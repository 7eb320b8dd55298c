/*
 * Declares the app-wide configuration contract: server address building, build and version
 * identity, locale and legal requirements, privacy and tracking switches, and many feature flags
 * read as booleans. Almost every member is a getter with no arguments. A handful of setters and
 * one clearing method let callers change stored state, and two checks take a Context. Callers
 * depend only on this interface, so each implementation decides where the values come from.
 */
package com.pelratra.android.core.config;

import android.content.Context;

import java.io.File;

public interface AppConfig {

    boolean isDevelopmentServer();

    boolean isDebugMode();

    boolean isEspressoTest();

    boolean isRobolectricUnitTest();

    boolean isDebugBuild();

    String getPortNumber();

    boolean isCustomServer();

    String getServerUrl();

    /**
     * Overload of the no-argument getServerUrl that takes a path; how the path is joined to the
     * base address is left to the implementation.
     */
    String getServerUrl(String uriPath);

    String getServerImageUrl(String imageUrlPath);

    String getServerImageUrl();

    String getDomain();

    String getDomainWithoutPort();

    String getCompanyURL();

    boolean isMetric();

    String getCountryCode();

    String getPrivacyPolicyUrl();

    String getUserAgent();

    boolean isPriceAlertsAllowed();

    String getApplicationId();

    String getFlavor();

    String getBuildType();

    int getVersionCode();

    String getVersionName();

    boolean isStaysRenamingEnabled();

    boolean isFeatureServerNoPersonalData();

    boolean isFeatureFlightSearchByApiCode();

    boolean isColorCalendarEnabled();

    boolean isPtcAllowed();

    boolean suppressXpAssignment();

    boolean isSmartLockEnabled();

    void setSmartLockEnabled(boolean isEnabled);

    boolean isWhiskyDebugResultsFilterEnabled();

    String getSelectedDebugResultsFilter();

    boolean isBusinessTripMode();

    /**
     * The only clearing operation in this interface; which business-mode values it resets is up to
     * the implementation.
     */
    void clearBusinessModeSettings();

    boolean isAdminAvailable();

    boolean isAdminMode();

    int getNoOrLowResultsThreshold();

    int getNoOrLowResultsRecommendedCount();

    boolean isStaysIrisInlineAdsCollatorV2();

    File getCacheDir();

    /**
     * Takes a Context, unlike most members, so the answer can depend on the caller's current
     * configuration.
     */
    boolean isDarkMode(Context context);

    boolean isPushNotificationEnabled(Context context);

    boolean isPushAuthorizationGranted();

    /**
     * Takes no argument, so through this interface the flag can only be switched on, never back
     * off.
     */
    void setPushAuthorizationGranted();

    boolean isStaysSmartTagsEnabled();

    boolean isHotelsMemberRatesEnabled();

    boolean isHotelsChatNotificationBannerDismissed();

    void setHotelsChatNotificationBannerDismissed();

    boolean isVestigoTrackingEnabled();

    String getSelectedHotelsPriceOption();

    /**
     * Returns a boxed Integer, so null is possible, and unboxing it into an int without a check
     * throws NullPointerException.
     */
    Integer getMaxGuestsPerRoom();

    String getSelectedCurrencyCode();

    void setSelectedCurrencyCode(String currencyCode);

    boolean isStaysCrossSellFreeCancellationPromoted();

    boolean isVestigoDebuggingEnabled();

    String getLoginChallengeVestigoUri();

    String getLoginChallengeVestigoPageType();

    String getLoginChallengeVestigoVertical();

    String getLoginChallengeVestigoPageSubType();

    boolean isStaysIrisContextualFilters();

    boolean isStaysRevealSecretDeals();

    boolean isMemberOfEu();

    String getImpressumPath();

    boolean isRankingCriteriaFrenchTermsRequired();

    boolean isRankingCriteriaEuropeanTermsRequired();

    boolean isStrongOptInRequired();

    String getTermsOfUseUrl();

    boolean isDataCollectionDisabled();

    boolean isDataCollectionPermissionRequired();

    boolean isLocationServicesAllowed();

    boolean isDisplayMessagesFetchAllowed();

    boolean isFlightCovidHealthEnabled();

    boolean isVestigoNoBatch();

    boolean isStethoUsedOnRequests();

    boolean isPwCProfileEnabled();

    boolean isPwCCartEnabled();

    boolean isPaymentFeeDisclaimerRequired();

    boolean isFrontDoorDisplayMessagesV2Enabled();

    boolean isCashBackEnabled();
}
