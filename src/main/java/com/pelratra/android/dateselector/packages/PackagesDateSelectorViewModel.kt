/*
 * Drives the packages date picker: it builds the calendar view model from the incoming strategy,
 * keeps track of whether flexible dates are checked and which duration was picked, and turns the
 * final selection into a result Intent. createFragmentViewModel has to run first, because it sets
 * strategy, and updateCalendarViewModel, createDoneIntent and trackCalendarApplied all dereference
 * that with !!. The "german" style offers a duration choice and shades the middle of the range.
 * Other styles use a plus or minus three days French strategy. Callbacks from FlexDatesViewModel
 * write the user's choices back into flexChecked, selectedDuration and strategy.
 */
package com.pelratra.android.dateselector.packages

import android.content.Intent
import com.pelratra.android.appbase.vestigo.VestigoVertical
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.dateselector.calendar.BaseCalendarSelector
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters
import com.pelratra.android.dateselector.calendar.PackageOptionsCalendarOptions
import com.pelratra.android.dateselector.calendar.model.DateRange
import com.pelratra.android.dateselector.calendar.model.GermanFlexDateOptions
import com.pelratra.android.dateselector.calendar.tracking.payload.CalendarVestigoPayload
import com.pelratra.android.dateselector.DateSelectorBaseViewModel
import com.pelratra.android.dateselector.DateSelectorViewModel
import com.pelratra.android.dateselector.DatePickerResultIntents
import com.pelratra.android.dateselector.epochMillisFromLocalDate
import com.pelratra.android.dateselector.widgets.FlexDatesViewModel
import com.pelratra.android.streamingsearch.model.packages.calendar.ExactDatesStrategy
import com.pelratra.android.streamingsearch.model.packages.calendar.FrenchFlexDaysStrategy
import com.pelratra.android.streamingsearch.model.packages.calendar.GermanFlexDaysStrategy
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy
import com.pelratra.android.streamingsearch.model.packages.calendar.StayUnit
import com.pelratra.android.tracking.calendar.TrackingPageType
import java.time.ZoneId

open class PackagesDateSelectorViewModel : DateSelectorViewModel {

    /**
     * Input settings; its packagesFlexDateStrategy stays the prefilled strategy, which tracking
     * reports as the original precision.
     */
    var parameters: PackagesDateSelectorParameters
    /**
     * Current strategy; null until createFragmentViewModel or the full constructor sets it, and
     * replaced whenever the user changes the flex toggle or duration.
     */
    var strategy: PackageFlexDateStrategy? = null
    /**
     * True only for the "german" style, where the duration picker is shown.
     */
    var hasDurationOption = false
    var selectedDuration: GermanFlexDateOptions? = null
    var flexChecked = false

    /**
     * The base dates come from the strategy's earliest start and latest end bounds, not its
     * reference dates; createFragmentViewModel later overwrites startDate and endDate with the
     * reference dates.
     */
    constructor(parameters: PackagesDateSelectorParameters) : super(parameters.packagesFlexDateStrategy.earliestStartDate.epochMillisFromLocalDate(),
            parameters.packagesFlexDateStrategy.latestEndDate.epochMillisFromLocalDate()) {

        this.parameters = parameters
    }

    /**
     * Restores the complete state field by field, with dates already in epoch milliseconds.
     */
    constructor(startDate: Long,
                endDate: Long,
                originalStartDate: Long,
                originalEndDate: Long,
                singleDateSelection: Boolean,
                parameters: PackagesDateSelectorParameters,
                hasDuration: Boolean,
                strategy: PackageFlexDateStrategy?,
                selectedDuration: GermanFlexDateOptions?,
                flexChecked: Boolean)
        : super(startDate, endDate, originalStartDate, originalEndDate, singleDateSelection) {

        this.parameters = parameters
        this.strategy = strategy
        this.hasDurationOption = hasDuration
        this.selectedDuration = selectedDuration
        this.flexChecked = flexChecked
    }

    /**
     * The returned lambda holds on to calendarViewModel, stores the new toggle state and applies
     * it at once.
     */
    private fun getFlexOptionListener(calendarViewModel: BaseCalendarSelector): (Boolean) -> Unit {
        return { isChecked ->
            flexChecked = isChecked
            updateCalendarFlexOptions(calendarViewModel, isChecked)
        }
    }

    private fun updateCalendarFlexOptions(calendarViewModel: BaseCalendarSelector, isChecked: Boolean) {
        // Show flex options for packages
        if (parameters.flexDateStyle == STYLE_PACKAGES_GERMAN) {
            calendarViewModel.showMiddleRangeAsFlex = isChecked
            calendarViewModel.adapter.notifyDataSetChanged()
        } else {
            // Each toggle replaces strategy with a French one of FLEX_DAYS around the current
            // selection, even when unchecked; createDoneIntent ignores it then and returns
            // ExactDatesStrategy.
            strategy = FrenchFlexDaysStrategy(FLEX_DAYS, createSelectedDateRange())
            // Start and end always get the same option.
            val option = if (isChecked) DatePickerFlexibleDateOption.PLUS_MINUS_THREE_DAYS else DatePickerFlexibleDateOption.EXACT
            calendarViewModel.flexStartOption = option
            calendarViewModel.flexEndOption = option
        }
    }

