/*
 * Drives the bags chip of the horizontal flight filter bar from the current flight search instead
 * of from filter data. The chip is visible when the fees response enables checked-bag or carry-on
 * fees, or when PfcPaymentHelper reports PFC fees enabled, and that same PFC check picks the chip
 * title. updateFilterItems sets the title, fires onSearchChanged, then republishes the bag-count
 * badge. resetFilters and isFilterActive do nothing here, so the chip is activated only by the bag
 * counts in the request.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.bags

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.BaseHorizontalFilterViewModel
import com.pelratra.android.streamingsearch.service.flight.PfcPaymentHelper

class BagsFilterViewModel(val app: Application) : BaseHorizontalFilterViewModel(app) {

    override val filterText = MutableLiveData(app.getString(R.string.filters_bags_title))

    val feeCountText = MutableLiveData<String>()
    val feeCountVisible = MutableLiveData<Boolean>()

    /**
     * Closing the fee overlay only clears the selection; the badge and activated state keep the
     * values updateFeesCount last set.
     */
    fun onFeeFilterDismiss() {
        isSelected.value = false
    }

    private fun isBagFeesEnabled(): Boolean {
        val fees = flightSearch?.feesResponse
        return fees != null && (fees.areCheckedBagFeesEnabled() || fees.areCarryOnFeesEnabled())
    }

    private fun isFeesEnabled(): Boolean {
        val fees = flightSearch?.feesResponse
        return fees != null && PfcPaymentHelper.isPfcEnabled(fees)
    }

    private fun updateFeesCount() {
        val request = flightSearch?.request
        // For example, 1 checked bag plus 2 carry-on bags gives "3", and the badge is shown and
        // activated. With no request, the text becomes null and both flags are false.
        val feesCount = if (request != null) {
            request.checkedBagsCount + request.carryOnBagsCount
        } else {
            null
        }
        val showFeesCount = feesCount != null && feesCount > 0

        feeCountText.value = feesCount?.toString()
        feeCountVisible.value = showFeesCount
        isActivated.value = showFeesCount
    }

    private fun updateFilterText() {
        // With PFC fees enabled the chip shows the fees overlay title instead of the plain bags
        // title.
        val filterTextRes = if (isFeesEnabled()) R.string.FEES_OVERLAY_BUTTON_TITLE else R.string.filters_bags_title
        filterText.value = app.getString(filterTextRes)
    }

    override fun resetFilters() = Unit
    override fun isFilterActive(): Boolean = false
    override fun updateFilterItems() {
        updateFilterText()
        onSearchChanged.call()
        updateFeesCount()
    }

    override fun updateFilterVisibility() {
        isVisible.value = isFeesEnabled() || isBagFeesEnabled()
    }
}
