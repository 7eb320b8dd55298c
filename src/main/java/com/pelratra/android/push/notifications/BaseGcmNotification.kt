/*
 * Holds the fields shared by the push payloads, which Gson fills from the message keys, and turns
 * a payload into a shown notification or a background action. The only entry point is
 * generateNotification. When there is no attachment URL it calls the subclass's buildNotification
 * at once, with no images. Otherwise it loads two bitmaps on an IO thread and passes them in.
 * Subclasses build their intents with addExtrasToOpenIntent and getDeleteIntent, so taps and
 * dismissals carry the same push id, type, affiliate and campaign extras for tracking.
 */
package com.pelratra.android.push.notifications

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.deeplink.DeepLinkRouter
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.push.NotificationDismissedReceiver
import com.pelratra.android.tracking.push.PushNotificationsEventsTracker
import com.pelratra.android.tracking.push.PushNotificationsEventsTracker.PushAction
import com.pelratra.android.web.WebViewActivity
import com.squareup.picasso.Picasso
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import java.io.IOException
import org.koin.java.KoinJavaComponent

abstract class BaseGcmNotification {
    /**
     * Read by subclasses and copied into both the open and the delete intent, so the tracker can
     * match taps and dismissals to one push.
     */
    @SerializedName("pushId")
    protected var pushId: String? = null

    @SerializedName("type")
    var type: String? = null
        protected set

    /**
     * Doubles as the image URL, through imageUrl. A null value skips image loading entirely.
     */
    @SerializedName("attachment")
    protected var attachment: String? = null

    @SerializedName("hermesxp")
    protected var hermesXp: String? = null

    /**
     * Nothing in this class assigns affiliate or campaign, so their values come only from
     * deserialization. Both are forwarded unchanged into the open and delete intents.
     */
    @SerializedName("affiliate")
    var affiliate: String? = null
        private set

    @SerializedName("campaign")
    var campaign: String? = null
        private set

    /**
     * Called from generateNotification. It gets both bitmaps, or nulls when there is no attachment
     * or the load failed, so implementations must accept null images.
     */
    protected abstract fun buildNotification(
        context: Context,
        imageBitmap: Bitmap?,
        largeIconBitmap: Bitmap?,
    )

    private val imageUrl: String?
        get() = attachment

    /**
     * The returned disposable is dropped, so the work runs fire-and-forget and cannot be cancelled
     * from here.
     */
    @SuppressLint("CheckResult")
    fun generateNotification(context: Context) {
        // With no URL the notification is built synchronously on the caller's thread. Only the
        // image path moves to a background scheduler.
        if (imageUrl == null) {
            buildNotification(context)
        } else {
            val schedulerProvider = KoinJavaComponent.get<SchedulerProvider>(
                SchedulerProvider::class.java
            )
            // Picasso's blocking get() may not run on the main thread, which is why both loads sit
            // inside a Completable subscribed on the IO scheduler.
            Completable.fromAction {
                try {
                    // The same URL is fetched twice at two sizes. The first is the big picture,
                    // sized from ICON_WIDTH by ICON_HEIGHT (a 2:1 box). The second fits the
                    // platform's large-icon dimensions. centerCrop fills each box and trims the
                    // overflow.
                    buildNotification(context,
                        Picasso.get().load(imageUrl)
                            .resize(TextViewUtils.dpToPx(ICON_WIDTH).toInt(), TextViewUtils.dpToPx(ICON_HEIGHT).toInt())
                            .centerCrop()
                            .get(),
                        Picasso.get().load(imageUrl)
                            .resize(
                                context.resources.getDimensionPixelSize(
                                    android.R.dimen.notification_large_icon_width
                                ),
                                context.resources.getDimensionPixelSize(
                                    android.R.dimen.notification_large_icon_height
                                )
                            )
                            .centerCrop()
                            .get()
                    )
                } catch (e: IOException) {
                    // An IOException from either load drops both images. The notification is still
                    // built, just without pictures. Other exceptions reach the subscribe error
                    // handler and no notification is built.
                    KayakLogger.crashlyticsLogExtra("Notification", "Failed to load $imageUrl because of $e")
                    buildNotification(context)
                }
            }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .subscribe(Rx3Utils.RX3_DO_NOTHING) { KayakLogger.crashlytics(it) }
        }
    }

    /**
     * Shorthand for the no-image case, used both when there is no attachment and as the failure
     * fallback.
     */
    protected fun buildNotification(context: Context) {
        buildNotification(context, null, null)
    }

    /**
     * Return true if this payload is blockable
     *
     * @return true if this payload is blockable
     */
    open val isPayloadBlockable: Boolean
        get() = true

    /**
     * Routes the url, resolved through AppSettings.getKayakUrl, in the app; a url that can't be
     * routed opens in the web view with the title, without the extras.
     */
    protected fun routeOrWebView(context: Context, url: String?, title: String?, extras: Bundle?): TaskStackBuilder {
        val resolvedUrl = AppSettings.getKayakUrl(url)
        // A null result from the router means the URL can't be handled in-app. The fallback is a
        // one-activity back stack pointing at the same resolved URL.
        return DeepLinkRouter.buildIntent(context, Uri.parse(resolvedUrl), extras, false)
            ?: TaskStackBuilder.create(context).addNextIntent(WebViewActivity.getIntent(context, title, resolvedUrl, true))
    }

    /**
     * Subclasses call this on their tap intent, and it is open so they can add more. The key
     * strings must match, character for character, what the receiving side reads. Null fields are
     * still stored as null extras.
     */
    open fun addExtrasToOpenIntent(intent: Intent, trackingAction: PushAction) {
        PushNotificationsEventsTracker.addTrackingToIntent(intent, trackingAction)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION", true)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_ID", pushId)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_TYPE", type)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_AFFILIATE", affiliate)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_CAMPAIGN", campaign)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.HERMES_XP", hermesXp)
    }

    /**
     * The url, assignedXP and vertical parameters default to null, so callers that omit them send
     * null extras.
     */
    open fun getDeleteIntent(
        context: Context,
        trackingAction: PushAction,
        url: String? = null,
        assignedXP: String? = null,
        vertical: String? = null,
    ): PendingIntent {
        val deleteIntent = Intent(context, NotificationDismissedReceiver::class.java)
        PushNotificationsEventsTracker.addTrackingToIntent(deleteIntent, trackingAction)
        PushNotificationsEventsTracker.addTrackingToIntent(deleteIntent, trackingAction)
        deleteIntent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_ID", pushId)
        deleteIntent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_PUSH_TYPE", type)
        deleteIntent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_URL", url)
        deleteIntent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_ASSIGN_XP", assignedXP)
        deleteIntent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_VERTICAL", vertical)
        deleteIntent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_AFFILIATE", affiliate)
        deleteIntent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_CAMPAIGN", campaign)
        // The broadcast Intent differs only in extras, and Android ignores extras when matching
        // PendingIntents. So notifications with the same trackingAction.requestCode share one
        // PendingIntent, and FLAG_UPDATE_CURRENT makes the latest call's extras win for all of
        // them.
        return PendingIntent.getBroadcast(
            context,
            trackingAction.requestCode,
            deleteIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    companion object {
        /**
         * Size in dp of the big image, converted to pixels before the resize.
         */
        private const val ICON_WIDTH = 450
        private const val ICON_HEIGHT = 225

        /**
         * Static and protected so subclasses can report a shown notification after posting it.
         */
        @JvmStatic
        protected fun logNotificationCreated(trackingAction: PushAction) {
            PushNotificationsEventsTracker.trackNotificationCreated(trackingAction)
        }
    }
}
