/*
 * Shows a check-in reminder for one flight leg and skips it once it has been shown.
 * buildNotification checks two feature flags and the list of shown reminders in TripsPreferences.
 * It then loads the trip and the transit event on the io scheduler and asks TripUtils whether the
 * leg still qualifies. showNotification builds the trip details intent from
 * AssistedCheckInController's parameters, posts the notification, and records a
 * TransitNotificationKey for the flight.
 */
package com.pelratra.android.push.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.push.GATrackingReceiver;
import com.pelratra.android.push.NotificationChannelType;
import com.pelratra.android.push.PushNotificationHelper;
import com.pelratra.android.trips.checkin.service.AssistedCheckInController;
import com.pelratra.android.trips.common.TripsPreferences;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.details.TripsRepository;
import com.pelratra.android.trips.models.checkin.AssistedCheckInParams;
import com.pelratra.android.trips.models.checkin.TransitNotificationKey;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.util.TripUtils;

import java.util.List;
import java.util.Objects;
import org.koin.java.KoinJavaComponent;

/**
 * Push payload for the 24 hour flight check-in reminder.
 */
public class FlightCheckInNotification extends BaseGcmNotification {

    public static final String GCM_TYPE = "flight-checkin-24hr";

    @SerializedName("tid")
    private String tripId;
    @SerializedName("teid")
    private int tripEventId;
    @SerializedName("a")
    private String airlineCode;
    @SerializedName("dA")
    private String departureAirport;
    @SerializedName("aA")
    private String arrivalAirport;
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("depTime")
    private long departureTimestamp;
    @SerializedName("segN")
    private int segmentNumber;
    @SerializedName("legN")
    private int legNum;

    /**
     * Runs on the io thread that delivered the trip details.
     */
    private void showNotification(Context context, TransitDetails transitDetails, Bitmap bitmapSmall, Bitmap bitmapBig) {
        AssistedCheckInController assistedCheckInController = AssistedCheckInController.newInstance(context);
        AssistedCheckInParams checkInParams = assistedCheckInController.generateCheckInParams(tripId, transitDetails, legNum);
        // This one id per trip, event and leg is used both as the PendingIntent request code and
        // as the notification id. A repeat for the same leg replaces the earlier notification and
        // its intent, while other legs get their own.
        int notificationId = HashCodeUtils.combinedHashCode(checkInParams.getTripId(), checkInParams.getEventId(), checkInParams.getLegNum());
        Intent intent = TripDetailsActivity.newIntent(context, checkInParams);
        // Using CLEAR_TASK together with NEW_TASK discards the app's existing task, so trip
        // details opens as a fresh root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        androidx.core.app.NotificationCompat.Builder builder = PushNotificationHelper.getDefaultBuilder(
                context,
                NotificationChannelType.CHANNEL_TRIPS,
                context.getString(R.string.CHECK_IN_NOTIFICATION_TITLE),
                assistedCheckInController.generateNotificationMessage(checkInParams),
                R.drawable.ic_notification_airplane,
                bitmapSmall,
                bitmapBig);

        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setShowWhen(false);
        builder.setDeleteIntent(getDeleteIntent(context, checkInParams.getAirlineCode()));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, builder.build());

        // The saved key is built from transitDetails and legNum, but buildNotification looks it up
        // by airports, airline and departure time. The skip works only when TransitNotificationKey
        // treats the two as equal.
        TripsPreferences.saveShownCheckInNotification(context, new TransitNotificationKey(transitDetails, legNum));
    }

    /**
     * This static two-argument overload is separate from the base delete intent used by the other
     * notifications. Dismissal broadcasts a tracking event to GATrackingReceiver, labelled with
     * the airline. The request code is the hash of the airline code (0 when it is null), so
     * reminders for the same airline share one PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
     */
    public static PendingIntent getDeleteIntent(Context context, String airlineCode) {
        Intent deleteIntent = new Intent(context, GATrackingReceiver.class);
        deleteIntent.putExtra("KEY_CATEGORY", "trips");
        deleteIntent.putExtra("KEY_ACTION", "flight-checkin-notification-dismiss");
        deleteIntent.putExtra("KEY_LABEL", airlineCode);

        return PendingIntent.getBroadcast(context, Objects.hashCode(airlineCode), deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void buildNotification(Context context, Bitmap bitmapSmall, Bitmap bitmapBig) {
        final List<TransitNotificationKey> shownCheckInNotifications = TripsPreferences.getShownCheckInNotifications(context);
        // The key is built from payload fields alone, so the duplicate check needs no trip load.
        final TransitNotificationKey transitNotificationKey = new TransitNotificationKey(departureAirport, arrivalAirport, airlineCode, departureTimestamp);

        // Only process this task if:
        // * Assisted Check-In feature is enabled
        // * The server allows personal data
        // * A check-in notification hasn't already been shown
        boolean shouldProcessNotification = FeatureManager.get().Feature_Trips_Assisted_Check_In() &&
                !FeatureManager.get().Feature_Server_NoPersonalData() &&
                !shownCheckInNotifications.contains(transitNotificationKey);

        if (shouldProcessNotification) {
            TripsRepository tripsRepository = TripsRepository.newInstance(context);

            // Wait for the full trip details to be loaded before reading the event details
            tripsRepository.getTripDetails(tripId)
                    .subscribeOn(((app.rx.SchedulerProvider) KoinJavaComponent.get(app.rx.SchedulerProvider.class)).io())
                    .subscribe(tripDetails -> {
                        // The lambda reads the event from the repository, not from tripDetails.
                        // blockingGet holds the io thread until the event arrives. An exception
                        // thrown here is routed to rx3LogExceptions.
                        TransitDetails transitDetails = (TransitDetails) tripsRepository.getTripEventDetails(tripId, tripEventId).blockingGet();
                        // A payload that passed the flags and the duplicate check can still be
                        // dropped here if TripUtils decides the leg no longer needs a reminder.
                        if (TripUtils.shouldScheduleCheckinNotification(transitDetails, legNum)) {
                            showNotification(context, transitDetails, bitmapSmall, bitmapBig);
                        }
                    }, Rx3Utils.rx3LogExceptions());
        }
    }

}
