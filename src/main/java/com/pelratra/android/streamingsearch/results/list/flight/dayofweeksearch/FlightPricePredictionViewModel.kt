package com.pelratra.android.streamingsearch.results.list.flight.dayofweeksearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.rx.SchedulerProvider
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.DateStrings
import com.pelratra.android.core.util.KayakLogger
import io.reactivex.rxjava3.disposables.Disposable
import java.time.LocalDate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * View model that takes care of fetching the data from the
 * price predictions by date and exposes it to the views.
 */
class FlightPricePredictionViewModel : ViewModel(), KoinComponent {

    /**
     * Created once per view model, so repeated fetches reuse the same service.
     */
    private val service = ServiceFactory.newService(FlightPricePredictionService::class.java)
    private val schedulersProvider: SchedulerProvider by inject()

    /**
     * null is posted on failure, so observers must treat a null value as an error.
     */
    private val liveData = MutableLiveData<PredictionResponse?>()

    /**
     * The request currently in flight, if any.
     */
    private var request: Disposable? = null

    /**
     * Gets the current state of the view model as a [LiveData] object.
     * @return the live data object.
     */
    fun getLiveState(): LiveData<PredictionResponse?> {
        return liveData
    }

    /**
     * Fetches the prices for the current trip set and post the result to the [LiveData] object.
     * In the case of an error, we'll post null.
     *
     * @param origin the origin of the trip.
     * @param destination the destination of the trip.
     * @param startDate the start date.
     * @param endDate the end date.
     * @param nonstopOnly only search for nonstop flights.
     */
    fun getFlightPricePrediction(origin: String, destination: String, startDate: LocalDate, endDate: LocalDate, nonstopOnly: Boolean) {
        // Dates go out as DateStrings text, the format PricePrediction parses back. postValue may
        // be called off the main thread; if several values arrive before dispatch, only the last
        // is delivered.
        request?.dispose()
        request = service.getFlightPricePrediction(origin, destination, DateStrings.toString(startDate), DateStrings.toString(endDate), nonstopOnly)
                .subscribeOn(schedulersProvider.io())
                .subscribe({ response: PredictionResponse? -> liveData.postValue(response) },
                        { e: Throwable -> KayakLogger.crashlytics(e); liveData.postValue(null) })
    }

    override fun onCleared() {
        request?.dispose()
        super.onCleared()
    }
}
