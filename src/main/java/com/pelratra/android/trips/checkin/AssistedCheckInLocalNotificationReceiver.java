/*
 * Schedules and delivers local check-in reminder notifications for the upcoming flight legs of a
 * trip. scheduleTripCheckInNotifications loads upcoming flights on the io scheduler and sets one
 * RTC_WAKEUP alarm per eligible leg, each carrying check-in params in a broadcast intent aimed
 * back at this receiver. When an alarm fires, onReceive reads the params, reloads the event and
 * shows the notification only if the leg still exists. Showing a notification records the leg in
 * TripsPreferences, so later scheduling passes skip it. Alarm request codes and notification ids
 * are both combined hashes of trip id, event id and leg index.
 */
package com.pelratra.android.trips.checkin;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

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
import com.pelratra.android.trips.models.checkin.TransitNotificationKey;
import com.pelratra.android.trips.models.checkin.AssistedCheckInParams;
import com.pelratra.android.trips.models.details.TripDetails;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.details.events.TransitDetails;
import com.pelratra.android.trips.models.details.events.TransitLeg;
import com.pelratra.android.trips.util.TripUtils;

import app.rx.SchedulerProvider;


import java.util.List;
import java.util.Objects;

import org.koin.java.KoinJavaComponent;

public class AssistedCheckInLocalNotificationReceiver extends BroadcastReceiver {

    /**
     * Builds the broadcast sent when the user dismisses the notification, which reports a tracking
     * event labeled with the airline code. The request code is the airline code's hash (0 for
     * null), so notifications for the same airline share one PendingIntent and FLAG_UPDATE_CURRENT
     * overwrites its extras.
     */
    public static PendingIntent getDeleteIntent(Context context, String airlineAbbreviation) {
        Intent intent = new Intent(context, GATrackingReceiver.class);
        intent.putExtra("KEY_CATEGORY", CheckInTracking.CATEGORY);
        intent.putExtra("KEY_ACTION", CheckInTracking.ACTION_ON_NOTIFICATION_DISMISSED);
        intent.putExtra("KEY_LABEL", airlineAbbreviation);
        return PendingIntent.getBroadcast(context, Objects.hashCode(airlineAbbreviation), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Runs asynchronously and returns before anything is scheduled; errors from the flight lookup
     * are only logged.
     */
    public static void scheduleTripCheckInNotifications(TripDetailsResponse response, Context context) {
        TripsRepository.newInstance(context).getTripUpcomingFlights(response)
                .subscribeOn(KoinJavaComponent.<SchedulerProvider>get(SchedulerProvider.class).io())
                .subscribe(e -> {
                    if (context != null) {
                        scheduleUpcomingFlightsCheckInAlarms(context, response.getTrip(), e);
                    }
                }, Rx3Utils.rx3LogExceptions());
    }

    private static void scheduleUpcomingFlightsCheckInAlarms(Context context, TripDetails tripDetails, TransitDetails upcomingFlightsTransitDetails) {
        AssistedCheckInController checkInController = AssistedCheckInController.newInstance(context);
        // Read once before the loop. contains relies on TransitNotificationKey equality to skip
        // legs already shown.
        List<TransitNotificationKey> shownNotifications = TripsPreferences.getShownCheckInNotifications(context);
        for (int i = 0; i < upcomingFlightsTransitDetails.getLegs().size(); i++) {
            TransitNotificationKey key = new TransitNotificationKey(upcomingFlightsTransitDetails, i);
            // A leg is scheduled only when TripUtils allows it and its key is not among the shown
            // notifications. Scheduling the same leg again yields the same PendingIntent, so set
            // replaces the earlier alarm instead of adding a second.
            if (TripUtils.shouldScheduleCheckinNotification(upcomingFlightsTransitDetails, i) && !shownNotifications.contains(key)) {
                TransitLeg leg = upcomingFlightsTransitDetails.getLegs().get(i);
                Intent intent = new Intent(context, AssistedCheckInLocalNotificationReceiver.class);
                checkInController.generateCheckInParams(tripDetails.getEncodedTripId(), upcomingFlightsTransitDetails, i).saveToIntent(intent);
                // Gives each leg its own PendingIntent; for example, legs 0 and 1 of one event get
                // different codes and so separate alarms.
                int requestCode = HashCodeUtils.combinedHashCode(tripDetails.getEncodedTripId(), upcomingFlightsTransitDetails.getTripEventId(), i);

                // The alarm fires at the notification start instant, whatever the device zone: a
                // 09:00 New York time fires at 14:00 on a device set to London.
                long notificationTime = leg.getNotificationStartTime();

                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // set is inexact on recent Android versions, so delivery can come somewhat after
                // the notification time; RTC_WAKEUP wakes the device when it does.
                alarmManager.set(AlarmManager.RTC_WAKEUP, notificationTime, pendingIntent);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Drops the alarm before any trip lookup when assisted check-in is off or the server
        // forbids personal data.
        if (!FeatureManager.get().Feature_Trips_Assisted_Check_In() || FeatureManager.get().Feature_Server_NoPersonalData()) {
            return;
        }

        final AssistedCheckInParams params = AssistedCheckInParams.fromIntent(intent);

        AssistedCheckInController checkInController = AssistedCheckInController.newInstance(context);
        checkInController.getTripDetailsController().getTripEventDetails(params.getTripId(), params.getEventId())
                .subscribeOn(KoinJavaComponent.<SchedulerProvider>get(SchedulerProvider.class).io())
                .subscribe(eventDetails -> {
                    // Casts without checking, so the reloaded event is expected to be a transit
                    // event.
                    TransitDetails transitDetails = (TransitDetails) eventDetails;
                    // Legs can disappear between scheduling and firing; with two legs left and
                    // legNum 2, nothing is shown.
                    boolean hasLegInTrip = transitDetails.getLegs().size() > params.getLegNum();
                    if (hasLegInTrip) {
                        showNotification(checkInController, params, transitDetails);
                    }
                }, Rx3Utils.rx3LogExceptions());
    }

    private void showNotification(AssistedCheckInController checkInController, AssistedCheckInParams checkInParams, TransitDetails transitDetails) {
        // Only shown when trips are enabled and personal data is allowed.
        if (!FeatureManager.get().Feature_Trips() || FeatureManager.get().Feature_Server_NoPersonalData()) {
            return;
        }
        Context context = checkInController.getContext();
        // Using this code as the notification id means a repeat alarm for the same leg replaces
        // its notification instead of stacking a second one.
        int requestCode = HashCodeUtils.combinedHashCode(checkInParams.getTripId(), checkInParams.getEventId(), checkInParams.getLegNum());

        Intent intent = TripDetailsActivity.newIntent(context, checkInParams);
        // NEW_TASK is required to start an activity from a receiver context; CLEAR_TASK with it
        // opens trip details in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = PushNotificationHelper.getDefaultBuilder(context, NotificationChannelType.CHANNEL_TRIPS, context.getString(R.string.CHECK_IN_NOTIFICATION_TITLE),
                checkInController.generateNotificationMessage(checkInParams), R.drawable.ic_notification_airplane);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setShowWhen(false);
        // Lets the tracking receiver record a dismissal, while auto-cancel removes the
        // notification on tap.
        notificationBuilder.setDeleteIntent(getDeleteIntent(context, checkInParams.getAirlineCode()));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(requestCode, notificationBuilder.build());

        // Recorded only after notify. The key must equal the one built while scheduling, or the
        // contains check there will not skip this leg.
        TripsPreferences.saveShownCheckInNotification(context, new TransitNotificationKey(transitDetails, checkInParams.getLegNum()));
    }

}
