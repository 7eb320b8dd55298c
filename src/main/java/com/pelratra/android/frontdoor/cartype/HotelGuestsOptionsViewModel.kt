/*
 * Backs a hotel rooms-and-guests dialog: it holds a mutable RoomsGuestsDelegate and derives every
 * displayed value (stepper counts, enabled flags, child-age rows, the limit error) by mapping one
 * private trigger, optionsChangedCommand. Each stepper click, age choice or setHotelPTCData call
 * first changes or replaces the delegate and then fires that trigger, so all mapped LiveData
 * recompute from the current state. The dialog is left through one-shot commands: an age selector
 * request, a plain close, or a close carrying the delegate.
 */
package com.pelratra.android.frontdoor.cartype

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations.map
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.streamingsearch.params.RoomsGuestsDelegate
import com.pelratra.android.tracking.analytics2.HotelSearchParamsTracker
import kotlin.math.min

class HotelGuestsOptionsViewModel(app: Application) : BaseViewModel(app) {

    val showAgeSelectorDialogCommand: OneShotLiveData<Pair<Int, String>> = OneShotLiveData()
    val closeDialogCommand: OneShotLiveData<Unit> = OneShotLiveData()
    val closeDialogWithResult: OneShotLiveData<RoomsGuestsDelegate> = OneShotLiveData()
    /**
     * Carries no data and only signals that roomsGuestsDelegate changed; every mapping below reads
     * the delegate afresh when it fires, so a mutation that skips call() leaves the shown values
     * stale.
     */
    private val optionsChangedCommand: OneShotLiveData<Unit> = OneShotLiveData()

    val childAgesTitleVisible: LiveData<Boolean> = map(optionsChangedCommand) { roomsGuestsDelegate.childrenCount > 0 }
    val childrenAgesListVisible: LiveData<Boolean> = map(optionsChangedCommand) { roomsGuestsDelegate.childrenCount > 0 }
    val limitErrorVisible: LiveData<Boolean> = map(optionsChangedCommand) { roomsGuestsDelegate.ptcData.isTopLimitReached() }
    /**
     * Rebuilds the whole row list on each trigger, one row per entry of childAges, so rows added
     * or removed by the children stepper appear after its call().
     */
    val childrenAgesAdapterItems: LiveData<List<ChildAgeViewModel>> = map(optionsChangedCommand) {
        val adapterItems: MutableList<ChildAgeViewModel> = mutableListOf()
        roomsGuestsDelegate.childAges.forEachIndexed { index, childAge ->
            val ageText = when {
                // infant lap and infant seat ages are shown as a missing age
                childAge == null || HotelsPTCData.INFANT_LAP_AGE == childAge || HotelsPTCData.INFANT_SEAT_AGE == childAge -> getString(R.string.HOTEL_SEARCH_OPTIONS_CHILD_AGE_MISSING)
                HotelsPTCData.LESS_THAN_ONE_YEAR_AGE == childAge -> getString(R.string.HOTEL_SEARCH_OPTIONS_CHILD_AGE_ZERO)
                else -> {
                    // Remaining values are parsed as whole years, so a string that is not a
                    // decimal integer makes Integer.parseInt throw; the number both picks the
                    // plural form and fills the format argument, so 3 gives the plural text for
                    // three years.
                    val age = Integer.parseInt(childAge)
                    resources.getQuantityString(R.plurals.HOTEL_SEARCH_OPTIONS_CHILD_YEARS, age, age)
                }
            }
            // Rows carry a one-based child number (index 0 becomes child 1), used for the label
            // and handed back to onSelectAgeClicked; only the last row gets View.INVISIBLE.
            adapterItems.add(ChildAgeViewModel(
                    index + 1,
                    getString(R.string.HOTEL_SEARCH_OPTIONS_CHILD_NUMBER_LABEL, index + 1),
                    ageText,
                    if (index == roomsGuestsDelegate.childAges.lastIndex) View.INVISIBLE else View.VISIBLE,
                    ::onSelectAgeClicked))
        }
        adapterItems
    }

    /**
     * Every lambda reads this property when it runs rather than capturing the object, so when
     * setHotelPTCData replaces the delegate the new one is picked up on the next trigger.
     */
    private var roomsGuestsDelegate: RoomsGuestsDelegate = RoomsGuestsDelegate(HotelsPTCData.DEFAULT_ROOM_COUNT, HotelsPTCData.DEFAULT_ADULT_COUNT, HotelsPTCData.DEFAULT_CHILD_COUNT, HotelsPTCData.DEFAULT_CHILD_AGES)

    val onDoneButtonClicked: View.OnClickListener

    val onCancelButtonClicked: View.OnClickListener

    private val onAdultsDecrementButtonClicked: View.OnClickListener

    private val onAdultsIncrementButtonClicked: View.OnClickListener

    private val onChildrenDecrementButtonClicked: View.OnClickListener

    private val onChildrenIncrementButtonClicked: View.OnClickListener

    private val onRoomsDecrementButtonClicked: View.OnClickListener

    private val onRoomsIncrementButtonClicked: View.OnClickListener

    val roomsViewModel: SearchOptionStepperViewModel

    val adultsViewModel: SearchOptionStepperViewModel

    val childrenViewModel: SearchOptionStepperViewModel

