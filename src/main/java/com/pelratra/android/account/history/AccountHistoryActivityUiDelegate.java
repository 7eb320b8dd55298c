/*
 * Holds the loaded searches and a load state and maps them onto three mutually exclusive views:
 * the list, a loading layout and an explanation layout. Each mutator changes the state and then
 * calls updateUi, which chooses the visible view and invalidates the options menu so the clear
 * item tracks the list. Searches and state are saved to and restored from the instance Bundle, and
 * restoreInstanceState must run once right after construction because it sets the initial state.
 */
package com.pelratra.android.account.history;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.account.history.adapters.AccountHistoryAdapter;
import com.pelratra.android.account.history.adapters.SearchDividerDecoration;
import com.pelratra.android.account.history.model.AccountHistoryClickBase;
import com.pelratra.android.account.history.model.AccountHistorySearchBase;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.loading.LoadState;

import java.util.ArrayList;
import java.util.List;

public class AccountHistoryActivityUiDelegate {

    private static final String KEY_SEARCHES = "AccountHistoryActivityUiDelegate.KEY_SEARCHES";
    private static final String KEY_LOAD_STATE = "AccountHistoryActivityUiDelegate.KEY_LOAD_STATE";

    private final AccountHistoryActivity activity;
    private RecyclerView list;
    private LoadingLayout loading;
    private EmptyExplanationLayout explanation;

    private AccountHistoryAdapter adapter;

    /**
     * Null after setSearches(null); otherwise a list this delegate owns and edits in place through
     * removeClick and removeSearch.
     */
    private ArrayList<AccountHistorySearchBase> searches;
    /**
     * One of NOT_YET_REQUESTED, REQUESTED, RECEIVED or FAILED; the activity reads it to decide
     * whether to fetch on resume.
     */
    private LoadState loadState;

    public AccountHistoryActivityUiDelegate(AccountHistoryActivity activity) {
        this.activity = activity;

        // Views are looked up at once, so the activity's content view must already be set.
        list = (RecyclerView) activity.findViewById(R.id.list);
        loading = (LoadingLayout) activity.findViewById(R.id.loading);
        explanation = (EmptyExplanationLayout) activity.findViewById(R.id.explanation);

        adapter = new AccountHistoryAdapter();

        list.setAdapter(adapter);
        list.addItemDecoration(new SearchDividerDecoration(activity));
    }

    /**
     * RECEIVED with items shows the list, RECEIVED with none shows the empty-history explanation,
     * FAILED shows the retry explanation, and any other state shows loading; for example, when
     * removeSearch drops the last of two searches, the same RECEIVED branch switches from list to
     * empty explanation.
     */
    private void updateUi() {
        if (loadState == LoadState.RECEIVED) {
            if (!searches.isEmpty()) {
                // The adapter builds its rows from the searches, so after any edit to searches or
                // their clicks a full rebuild plus notifyDataSetChanged is needed.
                adapter.recomputeDataObjects(searches);
                adapter.notifyDataSetChanged();
                list.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                explanation.setVisibility(View.GONE);
            } else {
                explanation.setTitleSubtitle(R.string.ACCOUNT_HISTORY_EMPTY_NO_HISTORY, R.string.ACCOUNT_HISTORY_EMPTY_START_SEARCHING);
                // The explanation's listener is replaced on each branch, so a tap matches the
                // message shown: start searching here, retry below.
                explanation.setOnClickListener((v) -> activity.goToSearchForm());

                list.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                explanation.setVisibility(View.VISIBLE);
            }
        } else if (loadState == LoadState.FAILED) {
            explanation.setTitleSubtitle(R.string.ACCOUNT_HISTORY_LOADING_FAILED, R.string.TRY_AGAIN);
            explanation.setOnClickListener((v) -> activity.retryFetchSearchHistory());

            list.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            explanation.setVisibility(View.VISIBLE);
        } else {
            list.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            explanation.setVisibility(View.GONE);
        }
        activity.supportInvalidateOptionsMenu();
    }

    /**
     * Relies on the clicks list's contains, so equality rather than identity decides, and the
     * first matching search wins.
     */
    public AccountHistorySearchBase findSearch(AccountHistoryClickBase click) {
        for (AccountHistorySearchBase search : searches) {
            if (search.getClicks() != null && search.getClicks().contains(click)) {
                return search;
            }
        }
        throw new IllegalArgumentException("no search contains this click");
    }

    public LoadState getLoadState() {
        return loadState;
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem clear = menu.findItem(R.id.clear);
        // Both a null list after failure and an empty list hide the item.
        clear.setVisible(searches != null && !searches.isEmpty());
        return true;
    }

    /**
     * Removes an equal click from every search that holds one, not just the first; a search left
     * with no clicks stays in the list.
     */
    public void removeClick(AccountHistoryClickBase click) {
        for (AccountHistorySearchBase search : searches) {
            if (search.getClicks() != null) {
                search.getClicks().remove(click);
            }
        }

        updateUi();
    }

    public void removeSearch(AccountHistorySearchBase search) {
        searches.remove(search);

        updateUi();
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            loadState = (LoadState) savedInstanceState.getSerializable(KEY_LOAD_STATE);
            // Only a finished state survives restore: RECEIVED or FAILED is kept, while REQUESTED
            // becomes NOT_YET_REQUESTED.
            if (loadState != LoadState.RECEIVED && loadState != LoadState.FAILED) {
                // A request in flight when the state was saved does not report to this screen,
                // so onResumeFragments is allowed to fetch again.
                loadState = LoadState.NOT_YET_REQUESTED;
            }
            searches = savedInstanceState.getParcelableArrayList(KEY_SEARCHES);
        } else {
            loadState = LoadState.NOT_YET_REQUESTED;
            searches = new ArrayList<>();
        }

        updateUi();
    }

    public void saveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_LOAD_STATE, loadState);
        outState.putParcelableArrayList(KEY_SEARCHES, searches);
    }

    public void setLoadState(LoadState loadState) {
        this.loadState = loadState;

        updateUi();
    }

    /**
     * Copies the given list so the later in-place removals never touch the caller's list.
     */
    public void setSearches(List<AccountHistorySearchBase> searches) {
        if (searches != null) {
            loadState = LoadState.RECEIVED;
            this.searches = new ArrayList<>(searches);
        } else {
            loadState = LoadState.FAILED;
            this.searches = null;
        }

        updateUi();
    }

}
