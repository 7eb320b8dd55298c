/*
 * Maps between the filter dialog's radio button ids and PoiFilterType in both directions.
 * setPoiFilter checks the button for an incoming type, and the checked id lives in a LiveData the
 * layout can bind. The done button converts the checked id back and emits it through a one-shot
 * command, while cancel emits a command with no value.
 */
package com.pelratra.android.guides.ui.details.place

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.RtlProvider
import com.pelratra.android.guides.PoiFilterType
import com.pelratra.android.guides.R

/**
 * Holds the selected point-of-interest filter of the filter dialog.
 */
class PoiFilterViewModel(app: Application, configurationSettings: RtlProvider) : BaseViewModel(app) {

    val checkedPoiFilter = MutableLiveData(R.id.filterAll)
    val radioButtonsDirection = MutableLiveData(if (configurationSettings.isRTL) 0 else 1)
    val closeDialogCommand = OneShotLiveData<Unit>()
    val closeDialogWithSelectedPoiCommand = OneShotLiveData<PoiFilterType>()

    val onCancelButtonClicked = View.OnClickListener { closeDialogCommand.call() }
    /**
     * Any id other than the four listed, including filterAll or null, yields ALL.
     */
    val onDoneButtonClicked = View.OnClickListener {
        closeDialogWithSelectedPoiCommand.setValue(
            when (checkedPoiFilter.value) {
                R.id.filterPopular -> PoiFilterType.POPULAR
                R.id.filterFood -> PoiFilterType.FOOD
                R.id.filterStay -> PoiFilterType.STAYS
                R.id.filterOutdoor -> PoiFilterType.OUTDOORS
                else -> PoiFilterType.ALL
            }
        )
    }
    /**
     * Any type other than the four listed falls back to the filterAll button.
     */
    fun setPoiFilter(poiCategory: PoiFilterType) {
        checkedPoiFilter.value = when (poiCategory) {
            PoiFilterType.POPULAR -> R.id.filterPopular
            PoiFilterType.FOOD -> R.id.filterFood
            PoiFilterType.STAYS -> R.id.filterStay
            PoiFilterType.OUTDOORS -> R.id.filterOutdoor
            else -> R.id.filterAll
        }
    }
}
