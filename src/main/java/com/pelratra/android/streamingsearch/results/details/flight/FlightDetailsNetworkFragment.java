/*
 * Sends the flight-details request for one search result and delivers the outcome to the hosting
 * activity. The activity must implement FlightDetailsListener; onAttach stores it and onDetach
 * clears it. The request runs on the io scheduler, and the result comes back on the main
 * scheduler. Because the instance is retained, a response that arrives while the activity is
 * detached is dropped. Once a new activity attaches, later responses reach it.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.flightdetails.request.FlightDetailsApi;
import com.pelratra.android.flightdetails.request.FlightDetailsRequest;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.PriceOption;
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.streamingsearch.results.details.common.GsonConverterHolder;
import com.pelratra.android.streamingsearch.service.flight.PfcPaymentHelper;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import org.koin.java.KoinJavaComponent;

public class FlightDetailsNetworkFragment extends Fragment {

    public interface FlightDetailsListener {

        void onFlightDetailsSuccess(FlightDetailsResponse response);

        void onFlightDetailsError();

    }

    public static final String TAG = "StreamingFlightResultDetailsNetworkFragment.TAG";

    /**
     * Resolved through Koin in the constructor, so the SchedulerProvider must be registered before
     * this fragment is created.
     */
    private final SchedulerProvider schedulersProvider;
    /**
     * Null between onDetach and the next onAttach; every callback checks it before use.
     */
    private FlightDetailsListener activity;

    public FlightDetailsNetworkFragment() {
        schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
    }

    /**
     * The request carries the search and result ids together with the currency, payment-fee,
     * carry-on, price-mode, checked-bag and client-filter settings read at the time of the call.
     */
    public void fetchFlightDetails(StreamingFlightSearchRequest searchRequest, String searchId, String resultId) {
        ServiceFactory.newService(FlightDetailsApi.class, GsonConverterHolder.INSTANCE.getGsonConverter())
                .fetchFlightDetails(new FlightDetailsRequest(
                        searchId,
                        resultId,
                        AppSettings.getCurrencyCode(),
                        PfcPaymentHelper.isPfcRequested(),
                        searchRequest.includeCarryOnFee(),
                        PfcPaymentHelper.getPfcKeys(),
                        PriceOption.getFlightsPriceOption().getPriceMode(),
                        searchRequest.getCheckedBagsCount(),
                        searchRequest.getEncodedClientFilterState()).toRequestMap())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new FlightDetailsObserver());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement FlightDetailsListener.
        activity = (FlightDetailsListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and its running request, across configuration changes so the result
        // can reach the recreated activity.
        setRetainInstance(true);
    }

    private class FlightDetailsObserver extends DisposableSingleObserver<FlightDetailsResponse> {
        @Override
        public void onError(Throwable e) {
            // Each failure is logged first, whether or not an activity is attached to hear about
            // it.
            KayakLogger.crashlytics(e);
            if (activity != null) {
                activity.onFlightDetailsError();
            }
        }

        @Override
        public void onSuccess(FlightDetailsResponse response) {
            // A null response and an unsuccessful one are both reported as onFlightDetailsError,
            // the same as a network failure.
            if (response != null && response.isSuccessful()) {
                if (activity != null) {
                    activity.onFlightDetailsSuccess(response);
                }
            } else {
                if (activity != null) {
                    activity.onFlightDetailsError();
                }
            }
        }
    }
}
