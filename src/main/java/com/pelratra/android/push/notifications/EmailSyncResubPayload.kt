/*
 * Builds and posts a trips-channel notification for payloads tagged "email-sync-resub", using the
 * title and message read from the JSON. Tapping it opens AccountTripsSettingsActivity. Both the
 * tap and the dismissal carry the EMAIL_SYNC_EXPIRATION tracking action, and creation is logged
 * only after the notification has been posted.
 */
package com.pelratra.android.push.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.TaskStackBuilder
import com.google.gson.annotations.SerializedName
import com.pelratra.android.account.trips.AccountTripsSettingsActivity
import com.pelratra.android.checkfelix.R
import com.pelratra.android.push.NotificationChannelType
import com.pelratra.android.push.PushConstants
import com.pelratra.android.push.PushNotificationHelper
import com.pelratra.android.tracking.push.PushNotificationsEventsTracker.PushAction

class EmailSyncResubPayload : BaseGcmNotification() {

    @SerializedName("subType")
    private var subType: String? = null

    @SerializedName("inboxEmailId")
    private var inboxEmailId: String? = null

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("message")
    private var message: String? = null

    override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        val mBuilder = PushNotificationHelper.getDefaultBuilder(context, NotificationChannelType.CHANNEL_TRIPS, title, message, R.drawable.ic_notification_bell, imageBitmap, largeIconBitmap)

        val openIntent = Intent(context, AccountTripsSettingsActivity::class.java)
        val action = PushAction.EMAIL_SYNC_EXPIRATION
        // Extras have to be added before the intent is wrapped in the PendingIntent below.
        addExtrasToOpenIntent(openIntent, action)

        // Request code 0 with FLAG_UPDATE_CURRENT makes a later notification of this kind update
        // the extras of the existing PendingIntent rather than add a new one.
        mBuilder.setContentIntent(
                TaskStackBuilder.create(context)
                        .addNextIntent(openIntent)
                        .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        )

        mBuilder.setDeleteIntent(getDeleteIntent(context, action))

        val notification = mBuilder.build()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The title serves as the tag. A second push with the same title replaces the first, while
        // different titles appear side by side under the same id.
        manager.notify(title, PushConstants.TRIP_EMAIL_SYNC_EXPIRED_NOTIFICATION_ID, notification)

        logNotificationCreated(action)
    }

    companion object {

        const val GCM_TYPE = "email-sync-resub"
    }
}
