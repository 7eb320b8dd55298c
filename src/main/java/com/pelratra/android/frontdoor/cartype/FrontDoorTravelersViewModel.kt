/*
 * Backs a flight-search travelers dialog by keeping one TravelerCountsDelegate as the source of
 * counts and mirroring it into per-row LiveData that the view binds through seven PtcViewModel
 * bundles. Each plus or minus click changes the delegate, passes the delegate's returned message
 * to resetTravelerCounts, and then logs the tap. resetTravelerCounts rebuilds every count string,
 * the warning and every button state from the delegate. Row titles and age ranges come from the
 * selected server's PTC ranges, with string resources as the fallback. setPtcParams swaps in
 * caller-supplied counts, Done emits the delegate, and Cancel only signals a close.
 */
package com.pelratra.android.frontdoor.cartype

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.serverproperties.PtcRange
import com.pelratra.android.streamingsearch.params.ptc.PassengerType
import com.pelratra.android.streamingsearch.params.ptc.PtcParams
import com.pelratra.android.streamingsearch.params.ptc.TravelerCountsDelegate
import com.pelratra.android.tracking.analytics2.FlightSearchParamsTracker
import org.koin.core.component.get

class FrontDoorTravelersViewModel(app: Application) : BaseViewModel(app) {

    private val serversRepository: ServerSelectionStore by lazy { get() }

    private val appConfig: ExtendedAppConfig by lazy { get() }

    /**
     * Read once during construction, so the lazy Koin lookup of serversRepository runs immediately
     * and the server selected at that moment decides every row's labels; it is null when that
     * server has no static properties.
     */
    private val ptcRanges: Map<String, PtcRange>? = serversRepository.selectedServer.staticProperties?.ptcRanges

    val closeDialogCommand = OneShotLiveData<Unit>()

    val closeDialogWithSelectedTravelersCommand = OneShotLiveData<TravelerCountsDelegate>()

    /**
     * Only changes which passenger type supplies the adults row's title and age text; that row's
     * clicks call the delegate's adult methods either way.
     */
    private val adultType = if (AppSettings.isEnableSeniorForPTC()) PassengerType.ADULTS else PassengerType.ADULTS_NO_SENIORS

    /**
     * Counts are exposed as strings for direct binding and are written only in setPtcValues.
     */
    private val adultsCount = MutableLiveData<String>()
    private val studentsCount = MutableLiveData<String>()
    private val seniorsCount = MutableLiveData<String>()
    private val youthCount = MutableLiveData<String>()
    private val childCount = MutableLiveData<String>()
    private val seatInfantCount = MutableLiveData<String>()
    private val lapInfantCount = MutableLiveData<String>()

    /**
     * These starting values are placeholders; the init block's resetTravelerCounts(null)
     * overwrites every one of them during construction.
     */
    private val adultsDecrementButtonEnabled = MutableLiveData(true)
    private val adultsIncrementButtonEnabled = MutableLiveData(false)
    private val studentsDecrementButtonEnabled = MutableLiveData(true)
    private val studentsIncrementButtonEnabled = MutableLiveData(false)
    private val seniorsDecrementButtonEnabled = MutableLiveData(true)
    private val seniorsIncrementButtonEnabled = MutableLiveData(false)
    private val youthDecrementButtonEnabled = MutableLiveData(true)
    private val youthIncrementButtonEnabled = MutableLiveData(false)
    private val childDecrementButtonEnabled = MutableLiveData(true)
    private val childIncrementButtonEnabled = MutableLiveData(false)
    private val seatInfantDecrementButtonEnabled = MutableLiveData(true)
    private val seatInfantIncrementButtonEnabled = MutableLiveData(false)
    private val lapInfantDecrementButtonEnabled = MutableLiveData(true)
    private val lapInfantIncrementButtonEnabled = MutableLiveData(false)

    /**
     * Only the students and seniors rows can be hidden, and only the init block sets these, so
     * later setPtcParams calls never change which rows show.
     */
    private val seniorsViewVisibility = MutableLiveData(true)
    private val studentsViewVisibility = MutableLiveData(true)

    /**
     * The warning is public for binding, and resetWarning always sets its message and visibility
     * together.
     */
    val warningVisible = MutableLiveData(false)
    val warningMessage = MutableLiveData("")

    /**
     * Assigned in init and replaced by setPtcParams; the click listeners read it only when a
     * button is clicked, after construction has finished.
     */
    private lateinit var travelerCounts: TravelerCountsDelegate

