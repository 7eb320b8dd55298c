/*
 * Turns a flight search request and a fee poll response into the baggage and payment fee display
 * state. setData moves both values onto the main scheduler and stores them in two private
 * LiveData. The MediatorLiveData sources registered in init then recompute the fee toggles, the
 * bag counts, the payment method selections and the per-person flag. Each request update also
 * rechecks whether the AR baggage tool is shown. Mediator sources only run while their mediator
 * has an active observer.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.Branding
import com.pelratra.android.FlavorChecker
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.streamingsearch.model.flight.PfcPaymentMethod
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest
import com.pelratra.android.streamingsearch.service.flight.FeeSettings
import com.pelratra.android.streamingsearch.service.flight.PfcPaymentHelper
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

/**
 * A utility view model operating with Fares service data, mapping it to Baggage view model.
 */
class StreamingFlightBaggageViewModel(application: Application) : BaggageFeesViewModel(application, KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Fares_And_Fees_Revamp()) {

    private val appConfig: ExtendedAppConfig by inject()
    private val appFeatures: Branding.ArBaggageToolHolder by inject()
    private val buildConfigHelper: FlavorChecker by inject()
    private val schedulersProvider: SchedulerProvider by inject()

    private val pollResponse = MutableLiveData<FeeSettings>()
    private val request = MutableLiveData<StreamingFlightSearchRequest>()

    override val arBaggageMeasurementVisible = MediatorLiveData<Boolean>().apply {
        addSource(request) { onARBaggageMeasurementVisibilityUpdateDueToRequestUpdate() }
    }

    init {
        /**
         * Add source values for MediatorLiveData instances.
         */
        carryOnBagFeesEnabled.addSource(pollResponse) {
            // A null response counts as fees disabled, so every toggle falls back to false.
            carryOnBagFeesEnabled.value = it?.areCarryOnFeesEnabled() ?: false
        }
        checkedBagFeesEnabled.addSource(pollResponse) {
            checkedBagFeesEnabled.value = it?.areCheckedBagFeesEnabled() ?: false
        }
        paymentFeesEnabled.addSource(pollResponse) {
            paymentFeesEnabled.value = it?.let { PfcPaymentHelper.isPfcEnabled(it) } ?: false
        }
        carryOnBagsCount.addSource(request) {
            // Bag counts are seeded from the first non-null request only, so later request updates
            // never overwrite counts that are already set.
            if (carryOnBagsCount.value == null && it != null) {
                carryOnBagsCount.value = it.carryOnBagsCount
            }
        }
        checkedBagsCount.addSource(request) {
            if (checkedBagsCount.value == null && it != null) {
                checkedBagsCount.value = it.checkedBagsCount
            }
        }
        paymentMethodSelections.addSource(pollResponse) { onPaymentMethodsUpdateDueToResponseUpdate(it) }
        /**
         * Fees per person are shown only when the request has more than one passenger.
         */
        baggageFeesPerPerson.addSource(request) { baggageFeesPerPerson.value = (it?.ptcParams?.total ?: 0) > 1 }
    }

    /**
     * Handles AR Baggage Tool visibility updates which depend on the request updates.
     */
    private fun onARBaggageMeasurementVisibilityUpdateDueToRequestUpdate() {
        // Resetting to false first keeps the tool hidden until the availability stream emits, and
        // keeps it hidden when neither condition holds.
        arBaggageMeasurementVisible.setValue(false)
        if (buildConfigHelper.isMomondo || appConfig.Feature_Flight_Horizontal_Filters()) {
            // Each request update subscribes again. An error is logged and hides the tool rather
            // than leaving the old value in place.
            appFeatures.arBaggageToolAvailabilityObservable
                    .subscribeOn(schedulersProvider.computation())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                            { arBaggageMeasurementVisible.setValue(it) },
                            {
                                KayakLogger.crashlytics(it)
                                arBaggageMeasurementVisible.setValue(false)
                            })
        }
    }

    /**
     * Handles payments methods list updates which depend on the API poll response.
     */
    private fun onPaymentMethodsUpdateDueToResponseUpdate(response: FeeSettings?) {
        val previousSelections = paymentMethodSelections.value
        // Collects the codes that were marked selected in the current map. This set is empty when
        // nothing was set before.
        val selectedSet = previousSelections.orEmpty().filterValues { it.second }.keys
        // When the response is null or PFC is disabled, the previous selections stay as they are.
        response?.takeIf { PfcPaymentHelper.isPfcEnabled(it) }?.let {
            val methods = HashMap<String, Pair<String, Boolean>>()
            for (method in (it.getPfcPaymentMethods() ?: emptyList<PfcPaymentMethod>())) {
                // On the first response, the server's own selection flags are used. After that,
                // choices carry over by code. For example, previous {A: true, B: false} and
                // methods A, B, C give A true, B false and C false.
                val isSelected = if (previousSelections == null) method.isSelected() else selectedSet.contains(method.code)
                // The map is keyed by method code, so if a code appears twice, the later entry
                // wins.
                methods[method.code] = Pair(method.name, isSelected)
            }
            paymentMethodSelections.value = methods
        }
    }

    fun setData(request: StreamingFlightSearchRequest?, response: FeeSettings?) {
        // Both values are set on the main thread, the request before the response, and any error
        // goes to the Rx3 exception logger.
        Single.fromCallable { Pair(request, response) }
            .observeOn(schedulersProvider.main())
            .subscribe({
                this.request.setValue(it.first)
                this.pollResponse.setValue(it.second)
            }, Rx3Utils.rx3LogExceptions())
    }
}
