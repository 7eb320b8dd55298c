/*
 * Turns a flight push payload into a system notification, or drops it if the flight is no longer
 * tracked. buildNotification asks the flight tracker repository, on a computation thread, whether
 * the flight is manually tracked, and hands the answer to build on the main thread. build either
 * deregisters the tracker and stops, or picks a target screen and stacks it on top of the search
 * form. It then wraps that stack in a PendingIntent and posts the notification tagged by its
 * title. addExtrasToOpenIntent adds the payload's title, body, trip, event and tracker IDs on top
 * of the base class's extras.
 */
package com.pelratra.android.push.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.TaskStackBuilder
import app.rx.SchedulerProvider
import com.google.gson.annotations.SerializedName
import com.pelratra.android.checkfelix.R
import com.pelratra.android.flighttracker.api.FlightTrackerRepository
import com.pelratra.android.flighttracker.detail.FlightTrackerFlightDetailActivity
import com.pelratra.android.push.NotificationChannelType
import com.pelratra.android.push.PushNotificationHelper
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper
import com.pelratra.android.tracking.push.PushNotificationsEventsTracker.PushAction
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity
import org.koin.java.KoinJavaComponent

/**
 * Every field is a nullable String defaulting to null, so a payload missing any key still yields
 * an object; numeric values such as delay and duration stay as raw strings.
 */
