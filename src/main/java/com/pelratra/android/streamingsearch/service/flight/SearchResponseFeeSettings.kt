/*
 * Answers FeeSettings from one poll result's searchExtras, reading the flags on every call instead
 * of caching them.
 */
package com.pelratra.android.streamingsearch.service.flight

import com.pelratra.android.filter.item.PollResults
import com.pelratra.android.streamingsearch.model.flight.PfcPaymentMethod

class SearchResponseFeeSettings(private val response: PollResults) : FeeSettings {

    override fun areCarryOnFeesEnabled(): Boolean {
        return response.searchExtras.areCarryOnFeesEnabled
    }

    override fun areCheckedBagFeesEnabled(): Boolean {
        return response.searchExtras.areBaggageFeesEnabled
    }

    /**
     * Maps the methods again on each call, so every call returns a new list.
     */
    override fun getPfcPaymentMethods(): List<PfcPaymentMethod> {
        return response.searchExtras.paymentMethods.map { it.toPfcPaymentMethod() }
    }

    /**
     * True when either checked-bag or carry-on fees are on; it delegates to the other overrides so
     * the answers stay consistent.
     */
    override fun hasBagFeesEnabled(): Boolean {
        return areCheckedBagFeesEnabled() || areCarryOnFeesEnabled()
    }

    override fun isPfcEnabled(): Boolean {
        return response.searchExtras.arePaymentFeesEnabled
    }

}
