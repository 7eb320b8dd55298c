/*
 * Drives a calendar date picker's selection state: a start date, an optional end date and a
 * flexible window around each. It answers the adapter's questions about how each day cell is drawn
 * and whether a tap or a handle drag is accepted. Date setters recompute the flex bounds, and the
 * flex option setters also redraw the grid. Accepted changes are reported through
 * dateSelectionCallback and the optional CalendarWidget. Both constructors must set the selectable
 * bounds before setupAdapter builds calendarManager and adapter, because most members read those
 * lateinit properties. On resume, a price request, if one was supplied, is fetched once; it marks
 * cells and then redraws.
 */
package com.pelratra.android.dateselector.calendar

import androidx.annotation.IntDef
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.rx.SchedulerProvider
import com.pelratra.android.FlavorChecker
import com.pelratra.android.common.calendarwidget.DatePickerFlexibleDateOption
import com.pelratra.android.dateselector.DateSelectorBaseViewModel
import com.pelratra.android.dateselector.DateSelectorUtils
import com.pelratra.android.dateselector.calendar.model.CalendarDayType
import com.pelratra.android.dateselector.calendar.net.BuzzRequest
import com.pelratra.android.dateselector.calendar.net.BuzzResponse
import com.pelratra.android.dateselector.widgets.DragSelectRecyclerView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.java.KoinJavaComponent
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit

/**
 * Base view logic for calendar dates selection
 */
@Suppress("TooManyFunctions")
abstract class BaseCalendarSelector : DateSelectorBaseViewModel, CalendarAdapter.CalendarLogic {

    /**
     * The selection constants are the values getSelectionType returns; TWO_WEEKS_OFFSET_TOP is the
     * number of list positions scrollToSelectedDate keeps above the start date.
     */
    companion object {
        const val TWO_WEEKS_OFFSET_TOP = 14
        const val SINGLE_SELECTION = 50
        const val START_SELECTION = 51
        const val MIDDLE_SELECTION = 52
        const val END_SELECTION = 53
        const val NO_SELECTION = 54
        const val FLEX_SELECTION = 55
        private const val DEFAULT_MAX_CALENDAR_YEARS = 1L
        private const val TOTAL_WEEK_DAYS = 7
        private const val BUZZ_DELAY_TIME_MILLIS = 1000
    }

    @IntDef(SINGLE_SELECTION, START_SELECTION, MIDDLE_SELECTION, END_SELECTION, NO_SELECTION, FLEX_SELECTION)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SelectionType

    /**
     * Forwarded straight to the adapter, so it can only be set after setupAdapter has created the
     * adapter.
     */
    var cellWidth = 0
        set(value) {
            field = value
            adapter.itemWidth = cellWidth
        }
    /**
     * Besides passing the height to the adapter, it raises a bindable property change so bound
     * views pick up the new size.
     */
    var itemSize = 0
        set(value) {
            field = value
            adapter.itemHeight = itemSize
            notifyPropertyChanged(30)
        }
    /**
     * The flex start window is rebuilt from the new value with the current option before the field
     * is stored. In single-date mode endDate mirrors the start, which also rebuilds the end
     * window.
     */
    var startDate: LocalDate = LocalDate.now()
        set(value) {
            updateStartFlexDate(value, flexStartOption)
            if (singleDateSelection) {
                this.endDate = value
            }
            field = value
        }
    /**
     * Setting null keeps the previous flexEndDate; the flex end checks guard on endDate being
     * non-null instead.
     */
    var endDate: LocalDate? = null
        get() = field
        set(endDate) {
            endDate?.let {
                updateEndFlexDate(endDate, flexEndOption)
            }
            field = endDate
        }

    /**
     * In single-date mode the end option follows the start option, so both windows are built from
     * the same option; the grid is redrawn on every change.
     */
    var flexStartOption: DatePickerFlexibleDateOption = DatePickerFlexibleDateOption.EXACT
        set(value) {
            field = value
            updateStartFlexDate(startDate, value)
            if (singleDateSelection) {
                flexEndOption = value
            }
            adapter.notifyDataSetChanged()
        }

