/*
 * Backs a ground-transportation traveler-count dialog. One stepper shows and edits the delegate's
 * travelers count. The dialog closes either with the delegate as its result or with a plain close
 * signal. Every stepper value is a map over the private optionsChangedCommand, so each click
 * handler first mutates the delegate and then fires that command, which makes the label and both
 * enabled flags recompute from the new count.
 */
package com.pelratra.android.frontdoor.cartype

import android.app.Application
import android.view.View
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.streamingsearch.params.ptc.GroundTransportationPTCDelegate
import com.pelratra.android.tracking.analytics2.HotelSearchParamsTracker

class GroundTransportationPTCViewModel(app: Application,
                    private val ptcDelegate: GroundTransportationPTCDelegate) : BaseViewModel(app) {

    val closeDialogCommand = OneShotLiveData<Unit>()

    val closeDialogWithResult = OneShotLiveData<GroundTransportationPTCDelegate>()

    private val optionsChangedCommand = OneShotLiveData<Unit>()
    
    /**
     * Fires once at construction so the mapped stepper values can compute from the delegate's
     * starting count.
     */
    init {
        optionsChangedCommand.call()
    }

    /**
     * Hands back the delegate object itself, with every stepper change already applied to it, then
     * tracks the tap.
     */
    val onDoneButtonClicked: View.OnClickListener = View.OnClickListener {
        closeDialogWithResult.value = ptcDelegate
        HotelSearchParamsTracker.onHotelSearchOptionsApplyTapped()
    }

    val onCancelButtonClicked: View.OnClickListener = View.OnClickListener {
        closeDialogCommand.call()
    }

    private val onTravelersDecrementButtonClicked: View.OnClickListener = View.OnClickListener {
        ptcDelegate.decrementAdults()
        optionsChangedCommand.call()
        HotelSearchParamsTracker.onHotelSearchOptionsDecrementNumAdultsTapped()
    }

    private val onTravelersIncrementButtonClicked: View.OnClickListener = View.OnClickListener {
        ptcDelegate.incrementAdults()
        optionsChangedCommand.call()
        HotelSearchParamsTracker.onHotelSearchOptionsIncrementNumAdultsTapped()
    }

    /**
     * The buttons keep travelers between 1 and 6. At 1 decrement is disabled and at 6 increment is
     * disabled; at 5 both are enabled, and one increment reaches 6.
     */
    val travelersViewModel = SearchOptionStepperViewModel(
            getString(R.string.GT_PTC_TRAVELERS_LABEL),
            Transformations.map(optionsChangedCommand) { ptcDelegate.travelersCount.toString() },
            Transformations.map(optionsChangedCommand) { ptcDelegate.travelersCount > 1 },
            Transformations.map(optionsChangedCommand) { ptcDelegate.travelersCount < 6 },
            onTravelersDecrementButtonClicked,
            onTravelersIncrementButtonClicked,
            false)
}
