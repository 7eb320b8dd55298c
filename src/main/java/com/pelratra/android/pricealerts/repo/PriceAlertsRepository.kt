/*
 * Declares the price alert operations the app depends on. A fire-and-forget refresh whose result
 * arrives elsewhere is kept apart from a Single that returns the list directly, and from the edit,
 * renew, remove, create and bulk-edit calls, which the caller must subscribe to.
 */
package com.pelratra.android.pricealerts.repo

import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertBulkEditItem
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertEditRequest
import com.pelratra.android.pricealerts.model.PriceAlertRenewRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface PriceAlertsRepository {
    /**
     * Returns nothing to the caller; the fetched list is delivered asynchronously.
     */
    fun fetchPriceAlerts(hermesXP: String? = null)
    fun fetchPriceAlertsSingle(hermesXP: String? = null): Single<List<PriceAlert>>
    fun editPriceAlertSingle(request: PriceAlertEditRequest): Single<PriceAlert>
    fun editPriceAlert(request: PriceAlertEditRequest): Completable
    fun renewPriceAlert(request: PriceAlertRenewRequest): Completable
    fun removePriceAlert(alertId: String): Completable
    /**
     * Emits only the identifier of the newly created alert, not the whole alert.
     */
    fun createPriceAlert(request: PriceAlertCreationRequest): Single<String>
    fun bulkEditPriceAlerts(editRequest: List<PriceAlertBulkEditItem>): Completable
}
