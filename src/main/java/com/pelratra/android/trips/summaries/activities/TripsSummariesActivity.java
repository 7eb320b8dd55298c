package com.pelratra.android.trips.summaries.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.location.ClipboardUtil;
import com.pelratra.android.common.servers.ServerSelectionStore;
import com.pelratra.android.explore.ExploreMapActivity;
import com.pelratra.android.flighttracker.detail.FlightTrackerFlightDetailActivity;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.login.LoginSource;
import com.pelratra.android.trips.TripDetailsIntentFactory;
import com.pelratra.android.trips.common.TripsErrorHandler;
import com.pelratra.android.trips.common.TripsPreferences;
import com.pelratra.android.trips.details.TripEditActivity;
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxActivity;
import com.pelratra.android.trips.preferences.TripPreferencesRepository;
import com.pelratra.android.trips.summaries.adapter.TripSummariesAdapter;
import com.pelratra.android.trips.summaries.adapters.items.AbstractTripsItem;
import com.pelratra.android.trips.summaries.adapters.items.ConnectYourInboxNoTripsItem;
import com.pelratra.android.trips.summaries.adapters.items.GetStartedItem;
import com.pelratra.android.trips.summaries.adapters.items.StartPlanningTripItem;
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem;
import com.pelratra.android.trips.tracking.EmailSyncTracking;
import com.pelratra.android.trips.tracking.TripEventTracking;
import com.pelratra.android.trips.tracking.TripFrontDoorTracking;
import com.pelratra.android.trips.util.TripUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.rx.SchedulerProvider;
import org.koin.java.KoinJavaComponent;

/**
 * The trips list: tracked flights, current, upcoming and past trips, and an onboarding card when
 * there are no trips. A trip opens its timeline; swiping a row removes or shares it (see
 * BaseTripSummaryActivity).
 */
public class TripsSummariesActivity extends BaseTripSummaryActivity {

    private static final String KEY_QUERY = "TripsSummariesActivity.KEY_QUERY";
    /**
     * Trip details intents take an event id; this one names no event, so the timeline opens at
     * its start.
     */
    private static final int NO_EVENT_ID = -1;
    private static final int REQUEST_CREATE_TRIP = 1;

    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    private RecyclerView list;
    private ProgressBar progress;
    private TripSummariesAdapter adapter;
    private String queryString = "";
    private boolean hasTripsInbox;

