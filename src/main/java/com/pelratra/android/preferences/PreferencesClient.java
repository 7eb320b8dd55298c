/*
 * Keeps the app's user and debug settings in one private SharedPreferences file, reached through a
 * lazily created singleton. On construction it loads most values into fields, parsing enum names
 * and a comma-separated payment list and substituting defaults when a value is missing or
 * unrecognised; some defaults come from the selected server or the build config. Setters for
 * cached values update the field first and then write the same value with apply, so getters see
 * the change immediately. Some values, such as the login challenge parameters, localization debug,
 * strong opt-in flags and the chat banner flag, are not cached and are read from storage on every
 * call. onNewServerSelected resets the server-dependent settings together in one edit.
 */
package com.pelratra.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelratra.android.KAYAK;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.search.hotels.model.HotelPriceMode;

import java.time.LocalDate;
import java.time.ZoneId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.koin.java.KoinJavaComponent;

/**
 * The private constructor and getInstance make the shared object the normal way in, and its fields
 * act as an in-memory cache of the stored values.
 */
public final class PreferencesClient {

    /**
     * Values are saved under these literal strings, not under the constant names. Changing any
     * string makes values saved under the old string unreadable, so reads fall back to their
     * defaults.
     */
    private static final String KEY_PUSH_AUTHORIZATION_GRANTED = "com.pelratra.android.preferences.KEY_PUSH_AUTHORIZATION_GRANTED";

    @Deprecated
    public static final String KEY_SERVER = "com.pelratra.android.preferences.KEY_SERVER";

    @Deprecated
    public static final String KEY_CURRENCY = "com.pelratra.android.preferences.KEY_CURRENCY";

    @Deprecated
    public static final String KEY_BUSINESS_TRIP_MODE = "com.pelratra.android.preferences.KEY_BUSINESS_TRIP_MODE";

    /**
     * The first call runs the constructor, which reads every cached value from storage. Later
     * calls return that same object.
     */
    public static PreferencesClient getInstance() {
        if (instance == null) {
            instance = new PreferencesClient();
        }
        return instance;
    }

    private static final String KEY_USER_SELECTED_PAYMENT_METHODS = "com.pelratra.android.preferences.KEY_USER_SELECTED_PAYMENT_METHODS";

    private static final String KEY_ADMIN_MODE = "com.pelratra.android.preferences.KEY_ADMIN_MODE";

    private static final String KEY_DEBUG_MODE = "com.pelratra.android.preferences.KEY_DEBUG_MODE";

    private static final String KEY_MOCK_INVALID_SESSION = "com.pelratra.android.preferences.KEY_MOCK_INVALID_SESSION";

    private static final String KEY_SUPPRESS_XP_ASSIGNMENT = "com.pelratra.android.preferences.KEY_SUPPRESS_XP_ASSIGNMENT";

    private static final String KEY_BAGGAGE_COUNT = "com.pelratra.android.preferences.KEY_BAGGAGE_COUNT";

    private static final String KEY_USER_HAS_SCROLLED_TRAVEL_STATS = "com.pelratra.android.preferences.KEY_USER_HAS_SCROLLED_TRAVEL_STATS";

    private static final String KEY_DAY_OF_WEEK_SEARCH_EXPLANATION_DISMISSED = "com.pelratra.android.preferences.KEY_DAY_OF_WEEK_SEARCH_EXPLANATION_DISMISSED";

    private static final String KEY_APPUSAGE_DISLAIMER_DISMISSED = "com.pelratra.android.preferences.KEY_APPUSAGE_DISLAIMER_DISMISSED";

    private static final String KEY_FLIGHT_SEARCH_SHOWN_MODAL_IDS = "com.pelratra.android.preferences.KEY_FLIGHT_SEARCH_SHOWN_MODAL_IDS";

    private static final String KEY_ENABLE_SMARTLOCK = "com.pelratra.android.preferences.KEY_ENABLE_SMARTLOCK";

    /**
     * The saved key string ends in ENABLE_DARMODE and does not match this constant's name.
     * Existing saved dark-mode settings load only while the string stays exactly as it is.
     */
    private static final String KEY_DARKMODE_STATUS = "com.pelratra.android.preferences.KEY_ENABLE_DARMODE";

