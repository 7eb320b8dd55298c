/*
 * Drives a history screen by pairing a UI delegate, which owns the list state and view visibility,
 * with a retained headless network fragment that performs the requests. User actions (opening a
 * result, deleting, clearing, retrying) run through doIfOnline, and the destructive ones first ask
 * for confirmation in a dialog whose positive button calls the fragment. The fragment reports back
 * through the public handle methods, which either update the delegate or show an error dialog. The
 * delegate must be created in onCreate after setContentView, and the first fetch happens in
 * onResumeFragments only while the delegate reports NOT_YET_REQUESTED.
 */
package com.pelratra.android.account.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pelratra.android.account.history.model.AccountHistoryClickBase;
import com.pelratra.android.account.history.model.AccountHistorySearchBase;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.loading.LoadState;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.dialogs.UnexpectedErrorDialog;
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper;
import com.pelratra.android.streamingsearch.results.list.StreamingSearchResultsIntents;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that shows the user's search history and the results clicked from those searches.
 */
public class AccountHistoryActivity extends BaseDrawerActivity {

    /**
     * Intent extra marking activities that were launched from the account history screen.
     */
    public static final String KEY_LAUNCHED_FROM_ACCOUNT_HISTORY = "com.pelratra.android.account.history.KEY_LAUNCHED_FROM_ACCOUNT_HISTORY";

    /**
     * Created in onCreate after the layout is set, because its constructor looks up views; every
     * other method assumes it is non-null.
     */
    private AccountHistoryActivityUiDelegate delegate;

    /**
     * Online, asks the fragment to fetch and marks the delegate REQUESTED so the loading view
     * shows; offline, goes straight to FAILED so the retry explanation appears without any request
     * being sent.
     */
    private void fetchSearchHistory() {
        if (NetworkUtils.deviceIsOnline(this)) {
            getNetworkFragment().fetchSearchHistory();
            delegate.setLoadState(LoadState.REQUESTED);
        } else {
            delegate.setLoadState(LoadState.FAILED);
        }
    }

    private void clearSearchHistory() {
        // Nothing is sent until the user confirms; the outcome comes back through
        // handleClearSearchHistory or handleClearSearchHistoryError.
        doIfOnline(() -> new AlertDialog.Builder(this)
                .setTitle(R.string.ACCOUNT_HISTORY_CLEAR_HISTORY_TITLE)
                .setMessage(R.string.ACCOUNT_HISTORY_CLEAR_HISTORY_BODY)
                .setPositiveButton(R.string.ACCOUNT_HISTORY_BUTTON_CLEAR, (d, which) -> getNetworkFragment().clearSearchHistory())
                .setNegativeButton(R.string.CANCEL, null)
                .show());
    }

    /**
     * Looks the fragment up by the tag used when it is added in onCreate rather than holding a
     * field, so after recreation the retained instance is the one returned.
     */
    private AccountHistoryNetworkFragment getNetworkFragment() {
        return (AccountHistoryNetworkFragment) getSupportFragmentManager().findFragmentByTag(AccountHistoryNetworkFragment.TAG);
    }

    /**
     * Starts the results screen first, then lets the helper decide whether to suppress the
     * transition animation for this activity.
     */
    private void startActivityAndSetupTransition(Intent intent) {
        startActivity(intent);
        StreamingSearchResultsIntents.disableTransitionAnimationIfRequired(this);
    }

    /**
     * Delete the given click from a search.
     *
     * @param click the click to be removed
     */
    public boolean deleteClick(AccountHistoryClickBase click) {
        doIfOnline(() -> new AlertDialog.Builder(this)
                .setMessage(R.string.ACCOUNT_HISTORY_DELETE_CLICK)
                .setPositiveButton(R.string.ACCOUNT_HISTORY_BUTTON_REMOVE, (d, which) -> getNetworkFragment().deleteClick(click))
                .setNegativeButton(R.string.CANCEL, null)
                .show());
        // Returns true whatever happens next (offline, cancelled or confirmed), so the caller
        // treats the event as consumed.
        return true;
    }

    /**
     * Delete the given search from the history.
     *
     * @param search the search to be removed
     */
    public boolean deleteSearch(AccountHistorySearchBase search) {
        // The search stays in the list until the server confirms and handleSearchDeleted removes
        // it.
        doIfOnline(() -> new AlertDialog.Builder(this)
                .setMessage(R.string.ACCOUNT_HISTORY_DELETE_SEARCH)
                .setPositiveButton(R.string.ACCOUNT_HISTORY_BUTTON_REMOVE, (d, which) -> getNetworkFragment().deleteSearch(search))
                .setNegativeButton(R.string.CANCEL, null)
                .show());
        return true;
    }

