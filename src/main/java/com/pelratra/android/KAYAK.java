package com.pelratra.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.appcompat.app.g_2;

import com.facebook.k_2;
import com.facebook.s;
import com.facebook.stetho.Stetho;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.c_2;
import com.google.firebase.perf.metrics.Trace;
import com.pelratra.android.account.AccountUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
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
import com.squareup.picasso.u;
import com.squareup.picasso.v;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import k.b.f.a;

public class KAYAK extends Application {

    private static final String TAG = "KAYAK";

    private static transient KAYAK applicationInstance;

    public static final String ACTION_FLIGHT_TRACKER = "com.pelratra.android.intent.action.FLIGHT_TRACKER";

    public static final String ACTION_PRICE_ALERT = "com.pelratra.android.intent.action.PRICE_ALERT";

    public static final String ACTION_WATCHLIST = "com.pelratra.android.intent.action.WATCHLIST";

    public static final String ACTION_TRIPS = "com.pelratra.android.intent.action.TRIPS";

    public static final String ACTION_KAYAK_HOTELS_CHAT = "com.pelratra.android.intent.action.ACTION_KAYAK_HOTELS_CHAT";

    /**
     * The instance is stored at construction, before onCreate, so getApp() is non-null for every
     * step in onCreate, including setupCookieSync.
     */
    public KAYAK() {
        super();
        applicationInstance = this;
    }

    /**
     * Skipped under Robolectric, matching the gate in initDataCollection.
     */
    private void disableFirebasePerf() {
        if (!isRoboUnitTest()) {
            c_2.c().e(false);
        }
    }

    private void fixPicassoOkHttpBugs() {
        Trace performanceMetric = c_2.f("picassoOkHttpTiming");
        v.b_2 b = new v.b_2(getApplicationContext());
        OkHttpClientProvider okHttpClientProvider = a.a(OkHttpClientProvider.class);
        b.b(new u(okHttpClientProvider.providePicassoOkHttpClient()));
        v builtPicasso = b.a();
        // Setting the singleton a second time throws IllegalStateException. That is only logged,
        // and the instance set first stays in use.
        try {
            v.p(builtPicasso);
        } catch (IllegalStateException e) {
            KayakLogger.debug("Init", "Picasso singleton can only be set once", e);
        }

        performanceMetric.stop();
    }

    /**
     * Returns null until this Application has been constructed.
     */
    public static KAYAK getApp() {
        return KAYAK.applicationInstance;
    }

    private String getHotelsCombinedToken() {
        CookieManager cm = null;
        // getInstance can throw a RuntimeException when WebView is unavailable; that case is
        // treated as no token.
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
            // The lazy match stops at the first ';': "x=1; account=abc; y=2" yields "abc", while a
            // trailing "account=abc" with no ';' yields null.
            Pattern p = Pattern.compile("account=(.+?);");
            Matcher m = p.matcher(cookies);
            if (m.find() && m.groupCount() >= 1) {
                return m.group(1);
            }
        }