    /**
     * Name of the private SharedPreferences file that holds every key in this class. It is public,
     * so other code can open the same file.
     */
    public static final String NAME_PREFERENCES = "com.pelratra.android.preferences.NAME_PREFERENCES";

    private static final String KEY_RUNWAYNINE_ADMIN_EXPIRATION = "com.pelratra.android.preferences.KEY_RUNWAYNINE_ADMIN_EXPIRATION";

    private static final String KEY_LOCALIZATION_DEBUG_ENABLED = "com.pelratra.android.preferences.KEY_LOCALIZATION_DEBUG_ENABLED";

    private static final String KEY_STRONG_OPT_IN_DIALOG_SHOWN = "com.pelratra.android.preferences.KEY_STRONG_OPT_IN_DIALOG_SHOWN";

    private static final String KEY_DEBUG_RESULTS_FILTER = "com.pelratra.android.preferences.KEY_DEBUG_RESULTS_FILTER";

    private static final String KEY_FLIGHTS_PRICE_OPTION = "com.pelratra.android.preferences.KEY_FLIGHTS_PRICE_OPTION";

    private static final String KEY_FLIGHTS_PRICE_OPTION_INFANT_IN_LAP_OVERRIDE = "com.pelratra.android.preferences.KEY_FLIGHTS_PRICE_OPTION_INFANT_IN_LAP_OVERRIDE";

    private static final String KEY_HOTELS_PRICE_OPTION = "com.pelratra.android.preferences.KEY_HOTELS_PRICE_OPTION";

    private static final String KEY_CARS_PRICE_OPTION = "com.pelratra.android.preferences.KEY_CARS_PRICE_OPTION";

    private static final String KEY_SELECTED_PAYMENT_METHODS = "com.pelratra.android.preferences.KEY_SELECTED_PAYMENT_METHODS";

    private static final String KEY_HOTELS_CHAT_NOTIFICATION_BANNER_PRESENTED = "com.pelratra.android.preferences.KEY_HOTELS_CHAT_NOTIFICATION_BANNER_PRESENTED";

    private static final String KEY_LOGIN_CHALLENGE_VESTIGO_VERTICAL = "com.pelratra.android.preferences.KEY_LOGIN_CHALLENGE_VESTIGO_VERTICAL";

    private static final String KEY_LOGIN_CHALLENGE_VESTIGO_PAGE_TYPE = "com.pelratra.android.preferences.KEY_LOGIN_CHALLENGE_VESTIGO_PAGE_TYPE";

    private static final String KEY_LOGIN_CHALLENGE_VESTIGO_SUB_PAGE_TYPE = "com.pelratra.android.preferences.KEY_LOGIN_CHALLENGE_VESTIGO_SUB_PAGE_TYPE";

    private static final String KEY_LOGIN_CHALLENGE_VESTIGO_URI = "com.pelratra.android.preferences.KEY_LOGIN_CHALLENGE_VESTIGO_URI";

    public static final String KEY_FLIGHT_SEARCH_PRICE_FREEZE_MODAL_ID = "com.pelratra.android.preferences.KEY_FLIGHT_SEARCH_PRICE_FREEZE_MODAL_ID";

    public static final String TAG = "PreferencesClient";

    private static PreferencesClient instance = null;

    /**
     * Java runs field initializers before the constructor body, so serversRepository and
     * preferences are ready when the read methods and chooseDefaultCarsPriceOption use them.
     */
    private ServerSelectionStore serversRepository = KoinJavaComponent.get(ServerSelectionStore.class);

    /**
     * MODE_PRIVATE restricts the file to this app.
     */
    private SharedPreferences preferences = KAYAK.getApp().getSharedPreferences(NAME_PREFERENCES, Context.MODE_PRIVATE);

    private boolean adminMode;

    private boolean debugMode;

    private boolean isMockedInvalidSessionEnabled;

    private boolean suppressXpAssignment;

    private int baggageCount;

    private boolean userHasScrolledTravelStats;

    private boolean dayOfWeekSearchExplanationDismissed;

    private boolean appuseDisclaimerDismissed;

    private boolean smartLockEnabled;

    private boolean pushAuthorizationGranted;

    private DarkModeSetting darkModeStatus;

    private boolean hasUserSelectedPaymentMethods;

