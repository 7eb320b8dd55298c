/*
 * Runs price-alert network operations (fetch the list, delete, pause, unpause, renew, create) and
 * reports each result to the app as a local broadcast. Static helpers either hand the request to
 * PriceAlertsBackgroundJob when the jobs feature flag is on, or start this service with one intent
 * extra naming the operation. onStartCommand maps that extra to a Retrofit call, which runs on the
 * io scheduler and delivers to an inner observer on the main scheduler. Each observer updates the
 * shared currentState snapshot and broadcasts it with a PriceAlertsAction, refetching the whole
 * list whenever a result arrives with no snapshot to apply it to.
 */
package com.pelratra.android.pricealerts.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelratra.android.KAYAK;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.config.SessionSettings;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.pricealerts.job.PriceAlertsBackgroundJob;
import com.pelratra.android.pricealerts.model.PriceAlert;
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest;
import com.pelratra.android.pricealerts.model.PriceAlertEditRequest;
import com.pelratra.android.pricealerts.model.PriceAlertRenewRequest;
import com.pelratra.android.pricealerts.repo.PriceAlertsRetrofitService;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableCompletableObserver;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

import org.koin.java.KoinJavaComponent;

import java.util.List;

public class PriceAlertsService extends Service {

    /**
     * Action of every local broadcast sent by broadcastState; receivers read EXTRA_STATE, the
     * PriceAlertsAction and, after add or edit, EXTRA_ADDED_OR_EDITED_ALERT.
     */
    public static final String ACTION_PRICE_ALERTS_BROADCAST = "PriceAlertsService.ACTION_PRICE_ALERTS_BROADCAST";
    public static final String EXTRA_FETCH_ALERTS = "PriceAlertsService.EXTRA_FETCH_ALERTS";
    public static final String EXTRA_FETCH_OR_BROADCAST_ALERTS = "PriceAlertsService.EXTRA_FETCH_OR_BROADCAST_ALERTS";
    public static final String EXTRA_DELETE_ALERT_ID = "PriceAlertsService.EXTRA_DELETE_ALERT_ID";
    public static final String EXTRA_PAUSE_ALERT_ID = "PriceAlertsService.EXTRA_PAUSE_ALERT_ID";
    public static final String EXTRA_UNPAUSE_ALERT_ID = "PriceAlertsService.EXTRA_UNPAUSE_ALERT_ID";
    public static final String EXTRA_RENEW_ALERT_ID = "PriceAlertsService.EXTRA_RENEW_ALERT_ID";
    public static final String EXTRA_ADD_FLIGHT_LOWEST_FARES_ALERT_REQUEST = "PriceAlertsService.EXTRA_ADD_FLIGHT_LOWEST_FARES_ALERT_REQUEST";
    public static final String EXTRA_ADD_FLIGHT_EXACT_DATES_ALERT_REQUEST = "PriceAlertsService.EXTRA_ADD_FLIGHT_EXACT_DATES_ALERT_REQUEST";
    public static final String EXTRA_ADD_FLIGHT_TOP_CITIES_ALERT_REQUEST = "PriceAlertsService.EXTRA_ADD_FLIGHT_TOP_CITIES_ALERT_REQUEST";
    public static final String EXTRA_ADD_HOTEL_EXACT_DATES_ALERT_REQUEST = "PriceAlertsService.EXTRA_ADD_HOTEL_EXACT_DATES_ALERT_REQUEST";
    public static final String EXTRA_STATE = "PriceAlertsService.EXTRA_STATE";
    public static final String EXTRA_ADDED_OR_EDITED_ALERT = "PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT";
    public static final String EXTRA_HERMES_XP = "PriceAlertsService.EXTRA_HERMES_XP";

    /**
     * One disposable per operation kind, all disposed in releaseReferences; only listSubscription
     * is disposed before being replaced.
     */
    private Disposable listSubscription;
    private Disposable cacheLoadSubscription;
    private Disposable deleteSubscription;
    private Disposable addEditSubscription;
    private Disposable pauseSubscription;
    private Disposable unpauseSubscription;
    private Disposable renewSubscription;
    /**
     * Latest alerts snapshot, touched only from onStartCommand and observers on the main
     * scheduler; null until the first fetch starts or an error handler creates one, and null again
     * after releaseReferences.
     */
    private PriceAlertsState currentState;