    /**
     * The grid is only redrawn when an end date exists, since without one there is no end window
     * to show.
     */
    var flexEndOption: DatePickerFlexibleDateOption = DatePickerFlexibleDateOption.EXACT
        set(value) {
            field = value
            endDate?.let {
                updateEndFlexDate(it, value)
                adapter.notifyDataSetChanged()
            }
        }

    var showColorCodedLegend: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(73)
        }

    var showMiddleRangeAsFlex: Boolean = false
    var maximumDaysScope: Int = 0
    var disableDaysOutsideMaximumScope: Boolean = false
    var singleDateSelection: Boolean = false
    var allowSameTravelDates: Boolean = false
    /**
     * Resolved from Koin when the object is built; fetchBuzz and getFetchBuzzSingle take their
     * threads from it.
     */
    val schedulersProvider: SchedulerProvider =
        KoinJavaComponent.get<SchedulerProvider>(SchedulerProvider::class.java)
    val isColorCodedCalendarEnabled = MutableLiveData<Boolean>()
    /**
     * Receives the adapter position to scroll to; it does nothing until the view assigns it.
     */
    internal var viewCallbacks: (Int) -> Unit = {}

    /**
     * The widget is pointed back at this selector before it is stored, so its date callbacks can
     * reach the parent.
     */
    var calendarOptionsSelector: CalendarWidget? = null
        set(value) {
            value?.parent = this
            field = value
        }
    lateinit var adapter: CalendarAdapter
        private set
    var buzzRequest: BuzzRequest? = null
    var buzzShown: Boolean = false
    internal lateinit var calendarManager: CalendarGenerator
    /**
     * Both bounds feed CalendarGenerator in setupAdapter, and maxSelectedDate also caps the flex
     * end date.
     */
    var minSelectedDate: LocalDate
    var maxSelectedDate: LocalDate
    private var buzzDisposable: Disposable? = null
    private var flexStartDate: LocalDate? = null
    private var flexEndDate: LocalDate? = null
    /**
     * Each item of type 13 takes one of the seven columns, and every other item fills a whole row.
     */
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // items of view type 13 take one column, all others span the whole week
            return if (adapter.getItemViewType(position) == 13) {
                1
            } else TOTAL_WEEK_DAYS
        }
    }

    override val isFlexRange: Boolean
        get() = showMiddleRangeAsFlex

    /**
     * When the parameters leave the bounds null, the calendar runs from today to one year after
     * the minimum.
     */
    internal constructor(parameters: CalendarViewModelParameters, calendarOptionsSelector: CalendarWidget? = null) {
        this.calendarOptionsSelector = calendarOptionsSelector
        // Initialize selectable date bounds
        minSelectedDate = parameters.minSelectedDate ?: LocalDate.now()
        maxSelectedDate =
            parameters.maxSelectedDate ?: minSelectedDate.plusYears(DEFAULT_MAX_CALENDAR_YEARS)
        buzzRequest = parameters.buzzRequest
        setupAdapter()
    }

    /**
     * startDate and endDate go through their setters while both flex options are still EXACT.
     * singleDateSelection is only assigned further down, so at this point the start setter does
     * not copy the start into endDate.
     */
    internal constructor(
        startDate: LocalDate,
        minStartDate: LocalDate,
        endDate: LocalDate?,
        maxEndDate: LocalDate,
        buzzRequest: BuzzRequest?,
        buzzShown: Boolean,
        isColorCodedCalendarEnabled: Boolean?,
        showColorCodedLegend: Boolean,
        maximumDaysScope: Int,
        disableDaysOutsideMaximumScope: Boolean,
        singleDateSelection: Boolean,
        allowSameTravelDates: Boolean,
        calendarOptionsSelector: CalendarWidget? = null
    ) {
        this.calendarOptionsSelector = calendarOptionsSelector
        this.startDate = startDate
        this.endDate = endDate
        this.buzzRequest = buzzRequest
        this.buzzShown = buzzShown
        this.isColorCodedCalendarEnabled.postValue(isColorCodedCalendarEnabled)
        this.showColorCodedLegend = showColorCodedLegend
        // calendar options sub options configuration
        this.calendarOptionsSelector = calendarOptionsSelector
        this.maximumDaysScope = maximumDaysScope
        this.disableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope
        this.singleDateSelection = singleDateSelection
        this.allowSameTravelDates = allowSameTravelDates

        // Initialize selectable date bounds
        this.minSelectedDate = minStartDate
        this.maxSelectedDate = maxEndDate
        setupAdapter()
    }

    /**
     * Only the first call subscribes, because buzzDisposable is set once and not reset here. On
     * success the whole grid is redrawn; an error leaves it unchanged.
     */
    private fun fetchBuzz() {
        if (buzzRequest != null) {
            if (buzzDisposable == null) {
                buzzDisposable = getCalendarPriceData()
                    .subscribeOn(schedulersProvider.computation())
                    .observeOn(schedulersProvider.main())
                    .subscribe({ adapter.notifyDataSetChanged() }, { })
            }
        }
    }

    /**
     * The response is delayed by one second and then applied on the main scheduler, where
     * updateItemsWithBuzz mutates the shared calendar items.
     */
    private fun getFetchBuzzSingle(): Single<Any> {
        return buzzRequest!!.fetchBuzz()
            .subscribeOn(schedulersProvider.io())
            .delay(BUZZ_DELAY_TIME_MILLIS.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(schedulersProvider.main())
            .map<Any> { this.updateItemsWithBuzz(it) }
    }

    /**
     * Linear scan of the generated items that returns the index of the first one whose date equals
     * item. Items without a date are skipped but still counted, so the index is an adapter
     * position. The result is -1 for a null item or a date that is not in the list.
     */
    private fun getItemPosition(item: LocalDate?): Int {
        var desiredIndex = -1
        var indexCount = 0
        for (calendarItem in calendarManager.calendarItems) {
            val itemDate = calendarItem.date
            if (item != null && itemDate != null && itemDate.isEqual(item)) {
                desiredIndex = indexCount
                break
            }
            indexCount++
        }
        return desiredIndex
    }

    /**
     * False whenever no end date is set.
     */
    private fun isEndSelection(localDate: LocalDate): Boolean {
        return endDate?.let { localDate.isEqual(endDate) } == true
    }

    /**
     * Covers endDate through flexEndDate inclusive. With the end on day 10 and the flex end on day
     * 12, days 10 to 12 match, but getSelectionType has already classed day 10 as END.
     */
    private fun isFlexEndSelection(calendarItem: CalendarItem): Boolean {
        return flexEndDate != null && endDate != null && calendarItem.date != null &&
            !calendarItem.date.isBefore(endDate) &&
            !calendarItem.date.isAfter(flexEndDate)
    }

    private fun isFlexSelection(calendarItem: CalendarItem): Boolean {
        return isFlexStartSelection(calendarItem) || isFlexEndSelection(calendarItem)
    }

    /**
     * Covers flexStartDate through startDate inclusive; the start day itself is classed earlier as
     * START or SINGLE.
     */
    private fun isFlexStartSelection(calendarItem: CalendarItem): Boolean {
        return flexStartDate != null && calendarItem.date != null &&
            !calendarItem.date.isBefore(flexStartDate) &&
            !calendarItem.date.isAfter(startDate)
    }

    /**
     * Dated items count only when they fall strictly between start and end. Items without a single
     * date but with their own span count when that span lies inside the range, endpoints included.
     * When the middle is shown as flex, this always returns false and the range is drawn through
     * startFlexRange instead.
     */
    private fun isMiddleSelection(calendarItem: CalendarItem): Boolean {
        val itemStart = calendarItem.startDate
        val itemEnd = calendarItem.endDate
        if (showMiddleRangeAsFlex) {
            return false
        }
        if (endDate != null) {
            return if (calendarItem.date != null) {
                calendarItem.date.isAfter(startDate) &&
                    calendarItem.date.isBefore(endDate)
            } else {
                itemStart != null &&
                    itemEnd != null &&
                    (itemStart.isAfter(startDate) || itemStart.isEqual(startDate)) &&
                    (itemEnd.isBefore(endDate) || itemEnd.isEqual(endDate))
            }
        }
        return false
    }

    /**
     * A lone start counts as a single selection in single-date mode, with no end date, or when the
     * end equals the start and same-day trips are allowed.
     */
    private val isSingleDateSelection: Boolean
        get() = singleDateSelection || endDate == null ||
            (endDate!!.isEqual(startDate) && allowSameTravelDates)

    private fun isStartSelection(localDate: LocalDate): Boolean {
        return localDate.isEqual(startDate)
    }

    /**
     * Handles dragging the start handle, where fromPosition is the proposed new start. In range
     * mode with no end yet, the end is first pinned to the current start so the drag has an
     * anchor. The move is accepted only if the new start stays dayOffset positions before
     * toPosition, toPosition does not pass the end's position, and the date is not before the
     * minimum derived from the end date. For example, with dayOffset 1 and toPosition 20, a
     * fromPosition of 19 is accepted and 20 is rejected.
     */
    private fun leftPressHandle(fromPosition: Int, toPosition: Int, dayOffset: Int): Boolean {
        val itemDate = calendarManager.calendarItems[fromPosition].date ?: return false
        var minimumDate = endDate?.let {
            calendarManager.getMinimumDate(
                it,
                disableDaysOutsideMaximumScope
            )
        }
        minimumDate = minimumDate ?: calendarManager.minSelectableDate
        if (endDate == null && !singleDateSelection) {
            endDate = startDate
            triggerEndDateSelected()
        }
        if (fromPosition <= toPosition - dayOffset &&
            toPosition <= getItemPosition(endDate) &&
            !itemDate.isBefore(minimumDate)
        ) {
            startDate = itemDate
            triggerStartDateSelected()
            return true
        }
        return false
    }

    /**
     * Mirror of leftPressHandle for the end handle, where toPosition is the proposed new end. It
     * must lie at least dayOffset past fromPosition, fromPosition may not precede the start's
     * position, and the date may not pass the maximum computed from the start date.
     */
    private fun rightPressHandle(fromPosition: Int, toPosition: Int, dayOffset: Int): Boolean {
        val itemDate = calendarManager.calendarItems[toPosition].date ?: return false
        val itemMaximumDate = calendarManager.getMaximumDate(
            startDate,
            disableDaysOutsideMaximumScope
        )
        if (toPosition >= fromPosition + dayOffset &&
            fromPosition >= getItemPosition(startDate) &&
            !itemDate.isAfter(itemMaximumDate)
        ) {
            endDate = itemDate
            triggerEndDateSelected()
            return true
        }
        return false
    }

    /**
     * The adapter holds the generator's item list, so the buzz marks and selection changes made to
     * those items appear in the adapter.
     */
    private fun setupAdapter() {
        calendarManager = CalendarGenerator(minSelectedDate, maxSelectedDate)
        adapter = CalendarAdapter(this, calendarManager.calendarItems)
    }

    /**
     * The callback may receive a null end date, for example after verifyItemClick resets a range.
     */
    private fun triggerEndDateSelected() {
        dateSelectionCallback?.onEndDateSelected(this, endDate)
        calendarOptionsSelector?.let {
            calendarOptionsSelector!!.onEndDateUpdated(endDate)
        }
    }

    private fun triggerStartDateSelected() {
        dateSelectionCallback?.onStartDateSelected(this, startDate)
        calendarOptionsSelector?.let {
            calendarOptionsSelector!!.onStartDateUpdated(startDate)
        }
    }

    /**
     * EXACT leaves no extra days. Otherwise daysAfter is added and the result capped at
     * maxSelectedDate: with daysAfter 3 and the end two days before the maximum, the flex end
     * becomes the maximum itself.
     */
    private fun updateEndFlexDate(date: LocalDate, option: DatePickerFlexibleDateOption) {
        flexEndDate = when (option) {
            DatePickerFlexibleDateOption.EXACT -> date
            else -> {
                val exactOption = date.plusDays(option.daysAfter.toLong())
                // Limit max flex date to the maximum selectable date
                if (exactOption.isAfter(maxSelectedDate)) {
                    maxSelectedDate
                } else {
                    exactOption
                }
            }
        }
    }

    /**
     * Only dated items of view type 13 are updated. The response is returned unchanged so the
     * Single chain still emits it.
     */
    private fun updateItemsWithBuzz(buzzResponse: BuzzResponse): BuzzResponse {
        for (item in calendarManager.calendarItems) {
            val date = item.date
            if (date != null && item.viewType == 13) {
                item.isMarked = buzzResponse.isLow(date)
            }
        }

        return buzzResponse
    }

    /**
     * EXACT leaves no extra days. Otherwise daysBefore is subtracted and the result clamped to
     * today: with the start tomorrow and daysBefore 3, the flex start becomes today.
     */
    private fun updateStartFlexDate(date: LocalDate, option: DatePickerFlexibleDateOption) {
        flexStartDate = when (option) {
            DatePickerFlexibleDateOption.EXACT -> date
            else -> {
                val exactOption = date.minusDays(option.daysBefore.toLong())
                val now = LocalDate.now()
                // Do not let the flex start date go before today
                if (exactOption.isBefore(now)) {
                    now
                } else {
                    exactOption
                }
            }
        }
    }

    override val isSameDaySelection: Boolean
        get() = allowSameTravelDates &&
            startDate == endDate

    private fun verifyEndDate(): Boolean {
        val endDate = parentEndDate()
        val startDate = parentStartDate()
        return endDate != 0L && endDate >= startDate || endDate == 0L || endDate > startDate
    }

    /**
     * When maximumDaysScope is 0 it is overwritten with the full span of selectable days, and that
     * value stays for later calls. With scope limits on, dragging the start allows end minus the
     * smaller of the scope and the days back to the minimum, up to the end. Dragging the end
     * allows the start up to start plus the smaller of the scope and the days left. For example,
     * with scope 30 and the start 10 days before the maximum, a right drag allows the start to
     * start plus 10. The upper bound is capped at the maximum, and the final test is inclusive at
     * both ends.
     */
    override fun dateIsWithinScope(dateTime: LocalDate): Boolean {
        val minimumScopeDate = calendarManager.minSelectableDate
        val maximumScopeDate = calendarManager.maxSelectableDate
        if (maximumDaysScope == 0) {
            maximumDaysScope =
                ChronoUnit.DAYS.between(minimumScopeDate, maximumScopeDate).toInt()
        }
        val endDateSelectableMaxDate: LocalDate
        val endDateSelectableMinDate: LocalDate
        if (disableDaysOutsideMaximumScope) {
            if (adapter.currentPressedHandle == DragSelectRecyclerView.DragHandle.LEFT) {
                val daysDelta = ChronoUnit.DAYS.between(
                    minimumScopeDate,
                    endDate!!
                ).toInt()
                endDateSelectableMinDate =
                    endDate!!.minusDays(maximumDaysScope.coerceAtMost(daysDelta).toLong())
                endDateSelectableMaxDate = endDate!!
            } else if (adapter.currentPressedHandle == DragSelectRecyclerView.DragHandle.RIGHT) {
                val daysDelta = ChronoUnit.DAYS.between(startDate, maximumScopeDate).toInt()
                endDateSelectableMinDate = startDate
                endDateSelectableMaxDate =
                    endDateSelectableMinDate.plusDays(daysDelta.coerceAtMost(maximumDaysScope).toLong())
            } else {
                endDateSelectableMinDate = minimumScopeDate
                endDateSelectableMaxDate = maximumScopeDate
            }
        } else {
            endDateSelectableMinDate = minimumScopeDate
            endDateSelectableMaxDate = maximumScopeDate
        }
        val finalDateAfter =
            if (endDateSelectableMaxDate.isAfter(maximumScopeDate)) maximumScopeDate else endDateSelectableMaxDate
        return dateTime.isBefore(finalDateAfter.plusDays(1)) &&
            dateTime.isAfter(endDateSelectableMinDate.minusDays(1))
    }

    /**
     * Converts the epoch millis to a local date, redraws the grid and scrolls so the new start is
     * near the top.
     */
    override fun onDepartureUpdated(departureDate: Long) {
        startDate = DateSelectorUtils.localDateFromEpochMillis(departureDate)
        adapter.notifyDataSetChanged()
        scrollToSelectedDate()
    }

    override fun onResume() {
        fetchBuzz()
    }

    override fun onReturnUpdated(returnDate: Long) {
        endDate = DateSelectorUtils.localDateFromEpochMillis(returnDate)
        adapter.notifyDataSetChanged()
        scrollToSelectedDate()
    }

    /**
     * Open so subclasses can supply the price data; fetchBuzz only needs it to complete before it
     * redraws.
     */
    protected open fun getCalendarPriceData(): Single<Any> {
        return getFetchBuzzSingle()
    }

    abstract override val contentDescription: CalendarDayType

    /**
     * In single-date mode the window runs from the start to flexEndDate. In range mode it runs
     * from the end to flexEndDate. A window whose flex date equals its anchor is reported as
     * inactive.
     */
    override val endFlexRange: FlexDateRange get() {
        if (singleDateSelection) {
            if (flexEndDate != null) {
                val localDate = if (!flexEndDate!!.isEqual(startDate)) flexEndDate else null
                if (localDate != null) {
                    return FlexDateRange(true, startDate, localDate)
                }
            }
        } else if (endDate != null) {
            val localDate =
                if (flexEndDate != null && endDate!!.isEqual(flexEndDate) || singleDateSelection) null else flexEndDate
            if (localDate != null) {
                return FlexDateRange(true, endDate, localDate)
            }
        }
        return FlexDateRange(false)
    }

    /**
     * The order of the checks decides overlaps. When start and end fall on the same day, the start
     * test wins and gives SINGLE or START. Flex comes last, so the endpoints inside a flex window
     * keep their own type.
     */
    @SelectionType
    override fun getSelectionType(calendarItem: CalendarItem): Int {
        val itemDate = calendarItem.date
        return if (itemDate == null) {
            NO_SELECTION
        } else if (isMiddleSelection(calendarItem)) {
            MIDDLE_SELECTION
        } else if (isStartSelection(itemDate)) {
            if (isSingleDateSelection) {
                SINGLE_SELECTION
            } else START_SELECTION
        } else if (isEndSelection(itemDate)) {
            END_SELECTION
        } else if (isFlexSelection(calendarItem)) {
            FLEX_SELECTION
        } else NO_SELECTION
    }

    /**
     * With the middle shown as flex and at least one day between the dates, the window is the days
     * strictly inside. A start on day 1 and an end on day 5 give days 2 to 4. Otherwise the window
     * runs from flexStartDate to the start, or is inactive when they coincide.
     */
    override val startFlexRange: FlexDateRange get() {
        if (showMiddleRangeAsFlex && endDate != null && endDate!!.isAfter(startDate.plusDays(1))) {
            return FlexDateRange(
                true,
                startDate.plusDays(1),
                endDate!!.minusDays(1)
            )
        }
        val localDate =
            if (flexStartDate != null && !startDate.isEqual(flexStartDate)) flexStartDate else null
        return if (localDate != null) {
            FlexDateRange(true, localDate, startDate)
        } else FlexDateRange(false)
    }

    /**
     * The target is clamped at 0, so a start date missing from the list (position -1) scrolls to
     * the top.
     */
    fun scrollToSelectedDate() {
        val selection = startDate
        val indexPos = 0.coerceAtLeast(getItemPosition(selection) - TWO_WEEKS_OFFSET_TOP)
        viewCallbacks(indexPos)
    }

    /**
     * Zero clears the end, and a negative value also leaves it null. A positive value is converted
     * and the adapter is asked to select the positions from the start to the new end.
     */
    fun setEndDate(endDate: Long) {
        if (endDate == 0L) {
            this.endDate = null
            return
        }
        val selectionEndDate =
            if (endDate > 0L) DateSelectorUtils.localDateFromEpochMillis(endDate) else null
        this.endDate = selectionEndDate
        if (this.endDate != null) {
            adapter.selectRange(
                getItemPosition(startDate),
                getItemPosition(this.endDate)
            )
        }
    }

    /**
     * Zero or negative millis fall back to today.
     */
    fun setStartDate(startDate: Long) {
        if (startDate <= 0L) {
            this.startDate = LocalDate.now()
        } else {
            this.startDate = DateSelectorUtils.localDateFromEpochMillis(startDate)
        }
    }

    /**
     * Without a parent view model, the fallback is the epoch day after minSelectedDate.
     */
    private fun parentEndDate(): Long {
        val viewModel = parentViewModel
        return viewModel?.endDate ?: minSelectedDate.plusDays(1).toEpochDay()
    }

    /**
     * Without a parent view model, the fallback is the epoch day of minSelectedDate.
     */
    private fun parentStartDate(): Long {
        val viewModel = parentViewModel
        return viewModel?.startDate ?: minSelectedDate.toEpochDay()
    }

    /**
     * A tap restarts the selection at the tapped day when a range with a distinct end exists, the
     * tap is before the start, or the picker is in single-date mode. The end is then cleared, or
     * set to the same day if allowed. A tap on the start when same-day trips are not allowed
     * returns (-1, -1). Any other tap becomes the end. With the start on day 5 and no end, tapping
     * day 8 sets the end and returns both positions; tapping day 3 makes day 3 the new start.
     */
    override fun verifyItemClick(calendarItem: CalendarItem): Pair<Int, Int> {
        val pos = Pair(-1, -1)
        val itemDate = calendarItem.date ?: return pos
        val currentEndDate = endDate
        return when {
            currentEndDate != null && startDate != currentEndDate || itemDate.isBefore(startDate) || singleDateSelection -> {
                // Clean ranges selection due to verification conditions
                startDate = itemDate
                endDate = if (allowSameTravelDates) {
                    startDate
                } else {
                    null
                }
                triggerEndDateSelected()
                triggerStartDateSelected()
                Pair(getItemPosition(startDate), getItemPosition(endDate))
            }
            !allowSameTravelDates && isStartSelection(itemDate) -> // Trying to select the same date as range end.
                pos
            else -> {
                endDate = itemDate
                triggerEndDateSelected()
                Pair(getItemPosition(startDate), getItemPosition(endDate))
            }
        }
    }

    /**
     * dayOffset forces at least one day between the handles unless same-day trips are allowed. Any
     * state other than a left or right drag is always accepted.
     */
    override fun verifySelectionRange(
        fromPosition: Int,
        toPosition: Int,
        currentPressedHandle: DragSelectRecyclerView.DragHandle
    ): Boolean {
        val dayOffset = if (allowSameTravelDates.not()) 1 else 0
        return when (currentPressedHandle) {
            DragSelectRecyclerView.DragHandle.RIGHT -> {
                rightPressHandle(fromPosition, toPosition, dayOffset)
            }
            DragSelectRecyclerView.DragHandle.LEFT -> {
                leftPressHandle(fromPosition, toPosition, dayOffset)
            }
            else -> {
                true
            }
        }
    }

    /**
     * The status is posted, so this can be called off the main thread; the legend follows it only
     * when the flavor check passes.
     */
    protected fun updateColorCodedCalendarStatus(status: Boolean) {
        isColorCodedCalendarEnabled.postValue(status)
        if (KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo) {
            showColorCodedLegend = status
        }
    }

}
