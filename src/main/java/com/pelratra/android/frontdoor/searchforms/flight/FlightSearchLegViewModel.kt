/*
 * Holds the state of one flight search leg: origin, destination, dates and flex options. It shows
 * that state to the view as LiveData for text, visibility, focus, colors and height. Focus
 * listeners, click handlers and update methods change the stored values and the focus flags.
 * Private update helpers then work out the header, smarty, dates, swap button and nearby label
 * LiveData from those flags. Function parameters pass work back to the owner, and the two
 * OneShotLiveData commands ask the view to hide or show the soft keyboard. The helpers read the
 * flags, so each caller sets the flags before it calls them.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import android.app.Application
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.dateselector.calendar.net.FlightBuzzRequest
import com.pelratra.android.dateselector.epochMillisFromLocalDate
import com.pelratra.android.dateselector.flights.FlightDateSelectorParameters
import com.pelratra.android.dateselector.flights.FlightDateSelectorViewModel
import com.pelratra.android.frontdoor.base.getEarliestDepartureDateForAirport
import com.pelratra.android.smarty.SmartyAdapter
import com.pelratra.android.smarty.SmartyFieldVisibility
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import com.pelratra.android.streamingsearch.params.FlightTripType
import com.pelratra.android.tracking.analytics2.FlightSearchParamsTracker
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Constructor values set the first state. The function parameters are the only way this leg
 * reaches its container, for example to configure the shared smarty adapter or to open the date
 * selector.
 */
