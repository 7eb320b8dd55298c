/*
 * A single-pane screen that hosts the car filter fragments and drives them from the live car
 * search state. Each state from the background job either closes the screen, shows an error, or
 * refreshes the progress bar, the menu, the apply button and the current fragment. Fragments
 * navigate through openFragment and closeFragment, which replace the content container and use the
 * back stack. The navigation fragment's scroll position is saved before leaving it and restored
 * when the back stack empties. Fragment transactions are queued through addPendingAction.
 */
package com.pelratra.android.streamingsearch.results.filters.car;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.ar.sceneform.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.feedback.FeedbackActivityCategory;
import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.streamingsearch.model.StreamingPollResponse;
import com.pelratra.android.streamingsearch.model.StreamingPollYourFiltersEntry;
import com.pelratra.android.streamingsearch.model.car.CarFilterData;
import com.pelratra.android.streamingsearch.results.filters.FilterDataListener;
import com.pelratra.android.streamingsearch.results.filters.FilterMenuHandler;
import com.pelratra.android.streamingsearch.service.car.CarSearchState;
import com.pelratra.android.streamingsearch.service.car.StreamingCarSearchBackgroundJob;
import com.pelratra.android.tracking.FilterTracker;

import org.koin.java.KoinJavaComponent;

import java.util.Collections;
import java.util.List;

public class StreamingCarFiltersActivity extends BaseDrawerActivity implements CarFiltersHost {

    private static final String KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION = "StreamingCarFiltersActivity.KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION";

    private View progressIndicator;
    private Button applyButton;
    private CarSearchState searchState;
    /**
     * This holds the navigation fragment's scroll position from the moment the first sub-fragment
     * opened. It is restored when the back stack returns to zero, and it survives recreation
     * through onSaveInstanceState.
     */
    private int navigationFragmentScrollPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A LiveData observer with a lifecycle owner only receives values once the activity is
        // started, so onNewState runs after setContentView below has set up progressIndicator and
        // applyButton.
        StreamingCarSearchBackgroundJob.getLiveState().observe(this, this::onNewState);

        setContentView(com.pelratra.android.checkfelix.R.layout.streamingsearch_filters_activity);

        progressIndicator = findViewById(com.pelratra.android.checkfelix.R.id.progressIndicator);

        applyButton = (Button) findViewById(com.pelratra.android.checkfelix.R.id.applyButton);
        // The apply button does no filtering work itself; it only logs the visible fragment and
        // closes the screen.
        applyButton.setOnClickListener(v -> {
            doLogging();
            finish();
        });

        navigationFragmentScrollPosition = savedInstanceState == null ?
                0 :
                savedInstanceState.getInt(KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION);

