/*
 * Builds and posts a trips-channel notification with a suitcase icon, using the payload's title
 * and message. Tapping it opens TravelStatsActivity with the payload's year. It follows the same
 * steps as the other payloads: it adds extras to the open intent, wraps that intent in a
 * task-stack PendingIntent, sets a delete intent and then logs creation, all under the
 * TRIP_STATS_REVIEW action.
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
import com.pelratra.android.push.PushConstants
import com.pelratra.android.push.PushNotificationHelper
import com.pelratra.android.tracking.push.PushNotificationsEventsTracker.PushAction
import com.pelratra.android.trips.summaries.activities.TravelStatsActivity

class TripStatsReviewPayload : BaseGcmNotification() {

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("year")
    private var year: Int? = null

    /**
     * The base extras are added first and the selected year after them. When the payload has no
     * year, the extra is put with a null value.
     */
    override fun addExtrasToOpenIntent(intent: Intent, trackingAction: PushAction) {
        super.addExtrasToOpenIntent(intent, trackingAction)
        intent.putExtra("TravelStatsActivity.KEY_SELECTED_YEAR", year)
    }

    public override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        val mBuilder = PushNotificationHelper.getDefaultBuilder(context, NotificationChannelType.CHANNEL_TRIPS, title, message, R.drawable.suitcase_medium, imageBitmap, largeIconBitmap)

        val openIntent = Intent(context, TravelStatsActivity::class.java)
        val action = PushAction.TRIP_STATS_REVIEW
        addExtrasToOpenIntent(openIntent, action)

        mBuilder.setContentIntent(
            TaskStackBuilder.create(context)
                .addNextIntent(openIntent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        )

        mBuilder.setDeleteIntent(getDeleteIntent(context, action))

        val notification = mBuilder.build()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The tag is the title and the id is TRIP_STATS_NOTIFICATION_ID, so only a later stats
        // push with the same title replaces this one.
        manager.notify(title, PushConstants.TRIP_STATS_NOTIFICATION_ID, notification)

        logNotificationCreated(action)
    }

    companion object {

        const val GCM_TYPE = "tripStatsReview"
    }
}
