package com.pelratra.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelratra.android.appbase.tracking.AppLaunchTracker;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.deeplink.DeepLinkRouter;

import app.rx.SchedulerProvider;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import org.koin.java.KoinJavaComponent;

/**
 * The launcher. It shows nothing of its own: it picks the {@link LaunchStrategy} for the intent it
 * was started with (launcher, app shortcut, push notification or link), runs it and finishes.
 */
public class Splash extends AppCompatActivity {

    /**
     * Set by the app shortcuts; its value is reported as the launch origin.
     */
    private static final String EXTRA_INTENT_ORIGIN = "intent_origin";
    private static final String EXTRA_FLIGHT_TRACKER_ID = "FlightTrackerFlightDetailActivity.EXTRA_SELECTED_FLIGHT_ENCODED_STRING";
    private static final String EXTRA_TRIP_ID = "KEY_TRIP_ID";
    private static final String EXTRA_TRIP_EVENT_ID = "KayakHotelsChatActivity.EXTRA_TRIP_EVENT_ID";

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KoinJavaComponent.<AppLaunchTracker>get(AppLaunchTracker.class).trackPreLaunch();

        Intent intent = getIntent();
        String origin = intent.getStringExtra(EXTRA_INTENT_ORIGIN);
        Uri uri = intent.getData();
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && uri != null) {
            // Routing a link may first expand a short link over the network, so it runs off the
            // main thread. A link that no handler takes opens the search front door.
            SchedulerProvider schedulers = KoinJavaComponent.get(SchedulerProvider.class);
            disposables.add(Maybe.fromCallable(() -> DeepLinkRouter.buildIntent(this, uri, intent.getExtras(), false))
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe(
                            builder -> launchAndFinish(new LaunchStrategy.DeepLinkLaunch(this, origin, builder)),
                            error -> {
                                KayakLogger.crashlytics(error);
                                launchAndFinish(new LaunchStrategy.SearchFrontDoorLaunch(this, origin));
                            },
                            () -> launchAndFinish(new LaunchStrategy.SearchFrontDoorLaunch(this, origin))));
        } else {
            launchAndFinish(getLaunchStrategy(intent, origin));
        }
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * The strategy for every intent other than a link: the app shortcuts' and notifications'
     * actions, and MAIN/LAUNCHER or ACTION_SEARCH, which open the search front door.
     */
    private LaunchStrategy getLaunchStrategy(Intent intent, String origin) {
        String action = intent.getAction();
        if (KAYAK.ACTION_PRICE_ALERT.equals(action) || KAYAK.ACTION_WATCHLIST.equals(action)) {
            return new LaunchStrategy.PriceAlertLaunch(this, origin);
        }
        if (KAYAK.ACTION_FLIGHT_TRACKER.equals(action)) {
            String flightTrackerId = intent.getStringExtra(EXTRA_FLIGHT_TRACKER_ID);
            return flightTrackerId == null
                    ? new LaunchStrategy.FlightTrackerSearchLaunch(this, origin)
                    : new LaunchStrategy.FlightTrackerDetailLaunch(this, origin, flightTrackerId);
        }
        if (KAYAK.ACTION_TRIPS.equals(action)) {
            String tripId = intent.getStringExtra(EXTRA_TRIP_ID);
            return tripId == null
                    ? new LaunchStrategy.TripSummariesLaunch(this, origin)
                    : new LaunchStrategy.TripDetailLaunch(this, origin, tripId);
        }
        if (KAYAK.ACTION_KAYAK_HOTELS_CHAT.equals(action)) {
            return new LaunchStrategy.ChatLaunch(this, origin, intent.getStringExtra(EXTRA_TRIP_EVENT_ID));
        }
        return new LaunchStrategy.SearchFrontDoorLaunch(this, origin);
    }

    private void launchAndFinish(LaunchStrategy launchStrategy) {
        launchStrategy.launch();
        finish();
    }
}