        return null;
    }

    private void initAdjustTracking(boolean isPostOnCreate) {
        Trace performanceMetric = c_2.f("adjustTiming");
        a.a(AttributionTracker.class).init(isPostOnCreate);
        performanceMetric.stop();
    }

    /**
     * isPostOnCreate is only forwarded to AttributionTracker.init: it is true from
     * enableDataCollectionDuringApplicationOnCreate and false from
     * enableDataCollectionPostApplicationOnCreate.
     */
    private void initDataCollection(boolean isPostOnCreate) {
        setupCrashlyticsInfo();
        if (FeatureManager.get().Feature_Firebase_Perf() && !isRoboUnitTest()) {
            // A failure enabling performance collection is logged, so the attribution setup below
            // still runs.
            try {
                c_2.c().e(true);
            } catch (IllegalStateException | NullPointerException e) {
                KayakLogger.crashlytics(e);
            }
        }
        initAdjustTracking(isPostOnCreate);
    }

    private void initLocationLiveData() {
        Trace performanceMetric = c_2.f("locationLiveDataTiming");
        a.a(LocationProvider.class).refreshLocation();
        performanceMetric.stop();
    }

    public static boolean isRoboUnitTest() {
        // The Robolectric skips throughout this class rely on this fingerprint check.
        return "robolectric".equals(Build.FINGERPRINT);
    }

    /**
     * @return true if the tests are running in any mode
     */
    private boolean isTestMode() {
        // If the screenshot test base class can be loaded, tests are running; any load failure
        // falls back to the Robolectric check.
        try {
            getClassLoader().loadClass("com.pelratra.android.base.BaseScreenshotTest");
            return true;
        } catch (Exception e) {
            return "robolectric".equals(Build.FINGERPRINT);
        }
    }


    private void logOnCreateTiming(long onCreateStart) {
        long onCreateEnd = System.nanoTime();
        // Converts nanoseconds to milliseconds, e.g. 250,000,000 ns becomes 250.0 ms.
        double onCreateTime = ((double) (onCreateEnd - onCreateStart)) / 1e6;
        KayakLogger.crashlyticsLogExtra(TAG, "onCreate took " + onCreateTime + "ms");
        if (!isRoboUnitTest() && !a.a(AppConfig.class).isDataCollectionDisabled()) {
            Bundle eventProps = new Bundle();
            eventProps.putDouble("time", onCreateTime);
            FirebaseAnalytics.getInstance(this).a("KAYAK_onCreate", eventProps);
        }
    }

    private void loginFromBrandToken(TokenLogin tokenLogin, String brandName, Action0 sessionDelegate) {
        Trace performanceMetric = c_2.f("loginFromBrandToken");
        TrackingManager trackingManager = a.a(TrackingManager.class);
        trackingManager.trackGAEvent("migration", brandName, "started");
        // Marked shown before the call; the failure and network error callbacks reset it to false.
        UserPromptTracker.setSignInPromptShown(true);
        LoginService loginService = a.a(LoginService.class);
        // Success and failure both call sessionDelegate, but a network error does not.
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
        // Stops once loginFromBrandToken returns, not when a callback runs.
        performanceMetric.stop();
    }

    private boolean loginFromHotelsCombinedToken() {
        Trace performanceMetric = c_2.f("loginFromHotelsCombinedToken");

        // Returns true only when a token was found and a brand login was started;
        // loginFromSharedPrefs then skips the storage login.
        if (a.a(FlavorChecker.class).isHotelscombined() && AccountUtils.isAccountEnabled()) {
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
        Trace performanceMetric = c_2.f("loginSharedPrefsTiming");

        // Robolectric tests don't log in during start up
        final boolean isInUITests = isRoboUnitTest();

        if (!isInUITests) {
            if (!loginFromHotelsCombinedToken()) {
                LoginService loginService = a.a(LoginService.class);
                loginService.loginFromStorage();
            }
        }
        performanceMetric.stop();
    }

    private void setupCommonLibraryPlugins() {
        KayakLogger.setInstance(a.a(KayakLogger.class));
        SessionCookieManager.setInstance(a.a(SessionCookieManager.class));
        LastLoginLiveData.init();
        LoginStateObserver.INSTANCE.init();
    }

    @SuppressWarnings("deprecation")
    private void setupCookieSync() {
        Trace performanceMetric = c_2.f("cookieSyncTiming");
        CookieSyncManager.createInstance(getApp());
        performanceMetric.stop();
    }

    /**
     * Called only from initDataCollection, so these keys are set only on the data collection path.
     */
    private void setupCrashlyticsInfo() {
        Trace performanceMetric = c_2.f("crashlyticsInfoTiming");
        com.google.firebase.crashlytics.c_2.a().e("device", android.os.Build.MODEL);
        com.google.firebase.crashlytics.c_2.a().e("locale", Locale.getDefault().toString());
        com.google.firebase.crashlytics.c_2.a().e("country", a.a(ServerSelectionStore.class).getSelectedServer().getCountryCode());
        com.google.firebase.crashlytics.c_2.a().e("API", String.valueOf(android.os.Build.VERSION.SDK_INT));
        com.google.firebase.crashlytics.c_2.a().e("SHA1", "5062b1c");
        KayakLogger.crashlyticsLogSessionId();
        performanceMetric.stop();
    }

    private void setupDarkMode() {
        if (a.a(ExtendedAppConfig.class).Feature_Dark_Mode()) {
            DarkModeSetting darkMode = PreferencesClient.getInstance().getDarkModeStatus();
            // manual settings override the default night mode
            int nightMode = -1;
            if (darkMode == DarkModeSetting.MANUAL_OFF) {
                nightMode = 1;
            } else if (darkMode == DarkModeSetting.MANUAL_ON) {
                nightMode = 2;
            }
            g_2.E(nightMode);
        }
        else {
            g_2.E(1);
        }
    }

    private void setupDirectory() {
        NonNullDirectoryLiveData directoryLiveData = a.a(NonNullDirectoryLiveData.class);
        NonNullTerminalLiveData terminalLiveData = a.a(NonNullTerminalLiveData.class);

        directoryLiveData.postValue(DirectoryAirlinesState.builder().build());
        terminalLiveData.postValue(DirectoryState.builder().build());
    }

    private void setupEmojiCompat() {
        // A failure building or installing the font request is logged, and startup continues
        // without it.
        try {
            d.h.k.a fontRequest = new d.h.k.a(
                    "com.google.android.gms.fonts",
                    "com.google.android.gms",
                    "Noto Color Emoji Compat",
                    R.array.com_google_android_gms_fonts_certs);
            d.l.b.a.f(new d.l.b.e_2(this, fontRequest));
        } catch (Exception e) {
            KayakLogger.crashlytics(e);
        }
    }

    private static void setupErrorDialogFactories() {
        FlavorChecker flavorChecker = a.a(FlavorChecker.class);
        // The factories are static fields, so this choice holds for the whole process.
        NoInternetDialog.dialogFactory = flavorChecker.isMomondo() ? NoInternetDialogFragment::new : OfflineDialogFragment::new;
        UnexpectedErrorDialog.dialogFactory = UnexpectedErrorDialogFragment::new;
        SessionInvalidDialog.dialogFactory = SessionInvalidDialogFragment::new;
    }

    private void setupFacebookSdk() {
        Trace performanceMetric = c_2.f("facebookSdkTiming");
        if (!isRoboUnitTest()) {
            if (a.a(AppConfig.class).isDebugBuild()) {
                k_2.F(true);
                k_2.c(s.APP_EVENTS);
            }
            final UserInfo userInfo = a.a(LoginService.class).getCurrentUser();
            final LastLoginInfo lastLoginInfo = a.a(LastLoginLiveData.class).getValue();
            // k_2.C runs only for a signed-in user whose last login method was FACEBOOK; both
            // lookups may return null.
            if (userInfo != null && userInfo.isSignedIn() && lastLoginInfo != null && lastLoginInfo.getMethod() == LoginMethod.FACEBOOK) {
                k_2.C(this);
            }
        }
        performanceMetric.stop();
    }

    private void setupFeatures() {
        Trace performanceMetric = c_2.f("featuresTiming");
        FeatureManager.getInstance().restoreFeatures(getApplicationContext());
        performanceMetric.stop();
    }

    private void setupGlobalErrorHandler() {
        AppConfig config = a.a(AppConfig.class);
        // Only debug builds construct a CrashHandler, and the instance is not kept.
        if (config.isDebugBuild()) {
            new CrashHandler();
        }
    }

    private void setupKoin() {
        KoinAppSetup.setup(this);
    }

    private void setupNaverMaps() {
        if (!isRoboUnitTest()) {
            com.naver.maps.map.i_2 naverMapsModuleManager = com.naver.maps.map.i_2.i(this);
            naverMapsModuleManager.k(KayakLogger::crashlytics);
            com.naver.maps.map.i_2.f_2 naverAuthFailedListener = new com.naver.maps.map.i_2.f_2(getString(R.string.NAVER_CLIENT_ID));
            naverMapsModuleManager.j(naverAuthFailedListener);
        }
    }

    private void setupRxJavaErrorHandler() {
        g.b.m.i.a.C(new RxErrorConsumer());
    }

    private void setupStetho() {
        Trace performanceMetric = c_2.f("stethoTiming");
        if (a.a(AppConfig.class).isDebugBuild() && !isRoboUnitTest()) {
            Stetho.initializeWithDefaults(this);
        }
        performanceMetric.stop();
    }

    private void setupUserType() {
        ProfileRepository profileRepository = a.a(ProfileRepository.class);

        final UserType userType;
        ServerSelectionStore serverSelectionStore = a.a(ServerSelectionStore.class);
        // A server already selected marks a repeat user; otherwise the user is new.
        if (serverSelectionStore.isServerAlreadySelected()) {
            userType = UserType.REPEAT;
        }
        else {
            userType = UserType.NEW;
        }

        profileRepository.setUserType(userType);
    }

    private void setupWatchlist() {
        MutableTripsJobLiveData tripsJobLiveData = a.a(MutableTripsJobLiveData.class);
        tripsJobLiveData.postValue(new TripPriceUpdateState());
    }

    @Deprecated
    @SuppressWarnings("deprecation")
    private static void updateMetaData(Context context) {
        Trace performanceMetric = c_2.f("updateMetaDataTiming");
        // Any failure, including a null metaData bundle when the manifest declares none, is logged
        // and startup continues.
        try {
            final ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appInfo.metaData.putString("com.facebook.sdk.ApplicationId", LoginUtils.getFacebookAppID(context));
            k_2.E(LoginUtils.getFacebookAppID(context));
        } catch (Exception e) {
            KayakLogger.crashlytics(e);
        }
        performanceMetric.stop();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        d.t.a.l(this);
    }

    public void enableDataCollectionDuringApplicationOnCreate() {
        initDataCollection(true);
    }

    public void enableDataCollectionPostApplicationOnCreate() {
        initDataCollection(false);
    }

    @Override
    public void onCreate() {
        // Order matters: this runs first, ahead of super.onCreate(), because setupUserType and
        // setupCommonLibraryPlugins already call a.a.
        setupKoin();
        setupUserType();

        setupCommonLibraryPlugins();

        // Timing starts only here, so the three steps above are not part of the logged onCreate
        // duration.
        long onCreateStart = System.nanoTime();
        super.onCreate();
        VestigoActivityMonitor.clearLastPausedActivity(this);
        setupGlobalErrorHandler();
        setupRxJavaErrorHandler();

        // Performance collection is switched off first. Only initDataCollection turns it back on,
        // here or later through enableDataCollectionPostApplicationOnCreate, and only when the
        // feature flag is on.
        disableFirebasePerf();
        setupStetho();
        setupFeatures();
        setupFacebookSdk();
        updateMetaData(getApplicationContext());
        setupCookieSync();
        loginFromSharedPrefs();
        initLocationLiveData();
        fixPicassoOkHttpBugs();

        // This is the same gate as the analytics event in logOnCreateTiming: it is skipped under
        // Robolectric or when data collection is disabled.
        if (!isRoboUnitTest() && !a.a(AppConfig.class).isDataCollectionDisabled()) {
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
