/*
 * Posts a trip collaboration notification on the trips channel and tracks it under the trip
 * collaboration push action. buildNotification picks the target screen from the encoded trip id
 * and lets addExtrasToOpenIntent stamp the tracking action, title, message and trip id onto that
 * intent. It then wraps the intent with its parent stack, attaches a delete intent and posts under
 * tag title and id 12. Only after that does it log creation. The locale and brand fields are
 * mapped from the payload but not read here.
 */
package com.pelratra.android.push.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.TaskStackBuilder
import com.google.gson.annotations.SerializedName
import com.pelratra.android.checkfelix.R
import com.pelratra.android.push.NotificationChannelType
import com.pelratra.android.push.PushNotificationHelper
import com.pelratra.android.tracking.push.PushNotificationsEventsTracker.PushAction
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity

/**
 * JvmOverloads with every parameter defaulted also yields a no-argument constructor, and a missing
 * trip id stays null.
 */
data class GcmTripCollaborationNotification @JvmOverloads constructor(
    @SerializedName("title") val title: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("encodedTripId") val encodedTripId: String? = null,
    @SerializedName("locale") val locale: String = "",
    @SerializedName("brand") val brand: String? = null
) : BaseGcmNotification() {
    private val eventTrackerAction = PushAction.TRIP_COLLABORATION
    private val notificationID = 12

    override fun addExtrasToOpenIntent(intent: Intent, trackingAction: PushAction) {
        // The base extras go in first, so the title, message and trip id written after them win on
        // any shared key.
        super.addExtrasToOpenIntent(intent, trackingAction)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE_TITLE", title)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE", message)
        intent.putExtra("KEY_TRIP_ID", encodedTripId)
    }

    override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        // With no trip id the trips overview opens instead, for example a null id still gets the
        // share-dialog flag and a null KEY_TRIP_ID extra.
        val intent = if (encodedTripId == null) {
            Intent(context, TripsSummariesActivity::class.java)
        } else {
            Intent(context, TripDetailsActivity::class.java)
        }.apply {
            putExtra("TripDetailsActivity.FORCE_OPEN_TRIP_SHARE_DIALOG", true)
            putExtra("KEY_TRIP_ID", encodedTripId)
        }

        val builder = PushNotificationHelper.getDefaultBuilder(context, NotificationChannelType.CHANNEL_TRIPS, title, message, R.drawable.suitcase_medium, imageBitmap, largeIconBitmap)
        // The stack holds the chosen intent, which also carries the tracking action, title,
        // message and trip id from addExtrasToOpenIntent.
        val stackBuilder = TaskStackBuilder.create(context)
            .addNextIntentWithParentStack(intent.apply {
                addExtrasToOpenIntent(this, eventTrackerAction)
            })
        val pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(pendingIntent)

        val deleteIntent = getDeleteIntent(context, eventTrackerAction)
        builder.setDeleteIntent(deleteIntent)

        val notification = builder.build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Reusing tag title with id 12 replaces an earlier collaboration notification that had the
        // same title.
        notificationManager.notify(title, notificationID, notification)

        logNotificationCreated(eventTrackerAction)
    }

    companion object {
        const val GCM_TYPE = "tripCollab"
    }
}