    /**
     * Every listener follows the same pattern: mutate the delegate, feed its returned message
     * (null when there is none) into resetTravelerCounts, then fire the analytics event. They must
     * stay above the PtcViewModel properties, which take them as constructor arguments during
     * initialization.
     */
    private val onAdultsDecrementButtonClicked = View.OnClickListener {
        resetTravelerCounts(travelerCounts.decrementAdults())
        FlightSearchParamsTracker.onDecrementTravelerTapped()
    }
    private val onAdultsIncrementButtonClicked = View.OnClickListener {
        resetTravelerCounts(travelerCounts.incrementAdults())
        FlightSearchParamsTracker.onIncrementTravelerTapped()
    }
    private val onStudentsDecrementButtonClicked = View.OnClickListener {
        resetTravelerCounts(travelerCounts.decrementStudents())
        FlightSearchParamsTracker.onDecrementTravelerTapped()
    }
    private val onStudentsIncrementButtonClicked = View.OnClickListener {
        resetTravelerCounts(travelerCounts.incrementStudents())
        FlightSearchParamsTracker.onIncrementTravelerTapped()
    }
    private val onSeniorsDecrementButtonClicked = View.OnClickListener {
        resetTravelerCounts(travelerCounts.decrementSeniors())
        FlightSearchParamsTracker.onDecrementTravelerTapped()
    }
    private val onSeniorsIncrementButtonClicked = View.OnClickListener {
        resetTravelerCounts(travelerCounts.incrementSeniors())
        FlightSearchParamsTracker.onIncrementTravelerTapped()
    }
    private val onYouthDecrementButtonClicked = View.OnClickListener {
        resetTravelerCounts(travelerCounts.decrementYouths())
        FlightSearchParamsTracker.onDecrementTravelerTapped()
    }
    private val onYouthIncrementButtonClicked = View.OnClickListener {
        resetTravelerCounts(travelerCounts.incrementYouths())
        FlightSearchParamsTracker.onIncrementTravelerTapped()
    }
    private val onChildDecrementButtonClicked = View.OnClickListener {
        resetTravelerCounts(travelerCounts.decrementChildren())
        FlightSearchParamsTracker.onDecrementTravelerTapped()
    }
    private val onChildIncrementButtonClicked = View.OnClickListener {
        resetTravelerCounts(travelerCounts.incrementChildren())
        FlightSearchParamsTracker.onIncrementTravelerTapped()
    }
    private val onSeatInfantDecrementButtonClicked = View.OnClickListener {
        resetTravelerCounts(travelerCounts.decrementSeatInfants())
        FlightSearchParamsTracker.onDecrementTravelerTapped()
    }
    private val onSeatInfantIncrementButtonClicked = View.OnClickListener {
        resetTravelerCounts(travelerCounts.incrementSeatInfants())
        FlightSearchParamsTracker.onIncrementTravelerTapped()
    }
    private val onLapInfantDecrementButtonClicked = View.OnClickListener {
        resetTravelerCounts(travelerCounts.decrementLapInfants())
        FlightSearchParamsTracker.onDecrementTravelerTapped()
    }
    private val onLapInfantIncrementButtonClicked = View.OnClickListener {
        resetTravelerCounts(travelerCounts.incrementLapInfants())
        FlightSearchParamsTracker.onIncrementTravelerTapped()
    }

    /**
     * The adults row's title and age text follow adultType, which is resolved from the senior
     * setting before this runs.
     */
    val adultsViewModel = PtcViewModel(
        populatePtcCategory(adultType),
        populatePtcAgeScope(adultType),
        adultsCount,
        adultsDecrementButtonEnabled,
        adultsIncrementButtonEnabled,
        onAdultsDecrementButtonClicked,
        onAdultsIncrementButtonClicked
    )

    /**
     * Students and seniors pass their own visibility LiveData so init can hide them; the other
     * rows get the default LiveData, which stays true.
     */
    val studentsViewModel = PtcViewModel(
        populatePtcCategory(PassengerType.STUDENTS),
        populatePtcAgeScope(PassengerType.STUDENTS),
        studentsCount,
        studentsDecrementButtonEnabled,
        studentsIncrementButtonEnabled,
        onStudentsDecrementButtonClicked,
        onStudentsIncrementButtonClicked,
        visibility = studentsViewVisibility
    )

    val seniorsViewModel = PtcViewModel(
        populatePtcCategory(PassengerType.SENIORS),
        populatePtcAgeScope(PassengerType.SENIORS),
        seniorsCount,
        seniorsDecrementButtonEnabled,
        seniorsIncrementButtonEnabled,
        onSeniorsDecrementButtonClicked,
        onSeniorsIncrementButtonClicked,
        visibility = seniorsViewVisibility
    )

