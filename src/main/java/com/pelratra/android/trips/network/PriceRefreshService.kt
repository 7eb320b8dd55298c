package com.pelratra.android.trips.network

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import app.rx.SchedulerProvider
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.pricealerts.PriceAlertStateful
import com.pelratra.android.trips.network.job.TripPriceUpdateState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent

/**
 * Refreshes the prices of the watched items of some trips, one trip after another, when the
 * watchlist price update jobs are switched off. Each poll response is merged into the shared
 * price update state, the same state the timeline observes. Stopping the service cancels the
 * updates still running.
 */
class PriceRefreshService : Service() {

    companion object {
        private const val KEY_TRIP_IDS = "PriceRefreshService.KEY_TRIP_IDS"
        private const val KEY_SKIP_CACHE = "PriceRefreshService.KEY_SKIP_CACHE"
        private const val KEY_FIRST_TRIP_INDEX = "PriceRefreshService.KEY_FIRST_TRIP_INDEX"

        /**
         * @param tripIds        the trips whose watched prices are refreshed, in this order
         * @param skipCache      recorded with the pending trips, as the watchlist jobs record it
         * @param firstTripIndex the position in tripIds of the first trip to refresh; earlier ones
         *                       are left as they are
         */
        @JvmStatic
        fun getIntent(context: Context, tripIds: List<String>, skipCache: Boolean, firstTripIndex: Int): Intent =
            Intent(context, PriceRefreshService::class.java)
                .putStringArrayListExtra(KEY_TRIP_IDS, ArrayList(tripIds))
                .putExtra(KEY_SKIP_CACHE, skipCache)
                .putExtra(KEY_FIRST_TRIP_INDEX, firstTripIndex)
    }

    private val disposables = CompositeDisposable()

    /**
     * The state this service stored last. The manager posts each new state to the main thread, so
     * until that runs it still reads back the state from before.
     */
    private var lastState: TripPriceUpdateState? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val tripIds = intent?.getStringArrayListExtra(KEY_TRIP_IDS).orEmpty()
        val skipCache = intent?.getBooleanExtra(KEY_SKIP_CACHE, false) ?: false
        val firstTripIndex = (intent?.getIntExtra(KEY_FIRST_TRIP_INDEX, 0) ?: 0).coerceIn(0, tripIds.size)
        val tripsToUpdate = tripIds.subList(firstTripIndex, tripIds.size)

        val schedulers = KoinJavaComponent.get<SchedulerProvider>(SchedulerProvider::class.java)
        val repository = KoinJavaComponent.get<SaveForLaterRepository>(SaveForLaterRepository::class.java)
        val stateManager = KoinJavaComponent.get<PriceAlertStateful>(PriceAlertStateful::class.java)

        if (tripsToUpdate.isEmpty()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        updateState(stateManager) { it.withPendingProcessingTripIds(tripsToUpdate, skipCache) }

        disposables.add(
            Observable.fromIterable(tripsToUpdate)
                .concatMap { tripId -> updateTripPrices(repository, stateManager, tripId) }
                .subscribeOn(schedulers.io())
                .doFinally { stopSelf(startId) }
                .subscribe({}, Rx3Utils.rx3LogExceptions())
        )
        return START_NOT_STICKY
    }

    /**
     * Marks the trip as updating, then merges every poll response; the first one starts the
     * trip's update. A failure is stored as the trip's error and the next trip goes on.
     */
    private fun updateTripPrices(repository: SaveForLaterRepository, stateManager: PriceAlertStateful, tripId: String): Observable<Any> {
        updateState(stateManager) { it.triggered(tripId) }
        var isFirstResponse = true
        return repository.priceUpdate(tripId)
            .doOnNext { response ->
                val updateStart = isFirstResponse
                isFirstResponse = false
                updateState(stateManager) { it.aggregate(tripId, response, updateStart) }
            }
            .map<Any> { it }
            .onErrorResumeNext { throwable: Throwable ->
                updateState(stateManager) { it.withError(tripId, throwable) }
                Observable.empty()
            }
    }

    private fun updateState(stateManager: PriceAlertStateful, change: (TripPriceUpdateState) -> TripPriceUpdateState) {
        synchronized(stateManager) {
            val current = lastState ?: stateManager.getCurrentStateData() as? TripPriceUpdateState ?: TripPriceUpdateState()
            lastState = change(current)
            stateManager.newStateData(lastState)
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