    /**
     * Holds a private copy of the stored set. The add methods change this copy and then write the
     * whole set back.
     */
    private Set<String> flightShownModalIds;

    private ResultsFilter debugResultsFilter;

    private boolean flightsPriceOptionInfantInLapOverride;

    private PriceOption flightsPriceOption;

    /**
     * Null means no stored choice. In that case getHotelsPriceOption asks the selected server on
     * every call.
     */
    private HotelPriceMode hotelsPriceOption;

    private CarsPriceOption carsPriceOption;

    /**
     * This may be an immutable empty list, a fixed-size list from Arrays.asList, or whatever list
     * the last setter or onNewServerSelected supplied. Callers must not assume they can add to it.
     */
    private List<String> selectedPaymentMethods;

    /**
     * Enum settings are read through helper methods that fall back to defaults. The cars default
     * asks serversRepository for the currently selected server, so the server store must already
     * be usable when getInstance is first called.
     */
    private PreferencesClient() {
        readFlightsPriceOption();
        readFlightsPriceOptionInfantInLapOverride();
        readHotelsPriceOption();
        readCarsPriceOption();
        readSelectedPaymentMethods();
        readDebugResultsFilter();

        hasUserSelectedPaymentMethods = preferences.getBoolean(KEY_USER_SELECTED_PAYMENT_METHODS, false);
        AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);

        // Admin and debug mode default to the build's debug flag only until a value is saved.
        // After that, the saved value wins regardless of build type.
        adminMode = preferences.getBoolean(KEY_ADMIN_MODE, appConfig.isDebugBuild());
        debugMode = preferences.getBoolean(KEY_DEBUG_MODE, appConfig.isDebugBuild());
        isMockedInvalidSessionEnabled = preferences.getBoolean(KEY_MOCK_INVALID_SESSION, false);

        suppressXpAssignment = preferences.getBoolean(KEY_SUPPRESS_XP_ASSIGNMENT, false);

        baggageCount = preferences.getInt(KEY_BAGGAGE_COUNT, 0);

        userHasScrolledTravelStats = preferences.getBoolean(KEY_USER_HAS_SCROLLED_TRAVEL_STATS, false);
        dayOfWeekSearchExplanationDismissed = preferences.getBoolean(KEY_DAY_OF_WEEK_SEARCH_EXPLANATION_DISMISSED, false);
        appuseDisclaimerDismissed = preferences.getBoolean(KEY_APPUSAGE_DISLAIMER_DISMISSED, false);
        // SmartLock is the one boolean here that defaults to true when never stored.
        smartLockEnabled = preferences.getBoolean(KEY_ENABLE_SMARTLOCK, true);
        pushAuthorizationGranted = preferences.getBoolean(KEY_PUSH_AUTHORIZATION_GRANTED, false);
        // Parses the string that setDarkModeStatus wrote with toString. A key that was never
        // stored yields SYSTEM_AUTO.
        darkModeStatus = DarkModeSetting.valueOf(preferences.getString(KEY_DARKMODE_STATUS, DarkModeSetting.SYSTEM_AUTO.toString()));

