/*
 * Runs requests that change an existing recipient phone: update its nickname, enabled flag and
 * type, submit a confirmation code, or resend the confirmation. The requests run on the io
 * scheduler, and their results are delivered on the main scheduler to the attached
 * FlightStatusAlertsBaseActivity. A FlightStatusAlertsResponse goes to
 * onTripFlightStatusAlertsResponse, and an error is logged and then passed to handleError with
 * only the throwable. The instance is retained across re-creation, and the host reference is
 * replaced in onAttach and cleared in onDetach.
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

public class RecipientUpdateNetworkFragment extends BaseFragment {

	/**
	 * Every request creates its own callback instance. Results arriving while host is null are
	 * dropped after errors are logged.
	 */
	@SuppressWarnings("WeakerAccess")
    public class RecipientUpdateCallback extends io.reactivex.rxjava3.observers.DisposableSingleObserver<FlightStatusAlertsResponse> {

        @Override
        public void onError(Throwable e) {
            KayakLogger.crashlytics(e);
            // host is null between onDetach and the next onAttach, so an error in that window is
            // only logged.
            if (host != null) {
                host.handleError(e);
            }
        }

        @Override
        public void onSuccess(FlightStatusAlertsResponse response) {
            if (host != null) {
                host.onTripFlightStatusAlertsResponse(response);
            }
        }
    }

    public static final String TAG = "TripsFlightStatusAlertsRecipientUpdateNetworkFragment.TAG";
    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);
    private TripPreferencesRepository preferenceController;
    private FlightStatusAlertsBaseActivity host;

    public RecipientUpdateNetworkFragment() {
        // required
    }

    public void updateFlightAlertPhone(String phoneNumber, String nickname, boolean enabled, PreferenceType notificationType) {
        // enabled is sent as the string "true" or "false", since the body is a map of strings.
        Map<String, String> updatePhoneBody = MapBuilders.fromStringHashMap()
                .put("phoneNumber", phoneNumber)
                .put("nickname", nickname)
                .put("enabled", String.valueOf(enabled))
                .put("notificationType", notificationType.toString())
                .toMap();
        // preferenceController exists only after onCreate, so this and the other request methods
        // must not be called earlier.
        preferenceController.updatePhone(updatePhoneBody)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new RecipientUpdateCallback());
    }

    public void confirmPhone(String phoneNumber, String confirmationCode) {
        // The confirmation body pairs the phone number with the code the user entered.
        Map<String, String> confirmPhoneBody = MapBuilders.fromStringHashMap()
                .put("phoneNumber", phoneNumber)
                .put("confirmationCode", confirmationCode)
                .toMap();
        preferenceController.confirmPhone(confirmPhoneBody)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new RecipientUpdateCallback());
    }

    public void resendPhoneConfirmation(String phoneNumber) {
        // Resending needs only the phone number, sent as a single immutable entry.
        Map<String, String> resendPhoneConfirmationBody = Collections.singletonMap("phoneNumber", phoneNumber);
        preferenceController
                .resendPhoneConfirmation(resendPhoneConfirmationBody)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new RecipientUpdateCallback());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host activity must extend FlightStatusAlertsBaseActivity, otherwise this cast
        // throws.
        host = (FlightStatusAlertsBaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retained so the repository survives a configuration change while host is swapped to the
        // new activity.
        setRetainInstance(true);

        preferenceController = TripPreferencesRepository.newInstance(getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing host here is what makes the callbacks drop results that arrive after detaching.
        host = null;
    }
}
