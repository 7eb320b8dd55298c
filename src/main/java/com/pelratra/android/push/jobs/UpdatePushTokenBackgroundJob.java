/*
 * Gets one or more push tokens and registers each one with the push service, together with the
 * device ID and its hash. handleJob builds a single Rx chain: getPushNotificationToken emits the
 * tokens, sendDeviceInfo sends each one, and RetryWithDelay resubscribes the whole chain after a
 * failure, waiting longer each time. When Play Services are missing, the device ID itself is used
 * as the token. updatePushToken is the entry point; it hands a new job to the
 * BackgroundJobSubmitter from Koin. The work runs on the io scheduler and continues after
 * handleJob returns.
 */
package com.pelratra.android.push.jobs;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.location.DeviceIds;
import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.BackgroundJobSubmitter;
import com.pelratra.android.core.jobs.JobData;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.push.PushResponse;
import com.pelratra.android.push.PushService;
import com.pelratra.android.push.gcm.GcmPreferences;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.koin.java.KoinJavaComponent;

public class UpdatePushTokenBackgroundJob extends BackgroundJob {

    private static final int JOB_ID = 2400;
    private static final String NAME = "RegistrationIntentService";

    /**
     * Handler for Rx retryWhen. One instance is created per handleJob call, so retryCount counts
     * across every resubscription of that chain; only the constructor sets it to 0.
     */
    private static class RetryWithDelay implements Function<Observable<Throwable>, Observable<?>> {

        private final Context context;
        private final int maxRetries;
        private final long retryDelayMillis;
        private int retryCount;

        private RetryWithDelay(Context context, int maxRetries, int retryDelayMillis) {
            this.context = context;
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
            this.retryCount = 0;
        }

        /**
         * Decides from the error message alone. Any error with a non-null message is reported as
         * an IllegalStateException and retried, and this includes network errors. An error with a
         * null message ends the retries. The token reset above happens before this check in either
         * case.
         */
        private boolean shouldRetryForError(Exception error) {
            boolean isNetworkError = error instanceof UnknownHostException;
            if (!isNetworkError) {
                // Any error other than a network error invalidates the stored token
                GcmPreferences.setRegistrationToken(context, "");
            }
            if (error.getMessage() != null) {
                KayakLogger.crashlytics(new IllegalStateException("Unexpected FCM exception", error));
                return true;
            }
            return false;
        }

        @Override
        public Observable<?> apply(Observable<Throwable> attempts) {
            return attempts.flatMap(throwable -> {
                // shouldRetryForError always runs first and always has its side effects. Because
                // of short-circuit evaluation, retryCount is incremented only when it returns
                // true.
                if (shouldRetryForError((Exception) throwable) && ++retryCount <= maxRetries) {
                    // When this condition is true, retry after an exponentially growing delay
                    long delay = retryDelayMillis * (1 << (retryCount - 1));
                    KayakLogger.debug("FCM Retry", "Delaying next FCM retry by " + delay + "msec");
                    return Observable.timer(delay, TimeUnit.MILLISECONDS);

                } else {
                    // Since retrying isn't valid, return the throwable to rethrow the error
                    return Observable.error(throwable);
                }
            });
        }
    }

    public UpdatePushTokenBackgroundJob() {
        super(JOB_ID);
    }

    public UpdatePushTokenBackgroundJob(JobData jobData) {
        super(JOB_ID);
    }

    private Observable<String> getPushNotificationToken(Context context, app.rx.SchedulerProvider schedulers) {
        // Any result other than SUCCESS takes the device ID path, including Play Services that are
        // present but need an update.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            // Play Services are available, so FirebaseInstanceId can be used.

            List<Single<String>> tokenSources = new ArrayList<>();
            tokenSources.add(Single.fromSupplier(() ->
                    FirebaseInstanceId.getInstance().getToken(context.getString(R.string.gcm_defaultSenderId), "FCM")
            ).subscribeOn(schedulers.io()));
            tokenSources.add(Single.fromSupplier(() ->
                    FirebaseInstanceId.getInstance().getToken(context.getString(R.string.GCM_SENDER_ID), "FCM")
            ).subscribeOn(schedulers.io()));

            // concat subscribes to the second token request only after the first succeeds. Both
            // tokens are therefore emitted in order, and each is registered separately. An error
            // from the first request ends the stream before the second one runs.
            return Single.concat(tokenSources).toObservable();

        } else {
            // Play services are not available, so the device ID is used as the push token
            return Single.fromSupplier(() -> {
                KayakLogger.crashlyticsLogExtra(NAME, "Play services not available...using device ID");
                return DeviceIds.getDeviceID(context);
            }).subscribeOn(schedulers.io()).toObservable();
        }
    }

    /**
     * Both the raw device ID and its hash are sent. A NoSuchAlgorithmException is not thrown from
     * here: it is passed to Single.error and returned.
     */
    private Single<PushResponse> sendDeviceInfo(Context context, String registrationId) {
        String deviceId = DeviceIds.getDeviceID(context);
        String deviceIdHash;
        try {
            deviceIdHash = HashUtils.getSecureHash(deviceId);
        } catch (NoSuchAlgorithmException e) {
            return Single.error(e);
        }

        return ServiceFactory.newService(PushService.class)
                .updatePushToken(deviceId, deviceIdHash, "checkfelix", "store", registrationId);
    }

    public static void updatePushToken() {
        ((BackgroundJobSubmitter) KoinJavaComponent.get(BackgroundJobSubmitter.class)).submitJob(new UpdatePushTokenBackgroundJob());
    }

    @Override
    public void handleJob(Context context, boolean immediate) {
        app.rx.SchedulerProvider schedulers = (app.rx.SchedulerProvider) KoinJavaComponent.get(app.rx.SchedulerProvider.class);

        // retryWhen sits after flatMapSingle, so a failed registration call resubscribes from the
        // start and requests the tokens again.
        getPushNotificationToken(context, schedulers)
                .flatMapSingle((registrationId) -> sendDeviceInfo(context, registrationId))
                .retryWhen(new RetryWithDelay(context, 3, 5000))
                .doOnNext((pushResponse) -> {
                    if (!pushResponse.isSuccess()) {
                        KayakLogger.crashlyticsNoContext(new IllegalStateException("Couldn't register device token: " + new Gson().toJson(pushResponse)));
                    }
                })
                .subscribeOn(schedulers.io())
                .subscribe(Rx3Utils::doNothingWith, Rx3Utils.rx3LogExceptions());
    }
}
