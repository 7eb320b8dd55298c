/*
 * Shows a trip notification on the trips channel. Tapping it opens the trip details screen with
 * the share dialog forced open for the payload's encoded trip id. The Gson-mapped title and
 * message become the notification text, and the title also acts as the notification tag. Unlike
 * its siblings, it sets no delete intent and logs nothing after posting.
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
import com.pelratra.android.trips.details.TripDetailsActivity

data class GcmTripAccessPermissionsNotification(
    @SerializedName("title") val title: String,
    @SerializedName("message") val message: String,
    @SerializedName("encodedTripId") val encodedTripId: String
) : BaseGcmNotification() {
    /**
     * Fills every field with an empty string so an instance can be built with no arguments.
     */
    @Suppress("UNUSED")
    constructor() : this("", "", "")

    override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        val intent = Intent(context, TripDetailsActivity::class.java).apply {
            putExtra("TripDetailsActivity.FORCE_OPEN_TRIP_SHARE_DIALOG", true)
            putExtra("KEY_TRIP_ID", encodedTripId)
        }
        val builder = PushNotificationHelper.getDefaultBuilder(context, NotificationChannelType.CHANNEL_TRIPS, title, message, R.drawable.suitcase_medium, imageBitmap, largeIconBitmap)
        val stackBuilder = TaskStackBuilder.create(context)
            .addNextIntentWithParentStack(intent)
        // Request code 0 with FLAG_UPDATE_CURRENT updates the extras of a matching earlier pending
        // intent instead of creating another.
        val pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(pendingIntent)
        val notification = builder.build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Tag title plus id 10 means a later notification with the same title replaces this one.
        notificationManager.notify(title, 10, notification)
    }

    companion object {
        const val GCM_TYPE = "accessRequestTrip"
    }
}
