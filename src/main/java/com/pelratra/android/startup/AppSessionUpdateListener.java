package com.pelratra.android.startup;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelratra.android.core.session.SessionErrorHandler;
import com.pelratra.android.core.session.SessionException;
import com.pelratra.android.core.session.SessionResponse;
import com.pelratra.android.core.session.SessionUpdateListener;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.experiments.client.ClientExperimentManager;

import java.util.List;

import org.koin.java.KoinJavaComponent;

/**
 * What the app does with each session the server hands out: the feature configuration the session
 * carries is applied, the assigned experiments go into the crash reports and the client experiments are
 * fetched for it. Failed session requests are reported there too.
 */
public class AppSessionUpdateListener implements SessionUpdateListener {

    @Override
    public void onSessionUpdated(@NonNull Context applicationContext, SessionResponse sessionResponse) {
        ConfigOverridesManager.onNewConfigOverrides(applicationContext, sessionResponse.getConfigOverrides());
        List<String> experiments = sessionResponse.getExperiments();
        if (experiments != null) {
            KayakLogger.crashlyticsLogXps(TextUtils.join(",", experiments));
            KoinJavaComponent.<ClientExperimentManager>get(ClientExperimentManager.class).update(sessionResponse);
        }
    }

    @Override
    public void onSessionInvalidException(@NonNull Context applicationContext, int retryCount, SessionException e) {
        KayakLogger.crashlytics(e);
    }

    @Override
    public void onSessionRetryInvalidException(Context context, int currentRetry, SessionErrorHandler.InvalidSessionException sessionException) {
        KayakLogger.crashlytics(sessionException);
    }
}