    /**
     * Go to the search form.
     */
    public void goToSearchForm() {
        SearchFormIntentHelper.INSTANCE.goToSearchForm(this, null);
    }

    public void handleClearSearchHistory() {
        // A successful clear empties the list locally instead of refetching; an empty non-null
        // list moves the delegate to RECEIVED and shows the empty-history explanation.
        delegate.setSearches(new ArrayList<>());
    }

    public void handleClearSearchHistoryError() {
        // On failure the list is left unchanged and only a titled error dialog is shown.
        new UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(this)
                .setTitleId(R.string.ACCOUNT_HISTORY_CLEAR_HISTORY_ERROR_TITLE)
                .showWithPendingAction();
    }

    public void handleClickDeleted(AccountHistoryClickBase click) {
        // The delegate removes the click from whichever searches hold it and redraws.
        delegate.removeClick(click);
    }

    public void handleClickDeletedError() {
        new UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(this)
                .setTitleId(R.string.ACCOUNT_HISTORY_DELETE_CLICK_ERROR_TITLE)
                .showWithPendingAction();
    }

    public void handleSearchDeleted(AccountHistorySearchBase search) {
        delegate.removeSearch(search);
    }

    public void handleSearchDeletedError() {
        new UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(this)
                .setTitleId(R.string.ACCOUNT_HISTORY_DELETE_SEARCH_ERROR_TITLE)
                .showWithPendingAction();
    }

    public void handleSearchHistory(List<AccountHistorySearchBase> searches) {
        delegate.setSearches(searches);
    }

    public void handleSearchHistoryError() {
        // Null is the delegate's failure signal: setSearches(null) switches to FAILED and shows
        // the retry explanation.
        delegate.setSearches(null);
    }

    /**
     * Launch the details page for the clicked search result.
     *
     * @param click the clicked search result
     */
    public void launchClick(AccountHistoryClickBase click) {
        // findSearch throws IllegalArgumentException when no loaded search contains the click, so
        // this is only valid for clicks from the current list; the intent is built before the
        // online check.
        Intent intent = click.getResultDetailsIntent(delegate.findSearch(click), this);
        intent.putExtra(KEY_LAUNCHED_FROM_ACCOUNT_HISTORY, true);

        // Unlike launchSearch, this uses plain startActivity with no transition handling.
        doIfOnline(() -> startActivity(intent));
    }

    /**
     * Launch an activity to display the results to the tapped search history.
     *
     * @param search     the search to launch results for
     * @param searchView the view tapped to initiate the action
     */
    public void launchSearch(AccountHistorySearchBase search, View searchView) {
        Intent intent = search.getSearchResultsIntent(this, searchView);
        intent.putExtra(KEY_LAUNCHED_FROM_ACCOUNT_HISTORY, true);

        doIfOnline(() -> startActivityAndSetupTransition(intent));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_history_activity);

        delegate = new AccountHistoryActivityUiDelegate(this);
        // Restoring also runs the first updateUi, so the views show the loading, list or
        // explanation state before any fetch starts.
        delegate.restoreInstanceState(savedInstanceState);

        // Added only on a fresh start; after recreation the retained instance is already in the
        // fragment manager, and adding again would create a second fragment under the same tag.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(new AccountHistoryNetworkFragment(), AccountHistoryNetworkFragment.TAG)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_account_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delegate shows this item only when there are searches to clear.
        if (item.getItemId() == R.id.clear) {
            clearSearchHistory();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // updateUi calls supportInvalidateOptionsMenu after every state change, so this runs again
        // and the clear item follows the list.
        return delegate.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // By this point the fragments are resumed, so the network fragment is present; the state
        // check stops a refetch on every resume once a result or failure is held.
        if (delegate.getLoadState() == LoadState.NOT_YET_REQUESTED) {
            fetchSearchHistory();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.saveInstanceState(outState);
    }

    /**
     * Used by the failure explanation's click listener; the state becomes REQUESTED only if
     * doIfOnline runs the action.
     */
    public void retryFetchSearchHistory() {
        doIfOnline(() -> {
            getNetworkFragment().fetchSearchHistory();
            delegate.setLoadState(LoadState.REQUESTED);
        });
    }

}
