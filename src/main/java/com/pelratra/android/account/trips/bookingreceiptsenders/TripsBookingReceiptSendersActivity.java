/*
 * Screen listing the addresses whose booking receipts are accepted, where the user can add one,
 * delete one or resend a pending confirmation. A LoadState field decides which of the loading,
 * failure and list views is visible. Network work goes through the retained
 * BookingReceiptSendersNetworkFragment, found by tag, which reports back through handleError,
 * onBookingReceiptSendersResponse and onConfirmationEmailError. The state and last response are
 * saved to the bundle, and a fetch starts in onResumeFragments only while the state is
 * NOT_YET_REQUESTED. Dialogs are queued through addPendingAction instead of being shown directly.
 */
package com.pelratra.android.account.trips.bookingreceiptsenders;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.account.AccountBaseView;
import com.pelratra.android.account.trips.InsetDividerItemDecoration;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.BaseAlertDialog;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.directory.model.LoadState;
import com.pelratra.android.trips.common.TripsErrorHandler;
import com.pelratra.android.trips.dialogs.ErrorDialog;
import com.pelratra.android.trips.models.preferences.BookingReceiptSender;
import com.pelratra.android.trips.models.preferences.BookingReceiptSendersResponse;

import java.util.ArrayList;
import java.util.List;

public class TripsBookingReceiptSendersActivity extends AccountBaseView {

    private static final String KEY_LOAD_STATE = "TripsBookingReceiptSendersActivity.KEY_LOAD_STATE";
    private static final String KEY_RESPONSE = "TripsBookingReceiptSendersActivity.KEY_RESPONSE";

    private BookingReceiptSendersAdapter adapter = new BookingReceiptSendersAdapter();
    private LoadState loadState;
    private View loading;
    private View failure;
    private TextView warning;
    private RecyclerView recycler;

