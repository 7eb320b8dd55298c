/*
 * Backs a bag-count dialog with carry-on and checked-bag steppers. The counts live in private
 * fields, and init must be called first to seed them. Until updateUI runs, every button is
 * disabled and the count texts are empty. Each click changes one count, then updateUI republishes
 * both texts and recomputes which buttons are enabled. Those enabled flags are the only thing
 * holding the counts between 0 and the companion maxima. Done emits the pair and is tracked, while
 * Cancel emits a close with no value.
 */
package com.pelratra.android.frontdoor.cartype

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.tracking.analytics2.FlightSearchParamsTracker

class IncludedBagsViewModel(app: Application, serversRepository: ServerSelectionStore) : BaseViewModel(app) {

    val closeDialogCommand = OneShotLiveData<Unit?>()
    val closeDialogWithSelectedBagsCommand = OneShotLiveData<Pair<Int, Int>?>()

    private var carryOnBagsCount: Int = 0
    private var checkedBagsCount: Int = 0

    /**
     * Each section's visibility follows a server flag, and the divider shows only when both
     * sections are visible.
     */
    val carryOnBagsVisible: Boolean = serversRepository.selectedServer.isCabinBagFeeEnabled
    val checkednBagsVisible: Boolean = serversRepository.selectedServer.isBfcEnabled
    val dividerVisible: Boolean = carryOnBagsVisible && checkednBagsVisible
    val carryOnBagsLiveCount = MutableLiveData<String>()
    val checkedBagsLiveCount = MutableLiveData<String>()

    val carryOnDecrementButtonEnabled = MutableLiveData(false)
    val carryOnIncrementButtonEnabled = MutableLiveData(false)
    val checkedDecrementButtonEnabled = MutableLiveData(false)
    val checkedIncrementButtonEnabled = MutableLiveData(false)

    private fun updateUI() {
        carryOnBagsLiveCount.value = carryOnBagsCount.toString()
        checkedBagsLiveCount.value = checkedBagsCount.toString()

        // Example: a carry-on count of 1 disables its increment, a checked count of 2 disables its
        // increment, and a count of 0 disables that decrement.
        carryOnDecrementButtonEnabled.value = carryOnBagsCount > 0
        carryOnIncrementButtonEnabled.value = carryOnBagsCount < MAX_CARRY_ON_BAGS
        checkedDecrementButtonEnabled.value = checkedBagsCount > 0
        checkedIncrementButtonEnabled.value = checkedBagsCount < MAX_CHECKED_BAGS
    }

    fun init(carryOnBagsCount: Int, checkedBagsCount: Int) {
        this.carryOnBagsCount = carryOnBagsCount
        this.checkedBagsCount = checkedBagsCount
        updateUI()
    }

    fun onCarryOnDecrementButtonClick() {
        // No bounds check here, because the decrement button is disabled at zero.
        carryOnBagsCount -= 1
        updateUI()
    }

    fun onCheckedDecrementButtonClick() {
        checkedBagsCount -= 1
        updateUI()
    }

    fun onCarryOnIncrementButtonClick() {
        carryOnBagsCount += 1
        updateUI()
    }

    fun onCheckedIncrementButtonClick() {
        checkedBagsCount += 1
        updateUI()
    }

    fun onCancelButtonClicked() = closeDialogCommand.call()

    fun onDoneButtonClicked() {
        // First is the carry-on count, second the checked count.
        closeDialogWithSelectedBagsCommand.value = Pair(carryOnBagsCount, checkedBagsCount)
        FlightSearchParamsTracker.onIncludedBagsApplyTapped()
    }

    companion object {
        private const val MAX_CARRY_ON_BAGS = 1
        private const val MAX_CHECKED_BAGS = 2
    }
}