        // copy, as the set returned by SharedPreferences must not be modified
        flightShownModalIds = new HashSet<>(preferences.getStringSet(KEY_FLIGHT_SEARCH_SHOWN_MODAL_IDS, new HashSet<>()));
    }

    /**
     * The default follows the selected server: TOTAL_TAXES when its isTotalDefaultCarPriceMode
     * flag is true, otherwise DAILY_TAXES. Because the server is read at call time,
     * onNewServerSelected has to run after the new server is selected to pick that server's
     * default.
     */
    private void chooseDefaultCarsPriceOption() {
        carsPriceOption = serversRepository.getSelectedServer().isTotalDefaultCarPriceMode() ? CarsPriceOption.TOTAL_TAXES : CarsPriceOption.DAILY_TAXES;
    }

    private void chooseDefaultDebugResultsFilter() {
        debugResultsFilter = ResultsFilter.NONE;
    }

    private void chooseDefaultFlightsPriceOption() {
        flightsPriceOption = PriceOption.PERSON_TAXES;
    }

    /**
     * A missing key and an unknown name both end in the server-based default. valueOf throws
     * IllegalArgumentException for any string that is not an exact, case-sensitive constant name,
     * such as a constant renamed after the value was saved.
     */
    private void readCarsPriceOption() {
        String priceOptionName = preferences.getString(KEY_CARS_PRICE_OPTION, null);
        if (priceOptionName != null) {
            try {
                carsPriceOption = CarsPriceOption.valueOf(priceOptionName);
            } catch (IllegalArgumentException e) {
                chooseDefaultCarsPriceOption();
            }
        } else {
            chooseDefaultCarsPriceOption();
        }
    }

    /**
     * Same pattern as readCarsPriceOption, with NONE as the fallback for a missing or unrecognised
     * name.
     */
    private void readDebugResultsFilter() {
        String debugFilterName = preferences.getString(KEY_DEBUG_RESULTS_FILTER, null);
        if (debugFilterName != null) {
            try {
                debugResultsFilter = ResultsFilter.valueOf(debugFilterName);
            } catch (IllegalArgumentException e) {
                chooseDefaultDebugResultsFilter();
            }
        } else {
            chooseDefaultDebugResultsFilter();
        }
    }

    /**
     * A missing or unrecognised name falls back to PERSON_TAXES, so flightsPriceOption is never
     * null after construction.
     */
    private void readFlightsPriceOption() {
        String options = preferences.getString(KEY_FLIGHTS_PRICE_OPTION, null);
        if (options != null) {
            try {
                flightsPriceOption = PriceOption.valueOf(options);
            } catch (IllegalArgumentException e) {
                chooseDefaultFlightsPriceOption();
            }
        } else {
            chooseDefaultFlightsPriceOption();
        }
    }

    private void readFlightsPriceOptionInfantInLapOverride() {
        flightsPriceOptionInfantInLapOverride = preferences.getBoolean(KEY_FLIGHTS_PRICE_OPTION_INFANT_IN_LAP_OVERRIDE, false);
    }

    private void readHotelsPriceOption() {

        hotelsPriceOption = null;

        String options = preferences.getString(KEY_HOTELS_PRICE_OPTION, null);
        if (options != null) {
            try {
                hotelsPriceOption = HotelPriceMode.valueOf(options);
            } catch (IllegalArgumentException e) {
                // just ignore and postpone defaulting until getHotelsPriceOption will be called
            }
        }
    }

    /**
     * The list is saved as one comma-separated string, so "a,b" becomes [a, b]. String.split drops
     * trailing empty pieces, so "a,b," gives the same two items.
     */
    private void readSelectedPaymentMethods() {
        String paymentMethodsString = preferences.getString(KEY_SELECTED_PAYMENT_METHODS, null);
        if (StringUtils.isEmpty(paymentMethodsString)) {
            selectedPaymentMethods = Collections.emptyList();
        } else {
            // Arrays.asList returns a fixed-size list backed by the split array, so add or remove
            // on it throws UnsupportedOperationException.
            selectedPaymentMethods = Arrays.asList(paymentMethodsString.split(","));
        }
    }

    int getBaggageCount() {
        return baggageCount;
    }

    /**
     * The id goes into the cached set, and then the whole set is written back. Adding an id that
     * is already present leaves the set unchanged but still rewrites it.
     */
    public void addFlightShownModalId(String modalId) {
        flightShownModalIds.add(modalId);
        preferences.edit().putStringSet(KEY_FLIGHT_SEARCH_SHOWN_MODAL_IDS, flightShownModalIds).apply();
    }

    /**
     * The public KEY_FLIGHT_SEARCH_PRICE_FREEZE_MODAL_ID string itself serves as the modal id, so
     * callers can test for that constant in getFlightShownModalIds.
     */
    public void addPriceFreezeShownId() {
        flightShownModalIds.add(KEY_FLIGHT_SEARCH_PRICE_FREEZE_MODAL_ID);
        preferences.edit().putStringSet(KEY_FLIGHT_SEARCH_SHOWN_MODAL_IDS, flightShownModalIds).apply();
    }

    ResultsFilter getDebugResultsFilter() {
        return debugResultsFilter;
    }

    boolean isFlightsPriceOptionInfantInLapOverride() {
        return flightsPriceOptionInfantInLapOverride;
    }

    /**
     * Sub page type and uri return null when never stored, while vertical and page type return an
     * empty string. The two pairs have different defaults.
     */
    String getLoginChallengeVestigoSubPageType() {
        return preferences.getString(KEY_LOGIN_CHALLENGE_VESTIGO_SUB_PAGE_TYPE, null);
    }

    String getLoginChallengeVestigoPageType() {
        return preferences.getString(KEY_LOGIN_CHALLENGE_VESTIGO_PAGE_TYPE, "");
    }

    String getLoginChallengeVestigoUri() {
        return preferences.getString(KEY_LOGIN_CHALLENGE_VESTIGO_URI, null);
    }

    String getLoginChallengeVestigoVertical() {
        return preferences.getString(KEY_LOGIN_CHALLENGE_VESTIGO_VERTICAL, "");
    }

    protected CarsPriceOption getCarsPriceOption() {
        return carsPriceOption;
    }

    public DarkModeSetting getDarkModeStatus() {
        return darkModeStatus;
    }

    /**
     * Returns the cached set itself rather than a copy. Changes made through it stay in memory and
     * reach storage only when an add method next writes the set.
     */
    public Set<String> getFlightShownModalIds() {
        return flightShownModalIds;
    }

    protected PriceOption getFlightsPriceOption() {
        return flightsPriceOption;
    }

    /**
     * A stored choice wins. Otherwise the selected server's option is fetched on each call and not
     * cached, so a server change takes effect here without any other update.
     */
    protected HotelPriceMode getHotelsPriceOption() {
        if (hotelsPriceOption != null) {
            return hotelsPriceOption;
        }

        return serversRepository.getSelectedServer().getHotelsPriceOption();
    }

    /**
     * Returns 0 when setRunwaynineUserLoggedIn has never run. The value is read from storage on
     * each call.
     */
    long getRunwaynineAdminExpiration() {
        return preferences.getLong(KEY_RUNWAYNINE_ADMIN_EXPIRATION, 0);
    }

    List<String> getSelectedPaymentMethods() {
        return selectedPaymentMethods;
    }

    protected boolean isAdminMode() {
        return adminMode;
    }

    protected boolean isDebugMode() {
        return debugMode;
    }

    public boolean isHotelsChatNotificationBannerDismissed() {
        return preferences.getBoolean(KEY_HOTELS_CHAT_NOTIFICATION_BANNER_PRESENTED, false);
    }

    boolean hasUserSelectedPaymentMethods() {
        return hasUserSelectedPaymentMethods;
    }

    boolean isLocalizationDebugEnabled() {
        return preferences.getBoolean(KEY_LOCALIZATION_DEBUG_ENABLED, false);
    }

    boolean isMockedInvalidSessionEnabled() {
        return isMockedInvalidSessionEnabled;
    }

    boolean isPushAuthorizationGranted() {
        return pushAuthorizationGranted;
    }

    boolean isSmartLockEnabled() {
        return smartLockEnabled;
    }

    /**
     * The suffix is appended to the base key, so each distinct suffix has its own flag. For
     * example, suffix "_A" reads the key ending in KEY_STRONG_OPT_IN_DIALOG_SHOWN_A, and an empty
     * suffix uses the base key.
     */
    boolean isStrongOptInDialogShown(String suffix) {
        return preferences.getBoolean(KEY_STRONG_OPT_IN_DIALOG_SHOWN + suffix, false);
    }

    /**
     * Resets the settings tied to the previous server: flights go back to PERSON_TAXES, cars to
     * the new server's default, hotels to the server fallback, and payment methods and baggage are
     * cleared. The fields are updated first so the editor writes the newly chosen names, and all
     * writes share one editor and one apply so they land together.
     */
    public void onNewServerSelected() {
        chooseDefaultFlightsPriceOption();
        chooseDefaultCarsPriceOption();
        // Clearing the field and removing the key together make getHotelsPriceOption defer to the
        // newly selected server, both now and after a restart.
        hotelsPriceOption = null;

        selectedPaymentMethods = new ArrayList<>();
        hasUserSelectedPaymentMethods = false;
        baggageCount = 0;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_FLIGHTS_PRICE_OPTION, flightsPriceOption.name());
        editor.remove(KEY_HOTELS_PRICE_OPTION);
        editor.putString(KEY_CARS_PRICE_OPTION, carsPriceOption.name());
        // SharedPreferences treats putString with null as removing the key, so the next read finds
        // no stored list.
        editor.putString(KEY_SELECTED_PAYMENT_METHODS, null);
        editor.putBoolean(KEY_USER_SELECTED_PAYMENT_METHODS, false);
        editor.putInt(KEY_BAGGAGE_COUNT, 0);
        editor.apply();
    }

    /**
     * apply updates the in-memory SharedPreferences map at once and writes to disk in the
     * background, so the field and storage agree for later reads.
     */
    void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_DEBUG_MODE, debugMode);
        editor.apply();
    }

    /**
     * The argument must not be null, because name() is called on it. The same holds for the cars,
     * hotels, debug filter and dark mode setters.
     */
    void setFlightsPriceOption(PriceOption flightsPriceOption) {
        this.flightsPriceOption = flightsPriceOption;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_FLIGHTS_PRICE_OPTION, flightsPriceOption.name());
        editor.apply();
    }

    void setFlightsPriceOptionInfantInLapOverride(boolean flightsPriceOptionInfantInLapOverride) {
        this.flightsPriceOptionInfantInLapOverride = flightsPriceOptionInfantInLapOverride;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_FLIGHTS_PRICE_OPTION_INFANT_IN_LAP_OVERRIDE, flightsPriceOptionInfantInLapOverride);
        editor.apply();
    }

    /**
     * This value is not cached, and isLocalizationDebugEnabled reads storage directly, so the new
     * value is visible there at once.
     */
    void setLocalizationDebugEnabled(boolean localizationDebugEnabled) {
        preferences.edit().putBoolean(KEY_LOCALIZATION_DEBUG_ENABLED, localizationDebugEnabled).apply();
    }

    public void setAdminMode(boolean adminMode) {
        this.adminMode = adminMode;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_ADMIN_MODE, adminMode);
        editor.apply();
    }

    /**
     * One-way flag: nothing in this class sets it back to false.
     */
    public void setAppUsageDisclaimerDismissed() {
        this.appuseDisclaimerDismissed = true;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_APPUSAGE_DISLAIMER_DISMISSED, true);
        editor.apply();
    }

    /**
     * There is no range check, so any int, including a negative one, is stored as given.
     * onNewServerSelected resets it to 0.
     */
    public void setBaggageCount(int baggageCount) {
        this.baggageCount = baggageCount;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_BAGGAGE_COUNT, baggageCount);
        editor.apply();
    }

    public void setCarsPriceOption(CarsPriceOption carsPriceOption) {
        this.carsPriceOption = carsPriceOption;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_CARS_PRICE_OPTION, carsPriceOption.name());
        editor.apply();
    }

    /**
     * Uses toString because the constructor parses the value back with valueOf.
     */
    public void setDarkModeStatus(DarkModeSetting darkModeStatus) {
        this.darkModeStatus = darkModeStatus;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_DARKMODE_STATUS, darkModeStatus.toString());
        editor.apply();
    }

    public void setDayOfWeekSearchExplanationDismissed() {
        this.dayOfWeekSearchExplanationDismissed = true;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_DAY_OF_WEEK_SEARCH_EXPLANATION_DISMISSED, true);
        editor.apply();
    }

    public void setDebugResultsFilter(ResultsFilter debugResultsFilter) {
        this.debugResultsFilter = debugResultsFilter;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_DEBUG_RESULTS_FILTER, debugResultsFilter.name());
        editor.apply();
    }

    /**
     * onNewServerSelected sets this back to false when it clears the selected list.
     */
    public void setHasUserSelectedPaymentMethods(boolean hasUserSelectedPaymentMethods) {
        this.hasUserSelectedPaymentMethods = hasUserSelectedPaymentMethods;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_USER_SELECTED_PAYMENT_METHODS, hasUserSelectedPaymentMethods);
        editor.apply();
    }

    /**
     * Writes the PRESENTED key that isHotelsChatNotificationBannerDismissed reads. It is only ever
     * set to true.
     */
    public void setHotelsChatNofiticationBannerDismissed() {
        preferences.edit().putBoolean(KEY_HOTELS_CHAT_NOTIFICATION_BANNER_PRESENTED, true).apply();
    }

    /**
     * A mode saved here overrides the server fallback in getHotelsPriceOption until
     * onNewServerSelected removes it.
     */
    public void setHotelsPriceOption(HotelPriceMode hotelsPriceOption) {
        this.hotelsPriceOption = hotelsPriceOption;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_HOTELS_PRICE_OPTION, hotelsPriceOption.name());
        editor.apply();
    }

    /**
     * All four values are written with one editor and one apply, replacing any earlier set.
     * Passing null for one removes that key, so its getter returns its default, either null or an
     * empty string.
     */
    public void setLoginChallengeVestigoParameters(String vertical, String pageType, String subPageType, String uri) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_LOGIN_CHALLENGE_VESTIGO_VERTICAL, vertical);
        editor.putString(KEY_LOGIN_CHALLENGE_VESTIGO_PAGE_TYPE, pageType);
        editor.putString(KEY_LOGIN_CHALLENGE_VESTIGO_SUB_PAGE_TYPE, subPageType);
        editor.putString(KEY_LOGIN_CHALLENGE_VESTIGO_URI, uri);
        editor.apply();
    }

    public void setPushAuthorizationGranted() {
        pushAuthorizationGranted = true;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_PUSH_AUTHORIZATION_GRANTED, true);
        editor.apply();
    }

    /**
     * Stores the epoch second at the start of today in the device's default time zone; in a UTC
     * zone that is a multiple of 86400. getRunwaynineAdminExpiration returns it unchanged.
     */
    public void setRunwaynineUserLoggedIn() {
        long expiration = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        preferences.edit().putLong(KEY_RUNWAYNINE_ADMIN_EXPIRATION, expiration).apply();
    }

    /**
     * ids must be non-null and its entries should contain no commas. The saved form is a
     * comma-joined string, and readSelectedPaymentMethods splits it on commas. The list is kept by
     * reference, not copied.
     */
    public void setSelectedPaymentMethods(List<String> ids) {
        selectedPaymentMethods = ids;

        // An empty list removes the key instead of storing an empty string.
        if (selectedPaymentMethods.isEmpty()) {
            preferences.edit().remove(KEY_SELECTED_PAYMENT_METHODS).apply();
        } else {
            String csv = StringUtils.join(",", selectedPaymentMethods);

            preferences.edit().putString(KEY_SELECTED_PAYMENT_METHODS, csv).apply();
        }
    }

    public void setSmartLockEnabled(boolean smartLockEnabled) {
        this.smartLockEnabled = smartLockEnabled;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_ENABLE_SMARTLOCK, smartLockEnabled);
        editor.apply();
    }

    /**
     * Sets only the flag for this suffix and leaves the flags for other suffixes untouched.
     * Nothing in this class clears it.
     */
    public void setStrongOptinDialogShown(String suffix) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_STRONG_OPT_IN_DIALOG_SHOWN + suffix, true);
        editor.apply();
    }

    public void setSuppressXpAssignment(boolean suppressXpAssignment) {
        this.suppressXpAssignment = suppressXpAssignment;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_SUPPRESS_XP_ASSIGNMENT, this.suppressXpAssignment);
        editor.apply();
    }

    /**
     * One-way, like the other dismissed and seen flags.
     */
    public void setUserHasScrolledTravelStats() {
        this.userHasScrolledTravelStats = true;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_USER_HAS_SCROLLED_TRAVEL_STATS, true);
        editor.apply();
    }

    /**
     * Defaults to false when never stored, and the saved value is loaded again on the next
     * construction.
     */
    void setMockedInvalidSessionEnabled(boolean mockedInvalidSessionEnabled) {
        isMockedInvalidSessionEnabled = mockedInvalidSessionEnabled;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_MOCK_INVALID_SESSION, isMockedInvalidSessionEnabled);
        editor.apply();
    }

    boolean isSuppressXpAssignment() {
        return suppressXpAssignment;
    }

    boolean isUserHasScrolledTravelStats() {
        return userHasScrolledTravelStats;
    }

    boolean isDayOfWeekSearchExplanationDismissed() {
        return dayOfWeekSearchExplanationDismissed;
    }

    /**
     * Holds the value loaded at construction or set since then. It becomes true only through
     * setAppUsageDisclaimerDismissed.
     */
    public boolean wasAppUsageDisclaimerDismissed() {
        return this.appuseDisclaimerDismissed;
    }

}
