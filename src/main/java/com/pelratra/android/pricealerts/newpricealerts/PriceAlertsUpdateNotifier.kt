package com.pelratra.android.pricealerts.newpricealerts

import com.pelratra.android.pricealerts.MutablePriceAlertsLiveData
import com.pelratra.android.pricealerts.model.PriceAlert

/**
 * Tells every reader of the shared price alerts LiveData (search, explore and trip details
 * screens) that the alert list changed. postValue is used, so it may be called from any thread.
 */
class PriceAlertsUpdateNotifier(private val priceAlertsLiveData: MutablePriceAlertsLiveData) {

    fun notifyPriceAlertsUpdated(priceAlerts: List<PriceAlert>) {
        priceAlertsLiveData.postValue(priceAlerts)
    }
}