    val youthViewModel = PtcViewModel(
        populatePtcCategory(PassengerType.YOUTHS),
        populatePtcAgeScope(PassengerType.YOUTHS),
        youthCount,
        youthDecrementButtonEnabled,
        youthIncrementButtonEnabled,
        onYouthDecrementButtonClicked,
        onYouthIncrementButtonClicked
    )

    val childViewModel = PtcViewModel(
        populatePtcCategory(PassengerType.CHILDREN),
        populatePtcAgeScope(PassengerType.CHILDREN),
        childCount,
        childDecrementButtonEnabled,
        childIncrementButtonEnabled,
        onChildDecrementButtonClicked,
        onChildIncrementButtonClicked
    )

    val seatInfantViewModel = PtcViewModel(
        populatePtcCategory(PassengerType.SEAT_INFANTS),
        populatePtcAgeScope(PassengerType.SEAT_INFANTS),
        seatInfantCount,
        seatInfantDecrementButtonEnabled,
        seatInfantIncrementButtonEnabled,
        onSeatInfantDecrementButtonClicked,
        onSeatInfantIncrementButtonClicked
    )

    /**
     * As the last row, it is the only one that turns off its bottom separator.
     */
    val lapInfantViewModel = PtcViewModel(
        populatePtcCategory(PassengerType.LAP_INFANTS),
        populatePtcAgeScope(PassengerType.LAP_INFANTS),
        lapInfantCount,
        lapInfantDecrementButtonEnabled,
        lapInfantIncrementButtonEnabled,
        onLapInfantDecrementButtonClicked,
        onLapInfantIncrementButtonClicked,
        bottomSeparatorVisibility = false
    )

    init {
        // Starting from a single adult gives the dialog a valid state before any setPtcParams
        // call.
        travelerCounts = TravelerCountsDelegate(appContext, PtcParams.singleAdult())
        // When a category is switched off, its row is hidden and the delegate's matching transfer
        // into adults is called; setPtcParams repeats the transfer for each new delegate.
        if (!AppSettings.isEnableSeniorForPTC()) {
            seniorsViewVisibility.value = false
            travelerCounts.transferSeniorsToAdults()
        }
        if (!appConfig.Feature_Flights_Students_PTC()) {
            studentsViewVisibility.value = false
            travelerCounts.transferStudentsToAdults()
        }
        // Passing null means no click produced a message, so the warning depends only on the
        // students rule in setWarningMessage.
        resetTravelerCounts(null)
    }

    // A major traveler can only be removed while at least one other major traveler remains.
    private fun checkDecrementButton(count: Int) = count > 0 && travelerCounts.getMajorsCount() > 1

    /**
     * Falls back to the type's default age-scope resource when ranges are null, have no entry for
     * the type's code, or that entry has a null description. For example, a server with no entry
     * for the seniors code shows the resource text.
     */
    private fun populatePtcAgeScope(ptcConfig: PassengerType) =
        ptcRanges?.get(ptcConfig.code)?.description?.toString() ?: getString(ptcConfig.defaultAgeScopeId)

    /**
     * Uses the same lookup as the age scope, with the uppercase label resource as the fallback.
     */
    private fun populatePtcCategory(ptcConfig: PassengerType) =
        ptcRanges?.get(ptcConfig.code)?.label ?: getString(ptcConfig.uppercaseLabelStringId)

    /**
     * The single refresh path after any change rebuilds all derived UI state from the delegate
     * rather than patching just the row that was clicked.
     */
    private fun resetTravelerCounts(errorMessage: String?) {
        setPtcValues()
        setWarningMessage(errorMessage)
        setDecrementButtons()
        setIncrementButtons()
    }

    private fun resetWarning(message: String, shouldShow: Boolean) {
        warningMessage.value = message
        warningVisible.value = shouldShow
    }

