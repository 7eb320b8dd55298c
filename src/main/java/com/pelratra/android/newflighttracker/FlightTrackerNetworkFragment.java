/*
 * A headless fragment that runs flight-tracker searches off the main thread and returns the
 * results to the hosting FlightTrackerSearchActivity. The activity adds it under TAG and then
 * calls performFlightSearch or performRouteSearch. Each call builds a FlightTrackerApi service,
 * subscribes on the io scheduler and observes on the main scheduler. SearchResponseObserver then
 * calls back handleSearchResponse or handleSearchError. The activity reference is set in onAttach
 * and cleared in onDetach. Because the instance is retained, a search started before a rotation
 * reports to whichever activity is attached when it finishes.
 */
package com.pelratra.android.newflighttracker;

import android.content.Context;
import android.os.Bundle;

import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.newflighttracker.flight.SearchByFlightRequest;
import com.pelratra.android.newflighttracker.route.SearchByRouteRequest;
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.time.format.DateTimeFormatter;

import java.util.List;

import org.koin.java.KoinJavaComponent;

public class FlightTrackerNetworkFragment extends BaseFragment {

    public static final String TAG = "FlightTrackerNetworkFragment.TAG";
    /**
     * Formats as eight digits, year then month then day, with no separators. DATE_TIME_FORMATTER
     * appends a hyphen and a 24-hour hour and minute.
     */
    public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd");
    public static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd-HH:mm");
    private final SchedulerProvider schedulersProvider;
    private FlightTrackerSearchActivity activity;

    public FlightTrackerNetworkFragment() {
        // Resolved from the Koin container at construction, so Koin must already be started
        // whenever the framework re-creates this fragment through the no-arg constructor.
        schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is added to any other host.
        activity = (FlightTrackerSearchActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across configuration changes lets a running search survive
        // rotation; onAttach then points activity at the new host.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a result that arrives while no activity is attached is not delivered to a
        // destroyed one.
        activity = null;
    }

    /**
     * A new service is created for each search. The Disposable passed to onSubscribe is ignored,
     * so the request runs to completion whatever the lifecycle state.
     */
    public void performFlightSearch(SearchByFlightRequest request) {
        ServiceFactory.newService(FlightTrackerApi.class)
                .searchByFlight(request.getAirlineCode(), request.getFlightNumber(), request.getDepartureText())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new SearchResponseObserver());
    }

    /**
     * Same pipeline and observer as performFlightSearch. Only the endpoint and the five request
     * values differ.
     */
    public void performRouteSearch(SearchByRouteRequest request) {
        ServiceFactory.newService(FlightTrackerApi.class)
                .searchByRoute(
                        request.getOriginAirportCode(),
                        request.getDestinationAirportCode(),
                        request.getAirlineCode(),
                        request.getDepartureText(),
                        request.getJitterMinutes())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new SearchResponseObserver());
    }

    /**
     * Base observer that ignores onSubscribe and forces subclasses to supply both result
     * callbacks.
     */
    private abstract class ResultObserver<T> implements SingleObserver<T> {

        @Override
        public void onSubscribe(Disposable d) {
            // do nothing
        }

        @Override
        public abstract void onError(Throwable e);

        @Override
        public abstract void onSuccess(T t);
    }

    private class SearchResponseObserver extends ResultObserver<List<FlightTrackerResponse>> {

        @Override
        public void onError(Throwable e) {
            // The error is logged even when no activity is attached to receive it.
            KayakLogger.crashlytics(e);
            if (activity != null) {
                activity.handleSearchError();
            }
        }

        @Override
        public void onSuccess(List<FlightTrackerResponse> flights) {
            // The list may be null or empty; handleSearchResponse deals with both cases.
            if (activity != null) {
                activity.handleSearchResponse(flights);
            }
        }
    }
}
