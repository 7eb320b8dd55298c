/*
 * Chooses how the app starts and records that start: launch() sends analytics events and a
 * per-strategy AppLaunchTracker call, then hands off to the subclass's doLaunch(), which starts
 * one or more activities. Each nested subclass fixes its own tracking label, tracker method and
 * activity stack, and most place the search form at the bottom of a TaskStackBuilder so back
 * navigation returns there. An optional exception-handling intent, set before launch(), is pushed
 * on top of the stack by every subclass except DeepLinkLaunch.
 */
package com.pelratra.android;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

import com.pelratra.android.appbase.tracking.AppLaunchTracker;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.flighttracker.detail.FlightTrackerFlightDetailActivity;
import com.pelratra.android.kayakhotels.chat.KayakHotelsChatActivity;
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity;
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListActivity;
import com.pelratra.android.profile.ProfileActivity;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;
import com.pelratra.android.tracking.analytics.TrackingManager;
import com.pelratra.android.trips.details.TripDetailsActivity;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;

import org.koin.java.KoinJavaComponent;

abstract class LaunchStrategy {

    /**
     * Category shared by both events sent from launch(); the action below is used only for the
     * origin event.
     */
    private final static String LAUNCH_MODE_CATEGORY = "launch-mode";
    private final static String LAUNCH_MODE_ACTION_LAUNCH_ORIGIN = "launch-origin";

    /**
     * Set by the constructor; subclasses use it to build their intents and task stacks.
     */
    protected Context context;
    /**
     * Null means no extra screen; when set, every subclass except DeepLinkLaunch adds it as the
     * last, topmost intent, so it must be set before launch() to take effect.
     */
    protected Intent exceptionHandlingIntent = null;
    /**
     * May be null, in which case launch() skips the origin event.
     */
    private final String origin;
    /**
     * Built in the constructor from the activity class SearchFormIntentHelper returns, and used as
     * the bottom entry of most stacks.
     */
    Intent searchFormIntent;

    public void setExceptionHandlingIntent(Intent exceptionHandlingIntent) {
        this.exceptionHandlingIntent = exceptionHandlingIntent;
    }

    /**
     * Private, so only the nested subclasses below can extend this class.
     */
    private LaunchStrategy(Context context, String origin) {
        this.context = context;
        this.origin = origin;
        this.searchFormIntent = new Intent(context, SearchFormIntentHelper.INSTANCE.getSearchFormActivityClass());
    }

    /**
     * Both events and the tracker call run before doLaunch(), so they are sent even if starting
     * activities later throws. Example: PriceAlertLaunch with origin "push" sends ("launch-mode",
     * "launch-origin", "push"), then ("launch-mode", "price-alert"), then calls
     * trackPriceAlertLaunch, then starts its stack; with a null origin the first event is skipped.
     */
    void launch() {
        TrackingManager trackingManager = KoinJavaComponent.get(TrackingManager.class);
        if (origin != null) {
            trackingManager.trackGAEvent(LAUNCH_MODE_CATEGORY, LAUNCH_MODE_ACTION_LAUNCH_ORIGIN, origin);
        }
        trackingManager.trackGAEvent(LAUNCH_MODE_CATEGORY, getTrackingLabel());
        // The subclass supplies a method reference, which is invoked with the AppLaunchTracker
        // fetched from Koin.
        getVestigoTrackingFunction().call(KoinJavaComponent.get(AppLaunchTracker.class));
        doLaunch();
    }

    /**
     * Launch the search form.
     */
    static class SearchFrontDoorLaunch extends LaunchStrategy {

        SearchFrontDoorLaunch(Context context, String origin) {
            super(context, origin);
        }

        @Override
        protected void doLaunch() {
            // Without an exception intent a plain startActivity opens only the search form;
            // otherwise a two-entry stack puts the exception screen on top, with the search form
            // beneath it for back navigation.
            if (exceptionHandlingIntent == null) {
                context.startActivity(searchFormIntent);
            } else {
                TaskStackBuilder.create(context)
                        .addNextIntent(searchFormIntent)
                        .addNextIntent(exceptionHandlingIntent)
                        .startActivities();
            }
        }

