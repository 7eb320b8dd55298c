/*
 * Hosts the flight-tracker search screen: three tabs in a ViewPager, a retained
 * FlightTrackerNetworkFragment, and a full-screen overlay that blocks input while a search runs. A
 * tab fragment calls performFlightSearch or performRouteSearch, which shows the overlay and
 * delegates to the network fragment. The fragment calls back handleSearchResponse or
 * handleSearchError, which hide the overlay and then show a message, show a chooser dialog, or
 * start tracking a flight at once. startTrackingFlight saves the flight through
 * FlightTrackerRepository; on success it opens the detail screen and finishes. The static intent
 * factories store a request extra that picks the first tab and is passed to that tab's fragment as
 * arguments.
 */
package com.pelratra.android.newflighttracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.appbase.ui.component.NavigationItem;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.callback.Func0;
import com.pelratra.android.core.config.SessionSettings;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.flighttracker.detail.FlightTrackerFlightDetailActivity;
import com.pelratra.android.flighttracker.api.FlightTrackerRepository;
import com.pelratra.android.flighttracker.tracking.FlightTrackerTracking;
import com.pelratra.android.newflighttracker.flight.SearchByFlightFragment;
import com.pelratra.android.newflighttracker.flight.SearchByFlightRequest;
import com.pelratra.android.newflighttracker.route.SearchByRouteFragment;
import com.pelratra.android.newflighttracker.route.SearchByRouteRequest;
import com.pelratra.android.newflighttracker.schedule.ScheduleFragment;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;
import com.pelratra.android.trips.summaries.activities.TripsSummariesActivity;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.koin.java.KoinJavaComponent;

import java.util.List;

public class FlightTrackerSearchActivity extends BaseDrawerActivity {

    public static final String EXTRA_FROM_NAVIGATION_DRAWER = "FlightTrackerSearchActivity.EXTRA_FROM_NAVIGATION_DRAWER";
    public static final String KEY_OPEN_FIRST_FLIGHT = "FlightTrackerSearchActivity.KEY_OPEN_FIRST_FLIGHT";
    private static final String EXTRA_SEARCH_BY_FLIGHT_REQUEST = "FlightTrackerSearchActivity.EXTRA_SEARCH_BY_FLIGHT_REQUEST";
    private static final String EXTRA_SEARCH_BY_ROUTE_REQUEST = "FlightTrackerSearchActivity.EXTRA_SEARCH_BY_ROUTE_REQUEST";
    private static final String EXTRA_SEARCH_BY_SCHEDULE_AIPORT_CODE = "FlightTrackerSearchActivity.EXTRA_SEARCH_BY_SCHEDULE_AIPORT_CODE";
    private static final String KEY_SHOW_OVERLAY = "FlightTrackerSearchActivity.KEY_SHOW_OVERLAY";

    /**
     * Builds a back stack of the search form, then trip summaries, then this activity, so backing
     * out from here goes through trips first.
     */
    public static TaskStackBuilder buildTaskStack(Context context) {
        TaskStackBuilder taskStack = TaskStackBuilder.create(context);
        taskStack.addNextIntent(new Intent(context, SearchFormIntentHelper.INSTANCE.getSearchFormActivityClass()));
        taskStack.addNextIntent(new Intent(context, TripsSummariesActivity.class));
        taskStack.addNextIntent(new Intent(context, FlightTrackerSearchActivity.class));
        return taskStack;
    }

    /**
     * The request is read back by getParcelableExtra in FLIGHT.createArguments, and its presence
     * makes getDefaultIndex open the flight tab.
     */
    public static Intent createSearchByFlightIntent(Context context, SearchByFlightRequest request) {
        Intent intent = new Intent(context, FlightTrackerSearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_BY_FLIGHT_REQUEST, request);
        return intent;
    }

    public static Intent createSearchByRouteIntent(Context context, SearchByRouteRequest request) {
        Intent intent = new Intent(context, FlightTrackerSearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_BY_ROUTE_REQUEST, request);
        return intent;
    }

    /**
     * No tab-selection extra is set, so getDefaultIndex falls through to the schedule tab, which
     * receives this code as an argument.
     */
    public static Intent createSearchByScheduleIntent(Context context, String airportCode) {
        Intent intent = new Intent(context, FlightTrackerSearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_BY_SCHEDULE_AIPORT_CODE, airportCode);
        return intent;
    }

    private final SchedulerProvider schedulersProvider;
    private View overlay;
    private boolean showOverlay;

    public FlightTrackerSearchActivity() {
        schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
    }