    /**
     * Adults, students and seniors go through checkDecrementButton, while the other types only
     * need a positive count. For example, if getMajorsCount() returns 1 with one adult and two
     * children, adult minus is disabled and child minus is enabled.
     */
    private fun setDecrementButtons() {
        adultsDecrementButtonEnabled.value = checkDecrementButton(travelerCounts.getAdultsCount().value)
        studentsDecrementButtonEnabled.value = checkDecrementButton(travelerCounts.getStudentsCount().value)
        seniorsDecrementButtonEnabled.value = checkDecrementButton(travelerCounts.getSeniorsCount().value)
        youthDecrementButtonEnabled.value = travelerCounts.getYouthsCount().value > 0
        childDecrementButtonEnabled.value = travelerCounts.getChildrenCount().value > 0
        seatInfantDecrementButtonEnabled.value = travelerCounts.getSeatInfantsCount().value > 0
        lapInfantDecrementButtonEnabled.value = travelerCounts.getLapInfantsCount().value > 0
    }

    // Major traveler types are capped at 9 each, minor types at 7 each.
    private fun setIncrementButtons() {
        // These limits only gate the buttons. For example, 9 adults disables adult plus, while 6
        // children still leaves child plus enabled until the count reaches 7.
        adultsIncrementButtonEnabled.value = travelerCounts.getAdultsCount().value < 9
        studentsIncrementButtonEnabled.value = travelerCounts.getStudentsCount().value < 9
        seniorsIncrementButtonEnabled.value = travelerCounts.getSeniorsCount().value < 9
        youthIncrementButtonEnabled.value = travelerCounts.getYouthsCount().value < 7
        childIncrementButtonEnabled.value = travelerCounts.getChildrenCount().value < 7
        seatInfantIncrementButtonEnabled.value = travelerCounts.getSeatInfantsCount().value < 7
        lapInfantIncrementButtonEnabled.value = travelerCounts.getLapInfantsCount().value < 7
    }

    /**
     * Each delegate count is turned into its decimal string for the matching row.
     */
    private fun setPtcValues() {
        adultsCount.value = travelerCounts.getAdultsCount().value.toString()
        studentsCount.value = travelerCounts.getStudentsCount().value.toString()
        seniorsCount.value = travelerCounts.getSeniorsCount().value.toString()
        youthCount.value = travelerCounts.getYouthsCount().value.toString()
        childCount.value = travelerCounts.getChildrenCount().value.toString()
        seatInfantCount.value = travelerCounts.getSeatInfantsCount().value.toString()
        lapInfantCount.value = travelerCounts.getLapInfantsCount().value.toString()
    }

    /**
     * Priority is an explicit message, then the student verification notice, then a hidden empty
     * warning. For example, with 2 students, the students feature on and no message, the notice
     * shows. The feature check keeps the notice off while the students row is hidden.
     */
    private fun setWarningMessage(errorMessage: String?) {
        if (errorMessage != null) {
            resetWarning(errorMessage, true)
        } else if (travelerCounts.getStudentsCount().value > 0 && appConfig.Feature_Flights_Students_PTC()) {
            val string = context.getString(R.string.FLIGHT_TRAVELERS_WARNING_STUDENT_VERIFICATION)
            resetWarning(string, true)
        } else {
            resetWarning("", false)
        }
    }

    fun onCancelButtonClicked() {
        // Signals a close without emitting anything on the travelers command.
        closeDialogCommand.call()
    }

    fun onDoneButtonClicked() {
        // Emits the delegate instance itself, so the receiver gets the same object this view model
        // keeps editing.
        closeDialogWithSelectedTravelersCommand.value = travelerCounts
        FlightSearchParamsTracker.onTravelersApplyTapped()
    }

    fun setPtcParams(ptcParams: PtcParams) {
        // Replaces the whole delegate, so earlier clicks are discarded. The transfers run again
        // because the incoming params may carry seniors or students that the hidden rows could not
        // show.
        travelerCounts = TravelerCountsDelegate(appContext, ptcParams)
        if (!AppSettings.isEnableSeniorForPTC()) {
            travelerCounts.transferSeniorsToAdults()
        }
        if (!appConfig.Feature_Flights_Students_PTC()) {
            travelerCounts.transferStudentsToAdults()
        }
        resetTravelerCounts(null)
    }

    /**
     * Holds one row's binding data; count, button state and visibility are LiveData owned by the
     * outer view model, so refreshes reach the view without rebuilding this object.
     */
    data class PtcViewModel(
        val ptcCategory: String,
        val ptcAgeScope: String,
        val count: MutableLiveData<String>,
        val decrementButtonEnabled: MutableLiveData<Boolean>,
        val incrementButtonEnabled: MutableLiveData<Boolean>,
        val decrementButtonClick: View.OnClickListener,
        val incrementButtonClick: View.OnClickListener,
        val bottomSeparatorVisibility: Boolean = true,
        val visibility: MutableLiveData<Boolean> = MutableLiveData(true)
    )
}
