/*
 * Receives Firebase Cloud Messaging messages, ignores those from senders other than the app's own,
 * and parses the JSON in the "payload" data entry into a BaseGcmNotification subtype chosen by its
 * type tag. If the payload carries an affiliate, the session is updated for it in the background
 * while the device is online. The parsed notification is either posted through
 * generateNotification or, when push authorization is missing, the request-auth feature is on and
 * the payload is blockable, only reported to the PushAuthorizationTracker. New push tokens are
 * forwarded either through a background job or through RegistrationIntentService.
 */
package com.pelratra.android.push.gcm

import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.connectivity.NetworkUtils
import com.pelratra.android.core.session.SessionManager
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.preferences.pushauthorization.PushAuthorizationTracker
import com.pelratra.android.push.PayloadTypeAdapterFactory
import com.pelratra.android.push.RegistrationIntentService
import com.pelratra.android.push.jobs.UpdatePushTokenBackgroundJob
import com.pelratra.android.push.notifications.BaseGcmNotification
import com.pelratra.android.push.notifications.BulkPayload
import com.pelratra.android.push.notifications.EmailSyncResubPayload
import com.pelratra.android.push.notifications.FareAlertNotification
import com.pelratra.android.push.notifications.FlightCheckInNotification
import com.pelratra.android.push.notifications.GcmFlightNotification
import com.pelratra.android.push.notifications.GcmKayakHotelsChatNotification
import com.pelratra.android.push.notifications.GcmLifehouseSilentNotification
import com.pelratra.android.push.notifications.GcmSilentPingNotification
import com.pelratra.android.push.notifications.InternalUrlNotification
import com.pelratra.android.push.notifications.MobileFlightPushNotification
import com.pelratra.android.push.notifications.MobilePushTriggerNotification
import com.pelratra.android.push.notifications.PromoPayload
import com.pelratra.android.push.notifications.GcmTripAccessPermissionsNotification
import com.pelratra.android.push.notifications.GcmTripCollaborationNotification
import com.pelratra.android.push.notifications.TripCreatedPayload
import com.pelratra.android.push.notifications.TripSharedPayload
import com.pelratra.android.push.notifications.TripUpdatedNotification
import com.pelratra.android.push.notifications.TripUpdatedPayload
import app.rx.SchedulerProvider
import org.koin.java.KoinJavaComponent

class PushListenerService : FirebaseMessagingService() {

    /**
     * Resolved from Koin on first use only, so messages that never reach the restricted branch
     * don't look it up.
     */
    private val pushAuthorizationTracker by lazy {
        KoinJavaComponent.get<PushAuthorizationTracker>(PushAuthorizationTracker::class.java)
    }

