/*
 * Holds the display state of the flexible-ticket filter panel as LiveData for binding.
 * filterDataUpdated reads a FlexibleOptionsHelper and republishes the panel visibility, the
 * clear-button visibility, and one row model each for the flex option, refund and changes filters.
 * Row taps and the clear button change no state here. Instead they emit one-shot commands for an
 * observer: the tapped CategoryFilter, or Unit. The horizontal-filters feature flag sets the
 * bottom padding and whether the header shows.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.flexible

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.search.filters.model.CategoryFilter
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.core.Completable
import org.koin.core.component.inject

class FlexibleOptionsFilterViewModel(application: Application) : BaseViewModel(application) {

    private val schedulersProvider: SchedulerProvider by inject()
    private val appConfig: ExtendedAppConfig by inject()

    /**
     * Exposed as read-only LiveData but created as MutableLiveData, so filterDataUpdated can cast
     * it and set its value.
     */
    val visibility: LiveData<Int> = MutableLiveData(View.GONE)
    val onClearClickListener: View.OnClickListener = View.OnClickListener { onClearClickedCommand.call() }
    /**
     * The larger gap applies when horizontal filters are on, and the header starts hidden in that
     * same case.
     */
    val paddingBottom: Int = context.resources.getDimensionPixelSize(
        if (appConfig.Feature_Flight_Horizontal_Filters()) R.dimen.gap_xx_large
        else R.dimen.gap_small
    )
    val headerVisible: MutableLiveData<Boolean> = MutableLiveData(!appConfig.Feature_Flight_Horizontal_Filters())
    /**
     * INVISIBLE rather than GONE keeps the clear button's space in the layout while no filter is
     * active.
     */
    val clearVisibility: LiveData<Int> = MutableLiveData(View.INVISIBLE)
    val flexibleOptionFilterModel: LiveData<FlightFilterViewModel> = MutableLiveData(FlightFilterViewModel())
    val flexibleRefundFilterModel: LiveData<FlightFilterViewModel> = MutableLiveData(FlightFilterViewModel())
    val flexibleChangesFilterModel: LiveData<FlightFilterViewModel> = MutableLiveData(FlightFilterViewModel())
    val onToggleClickedCommand: OneShotLiveData<CategoryFilter> = OneShotLiveData()
    val onClearClickedCommand: OneShotLiveData<Unit> = OneShotLiveData()


    fun filterDataUpdated(helper: FlexibleOptionsHelper?) {
        // No subscribeOn is applied, so the action runs on the thread that subscribes. observeOn
        // only moves the completion signal to the main scheduler. Any exception thrown by the
        // action is logged instead of propagating.
        Completable.fromAction {
            (visibility as MutableLiveData).value = if (helper?.isVisible == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

            (clearVisibility as MutableLiveData).value = if (helper?.isActive == true) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

            (flexibleOptionFilterModel as MutableLiveData).value = helper?.flexOptionFilter.toFilterModel()
            (flexibleRefundFilterModel as MutableLiveData).value = helper?.flexRefundFilter.toFilterModel()
            (flexibleChangesFilterModel as MutableLiveData).value = helper?.flexChangesFilter.toFilterModel()
        }.observeOn(schedulersProvider.main())
                .subscribe(Rx3Utils.RX3_DO_NOTHING, Rx3Utils.rx3LogExceptions())
    }

    /**
     * Only an enabled filter gets a visible row, labelled from the filter and checked when it is
     * selected. A null or disabled filter gets the default GONE, unchecked model. Price is always
     * blank here. A tap emits this same filter through onToggleClickedCommand.
     */
    private fun CategoryFilter?.toFilterModel(): FlightFilterViewModel {
        return if (this?.isEnabled == true) {
            FlightFilterViewModel(
                    onClickListener = View.OnClickListener {
                        onToggleClickedCommand.value = this
                    },
                    visibility = View.VISIBLE,
                    label = label ?: "",
                    price = "",
                    isChecked = isSelected
            )
        } else {
            FlightFilterViewModel()
        }
    }
}
