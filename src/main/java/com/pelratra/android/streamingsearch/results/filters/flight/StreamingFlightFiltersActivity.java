/*
 * Hosts the flight filter screens, starting from a navigation fragment and pushing each detail
 * filter onto the back stack. While resumed it listens for local search-state broadcasts; each
 * valid broadcast replaces searchState, which the getters and filter callbacks here read. A
 * broadcast then either closes the screen, shows an error, or refreshes the "your filters" list,
 * the menu, the Iris data, the apply button and the current fragment. When the back stack empties
 * it restores the navigation fragment's scroll position, which it records when it leaves the root
 * and keeps across recreation. Several getters dereference searchState directly, so they need a
 * broadcast to have arrived first.
 */
package com.pelratra.android.streamingsearch.results.filters.flight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.ar.sceneform.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.filterselection.FilterSelectionBroadcaster;
import com.pelratra.android.filter.model.Filter;
import com.pelratra.android.flights.filter.model.FilterCategory;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry;
import com.pelratra.android.streamingsearch.model.flight.FlightFilterData;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.results.filters.FilterDataListener;
import com.pelratra.android.streamingsearch.results.filters.FilterMenuHandler;
import com.pelratra.android.streamingsearch.results.filters.YourFiltersStateViewModel;
import com.pelratra.android.streamingsearch.service.InvalidInconsistentStateMarker;
import com.pelratra.android.streamingsearch.service.flight.FlightSearchState;
import com.pelratra.android.streamingsearch.service.flight.RankingType;
import com.pelratra.android.streamingsearch.service.flight.StreamingFlightSearchBackgroundJob;
import com.pelratra.android.tracking.FilterTracker;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.koin.java.KoinJavaComponent;

public class StreamingFlightFiltersActivity extends BaseDrawerActivity implements FlightFiltersHost, IrisFilterHost {

    /**
     * The same tag is used to add the navigation fragment and to find it later, so the two must
     * stay in step.
     */
    private static final String NAVIGATION_FRAGMENT_TAG = "StreamingFlightFiltersActivity.NavigationFragment.TAG";
    private static final String KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION = "StreamingFlightFiltersActivity.KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION";

    private View progressIndicator;
    private Button applyButton;
    private FlightSearchState searchState;
    private YourFiltersStateViewModel yourFiltersSyncViewModel;
    private BroadcastReceiver searchReceiver;

    /**
     * The navigation fragment's vertical scroll offset, taken just before a detail fragment
     * replaces it.
     */
    private int navigationFragmentScrollPosition;