    /**
     * Returns the first attached fragment that is an instance of the class and throws
     * NullPointerException when none is found. For example, a search call before the network
     * fragment transaction has run would throw here.
     */
    private <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isAssignableFrom(fragment.getClass())) {
                return fragmentClass.cast(fragment);
            }
        }
        throw new NullPointerException("no fragment of class " + fragmentClass.getSimpleName());
    }

    private FlightTrackerNetworkFragment getNetworkFragment() {
        return findFragment(FlightTrackerNetworkFragment.class);
    }

    private ScheduleFragment getScheduleFragment() {
        return findFragment(ScheduleFragment.class);
    }

    /**
     * The view and the flag are kept in step; onSaveInstanceState stores the flag.
     */
    private void hideOverlay() {
        overlay.setVisibility(View.GONE);
        showOverlay = false;
    }

    private void showOverlay() {
        overlay.setVisibility(View.VISIBLE);
        showOverlay = true;
    }

    /**
     * False when the extra is absent, which makes the screen non-root and gives it no drawer item.
     */
    private boolean startedFromNavigationDrawer() {
        return getIntent().getBooleanExtra(EXTRA_FROM_NAVIGATION_DRAWER, false);
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.OTHER;
    }

    @Override
    protected NavigationItem getNavigationDrawerVertical() {
        if (startedFromNavigationDrawer()) {
            return NavigationItem.FLIGHT_TRACKER;
        }

        return null;
    }

    /**
     * The overlay is hidden at once, but the dialog goes through addPendingAction rather than
     * being shown directly.
     */
    public void handleSearchError() {
        hideOverlay();
        addPendingAction(() ->
                new AlertDialog.Builder(this)
                        .setMessage(R.string.FLIGHT_TRACKER_GENERAL_ERROR)
                        .setPositiveButton(R.string.OK, null)
                        .show());
    }

    public void handleSearchResponse(final List<FlightTrackerResponse> flights) {
        hideOverlay();

        // A null list and an empty list both produce the no-flights message.
        if (flights == null || flights.isEmpty()) {
            addPendingAction(() ->
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.FLIGHT_TRACKER_RESULT_SCREEN_MESSAGE_NO_FLIGHTS)
                            .setPositiveButton(R.string.OK, null)
                            .show());
            return;
        }

        // A single result skips the chooser and is saved for tracking immediately.
        if (flights.size() == 1) {
            startTrackingFlight(flights.get(0));
            return;
        }

        // Two or more results open the chooser. The lambda captures the list, so the dialog gets
        // the list as it was when it was queued.
        addPendingAction(() -> MultipleFlightsDialog.showDialog(getSupportFragmentManager(), flights));
    }

    @Override
    protected boolean isRootLevelActivity() {
        return startedFromNavigationDrawer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flighttracker_search_activity);

        // finish() does not return early, so the rest of onCreate still builds the UI before the
        // activity closes.
        if (FeatureManager.get().Feature_Server_NoPersonalData()) {
            KayakLogger.crashlytics(new IllegalStateException("Should not be launching this w/ login disabled"));
            finish();
        }

        TabPagerAdapter pagerAdapter = new TabPagerAdapter();
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // With three tabs this gives a limit of 2, which keeps every tab fragment alive while the
        // pager moves between them.
        pager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        pager.setAdapter(pagerAdapter);

        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);

        // On restore, the retained network fragment is brought back by the fragment manager and
        // the pager restores its own page, so only the overlay flag is read here.
        if (savedInstanceState != null) {
            showOverlay = savedInstanceState.getBoolean(KEY_SHOW_OVERLAY);
        } else {
            showOverlay = false;
            pager.setCurrentItem(pagerAdapter.getDefaultIndex());
            // Added exactly once, on first creation. Later lookups go through findFragment.
            getSupportFragmentManager().beginTransaction().add(new FlightTrackerNetworkFragment(), FlightTrackerNetworkFragment.TAG).commit();
        }

        // intercept clicks to underlying views
        overlay = findViewById(R.id.overlay);
        overlay.setOnClickListener(v -> {/* do nothing */});
        // Reapplies the saved flag, so the overlay stays up after rotation while the retained
        // fragment's search is still running.
        overlay.setVisibility(showOverlay ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFeaturesChanged() {
        super.onFeaturesChanged();
        SessionSettings sessionSettings = KoinJavaComponent.get(SessionSettings.class);
        // Closes the screen when auth becomes disabled while it is open.
        if (sessionSettings.isAuthDisabled()) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SHOW_OVERLAY, showOverlay);
    }

    public void onScheduleResultClick(FlightTrackerResponse flight) {
        // Records the schedule selection, then follows the same save-and-open path as a single
        // search result.
        FlightTrackerTracking.onSelectFlightFromSchedule();
        startTrackingFlight(flight);
    }

    public void performFlightSearch(SearchByFlightRequest request) {
        // The overlay goes up before the request is dispatched, so the user cannot start a second
        // search while one is running.
        showOverlay();
        getNetworkFragment().performFlightSearch(request);
        FlightTrackerTracking.trackStatusRequested(FlightTrackerTracking.StatusRequestSource.SEARCH_BY_FLIGHT_NUMBER);
    }

    public void performRouteSearch(SearchByRouteRequest request) {
        showOverlay();
        getNetworkFragment().performRouteSearch(request);
        FlightTrackerTracking.trackStatusRequested(FlightTrackerTracking.StatusRequestSource.SEARCH_BY_ROUTE);
    }

    /**
     * A new repository is created for each call. The subscription is registered through
     * addSubscription, and results are observed on the main scheduler.
     */
    public void startTrackingFlight(FlightTrackerResponse flightResponse) {
        FlightTrackerRepository repository = FlightTrackerRepository.newInstance(this);
        addSubscription(
                repository.saveFlight(flightResponse)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribeWith(new TrackFlightObserver()));
    }

    /**
     * Declaration order fixes tab order and pager indices: SCHEDULE is 0, FLIGHT is 1 and ROUTE is
     * 2. Each constant supplies its title, its fragment constructor and its arguments built from
     * the launch intent.
     */
    private enum SearchTab {
        SCHEDULE(R.string.FLIGHT_TRACKER_TAB_TITLE_SCHEDULE_BRANDED, ScheduleFragment::new) {
            @Override
            Bundle createArguments(Intent intent) {
                Bundle arguments = new Bundle();
                // The key is a literal string that must match the one ScheduleFragment reads. The
                // value is null when the intent carried no airport code.
                arguments.putString("ScheduleFragment.ARG_AIRPORT_CODE", intent.getStringExtra(EXTRA_SEARCH_BY_SCHEDULE_AIPORT_CODE));
                // Forwarded from the launch intent and false when absent.
                arguments.putBoolean(KEY_OPEN_FIRST_FLIGHT, intent.getBooleanExtra(KEY_OPEN_FIRST_FLIGHT, false));
                return arguments;
            }
        },
        FLIGHT(R.string.FLIGHT_TRACKER_TAB_TITLE_BY_FLIGHT_BRANDED, SearchByFlightFragment::new) {
            @Override
            Bundle createArguments(Intent intent) {
                Bundle arguments = new Bundle();
                // Stores null when the intent has no flight request, leaving the fragment with an
                // empty form.
                arguments.putParcelable("SearchByFlightFragment.ARG_REQUEST", intent.getParcelableExtra(EXTRA_SEARCH_BY_FLIGHT_REQUEST));
                return arguments;
            }
        },
        ROUTE(R.string.FLIGHT_TRACKER_TAB_TITLE_BY_ROUTE_BRANDED, SearchByRouteFragment::new) {
            @Override
            Bundle createArguments(Intent intent) {
                Bundle arguments = new Bundle();
                arguments.putParcelable("SearchByRouteFragment.ARG_REQUEST", intent.getParcelableExtra(EXTRA_SEARCH_BY_ROUTE_REQUEST));
                return arguments;
            }
        };

        private final int titleId;
        private final Func0<BaseFragment> constructorFunction;

        SearchTab(int titleId, Func0<BaseFragment> constructorFunction) {
            this.titleId = titleId;
            this.constructorFunction = constructorFunction;
        }

        abstract Bundle createArguments(Intent intent);
    }

    /**
     * A state-saving pager adapter that builds each page from the SearchTab at that position.
     */
    private class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        private final Intent intent;

        private TabPagerAdapter() {
            super(getSupportFragmentManager());
            // The launch intent is captured once, when the adapter is constructed.
            intent = getIntent();
        }

        private int getDefaultIndex() {
            // A flight request takes precedence over a route request, so an intent carrying both
            // opens index 1, FLIGHT.
            if (intent.hasExtra(EXTRA_SEARCH_BY_FLIGHT_REQUEST)) {
                return SearchTab.FLIGHT.ordinal();
            }
            if (intent.hasExtra(EXTRA_SEARCH_BY_ROUTE_REQUEST)) {
                return SearchTab.ROUTE.ordinal();
            }
            return SearchTab.SCHEDULE.ordinal();
        }

        @Override
        public int getCount() {
            // Three, one page per SearchTab constant.
            return SearchTab.values().length;
        }

        @Override
        public Fragment getItem(int position) {
            SearchTab tab = SearchTab.values()[position];
            // A fresh fragment is built each time; the adapter calls this only when no saved
            // fragment exists for that position.
            Fragment fragment = tab.constructorFunction.call();
            fragment.setArguments(tab.createArguments(intent));
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(SearchTab.values()[position].titleId);
        }
    }

    private class TrackFlightObserver extends DisposableObserver<FlightTrackerResponse> {
        @Override
        public void onComplete() {
            // nothing to do
        }

        @Override
        public void onError(Throwable e) {
            KayakLogger.crashlytics(e);
            // Logs the failure, then queues the error dialog through addPendingAction. The search
            // screen stays open.
            addPendingAction(() ->
                    new AlertDialog.Builder(FlightTrackerSearchActivity.this)
                            .setMessage(R.string.FLIGHT_TRACKER_TRACK_FLIGHT_ERROR)
                            .setPositiveButton(R.string.OK, null)
                            .show());
        }

        @Override
        public void onNext(FlightTrackerResponse response) {
            // Each emitted saved flight opens the detail screen with its encodedString, and
            // finishing removes the search screen from the back stack.
            FlightTrackerFlightDetailActivity.launch(FlightTrackerSearchActivity.this, response.encodedString);
            finish();
        }
    }
}
