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

import g.b.m.b.d0;
import g.b.m.h.f_2;

import java.util.Collections;
import java.util.Set;

import k.b.f.a;

import l.a0.o;
import l.a0.p;

/**
 * Headless fragment that runs trip-preference and email-subscription requests and reports the
 * results to the attached activity through TripsSettingsResponseListener.
 */
public class TripsSettingsNetworkFragment extends BaseFragment {

    public static final String TAG = "TripsSettingsNetworkFragment.TAG";

    private final e.c.a.e.b_2 schedulersProvider = (e.c.a.e.b_2) a.a(e.c.a.e.b_2.class);

    private TripPreferencesRepository preferenceController;

    private TripsSettingsResponseListener tripsSettingsResponseListener;

    public interface TripsSettingsResponseListener {
        void onEmailSettingsResponse(AlertSubscriptions subscriptions);

        void onTripsSettingsResponse(PreferencesOverview preferencesOverview);

        void onTripsSettingsError();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement TripsSettingsResponseListener, or this cast throws
        // ClassCastException on attach.
        tripsSettingsResponseListener = (TripsSettingsResponseListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so a request in flight survives a configuration change; the listener is
        // replaced when the new activity attaches.
        setRetainInstance(true);

        preferenceController = TripPreferencesRepository.newInstance(getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so results arriving while no activity is attached are dropped; every observer
        // checks it for null before calling back.
        tripsSettingsResponseListener = null;
    }

    public void getTripsSettings() {
        // Registered through addSubscription, unlike the subscribe and unsubscribe calls below.
        addSubscription(preferenceController.refreshPreferences()
            .V(schedulersProvider.io())
            .I(schedulersProvider.main())
            .W(new PreferencesOverviewObserver()));
    }

    public void subscribe(SubscriptionType subscriptionType) {
        // Sends the one key as a single-element set; the observer gets no overview, so success
        // reports only the email settings.
        ServiceFactory.newService(SubscriptionService.class).subscribe(Collections.singleton(subscriptionType.key))
                .V(schedulersProvider.io())
                .I(schedulersProvider.main())
                .a(new EmailSettingsObserver(null));
    }

    public void unsubscribe(SubscriptionType subscriptionType) {
        ServiceFactory.newService(SubscriptionService.class).unsubscribe(Collections.singleton(subscriptionType.key))
                .V(schedulersProvider.io())
                .I(schedulersProvider.main())
                .a(new EmailSettingsObserver(null));
    }

    public class PreferencesOverviewObserver extends f_2<PreferencesOverviewResponse> {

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

    /**
     * Reports subscription results. When built with a preferences response, success also delivers
     * that overview, after the email settings.
     */
    private class EmailSettingsObserver extends f_2<AlertSubscriptions> {

        private PreferencesOverviewResponse preferencesOverviewResponse;

        private EmailSettingsObserver(PreferencesOverviewResponse preferencesOverviewResponse) {
            this.preferencesOverviewResponse = preferencesOverviewResponse;
        }

        @Override
        public void onError(Throwable e) {
            // A subscription failure is reported through the same error callback as a preferences
            // failure.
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
     * All three calls resolve to AlertSubscriptions, so one observer type handles each of them.
     */
    private interface SubscriptionService {

        @Cacheable
        @p("/a/api/subscription")
        d0<AlertSubscriptions> subscribe(@l.a0.a Set<String> keys);

        @Cacheable
        @o("/a/api/unsubscription")
        d0<AlertSubscriptions> unsubscribe(@l.a0.a Set<String> keys);

        @Cacheable
        @l.a0.f_2("/a/api/subscription")
        d0<AlertSubscriptions> getSubscriptions();
    }

}