    private class SearchStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A failed state check stops handling, so searchState keeps its previous value.
            if (!InvalidInconsistentStateMarker.check(StreamingFlightFiltersActivity.this, intent)) {
                return;
            }
            // Each broadcast replaces the whole state object; earlier references are not updated.
            searchState = intent.getParcelableExtra("StreamingFlightSearchService.EXTRA_SEARCH_STATE");
            final Throwable fatalCause = (Throwable) intent.getSerializableExtra("StreamingFlightSearchService.EXTRA_FATAL_CAUSE");
            // If the search hasn't started, finish this activity
            if (searchState.getUiState() == RankingType.SEARCH_NOT_STARTED) {
                finish();
            } else if (searchState.isFatalOrPollError()) {
                hideProgressBarForError();

                // When the repoll handle has expired, no error dialog is queued, though the
                // progress bar is still hidden.
                boolean repollExpired = intent.getBooleanExtra("StreamingFlightSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", false);
                if (!repollExpired) {
                    addPendingAction(() -> searchState.showErrorDialog(StreamingFlightFiltersActivity.this, getSupportFragmentManager(), fatalCause));
                }
            } else {
                // On a normal update the progress bar is attached first, then the data-dependent
                // UI is refreshed, and then the fragment in view is notified.
                attachProgressBarToSearch();
                onFilterStateChanged();
                notifyFragments();
            }
        }
    }

    /**
     * Implementation of {@link com.pelratra.android.streamingsearch.results.filters.FilterMenuHandler.FilterMenuLogger} that will log tracking appropriately.
     */
    private class FilterActionLogger implements FilterMenuHandler.FilterMenuLogger {

        @Override
        public void logClosePressed() {
            FilterTracker.trackFlightEvent("close");
        }

        @Override
        public void logIfFilterChanged() {
            doLogging();
        }

        @Override
        public void logResetPressed() {
            FilterTracker.trackFlightEvent("reset");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelratra.android.checkfelix.R.layout.streamingsearch_filters_activity);
        progressIndicator = findViewById(com.pelratra.android.checkfelix.R.id.progressIndicator);

        applyButton = (Button) findViewById(com.pelratra.android.checkfelix.R.id.applyButton);
        // Apply logs the filter screen that is showing and closes the activity; the filters have
        // already been changed through the host callbacks.
        applyButton.setOnClickListener(v -> {
            doLogging();
            finish();
        });

        yourFiltersSyncViewModel = ViewModelProviders.of(this).get(YourFiltersStateViewModel.class);

        // On first creation the stored offset starts at 0 and the navigation fragment is added; on
        // recreation the fragment manager restores the fragments and the saved offset is read
        // back.
        navigationFragmentScrollPosition = savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION);
        if (savedInstanceState == null) {
            addPendingAction(() -> getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, createNavigationFragment(), NAVIGATION_FRAGMENT_TAG)
                    .commit());
        }

        // The listener fires on every back-stack change, but only when the stack returns to the
        // root does it scroll the navigation fragment back to the stored offset, keeping the
        // current horizontal position.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                NestedScrollView scrollView = getFlightFiltersNavigationFragment().getScrollView();
                scrollView.scrollTo(scrollView.getScrollX(), navigationFragmentScrollPosition);
            }
        });
    }

    private FlightFiltersNavigator getFlightFiltersNavigationFragment() {
        // Returns null if no fragment has the tag; a fragment that does have it must implement
        // FlightFiltersNavigator or the cast throws.
        return (FlightFiltersNavigator) getSupportFragmentManager().findFragmentByTag(NAVIGATION_FRAGMENT_TAG);
    }

    protected BaseFragment createNavigationFragment() {
        return FlightFiltersNavigationFragment.newInstance();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.pelratra.android.checkfelix.R.menu.actionbar_result_filter_streaming, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        doLogging();
        super.onBackPressed();
    }

    /**
     * Logs the current filter screen.
     */
    public void doLogging() {
        // Tracks whichever fragment currently fills the content container, whether that is the
        // navigation screen or a detail filter.
        FilterTracker.trackFlightFilterFragment(getSupportFragmentManager().findFragmentById(R.id.content));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // FilterMenuHandler gets the reset action and the logger; items it does not consume fall
        // through to the default handling.
        return new FilterMenuHandler(this, this::resetFilters, new FilterActionLogger()).consume(item.getItemId())
                || super.onOptionsItemSelected(item);
    }

    /**
     * Resets the filter selections.
     */
    private void resetFilters() {
        // Before the first broadcast there is no state, so reset does nothing.
        if (searchState != null) {
            searchState.resetFilters(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is unregistered while paused, so broadcasts sent in the background are
        // missed; onResume makes up for this by asking for a rebroadcast.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchReceiver);
        if (searchState != null) {
            searchState.getPollProgress().clearTargetView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is created once and reused, so unregistering in onPause removes the same
        // instance that was registered here.
        if (searchReceiver == null) {
            searchReceiver = new SearchStateReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("StreamingFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST");
        LocalBroadcastManager.getInstance(this).registerReceiver(searchReceiver, intentFilter);

        // Requests the current state at once, so the screen fills in after resume without waiting
        // for the next poll.
        StreamingFlightSearchBackgroundJob.broadcastCurrentState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION, navigationFragmentScrollPosition);
    }

    private void attachProgressBarToSearch() {
        searchState.getPollProgress().setTargetView(progressIndicator);
    }

    private void hideProgressBarForError() {
        // Hide the progress indicator; poll stopped.
        searchState.getPollProgress().clearTargetView();
        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    public FlightFilterData getFilterData() {
        // Null until a broadcast has set searchState, which callers such as AgencyFilterFragment
        // and updateApplyButton check for.
        return searchState == null ? null : searchState.getFilterData();
    }

    @Override
    public StreamingFlightSearchRequest getRequest() {
        // Unlike getFilterData, this and the next two getters do not check searchState for null.
        return getSearchState().getRequest();
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.OTHER;
    }

    @Override
    public String getFormattedPrice(int amount) {
        // The formatter is looked up from Koin on each call and rounds the amount in the search's
        // currency.
        return ((PriceFormatter) KoinJavaComponent.get(PriceFormatter.class)).formatPriceRounded(amount, getCurrencyCode());
    }

    @Override
    public void closeFragment(androidx.fragment.app.DialogFragment fragment) {
        // The fragment argument is ignored: whatever is on top of the back stack is popped.
        addPendingAction(() -> getSupportFragmentManager().popBackStack());
    }

    @Override
    public String getAirlineLogoUrl(String airlineCode) {
        return getSearchState().getAirlineLogoUrl(airlineCode);
    }

    @Override
    public String getCurrencyCode() {
        return getSearchState().getCurrencyCode();
    }

    @Override
    public boolean isDualPane() {
        // Always single-pane: each detail filter replaces the navigation fragment instead of
        // showing beside it.
        return false;
    }

    @Override
    public FlightSearchState getSearchState() {
        return searchState;
    }

    @Override
    public List<StreamingPollYourFiltersEntry> getYourFilters() {
        // A missing state, a missing response or an unsuccessful poll all give an empty list
        // instead of null.
        if (searchState == null || searchState.getPollResponse() == null ||
                !searchState.getPollResponse().isSuccessful()) {
            return Collections.emptyList();
        }
        return searchState.getPollResponse().getYourFilters();
    }

    @Override
    public void notifyFragments() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.content);

        if (fragment instanceof FilterDataListener) {
            ((FilterDataListener) fragment).onFilterDataChanged();
        }
    }

    @Override
    public void onFilterStateChanged() {
        // The "your filters" list is adjusted before the Iris data and the apply button are
        // refreshed, and the broadcaster is last, sending out the current searchState.
        adjustYourFilters();
        supportInvalidateOptionsMenu();
        updateIrisFilterData();
        updateApplyButton();
        ((FilterSelectionBroadcaster) KoinJavaComponent.get(FilterSelectionBroadcaster.class)).broadcastFilterUpdate(searchState);
    }

    private void adjustYourFilters() {
        final FlightSearchState currentSearchState = getSearchState();
        // Runs only for a successful poll that has filter data and a non-empty "your filters"
        // list; otherwise the view model is not updated.
        if (currentSearchState != null && currentSearchState.getPollResponse() != null &&
                currentSearchState.getPollResponse().isSuccessful() &&
                currentSearchState.getPollResponse().getFilterData() != null &&
                !currentSearchState.getPollResponse().getYourFilters().isEmpty()) {
            final List<StreamingPollYourFiltersEntry> yourFilters = currentSearchState.getPollResponse().getYourFilters();
            currentSearchState.getPollResponse().getFilterData().adjustYourFilters(yourFilters);
            // postValue sets the LiveData value on the main thread, so observers get it
            // asynchronously.
            yourFiltersSyncViewModel.getYourFiltersState().postValue(yourFilters);
        }
    }

    @Override
    public void openFragment(androidx.fragment.app.DialogFragment fragment) {
        // The offset is recorded only when leaving the navigation fragment, so moving between
        // detail fragments does not overwrite it.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            navigationFragmentScrollPosition = getFlightFiltersNavigationFragment().getScrollView().getScrollY();
        }
        StreamingPollResponse response = searchState == null ? null : searchState.getPollResponse();
        final String searchId = response == null ? null : response.getSearchId();
        if (searchId != null) {
            // Existing arguments are reused, so the search id is added next to them; without a
            // search id the fragment is left unchanged.
            Bundle bundle = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            bundle.putString("StreamingFilterHost.ARGUMENT_SEARCH_ID", searchId);
            fragment.setArguments(bundle);
        }
        // Each detail fragment replaces the content container and goes on the back stack, so Back
        // returns to the navigation fragment.
        addPendingAction(() -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .addToBackStack(null)
                .commit());
    }

    @Override
    public void updateSearch() {
        StreamingFlightSearchBackgroundJob.updateSearch();
    }

    @Override
    public void setFilterTitle(int filterTitle) {
        getSupportActionBar().setTitle(filterTitle);
    }

    @Override
    public void updateSearchFromFilters() {
        updateSearch();
    }

    @Override
    public void updateV8FilterData() {
        if (searchState != null) {
            searchState.mapCurrentIrisFilterDataToV8();
        }
    }

    @Override
    public void broadcastCurrentState() {
        StreamingFlightSearchBackgroundJob.broadcastCurrentState();
    }

    @Override
    public void updateIrisFilterData() {
        if (searchState != null) {
            searchState.updateIrisFilterData();
        }
    }

    @Override
    public Map<FilterCategory, Filter> getIrisFilterData() {
        return searchState != null ? searchState.getIrisFilterData() : null;
    }

    private void updateApplyButton() {
        final FlightFilterData filterData = getFilterData();
        if (filterData != null) {
            // Filter data that is not null means searchState is set, so this dereference is
            // covered by the check above.
            final int count = searchState.getFilteredResultsCount();
            // The count chooses the plural form and also fills the placeholder; for example, 3
            // shows the "see 3 flights" form of the string.
            applyButton.setText(getResources().getQuantityString(com.pelratra.android.checkfelix.R.plurals.FILTERS_SEE_FLIGHTS, count, count));
            applyButton.setVisibility(View.VISIBLE);
        } else {
            applyButton.setVisibility(View.GONE);
        }
    }

}
