/*
 * Routes log messages and crash reports through static methods. The plain level methods write to
 * android.util.Log only when AppConfig, fetched from Koin on every call, reports debug mode.
 * Crash-reporting calls go to one subclass instance that setInstance must install before any of
 * them runs; getInstance throws otherwise. For a reported throwable, crashlyticsNoContext chooses
 * between local logging and reporting, and when an HTTP error is involved it records the session
 * id plus request, status and body as extras ahead of the exception.
 */
package com.pelratra.android.core.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.util.Objects;

import org.koin.java.KoinJavaComponent;
import com.pelratra.android.core.config.AppConfig;
import retrofit2.HttpException;
import retrofit2.Response;

import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Wrapper for code which logs messages to various places.
 */
public abstract class KayakLogger {

    /**
     * Tag used when a throwable is only logged locally instead of being reported.
     */
    private static final String TAG = "KayakLog";

    /**
     * Subclass that receives all crash-reporting calls; it stays null until setInstance is called
     * and can be replaced at any time.
     */
    private static KayakLogger instance;

    /**
     * Wraps an exception before sending it to Crashlytics.
     */
    public static class WrappedException extends Exception {

        public WrappedException() {

        }

        public WrappedException(Throwable throwable) {
            super(throwable);
        }

    }

    /**
     * Wrapping makes the caller's throwable the cause, so an HttpException passed here is found by
     * the cause check in extractHttpResponse.
     */
    public static void crashlytics(Throwable throwable) {
        crashlyticsNoContext(new WrappedException(throwable));
    }

    public static void crashlyticsClearUserId() {
        getInstance().crashlyticsClearUserIdInternal();
    }

    public static void crashlyticsLogAnswers(Context context, String eventName, String eventDescription) {
        getInstance().crashlyticsLogAnswersInternal(context, eventName, eventDescription);
    }

    public static void crashlyticsLogExtra(String name, String value) {
        getInstance().crashlyticsLogExtraInternal(name, value);
    }

    public static void crashlyticsLogFeatures(String features) {
        getInstance().crashlyticsLogFeaturesInternal(features);
    }

    public static void crashlyticsLogHttpResponse(Response<?> response) {
        try {
            Request request = response.raw().request();
            crashlyticsLogExtra("HTTP_REQUEST", request.method() + " " + request.url());
            crashlyticsLogExtra("HTTP_STATUS", response.code() + " " + response.message());
            ResponseBody errorBody = response.errorBody();
            // A response without an error body is logged with a placeholder; reading the body can
            // throw, which the catch below handles.
            crashlyticsLogExtra("HTTP_RESPONSE", errorBody == null ? "- body not available -" : errorBody.string());
        }
        catch (Exception ex) {
            // A failure while building the extras is itself recorded as an extra, and reporting
            // continues; extras logged before the failure remain.
            crashlyticsLogExtra("HTTP_REPORT", "Error while logging HTTP response: " + ex.toString());
        }
    }

    public static void crashlyticsLogSessionId() {
        getInstance().crashlyticsLogSessionIdInternal();
    }

    public static void crashlyticsLogUserId(String userId) {
        getInstance().crashlyticsLogUserIdInternal(userId);
    }

    public static void crashlyticsLogXps(String xps) {
        getInstance().crashlyticsLogXpsInternal(xps);
    }

    public static void crashlyticsNoContext(Throwable throwable) {
        AppConfig appConfig = (AppConfig) KoinJavaComponent.get(AppConfig.class);
        // With collection disabled outside debug mode nothing is printed either, because error()
        // only writes in debug mode.
        if (appConfig.isDebugMode() || appConfig.isDataCollectionDisabled()) {
            KayakLogger.error(TAG, "throwable sent to KayakLog.crashlytics() in debug mode", throwable);
        }
        else {
            // Session id and HTTP extras are handed to the subclass before
            // crashlyticsLogException, so they are already recorded when the exception arrives.
            Response<?> response = extractHttpResponse(throwable);
            if (response != null) {
                crashlyticsLogSessionId();
                crashlyticsLogHttpResponse(response);
            }

            getInstance().crashlyticsLogException(throwable);
        }
    }

    public static void debug(String tag, String message) {
        // AppConfig is looked up on every call; outside debug mode the message is dropped.
        if (((AppConfig) KoinJavaComponent.get(AppConfig.class)).isDebugMode()) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (((AppConfig) KoinJavaComponent.get(AppConfig.class)).isDebugMode()) {
            Log.e(tag, message);
        }
    }