    /**
     * With the jobs flag on, the work goes to PriceAlertsBackgroundJob and the service is never
     * started; otherwise the EXTRA_FETCH_ALERTS flag routes the intent to
     * startFetchAlertsInternal.
     */
    public static void fetchAlerts(Context context) {
        if (FeatureManager.get().Feature_Price_Alerts_Jobs()) {
            PriceAlertsBackgroundJob.fetchAlerts();
            return;
        }

        final Intent intent = new Intent(context, PriceAlertsService.class);
        intent.putExtra(EXTRA_FETCH_ALERTS, true);
        context.startService(intent);
    }

    /**
     * Same routing as fetchAlerts(Context); a null cookie adds no EXTRA_HERMES_XP, so
     * startFetchAlertsInternal passes null on to fetchPriceAlertsList.
     */
    public static void fetchAlerts(Context context, String experimentCookie) {
        if (FeatureManager.get().Feature_Price_Alerts_Jobs()) {
            PriceAlertsBackgroundJob.fetchAlerts(experimentCookie);
            return;
        }

        final Intent intent = new Intent(context, PriceAlertsService.class);
        intent.putExtra(EXTRA_FETCH_ALERTS, true);

        if (experimentCookie != null) {
            intent.putExtra(EXTRA_HERMES_XP, experimentCookie);
        }

        context.startService(intent);
    }

    /**
     * Unlike fetchAlerts, the service answers from the snapshot it already holds when that
     * snapshot has a list and no fatal error, and only fetches otherwise.
     */
    public static void fetchOrBroadcastAlerts(Context context) {
        if (FeatureManager.get().Feature_Price_Alerts_Jobs()) {
            PriceAlertsBackgroundJob.fetchOrBroadcastAlerts();
            return;
        }

        final Intent intent = new Intent(context, PriceAlertsService.class);
        intent.putExtra(EXTRA_FETCH_OR_BROADCAST_ALERTS, true);
        context.startService(intent);
    }

    public static void fetchOrBroadcastAlerts(Context context, String experimentCookie) {
        if (FeatureManager.get().Feature_Price_Alerts_Jobs()) {
            PriceAlertsBackgroundJob.fetchOrBroadcastAlerts(experimentCookie);
            return;
        }

        final Intent intent = new Intent(context, PriceAlertsService.class);
        intent.putExtra(EXTRA_FETCH_OR_BROADCAST_ALERTS, true);

        if (experimentCookie != null) {
            intent.putExtra(EXTRA_HERMES_XP, experimentCookie);
        }

        context.startService(intent);
    }

    /**
     * Delete, pause, unpause and renew each put the alert id under their own extra, which
     * onStartCommand tests to choose the operation.
     */
    public static void deleteAlert(Context context, String id) {
        if (FeatureManager.get().Feature_Price_Alerts_Jobs()) {
            PriceAlertsBackgroundJob.deleteAlert(id);
            return;
        }

        final Intent intent = new Intent(context, PriceAlertsService.class);
        intent.putExtra(EXTRA_DELETE_ALERT_ID, id);
        context.startService(intent);
    }

    public static void pauseAlert(Context context, String id) {
        if (FeatureManager.get().Feature_Price_Alerts_Jobs()) {
            PriceAlertsBackgroundJob.pauseAlert(id);
            return;
        }

        final Intent intent = new Intent(context, PriceAlertsService.class);
        intent.putExtra(EXTRA_PAUSE_ALERT_ID, id);
        context.startService(intent);
    }

    public static void unpauseAlert(Context context, String id) {
        if (FeatureManager.get().Feature_Price_Alerts_Jobs()) {
            PriceAlertsBackgroundJob.unpauseAlert(id);
            return;
        }

        final Intent intent = new Intent(context, PriceAlertsService.class);
        intent.putExtra(EXTRA_UNPAUSE_ALERT_ID, id);
        context.startService(intent);
    }

