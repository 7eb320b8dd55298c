/*
 * Sets up the app process at launch. onCreate first builds the Koin graph, since later steps fetch
 * their dependencies through KoinJavaComponent.get. It then installs static handlers and
 * singletons, restores features and login, seeds live data and configures third-party SDKs, with
 * many steps timed by a Firebase Performance trace. Robolectric runs are detected from the build
 * fingerprint and skip steps that need device services. The class also keeps a static reference to
 * itself and manages an optional Wi-Fi lock driven by a user preference.
 */
package com.pelratra.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.stetho.Stetho;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.pelratra.android.account.AccountUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.UserPreferences;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.core.account.UserInfo;
import com.pelratra.android.core.account.UserType;
import com.pelratra.android.core.v.login.LastLoginInfo;
import com.pelratra.android.core.v.login.LastLoginLiveData;
import com.pelratra.android.core.v.login.LoginMethod;
import com.pelratra.android.core.v.login.LoginService;
import com.pelratra.android.core.viewmodel.livedata.login.TokenAuthLogin;
import com.pelratra.android.core.viewmodel.livedata.login.TokenLogin;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.connectivity.SessionCookieManager;
import com.pelratra.android.core.location.LocationProvider;
import com.pelratra.android.core.network.OkHttpClientProvider;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.vestigo.service.VestigoActivityMonitor;
import com.pelratra.android.directory.NonNullDirectoryLiveData;
import com.pelratra.android.directory.NonNullTerminalLiveData;
import com.pelratra.android.directory.model.DirectoryAirlinesState;
import com.pelratra.android.directory.model.DirectoryState;
import com.pelratra.android.di.KoinAppSetup;
import com.pelratra.android.dialogs.NoInternetDialog;
import com.pelratra.android.dialogs.NoInternetDialogFragment;
import com.pelratra.android.dialogs.OfflineDialogFragment;
import com.pelratra.android.dialogs.SessionInvalidDialog;
import com.pelratra.android.dialogs.SessionInvalidDialogFragment;
import com.pelratra.android.dialogs.UnexpectedErrorDialog;
import com.pelratra.android.dialogs.UnexpectedErrorDialogFragment;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.login.LoginUtils;
import com.pelratra.android.login2.LoginStateObserver;
import com.pelratra.android.preferences.DarkModeSetting;
import com.pelratra.android.preferences.PreferencesClient;
import com.pelratra.android.pricealerts.MutableTripsJobLiveData;
import com.pelratra.android.profile.preferences2.ProfileRepository;
import com.pelratra.android.prompts.UserPromptTracker;
import com.pelratra.android.tracking.analytics.TrackingManager;
import com.pelratra.android.trips.network.job.TripPriceUpdateState;
import com.pelratra.android.cart.filter.FilterUpdateReceiver;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.koin.java.KoinJavaComponent;

public class KAYAK extends Application {

    /**
     * Serves as the Crashlytics log tag for the startup timing and as the Wi-Fi lock's tag.
     */
    private static final String TAG = "KAYAK";

    /**
     * Assigned in the constructor, so getApp() returns null only before the system constructs this
     * Application; setupCookieSync reads it through getApp().
     */
    private static transient KAYAK applicationInstance;

    /**
     * Created lazily by the first updateWifiState call that finds the preference on, then reused;
     * null means no lock was ever created.
     */
    private WifiManager.WifiLock wifiLock;

    public static final String ACTION_FLIGHT_TRACKER = "com.pelratra.android.intent.action.FLIGHT_TRACKER";

    public static final String ACTION_PRICE_ALERT = "com.pelratra.android.intent.action.PRICE_ALERT";

    public static final String ACTION_WATCHLIST = "com.pelratra.android.intent.action.WATCHLIST";

    public static final String ACTION_TRIPS = "com.pelratra.android.intent.action.TRIPS";

    public static final String ACTION_KAYAK_HOTELS_CHAT = "com.pelratra.android.intent.action.ACTION_KAYAK_HOTELS_CHAT";

    public KAYAK() {
        super();
        applicationInstance = this;
    }

