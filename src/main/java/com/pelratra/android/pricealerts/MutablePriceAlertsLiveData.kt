/*
 * Widens LiveData's protected setters to public so an owner can publish price alert lists, while
 * readers see only PriceAlertsLiveData.
 */
package com.pelratra.android.pricealerts

import com.pelratra.android.pricealerts.model.PriceAlert

class MutablePriceAlertsLiveData : PriceAlertsLiveData() {

    public override fun postValue(value: List<PriceAlert>?) {
        super.postValue(value)
    }

    public override fun setValue(value: List<PriceAlert>?) {
        super.setValue(value)
    }
}