    public static void renewAlert(Context context, String id) {
        if (FeatureManager.get().Feature_Price_Alerts_Jobs()) {
            PriceAlertsBackgroundJob.renewAlert(id);
            return;
        }

        final Intent intent = new Intent(context, PriceAlertsService.class);
        intent.putExtra(EXTRA_RENEW_ALERT_ID, id);
        context.startService(intent);
    }

    /**
     * Every request sent from here uses the lowest-fares extra key, so onStartCommand sends it
     * through startAddFlightLowestFaresAlertInternal whatever kind of alert it describes.
     */
    public static void addAlert(Context context, PriceAlertCreationRequest request) {
        if (FeatureManager.get().Feature_Price_Alerts_Jobs()) {
            PriceAlertsBackgroundJob.addAlert(request);
            return;
        }

        final Intent intent = new Intent(context, PriceAlertsService.class);
        intent.putExtra(EXTRA_ADD_FLIGHT_LOWEST_FARES_ALERT_REQUEST, request);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent does nothing. Extras are tested in this fixed order and only the first
        // match runs, so an intent carrying both EXTRA_FETCH_ALERTS and an alert id only fetches.
        if (intent != null) {
            if (intent.hasExtra(EXTRA_FETCH_ALERTS)) {
                startFetchAlertsInternal(intent);

            } else if (intent.hasExtra(EXTRA_DELETE_ALERT_ID)) {
                startDeleteAlertInternal(intent);

            } else if (intent.hasExtra(EXTRA_PAUSE_ALERT_ID)) {
                startPauseAlertInternal(intent);

            } else if (intent.hasExtra(EXTRA_UNPAUSE_ALERT_ID)) {
                startUnpauseAlertInternal(intent);

            } else if (intent.hasExtra(EXTRA_RENEW_ALERT_ID)) {
                startRenewAlertIntent(intent);

            } else if (intent.hasExtra(EXTRA_ADD_FLIGHT_LOWEST_FARES_ALERT_REQUEST)) {
                startAddFlightLowestFaresAlertInternal(intent);

            } else if (intent.hasExtra(EXTRA_ADD_FLIGHT_TOP_CITIES_ALERT_REQUEST)) {
                startAddFlightTopCitiesAlertInternal(intent);

            } else if (intent.hasExtra(EXTRA_ADD_FLIGHT_EXACT_DATES_ALERT_REQUEST)) {
                startAddFlightExactDatesAlertInternal(intent);

            } else if (intent.hasExtra(EXTRA_ADD_HOTEL_EXACT_DATES_ALERT_REQUEST)) {
                startAddHotelExactDatesAlertInternal(intent);

            } else if (intent.hasExtra(EXTRA_FETCH_OR_BROADCAST_ALERTS)) {
                // reuse the already loaded list unless it is missing or failed
                if (currentState != null && currentState.getPriceAlerts() != null && !currentState.isFatalError()) {
                    // The held list is re-broadcast as LIST at once and no network call is made.
                    broadcastState(PriceAlertsAction.LIST);
                } else {
                    // LOADING goes out first so receivers can show progress; it carries the old
                    // snapshot, which startFetchAlertsInternal then replaces with an empty one.
                    broadcastState(PriceAlertsAction.LOADING);
                    startFetchAlertsInternal(intent);
                }
            }
        }
        // START_NOT_STICKY: if the process is killed, the system does not restart the service with
        // a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Disposing every subscription here means no observer will write to currentState or
        // broadcast after the service is gone.
        releaseReferences();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Clients only start this service and never bind to it; results come back only through
        // local broadcasts.
        return null;
    }

    private void startDeleteAlertInternal(Intent intent) {
        final String alertId = intent.getStringExtra(EXTRA_DELETE_ALERT_ID);
        deleteSubscription = subcribeDeleteAlert(alertId);
    }