        // The navigation fragment is added only on first creation. On recreation the fragment
        // manager restores it, and adding it again would create a second copy.
        if (savedInstanceState == null) {
            addPendingAction(() -> getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, new CarFiltersNavigationFragment(), "CarFiltersNavigationFragment.TAG")
                    .commit());
        }

        // Once the user has popped back to the navigation list, it is scrolled back to the
        // position saved when it was left.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                getCarFiltersNavigationFragment().scrollTo(navigationFragmentScrollPosition);
            }
        });
    }

    @Override
    public FeedbackActivityCategory getFeedbackActivityCategory() {
        return FeedbackActivityCategory.OTHER;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // searchState is null until the first state arrives. When it exists, the progress view is
        // detached from the poll progress while the activity is paused.
        if (searchState != null) {
            searchState.getPollProgress().clearTargetView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.pelratra.android.checkfelix.R.menu.actionbar_result_filter_streaming, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A new handler is built for each menu click and wired to resetFilters and FilterLogger;
        // any item it does not consume falls through to the superclass.
        boolean consumed = new FilterMenuHandler(this,
                this::resetFilters,
                new FilterLogger())
                .consume(item.getItemId());
        if (consumed) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        doLogging();
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_NAVIGATION_FRAGMENT_SCROLL_POSITION, navigationFragmentScrollPosition);
    }

    /**
     * Each new state replaces the cached searchState that every getter in this class reads.
     */
    private void onNewState(CarSearchState searchState) {
        this.searchState = searchState;

        switch (searchState.getUiState()) {
            case SEARCH_NOT_STARTED:
                // With no search started there is nothing to filter, so the screen closes.
                finish();
                break;
            case ERROR:
                hideProgressBarForError();
                // The cause is read now, so the queued dialog shows this state's cause even if a
                // later state replaces searchState before the pending action runs.
                final Throwable fatalCause = this.searchState.getFatalCause();
                addPendingAction(() -> this.searchState.showErrorDialog(this, getSupportFragmentManager(), fatalCause));
                break;
            case EXPIRED:
                hideProgressBarForError();
                break;
            default:
                // Every UI state other than the three above refreshes the progress target, the
                // menu, the apply button and the visible fragment, in that order.
                attachProgressBarToSearch();
                supportInvalidateOptionsMenu();
                updateApplyButton();
                notifyFragments();
                break;
        }
    }

    private void hideProgressBarForError() {
        searchState.getPollProgress().clearTargetView();
        progressIndicator.setVisibility(View.GONE);
    }

    private void resetFilters() {
        if (searchState != null) {
            // Reset only happens once a state exists. Afterwards the background job is asked to
            // broadcast its current state, which feeds back through onNewState.
            searchState.resetFilters();
            StreamingCarSearchBackgroundJob.broadcastCurrentState();
        }
    }

    private void attachProgressBarToSearch() {
        searchState.getPollProgress().setTargetView(progressIndicator);
    }

    private void updateApplyButton() {
        // With no filter data the button is hidden. Otherwise its text is a plural built from the
        // filtered result count, for example 12 results select the plural form for 12.
        if (getFilterData() == null) {
            applyButton.setVisibility(View.GONE);
        } else {
            // A non-null getFilterData() already proves that searchState and its poll response are
            // present here.
            int totalResults = searchState.getPollResponse().getFilteredResults().size();
            applyButton.setText(getResources().getQuantityString(com.pelratra.android.checkfelix.R.plurals.FILTERS_SEE_CARS, totalResults, totalResults));
            applyButton.setVisibility(View.VISIBLE);
        }
    }

    private CarFiltersNavigationFragment getCarFiltersNavigationFragment() {
        // The tag matches the one used when the fragment was added in onCreate.
        return (CarFiltersNavigationFragment) getSupportFragmentManager().findFragmentByTag("CarFiltersNavigationFragment.TAG");
    }

    public void doLogging() {
        // Logs whichever fragment currently fills the content container, whether that is the
        // navigation list or a sub-filter.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        FilterTracker.trackCarFilterFragment(fragment);
    }

    @Override
    public void setFilterTitle(int resId) {
        getSupportActionBar().setTitle(resId);
    }

    @Override
    public boolean isDualPane() {
        return false;
    }

    @Override
    public void openFragment(androidx.fragment.app.DialogFragment fragment) {
        // The scroll position is only captured when leaving the navigation fragment itself, so
        // opening a deeper screen does not overwrite it.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            navigationFragmentScrollPosition = getCarFiltersNavigationFragment().getScrollPosition();
        }

        final StreamingPollResponse pollResponse = searchState == null ? null : searchState.getPollResponse();
        final String searchId = pollResponse == null ? null : pollResponse.getSearchId();
        if (searchId != null) {
            // The fragment's existing argument bundle is reused, so the search id is added without
            // dropping arguments it already has.
            Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            args.putString("StreamingFilterHost.ARGUMENT_SEARCH_ID", searchId);
            fragment.setArguments(args);
        }

        // addToBackStack lets the back button or closeFragment return to the previous screen.
        addPendingAction(() -> getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment)
                .addToBackStack(null)
                .commit());
    }

    @Override
    public void closeFragment(androidx.fragment.app.DialogFragment fragment) {
        // This pops the top back stack entry whatever fragment is passed in.
        addPendingAction(() -> getSupportFragmentManager().popBackStack());
    }

    @Override
    public void notifyFragments() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        // Only a content fragment that implements FilterDataListener is told about new data.
        if (fragment instanceof FilterDataListener) {
            ((FilterDataListener) fragment).onFilterDataChanged();
        }
    }

    @Override
    public void onFilterStateChanged() {
        StreamingCarSearchBackgroundJob.broadcastCurrentState();
    }

    @Override
    public void updateSearch() {
        StreamingCarSearchBackgroundJob.updateSearch();
    }

    @Override
    public String getFormattedPrice(int price) {
        PriceFormatter priceFormatter = KoinJavaComponent.get(PriceFormatter.class);
        return priceFormatter.formatPriceRounded(price, getCurrencyCode());
    }

    @Override
    public CarFilterData getFilterData() {
        // Filter data is exposed only from a successful poll response; any other case returns
        // null.
        return searchState != null && searchState.getPollResponse() != null && searchState.getPollResponse().isSuccessful() ?
                searchState.getPollResponse().getFilterData() :
                null;
    }

    @Override
    public List<StreamingPollYourFiltersEntry> getYourFilters() {
        // An empty list is returned instead of null when there is no successful response.
        return searchState != null && searchState.getPollResponse() != null && searchState.getPollResponse().isSuccessful() ?
                searchState.getPollResponse().getYourFilters() :
                Collections.emptyList();
    }

    @Override
    public String getCurrencyCode() {
        // This must only be called once a state with a poll response exists; otherwise it throws
        // NullPointerException. getFormattedPrice depends on it.
        return getSearchState().getPollResponse().getCurrencyCode();
    }

    @Override
    public CarSearchState getSearchState() {
        return searchState;
    }

    /**
     * Connects the menu handler's reset, close and change events to the car filter tracker, with
     * filter changes logged through doLogging.
     */
    private class FilterLogger implements FilterMenuHandler.FilterMenuLogger {
        @Override
        public void logResetPressed() {
            FilterTracker.trackCarEvent("reset");
        }

        @Override
        public void logClosePressed() {
            FilterTracker.trackCarEvent("close");
        }

        @Override
        public void logIfFilterChanged() {
            doLogging();
        }
    }
}
