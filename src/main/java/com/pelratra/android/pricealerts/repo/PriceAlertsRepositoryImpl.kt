/*
 * Implements the repository on top of the Retrofit service, taking the currency code and device id
 * for list fetches from the injected settings. Each mutation except editPriceAlertSingle calls
 * fetchPriceAlerts once its server call succeeds, which enqueues the background worker. The shared
 * alert list is therefore refetched rather than patched locally, and a failed mutation triggers no
 * refresh. Nothing reaches the server until the returned Rx type is subscribed.
 */
package com.pelratra.android.pricealerts.repo

import android.content.Context
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.config.SessionSettings
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertBulkEditItem
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertEditRequest
import com.pelratra.android.pricealerts.model.PriceAlertRenewRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent.get

class PriceAlertsRepositoryImpl(
    private val applicationContext: Context,
    private val applicationSettings: AppConfig,
    private val sessionSettings: SessionSettings
) : PriceAlertsRepository {

    override fun fetchPriceAlerts(hermesXP: String?) {
        PriceAlertsFetchWorker.launch(applicationContext, hermesXP)
    }

    /**
     * Unlike fetchPriceAlerts, this goes straight to the service, hands the list to the subscriber
     * and does not update the shared live data.
     */
    override fun fetchPriceAlertsSingle(hermesXP: String?): Single<List<PriceAlert>> {
        val currencyCode = applicationSettings.selectedCurrencyCode
        val deviceId = sessionSettings.deviceId
        return priceAlertsRetrofitService.fetchPriceAlertsList(currencyCode, deviceId, hermesXP)
    }

    /**
     * Returns the server's edited alert and triggers no refresh, so the shared list keeps its old
     * data until another fetch.
     */
    override fun editPriceAlertSingle(request: PriceAlertEditRequest): Single<PriceAlert> {
        return priceAlertsRetrofitService.editPriceAlert(request)
    }

    /**
     * ignoreElement drops the returned alert so that only completion matters, and doOnComplete
     * then starts the refresh.
     */
    override fun editPriceAlert(request: PriceAlertEditRequest): Completable {
        return priceAlertsRetrofitService
            .editPriceAlert(request)
            .ignoreElement()
            .doOnComplete { fetchPriceAlerts(null) }
    }

    override fun renewPriceAlert(request: PriceAlertRenewRequest): Completable {
        return priceAlertsRetrofitService
            .renewPriceAlert(request.alertId, request.currencyCode)
            .ignoreElement()
            .doOnComplete { fetchPriceAlerts(null) }
    }

    override fun removePriceAlert(alertId: String): Completable {
        return priceAlertsRetrofitService
            .removePriceAlert(alertId)
            .doOnComplete { fetchPriceAlerts(null) }
    }

    /**
     * doAfterSuccess enqueues the refresh only after the new id has been delivered downstream, so
     * the subscriber sees the id first.
     */
    override fun createPriceAlert(request: PriceAlertCreationRequest): Single<String> {
        return priceAlertsRetrofitService
            .createPriceAlert(request)
            .map { it.id }
            .doAfterSuccess { fetchPriceAlerts(null) }
    }

    override fun bulkEditPriceAlerts(editRequest: List<PriceAlertBulkEditItem>): Completable {
        return priceAlertsRetrofitService
            .bulkEditPriceAlerts(editRequest)
            .doOnComplete { fetchPriceAlerts(null) }
    }

    /**
     * A getter, so every access resolves the service from Koin again instead of holding it in a
     * field.
     */
    private val priceAlertsRetrofitService: PriceAlertsRetrofitService
        get() = get(PriceAlertsRetrofitService::class.java) as PriceAlertsRetrofitService

}