data class GcmFlightNotification(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("body")
        val body: String? = null,
        @SerializedName("tid")
        val tripId: String? = null,
        @SerializedName("teid")
        val tripEventId: String? = null,
        @SerializedName("ftid")
        val flightTrackerId: String? = null,
        @SerializedName("a")
        val airlineCode: String? = null,
        @SerializedName("dAName")
        val departureAirportName: String? = null,
        @SerializedName("dA")
        val departureAirport: String? = null,
        @SerializedName("aA")
        val arrivalAirport: String? = null,
        @SerializedName("g")
        val departureGate: String? = null,
        @SerializedName("dT")
        val departureTime: String? = null,
        @SerializedName("dZ")
        val departureTimeZoneOffset: String? = null,
        @SerializedName("tr")
        val departureTerminal: String? = null,
        @SerializedName("aAName")
        val arrivalAirportName: String? = null,
        @SerializedName("n")
        val flightNumber: String? = null,
        @SerializedName("c")
        val statusCode: String? = null,
        @SerializedName("dl")
        val delay: String? = null,
        @SerializedName("cN")
        val confirmationNumber: String? = null,
        @SerializedName("aName")
        val airlineName: String? = null, // The airline name
        @SerializedName("dZName")
        val departureTimezoneId: String? = null,
        @SerializedName("divAA")
        val divertedArrivalAiportCode: String? = null,
        @SerializedName("divAAName")
        val divertedArrivalAirportName: String? = null,
        @SerializedName("cla")
        val baggageClaim: String? = null,
        @SerializedName("dur")
        val flighDurationInMinutes: String? = null,
        @SerializedName("sC")
        val subCategory: String? = null
) : BaseGcmNotification() {

    companion object {

        const val GCM_TYPE = "fn"
    }

    // The base class's extras are added first, then the payload fields under fixed string keys; a
    // null field is still put, as a null String extra.
    override fun addExtrasToOpenIntent(intent: Intent, trackingAction: PushAction) {
        super.addExtrasToOpenIntent(intent, trackingAction)

        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE_TITLE", title)
        intent.putExtra("com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE", body)
        intent.putExtra("KEY_TRIP_ID", tripId)
        intent.putExtra("KEY_EVENT_ID_TO_SCROLL", tripEventId)
        intent.putExtra("FlightTrackerFlightDetailActivity.EXTRA_SELECTED_FLIGHT_ENCODED_STRING", flightTrackerId)
    }

    override fun buildNotification(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?) {
        // Resolved through Koin's static lookup at call time, not passed in.
        val schedulerProvider: SchedulerProvider = KoinJavaComponent.get<SchedulerProvider>(SchedulerProvider::class.java)
        val flightTrackerRepository = FlightTrackerRepository.newInstance(context)

        // The subscription is not kept, so the lookup cannot be cancelled; observing on main means
        // build, and so notify, always runs on the main thread.
        flightTrackerRepository.containsManuallyTrackedFlight(flightTrackerId)
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.main())
                .subscribe({ containsFT ->
                    build(context, imageBitmap, largeIconBitmap, containsFT)
                }) {
                    // A failed lookup counts as "tracked", so the notification is shown and the
                    // flight tracker stays registered.
                    build(context, imageBitmap, largeIconBitmap, true)
                }
    }

    // containsFT is true when the tracker ID is in the manually tracked set, or when the lookup
    // failed.
    private fun build(context: Context, imageBitmap: Bitmap?, largeIconBitmap: Bitmap?, containsFT: Boolean) {
        // A flight that is no longer tracked is deregistered instead of being shown
        if (!containsFT && !flightTrackerId.isNullOrEmpty()) {
            val schedulerProvider: SchedulerProvider = KoinJavaComponent.get<SchedulerProvider>(SchedulerProvider::class.java)

            val flightTrackerRepository = FlightTrackerRepository.newInstance(context)
            // Fire-and-forget on the io scheduler; the empty error handler swallows failures, and
            // no notification is posted either way.
            flightTrackerRepository.deregisterFlightTrackerForNotification(flightTrackerId)
                    .subscribeOn(schedulerProvider.io())
                    .subscribe({ }) { }
            return
        }
        val openIntent: Intent
        // A trip ID takes precedence over a tracker ID: a payload with both opens
        // TripDetailsActivity, and one with neither falls back to the trips summaries.
        if (!tripId.isNullOrEmpty()) {
            openIntent = Intent(context, TripDetailsActivity::class.java)
        }
        else if (!flightTrackerId.isNullOrEmpty()) {
            openIntent = Intent(context, FlightTrackerFlightDetailActivity::class.java)
        }
        else {
            openIntent = Intent(context, TripsSummariesActivity::class.java)
        }
        addExtrasToOpenIntent(openIntent, PushAction.FLIGHT)

        // The search form is always the root of the back stack.
        val stack = TaskStackBuilder.create(context)
                .addNextIntent(Intent(context, SearchFormIntentHelper.searchFormActivityClass))

        // With no IDs, openIntent already targets TripsSummariesActivity, so it is added once;
        // otherwise the stack is search form, summaries, detail, so Back from a detail screen
        // lands on the summaries.
        if (tripId.isNullOrEmpty() && flightTrackerId.isNullOrEmpty()) {
            stack.addNextIntent(openIntent)
        }
        else {
            stack.addNextIntent(Intent(context, TripsSummariesActivity::class.java))
            stack.addNextIntent(openIntent)
        }

        // The request code follows the notification tag (the title). With FLAG_UPDATE_CURRENT, a
        // later notification with the same title replaces the extras of the one already shown.
        val pendingIntent = stack.getPendingIntent((title ?: "").hashCode(), PendingIntent.FLAG_UPDATE_CURRENT)

        // Uses the urgent channel and the airplane icon; the delete intent lets dismissals be
        // tracked under the FLIGHT action.
        val notificationBuilder = PushNotificationHelper.getDefaultBuilder(context, NotificationChannelType.CHANNEL_URGENT, title, body, R.drawable.ic_notification_airplane, imageBitmap, largeIconBitmap)
                .setDeleteIntent(getDeleteIntent(context, PushAction.FLIGHT))
                .setContentIntent(pendingIntent)

        val notification = notificationBuilder.build()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Tag plus the fixed id 1 means a new notification with the same title replaces the shown
        // one, while different titles appear side by side.
        notificationManager.notify(title, 1, notification)

        // Logged only when a notification is actually posted, never on the deregister path.
        logNotificationCreated(PushAction.FLIGHT)
    }
}