    init {
        // Fires the trigger once at construction so the mappings can compute from the default
        // delegate.
        optionsChangedCommand.call()
        onDoneButtonClicked = View.OnClickListener {
            // Hands out the live delegate object itself as the dialog result.
            closeDialogWithResult.setValue(roomsGuestsDelegate)
            HotelSearchParamsTracker.onHotelSearchOptionsApplyTapped()
        }
        onCancelButtonClicked = View.OnClickListener {
            closeDialogCommand.call()
        }
        onAdultsDecrementButtonClicked = View.OnClickListener {
            roomsGuestsDelegate.decrementAdults()
            optionsChangedCommand.call()
            HotelSearchParamsTracker.onHotelSearchOptionsDecrementNumAdultsTapped()
        }
        onAdultsIncrementButtonClicked = View.OnClickListener {
            roomsGuestsDelegate.incrementAdults()
            optionsChangedCommand.call()
            HotelSearchParamsTracker.onHotelSearchOptionsIncrementNumAdultsTapped()
        }
        onChildrenDecrementButtonClicked = View.OnClickListener {
            roomsGuestsDelegate.decrementChildren()
            optionsChangedCommand.call()
            HotelSearchParamsTracker.onHotelSearchOptionsDecrementNumChildrenTapped()
        }
        onChildrenIncrementButtonClicked = View.OnClickListener {
            roomsGuestsDelegate.incrementChildren()
            optionsChangedCommand.call()
            HotelSearchParamsTracker.onHotelSearchOptionsIncrementNumChildrenTapped()
        }
        onRoomsDecrementButtonClicked = View.OnClickListener {
            roomsGuestsDelegate.decrementRooms()
            optionsChangedCommand.call()
            HotelSearchParamsTracker.onHotelSearchOptionsDecrementNumRoomsTapped()
        }
        onRoomsIncrementButtonClicked = View.OnClickListener {
            roomsGuestsDelegate.incrementRooms()
            optionsChangedCommand.call()
            HotelSearchParamsTracker.onHotelSearchOptionsIncrementNumRoomsTapped()
        }
        // Rooms can drop only while the count is not 1 and rise only below MAXIMUM_ROOM_COUNT.
        roomsViewModel = SearchOptionStepperViewModel(
                getString(R.string.HOTEL_SEARCH_OPTIONS_ROOMS_LABEL),
                map(optionsChangedCommand) { roomsGuestsDelegate.roomsCount.toString() },
                map(optionsChangedCommand) { roomsGuestsDelegate.roomsCount != 1 },
                map(optionsChangedCommand) { roomsGuestsDelegate.roomsCount < HotelsPTCData.MAXIMUM_ROOM_COUNT },
                onRoomsDecrementButtonClicked,
                onRoomsIncrementButtonClicked
        )
        // The adult increment is capped on the combined guest total, so adding children can also
        // disable it.
        adultsViewModel = SearchOptionStepperViewModel(
                getString(R.string.HOTEL_SEARCH_OPTIONS_ADULTS_LABEL),
                map(optionsChangedCommand) { roomsGuestsDelegate.adultsCount.toString() },
                map(optionsChangedCommand) { roomsGuestsDelegate.adultsCount != 1 },
                map(optionsChangedCommand) { roomsGuestsDelegate.adultsCount + roomsGuestsDelegate.childrenCount < HotelsPTCData.MAXIMUM_GUEST_COUNT },
                onAdultsDecrementButtonClicked,
                onAdultsIncrementButtonClicked
        )
        childrenViewModel = SearchOptionStepperViewModel(
                getString(R.string.HOTEL_SEARCH_OPTIONS_CHILDREN_LABEL),
                map(optionsChangedCommand) { roomsGuestsDelegate.childrenCount.toString() },
                map(optionsChangedCommand) { roomsGuestsDelegate.childrenCount != 0 },
                map(optionsChangedCommand) {
                    // Children are capped by the smaller of the guest slots left after adults and
                    // a per-adult allowance; if the guest maximum were 8 and the allowance 2, two
                    // adults give min(6, 4) = 4, so the increment disables at four children.
                    val maximumChildrenCount = min(
                            HotelsPTCData.MAXIMUM_GUEST_COUNT - roomsGuestsDelegate.adultsCount,
                            roomsGuestsDelegate.adultsCount * HotelsPTCData.MAXIMUM_CHILD_COUNT_PER_ADULT)

                    roomsGuestsDelegate.childrenCount < maximumChildrenCount
                },
                onChildrenDecrementButtonClicked,
                onChildrenIncrementButtonClicked,
                false
        )
    }

    /**
     * Receives the one-based number from a row and converts it back to a list index, so child 1
     * reads childAges[0].
     */
    private fun onSelectAgeClicked(childNumber: Int) {
        showAgeSelectorDialogCommand.setValue(Pair(childNumber, roomsGuestsDelegate.childAges[childNumber - 1]))
    }

    /**
     * childNumber arrives one-based, as the age selector was given it, and goes to setChildAge
     * unchanged.
     */
    fun onChildAgeSelected(childNumber: Int, childAge: String) {
        roomsGuestsDelegate.setChildAge(childNumber, childAge)
        optionsChangedCommand.call()
    }

    /**
     * The incoming data is made consistent before it is wrapped, and the trigger then refreshes
     * every mapping from the new delegate.
     */
    fun setHotelPTCData(hotelsPTCData: HotelsPTCData) {
        hotelsPTCData.ensureConsistentState()
        roomsGuestsDelegate = RoomsGuestsDelegate(hotelsPTCData)
        optionsChangedCommand.call()
    }
}
