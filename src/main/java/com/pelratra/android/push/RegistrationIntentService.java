/*
 * Background service that registers the device's push token with the backend or sends a device-id
 * ping, chosen by a boolean extra on the starting intent. The static helpers build these intents
 * and start the service, and onHandleIntent dispatches on them. For the token, one Firebase token
 * is fetched per sender id, or the device id is used when Play services are missing. Each token is
 * posted through PushService, and failures go through FcmRetryHandler's growing delays. Requests
 * are subscribed on the io scheduler, so onHandleIntent returns before they finish.
 */
package com.pelratra.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.location.DeviceIds;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.push.gcm.GcmPreferences;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import org.koin.java.KoinJavaComponent;

import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RegistrationIntentService extends IntentService {

    private static final String NAME = "RegistrationIntentService";

    private static final String KEY_IS_SEND_PUSH_TOKEN = "RegistrationIntentService.KEY_IS_SEND_PUSH_TOKEN";
    private static final String KEY_IS_SEND_DEVICE_ID = "RegistrationIntentService.KEY_IS_SEND_DEVICE_ID";
    private static final String KEY_PUSH_ID = "RegistrationIntentService.KEY_PUSH_ID";

    /**
     * Retry policy for retryWhen: each upstream error becomes either a timer whose emission
     * resubscribes the whole chain or an error that ends it. retryCount lives in the instance, so
     * one handler serves only one chain.
     */
    public static class FcmRetryHandler implements Function<Observable<Throwable>, Observable<?>> {

        private final int maxRetries;
        private final long retryDelayMillis;
        private final Context context;
        private int retryCount;

        FcmRetryHandler(Context context, int maxRetries, int retryDelayMillis) {
            this.context = context;
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
            this.retryCount = 0;
        }

        /**
         * Besides deciding, this clears the stored registration token for every error except
         * UnknownHostException; errors with a null message end the chain, and all others are
         * reported to Crashlytics and retried.
         */
        private boolean shouldRetryForError(Exception e) {
            if (!(e instanceof UnknownHostException)) {
                // clear the stored token unless the host was unreachable
                GcmPreferences.setRegistrationToken(context, "");
            }

            String exceptionMessage = e.getMessage();
            if (exceptionMessage == null) {
                return false;
            }

            KayakLogger.crashlytics(new IllegalStateException("Unexpected FCM exception", e));

            return true;
        }

        @Override
        public Observable<?> apply(Observable<Throwable> errors) {
            return errors.flatMap(error -> {
                // Because of the short-circuit, retryCount grows only for errors that
                // shouldRetryForError accepts.
                if (shouldRetryForError((Exception) error) && ++retryCount <= maxRetries) {
                    // Once the timer emits, the token request is reattempted.
                    // The delay doubles with every retry.
                    long delay = retryDelayMillis * (1 << (retryCount - 1));

                    KayakLogger.debug("FCM Retry", "Delaying next FCM retry by " + delay + "msec");
                    return Observable.timer(delay, TimeUnit.MILLISECONDS);
                }
                // No retry: pass the error along.
                return Observable.error(error);
            });
        }
    }

    public static void updatePushToken(Context context) {
        context.startService(getUpdatePushTokenIntent(context));
    }

    public RegistrationIntentService() {
        super(NAME);
    }

    public static void sendDeviceId(Context context, String pushId) {
        context.startService(getSendDeviceIdIntent(context, pushId));
    }

    public static Intent getUpdatePushTokenIntent(Context context) {
        Intent intent = new Intent(context, RegistrationIntentService.class);
        intent.putExtra(KEY_IS_SEND_PUSH_TOKEN, true);
        return intent;
    }

    public static Intent getSendDeviceIdIntent(Context context, String pushId) {
        Intent intent = new Intent(context, RegistrationIntentService.class);
        intent.putExtra(KEY_IS_SEND_DEVICE_ID, true);
        intent.putExtra(KEY_PUSH_ID, pushId);
        return intent;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // If both flags are present, only the push-token path runs.
        if (intent != null) {
            if (intent.hasExtra(KEY_IS_SEND_PUSH_TOKEN)) {
                sendPushToken(getApplicationContext());
            } else if (intent.hasExtra(KEY_IS_SEND_DEVICE_ID)) {
                sendDeviceId(intent.getStringExtra(KEY_PUSH_ID));
            }
        }
    }

    public void sendPushToken(Context context) {
        RegistrationIntentService service = this;
        // Tokens are posted one after another; any failure, in fetching or posting, resubscribes
        // from the token fetch, so tokens already posted are posted again.
        getPushNotificationToken(context, KoinJavaComponent.get(SchedulerProvider.class))
                .flatMapSingle(service::sendDeviceInfo)
                .retryWhen(new FcmRetryHandler(context, 3, 5000))
                .doOnNext(response -> {
                    // A reply with success false is only reported, not retried.
                    if (!response.isSuccess()) {
                        KayakLogger.crashlyticsNoContext(new IllegalStateException("Couldn't register device token: " + new Gson().toJson(response)));
                    }
                })
                .subscribe(Rx3Utils::doNothingWith, Rx3Utils.rx3LogExceptions());
    }

    private Single<PushResponse> sendDeviceInfo(String pushToken) {
        String udid = DeviceIds.getDeviceID();
        String secureHash;
        try {
            // The hash is computed over the same device id that is sent as udid.
            secureHash = HashUtils.getSecureHash(DeviceIds.getDeviceID());
        } catch (NoSuchAlgorithmException e) {
            return Single.error(e);
        }
        // Initialize the web service
        PushService pushService = ServiceFactory.newService(PushService.class);
        return pushService.updatePushToken(udid, secureHash, "YOUR_APP_ID", "store", pushToken);
    }

    /**
     * Emits up to two tokens in order, one per sender-id string resource; Single.concat subscribes
     * to the second only after the first succeeds, so an error in the first ends the sequence.
     */
    private Observable<String> getPushNotificationToken(Context context, SchedulerProvider schedulerProvider) {
        // 0 means Google Play services are available
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
            List<Single<String>> tokens = new ArrayList<>();
            // getToken blocks, so it runs on the io scheduler.
            tokens.add(Single.fromSupplier(() -> FirebaseInstanceId.getInstance()
                    .getToken(context.getString(R.string.gcm_defaultSenderId), "FCM")).subscribeOn(schedulerProvider.io()));
            tokens.add(Single.fromSupplier(() -> FirebaseInstanceId.getInstance()
                    .getToken(context.getString(R.string.GCM_SENDER_ID), "FCM")).subscribeOn(schedulerProvider.io()));
            return Single.concat(tokens)
                    .toObservable();
        } else {
            // Without Play services the device id is emitted instead, and sendPushToken posts it
            // as the push token.
            return Single.fromSupplier(() -> {
                KayakLogger.crashlyticsLogExtra(NAME, "Play services not available...using device ID");
                return DeviceIds.getDeviceID(context);
            }).subscribeOn(schedulerProvider.io()).toObservable();
        }
    }

    /**
     * Sends the ping once; errors are only logged, never retried.
     */
    private void sendDeviceId(String pushId) {
        String udid = DeviceIds.getDeviceID();
        PushService pushService = ServiceFactory.newService(PushService.class);
        SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);
        pushService.sendDeviceId(udid, pushId)
                .subscribeOn(schedulerProvider.io())
                .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());
    }
}
