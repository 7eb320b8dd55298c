package com.pelratra.android.guides.ui.details.place

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.RtlProvider
import com.pelratra.android.guides.GuideCategory2
import com.pelratra.android.guides.R

/**
 * Holds the selected point-of-interest filter of the filter dialog.
 */
class PoiFilterViewModel(app: Application, configurationSettings: RtlProvider) : BaseViewModel(app) {

    /**
     * Starts on All, so pressing Done with no change returns ALL.
     */
    val checkedPoiFilter = MutableLiveData(R.id.filterAll)
    /**
     * Right-to-left layouts get 0, all others get 1.
     */
    val radioButtonsDirection = MutableLiveData(if (configurationSettings.isRTL) 0 else 1)
    val closeDialogCommand = OneShotLiveData<Unit>()
    val closeDialogWithSelectedPoiCommand = OneShotLiveData<GuideCategory2>()

    val onCancelButtonClicked = View.OnClickListener { closeDialogCommand.call() }
    val onDoneButtonClicked = View.OnClickListener {
        closeDialogWithSelectedPoiCommand.setValue(
            when (checkedPoiFilter.value) {
                R.id.filterPopular -> GuideCategory2.POPULAR
                R.id.filterFood -> GuideCategory2.FOOD
                R.id.filterStay -> GuideCategory2.STAYS
                R.id.filterOutdoor -> GuideCategory2.OUTDOORS
                else -> GuideCategory2.ALL
            }
        )
    }
    /**
     * Categories without their own button select the All option.
     */
    fun setPoiFilter(poiCategory: GuideCategory2) {
        checkedPoiFilter.value = when (poiCategory) {
            GuideCategory2.POPULAR -> R.id.filterPopular
            GuideCategory2.FOOD -> R.id.filterFood
            GuideCategory2.STAYS -> R.id.filterStay
            GuideCategory2.OUTDOORS -> R.id.filterOutdoor
            else -> R.id.filterAll
        }
    }
}