    public static Intent newIntent(Context context) {
        return new Intent(context, TripsSummariesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trips_summaries_activity);

        list = findViewById(R.id.tripsSummariesList);
        progress = findViewById(R.id.tripsSummariesProgress);
        adapter = new TripSummariesAdapter(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        if (savedInstanceState != null) {
            queryString = savedInstanceState.getString(KEY_QUERY, "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTrips();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_QUERY, queryString);
    }

    /**
     * Reads the trips (from the network only when none are stored yet) and shows them, followed by
     * the onboarding card that fits the user's state.
     */
    private void loadTrips() {
        progress.setVisibility(View.VISIBLE);
        addSubscription(tripsController.getPreferences(false)
                .map(preferences -> preferences.isPresent()
                        && preferences.get().getOverview() != null
                        && preferences.get().getOverview().hasInboxScrapers())
                .onErrorReturnItem(false)
                .flatMapObservable(inboxConnected -> {
                    hasTripsInbox = inboxConnected;
                    return tripsController.getTripsAdapterItems(queryString, tripsController.isEmailSyncSupported(),
                            TripsPreferences.hasUserForwardedEmail(getApplicationContext()), true);
                })
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(this::showItems, throwable -> {
                    progress.setVisibility(View.GONE);
                    TripsErrorHandler.checkApiRetrofitErrorOrThrow(this, throwable);
                }));
    }

    private void showItems(List<AbstractTripsItem> items) {
        progress.setVisibility(View.GONE);
        List<AbstractTripsItem> shown = new ArrayList<>(items);
        shown.addAll(createOnBoardingItems(shown));
        adapter.setItems(shown, itemToRemove, null, null);
    }

    private List<AbstractTripsItem> createOnBoardingItems(List<AbstractTripsItem> items) {
        return TripUtils.createOnBoardingItemsIfNeeded(this, items, hasTripsInbox, false, false, list.getHeight());
    }

    private static boolean isOnBoardingItem(AbstractTripsItem item) {
        return item instanceof GetStartedItem || item instanceof StartPlanningTripItem
                || item instanceof ConnectYourInboxNoTripsItem;
    }

    @Override
    TripSummariesAdapter getSummaryAdapter() {
        return adapter;
    }

    @Override
    RecyclerView getList() {
        return list;
    }

    /**
     * Replaces the onboarding card after rows were removed or restored: the last trip gone brings
     * the card back, a trip restored takes it away.
     */
    @Override
    void updateOnBoardingStateIfAppropriate() {
        List<AbstractTripsItem> items = adapter.getItems();
        for (Iterator<AbstractTripsItem> iterator = items.iterator(); iterator.hasNext(); ) {
            if (isOnBoardingItem(iterator.next())) {
                iterator.remove();
            }
        }
        items.addAll(createOnBoardingItems(items));
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the trip's timeline. Views of the row that carry a transition name move into the
     * timeline as shared elements.
     */
    public void openTripDetailsActivity(TripSummaryItem item, View... sharedViews) {
        TripDetailsIntentFactory intentFactory = KoinJavaComponent.get(TripDetailsIntentFactory.class);
        Intent intent = item.getTripDetails() != null
                ? intentFactory.newIntent(this, item.getTripDetails())
                : intentFactory.newIntent(this, item.getTripID(), NO_EVENT_ID);

        List<Pair<View, String>> sharedElements = new ArrayList<>();
        for (View view : sharedViews) {
            String transitionName = view == null ? null : ViewCompat.getTransitionName(view);
            if (transitionName != null && view.getVisibility() == View.VISIBLE) {
                sharedElements.add(Pair.create(view, transitionName));
            }
        }
        if (sharedElements.isEmpty()) {
            startActivity(intent);
        } else {
            @SuppressWarnings("unchecked")
            Pair<View, String>[] pairs = sharedElements.toArray(new Pair[0]);
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs).toBundle());
        }
    }

    public void trackTripsEvent(String action, String label) {
        TripEventTracking.trackEvent(action, label);
    }

    public void trackUserSawConnectYourInbox(String source) {
        TripFrontDoorTracking.onUserSawConnectYourInbox();
    }

    /**
     * A signed-in user without trips starts planning one by creating it; the list reloads when
     * this screen resumes.
     */
    public void onStartPlanningTripPressed() {
        TripFrontDoorTracking.onStartPlanningTripClicked();
        TripEditActivity.startCreateTripActivityForResult(this, REQUEST_CREATE_TRIP);
    }

    /**
     * Opens the explore map, the same screen the drawer's explore row opens.
     */
    public void onExplorePressed() {
        TripFrontDoorTracking.onExploreClicked();
        startActivity(new Intent(this, ExploreMapActivity.class));
    }

    /**
     * A signed-out user signs in first; the list reloads when this screen resumes.
     */
    public void onGetStartedPressed() {
        TripFrontDoorTracking.onSignInClicked();
        LoginSignupActivity.showLoginSignup(this, LoginSource.TRIPS);
    }

    public void onConnectYourInboxPressed() {
        TripFrontDoorTracking.onEnableTripsEmailSyncClicked();
        TripsConnectYourInboxActivity.startActivity(this, EmailSyncTracking.TRIPS);
    }

    /**
     * Copies the address that booking emails are forwarded to, and names it in a toast.
     */
    public void onForwardEmailPressed() {
        TripFrontDoorTracking.onCopyForwardEmail();
        String tripsEmailAddress = KoinJavaComponent.<ServerSelectionStore>get(ServerSelectionStore.class).getSelectedServer().getTripsEmailAddress();
        ClipboardUtil.pushToClipboard(this, tripsEmailAddress);
        Toast.makeText(this, getString(R.string.TRIPS_MESSAGE_COPIED, tripsEmailAddress), Toast.LENGTH_SHORT).show();
    }

    /**
     * Tells the server the user declined email sync, then reloads the list so the prompt goes.
     */
    public void onNoThanksPressed() {
        addSubscription(TripPreferencesRepository.newInstance(this).sendUserRejectedEmailSync()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(rejected -> loadTrips(), throwable -> TripsErrorHandler.checkApiRetrofitErrorOrThrow(this, throwable)));
    }

    /**
     * Opens a tracked flight's details; the given view moves across as a shared element when it
     * has a transition name.
     */
    public void openFlightTrackerDetailsActivity(View sharedView, String encodedFlight) {
        String transitionName = sharedView == null ? null : ViewCompat.getTransitionName(sharedView);
        if (transitionName == null) {
            startActivity(FlightTrackerFlightDetailActivity.newIntent(this, encodedFlight));
        } else {
            startActivity(FlightTrackerFlightDetailActivity.newIntentWithTransition(this, encodedFlight),
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedView, transitionName).toBundle());
        }
    }

    /**
     * Drops the search text and shows every trip again.
     */
    public void clearSearchAndRefreshTripsList() {
        TripFrontDoorTracking.onClearFiltersClicked();
        queryString = "";
        loadTrips();
    }
}
