/*
 * Runs trip-preference and email-alert subscription requests from a fragment with no UI and hands
 * the results to whatever host it is attached to. onAttach takes the host as a
 * TripsSettingsResponseListener and onDetach clears it, so a result that arrives while no host is
 * attached is dropped. getTripsSettings refreshes preferences through TripPreferencesRepository,
 * while subscribe and unsubscribe send one alert key to a Retrofit service built by
 * ServiceFactory. Every request runs on the io scheduler and reports on the main one; each failure
 * is logged and surfaced through onTripsSettingsError.
 */
package com.pelratra.android.account.trips;

import android.content.Context;
import android.os.Bundle;

import com.pelratra.android.account.alerts.AlertSubscriptions;
import com.pelratra.android.account.alerts.SubscriptionType;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.core.session.Cacheable;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.trips.models.preferences.PreferencesOverview;
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse;
import com.pelratra.android.trips.preferences.TripPreferencesRepository;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import java.util.Collections;
import java.util.Set;

import org.koin.java.KoinJavaComponent;

import retrofit2.http.POST;
import retrofit2.http.PUT;

public class TripsSettingsNetworkFragment extends BaseFragment {

    public static final String TAG = "TripsSettingsNetworkFragment.TAG";

    /**
     * Resolved from Koin when the fragment is constructed; io() carries each request and main()
     * each callback, so listener methods always run on the main thread.
     */
    private final app.rx.SchedulerProvider schedulersProvider = (app.rx.SchedulerProvider) KoinJavaComponent.get(app.rx.SchedulerProvider.class);

    private TripPreferencesRepository preferenceController;

    /**
     * Each observer checks this for null before calling it, because a response can come back
     * between onDetach and the next onAttach.
     */
    private TripsSettingsResponseListener tripsSettingsResponseListener;

    public interface TripsSettingsResponseListener {
        void onEmailSettingsResponse(AlertSubscriptions subscriptions);

        void onTripsSettingsResponse(PreferencesOverview preferencesOverview);

        void onTripsSettingsError();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement TripsSettingsResponseListener, otherwise this cast throws
        // ClassCastException during attach.
        tripsSettingsResponseListener = (TripsSettingsResponseListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the repository and any running request across a
        // configuration change, and the re-attached host receives the result through the
        // reassigned listener.
        setRetainInstance(true);

        preferenceController = TripPreferencesRepository.newInstance(getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        tripsSettingsResponseListener = null;
    }

    public void getTripsSettings() {
        // The disposable from subscribeWith is handed to addSubscription; on success only the
        // overview part of the response reaches the listener.
        addSubscription(preferenceController.refreshPreferences()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribeWith(new PreferencesOverviewObserver()));
    }

    public void subscribe(SubscriptionType subscriptionType) {
        // The single key goes out as a one-element set, and the updated subscriptions come back
        // through onEmailSettingsResponse; passing null means no preferences overview is delivered
        // with them.
        ServiceFactory.newService(SubscriptionService.class).subscribe(Collections.singleton(subscriptionType.key))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new EmailSettingsObserver(null));
    }

    public void unsubscribe(SubscriptionType subscriptionType) {
        ServiceFactory.newService(SubscriptionService.class).unsubscribe(Collections.singleton(subscriptionType.key))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new EmailSettingsObserver(null));
    }

    public class PreferencesOverviewObserver extends DisposableSingleObserver<PreferencesOverviewResponse> {

        @Override
        public void onError(Throwable e) {
            KayakLogger.crashlytics(e);
            if (tripsSettingsResponseListener != null) {
                tripsSettingsResponseListener.onTripsSettingsError();
            }
        }

        @Override
        public void onSuccess(PreferencesOverviewResponse preferencesOverviewResponse) {
            if (tripsSettingsResponseListener != null) {
                tripsSettingsResponseListener.onTripsSettingsResponse(preferencesOverviewResponse.getOverview());
            }
        }
    }

    private class EmailSettingsObserver extends DisposableSingleObserver<AlertSubscriptions> {

        /**
         * When non-null, a successful subscription call also delivers this overview right after
         * the email settings.
         */
        private PreferencesOverviewResponse preferencesOverviewResponse;

        private EmailSettingsObserver(PreferencesOverviewResponse preferencesOverviewResponse) {
            this.preferencesOverviewResponse = preferencesOverviewResponse;
        }

        @Override
        public void onError(Throwable e) {
            // Subscription failures use the same onTripsSettingsError callback as a failed
            // preferences refresh, so the host cannot tell the two apart.
            KayakLogger.crashlytics(e);
            if (tripsSettingsResponseListener != null) {
                tripsSettingsResponseListener.onTripsSettingsError();
            }
        }

        @Override
        public void onSuccess(AlertSubscriptions alertSubscriptions) {
            if (tripsSettingsResponseListener != null) {
                tripsSettingsResponseListener.onEmailSettingsResponse(alertSubscriptions);

                // Also deliver the preferences overview when one was handed in
                if (preferencesOverviewResponse != null) {
                    tripsSettingsResponseListener.onTripsSettingsResponse(preferencesOverviewResponse.getOverview());
                }
            }
        }
    }

    /**
     * Retrofit endpoints for alert subscriptions: subscribing uses PUT and unsubscribing POST to a
     * separate path, both sending the keys as the request body and returning the resulting
     * AlertSubscriptions.
     */
    private interface SubscriptionService {

        @Cacheable
        @PUT("/a/api/subscription")
        Single<AlertSubscriptions> subscribe(@retrofit2.http.Body Set<String> keys);

        @Cacheable
        @POST("/a/api/unsubscription")
        Single<AlertSubscriptions> unsubscribe(@retrofit2.http.Body Set<String> keys);

        @Cacheable
        @retrofit2.http.GET("/a/api/subscription")
        Single<AlertSubscriptions> getSubscriptions();
    }

}
