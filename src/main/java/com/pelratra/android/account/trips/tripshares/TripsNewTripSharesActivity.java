/*
 * Lists trip shares and lets the user add, change or delete them through the dialogs and the list
 * rows. All requests go through the retained NetworkFragment, looked up by tag, which calls back
 * into onNewTripSharesResponse or handleError. loadState decides which of the loading view, the
 * list and the empty or failure message are visible. Both loadState and the last share list are
 * saved and restored across recreation. The first fetch starts in onResumeFragments, once the
 * fragment added in onCreate is in place.
 */
package com.pelratra.android.account.trips.tripshares;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.account.AccountBaseView;
import com.pelratra.android.account.trips.InsetDividerItemDecoration;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.directory.model.LoadState;
import com.pelratra.android.trips.common.TripsErrorHandler;
import com.pelratra.android.trips.models.preferences.NewTripSharesResponse;
import com.pelratra.android.trips.models.preferences.NewTripsShare;

import java.util.ArrayList;

public class TripsNewTripSharesActivity extends AccountBaseView {

    private static final String KEY_LOAD_STATE = "TripsNewTripSharesActivity.KEY_LOAD_STATE";
    private static final String KEY_NEW_TRIP_SHARES = "TripsNewTripSharesActivity.KEY_NEW_TRIP_SHARES";

    private View loading;
    private RecyclerView recycler;
    private EmptyExplanationLayout failureOrEmpty;
    private NewTripSharesAdapter adapter = new NewTripSharesAdapter();
    private LoadState loadState;
    private ArrayList<NewTripsShare> newTripsShares;

    /**
     * Offline, no request is made. The state goes to FAILED, whose message offers a retry that
     * calls this method again.
     */
    private void fetchNewTripShares() {
        if (NetworkUtils.deviceIsOnline(this)) {
            setLoadState(LoadState.REQUESTED);
            getNetworkFragment().getNewTripShares();
        } else {
            setLoadState(LoadState.FAILED);
            showNoInternetDialog();
        }
    }

    private NetworkFragment getNetworkFragment() {
        return (NetworkFragment) getSupportFragmentManager().findFragmentByTag(NetworkFragment.TAG);
    }

    /**
     * Example: RECEIVED with zero shares shows the empty message with an add-email action above
     * the empty list. FAILED shows the error with retry and hides both the loading view and the
     * list. The isEmpty check is only reached in the RECEIVED state.
     */
    private void setLoadState(LoadState newState) {
        loadState = newState;
        if (loadState == LoadState.RECEIVED && this.newTripsShares.isEmpty()) {
            failureOrEmpty.setTitleSubtitle(R.string.TRIPS_SETTINGS_NO_EMAILS, R.string.TRIPS_MENU_OPTION_ADD_EMAIL);
            failureOrEmpty.setClickListener(view -> showAddEmailDialog());
            failureOrEmpty.setVisibility(View.VISIBLE);
        } else if (loadState == LoadState.FAILED) {
            failureOrEmpty.setTitleSubtitle(R.string.TRIPS_SETTINGS_FETCH_NEW_TRIP_SHARES_ERROR, R.string.DIRECTORY_AIRLINES_TRY_AGAIN);
            failureOrEmpty.setClickListener(view -> fetchNewTripShares());
            failureOrEmpty.setVisibility(View.VISIBLE);
        } else {
            failureOrEmpty.setVisibility(View.GONE);
        }
        loading.setVisibility(loadState == LoadState.REQUESTED ? View.VISIBLE : View.GONE);
        recycler.setVisibility(loadState == LoadState.RECEIVED ? View.VISIBLE : View.GONE);
    }

    public void addNewTripShare(String emailAddress, boolean isEditor) {
        getNetworkFragment().addNewTripShare(emailAddress, isEditor);
    }

    public void updateNewTripShare(String emailAddress, boolean isEditor) {
        getNetworkFragment().updateNewTripShare(emailAddress, isEditor);
    }

    public void deleteNewTripShare(String emailAddress, boolean unShareExisting) {
        getNetworkFragment().deleteNewTripShare(emailAddress, unShareExisting);
    }

    /**
     * updateLoadState is true only for the initial list load. For add, update or delete failures,
     * the rows are rebound so that any toggle the user flipped shows its stored value again, and
     * the error goes to TripsErrorHandler.
     */
    public void handleError(boolean updateLoadState, Throwable throwable) {
        if (updateLoadState) {
            setLoadState(LoadState.FAILED);
        } else {
            adapter.notifyDataSetChanged();
            TripsErrorHandler.checkApiRetrofitErrorOrThrow(this, throwable);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_trips_new_trip_shares_activity);

        loading = findViewById(R.id.loading);
        recycler = (RecyclerView) findViewById(R.id.list);
        failureOrEmpty = (EmptyExplanationLayout) findViewById(R.id.failureOrEmpty);

        recycler.addItemDecoration(new InsetDividerItemDecoration(this));
        recycler.setAdapter(adapter);

        // A restored loadState keeps the screen as it was. If it was REQUESTED, the retained
        // NetworkFragment still delivers that result to this new instance.
        if (savedInstanceState != null) {
            ArrayList<NewTripsShare> newTripsShares = savedInstanceState.getParcelableArrayList(KEY_NEW_TRIP_SHARES);
            this.newTripsShares = newTripsShares;
            if (newTripsShares != null) {
                adapter.setNewTripShares(newTripsShares);
            }
            setLoadState((LoadState) savedInstanceState.getSerializable(KEY_LOAD_STATE));
        }
        else {
            // NOT_YET_REQUESTED defers the fetch to onResumeFragments. The fragment is added only
            // on first creation, since the retained one survives recreation.
            setLoadState(LoadState.NOT_YET_REQUESTED);
            getSupportFragmentManager().beginTransaction()
                    .add(new NetworkFragment(), NetworkFragment.TAG)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_trips_settings_email, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.actionbar_add_email) {
            showAddEmailDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // By now the transaction committed in onCreate has run, so getNetworkFragment finds the
        // fragment with its repository set up. The state check stops later resumes from fetching
        // again.
        if (loadState == LoadState.NOT_YET_REQUESTED) {
            fetchNewTripShares();
        }
    }

    public void onNewTripSharesResponse(NewTripSharesResponse response) {
        // Copied into an ArrayList so it can be saved with putParcelableArrayList.
        ArrayList<NewTripsShare> newTripsShares = new ArrayList<>(response.getNewTripsShares());
        this.newTripsShares = newTripsShares;
        adapter.setNewTripShares(newTripsShares);
        setLoadState(LoadState.RECEIVED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_LOAD_STATE, loadState);
        // newTripsShares is null until the first response, and on restore onCreate then skips
        // passing it to the adapter.
        outState.putParcelableArrayList(KEY_NEW_TRIP_SHARES, newTripsShares);
    }

    public void showAddEmailDialog() {
        addPendingAction(() -> AddEmailDialog.showWith(getSupportFragmentManager()));
    }

    public void showDeleteNewShareDialog(String emailAddress) {
        addPendingAction(() -> DeleteEmailDialog.showWith(getSupportFragmentManager(), emailAddress));
    }
}
