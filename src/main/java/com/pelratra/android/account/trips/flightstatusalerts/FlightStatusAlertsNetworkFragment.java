/*
 * Runs the flight status alert requests (fetch alerts, add a phone, delete a phone) through
 * TripPreferencesRepository, on the io scheduler, with results observed on the main scheduler.
 * Each success hands the FlightStatusAlertsResponse to the attached
 * TripsFlightStatusAlertsSendersActivity, and each error is logged before being passed to that
 * activity's handleError. setRetainInstance keeps one instance and its repository across activity
 * re-creation, while onAttach and onDetach swap the activity reference. Results that arrive while
 * no activity is attached are dropped.
 */
package com.pelratra.android.account.trips.flightstatusalerts;

import android.content.Context;
import android.os.Bundle;

import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.trips.models.preferences.FlightStatusAlertsResponse;
import com.pelratra.android.trips.models.preferences.PreferenceType;
import com.pelratra.android.trips.network.MapBuilders;
import com.pelratra.android.trips.preferences.TripPreferencesRepository;

import app.rx.SchedulerProvider;

import java.util.Collections;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

public class FlightStatusAlertsNetworkFragment extends BaseFragment {

    /**
     * showFailedState is sent along to handleError. It is true only for the initial fetch and
     * false for the add and delete requests.
     */
    public class FlightStatusAlertsCallback extends io.reactivex.rxjava3.observers.DisposableSingleObserver<FlightStatusAlertsResponse> {

        private final boolean showFailedState;

        private FlightStatusAlertsCallback(boolean showFailedState) {
            this.showFailedState = showFailedState;
        }

        @Override
        public void onError(Throwable e) {
            KayakLogger.crashlytics(e);
            // activity is null between onDetach and the next onAttach; an error in that window is
            // logged but not shown.
            if (activity != null) {
                activity.handleError(showFailedState, e);
            }
        }

        @Override
        public void onSuccess(FlightStatusAlertsResponse response) {
            if (activity != null) {
                activity.onTripFlightStatusAlertsResponse(response);
            }
        }

    }

    public static final String TAG = "TripsFlightStatusAlertsNetworkFragment.TAG";
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
    private TripPreferencesRepository preferenceController;
    private TripsFlightStatusAlertsSendersActivity activity;

    public FlightStatusAlertsNetworkFragment() {
        // required
    }

    /**
     * preferenceController is set in onCreate, so none of the request methods may be called before
     * that.
     */
    public void getFlightAlerts() {
        preferenceController.getFlightStatusAlerts()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new FlightStatusAlertsCallback(true));
    }

    public void addFlightAlertPhone(String phoneNumber, String nickname, PreferenceType notificationType) {
        // The request body uses the keys phoneNumber, nickname and notificationType; the type is
        // sent in its toString form.
        Map<String, String> addPhoneBody = MapBuilders.fromStringHashMap()
                .put("phoneNumber", phoneNumber)
                .put("nickname", nickname)
                .put("notificationType", notificationType.toString())
                .toMap();

        preferenceController.addPhone(addPhoneBody)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new FlightStatusAlertsCallback(false));
    }

    public void deleteFlightAlertPhone(String phoneNumber) {
        // The delete body has a single immutable entry, the phone number that identifies the
        // recipient.
        Map<String, String> deletePhoneBody = Collections.singletonMap("phoneNumber", phoneNumber);

        preferenceController.deletePhone(deletePhoneBody)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new FlightStatusAlertsCallback(false));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only TripsFlightStatusAlertsSendersActivity can host this fragment; any other context
        // makes this cast throw.
        activity = (TripsFlightStatusAlertsSendersActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The retained instance lets the repository outlast a configuration change, while the
        // activity field is refreshed by onAttach.
        setRetainInstance(true);

        preferenceController = TripPreferencesRepository.newInstance(getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
