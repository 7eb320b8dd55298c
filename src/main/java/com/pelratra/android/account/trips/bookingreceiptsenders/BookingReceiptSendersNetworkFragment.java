/*
 * Performs booking-receipt-sender requests through TripPreferencesRepository from a retained
 * fragment with no UI and reports each result to the attached TripsBookingReceiptSendersActivity.
 * The activity reference is set in onAttach and cleared in onDetach, and every callback is skipped
 * while it is null. Fetching, adding and deleting all yield a BookingReceiptSendersResponse and
 * share ReceiptSendersObserver, whose flag decides whether a failure switches the screen to its
 * failed state. Resending a confirmation has its own handlers, which report only errors.
 */
package com.pelratra.android.account.trips.bookingreceiptsenders;

import android.content.Context;
import android.os.Bundle;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.trips.preferences.TripPreferencesRepository;
import com.pelratra.android.trips.models.preferences.BookingReceiptSendersResponse;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.Collections;

import org.koin.java.KoinJavaComponent;

public class BookingReceiptSendersNetworkFragment extends BaseFragment {

    public static final String TAG = "TripsBookingReceiptSendersNetworkFragment.TAG";

    private final app.rx.SchedulerProvider schedulersProvider = (app.rx.SchedulerProvider) KoinJavaComponent.get(app.rx.SchedulerProvider.class);

    private TripsBookingReceiptSendersActivity activity;
    private TripPreferencesRepository preferenceController;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be TripsBookingReceiptSendersActivity, otherwise this cast throws
        // ClassCastException.
        activity = (TripsBookingReceiptSendersActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across activity recreation, so the activity finds this instance by TAG instead
        // of adding a new one, and a running request still reports back.
        setRetainInstance(true);

        preferenceController = TripPreferencesRepository.newInstance(getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    public void getReceiptSenders() {
        // true: a failed initial load puts the screen into its failed state with the retry view.
        preferenceController.getBookingReceiptSenders()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new ReceiptSendersObserver(true));
    }

    public void addReceiptSender(String email) {
        // The body is a one-entry map keyed "emailAddress"; the response carries the updated
        // sender list, and false sends a failure to the error handler while the current list stays
        // shown.
        preferenceController.addBookingReceiptSender(Collections.singletonMap("emailAddress", email))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new ReceiptSendersObserver(false));
    }

    public void deleteReceiptSender(String email) {
        preferenceController.deleteBookingReceiptSender(Collections.singletonMap("emailAddress", email))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new ReceiptSendersObserver(false));
    }

    public void resendConfirmationEmail(String emailAddress) {
        preferenceController.resendConfirmationEmail(emailAddress)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(response -> {
                    // A response with isSuccess true triggers nothing; false shows the server's
                    // error text, and a thrown error shows the generic unexpected-error string.
                    if (activity != null && !response.isSuccess()) {
                        activity.onConfirmationEmailError(response.getError());
                    }
                }, throwable -> {
                    if (activity != null) {
                        activity.onConfirmationEmailError(activity.getString(R.string.TRIPS_UNEXPECTED_ERROR));
                    }
                });
    }

    private class ReceiptSendersObserver extends DisposableSingleObserver<BookingReceiptSendersResponse> {

        /**
         * Passed unchanged to handleError; true only for the initial fetch.
         */
        private final boolean showFailedState;

        private ReceiptSendersObserver(boolean showFailedState) {
            this.showFailedState = showFailedState;
        }

        @Override
        public void onError(Throwable e) {
            KayakLogger.crashlytics(e);
            if (activity != null) {
                activity.handleError(showFailedState, e);
            }
        }

        @Override
        public void onSuccess(BookingReceiptSendersResponse response) {
            if (activity != null) {
                activity.onBookingReceiptSendersResponse(response);
            }
        }
    }

}
