/*
 * Backs a cabin class picker dialog. The checked radio button id lives in checkedCabinClass:
 * setCabinClass maps a CabinClass to that id, and Done maps it back, emitting the choice through a
 * one-shot close command. Cancel emits a separate close command that carries no value. Both the
 * apply tap and each option tap are reported to the flight search tracker.
 */
package com.pelratra.android.frontdoor.cartype

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.search.flight.model.CabinClass
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.RtlProvider
import com.pelratra.android.tracking.analytics2.FlightSearchParamsTracker

class CabinClassViewModel(app: Application, configurationSettings: RtlProvider) : BaseViewModel(app) {

    val closeDialogCommand = OneShotLiveData<Unit?>()
    val closeDialogWithSelectedCabinClassCommand = OneShotLiveData<CabinClass?>()

    val checkedCabinClass = MutableLiveData(R.id.economy)
    val radioButtonsDirection = MutableLiveData(if (configurationSettings.isRTL) 0 else 1)

    val onCancelButtonClicked = View.OnClickListener {
        closeDialogCommand.call()
    }
    val onDoneButtonClicked = View.OnClickListener {
        // Any id not listed here, including a null value, falls back to ECONOMY.
        closeDialogWithSelectedCabinClassCommand.value = when (checkedCabinClass.value) {
            R.id.economy -> CabinClass.ECONOMY
            R.id.premiumEconomy -> CabinClass.PREMIUM_ECONOMY
            R.id.business -> CabinClass.BUSINESS
            R.id.first -> CabinClass.FIRST
            else -> CabinClass.ECONOMY
        }
        FlightSearchParamsTracker.onCabinClassApplyTapped()
    }

    fun setCabinClass(cabinClass: CabinClass) {
        // With no else branch, this when must cover every CabinClass case to compile.
        checkedCabinClass.value = when (cabinClass) {
            CabinClass.ECONOMY -> R.id.economy
            CabinClass.PREMIUM_ECONOMY -> R.id.premiumEconomy
            CabinClass.BUSINESS -> R.id.business
            CabinClass.FIRST -> R.id.first
        }
    }

    /**
     * Only reports the tap; checkedCabinClass is not changed here.
     */
    fun onCheckedChanged() {
        FlightSearchParamsTracker.onFlightCabinClassTapped()
    }
}