@Suppress("TooManyFunctions", "TooManyProperties", "MagicNumber")
class FlightSearchLegViewModel(
    app: Application,
    index: Int,
    origin: FlightSearchAirportParams?,
    destination: FlightSearchAirportParams?,
    departureDate: LocalDate,
    departureFlex: DatePickerFlexibleDateOption,
    returnDate: LocalDate?,
    returnFlex: DatePickerFlexibleDateOption?,
    pageType: FlightTripType,
    val smartyAdapter: SmartyAdapter,
    private val autoFocusDestination: Boolean,
    private val onFlightSelected: (viewModel: FlightSearchLegViewModel, isCloseallActive: Boolean) -> Unit,
    private val onOriginDestinationSwapped: () -> Unit,
    private val onCloseClick: (viewModel: FlightSearchLegViewModel) -> Unit,
    private val setupAdapterForOrigin: (showNearby: SmartyFieldVisibility) -> Unit,
    private val setupAdapterForDestination: (showNearby: SmartyFieldVisibility) -> Unit,
    private val onDatesClicked: (viewModel: FlightDateSelectorViewModel) -> Unit,
    private val hideSoftKeyboardCommand: OneShotLiveData<Unit>,
    private val showKeyboardCommand: OneShotLiveData<Unit>
) : BaseViewModel(app) {

    // State
    var pageType: FlightTripType = pageType
    /**
     * Assigning these vars directly does not change the view. The text LiveData only follows them
     * once updateOriginField, updateDestinationField or updateDatesText runs, which the update
     * methods do.
     */
    var origin: FlightSearchAirportParams? = origin
    var destination: FlightSearchAirportParams? = destination
    var departureDate = departureDate
    var departureFlex = departureFlex
    var returnDate = returnDate
    var returnFlex = returnFlex
    /**
     * Set to the measured height of the view's grandparent on every layout pass.
     * updateSmartyVisibility uses it as the leg height while a field has focus, and it stays
     * WRAP_CONTENT until the first layout.
     */
    private var maxHeight = DEFAULT_HEIGHT
    /**
     * Reset to false whenever the matching field gains focus and set by setInputChange, so
     * hasInputChanged reports only edits made since the field last gained focus.
     */
    private var originHasChanged = false
    private var destinationHasChanged = false
    /**
     * The focus listeners set one of these and clear the other. Header, smarty, height and nearby
     * label values are all worked out from them.
     */
    var originHasFocus = false
    var destinationHasFocus = false
    /**
     * Set only when hideTemporarily actually hid a visible leg, so showTemporarilyHidden does not
     * reveal a leg that was hidden with hide().
     */
    private var temporaryHidden = false
    /**
     * Makes the autofocus setup in the layout listener run on the first layout pass only.
     */
    private var viewLaidOut = false
    val deleteButtonEnabled = MutableLiveData(true)
    /**
     * The header number is one-based: setting index to 2 makes the title show leg 3.
     */
    var index = index
        set(value) {
            field = value
            title.value = getString(R.string.FLIGHT_SUMMARY_LEG_HEADER_MULTICITY, value + 1)
        }

    // LiveData
    // common
    val originText = MutableLiveData("")
    val destinationText = MutableLiveData("")
    val visible = MutableLiveData(true)
    /**
     * Starts from the page type alone; updateHeaderVisibility later also hides the header while
     * either field has focus.
     */
    val headerVisible = MutableLiveData(pageType.isMulticity())
    val smartyVisible = MutableLiveData(false)
    /**
     * Starts hidden when the destination will be focused automatically, because the smarty list
     * takes the place of the dates row.
     */
    val datesVisible = MutableLiveData(!autoFocusDestination)
    val returnDateVisible = MutableLiveData(false)
    val departureFlexDateVisible = MutableLiveData(false)
    val returnFlexDateVisible = MutableLiveData(false)
    val swapButtonVisible = MutableLiveData(false)
    val progressVisible = MutableLiveData<Boolean>(false)
    // various
    val originNearbyVisible = MutableLiveData<Boolean>(false)
    val destinationNearbyVisible = MutableLiveData<Boolean>(false)
    val scrollToTop = MutableLiveData(false)
    // focus
    val originLiveFocus = MutableLiveData(originHasFocus)
    val destinationLiveFocus = MutableLiveData(destinationHasFocus)
    // colors
    val originIconColor = MutableLiveData(R.color.cheddar_search_field_icon)
    val originTextColor = MutableLiveData(R.color.cheddar_search_field_text)
    val originHintTextColor = MutableLiveData(R.color.brand_text_hint)
    val destinationIconColor = MutableLiveData(R.color.cheddar_search_field_icon)
    val destinationTextColor = MutableLiveData(R.color.cheddar_search_field_text)
    val destinationHintTextColor = MutableLiveData(R.color.brand_text_hint)
    val datesIconColor = MutableLiveData(R.color.cheddar_search_field_icon)
    val datesTextColor = MutableLiveData(R.color.cheddar_search_field_text)
    // text
    val originHint = MutableLiveData(ORIGIN_HINT)
    val destinationHint = MutableLiveData(DESTINATION_HINT)
    val departureDateText = MutableLiveData("")
    val returnDateText = MutableLiveData("")
    val departureDateFlexText = MutableLiveData("")
    val returnDateFlexText = MutableLiveData("")
    val title = MutableLiveData(getString(R.string.FLIGHT_SUMMARY_LEG_HEADER_MULTICITY, index + 1))
    // sizing
    val height = MutableLiveData(DEFAULT_HEIGHT)

    /**
     * Returns false so the list still handles the touch itself; only down and move events ask for
     * the keyboard to be hidden.
     */
    val onListTouchListener =
        View.OnTouchListener { _: View, event: MotionEvent ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
                hideSoftKeyboardCommand.call()
            }
            false
        }

    /**
     * Also gives each touch event to the parent view, then returns false so the edit text still
     * handles the event normally. The cast assumes the parent is a View.
     */
    val editTextTouchListener =
        View.OnTouchListener { view: View, event: MotionEvent ->
            (view.parent as View).onTouchEvent(event)
            false
        }

    /**
     * Must be declared above the init block: Kotlin runs property initializers and init blocks in
     * declaration order, and updateDatesText in init formats with this formatter.
     */
    private val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(getString(R.string.WEEKDAY_COMMA_MONTH_DAY))

    /**
     * Makes the text, swap button and nearby label LiveData match the constructor values before
     * any view observes them.
     */
    init {

        updateSwapButtonVisibility()
        updateDatesText()
        updateNearbyLabelsVisibility()
        updateOriginField()
        updateDestinationField()
    }

    /**
     * Reacts only to gaining focus; losing focus is handled by clearOriginFocus and collapse. The
     * flags are set first so the helpers see origin as focused: header hidden, smarty shown,
     * height set to maxHeight and the origin nearby label hidden.
     */
    val onOriginFocusChange =
        View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                originHasFocus = true
                destinationHasFocus = false
                originHasChanged = false
                updateHeaderVisibility()
                updateSmartyVisibility()
                updateSwapButtonVisibility()
                updateNearbyLabelsVisibility()
                focusOrigin()
                unFocusDestination()
            }
        }

    /**
     * Mirror of the origin listener. Setting destinationHasFocus before the helpers run hides the
     * destination nearby label and shows the smarty list.
     */
    val onDestinationFocusChange =
        View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
            if (hasFocus) {
                destinationHasFocus = true
                originHasFocus = false
                destinationHasChanged = false
                updateHeaderVisibility()
                updateSmartyVisibility()
                updateSwapButtonVisibility()
                updateNearbyLabelsVisibility()
                focusDestination()
                unFocusOrigin()
            }
        }

    /**
     * Carries only the departure side; the return date and return flex are left out of a multicity
     * leg.
     */
    fun toMulticityLeg() = MulticityFlightParams(
        origin = origin,
        destination = destination,
        departureDate = departureDate,
        departureFlex = departureFlex
    )

    /**
     * Recomputes the header and date texts, because the flex labels and the return line depend on
     * the page type.
     */
    fun updatePageType(pageType: FlightTripType) {
        this.pageType = pageType
        updateHeaderVisibility()
        updateDatesText()
    }

    /**
     * Multicity allows an exact departure and no return. A destination without an airportCode is
     * dropped, which also makes the swap button visible again because destination is now null.
     */
    fun setupForMulticity() {
        departureFlex = DatePickerFlexibleDateOption.EXACT
        returnFlex = null
        if (destination?.airportCode == null) {
            destination = null
            updateDestinationField()
            updateSwapButtonVisibility()
            updateNearbyLabelsVisibility()
        }
    }

    fun setOriginText(originText: String) {
        this.originText.value = originText
    }

    fun setDestinationText(destinationText: String) {
        this.destinationText.value = destinationText
    }

    fun disableDeleteButton() {
        deleteButtonEnabled.value = false
    }

    fun enableDeleteButton() {
        deleteButtonEnabled.value = true
    }

    fun hideProgress() {
        progressVisible.value = false
    }

    fun showProgress() {
        progressVisible.value = true
    }

    /**
     * Smarty list and dates row are kept mutually exclusive.
     */
    fun showSmarty() {
        smartyVisible.value = true
        datesVisible.value = false
    }

    fun hideSmarty() {
        smartyVisible.value = false
        datesVisible.value = true
    }

    fun show() {
        visible.value = true
    }

    fun hide() {
        visible.value = false
    }

    /**
     * Does nothing if the leg is already hidden, so temporaryHidden only marks legs that this call
     * hid.
     */
    fun hideTemporarily() {
        if (visible.value == true) {
            visible.value = false
            temporaryHidden = true
        }
    }

    fun showTemporarilyHidden() {
        if (temporaryHidden) {
            visible.value = true
            temporaryHidden = false
        }
    }

    /**
     * Puts back the default colors that highlightErrors may have set. Call it before
     * highlightErrors, because that method never resets a field it finds valid.
     */
    fun hideErrors() {
        originIconColor.value = R.color.cheddar_search_field_icon
        originTextColor.value = R.color.cheddar_search_field_text
        originHintTextColor.value = R.color.brand_text_hint

        destinationIconColor.value = R.color.cheddar_search_field_icon
        destinationTextColor.value = R.color.cheddar_search_field_text
        destinationHintTextColor.value = R.color.brand_text_hint

        datesIconColor.value = R.color.cheddar_search_field_icon
        datesTextColor.value = R.color.cheddar_search_field_text
    }

    /**
     * Returns true if any field is invalid and colors only the invalid fields. nextFlightDeparture
     * is the following leg's date: if this leg departs on the 10th and the next on the 8th, the
     * dates are flagged.
     */
    fun highlightErrors(nextFlightDeparture: LocalDate?): Boolean {
        var hasError = false
        val errorColor = R.color.search_form_error

        // Origin
        if (origin == null || origin?.airportCode == destination?.airportCode || origin?.airportCode == null) {
            originIconColor.value = errorColor
            originTextColor.value = errorColor
            originHintTextColor.value = errorColor
            hasError = true
        }
        // Destination
        if (destination == null || destination?.airportCode == origin?.airportCode) {
            destinationIconColor.value = errorColor
            destinationTextColor.value = errorColor
            destinationHintTextColor.value = errorColor
            hasError = true
        }
        // Dates
        if (departureDate.isBefore(LocalDate.now()) ||
            returnDate?.isBefore(departureDate) == true ||
            nextFlightDeparture?.isBefore(departureDate) == true
        ) {
            datesIconColor.value = errorColor
            datesTextColor.value = errorColor
            hasError = true
        }
        return hasError
    }

    /**
     * When clearFocus is set and no destination is chosen yet, focus moves to the destination and
     * the keyboard is requested. The header, smarty and label refresh is skipped in that case, so
     * those values keep their focused state.
     */
    fun updateOrigin(newOrigin: FlightSearchAirportParams?, clearFocus: Boolean = true) {
        origin = newOrigin
        if (clearFocus) {
            clearOriginFocus()
        }
        updateOriginField()
        // clearOriginFocus has already asked to hide the keyboard because destination was not
        // focused; the show command issued here comes after it.
        if (destination == null && clearFocus) {
            destinationHasFocus = true
            destinationLiveFocus.value = true
            showKeyboardCommand.call()
        } else {
            updateSwapButtonVisibility()
            updateHeaderVisibility()
            updateSmartyVisibility()
            updateNearbyLabelsVisibility()
        }
    }

    /**
     * Unlike updateOrigin, this always refreshes the derived visibility, since no further field
     * takes focus.
     */
    fun updateDestination(newDestination: FlightSearchAirportParams?, clearFocus: Boolean = true) {
        destination = newDestination
        if (clearFocus) {
            clearDestinationFocus()
        }
        updateDestinationField()
        updateSwapButtonVisibility()
        updateHeaderVisibility()
        updateSmartyVisibility()
        updateNearbyLabelsVisibility()
    }

    /**
     * Counts the change against the destination whenever origin is not focused, even if neither
     * field has focus.
     */
    fun setInputChange() {
        if (originHasFocus) {
            originHasChanged = true
        } else {
            destinationHasChanged = true
        }
    }

    fun updateAdapterForDestination() {
        setupAdapterForDestination(getNearbyAirportsConfig(destination))
    }

    /**
     * Returns an empty string when no field is focused or the focused field's text is null.
     */
    fun getTextInSearchBox(): String {
        val text = when {
            originHasFocus -> originText.value
            destinationHasFocus -> destinationText.value
            else -> ""
        }
        return text.orEmpty()
    }

    fun hasFocus(): Boolean {
        return originHasFocus || destinationHasFocus
    }

    /**
     * Like setInputChange, falls back to the destination flag whenever origin is not focused.
     */
    fun hasInputChanged(): Boolean {
        return if (originHasFocus) {
            originHasChanged
        } else {
            destinationHasChanged
        }
    }

    fun hasTextInSearchBox(): Boolean {
        if (originHasFocus && !originText.value.isNullOrEmpty()) {
            return true
        }
        if (destinationHasFocus && !destinationText.value.isNullOrEmpty()) {
            return true
        }
        return false
    }

    /**
     * Hides the keyboard only if the origin field does not hold focus, so moving between the two
     * fields keeps it open.
     */
    private fun clearDestinationFocus() {
        destinationHasFocus = false
        destinationLiveFocus.value = false
        if (!originHasFocus) {
            hideSoftKeyboardCommand.call()
        }
    }

    /**
     * Mirror of clearDestinationFocus: the keyboard stays up while the destination field holds
     * focus.
     */
    private fun clearOriginFocus() {
        originHasFocus = false
        originLiveFocus.value = false
        if (!destinationHasFocus) {
            hideSoftKeyboardCommand.call()
        }
    }

    /**
     * Clears the shown text so the user starts a fresh query and switches to the focused hint. It
     * then tells the owner with isCloseallActive true and sets up the shared adapter for this
     * field. The nearby option starts checked when the current destination includes nearby
     * airports.
     */
    private fun focusDestination() {
        destinationHint.value = DESTINATION_HINT_FOCUSED
        setDestinationText("")
        onFlightSelected(this, true)
        setupAdapterForDestination(getNearbyAirportsConfig(destination))
        scrollToTop.value = true
        FlightSearchParamsTracker.onFlightDestinationTapped(pageType)
    }

    private fun focusOrigin() {
        originHint.value = ORIGIN_HINT_FOCUSED
        setOriginText("")
        onFlightSelected(this, true)
        setupAdapterForOrigin(getNearbyAirportsConfig(origin))
        scrollToTop.value = true
        FlightSearchParamsTracker.onFlightOriginTapped(pageType)
    }

    /**
     * A null airport or one without nearby airports gives ENABLED_UNCHECKED.
     */
    private fun getNearbyAirportsConfig(searchParams: FlightSearchAirportParams?) =
        if (searchParams?.isIncludeNearbyAirports == true) {
            SmartyFieldVisibility.ENABLED_PRECHECKED
        } else {
            SmartyFieldVisibility.ENABLED_UNCHECKED
        }

    /**
     * The departure flex label is hidden on multicity pages. The return line appears only on a
     * round trip that has a return date, and its flex label only when returnFlex is flexible.
     */
    private fun updateDatesText() {
        departureDateText.value = departureDate.format(dateTimeFormatter)

        if (departureFlex.isFlexible && !pageType.isMulticity()) {
            departureDateFlexText.value = getString(departureFlex.displayStringId)
            departureFlexDateVisible.value = true
        } else {
            departureFlexDateVisible.value = false
        }

        if (pageType.isRoundTrip() && returnDate != null) {
            returnDateText.value = returnDate?.format(dateTimeFormatter)
            if (returnFlex?.isFlexible == true) {
                returnDateFlexText.value = getString(returnFlex!!.displayStringId)
                returnFlexDateVisible.value = true
            } else {
                returnFlexDateVisible.value = false
            }
            returnDateVisible.value = true
        } else {
            returnDateVisible.value = false
        }
    }

    /**
     * A null destination shows an empty field.
     */
    private fun updateDestinationField() {
        setDestinationText(destination?.cheddarSearchFormName.orEmpty())
    }

    private fun updateHeaderVisibility() {
        headerVisible.value = pageType.isMulticity() && !originHasFocus && !destinationHasFocus
    }

    private fun updateNearbyLabelsVisibility() {
        originNearbyVisible.value = !originHasFocus && origin?.isIncludeNearbyAirports == true
        destinationNearbyVisible.value = !destinationHasFocus && destination?.isIncludeNearbyAirports == true
    }

    private fun updateOriginField() {
        setOriginText(origin?.cheddarSearchFormName.orEmpty())
    }

    /**
     * Dates visibility is taken from the smarty value just set, so the two always show opposite
     * states. Height becomes maxHeight only while a field has focus.
     */
    private fun updateSmartyVisibility() {
        smartyVisible.value = originHasFocus || destinationHasFocus
        datesVisible.value = smartyVisible.value != true
        height.value = if (originHasFocus || destinationHasFocus) maxHeight else DEFAULT_HEIGHT
    }

    /**
     * The button is hidden only when a destination is set but has no airportCode.
     */
    private fun updateSwapButtonVisibility() {
        swapButtonVisible.value = destination == null || destination?.airportCode != null
    }

    /**
     * Clears whichever field has focus, then brings every derived value back to the unfocused
     * state.
     */
    fun collapse() {
        if (originHasFocus) clearOriginFocus()
        if (destinationHasFocus) clearDestinationFocus()
        updateSwapButtonVisibility()
        updateHeaderVisibility()
        updateSmartyVisibility()
        updateNearbyLabelsVisibility()
    }

    /**
     * Replaces all four date values together and refreshes the texts. It does not touch error
     * colors.
     */
    fun updateDates(
        departureDate: LocalDate,
        departureFlex: DatePickerFlexibleDateOption,
        returnDate: LocalDate?,
        returnFlex: DatePickerFlexibleDateOption?
    ) {
        this.departureDate = departureDate
        this.departureFlex = departureFlex
        this.returnDate = returnDate
        this.returnFlex = returnFlex
        updateDatesText()
    }

    /**
     * Builds a new listener on each call. maxHeight follows every layout, but the autofocus runs
     * only once: focus is posted to the next message loop pass and the keyboard request follows
     * 600 ms later.
     */
    fun onLayoutUpdateListener(): View.OnLayoutChangeListener {
        return View.OnLayoutChangeListener { view: View, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int, _: Int ->
            maxHeight = (view.parent.parent as View).measuredHeight
            if (!viewLaidOut) {
                // One-time setup
                viewLaidOut = true
                if (autoFocusDestination) {
                    Handler().post {
                        destinationLiveFocus.value = true
                    }
                    Handler().postDelayed({ showKeyboardCommand.call() }, 600)
                }
            }
        }
    }

    /**
     * Focus is requested at once and the keyboard 50 ms later, after the focus change is handled.
     */
    fun onOriginClick() {
        originLiveFocus.value = true
        Handler().postDelayed({ showKeyboardCommand.call() }, ON_CLICK_KEYBOARD_APPEARANCE_DELAY)
    }

    /**
     * Swaps the airports and their shown text. If a field had focus, its flag is cleared and the
     * other field is asked to take focus, and that field's focus listener then sets its own flag.
     * The swap button and header are not recomputed here.
     */
    fun onSwapClick() {
        val tempOrigin = origin
        origin = destination
        destination = tempOrigin
        updateOriginField()
        updateDestinationField()
        if (originHasFocus) {
            originHasFocus = false
            destinationLiveFocus.value = true
        } else if (destinationHasFocus) {
            destinationHasFocus = false
            originLiveFocus.value = true
        }
        updateNearbyLabelsVisibility()
        onOriginDestinationSwapped()
        FlightSearchParamsTracker.onOriginDestinationSwap()
    }

    fun onDestinationClick() {
        destinationLiveFocus.value = true
        Handler().postDelayed({ showKeyboardCommand.call() }, ON_CLICK_KEYBOARD_APPEARANCE_DELAY)
    }

    /**
     * Builds the date selector parameters. Single-date selection is used for one-way and
     * multicity, and flex options are disabled for multicity. Without a return date the end date
     * equals the departure, and returnFlex falls back to departureFlex.
     */
    fun onDatesClick() {
        val datePickerLabel: String

        val isOneWay = pageType.isOneWay() || pageType.isMulticity()
        var flightBuzzRequest: FlightBuzzRequest? = null
        var leavingFrom: String? = null
        var goingTo: String? = null
        // A FlightBuzzRequest is built only when both airports exist and both codes are non-null.
        // If the destination code is null, leavingFrom and goingTo also stay null.
        origin?.let {
            destination?.let {
                if (destination?.airportCode == null) {
                    return@let
                }
                leavingFrom = origin?.airportCode
                goingTo = destination?.airportCode
                flightBuzzRequest = FlightBuzzRequest(leavingFrom ?: return@let, goingTo ?: return@let, isOneWay)
            }
        }

        datePickerLabel = getString(R.string.CALENDAR_RETURN_LABEL)
        val selectedStartDateMillis: Long = departureDate.epochMillisFromLocalDate()
        val selectedEndDateMillis: Long = returnDate?.epochMillisFromLocalDate() ?: departureDate.epochMillisFromLocalDate()
        val isMultiCity = pageType.isMulticity()

        val params: FlightDateSelectorParameters = FlightDateSelectorParameters(
            startDate = selectedStartDateMillis,
            endDate = selectedEndDateMillis,
            originIata = leavingFrom,
            destinationIata = goingTo,
            singleDateSelection = isOneWay,
            segmentNumber = -1,
            disableFlexOptions = isMultiCity,
            inactiveOptionTitle = datePickerLabel,
            buzzRequest = flightBuzzRequest,
            departureFlex = departureFlex,
            returnFlex = returnFlex ?: departureFlex,
            minSelectedDate = getEarliestDepartureDateForAirport(origin),
            searchFormType = pageType.googleAnalyticsKey
        )
        // Tells the owner with isCloseallActive false before handing it the new date selector view
        // model.
        onFlightSelected(this, false)
        onDatesClicked(FlightDateSelectorViewModel(params))
        FlightSearchParamsTracker.onFlightDatesTapped(pageType)
    }

    /**
     * Removing the leg is left to the owner; this only passes itself along and records the tap.
     */
    fun onCloseClick() {
        onCloseClick(this)
        FlightSearchParamsTracker.onMulticityRemoveLegTapped()
    }

    /**
     * Brings back the unfocused hint and the selected airport's name, replacing any query text
     * typed while focused.
     */
    fun unFocusOrigin() {
        originHint.value = ORIGIN_HINT
        updateOriginField()
    }

    fun unFocusDestination() {
        destinationHint.value = DESTINATION_HINT
        updateDestinationField()
    }

    /**
     * Hints are string resource IDs, and DEFAULT_HEIGHT is the WRAP_CONTENT layout constant used
     * whenever no field has focus.
     */
    companion object {
        private val ORIGIN_HINT = R.string.SMARTY_HINT_FLIGHT_SEARCH_ORIGIN
        private val DESTINATION_HINT = R.string.SMARTY_HINT_FLIGHT_SEARCH_DESTINATION

        private val ORIGIN_HINT_FOCUSED = R.string.SMARTY_HINT_FLIGHT_SEARCH_ORIGIN_FOCUSED
        private val DESTINATION_HINT_FOCUSED = R.string.SMARTY_HINT_FLIGHT_SEARCH_DESTINATION_FOCUSED

        private const val DEFAULT_HEIGHT = WRAP_CONTENT
        private const val ON_CLICK_KEYBOARD_APPEARANCE_DELAY = 50L
    }
}