    private fun updateCalendarViewModel(calendarViewModel: BaseCalendarSelector) {
        // The current dates are pushed into the calendar before the options view is built.
        calendarViewModel.setStartDate(startDate)
        calendarViewModel.setEndDate(endDate)

        // The cast throws ClassCastException for any other widget type; createFragmentViewModel
        // always supplies a PackageOptionsCalendarOptions.
        val calendarOptions = calendarViewModel.calendarOptionsSelector as PackageOptionsCalendarOptions
        // The range comes from the strategy's reference dates, not from startDate and endDate.
        val currentDateRange = DateRange.create(strategy!!.referenceStartDate, strategy!!.referenceEndDate)
        calendarOptions.packageOptionViewViewModel = FlexDatesViewModel(currentDateRange, selectedDuration,
                getFlexOptionListener(calendarViewModel),
                { option ->
                    selectedDuration = option
                    // A picked duration, for example amount 2 with unit WEEKS, replaces strategy
                    // with a German strategy over the range captured when the options view was
                    // built.
                    strategy = GermanFlexDaysStrategy(option.amount, option.unit, currentDateRange) })

        calendarOptions.packageOptionViewViewModel!!.hasDateRangeOption = hasDurationOption
        calendarOptions.packageOptionViewViewModel!!.flexChecked = flexChecked

        // Applies the starting flex state straight away, without waiting for the user to toggle.
        updateCalendarFlexOptions(calendarViewModel, flexChecked)
    }

    override fun createDoneIntent(): Intent {
        val newDateRange = createSelectedDateRange()
        // When flex is checked, the strategy keeps its kind and only gets the new range; otherwise
        // the result is always an exact-dates strategy.
        val newStrategy = if (flexChecked) strategy!!.updateDateRange(newDateRange) else ExactDatesStrategy(newDateRange)
        return DatePickerResultIntents.createFlexibleDateRangeResult(newDateRange, newStrategy)
    }

    override fun createFragmentViewModel(): DateSelectorBaseViewModel {
        val calendarViewModelParameters = CalendarViewModelParameters(false, null)
        // Resets strategy from the incoming parameters on every call.
        strategy = parameters.packagesFlexDateStrategy
        val currentDateRange = DateRange.create(strategy!!.referenceStartDate, strategy!!.referenceEndDate)
        val defaultTimeZone = ZoneId.systemDefault()
        // Both dates become the start of day in the device's default time zone, in epoch
        // milliseconds.
        startDate = currentDateRange.start.atStartOfDay(defaultTimeZone).toInstant().toEpochMilli()
        endDate = currentDateRange.end.atStartOfDay(defaultTimeZone).toInstant().toEpochMilli()
        if (parameters.flexDateStyle == STYLE_PACKAGES_GERMAN) {
            hasDurationOption = true
            // Without a German flex strategy, preselect a duration based on the current range
            if (strategy is GermanFlexDaysStrategy) {
                flexChecked = true
            } else {
                flexChecked = false
                // A shorter range becomes that many nights; if daysBetween gives 4, the result is
                // 4 NIGHTS, and 7 or more becomes 1 WEEKS.
                if (currentDateRange.daysBetween() < NUMBER_OF_DAYS_IN_WEEK) {
                    strategy = GermanFlexDaysStrategy(currentDateRange.daysBetween(), StayUnit.NIGHTS, currentDateRange)
                } else {
                    strategy = GermanFlexDaysStrategy(1, StayUnit.WEEKS, currentDateRange)
                }
            }
        } else {
            hasDurationOption = false
            // For other styles the toggle starts checked whenever the incoming strategy is not
            // exact.
            flexChecked = !strategy!!.isExact
        }
        val calendarOptionsSelector = PackageOptionsCalendarOptions(dateRange = currentDateRange)
        val calendarViewModel = PackagesCalendarViewModel(calendarViewModelParameters, calendarOptionsSelector)
        updateCalendarViewModel(calendarViewModel)
        return calendarViewModel
    }

    override fun trackCalendarApplied() {
        // The prefilled precision uses the incoming strategy's apiKey for both ends, and the
        // selected precision uses the current strategy's apiKey.
        val payload = CalendarVestigoPayload.Builder()
                .setExactPrefilledDate(originalStartDate, originalEndDate)
                .setExactPrefilledPrecision(parameters.packagesFlexDateStrategy.apiKey, parameters.packagesFlexDateStrategy.apiKey)
                .setExactSelectedDate(startDate, endDate)
                .setExactSelectedPrecision(strategy!!.apiKey, strategy!!.apiKey)
                .setComponentId(componentIdUtil.getComponentId(VestigoVertical.PACKAGES, false))
                .build()

        calendarVestigoTracker.trackCalendarEvent(payload, TrackingPageType.PACKAGE_SEARCH_FRONT_DOOR)
    }

    companion object {
        /**
         * The flex amount given to FrenchFlexDaysStrategy, matching the PLUS_MINUS_THREE_DAYS
         * option set beside it.
         */
        private const val FLEX_DAYS = 3
        private const val STYLE_PACKAGES_GERMAN = "german"
        /**
         * Threshold that decides between a duration in nights and a single week.
         */
        private const val NUMBER_OF_DAYS_IN_WEEK = 7
    }
}
