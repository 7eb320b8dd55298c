/*
 * Static read-only facade over app settings, drawn from three sources: user preferences from the
 * PreferencesClient singleton, market flags and host details from the ServerConfig held by the
 * Koin-provided ServerSelectionStore, and the currency code from CurrencyRepository. Nothing is
 * cached, so each call looks up its source again and reflects a server or currency switch made
 * since the previous call. A few getters combine sources: admin mode needs both a stored flag and
 * a date window, and the debug results filter applies only while debug mode is on.
 */
package com.pelratra.android.preferences;

import com.pelratra.android.common.models.ServerConfig;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.preferences.currency.CurrencyRepository;
import com.pelratra.android.search.hotels.model.HotelPriceMode;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.koin.java.KoinJavaComponent;

public class AppSettings {

    /**
     * Length of the grace window, in days, that isAdminAvailable adds to the stored admin
     * expiration date.
     */
    private static final int ADMIN_MODE_ENABLE_DAYS = 60;

    /**
     * Private so the class is used only through its static methods.
     */
    private AppSettings() {
        // disallow instantiation
    }

    public static int getBaggageCount() {
        return PreferencesClient.getInstance().getBaggageCount();
    }

    public static CarsPriceOption getCarsPriceOption() {
        return PreferencesClient.getInstance().getCarsPriceOption();
    }

    public static String getCountryCode() {
        // Upper-cases with Locale.ROOT so the result does not depend on the device locale, where
        // some languages map letters such as "i" differently.
        return getSelectedServer().getCountryCode().toUpperCase(Locale.ROOT);
    }

    public static String getCurrencyCode() {
        // Resolved through Koin on every call, so a currency change in the repository is seen at
        // once.
        return ((CurrencyRepository) KoinJavaComponent.get(CurrencyRepository.class)).getSelectedCurrencyCode();
    }

    public static String getCurrencySymbol() {
        // Currency.getInstance throws IllegalArgumentException for a code it does not know, and
        // getSymbol uses the device's default locale, so one code can yield different symbols on
        // different devices.
        return Currency.getInstance(getCurrencyCode()).getSymbol();
    }

    public static ResultsFilter getDebugResultsFilter() {
        // Outside debug mode the stored filter is ignored and NONE is returned, so a filter left
        // from a debug session has no effect.
        return isDebugMode() ? PreferencesClient.getInstance().getDebugResultsFilter() : ResultsFilter.NONE;
    }

    public static String getDomain() {
        return getSelectedServer().getDomain();
    }

    public static String getDomainWithoutPort() {
        return getSelectedServer().getDomainWithoutPort();
    }

    public static Set<String> getFlightShownModalIds() {
        return PreferencesClient.getInstance().getFlightShownModalIds();
    }

    public static PriceOption getFlightsPriceOption() {
        return PreferencesClient.getInstance().getFlightsPriceOption();
    }

    public static boolean getFlightsPriceOptionInfantInLapOverride() {
        return PreferencesClient.getInstance().isFlightsPriceOptionInfantInLapOverride();
    }

    public static HotelPriceMode getHotelsPriceOption() {
        return PreferencesClient.getInstance().getHotelsPriceOption();
    }

    public static String getKayakUrl() {
        final ServerSelectionStore serverSelectionStore = (ServerSelectionStore) KoinJavaComponent.get(ServerSelectionStore.class);
        return serverSelectionStore.getSelectedServer().getFullUrl();
    }

    /**
     * Returns null for a null path and returns any path containing "://" unchanged as an absolute
     * URL; otherwise it appends the path to the base URL as-is, with no separator, so "/company"
     * becomes the base URL followed by "/company" and callers must supply the leading slash.
     */
    public static String getKayakUrl(String path) {
        if (path == null) {
            return null;
        } else {
            return path.contains("://") ? path : getKayakUrl() + path;
        }
    }

    public static String getLoginChallengeVestigoPageSubType() {
        return PreferencesClient.getInstance().getLoginChallengeVestigoSubPageType();
    }

    public static String getLoginChallengeVestigoPageType() {
        return PreferencesClient.getInstance().getLoginChallengeVestigoPageType();
    }

    public static String getLoginChallengeVestigoUri() {
        return PreferencesClient.getInstance().getLoginChallengeVestigoUri();
    }

    public static String getLoginChallengeVestigoVertical() {
        return PreferencesClient.getInstance().getLoginChallengeVestigoVertical();
    }

    public static String getPortNumber() {
        return getSelectedServer().getPortNumber();
    }

    public static ClusterBinding getQACluster() {
        return getSelectedServer().getQaCluster();
    }

