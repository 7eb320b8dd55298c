/*
 * Implements the KayakLogger hooks. Plain log levels go to android.util.Log, crash-report data
 * goes to Firebase Crashlytics, and answer events go to Firebase Analytics. AppConfig is fetched
 * from Koin at construction and gates the sends: analytics events need non-debug mode, a non-debug
 * build and enabled data collection. Log extras, session id and user id are skipped when data
 * collection is disabled, while exceptions, features and xps are always recorded. An
 * IllegalStateException from any Crashlytics call is swallowed so logging cannot crash the caller.
 * Empty values are recorded as the text "null".
 */
package com.pelratra.android.common.location;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.connectivity.SessionCookieManager;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.StringUtils;
import org.koin.java.KoinJavaComponent;

public class CrashlyticsLogger extends KayakLogger {

    private static final String CRASHLYTICS_KEY_FEATURES = "features";
    private static final String CRASHLYTICS_KEY_FEATURES_SECOND = "features2";
    private static final String CRASHLYTICS_KEY_ASSIGNED_XPS = "assigned_xps";
    private static final String CRASHLYTICS_KEY_SESSION_ID = "session_id";
    private static final int CHARACTER_LIMIT = 1000;

    private AppConfig applicationSettings;

    public CrashlyticsLogger() {
        this.applicationSettings = (AppConfig) KoinJavaComponent.get(AppConfig.class);
    }

    @Override
    protected void crashlyticsClearUserIdInternal() {
        try {
            // Replaces the user id with the literal text "null" instead of removing it, matching
            // how the other setters record empty values.
            FirebaseCrashlytics.getInstance().setUserId("null");
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    protected void crashlyticsLogAnswersInternal(Context context, String eventName, String reason) {
        // All three checks must pass. Any debug mode, debug build or disabled data collection
        // drops the event entirely.
        if (!applicationSettings.isDebugMode() && !applicationSettings.isDebugBuild() && !applicationSettings.isDataCollectionDisabled()) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("Reason", reason);
            firebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    @Override
    protected void crashlyticsLogException(Throwable throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    protected void crashlyticsLogExtraInternal(String key, String value) {
        try {
            if (!applicationSettings.isDataCollectionDisabled()) {
                // Key and value are joined into one breadcrumb line as "key, value".
                FirebaseCrashlytics.getInstance().log(key + ", " + value);
            }
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    protected void crashlyticsLogFeaturesInternal(String featuresToLog) {
        try {
            // Feature strings longer than CHARACTER_LIMIT are spread over two custom keys. For
            // example, a 1500-character string whose last comma in the first 1000 characters sits
            // at index 980 stores characters 0 to 979 under "features" and characters from 981 on
            // under "features2".
            if (!StringUtils.isEmpty(featuresToLog) && featuresToLog.length() > CHARACTER_LIMIT) {
                // split at the last comma within the limit, the rest goes to the second key
                int splitIndex = featuresToLog.substring(0, CHARACTER_LIMIT).lastIndexOf(",");
                if (splitIndex == -1) {
                    // With no comma in the first 1000 characters, the string is cut hard at 1000.
                    splitIndex = CHARACTER_LIMIT;
                }
                FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_KEY_FEATURES, featuresToLog.substring(0, splitIndex));
                // After a comma split, +1 skips the comma itself. After a hard cut at 1000, the
                // second part starts exactly at 1000, so no character is lost.
                FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_KEY_FEATURES_SECOND, featuresToLog.substring(splitIndex == CHARACTER_LIMIT ? splitIndex : splitIndex + 1));
            } else {
                // Strings within the limit go whole into the first key, and empty input is
                // recorded as "null".
                FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_KEY_FEATURES, StringUtils.isEmpty(featuresToLog) ? "null" : featuresToLog);
            }
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    protected void crashlyticsLogSessionIdInternal() {
        try {
            if (!applicationSettings.isDataCollectionDisabled()) {
                // Records the session id current at the time of this call, so it must be called
                // again after the session changes.
                String sessionId = SessionCookieManager.getInstance().getSessionId();
                FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_KEY_SESSION_ID, StringUtils.isEmpty(sessionId) ? "null" : sessionId);
            }
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    protected void crashlyticsLogUserIdInternal(String uid) {
        try {
            if (!applicationSettings.isDataCollectionDisabled()) {
                FirebaseCrashlytics.getInstance().setUserId(StringUtils.isEmpty(uid) ? "null" : uid);
            }
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    protected void crashlyticsLogXpsInternal(String xpsToLog) {
        try {
            FirebaseCrashlytics.getInstance().setCustomKey(CRASHLYTICS_KEY_ASSIGNED_XPS, StringUtils.isEmpty(xpsToLog) ? "null" : xpsToLog);
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    protected void debugInternal(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    protected void errorInternal(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    protected void infoInternal(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    protected void verboseInternal(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    protected void warnInternal(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    protected void debugInternal(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    @Override
    protected void errorInternal(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    @Override
    protected void infoInternal(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }

    @Override
    protected void verboseInternal(String tag, String msg, Throwable tr) {
        Log.v(tag, msg, tr);
    }

    @Override
    protected void warnInternal(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    @Override
    protected void debugInternal(String tag, String format, Object... args) {
        // The message is built with String.format before Log.d is called, using the default
        // locale.
        Log.d(tag, String.format(format, args));
    }

}
