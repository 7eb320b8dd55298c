/*
 * Backs a stops-choice dialog: setStops turns a StopsFilterType into the checked radio-button id
 * held in checkedStop, and tapping Done turns that id back into a type, emits it through a
 * one-shot command and records the tap, while Cancel only emits a plain close command.
 */
package com.pelratra.android.frontdoor.cartype

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.RtlProvider
import com.pelratra.android.streamingsearch.results.filters.flight.stops.StopsFilterType
import com.pelratra.android.tracking.analytics2.FlightSearchParamsTracker

class FlightStopsViewModel(app: Application, configurationSettings: RtlProvider) : BaseViewModel(app) {

    val closeDialogCommand = OneShotLiveData<Unit>()
    val closeDialogWithSelectedStopCommand = OneShotLiveData<StopsFilterType>()

    val onCancelButtonClicked: View.OnClickListener = View.OnClickListener { closeDialogCommand.call() }

    /**
     * Starts on the "any" button until setStops is called.
     */
    val checkedStop = MutableLiveData(R.id.anyStops)
    val radioButtonsDirection = MutableLiveData(if (configurationSettings.isRTL) 0 else 1)

    val onDoneButtonClicked = View.OnClickListener {
        // Any id other than the two named ones, including null, falls back to ANY, so the three
        // types round-trip with setStops.
        closeDialogWithSelectedStopCommand.value = when (checkedStop.value) {
            R.id.oneStopOrNonstop -> StopsFilterType.ONE_STOP
            R.id.nonstopOnly -> StopsFilterType.NONSTOP
            else -> StopsFilterType.ANY
        }
        FlightSearchParamsTracker.onStopsApplyTapped()
    }

    fun setStops(stopsFilterType: StopsFilterType) {
        checkedStop.value = when (stopsFilterType) {
            StopsFilterType.ANY -> R.id.anyStops
            StopsFilterType.ONE_STOP -> R.id.oneStopOrNonstop
            StopsFilterType.NONSTOP -> R.id.nonstopOnly
        }
    }

}
