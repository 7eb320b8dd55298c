/*
 * Runs the trip share requests against TripPreferencesRepository and delivers each result to the
 * activity it is attached to. The fragment is retained across configuration changes, so a request
 * started before rotation still reports to the new activity. onAttach and onDetach swap the
 * activity reference that the observers read when a result arrives. Each call builds a string map
 * of parameters, subscribes on the io scheduler and observes on the main scheduler. Each success
 * hands a NewTripSharesResponse to onNewTripSharesResponse.
 */
package com.pelratra.android.account.trips.tripshares;

import android.content.Context;
import android.os.Bundle;

import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.trips.models.preferences.NewTripSharesResponse;
import com.pelratra.android.trips.network.MapBuilders;
import com.pelratra.android.trips.preferences.TripPreferencesRepository;
import com.pelratra.android.trips.tracking.TripEventTracking;

import app.rx.SchedulerProvider;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import org.koin.java.KoinJavaComponent;

public class NetworkFragment extends BaseFragment {

    public static final String TAG = "TripsNewTripSharesNetworkFragment.TAG";

    private TripPreferencesRepository preferenceController;
    private TripsNewTripSharesActivity activity;

    private final SchedulerProvider schedulersProvider = KoinJavaComponent.get(SchedulerProvider.class);

    /**
     * Observer for one request. showFailedState decides whether an error moves the activity into
     * its failed screen state or is treated as a failed change.
     */
    public class NewTripSharesObserver extends DisposableSingleObserver<NewTripSharesResponse> {

        private final boolean showFailedState;

        private NewTripSharesObserver(boolean showFailedState) {
            this.showFailedState = showFailedState;
        }

        @Override
        public void onSuccess(NewTripSharesResponse newTripSharesResponse) {
            // The activity is null between onDetach and the next onAttach, for example during
            // rotation, and the result is then dropped.
            if (activity != null) {
                activity.onNewTripSharesResponse(newTripSharesResponse);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Errors are logged before the null check, so they are recorded even when no activity
            // is attached.
            KayakLogger.crashlytics(error);
            if (activity != null) {
                activity.handleError(showFailedState, error);
            }
        }

    }

    public void addNewTripShare(String emailAddress, boolean isEditor) {
        // Example: an editor share sends {"emailAddress": address, "editor": "true"}. The tracking
        // event fires only on success, on the io side before observeOn moves the result to the
        // main thread.
        preferenceController.addNewTripShare(MapBuilders.fromStringHashMap().put("emailAddress", emailAddress).put("editor", String.valueOf(isEditor)).toMap())
                .doOnSuccess(response -> TripEventTracking.onTripsSettingsAutoShareSubmitted(isEditor))
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new NewTripSharesObserver(false));
    }

    public void updateNewTripShare(String emailAddress, boolean isEditor) {
        preferenceController.updateNewTripShare(MapBuilders.fromStringHashMap().put("emailAddress", emailAddress).put("editor", String.valueOf(isEditor)).toMap())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new NewTripSharesObserver(false));
    }

    public void deleteNewTripShare(String emailAddress, boolean unShareExisting) {
        preferenceController.deleteNewTripShare(MapBuilders.fromStringHashMap().put("emailAddress", emailAddress).put("unshareExisting", String.valueOf(unShareExisting)).toMap())
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new NewTripSharesObserver(false));
    }

    /**
     * The only call that passes true, so a failed list load switches the activity to its failed
     * state with a retry action.
     */
    public void getNewTripShares() {
        preferenceController.getNewTripShareList()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(new NewTripSharesObserver(true));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (TripsNewTripSharesActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance, its repository and any in-flight subscriptions across activity
        // recreation.
        setRetainInstance(true);

        preferenceController = TripPreferencesRepository.newInstance(getContext());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