        @Override
        protected String getTrackingLabel() {
            return "search-front-door";
        }

        @Override
        protected Action1<AppLaunchTracker> getVestigoTrackingFunction() {
            return AppLaunchTracker::trackSearchFrontDoorLaunch;
        }
    }

    /**
     * Launch the {@link PriceAlertListActivity}.
     */
    static class PriceAlertLaunch extends LaunchStrategy {

        PriceAlertLaunch(Context context, String origin) {
            super(context, origin);
        }

        @Override
        protected void doLaunch() {
            Intent priceAlertListIntent = new Intent(context, PriceAlertListActivity.class);
            Intent profileIntent = new Intent(context, ProfileActivity.class);

            // Stack order is bottom to top: search form, profile, price alert list, so back from
            // the list goes to the profile first.
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context)
                    .addNextIntent(searchFormIntent)
                    .addNextIntent(profileIntent)
                    .addNextIntent(priceAlertListIntent);
            if (exceptionHandlingIntent != null) {
                taskStackBuilder.addNextIntent(exceptionHandlingIntent);
            }
            taskStackBuilder.startActivities();
        }

        @Override
        protected String getTrackingLabel() {
            return "price-alert";
        }

        @Override
        protected Action1<AppLaunchTracker> getVestigoTrackingFunction() {
            return AppLaunchTracker::trackPriceAlertLaunch;
        }
    }

    /**
     * Launch the {@link FlightTrackerSearchActivity}.
     */
    static class FlightTrackerSearchLaunch extends LaunchStrategy {

        FlightTrackerSearchLaunch(Context context, String origin) {
            super(context, origin);
        }

        @Override
        protected void doLaunch() {
            // The base stack comes from FlightTrackerSearchActivity; only the exception intent is
            // appended here.
            TaskStackBuilder taskStackBuilder = FlightTrackerSearchActivity.buildTaskStack(context);
            if (exceptionHandlingIntent != null) {
                taskStackBuilder.addNextIntent(exceptionHandlingIntent);
            }
            taskStackBuilder.startActivities();
        }

        @Override
        protected String getTrackingLabel() {
            return "flight-tracker-search";
        }

        @Override
        protected Action1<AppLaunchTracker> getVestigoTrackingFunction() {
            return AppLaunchTracker::trackFlightTrackerSearchLaunch;
        }
    }

    /**
     * Launch the {@link FlightTrackerFlightDetailActivity} for the flight identified by the provided
     * flightTrackerId.
     */
    static class FlightTrackerDetailLaunch extends LaunchStrategy {

        private final String flightTrackerId;

        FlightTrackerDetailLaunch(Context context, String origin, String flightTrackerId) {
            super(context, origin);
            this.flightTrackerId = flightTrackerId;
        }

        @Override
        protected void doLaunch() {
            // The detail intent is built from flightTrackerId and sits directly above the search
            // form.
            Intent detailIntent = FlightTrackerFlightDetailActivity.newIntent(context, flightTrackerId);

            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context)
                    .addNextIntent(searchFormIntent)
                    .addNextIntent(detailIntent);
            if (exceptionHandlingIntent != null) {
                taskStackBuilder.addNextIntent(exceptionHandlingIntent);
            }
            taskStackBuilder.startActivities();
        }

        @Override
        protected String getTrackingLabel() {
            return "flight-tracker-details";
        }

        @Override
        protected Action1<AppLaunchTracker> getVestigoTrackingFunction() {
            return AppLaunchTracker::trackFlightTrackerDetailsLaunch;
        }
    }

    /**
     * Opens the trips summaries list above the search form.
     */
    static class TripSummariesLaunch extends LaunchStrategy {

        TripSummariesLaunch(Context context, String origin) {
            super(context, origin);
        }

        @Override
        protected void doLaunch() {
            Intent summariesIntent = new Intent(context, TripsSummariesActivity.class);
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context)
                    .addNextIntent(searchFormIntent)
                    .addNextIntent(summariesIntent);
            if (exceptionHandlingIntent != null) {
                taskStackBuilder.addNextIntent(exceptionHandlingIntent);
            }
            taskStackBuilder.startActivities();
        }

        @Override
        protected String getTrackingLabel() {
            return "trip-summaries";
        }

        @Override
        protected Action1<AppLaunchTracker> getVestigoTrackingFunction() {
            return AppLaunchTracker::trackTripSummariesLaunch;
        }
    }

    /**
     * Opens one trip's details, with the summaries list and the search form beneath it.
     */
    static class TripDetailLaunch extends LaunchStrategy {
        private final String tripId;

        TripDetailLaunch(Context context, String origin, String tripId) {
            super(context, origin);
            this.tripId = tripId;
        }

        @Override
        protected void doLaunch() {
            // Back from the trip details leads to the summaries list, then to the search form.
            Intent summariesIntent = new Intent(context, TripsSummariesActivity.class);
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context)
                    .addNextIntent(searchFormIntent)
                    .addNextIntent(summariesIntent);
            Intent detailsIntent = new Intent(context, TripDetailsActivity.class);
            // The trip id is passed as a String extra under "KEY_TRIP_ID"; a null tripId is still
            // put, as a null extra.
            detailsIntent.putExtra("KEY_TRIP_ID", tripId);
            taskStackBuilder.addNextIntent(detailsIntent);
            if (exceptionHandlingIntent != null) {
                taskStackBuilder.addNextIntent(exceptionHandlingIntent);
            }
            taskStackBuilder.startActivities();
        }

        @Override
        protected Action1<AppLaunchTracker> getVestigoTrackingFunction() {
            return AppLaunchTracker::trackTripDetailsLaunch;
        }

        @Override
        protected String getTrackingLabel() {
            return "trip-detail";
        }
    }

    /**
     * Starts a TaskStackBuilder that the caller has already built.
     */
    static class DeepLinkLaunch extends LaunchStrategy {

        /**
         * Supplied whole by the caller; this strategy adds nothing to it.
         */
        private final TaskStackBuilder parsedBuilder;

        DeepLinkLaunch(Context context, String origin, TaskStackBuilder parsedBuilder) {
            super(context, origin);
            this.parsedBuilder = parsedBuilder;
        }

        @Override
        protected void doLaunch() {
            // The supplied stack starts as is: neither searchFormIntent nor
            // exceptionHandlingIntent is added here.
            parsedBuilder.startActivities();
        }

        @Override
        protected String getTrackingLabel() {
            return "deeplink";
        }

        @Override
        protected Action1<AppLaunchTracker> getVestigoTrackingFunction() {
            return AppLaunchTracker::trackDeepLinkLaunch;
        }
    }

    /**
     * Opens the chat screen for one trip event above the search form.
     */
    static class ChatLaunch extends LaunchStrategy {

        private final String tripEventId;

        ChatLaunch(Context context, String origin, String tripEventId) {
            super(context, origin);
            this.tripEventId = tripEventId;
        }

        @Override
        protected void doLaunch() {
            // The chat intent comes from KayakHotelsChatActivity for the given tripEventId and is
            // placed above the search form.
            Intent intent = KayakHotelsChatActivity.createIntent(context, tripEventId);
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context)
                    .addNextIntent(searchFormIntent)
                    .addNextIntent(intent);
            if (exceptionHandlingIntent != null) {
                taskStackBuilder.addNextIntent(exceptionHandlingIntent);
            }
            taskStackBuilder.startActivities();
        }

        @Override
        protected Action1<AppLaunchTracker> getVestigoTrackingFunction() {
            return AppLaunchTracker::trackKayakHotelsChatLaunch;
        }

        @Override
        protected String getTrackingLabel() {
            return "chat";
        }
    }

    /**
     * Starts the activities; launch() calls it only after all tracking is done.
     */
    protected abstract void doLaunch();

    /**
     * Label sent as the action of the second launch-mode event.
     */
    protected abstract String getTrackingLabel();

    /**
     * Returns the AppLaunchTracker method that launch() calls for this kind of start.
     */
    protected abstract Action1<AppLaunchTracker> getVestigoTrackingFunction();
}
