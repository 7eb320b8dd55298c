/*
 * Backs a driver age dialog that offers either the default age range or a custom age typed by the
 * user. The age limits come from the selected server's car search config, with fixed fallbacks.
 * They feed the three labels and the Done validation. Clicking either option flips the paired
 * checked and visibility flags and shows or hides the keyboard. Done emits the custom age, or null
 * for the default range. If the typed age is outside the limits, it only shows the error.
 */
package com.pelratra.android.frontdoor.cartype

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.serverproperties.CarSearchConfig
import com.pelratra.android.tracking.analytics2.CarSearchParamsTracker

class CarDriverAgeViewModel(app: Application, serversRepository: ServerSelectionStore, driverAge: Int?) : BaseViewModel(app) {

    private val carSearchConfig: CarSearchConfig? = serversRepository.selectedServer.staticProperties?.carSearchConfig
    private val minYoungAge = carSearchConfig?.minYoungDriverAge ?: 18
    private val maxYoungAge = carSearchConfig?.maxYoungDriverAge ?: 26
    private val minOldAge = carSearchConfig?.minOldDriverAge ?: 70
    private val maxOldAge = carSearchConfig?.maxOldDriverAge ?: 110
    /**
     * A null incoming age preselects the default range. A non-null age preselects the custom
     * option with its text filled in.
     */
    val ageRangeChecked = MutableLiveData(driverAge == null)
    val customAgeChecked = MutableLiveData(driverAge != null)
    val customAgeVisible = MutableLiveData(driverAge != null)
    val customAgeText = MutableLiveData(driverAge?.toString())
    val errorVisible = MutableLiveData(false)
    /**
     * With the fallbacks, this label gets 26 and 70, while the custom and error labels get 18 and
     * 110.
     */
    val ageRangeLabel: String = getString(R.string.CAR_DRIVER_AGE_BETWEEN, maxYoungAge, minOldAge)
    val customAgeLabel: String = getString(R.string.CAR_DRIVER_AGE_OTHER_WITH_RANGE, minYoungAge, maxOldAge)
    val errorLabel: String = getString(R.string.ERROR_MSG_DRIVER_AGE, minYoungAge, maxOldAge)

    val closeDialogCommand = OneShotLiveData<Unit?>()
    val closeDialogWithSelectedStopCommand = OneShotLiveData<Int?>()
    val showKeyboardCommand = OneShotLiveData<Unit?>()

    fun onAgeRangeClick() {
        ageRangeChecked.value = true
        customAgeChecked.value = false
        customAgeVisible.value = false
        errorVisible.value = false
        hideKeyboardCommand.call()
    }

    fun onCustomAgeClick() {
        customAgeChecked.value = true
        customAgeVisible.value = true
        ageRangeChecked.value = false
        errorVisible.value = false
        showKeyboardCommand.call()
    }

    fun onCancelButtonClick() {
        closeDialogCommand.call()
    }

    fun onDoneButtonClick() {
        // Text is read only while the custom field is visible, and a blank field yields null, the
        // same result as choosing the range.
        val selectedAge = if (customAgeVisible.value == true && !customAgeText.value.isNullOrEmpty()) {
            customAgeText.value!!.toInt()
        } else {
            null
        }

        // With the fallbacks, 17 or 111 shows the error and keeps the dialog open, while 18
        // through 110 pass.
        if (selectedAge != null && (selectedAge < minYoungAge || selectedAge > maxOldAge)) {
            errorVisible.value = true
        } else {
            // Null here means the default range was chosen.
            closeDialogWithSelectedStopCommand.value = selectedAge
            CarSearchParamsTracker.onDriverAgeChanged()
        }
    }
}
