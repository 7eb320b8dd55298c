/*
 * isSecretDeal is true only when a result's price type is DealType.PV and isPriceTypeEnabled
 * accepts that type.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import com.pelratra.android.search.hotels.model.DealType
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.searchui.isPriceTypeEnabled

object SecretDealChecker {

    @JvmStatic
    fun isSecretDeal(result: HotelResult): Boolean = (result.priceType == DealType.PV) && isPriceTypeEnabled(result.priceType)

}