    /**
     * Turns performance collection off early in onCreate; initDataCollection turns it back on only
     * when the Feature_Firebase_Perf flag allows it and data collection isn't disabled.
     */
    private void disableFirebasePerf() {
        if (!isRoboUnitTest()) {
            FirebasePerformance.getInstance().setPerformanceCollectionEnabled(false);
        }
    }

    /**
     * Replaces Picasso's global instance with one whose downloader uses the OkHttp client from
     * OkHttpClientProvider.
     */
    private void fixPicassoOkHttpBugs() {
        Trace performanceMetric = FirebasePerformance.startTrace("picassoOkHttpTiming");
        Picasso.Builder b = new Picasso.Builder(getApplicationContext());
        OkHttpClientProvider okHttpClientProvider = KoinJavaComponent.get(OkHttpClientProvider.class);
        b.downloader(new OkHttp3Downloader(okHttpClientProvider.providePicassoOkHttpClient()));
        Picasso builtPicasso = b.build();
        // Picasso lets the singleton be set only once; on a second call the IllegalStateException
        // is logged and the earlier instance stays in place.
        try {
            Picasso.setSingletonInstance(builtPicasso);
        } catch (IllegalStateException e) {
            KayakLogger.debug("Init", "Picasso singleton can only be set once", e);
        }

        performanceMetric.stop();
    }

    public static KAYAK getApp() {
        return KAYAK.applicationInstance;
    }

    /**
     * Returns the account cookie value that the WebView cookie store holds for one fixed site, or
     * null when there is no cookie manager or no matching cookie.
     */
    private String getHotelsCombinedToken() {
        CookieManager cm = null;
        // Any RuntimeException from getInstance leaves cm null, so the method returns null rather
        // than throwing during startup.
        try {
            cm = CookieManager.getInstance();
        } catch (RuntimeException e) {
            // cm is null so no further action is taken
        }

        if (cm == null) {
            return null;
        }

        String cookies = cm.getCookie("https://www.hotelscombined.com");

        if (cookies != null) {
            // The lazy group stops at the first ';' after "account=", so "a=1; account=abc; b=2"
            // yields "abc"; a value at the very end with no ';' after it doesn't match, and null
            // is returned.
            Pattern p = Pattern.compile("account=(.+?);");
            Matcher m = p.matcher(cookies);
            if (m.find() && m.groupCount() >= 1) {
                return m.group(1);
            }
        }

        return null;
    }

    /**
     * Forwards the flag unchanged to AttributionTracker.init and times the call with a trace.
     */
    private void initAdjustTracking(boolean isPostOnCreate) {
        Trace performanceMetric = FirebasePerformance.startTrace("adjustTiming");
        KoinJavaComponent.<AttributionTracker>get(AttributionTracker.class).init(isPostOnCreate);
        performanceMetric.stop();
    }

    /**
     * onCreate reaches this through the variant that passes true. Crashlytics keys are set first,
     * and a failing FirebasePerformance lookup or toggle is reported to Crashlytics rather than
     * thrown, so attribution init still runs.
     */
    private void initDataCollection(boolean isPostOnCreate) {
        setupCrashlyticsInfo();
        if (FeatureManager.get().Feature_Firebase_Perf() && !isRoboUnitTest()) {
            try {
                FirebasePerformance.getInstance().setPerformanceCollectionEnabled(true);
            } catch (IllegalStateException | NullPointerException e) {
                KayakLogger.crashlytics(e);
            }
        }
        initAdjustTracking(isPostOnCreate);
    }

    private void initLocationLiveData() {
        Trace performanceMetric = FirebasePerformance.startTrace("locationLiveDataTiming");
        KoinJavaComponent.<LocationProvider>get(LocationProvider.class).refreshLocation();
        performanceMetric.stop();
    }

    /**
     * Robolectric sets Build.FINGERPRINT to "robolectric", so this check tells those test runs
     * apart from devices and emulators; many setup steps use it to skip SDK calls.
     */
    public static boolean isRoboUnitTest() {
        return "robolectric".equals(Build.FINGERPRINT);
    }