    /**
     * The running list request is disposed first, so FetchSubscriber delivers only the newest
     * fetch.
     */
    private void startFetchAlertsInternal(Intent intent) {
        if (listSubscription != null) {
            listSubscription.dispose();
            listSubscription = null;
        }

        // The intent is null when the call comes from broadcastLoadingStartFetching, so the cookie
        // falls back to null.
        final String experimentCookie = (intent != null && intent.hasExtra(EXTRA_HERMES_XP)) ? intent.getStringExtra(EXTRA_HERMES_XP) : null;

        // A fresh snapshot is made before the request starts, so results of delete or edit calls
        // that land during the fetch are applied to it and later overwritten by setPriceAlerts.
        currentState = new PriceAlertsState();
        this.listSubscription = subscribeFetchAlerts(experimentCookie);
    }

    private void startPauseAlertInternal(Intent intent) {
        final String alertId = intent.getStringExtra(EXTRA_PAUSE_ALERT_ID);
        pauseSubscription = subcribePauseAlert(alertId);
    }

    private void startUnpauseAlertInternal(Intent intent) {
        final String alertId = intent.getStringExtra(EXTRA_UNPAUSE_ALERT_ID);
        unpauseSubscription = subcribeUnpauseAlert(alertId);
    }

    private void startRenewAlertIntent(Intent intent) {
        final String alertId = intent.getStringExtra(EXTRA_RENEW_ALERT_ID);
        renewSubscription = subscribeRenewAlert(alertId);
    }

    private void startAddFlightLowestFaresAlertInternal(Intent intent) {
        // getParcelableExtra gives null if the extra holds no parcelable, and that null goes on to
        // createPriceAlert.
        final PriceAlertCreationRequest flightCreationRequest = intent.getParcelableExtra(EXTRA_ADD_FLIGHT_LOWEST_FARES_ALERT_REQUEST);
        addEditSubscription = subscribeAddAlert(flightCreationRequest);
    }

    private void startAddFlightTopCitiesAlertInternal(Intent intent) {
        final PriceAlertCreationRequest flightCreationRequest = intent.getParcelableExtra(EXTRA_ADD_FLIGHT_TOP_CITIES_ALERT_REQUEST);
        addEditSubscription = subscribeAddAlert(flightCreationRequest);
    }

    private void startAddFlightExactDatesAlertInternal(Intent intent) {
        final PriceAlertCreationRequest flightCreationRequest = intent.getParcelableExtra(EXTRA_ADD_FLIGHT_EXACT_DATES_ALERT_REQUEST);
        addEditSubscription = subscribeAddAlert(flightCreationRequest);
    }

    private void startAddHotelExactDatesAlertInternal(Intent intent) {
        final PriceAlertCreationRequest hotelCreationRequest = intent.getParcelableExtra(EXTRA_ADD_HOTEL_EXACT_DATES_ALERT_REQUEST);
        addEditSubscription = subscribeAddAlert(hotelCreationRequest);
    }

    /**
     * Nulling the fields and currentState after disposal means a later onStartCommand on this
     * instance starts from no snapshot, as on first start.
     */
    private void releaseReferences() {
        if (listSubscription != null) {
            listSubscription.dispose();
        }

        if (cacheLoadSubscription != null) {
            cacheLoadSubscription.dispose();
        }

        if (deleteSubscription != null) {
            deleteSubscription.dispose();
        }

        if (addEditSubscription != null) {
            addEditSubscription.dispose();
        }

        if (pauseSubscription != null) {
            pauseSubscription.dispose();
        }

        if (unpauseSubscription != null) {
            unpauseSubscription.dispose();
        }

        if (renewSubscription != null) {
            renewSubscription.dispose();
        }

        listSubscription = null;
        cacheLoadSubscription = null;
        deleteSubscription = null;
        addEditSubscription = null;
        pauseSubscription = null;
        unpauseSubscription = null;
        renewSubscription = null;
        currentState = null;
    }

    /**
     * The list is requested in the current app currency for this device id; the cookie is sent as
     * given, null included.
     */
    private Disposable subscribeFetchAlerts(String listCookie) {
        final SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);

