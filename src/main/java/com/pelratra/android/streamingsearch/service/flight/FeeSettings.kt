/*
 * Declares the fee switches and PFC payment methods for a search; SearchResponseFeeSettings
 * answers them from poll results.
 */
package com.pelratra.android.streamingsearch.service.flight

import com.pelratra.android.streamingsearch.model.flight.PfcPaymentMethod

interface FeeSettings {
    fun getPfcPaymentMethods(): List<PfcPaymentMethod>
    fun hasBagFeesEnabled(): Boolean
    fun areCheckedBagFeesEnabled(): Boolean
    fun areCarryOnFeesEnabled(): Boolean
    fun isPfcEnabled(): Boolean
}