    /**
     * @return true if the tests are running in any mode
     */
    private boolean isTestMode() {
        try {
            getClassLoader().loadClass("com.pelratra.android.base.BaseScreenshotTest");
            return true;
        } catch (Exception e) {
            return "robolectric".equals(Build.FINGERPRINT);
        }
    }


    /**
     * Converts the nanoTime delta to milliseconds, so 250,000,000 ns becomes 250.0 ms. The
     * duration always goes to the Crashlytics log; it goes to Analytics as an event only outside
     * Robolectric and when data collection isn't disabled.
     */
    private void logOnCreateTiming(long onCreateStart) {
        long onCreateEnd = System.nanoTime();
        double onCreateTime = ((double) (onCreateEnd - onCreateStart)) / 1e6;
        KayakLogger.crashlyticsLogExtra(TAG, "onCreate took " + onCreateTime + "ms");
        if (!isRoboUnitTest() && !KoinJavaComponent.<AppConfig>get(AppConfig.class).isDataCollectionDisabled()) {
            Bundle eventProps = new Bundle();
            eventProps.putDouble("time", onCreateTime);
            FirebaseAnalytics.getInstance(this).logEvent("KAYAK_onCreate", eventProps);
        }
    }

    /**
     * Sends one brand token to LoginService and tracks the start plus one of three outcomes under
     * "migration". The sign-in prompt is marked shown before the request and reset on failure or
     * network error, so only success leaves it set. sessionDelegate runs on success and on failure
     * but not on network error. The trace stops as soon as the request call returns.
     */
    private void loginFromBrandToken(TokenLogin tokenLogin, String brandName, Action0 sessionDelegate) {
        Trace performanceMetric = FirebasePerformance.startTrace("loginFromBrandToken");
        TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);
        trackingManager.trackGAEvent("migration", brandName, "started");
        UserPromptTracker.setSignInPromptShown(true);
        LoginService loginService = KoinJavaComponent.get(LoginService.class);
        loginService.loginFromBrandToken(tokenLogin, () -> {
            trackingManager.trackGAEvent("migration", brandName, "succeeded");
            sessionDelegate.call();
        }, () -> {
            trackingManager.trackGAEvent("migration", brandName, "failed");
            sessionDelegate.call();
            UserPromptTracker.setSignInPromptShown(false);
        }, () -> {
            trackingManager.trackGAEvent("migration", brandName, "network_error");
            UserPromptTracker.setSignInPromptShown(false);
        });
        performanceMetric.stop();
    }

    /**
     * Returns true only when the flavor and account checks pass and a token cookie is found, in
     * which case a brand-token login has been started and the caller skips the stored login. Both
     * return paths stop the trace.
     */
    private boolean loginFromHotelsCombinedToken() {
        Trace performanceMetric = FirebasePerformance.startTrace("loginFromHotelsCombinedToken");

        if (KoinJavaComponent.<FlavorChecker>get(FlavorChecker.class).isHotelscombined() && AccountUtils.isAccountEnabled()) {
            String hcToken = getHotelsCombinedToken();
            // If a brand login token is found, import the login.
            if (hcToken != null) {
                loginFromBrandToken(new TokenAuthLogin(hcToken), "hotelscombined-token", () -> {});
                performanceMetric.stop();
                return true;
            }
        }
        performanceMetric.stop();
        return false;
    }

    private void loginFromSharedPrefs() {
        Trace performanceMetric = FirebasePerformance.startTrace("loginSharedPrefsTiming");

        // Robolectric tests don't log in during start up
        final boolean isInUITests = isRoboUnitTest();

        // Outside Robolectric, a brand-token import takes precedence; loginFromStorage runs only
        // when no token was found.
        if (!isInUITests) {
            if (!loginFromHotelsCombinedToken()) {
                LoginService loginService = KoinJavaComponent.get(LoginService.class);
                loginService.loginFromStorage();
            }
        }
        performanceMetric.stop();
    }

    /**
     * Installs Koin-provided instances behind static accessors, so later static calls such as
     * KayakLogger.crashlytics reach them; onCreate runs this before the timed section and the
     * remaining startup steps.
     */
    private void setupCommonLibraryPlugins() {
        KayakLogger.setInstance(KoinJavaComponent.get(KayakLogger.class));
        SessionCookieManager.setInstance(KoinJavaComponent.get(SessionCookieManager.class));
        LastLoginLiveData.init();
        LoginStateObserver.INSTANCE.init();
    }

    @SuppressWarnings("deprecation")
    private void setupCookieSync() {
        Trace performanceMetric = FirebasePerformance.startTrace("cookieSyncTiming");
        // Passes the static Application reference, which is the same instance as this once the
        // constructor has run.
        CookieSyncManager.createInstance(getApp());
        performanceMetric.stop();
    }

    /**
     * Tags crash reports with the device model, default locale, the selected server's country
     * code, the SDK level and a fixed build key, then logs the session id. getSelectedServer()
     * must not return null here, or the chained getCountryCode() throws.
     */
    private void setupCrashlyticsInfo() {
        Trace performanceMetric = FirebasePerformance.startTrace("crashlyticsInfoTiming");
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("device", android.os.Build.MODEL);
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("locale", Locale.getDefault().toString());
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("country", KoinJavaComponent.<ServerSelectionStore>get(ServerSelectionStore.class).getSelectedServer().getCountryCode());
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("API", String.valueOf(android.os.Build.VERSION.SDK_INT));
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("SHA1", "5062b1c");
        KayakLogger.crashlyticsLogSessionId();
        performanceMetric.stop();
    }

    /**
     * With the dark-mode feature on, MANUAL_OFF maps to 1, MANUAL_ON to 2, and any other stored
     * setting keeps -1. With the feature off, the default is forced to 1, the same value
     * MANUAL_OFF uses.
     */
    private void setupDarkMode() {
        if (KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Dark_Mode()) {
            DarkModeSetting darkMode = PreferencesClient.getInstance().getDarkModeStatus();
            // manual settings override the default night mode
            int nightMode = -1;
            if (darkMode == DarkModeSetting.MANUAL_OFF) {
                nightMode = 1;
            } else if (darkMode == DarkModeSetting.MANUAL_ON) {
                nightMode = 2;
            }
            AppCompatDelegate.setDefaultNightMode(nightMode);
        }
        else {
            AppCompatDelegate.setDefaultNightMode(1);
        }
    }

    /**
     * Posts freshly built empty states so observers of the directory and terminal live data get a
     * value; postValue delivers on the main thread later, not immediately.
     */
    private void setupDirectory() {
        NonNullDirectoryLiveData directoryLiveData = KoinJavaComponent.get(NonNullDirectoryLiveData.class);
        NonNullTerminalLiveData terminalLiveData = KoinJavaComponent.get(NonNullTerminalLiveData.class);

        directoryLiveData.postValue(DirectoryAirlinesState.builder().build());
        terminalLiveData.postValue(DirectoryState.builder().build());
    }

    /**
     * Loads the color emoji font through the downloadable-fonts provider, checked against the
     * certificate array resource; any exception is reported to Crashlytics and startup continues.
     */
    private void setupEmojiCompat() {
        try {
            androidx.core.provider.FontRequest fontRequest = new androidx.core.provider.FontRequest(
                    "com.google.android.gms.fonts",
                    "com.google.android.gms",
                    "Noto Color Emoji Compat",
                    R.array.com_google_android_gms_fonts_certs);
            androidx.emoji.text.EmojiCompat.init(new androidx.emoji.text.FontRequestEmojiCompatConfig(this, fontRequest));
        } catch (Exception e) {
            KayakLogger.crashlytics(e);
        }
    }

    /**
     * Assigns the static factories the three dialog helpers use: the no-internet dialog uses
     * NoInternetDialogFragment for one flavor and OfflineDialogFragment for all others. It must
     * run after Koin setup because it reads FlavorChecker from it.
     */
    private static void setupErrorDialogFactories() {
        FlavorChecker flavorChecker = KoinJavaComponent.get(FlavorChecker.class);
        NoInternetDialog.dialogFactory = flavorChecker.isMomondo() ? NoInternetDialogFragment::new : OfflineDialogFragment::new;
        UnexpectedErrorDialog.dialogFactory = UnexpectedErrorDialogFragment::new;
        SessionInvalidDialog.dialogFactory = SessionInvalidDialogFragment::new;
    }

    private void setupFacebookSdk() {
        Trace performanceMetric = FirebasePerformance.startTrace("facebookSdkTiming");
        if (!isRoboUnitTest()) {
            // Debug builds turn on the SDK's debug mode and app-event logging before any
            // initialization.
            if (KoinJavaComponent.<AppConfig>get(AppConfig.class).isDebugBuild()) {
                FacebookSdk.setIsDebugEnabled(true);
                FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
            }
            final UserInfo userInfo = KoinJavaComponent.<LoginService>get(LoginService.class).getCurrentUser();
            final LastLoginInfo lastLoginInfo = KoinJavaComponent.<LastLoginLiveData>get(LastLoginLiveData.class).getValue();
            // sdkInitialize runs only for a signed-in user whose last login method was FACEBOOK; both
            // lookups may return null.
            if (userInfo != null && userInfo.isSignedIn() && lastLoginInfo != null && lastLoginInfo.getMethod() == LoginMethod.FACEBOOK) {
                FacebookSdk.sdkInitialize(this);
            }
        }
        performanceMetric.stop();
    }

    /**
     * Restores saved feature flags early in onCreate, ahead of initDataCollection's FeatureManager
     * flag check.
     */
    private void setupFeatures() {
        Trace performanceMetric = FirebasePerformance.startTrace("featuresTiming");
        FeatureManager.getInstance().restoreFeatures(getApplicationContext());
        performanceMetric.stop();
    }

    private void setupGlobalErrorHandler() {
        AppConfig config = KoinJavaComponent.get(AppConfig.class);
        // Only debug builds construct a CrashHandler; the instance is not stored here.
        if (config.isDebugBuild()) {
            new CrashHandler();
        }
    }

    private void setupKoin() {
        KoinAppSetup.setup(this);
    }

    private void setupNaverMaps() {
        // Skipped under Robolectric. Authorization failures go to KayakLogger.crashlytics, and the
        // client id comes from a string resource.
        if (!isRoboUnitTest()) {
            com.naver.maps.map.NaverMapSdk naverMapsModuleManager = com.naver.maps.map.NaverMapSdk.getInstance(this);
            naverMapsModuleManager.setOnAuthFailedListener(KayakLogger::crashlytics);
            com.naver.maps.map.NaverMapSdk.NaverCloudPlatformClient naverAuthFailedListener = new com.naver.maps.map.NaverMapSdk.NaverCloudPlatformClient(getString(R.string.NAVER_CLIENT_ID));
            naverMapsModuleManager.setClient(naverAuthFailedListener);
        }
    }

    private void setupRxJavaErrorHandler() {
        // RxJava hands errors that can't be delivered to a subscriber to this handler.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(new RxErrorConsumer());
    }

    private void setupStetho() {
        Trace performanceMetric = FirebasePerformance.startTrace("stethoTiming");
        // Stetho starts only in debug builds outside Robolectric; the trace is recorded either
        // way.
        if (KoinJavaComponent.<AppConfig>get(AppConfig.class).isDebugBuild() && !isRoboUnitTest()) {
            Stetho.initializeWithDefaults(this);
        }
        performanceMetric.stop();
    }

    private void setupUserType() {
        ProfileRepository profileRepository = KoinJavaComponent.get(ProfileRepository.class);

        final UserType userType;
        ServerSelectionStore serverSelectionStore = KoinJavaComponent.get(ServerSelectionStore.class);
        // The profile is REPEAT when a server has already been selected and NEW otherwise;
        // onCreate calls this right after setupKoin.
        if (serverSelectionStore.isServerAlreadySelected()) {
            userType = UserType.REPEAT;
        }
        else {
            userType = UserType.NEW;
        }

        profileRepository.setUserType(userType);
    }

    private void setupWatchlist() {
        MutableTripsJobLiveData tripsJobLiveData = KoinJavaComponent.get(MutableTripsJobLiveData.class);
        tripsJobLiveData.postValue(new TripPriceUpdateState());
    }

    /**
     * Writes the app id from LoginUtils into the metaData bundle of a fetched ApplicationInfo and
     * passes the same id to the SDK. Any exception, such as a failed package lookup or a null
     * metaData bundle, is reported and startup continues.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    private static void updateMetaData(Context context) {
        Trace performanceMetric = FirebasePerformance.startTrace("updateMetaDataTiming");
        try {
            final ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appInfo.metaData.putString("com.facebook.sdk.ApplicationId", LoginUtils.getFacebookAppID(context));
            FacebookSdk.setApplicationId(LoginUtils.getFacebookAppID(context));
        } catch (Exception e) {
            KayakLogger.crashlytics(e);
        }
        performanceMetric.stop();
    }

    /**
     * Installs multidex right after the base context is attached and before onCreate, so classes
     * in secondary dex files can load during startup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        androidx.multidex.MultiDex.install(this);
    }

    public void enableDataCollectionDuringApplicationOnCreate() {
        initDataCollection(true);
    }

    public void enableDataCollectionPostApplicationOnCreate() {
        initDataCollection(false);
    }

    /**
     * Whether the device is in airplane mode, where the screens that need the network can't work.
     */
    public boolean isAirplaneMode() {
        // A missing setting reads as 0, so the result is false.
        return Settings.Global.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Releases the Wi-Fi lock that updateWifiState holds while the user's setting asks for it.
     */
    public void releaseLocks() {
        // Checks for null, meaning no lock was ever created, and for isHeld, so release is called
        // only on a held lock.
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    /**
     * Holds a Wi-Fi lock while the user's "keep Wi-Fi on" setting is on, and releases it otherwise.
     */
    public void updateWifiState() {
        // With the preference off, any held lock is released and the method returns before a lock
        // is created.
        if (!UserPreferences.getInstance().isWifiLocked) {
            releaseLocks();
            return;
        }
        if (wifiLock == null) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, TAG);
        }
        // Wi-Fi locks are reference counted by default, so the isHeld check keeps repeated calls
        // at a single acquisition that one release undoes.
        if (!wifiLock.isHeld()) {
            wifiLock.acquire();
        }
    }

    @Override
    public void onCreate() {
        // Koin is set up first because the following steps fetch their dependencies from it; the
        // user type and the static plugins are set before super.onCreate.
        setupKoin();
        setupUserType();

        setupCommonLibraryPlugins();

        // Timing starts here, so setupKoin, setupUserType and the plugin setup are excluded;
        // logOnCreateTiming also runs before the receiver registration, EmojiCompat, dark mode and
        // the map SDK, leaving those out too.
        long onCreateStart = System.nanoTime();
        super.onCreate();
        VestigoActivityMonitor.clearLastPausedActivity(this);
        setupGlobalErrorHandler();
        setupRxJavaErrorHandler();

        disableFirebasePerf();
        setupStetho();
        setupFeatures();
        setupFacebookSdk();
        updateMetaData(getApplicationContext());
        setupCookieSync();
        loginFromSharedPrefs();
        initLocationLiveData();
        fixPicassoOkHttpBugs();

        // Data collection, including the Crashlytics keys and attribution tracking, starts only
        // outside Robolectric and when AppConfig doesn't disable it.
        if (!isRoboUnitTest() && !KoinJavaComponent.<AppConfig>get(AppConfig.class).isDataCollectionDisabled()) {
            enableDataCollectionDuringApplicationOnCreate();
        }

        setupDirectory();
        setupWatchlist();

        setupErrorDialogFactories();

        logOnCreateTiming(onCreateStart);

        FilterUpdateReceiver.register(this);

        setupEmojiCompat();

        setupDarkMode();

        setupNaverMaps();
    }
}
