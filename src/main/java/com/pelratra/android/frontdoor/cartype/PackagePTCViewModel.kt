/*
 * Backs a package traveler dialog with an adults stepper, a children stepper and a list of
 * per-child age rows, all read from one PackagePTCDelegate. Each displayed value is a map over the
 * private optionsChangedCommand. Every mutation path, both the stepper clicks and
 * onChildAgeSelected, changes the delegate and then fires that command so all values refresh
 * together. Tapping an age row emits showAgeSelectorDialogCommand, and the chosen age comes back
 * through onChildAgeSelected. Done returns the delegate as the result, while cancel only signals a
 * close.
 */
package com.pelratra.android.frontdoor.cartype

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.streamingsearch.params.ptc.PackagePTCDelegate
import com.pelratra.android.tracking.analytics2.HotelSearchParamsTracker

class PackagePTCViewModel(app: Application, private val ptcDelegate: PackagePTCDelegate) : BaseViewModel(app) {

    val closeDialogCommand = OneShotLiveData<Unit>()
    val closeDialogWithResult = OneShotLiveData<PackagePTCDelegate>()
    private val optionsChangedCommand = OneShotLiveData<Unit>()
    /**
     * The first value is the 1-based child number and the second is that child's current age.
     */
    val showAgeSelectorDialogCommand = OneShotLiveData<Pair<Int, Int>>()

    val childAgesTitleVisible: LiveData<Boolean> = Transformations.map(optionsChangedCommand) { ptcDelegate.childrenCount > 0 }
    val childrenAgesListVisible: LiveData<Boolean> = Transformations.map(optionsChangedCommand) { ptcDelegate.childrenCount > 0 }
    /**
     * Rebuilds every row from childAges on each signal, with child numbers of index + 1. For
     * example, [1, 5] gives child 1 the under-two text and child 2 the plural years text. Every
     * row but the last gets VISIBLE as its fourth argument and the last gets INVISIBLE, so a
     * single child gets INVISIBLE.
     */
    val childrenAgesAdapterItems: LiveData<List<ChildAgeViewModel>> = Transformations.map(optionsChangedCommand) {
        ptcDelegate.childAges.mapIndexed { index, childAge ->
            val childAgeTxt = if (childAge == 1) getString(R.string.PACKAGE_PARAMS_CHILD_UNDER_TWO_YEARS)
            else resources.getQuantityString(R.plurals.HOTEL_SEARCH_OPTIONS_CHILD_YEARS, childAge, childAge)
            ChildAgeViewModel(
                    index + 1,
                    getString(R.string.HOTEL_SEARCH_OPTIONS_CHILD_NUMBER_LABEL, index + 1),
                    childAgeTxt,
                    if (index != ptcDelegate.childAges.lastIndex) View.VISIBLE else View.INVISIBLE,
                    ::onSelectAgeClicked)
        }
    }

    /**
     * Fires once at construction so every mapped value can compute from the delegate's starting
     * state.
     */
    init {
        optionsChangedCommand.call()
    }

    val onDoneButtonClicked: View.OnClickListener = View.OnClickListener {
        closeDialogWithResult.value = ptcDelegate
        HotelSearchParamsTracker.onHotelSearchOptionsApplyTapped()
    }

    /**
     * Child numbers are 1-based, so child 2 reads childAges[1]. A number outside 1..size would
     * throw.
     */
    private fun onSelectAgeClicked(childNumber:Int) {
        showAgeSelectorDialogCommand.value = Pair(childNumber, ptcDelegate.childAges[childNumber - 1])
    }

    val onCancelButtonClicked: View.OnClickListener = View.OnClickListener {
        closeDialogCommand.call()
    }

    /**
     * Each handler mutates the delegate before signalling, so the maps read the new count.
     */
    private val onAdultsDecrementButtonClicked: View.OnClickListener = View.OnClickListener {
        ptcDelegate.decrementAdults()
        optionsChangedCommand.call()
        HotelSearchParamsTracker.onHotelSearchOptionsDecrementNumAdultsTapped()
    }

    private val onAdultsIncrementButtonClicked: View.OnClickListener = View.OnClickListener {
        ptcDelegate.incrementAdults()
        optionsChangedCommand.call()
        HotelSearchParamsTracker.onHotelSearchOptionsIncrementNumAdultsTapped()
    }

    private val onChildrenDecrementButtonClicked: View.OnClickListener = View.OnClickListener {
        ptcDelegate.decrementChildren()
        optionsChangedCommand.call()
        HotelSearchParamsTracker.onHotelSearchOptionsDecrementNumChildrenTapped()
    }

    private val onChildrenIncrementButtonClicked: View.OnClickListener = View.OnClickListener {
        ptcDelegate.incrementChildren()
        optionsChangedCommand.call()
        HotelSearchParamsTracker.onHotelSearchOptionsIncrementNumChildrenTapped()
    }

    /**
     * The buttons keep adults between 1 and 4. At 4 increment is disabled and at 1 decrement is
     * disabled.
     */
    val adultsViewModel = SearchOptionStepperViewModel(
            getString(R.string.FLIGHT_PTC_ADULTS_LABEL),
            Transformations.map(optionsChangedCommand) { ptcDelegate.adultsCount.toString() },
            Transformations.map(optionsChangedCommand) { ptcDelegate.adultsCount > 1 },
            Transformations.map(optionsChangedCommand) { ptcDelegate.adultsCount < 4 },
            onAdultsDecrementButtonClicked,
            onAdultsIncrementButtonClicked)

    /**
     * The buttons keep children between 0 and 3. At 0 the age title and the age list also report
     * not visible.
     */
    val childrenViewModel = SearchOptionStepperViewModel(
            getString(R.string.HOTEL_SEARCH_OPTIONS_CHILDREN_LABEL),
            Transformations.map(optionsChangedCommand) { ptcDelegate.childrenCount.toString() },
            Transformations.map(optionsChangedCommand) { ptcDelegate.childrenCount > 0 },
            Transformations.map(optionsChangedCommand) { ptcDelegate.childrenCount < 3 },
            onChildrenDecrementButtonClicked,
            onChildrenIncrementButtonClicked,
            false)

    /**
     * Passes the child number through unchanged, then signals so the age rows show the new age.
     */
    fun onChildAgeSelected(childNumber:Int, childAge:Int) {
        ptcDelegate.setChildAge(childNumber, childAge)
        optionsChangedCommand.call()
    }

}