        final PriceAlertsRetrofitService service = KoinJavaComponent.get(PriceAlertsRetrofitService.class);
        return service.fetchPriceAlertsList(
                AppSettings.getCurrencyCode(),
                ((SessionSettings) KoinJavaComponent.get(SessionSettings.class)).getDeviceId(),
                listCookie
        )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribeWith(new FetchSubscriber());
    }

    private Disposable subcribeDeleteAlert(String id) {
        final SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);

        final PriceAlertsRetrofitService service = KoinJavaComponent.get(PriceAlertsRetrofitService.class);
        return service.removePriceAlert(id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribeWith(new DeleteSubscriber(id));
    }

    /**
     * Used when a result cannot be applied to a snapshot; receivers get LOADING and the whole list
     * is fetched again.
     */
    private void broadcastLoadingStartFetching() {
        broadcastState(PriceAlertsAction.LOADING);
        startFetchAlertsInternal(null);
    }

    private void broadcastState(PriceAlertsAction action) {
        broadcastState(action, null);
    }

    /**
     * The snapshot is attached only when it exists; a receiver can get an action with no
     * EXTRA_STATE when currentState is null.
     */
    private void broadcastState(PriceAlertsAction action, PriceAlert alert) {
        final Intent intent = new Intent(ACTION_PRICE_ALERTS_BROADCAST);

        if (currentState != null) {
            intent.putExtra(EXTRA_STATE, currentState);
        }

        action.addToIntent(intent);

        if (alert != null) {
            intent.putExtra(EXTRA_ADDED_OR_EDITED_ALERT, alert);
        }

        // The application context, not the service, is used for the LocalBroadcastManager
        // instance.
        LocalBroadcastManager.getInstance(KAYAK.getApp())
                .sendBroadcast(intent);
    }

    private Disposable subcribePauseAlert(String id) {
        // The boolean given to PriceAlertEditRequest is true here and false in
        // subcribeUnpauseAlert; both calls go through editPriceAlert.
        final PriceAlertEditRequest editRequest = new PriceAlertEditRequest(id, true);
        final SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);
        final PriceAlertsRetrofitService service = KoinJavaComponent.get(PriceAlertsRetrofitService.class);
        return service.editPriceAlert(editRequest)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribeWith(new AddEditSubscriber(PriceAlertsError.PAUSE));
    }

    private Disposable subcribeUnpauseAlert(String id) {
        final PriceAlertEditRequest editRequest = new PriceAlertEditRequest(id, false);
        final SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);

        final PriceAlertsRetrofitService service = KoinJavaComponent.get(PriceAlertsRetrofitService.class);
        return service.editPriceAlert(editRequest)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribeWith(new AddEditSubscriber(PriceAlertsError.UNPAUSE));
    }

    private Disposable subscribeRenewAlert(String id) {
        // Renewal uses the current app currency code; the request object only bundles the id and
        // code that are passed as two separate arguments.
        final PriceAlertRenewRequest request = new PriceAlertRenewRequest(id, AppSettings.getCurrencyCode());
        final SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);
        final PriceAlertsRetrofitService service = KoinJavaComponent.get(PriceAlertsRetrofitService.class);
        return service.renewPriceAlert(request.getAlertId(), request.getCurrencyCode())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribeWith(new AddEditSubscriber(PriceAlertsError.RENEW));
    }

    private Disposable subscribeAddAlert(final PriceAlertCreationRequest request) {
        final SchedulerProvider schedulerProvider = KoinJavaComponent.get(SchedulerProvider.class);
        final PriceAlertsRetrofitService service = KoinJavaComponent.get(PriceAlertsRetrofitService.class);
        return service.createPriceAlert(request)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribeWith(new AddEditSubscriber(PriceAlertsError.ADD));
    }

    /**
     * With no snapshot, the error is stored in a new one that goes out with LOADING, and then the
     * refetch replaces it. Example: a pause fails before any list was loaded, so receivers get
     * LOADING with the PAUSE-based fatal error, then LIST from the fetch.
     */
    private void handleAlertModificationError(PriceAlertsAction action, PriceAlertsError error) {
        if (currentState == null) {
            currentState = new PriceAlertsState();
            currentState.setFatal(error);
            broadcastLoadingStartFetching();
        } else {
            // With a snapshot, the error is set on it and broadcast under the failed action,
            // keeping whatever alerts it already holds.
            currentState.setFatal(error);
            broadcastState(action);
        }
    }

    /**
     * A call succeeded but there is no list to apply it to, so the list is rebuilt from the server
     * instead of holding just the one alert.
     */
    private void handleInvalidState() {
        currentState = new PriceAlertsState();
        broadcastLoadingStartFetching();
    }

    /**
     * Receives every list fetch; both success and failure are broadcast as LIST, so receivers tell
     * them apart by the snapshot's error state.
     */
    private class FetchSubscriber extends DisposableSingleObserver<List<PriceAlert>> {

        @Override
        public void onSuccess(List<PriceAlert> priceAlerts) {
            // currentState can be null here if releaseReferences ran while the request was in
            // flight; a new one is made so the result is not lost.
            if (currentState == null) {
                currentState = new PriceAlertsState();
            }

            currentState.setPriceAlerts(priceAlerts);
            broadcastState(PriceAlertsAction.LIST);
        }

        @Override
        public void onError(Throwable error) {
            if (currentState == null) {
                currentState = new PriceAlertsState();
            }

            // fromThrowable gets whether the device is offline and uses FETCH as the error kind to
            // fall back on; the error is also sent to crashlytics.
            currentState.setFatal(PriceAlertsError.fromThrowable(NetworkUtils.deviceIsOffline(KAYAK.getApp()), error, PriceAlertsError.FETCH));
            broadcastState(PriceAlertsAction.LIST);
            KayakLogger.crashlytics(error);
        }
    }

    private class DeleteSubscriber extends DisposableCompletableObserver {

        private final String alertId;

        private DeleteSubscriber(String alertId) {
            this.alertId = alertId;
        }

        @Override
        public void onComplete() {
            // Without a snapshot there is nothing to remove the id from, so the full list is
            // fetched instead.
            if (currentState == null) {
                handleInvalidState();

            } else {
                // The alert is removed from the snapshot by its id, without refetching the list.
                currentState.removeAlert(alertId);
                broadcastState(PriceAlertsAction.DELETE);
            }
        }

        @Override
        public void onError(Throwable error) {
            final PriceAlertsError alertsError = PriceAlertsError.fromThrowable(
                    NetworkUtils.deviceIsOffline(KAYAK.getApp()),
                    error,
                    PriceAlertsError.DELETE
            );
            handleAlertModificationError(PriceAlertsAction.DELETE, alertsError);
            KayakLogger.crashlytics(error);
        }
    }

    private class AddEditSubscriber extends DisposableSingleObserver<PriceAlert> {

        private final PriceAlertsError errorType;

        private AddEditSubscriber(PriceAlertsError errorType) {
            this.errorType = errorType;
        }

        @Override
        public void onSuccess(PriceAlert newAlert) {
            if (currentState == null) {
                handleInvalidState();

            } else {
                // An alert with an id already in the snapshot is updated and a new one is added;
                // the alert also rides in the broadcast so receivers can single it out.
                currentState.addOrUpdateAlert(newAlert);
                broadcastState(PriceAlertsAction.ADDEDIT, newAlert);
            }
        }

        @Override
        public void onError(Throwable error) {
            final PriceAlertsError alertsError = PriceAlertsError.fromThrowable(
                    NetworkUtils.deviceIsOffline(KAYAK.getApp()),
                    error,
                    errorType
            );
            // Every modification except delete reports failure as ADDEDIT; errorType only tells
            // fromThrowable which operation failed.
            handleAlertModificationError(PriceAlertsAction.ADDEDIT, alertsError);
            KayakLogger.crashlytics(error);
        }
    }
}
