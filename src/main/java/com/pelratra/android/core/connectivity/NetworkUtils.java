/*
 * Static helpers for checking connectivity and sorting failures. Connectivity answers come from
 * the ConnectionTypeProvider fetched from Koin on each call, so the registered implementation
 * decides the result. This class only supplies the system ConnectivityManager and maps a missing
 * manager to offline or "none". Two predicates sort a Throwable into connection or Retrofit
 * failures. performActionBasedOnConnectivity runs one of three callbacks, chosen by the fragment's
 * activity state and then by connectivity.
 */
package com.pelratra.android.core.connectivity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonParseException;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.util.KayakLogger;

import java.io.IOException;

import retrofit2.HttpException;
import org.koin.java.KoinJavaComponent;

public final class NetworkUtils {

    private static final String TAG = "NetworkUtils";

    /**
     * The constructor throws, so even a reflective call cannot make an instance.
     */
    private NetworkUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static boolean deviceIsOffline(Context context) {
        return !deviceIsOnline(context);
    }

    public static boolean deviceIsOnline(Context context) {
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        // Short-circuits, so the provider is never looked up when there is no ConnectivityManager.
        return connectivityManager != null && ((ConnectionTypeProvider) KoinJavaComponent.get(ConnectionTypeProvider.class)).isDeviceOnline(connectivityManager);
    }

    public static String getConnectionTypeName(Context context) {
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        if (connectivityManager == null) {
            return ConnectionTypeProvider.CONNECTION_TYPE_NONE;
        }
        return ((ConnectionTypeProvider) KoinJavaComponent.get(ConnectionTypeProvider.class)).getConnectionTypeName(connectivityManager);
    }

    /**
     * Returns null when getSystemService throws (the exception is logged first) or itself returns
     * null, so callers must check for null, as both methods here do.
     */
    public static ConnectivityManager getConnectivityManager(Context context) {
        ConnectivityManager connectivityManager = null;
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            KayakLogger.crashlyticsLogExtra(TAG, "Failure obtaining connectivity service");
            KayakLogger.crashlytics(e);
        }
        return connectivityManager;
    }

    /**
     * Retrofit's HttpException covers non-2xx responses, and IOException covers transport
     * failures.
     */
    public static boolean isConnectionError(Throwable throwable) {
        return throwable instanceof HttpException || throwable instanceof IOException;
    }

    /**
     * Adds JsonParseException to isConnectionError's set, so a malformed JSON body counts as a
     * Retrofit error but not as a connection error.
     */
    public static boolean isRetrofitError(Throwable throwable) {
        return throwable instanceof HttpException || throwable instanceof IOException || throwable instanceof JsonParseException;
    }

    /**
     * At most one callback runs. A missing or finishing activity selects actionIfFragmentLost
     * without checking connectivity; otherwise the online or offline action is chosen. A null
     * callback is skipped, actionWhenOnline included.
     */
    public static void performActionBasedOnConnectivity(Fragment fragment, Action0 actionWhenOnline,
                                                        @Nullable Action0 actionWhenOffline,
                                                        @Nullable Action0 actionIfFragmentLost) {
        final Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (deviceIsOnline(activity)) {
                if (actionWhenOnline != null) {
                    actionWhenOnline.call();
                }
            } else {
                if (actionWhenOffline != null) {
                    actionWhenOffline.call();
                }
            }
        } else {
            if (actionIfFragmentLost != null) {
                actionIfFragmentLost.call();
            }
        }
    }

}
