/*
 * Records when push notifications are created, dismissed or opened. addTrackingToIntent stores a
 * PushAction in the notification's intent, and it is read back later to name a GA event under the
 * push category with a created, dismissed or opened label. Dismissals and opens also send the push
 * payload extras to the server through PushEventApi in the background, and an open can renew a
 * price alert. All state is static and the class cannot be instantiated.
 */
package com.pelratra.android.tracking.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.pricealerts.service.PriceAlertsService;
import com.pelratra.android.tracking.analytics.TrackingManager;

import app.rx.SchedulerProvider;
import org.koin.java.KoinJavaComponent;

/**
 * Tracks different events relating to push notifications.
 */
public class PushNotificationsEventsTracker {

    /**
     * Resolved from Koin when the class is first loaded, so Koin must be started before any method
     * here runs.
     */
    private static TrackingManager trackingManager = (TrackingManager) KoinJavaComponent.get(TrackingManager.class);

    /**
     * The action is stored inside a nested bundle under KEY_BUNDLE, and getActionFromIntent reads
     * the same two-level path.
     */
    private static final String KEY_BUNDLE = "com.pelratra.android.tracking.PushNotificationsEventsTracker.BUNDLE";
    private static final String KEY_ACTION = "com.pelratra.android.tracking.PushNotificationsEventsTracker.ACTION";

    private static final String CATEGORY_PUSH = "push";

    /**
     * Labels for GA events; the category is always push and the action is the PushAction's action
     * name.
     */
    private static final String LABEL_CREATED = "created";
    private static final String LABEL_DISMISSED = "dismissed";
    private static final String LABEL_OPENED = "opened";

    private PushNotificationsEventsTracker() {}

    /**
     * Adds the push action as tracking info into the given intent.
     */
    public static void addTrackingToIntent(@NonNull Intent intent, @NonNull PushAction pushAction) {
        Bundle actionBundle = new Bundle();
        actionBundle.putSerializable(KEY_ACTION, pushAction);
        intent.putExtra(KEY_BUNDLE, actionBundle);
    }

    @Nullable
    private static PushAction getActionFromIntent(@Nullable Intent intent) {
        PushAction action = null;
        try {
            // A null intent or missing bundle throws inside the try and is logged wrapped in an
            // IllegalArgumentException; in that case, or when the action key is absent, null is
            // returned.
            action = (PushAction) intent.getBundleExtra(KEY_BUNDLE).getSerializable(KEY_ACTION);
        } catch (Exception e) {
            KayakLogger.crashlyticsNoContext(new IllegalArgumentException("Invalid " + KEY_ACTION, e));
        }
        return action;
    }

    /**
     * Registers that a push notification was created.
     *
     * @param pushAction {@link PushAction}
     */
    public static void trackNotificationCreated(@NonNull PushAction pushAction) {
        // Only a GA event is sent on creation; the server is not called.
        trackingManager.trackGAEvent(CATEGORY_PUSH, pushAction.getActionName(), LABEL_CREATED);
    }

    /**
     * Registers that a push notification was dismissed.
     */
    public static void trackNotificationDismissed(@Nullable Intent intent) {
        PushAction pushAction = getActionFromIntent(intent);

        // Payload extras are read by literal keys, and any that are absent come back as null;
        // Retrofit leaves null query parameters out of the request.
        String pushType = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_TYPE");
        String pushId = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_ID");
        String url = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_URL");
        String hermesxp = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_ASSIGN_XP");
        String vertical = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_VERTICAL");
        String campaign = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_CAMPAIGN");

        // The request runs on the io scheduler, completion is ignored and errors are only logged,
        // so this method returns before the server call finishes.
        ServiceFactory.newService(PushEventApi.class)
                .logDismiss(pushType, pushId, url, hermesxp, vertical, pushType, campaign)
                .subscribeOn(((SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class)).io())
                .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());

        // The server call above is made even when no PushAction was attached; only the GA event
        // depends on it.
        if (pushAction != null) {
            trackingManager.trackGAEvent(CATEGORY_PUSH, pushAction.getActionName(), LABEL_DISMISSED);
        }
    }

    /**
     * Registers that a push notification was opened.
     */
    public static void trackNotificationOpened(@NonNull Context context, @Nullable Intent intent) {
        // Intents without this flag (default false) are ignored entirely: no renewal, server call
        // or GA event.
        boolean isLaunchedFromNotification = intent.getBooleanExtra("com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION", false);

        if (isLaunchedFromNotification) {
            String pushType = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_TYPE");
            String pushId = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_ID");
            String url = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_URL");
            String hermesxp = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_ASSIGN_XP");
            String vertical = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_VERTICAL");
            String priceAlertId = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PRICE_ALERT_ID");
            String campaign = intent.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_CAMPAIGN");

            // TextUtils.isEmpty treats null and "" alike, so renewal happens only for a non-empty
            // alert id, and before the impression is reported.
            if (!TextUtils.isEmpty(priceAlertId)) {
                PriceAlertsService.renewAlert(context, priceAlertId);
            }

            // Same background pattern as the dismiss call, posted to the impression path.
            ServiceFactory.newService(PushEventApi.class)
                    .logImpression(pushType, pushId, url, hermesxp, vertical, pushType, campaign)
                    .subscribeOn(((SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class)).io())
                    .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions());

            PushAction pushAction = getActionFromIntent(intent);
            if (pushAction != null) {
                trackingManager.trackGAEvent(CATEGORY_PUSH, pushAction.getActionName(), LABEL_OPENED);
            }
        }
    }

    /**
     * Each constant carries an action name, used as the GA event action, and a request code. All
     * request codes are distinct but not contiguous; for example, 12005 and 12012 to 12019 are
     * unused.
     */
    public enum PushAction {
        FLIGHT("flight", 12001),
        FLIGHT_JIT("flight-jit", 12002),
        TRIP_CREATED("trip-created", 12003),
        PRICE_ALERT("price-alert", 12004),
        TRIP_UPDATED("trip-updated", 12006),
        INTERNAL_URL("internal-url", 12007),
        MOBILE_PUSH_TRIGGER("mobile-push-trigger", 12008),
        TRIP_SHARED("mobile-push-trigger", 12009),
        TRIP_STATS_REVIEW("trip-stats-review", 12010),
        EMAIL_SYNC_EXPIRATION("resubscription-notification", 12011),
        BULK_MARKETING("bulk-marketing", 12020),
        TRIP_COLLABORATION("trip-collaboration", 12021),
        KAYAK_HOTELS_CHAT("kayak-hotels-chat", 12022);

        private String actionName;
        private int requestCode;

        PushAction(String actionName, int requestCode) {
            this.actionName = actionName;
            this.requestCode = requestCode;
        }

        public String getActionName() {
            return actionName;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }
}