    // add any new gcm notification items, to the list of subtypes
    private fun gcmParsePayload(extras: String?): BaseGcmNotification {
        // A missing payload becomes an exception here. processData catches it, and by then it has
        // already logged the data map.
        if (extras == null) {
            throw IllegalArgumentException("payload cannot be null")
        }
        val gsonBuilder = GsonBuilder()
        // Maps each type tag in the JSON to a concrete class, so fromJson returns that subtype
        // typed as BaseGcmNotification. A new notification kind can only be parsed once its tag is
        // registered here.
        gsonBuilder.registerTypeAdapterFactory(
            PayloadTypeAdapterFactory.of(BaseGcmNotification::class.java)
                .registerSubtype(GcmFlightNotification::class.java, "fn")
                .registerSubtype(FlightCheckInNotification::class.java, "flight-checkin-24hr")
                .registerSubtype(MobileFlightPushNotification::class.java, "mobile_flight_push")
                .registerSubtype(InternalUrlNotification::class.java, "internal-url")
                .registerSubtype(FareAlertNotification::class.java, "farealert")
                .registerSubtype(MobilePushTriggerNotification::class.java, "mobile_push_trigger")
                .registerSubtype(TripUpdatedPayload::class.java, "tripUpdated")
                .registerSubtype(TripCreatedPayload::class.java, "createdTrip")
                .registerSubtype(TripSharedPayload::class.java, "sharedTrip")
                .registerSubtype(TripUpdatedNotification::class.java, "updatedTrip")
                .registerSubtype(GcmSilentPingNotification::class.java, "silentPing")
                .registerSubtype(EmailSyncResubPayload::class.java, EmailSyncResubPayload.GCM_TYPE)
                .registerSubtype(BulkPayload::class.java, BulkPayload.GCM_TYPE)
                .registerSubtype(PromoPayload::class.java, PromoPayload.GCM_TYPE)
                .registerSubtype(GcmTripAccessPermissionsNotification::class.java, "accessRequestTrip")
                .registerSubtype(GcmTripCollaborationNotification::class.java, "tripCollab")
                .registerSubtype(GcmKayakHotelsChatNotification::class.java, "kayakhotelsincomingchat")
                .registerSubtype(GcmLifehouseSilentNotification::class.java, "lifehouseSilent")
        )
        // A new Gson instance with all of these registrations is built for every message.
        return gsonBuilder.create().fromJson(extras, BaseGcmNotification::class.java)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val from = message.from
        val data = message.data

        // only handle messages sent by our own senders; messages without a sender are handled too
        if (from != null && !from.equals(getString(R.string.GCM_SENDER_ID), ignoreCase = true)
                && !from.equals(getString(R.string.gcm_defaultSenderId), ignoreCase = true)) {
            // The sender is compared case-insensitively with both configured sender ids, and a
            // message matching neither is dropped. A null sender skips this check.
            return
        }
        // A message with an empty data map, such as a notification-only message, is not processed.
        if (data.isNotEmpty()) {
            processData(data)
        }
    }

    private fun processData(data: Map<String, String>) {
        try {
            // `let` runs even when the entry is null. In that case the whole data map is logged
            // first, so the crash report shows what arrived, and gcmParsePayload then throws.
            data["payload"].let {
                if (it == null) {
                    KayakLogger.crashlyticsLogExtra("data", Gson().toJson(data))
                }
                val gcmPayload = gcmParsePayload(it)
                // An empty affiliate string is ignored in the same way as a null one.
                gcmPayload.affiliate?.let { affiliate ->
                    if (affiliate.isNotEmpty()) {
                        updateAffiliate(affiliate)
                    }
                }

                // check if push auth has been granted by user
                if (!AppSettings.isPushAuthorizationGranted() && FeatureManager.get().Feature_Request_Push_Auth() && gcmPayload.isPayloadBlockable) {
                    val type = gcmPayload.type
                    // Restricted notifications are reported by type, or as "TYPE NULL" when the
                    // payload has no type.
                    pushAuthorizationTracker.onNotificationRestricted(type ?: "TYPE NULL")
                } else {
                    gcmPayload.generateNotification(this)
                }
            }
        } catch (e: Exception) {
            // Any failure in parsing, the affiliate update call or notification building is logged
            // here with the raw data and then swallowed, so one bad message does not stop the
            // service.
            KayakLogger.crashlyticsLogExtra("bundle", data.toString())
            KayakLogger.crashlytics(e)
        }
    }

    private fun updateAffiliate(affiliate: String) {
        // While offline the affiliate is dropped, and nothing here keeps it for a later attempt.
        if (NetworkUtils.deviceIsOnline(this)) {
            val schedulerProvider = KoinJavaComponent.get<SchedulerProvider>(SchedulerProvider::class.java)
            // Passes an empty placement. The work runs on the io scheduler, its result is
            // discarded, errors are only logged, and the subscription is not kept.
            KoinJavaComponent.get<SessionManager>(SessionManager::class.java).tryUpdateSessionForAffiliateAndPlacement(affiliate, "")
                .subscribeOn(schedulerProvider.io())
                .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
        }
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        // With the background-jobs feature on, the token update goes through
        // UpdatePushTokenBackgroundJob. Otherwise it goes through RegistrationIntentService:
        // directly through an instance on Android O (API 26) and above, and through its static
        // helper below that.
        if (FeatureManager.get().Feature_Services_Background_Jobs()) {
            UpdatePushTokenBackgroundJob.updatePushToken()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                RegistrationIntentService().sendPushToken(this)
            } else {
                RegistrationIntentService.updatePushToken(this)
            }
        }
    }
}