    /**
     * Only the throwable and its direct cause are checked. A HttpException nested deeper yields null, and no
     * HTTP extras are logged.
     */
    private static Response<?> extractHttpResponse(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        else if (throwable instanceof HttpException) {
            return ((HttpException) throwable).response();
        }
        else if (throwable.getCause() instanceof HttpException) {
            return ((HttpException) throwable.getCause()).response();
        }

        return null;
    }

    private static KayakLogger getInstance() {
        // Throws NullPointerException with this message when no subclass was installed.
        return Objects.requireNonNull(instance, "instance was never set; make sure setInstance() is called sometime before calling getInstance()");
    }

    public static void info(String tag, String message) {
        if (((AppConfig) KoinJavaComponent.get(AppConfig.class)).isDebugMode()) {
            Log.i(tag, message);
        }
    }

    public static void setInstance(KayakLogger newInstance) {
        // There is no null check, so passing null makes later crash-reporting calls fail in
        // getInstance.
        KayakLogger.instance = newInstance;
    }

    public static void verbose(String tag, String message) {
        if (((AppConfig) KoinJavaComponent.get(AppConfig.class)).isDebugMode()) {
            Log.v(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (((AppConfig) KoinJavaComponent.get(AppConfig.class)).isDebugMode()) {
            Log.w(tag, message);
        }
    }

    /**
     * Hooks implemented by the installed subclass; the static crash-reporting methods reach them
     * through getInstance.
     */
    protected abstract void crashlyticsClearUserIdInternal();

    protected abstract void crashlyticsLogAnswersInternal(Context context, String eventName, String eventDescription);

    protected abstract void crashlyticsLogException(Throwable throwable);

    protected abstract void crashlyticsLogExtraInternal(String name, String value);

    protected abstract void crashlyticsLogFeaturesInternal(String features);

    protected abstract void crashlyticsLogSessionIdInternal();

    protected abstract void crashlyticsLogUserIdInternal(String userId);

    protected abstract void crashlyticsLogXpsInternal(String xps);

    protected abstract void debugInternal(String tag, String message);

    protected abstract void debugInternal(String tag, String message, Throwable tr);

    protected abstract void debugInternal(String tag, String format, Object... args);

    protected abstract void errorInternal(String tag, String message);

    protected abstract void errorInternal(String tag, String message, Throwable tr);

    protected abstract void infoInternal(String tag, String message);

    protected abstract void infoInternal(String tag, String message, Throwable tr);

    protected abstract void verboseInternal(String tag, String message);

    protected abstract void verboseInternal(String tag, String message, Throwable tr);

    protected abstract void warnInternal(String tag, String message);

    protected abstract void warnInternal(String tag, String message, Throwable tr);

    public static void crashlyticsLogExtra(String name, Object object) {
        // Gson serializes the object to JSON; a String argument resolves to the String overload
        // instead, so plain strings are stored unquoted.
        String value = new Gson().toJson(object);
        getInstance().crashlyticsLogExtraInternal(name, value);
    }

    public static void debug(String tag, String message, Throwable tr) {
        if (((AppConfig) KoinJavaComponent.get(AppConfig.class)).isDebugMode()) {
            Log.d(tag, message, tr);
        }
    }

    public static void error(String tag, String message, Throwable tr) {
        if (((AppConfig) KoinJavaComponent.get(AppConfig.class)).isDebugMode()) {
            // crashlyticsNoContext uses this overload to print a throwable locally instead of
            // reporting it.
            Log.e(tag, message, tr);
        }
    }

    public static void info(String tag, String message, Throwable tr) {
        if (((AppConfig) KoinJavaComponent.get(AppConfig.class)).isDebugMode()) {
            Log.i(tag, message, tr);
        }
    }

    public static void verbose(String tag, String message, Throwable tr) {
        if (((AppConfig) KoinJavaComponent.get(AppConfig.class)).isDebugMode()) {
            Log.v(tag, message, tr);
        }
    }

    public static void warn(String tag, String message, Throwable tr) {
        if (((AppConfig) KoinJavaComponent.get(AppConfig.class)).isDebugMode()) {
            Log.w(tag, message, tr);
        }
    }

    public static void debug(String tag, String format, Object... args) {
        if (((AppConfig) KoinJavaComponent.get(AppConfig.class)).isDebugMode()) {
            // Formatting runs only in debug mode, so a format string that does not match its
            // arguments throws IllegalFormatException only there.
            Log.d(tag, String.format(format, args));
        }
    }

}
