/*
 * Posts a bulk marketing notification on the offers channel whose tap routes to the payload url.
 * buildNotification gets a task stack from routeOrWebView and edits that stack's last intent
 * through addExtrasToOpenIntent. It adds the search form parent stack and wraps the stack in the
 * content intent. A delete intent carrying the url is attached before posting under tag title and
 * id 11 and logging creation. The class is open, so subclasses can override the extras added to
 * the opened intent.
 */
package com.pelratra.android.push.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.google.gson.annotations.SerializedName
import com.pelratra.android.checkfelix.R
import com.pelratra.android.push.NotificationChannelType
import com.pelratra.android.push.PushNotificationHelper
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper
import com.pelratra.android.tracking.push.PushNotificationsEventsTracker.PushAction
import android.app.NotificationManager

open class MarketingPushNotification(
    @SerializedName("title") val title: String,
    @SerializedName("body") val body: String,
    @SerializedName("url") val url: String
) : BaseGcmNotification() {

    @Suppress("UNUSED")
    constructor() : this("", "", "")

    private val eventTrackerAction = PushAction.BULK_MARKETING
    private val notificationID = 11

    override fun addExtrasToOpenIntent(intent: Intent, trackingAction: PushAction) {
        super.addExtrasToOpenIntent(intent, trackingAction)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_URL", url)

        // a unique action keeps this intent distinct from earlier ones
        intent.action = System.currentTimeMillis().toString()
    }

    override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        // The bundle marks the launch as coming from a notification and is handed to
        // routeOrWebView.
        val launchedFromNotification = Bundle()
        launchedFromNotification.putBoolean("com.pelratra.android.push.payload.GcmPayload.KEY_LAUNCHED_FROM_NOTIFICATION", true)

        // The url goes through AppSettings.getKayakUrl before routing. When DeepLinkRouter returns
        // null, the web view fallback opens the resolved url with the title.
        val stackBuilder = routeOrWebView(context, url, title, launchedFromNotification)

        // The last intent in the stack is the screen that opens, and it is edited in place so the
        // extras land in the stack itself; a null result throws.
        val intent = stackBuilder.editIntentAt(stackBuilder.intentCount - 1)!!
        addExtrasToOpenIntent(intent, eventTrackerAction)
        val builder = PushNotificationHelper.getDefaultBuilder(context, NotificationChannelType.CHANNEL_OFFERS, title, body, R.drawable.suitcase_medium, imageBitmap, largeIconBitmap)
        // the search form is added as the parent of the opened screen
        stackBuilder.addParentStack(SearchFormIntentHelper.searchFormActivityClass)

        // Request code 0 with FLAG_UPDATE_CURRENT updates the extras of a matching earlier pending
        // intent instead of creating another.
        val pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(pendingIntent)

        // The url is passed along so the dismissal intent carries the same target as the tap.
        val deleteIntent = getDeleteIntent(context, eventTrackerAction, url, null, null)
        builder.setDeleteIntent(deleteIntent)

        val notification = builder.build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(title, notificationID, notification)

        logNotificationCreated(eventTrackerAction)
    }
}
