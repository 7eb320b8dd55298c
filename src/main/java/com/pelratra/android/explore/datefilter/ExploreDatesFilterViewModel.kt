package com.pelratra.android.explore.datefilter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider
import com.pelratra.android.dateselector.DatePickerResultIntents
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.dateselector.epochMillisFromLocalDate
import com.pelratra.android.dateselector.calendar.tracking.CalendarEventTracker
import com.pelratra.android.dateselector.calendar.tracking.payload.CalendarVestigoPayload
import com.pelratra.android.dateselector.flights.FlightDateSelectorParameters
import com.pelratra.android.dateselector.flights.FlightDateSelectorViewModel
import com.pelratra.android.explore.ExploreDateFormatter
import com.pelratra.android.explore.ExploreState
import com.pelratra.android.explore.ExploreTracking
import com.pelratra.android.explore.net.ExploreDateMode
import com.pelratra.android.tracking.calendar.TrackingPageType
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ExploreDatesFilterViewModel(private val appContext: Context) : KoinComponent {

    companion object {
        const val DEFAULT_DATES_SLIDER_MIN_VALUE = 0
        const val DEFAULT_DATES_SLIDER_MAX_VALUE = 11

        const val MAX_TRIP_DURATION_MONTHS = 11L
        const val MAX_TRIP_DURATION_YEARS = 1L

        const val DEFAULT_TRIP_LENGTH_DAYS = 2L

    }

    private val monthFormatter = DateTimeFormatter.ofPattern(appContext.getString(R.string.SHORT_MONTH))

    private val calendarVestigoTracker: CalendarEventTracker by inject()

    var exploreState: ExploreState? = null

    private var uiSelectedFirstDate = LocalDate.now()
    private var uiSelectedLastDate = LocalDate.now().plusDays(DEFAULT_TRIP_LENGTH_DAYS)
    private var uiDatesMode: ExploreDateMode = ExploreDateMode.MONTHS
    private var uiDepartureFlex = DatePickerFlexibleDateOption.PLUS_MINUS_THREE_DAYS
    private var uiReturnFlex = DatePickerFlexibleDateOption.PLUS_MINUS_THREE_DAYS

    // Observable fields
    val isDatesFilterChanged = MutableLiveData(false)
    val isDatesFilterSelected = MutableLiveData(false)
    val isDatesFilterApplied = MutableLiveData(false)
    val datesFilterVisibility = MutableLiveData(View.GONE)

    val datesSliderMinValue = MutableLiveData(DEFAULT_DATES_SLIDER_MIN_VALUE)
    val datesSliderMaxValue = MutableLiveData(DEFAULT_DATES_SLIDER_MAX_VALUE)
    val selectedStartMonth = MutableLiveData(DEFAULT_DATES_SLIDER_MIN_VALUE)
    val selectedEndMonth = MutableLiveData(DEFAULT_DATES_SLIDER_MAX_VALUE)
    val selectedStartMonthText =
        MutableLiveData(LocalDate.now().format(monthFormatter))
    val selectedEndMonthText =
        MutableLiveData(
            LocalDate.now().plusMonths(MAX_TRIP_DURATION_MONTHS).format(monthFormatter)
        )

    val anytimeTextVisibility = MutableLiveData(View.VISIBLE)

    val useExactDatesTextViewText =
        MutableLiveData(appContext.getString(R.string.EXPLORE_HORIZONTAL_FILTERS_USE_EXACT_DATES))
    val unSelectExactDatesViewVisibility = MutableLiveData(View.GONE)
    val onExactDatesLayoutClicked = MutableLiveData(false)
    val useExactDatesLayoutBackground =
        MutableLiveData(getDrawable(R.drawable.explore_exact_dates_view_background))

    private fun areSelectedParamsDifferent(): Boolean {
        return !(exploreState?.selectedFirstDate == uiSelectedFirstDate
                && exploreState?.selectedLastDate == uiSelectedLastDate
                && exploreState?.departureFlex == uiDepartureFlex
                && exploreState?.returnFlex == uiReturnFlex
                && exploreState?.datesMode == uiDatesMode)
    }

    private fun copyLocalDate(date: LocalDate): LocalDate {
        return date.plusDays(0)
    }

    private fun getDrawable(id: Int): Drawable {
        return ContextCompat.getDrawable(appContext, id)!!
    }

    private fun trackCalendarVestigoEvent() {
        if (uiDatesMode == ExploreDateMode.MONTHS || uiDatesMode == ExploreDateMode.ANYTIME) {
            CalendarVestigoPayload.Builder()
                .setRangedPrefilledData(
                    datesSliderMaxValue.value?.toString().orEmpty(),
                    datesSliderMinValue.value?.toString().orEmpty(),
                    uiDatesMode == ExploreDateMode.ANYTIME
                )
                .setRangeSelectedData(
                    selectedEndMonth.value?.toString().orEmpty(),
                    selectedStartMonth.value?.toString().orEmpty(),
                    uiDatesMode == ExploreDateMode.ANYTIME
                )
                .build()
                .also { calendarVestigoTracker.trackCalendarEvent(it, TrackingPageType.EXPLORE_RANGE) }
        }
    }

    private fun updateSelectedMonthsLabels() {
        selectedStartMonthText.postValue(uiSelectedFirstDate.format(monthFormatter))
        selectedEndMonthText.postValue(uiSelectedLastDate.format(monthFormatter))
    }

    private fun updateUserExactDatesTextViewText() {
        val exactDatesLabel =
            ExploreDateFormatter.getFormattedDateStringForHorizontalFilter(
                appContext,
                uiSelectedFirstDate,
                uiSelectedLastDate
            )

        useExactDatesTextViewText.postValue(exactDatesLabel)
    }

    fun createDatePickerIntent(activityContext: Context): Intent {
        val returnLabel = activityContext.getString(R.string.CALENDAR_RETURN_LABEL)
        val showSelectedDates = uiDatesMode == ExploreDateMode.EXACT_DATES
        val currDate = LocalDate.now()
        val initialStartDate = if (showSelectedDates) uiSelectedFirstDate else currDate
        val initialEndDate = if (showSelectedDates) uiSelectedLastDate else currDate.plusDays(DEFAULT_TRIP_LENGTH_DAYS)
        val param = FlightDateSelectorParameters(
            initialStartDate.epochMillisFromLocalDate(),
            initialEndDate.epochMillisFromLocalDate(),
            singleDateSelection = false,
            segmentNumber = -1,
            disableFlexOptions = false,
            inactiveOptionTitle = returnLabel,
            buzzRequest = null,
            departureFlex = uiDepartureFlex,
            returnFlex = uiReturnFlex,
            maxSelectedDate = LocalDate.now().plusYears(MAX_TRIP_DURATION_YEARS),
            searchFormType = uiDatesMode.name
        )
        val viewModel = FlightDateSelectorViewModel(param, TrackingPageType.EXPLORE_EXACT)
        return DateSelectorActivity.getActivityIntent(activityContext, viewModel)
    }

    fun handleDatePickerResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            ExploreTracking.onExactDatesSelected()
            val rangeStart: LocalDate = DatePickerResultIntents.getRangeStart(data)
            val departFlexOption = DatePickerResultIntents.getDepartFlexOption(data)
            val rangeEnd: LocalDate = DatePickerResultIntents.getRangeEnd(data)
            val returnFlexOption = DatePickerResultIntents.getReturnFlexOption(data)

            uiSelectedFirstDate = copyLocalDate(rangeStart)
            uiSelectedLastDate = copyLocalDate(rangeEnd)
            uiDepartureFlex = departFlexOption
            uiReturnFlex = returnFlexOption
            uiDatesMode = ExploreDateMode.EXACT_DATES

            useExactDatesLayoutBackground.postValue(getDrawable(R.drawable.background_blue_rounded_rectangle))
            unSelectExactDatesViewVisibility.postValue(View.VISIBLE)

            updateUserExactDatesTextViewText()

            exploreState?.also { state ->
                selectedStartMonth.postValue(
                    Period.between(
                        LocalDate.now(),
                        state.earliestFirstMonth
                    ).months
                )
                selectedEndMonth.postValue(
                    Period.between(
                        LocalDate.now(),
                        state.latestLastMonth
                    ).months
                )
                updateSelectedMonthsLabels()
            }
        }
    }

    fun hideFilterLayout() {
        exploreState?.also { state ->
            uiSelectedFirstDate = copyLocalDate(state.selectedFirstDate)
            uiSelectedLastDate = copyLocalDate(state.selectedLastDate)
            uiDepartureFlex = DatePickerFlexibleDateOption.fromFriendlyUrlKey(state.departureFlex.friendlyUrlKey)
            uiReturnFlex = DatePickerFlexibleDateOption.fromFriendlyUrlKey(state.returnFlex.friendlyUrlKey)
            uiDatesMode = state.datesMode
        }
        isDatesFilterSelected.postValue(false)
        datesFilterVisibility.postValue(View.GONE)
        resetFilterToDefaultState()
    }

    // Without an explore state the filter counts as "anytime".
    fun isAnyTimeFilterApplied(): Boolean {
        exploreState?.also { state ->
            if ((datesSliderMinValue.value == selectedStartMonth.value
                        && datesSliderMaxValue.value == selectedEndMonth.value)
                && state.datesMode == ExploreDateMode.MONTHS
            ) {
                return true
            }
            if (state.datesMode != ExploreDateMode.ANYTIME) {
                return false
            }
        }
        return true
    }

    fun onDoneButtonClicked() {
        if (areSelectedParamsDifferent()) {
            exploreState?.selectedFirstDate = copyLocalDate(uiSelectedFirstDate)
            exploreState?.selectedLastDate = copyLocalDate(uiSelectedLastDate)
            exploreState?.departureFlex =
                DatePickerFlexibleDateOption.fromFriendlyUrlKey(uiDepartureFlex.friendlyUrlKey)
            exploreState?.returnFlex =
                DatePickerFlexibleDateOption.fromFriendlyUrlKey(uiReturnFlex.friendlyUrlKey)
            exploreState?.datesMode = uiDatesMode
            isDatesFilterApplied.postValue(true)

            if (uiDatesMode == ExploreDateMode.MONTHS) {
                ExploreTracking.onMonthRangeFilterSet()
            } else {
                ExploreTracking.onExactDatesFilterSet()
            }

            val hasFilterChanged =
                uiDatesMode == ExploreDateMode.EXACT_DATES
                        || (datesSliderMinValue.value != selectedStartMonth.value || datesSliderMaxValue.value != selectedEndMonth.value)
            trackCalendarVestigoEvent()
            isDatesFilterChanged.postValue(hasFilterChanged)
        }
        isDatesFilterSelected.postValue(false)
        datesFilterVisibility.postValue(View.GONE)
    }

    fun onExactDatesLayoutClicked() {
        onExactDatesLayoutClicked.postValue(true)
    }

    fun onFilterClicked() {
        if (isDatesFilterSelected.value == true) {
            hideFilterLayout()
        } else {
            isDatesFilterSelected.postValue(true)
            datesFilterVisibility.postValue(View.VISIBLE)
        }
    }

    fun onUnSelectExactDatesViewClicked() {
        useExactDatesLayoutBackground.postValue(getDrawable(R.drawable.explore_exact_dates_view_background))
        unSelectExactDatesViewVisibility.postValue(View.GONE)
        useExactDatesTextViewText.postValue(appContext.getString(R.string.EXPLORE_HORIZONTAL_FILTERS_USE_EXACT_DATES))

        datesSliderMinValue.value?.also {
            uiSelectedFirstDate = LocalDate.now().plusMonths(it.toLong())
        }
        datesSliderMaxValue.value?.also {
            uiSelectedLastDate = LocalDate.now().plusMonths(it.toLong())
        }
        uiDatesMode = ExploreDateMode.MONTHS
        exploreState?.also { state ->
            uiDepartureFlex = DatePickerFlexibleDateOption.fromFriendlyUrlKey(state.departureFlex.friendlyUrlKey)
            uiReturnFlex = DatePickerFlexibleDateOption.fromFriendlyUrlKey(state.returnFlex.friendlyUrlKey)
        }
        updateSelectedMonthsLabels()
    }

    fun updateFilterState(exploreState: ExploreState) {
        this.exploreState = exploreState
        if (uiSelectedFirstDate == LocalDate.now()
            && uiSelectedLastDate == LocalDate.now().plusDays(DEFAULT_TRIP_LENGTH_DAYS)
            && uiDatesMode == ExploreDateMode.MONTHS
        ) {
            exploreState.also { state ->
                isDatesFilterChanged.postValue(state.datesMode != ExploreDateMode.ANYTIME)
                uiSelectedFirstDate = copyLocalDate(state.selectedFirstDate)
                uiSelectedLastDate = copyLocalDate(state.selectedLastDate)
                uiDepartureFlex = DatePickerFlexibleDateOption.fromFriendlyUrlKey(state.departureFlex.friendlyUrlKey)
                uiReturnFlex = DatePickerFlexibleDateOption.fromFriendlyUrlKey(state.returnFlex.friendlyUrlKey)
                uiDatesMode = state.datesMode
            }
            resetFilterToDefaultState()
        }
    }

    private fun resetFilterToDefaultState() {
        if (uiDatesMode == ExploreDateMode.EXACT_DATES) {
            updateUserExactDatesTextViewText()
            useExactDatesLayoutBackground.postValue(getDrawable(R.drawable.background_blue_rounded_rectangle))
            unSelectExactDatesViewVisibility.postValue(View.VISIBLE)
            exploreState?.also {
                selectedStartMonth.postValue(
                    Period.between(
                        LocalDate.now(),
                        it.earliestFirstMonth
                    ).months
                )
                selectedEndMonth.postValue(
                    Period.between(
                        LocalDate.now(),
                        it.latestLastMonth
                    ).months
                )
                updateSelectedMonthsLabels()
            }
        } else {
            selectedStartMonth.postValue(Period.between(LocalDate.now(), uiSelectedFirstDate).months)
            selectedEndMonth.postValue(Period.between(LocalDate.now(), uiSelectedLastDate).months)
            updateSelectedMonthsLabels()
            useExactDatesLayoutBackground.postValue(getDrawable(R.drawable.explore_exact_dates_view_background))
            unSelectExactDatesViewVisibility.postValue(View.GONE)
            useExactDatesTextViewText.postValue(appContext.getString(R.string.EXPLORE_HORIZONTAL_FILTERS_USE_EXACT_DATES))
        }
    }

    val onMonthsFilterChangeListener = HorizontalSlider.ProgressListener { p ->
        // Ignore callbacks that leave the selected month range unchanged
        if (p.selectedMinValue == selectedStartMonth.value && p.selectedMaxValue == selectedEndMonth.value) {
            return@ProgressListener
        }
        anytimeTextVisibility.postValue(View.GONE)
        onUnSelectExactDatesViewClicked()
        uiSelectedFirstDate = LocalDate.now().plusMonths(p.selectedMinValue.toLong())
        uiSelectedLastDate = LocalDate.now().plusMonths(p.selectedMaxValue.toLong())
        uiDatesMode = ExploreDateMode.MONTHS

        val isAnyTime =
            datesSliderMinValue.value == p.selectedMinValue && datesSliderMaxValue.value == p.selectedMaxValue

        anytimeTextVisibility.postValue(if (isAnyTime) View.VISIBLE else View.GONE)
        updateSelectedMonthsLabels()
        ExploreTracking.onMonthRangeFilterSelected()
        selectedStartMonth.postValue(p.selectedMinValue)
        selectedEndMonth.postValue(p.selectedMaxValue)
    }
}
