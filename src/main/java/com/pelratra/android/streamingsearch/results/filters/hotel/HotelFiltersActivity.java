/*
 * Hosts the hotel filter screens for a running streaming search. It takes a
 * StreamingSearchProgress from the launch intent and stores it in the shared
 * SearchResultsViewModel. It then reacts to the model's search LiveData by attaching or detaching
 * the progress bar, queuing error or expiry dialogs, or finishing. Every fragment change goes
 * through addPendingAction: the navigation list first, then single filter fragments pushed onto
 * the back stack. The apply button shows the live result count and only closes the activity. The
 * SearchExpiredHost callbacks delegate to the model.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProviders;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.dialogs.NoInternetDialog;
import com.pelratra.android.hotels.filter.viewmodel.SearchResultsViewModel;
import com.pelratra.android.search.hotels.model.HotelSearchData;
import com.pelratra.android.streamingsearch.results.list.SearchFailedDialog;
import com.pelratra.android.streamingsearch.results.list.SearchStartErrorDialog;
import com.pelratra.android.streamingsearch.service.SearchExpiredDialog;
import com.pelratra.android.streamingsearch.service.SearchExpiredHost;
import com.pelratra.android.streamingsearch.service.StreamingSearchProgress;
import com.pelratra.android.tracking.analytics2.HotelSearchParamsTracker;

import org.koin.java.KoinJavaComponent;

public class HotelFiltersActivity extends BaseDrawerActivity implements HotelFilterNavigator, SearchExpiredHost {

    /**
     * Key under which openFiltersActivity stores the progress and onCreate reads it back.
     */
    private static final String EXTRA_SEARCH_PROGRESS = "HotelFiltersActivity.EXTRA_SEARCH_PROGRESS";

    /**
     * Resolved from Koin when the activity is constructed. It is read only to choose between stays
     * and hotels wording.
     */
    private final ExtendedAppConfig appConfig = KoinJavaComponent.get(ExtendedAppConfig.class);

    /**
     * Activity-scoped model that holds the poll progress and the search and result-count LiveData.
     */
    private SearchResultsViewModel model;

    /**
     * Target view for the poll progress. It starts hidden and is hidden again on errors.
     */
    private View progressIndicator;

    private Button applyButton;

    /**
     * The progress object travels as a parcelable extra. If it is null, the model holds no
     * progress and every progress-bar step becomes a no-op.
     */
    public static void openFiltersActivity(Activity activity, StreamingSearchProgress progress) {
        Intent intent = new Intent(activity, HotelFiltersActivity.class);
        intent.putExtra(EXTRA_SEARCH_PROGRESS, progress);
        activity.startActivity(intent);
    }

    private void attachProgressBarToSearch() {
        StreamingSearchProgress pollProgress = model.getPollProgress();
        if (pollProgress != null) {
            pollProgress.setTargetView(progressIndicator);
        }
    }

    /**
     * Detaches the progress object when there is one, and hides the indicator in either case, so
     * the bar disappears even without a progress object.
     */
    private void hideProgressBarForError() {
        StreamingSearchProgress pollProgress = model.getPollProgress();
        if (pollProgress != null) {
            pollProgress.clearTargetView();
        }
        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    public void navigationFragmentDisplayed() {
        // Resets the title to the generic filter title whenever the list is shown, replacing the
        // title that openFilterFragment set.
        addPendingAction(() -> setTitle(R.string.flightsearch_filter_title));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        model = ViewModelProviders.of(this).get(SearchResultsViewModel.class);

        StreamingSearchProgress progress = getIntent().getParcelableExtra(EXTRA_SEARCH_PROGRESS);
        model.setPollProgress(progress);

        // LiveData delivers only once this activity is at least started, so these callbacks run
        // after setContentView and the view lookups below.
        model.getSearch().observe(this, this::onSearchUpdate);
        model.getResultCount().observe(this, this::onResultCountUpdate);

        setContentView(R.layout.streamingsearch_filters_activity);

        progressIndicator = findViewById(R.id.progressIndicator);
        progressIndicator.setVisibility(View.GONE);

        applyButton = findViewById(R.id.applyButton);
        // Filters are applied as they change in the model, so applying only needs to close the
        // screen.
        applyButton.setOnClickListener(view -> finish());

        // Only on first creation; after recreation the fragment manager restores the current
        // fragment and the back stack itself.
        if (savedInstanceState == null) {
            addPendingAction(() -> getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new HotelFiltersNavigationFragment(), HotelFiltersNavigationFragment.TAG)
                    .commit());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_result_filter_streaming, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Up with an empty back stack leaves the screen. Otherwise it pops from a single
            // filter fragment back to the navigation list.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            } else {
                addPendingAction(() -> getSupportFragmentManager().popBackStack());
            }
            return true;
        } else if (itemId == R.id.reset) {
            model.clearFilters();
            // Invalidating the menu makes the fragments re-run onPrepareOptionsMenu, so the reset
            // items reflect the cleared state.
            supportInvalidateOptionsMenu();
            return true;
        } else if (itemId == R.id.close) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches the indicator while the activity is paused. It is reattached only when
        // onSearchUpdate later runs a branch that calls attachProgressBarToSearch.
        StreamingSearchProgress pollProgress = model.getPollProgress();
        if (pollProgress != null) {
            pollProgress.clearTargetView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // make sure the activity still has an active search when it comes back to the foreground
        if (model.getSearch().getValue() == null) {
            finish();
        }
    }

    /**
     * Null hides the button. For example, a count of 3 selects the plural form for 3 and also
     * passes 3 as the format argument, so the text reads with the number 3.
     */
    private void onResultCountUpdate(Integer resultCount) {
        if (resultCount != null) {
            int stayOrHotel = appConfig.Feature_Stay_Renaming()
                    ? R.plurals.FILTERS_SEE_STAYS
                    : R.plurals.FILTERS_SEE_HOTELS;
            applyButton.setText(getResources().getQuantityString(stayOrHotel, resultCount, resultCount));
            applyButton.setVisibility(View.VISIBLE);
        } else {
            applyButton.setVisibility(View.GONE);
        }
    }

    /**
     * A null search or the IDLE status closes the screen. Server expiry, and a finished search
     * with a fatal error, hide the bar and queue a dialog that selectCorrectErrorAction picks from
     * start-error, no-internet or generic failure. Client expiry keeps the bar attached and queues
     * the expired dialog. Any other status simply attaches the bar.
     */
    private void onSearchUpdate(HotelSearchData state2) {
        if (state2 == null) {
            finish();
            return;
        }

        switch (state2.getStatus()) {
            case SEARCH_EXPIRED:
                hideProgressBarForError();
                addPendingAction(() ->
                        model.selectCorrectErrorAction(
                                state2.getFailureExplanation(),
                                state2.getFatal(),
                                () -> SearchStartErrorDialog.showWith(getSupportFragmentManager(), state2.getFailureExplanation()),
                                () -> NoInternetDialog.showWith(getSupportFragmentManager()),
                                () -> SearchFailedDialog.showSimple(getSupportFragmentManager())));
                break;

            case SEARCH_FINISHED:
                // A finished search without a fatal error keeps the bar attached so the end() call
                // below can complete it.
                if (state2.getFatal() == null) {
                    attachProgressBarToSearch();
                } else {
                    hideProgressBarForError();
                    addPendingAction(() ->
                            model.selectCorrectErrorAction(
                                    state2.getFailureExplanation(),
                                    state2.getFatal(),
                                    () -> SearchStartErrorDialog.showWith(getSupportFragmentManager(), state2.getFailureExplanation()),
                                    () -> NoInternetDialog.showWith(getSupportFragmentManager()),
                                    () -> SearchFailedDialog.showSimple(getSupportFragmentManager())));
                }
                break;

            case SEARCH_CLIENT_EXPIRED:
                attachProgressBarToSearch();
                addPendingAction(() -> SearchExpiredDialog.show(this));
                break;

            case IDLE:
                finish();
                break;

            default:
                attachProgressBarToSearch();
                break;
        }

        // Runs after the switch for every non-null state, including IDLE after finish. A fatal
        // error marks the progress as failed. Otherwise the progress ends once the first phase is
        // complete.
        if (model.getPollProgress() != null) {
            if (state2.getFatal() != null) {
                model.getPollProgress().error();
            } else if (state2.isFirstPhaseComplete()) {
                model.getPollProgress().end();
            }
        }
        // Lets the fragments recompute their menu items from the updated search.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void openFilterFragment(HotelFilterFragment<?> filterFragment) {
        addPendingAction(() -> {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, filterFragment)
                    .addToBackStack(null)
                    .commit();

            setTitle(filterFragment.getTitleResId());
        });
    }

    @Override
    public void postponeSearchExpiration() {
        model.postponeExpiration();
    }

    @Override
    public void restartSearch() {
        model.refreshSearch();
    }

    @Override
    public void trackRestartSearch() {
        // The restart is recorded only while the model still holds a search.
        if (model.getSearch().getValue() != null) {
            HotelSearchParamsTracker.onExpiredSearchRestarted();
        }
    }
}