    /**
     * Last successful response, kept for redrawing and saving; null until the first success or a
     * restore that had one.
     */
    private BookingReceiptSendersResponse response;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_trips_booking_receipt_senders_activity);

        loading = findViewById(R.id.loading);
        failure = findViewById(R.id.failure);
        warning = (TextView) findViewById(R.id.warning);
        recycler = (RecyclerView) findViewById(R.id.list);

        // The failure view doubles as the retry button.
        failure.setOnClickListener(v -> fetchBookingReceiptSenders());

        recycler.addItemDecoration(new InsetDividerItemDecoration(this));
        recycler.setAdapter(adapter);

        // On recreation, the state and the last response come from the bundle and the retained
        // network fragment is still registered, so no new one is added. A saved REQUESTED state
        // fetches again, since after a process restore no request is running.
        if (savedInstanceState != null) {
            LoadState savedLoadState = (LoadState) savedInstanceState.getSerializable(KEY_LOAD_STATE);
            setLoadState(savedLoadState == LoadState.REQUESTED ? LoadState.NOT_YET_REQUESTED : savedLoadState);
            response = savedInstanceState.getParcelable(KEY_RESPONSE);

            // The list content is rebuilt from a restored response, while visibility still follows
            // the restored state.
            if (response != null) {
                showContent();
            }
        } else {
            setLoadState(LoadState.NOT_YET_REQUESTED);

            // Added only on first creation; the fetch waits for onResumeFragments, after pending
            // fragment transactions have run, so getNetworkFragment finds this instance there.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(new BookingReceiptSendersNetworkFragment(), BookingReceiptSendersNetworkFragment.TAG)
                    .commit();
        }
    }

    /**
     * Returns null when no fragment with the tag is registered.
     */
    private BookingReceiptSendersNetworkFragment getNetworkFragment() {
        FragmentManager fm = getSupportFragmentManager();
        return (BookingReceiptSendersNetworkFragment) fm.findFragmentByTag(BookingReceiptSendersNetworkFragment.TAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.actionbar_trips_settings_email, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionbar_add_email) {
            showAddEmailDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // Only the first-time state, or a restored REQUESTED one, starts a fetch. A restored
        // RECEIVED or FAILED state is kept as it is.
        if (loadState == LoadState.NOT_YET_REQUESTED) {
            fetchBookingReceiptSenders();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_LOAD_STATE, loadState);
        outState.putParcelable(KEY_RESPONSE, response);
    }

    public void showAddEmailDialog() {
        addPendingAction(() -> AddEmailDialogFragment.showWith(getSupportFragmentManager()));
    }

    public void deleteSender(String emailAddress) {
        addPendingAction(() -> new BaseAlertDialog.TitleFormattingDialogBuilder(this)
                .setTitle(R.string.TRIPS_DELETE_EMAIL_WARNING_TITLE)
                .setMessage(R.string.TRIPS_FLIGHT_STATUS_ALERT_DELETE_EMAIL)
                .setPositiveButton(R.string.TRIPS_EDITING_BUTTON_DELETE, (dialog, which) -> getNetworkFragment().deleteReceiptSender(emailAddress))
                .setNegativeButton(R.string.CANCEL, null)
                .show());
    }

    public void addSender(String email) {
        // The result arrives through onBookingReceiptSendersResponse, or through handleError with
        // showFailedState false.
        getNetworkFragment().addReceiptSender(email);
    }

    public void fetchBookingReceiptSenders() {
        // Offline: the state becomes FAILED and the no-internet dialog shows, with no request
        // sent; online: REQUESTED shows the spinner before the call.
        if (NetworkUtils.deviceIsOnline(this)) {
            setLoadState(LoadState.REQUESTED);
            getNetworkFragment().getReceiptSenders();
        } else {
            setLoadState(LoadState.FAILED);
            showNoInternetDialog();
        }
    }

    private void setLoadState(LoadState loadState) {
        this.loadState = loadState;

        // REQUESTED, FAILED and RECEIVED each show exactly one of the three views;
        // NOT_YET_REQUESTED hides all three.
        loading.setVisibility(loadState == LoadState.REQUESTED ? View.VISIBLE : View.GONE);
        failure.setVisibility(loadState == LoadState.FAILED ? View.VISIBLE : View.GONE);
        recycler.setVisibility(loadState == LoadState.RECEIVED ? View.VISIBLE : View.GONE);
    }

    public void handleError(boolean showFailedState, Throwable e) {
        // Only the initial fetch passes true; add and delete failures pass false, so the shown
        // list stays and the error goes to TripsErrorHandler.
        if (showFailedState) {
            setLoadState(LoadState.FAILED);
        } else {
            TripsErrorHandler.checkApiRetrofitErrorOrThrow(this, e);
        }
    }

    public void resendConfirmationEmail(String email) {
        addPendingAction(() -> new BaseAlertDialog.TitleFormattingDialogBuilder(this)
                .setTitle(R.string.TRIPS_RESEND_CONFIRMATION_EMAIL_DIALOG_TITLE)
                .setMessage(R.string.TRIPS_RESEND_CONFIRMATION_EMAIL_DIALOG_MESSAGE)
                .setPositiveButton(R.string.TRIPS_RESEND_CONFIRMATION_EMAIL, (dialog, which) ->
                        doIfOnline(() -> getNetworkFragment().resendConfirmationEmail(email)))
                .setNegativeButton(R.string.CANCEL, null)
                .show());
    }

    public void onConfirmationEmailError(String error) {
        addPendingAction(() ->
                ErrorDialog.newInstance(getString(R.string.TRIPS_ERROR_TITLE), error)
                        .show(getSupportFragmentManager(), "TripsErrorDialogFragment"));
    }

    public void onBookingReceiptSendersResponse(BookingReceiptSendersResponse receiptSendersResponse) {
        // Every successful fetch, add or delete arrives here and rebuilds the whole list from the
        // new response.
        setLoadState(LoadState.RECEIVED);
        response = receiptSendersResponse;
        showContent();
    }

    private void showContent() {
        // Copied so that inserting the user's row does not change the list held by the saved
        // response.
        List<BookingReceiptSender> sendersList = new ArrayList<>(response.getBookingReceiptSenders());
        String linkedEmailAddress = response.getOverview().getLinkedEmailAddress();

        // Without a linked account, the user's own address heads the list
        if (linkedEmailAddress == null) {
            // The added row has a null state, so the adapter's own-address check hides its
            // controls and it is not tappable.
            sendersList.add(0, new BookingReceiptSender(getUserEmail(), null));
        } else {
            // With a linked address, the user's own row is not added; the warning names both
            // addresses instead.
            String warningMsg = getString(R.string.TRIPS_LINKED_ACCOUNT_WARNING, getUserEmail(), linkedEmailAddress);
            warning.setText(StringUtils.fromHtml(warningMsg));
            warning.setVisibility(View.VISIBLE);
        }

        adapter.setSenders(sendersList);
    }
}