    public static List<String> getSelectedPaymentMethods() {
        return PreferencesClient.getInstance().getSelectedPaymentMethods();
    }

    /**
     * Fetched from Koin on each call rather than held in a field, so the server-derived getters
     * always follow the current selection.
     */
    private static ServerConfig getSelectedServer() {
        final ServerSelectionStore serverSelectionStore = (ServerSelectionStore) KoinJavaComponent.get(ServerSelectionStore.class);
        return serverSelectionStore.getSelectedServer();
    }

    public static boolean hasUserSelectedPaymentMethods() {
        return PreferencesClient.getInstance().hasUserSelectedPaymentMethods();
    }

    public static boolean isAdminAvailable() {
        Instant expiration = Instant.ofEpochSecond(PreferencesClient.getInstance().getRunwaynineAdminExpiration());
        // Reads the stored value as epoch seconds, converts it to a calendar date in the device
        // time zone and adds the window, so availability changes at local midnight rather than at
        // an exact instant.
        LocalDate availableUntil = expiration.atZone(ZoneId.systemDefault()).toLocalDate().plusDays(ADMIN_MODE_ENABLE_DAYS);
        // isAfter is strict: an expiration 10 days ago gives a limit 50 days ahead and is
        // available, while one exactly 60 days ago gives today, which is not after today, so it is
        // unavailable unless this is a debug build.
        return availableUntil.isAfter(LocalDate.now()) || ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isDebugBuild();
    }

    public static boolean isAdminMode() {
        // Needs both the stored switch and the time window, so admin mode turns off once the
        // window lapses even while the switch is still set.
        return PreferencesClient.getInstance().isAdminMode() && isAdminAvailable();
    }

    public static boolean isBaggageFeeDisclaimerRequired() {
        return getSelectedServer().isBaggageFeeDisclaimerRequired();
    }

    public static boolean isDebugMode() {
        return PreferencesClient.getInstance().isDebugMode();
    }

    public static boolean isDriverAgeInputRequired() {
        return getSelectedServer().isDriverAgeInputRequired();
    }

    public static boolean isEnableSeniorForPTC() {
        return getSelectedServer().isEnableSeniorForPTC();
    }

    public static boolean isExtraLongHotelNames() {
        return getSelectedServer().getHasExtraLongHotelNames();
    }

    public static boolean isFacebookBlocked() {
        return getSelectedServer().isFacebookBlocked();
    }

    public static boolean isHotelsChatNotificationBannerDismissed() {
        return PreferencesClient.getInstance().isHotelsChatNotificationBannerDismissed();
    }

    public static boolean isImpressumRequired() {
        return getSelectedServer().isImpressumRequired();
    }

    public static boolean isLocalizationDebugEnabled() {
        return PreferencesClient.getInstance().isLocalizationDebugEnabled();
    }

    public static boolean isMetricUnits() {
        return getSelectedServer().isMetricUnits();
    }

    public static boolean isMockedInvalidSessionEnabled() {
        return PreferencesClient.getInstance().isMockedInvalidSessionEnabled();
    }

    public static boolean isPaymentFeeDisclaimerRequired() {
        return getSelectedServer().isPaymentFeeDisclaimerRequired();
    }

    public static boolean isPushAuthorizationGranted() {
        return PreferencesClient.getInstance().isPushAuthorizationGranted();
    }

    public static boolean isRankingCriteriaEuropeanTermsRequired() {
        return getSelectedServer().isRankingCriteriaEuropeanTermsRequired();
    }

    public static boolean isRankingCriteriaFrenchTermsRequired() {
        return getSelectedServer().isRankingCriteriaFrenchTermsRequired();
    }

    public static boolean isSmartLockEnabled() {
        return PreferencesClient.getInstance().isSmartLockEnabled();
    }

    public static boolean isStrongOptInRequired() {
        return getSelectedServer().isStrongOptInRequired();
    }

    public static boolean isStrongOptinDialogShown(String topic) {
        return PreferencesClient.getInstance().isStrongOptInDialogShown(topic);
    }

    public static boolean isWhiskyDebugResultsFilter() {
        // Inherits the debug-mode gate from getDebugResultsFilter, so this is false whenever debug
        // mode is off.
        return getDebugResultsFilter() == ResultsFilter.WHISKY;
    }

    public static boolean suppressXpAssignment() {
        return PreferencesClient.getInstance().isSuppressXpAssignment();
    }

    public static boolean userHasScrolledTravelStats() {
        return PreferencesClient.getInstance().isUserHasScrolledTravelStats();
    }

    public static boolean wasDayOfWeekSearchExplanationDismissed() {
        return PreferencesClient.getInstance().isDayOfWeekSearchExplanationDismissed();
    }
}
