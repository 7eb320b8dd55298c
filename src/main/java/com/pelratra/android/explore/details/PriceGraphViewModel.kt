/*
 * Turns a list of per-month bar parameters into scaled chart bars, axis titles and a selection
 * state, which layouts bind through LiveData and the companion's binding adapters. update picks a
 * rounded lower bound and a section step, converts each bar's values into fractions of the span,
 * then publishes the bars, selects the last one and publishes the titles. Subclasses can override
 * the colours, text formatting, rounding multiplier and tracking calls. A selected month, or null
 * when cleared, is reported through onMonthSelected.
 */
package com.pelratra.android.explore.details

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.ExploreBottomSheetTracker
import com.pelratra.android.appbase.ui.ScrollListener
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.ExploreBarChartItemBinding
import com.pelratra.android.databinding.ExploreDetailsBarChartLineBinding
import com.pelratra.android.databinding.ExploreDetailsBarChartLineTitleBinding
import com.pelratra.android.preferences.currency.PriceFormatter
import java.time.LocalDate
import kotlin.math.abs
import org.koin.core.component.inject

@Suppress("MagicNumber")
open class PriceGraphViewModel(
    app: Application
) : BaseViewModel(app), ScrollListener {

    private val priceFormatter: PriceFormatter by inject()

    protected val vestigoExploreTracker: ExploreBottomSheetTracker by inject()

    /**
     * Set on the first rightward scroll, so the scroll is tracked only once per view model.
     */
    private var isScrolled = false

    /**
     * visible state of the graph
     */
    val visible = MutableLiveData(false)

    /**
     * chart bars data
     */
    val chartBars = MutableLiveData<List<ChartBar>>(emptyList())

    /**
     * chart titles data
     */
    val chartTitles = MutableLiveData<List<ChartTitle>>(emptyList())

    /**
     * how many horizontal lines should be in the graph
     */
    val chartLineCount = TOTAL_SECTION_COUNT + 1


    /**
     * month select callback
     */
    var onMonthSelected: ((month: LocalDate?) -> Unit)? = null

    /**
     * bar value color option
     */
    @ColorRes
    open val value1Color: Int = R.color.exploreBarChartDefault

    /**
     * bar value color option
     */
    @ColorRes
    open val value2Color: Int = R.color.exploreBarChartDefault

    /**
     * bar value color option
     */
    @ColorRes
    open val value3Color: Int = R.color.exploreBarChartDefault

    /**
     * overrideable to change the multiplier used for the values
     */
    open val valueMultiplier = VALUE_MULTIPLIER

    /**
     * how to format a value line title
     */
    open fun getLineTitle(value: Int): String =
        priceFormatter.formatPriceRounded(value)

    /**
     * gets the primary text to use for this bar params
     */
    open fun getPrimaryText(param: ExploreBarChartBarParams): String =
        priceFormatter.formatPriceRounded(param.value1)

    /**
     * gets the secondary text to use for this bar params
     */
    open fun getSecondaryText(param: ExploreBarChartBarParams): String? = null

    /**
     * gets the extra text to use for this bar params
     */
    open fun getExtraText(param: ExploreBarChartBarParams): String? = null

    companion object {

        private const val VALUE_MULTIPLIER = 10

        private const val SECTION_COUNT = 4
        private const val EXTRA_SECTION_COUNT = 2
        private const val TOTAL_SECTION_COUNT = SECTION_COUNT + EXTRA_SECTION_COUNT

        @JvmStatic
        @BindingAdapter("chartBars")
        fun configureChartBars(container: ViewGroup, items: List<ChartBar>?) {
            // Clearing first stops a rebind from stacking duplicate rows, and a null list leaves
            // the container empty. The context must be a LifecycleOwner, or the cast throws.
            container.removeAllViews()
            val layoutInflater = LayoutInflater.from(container.context)
            items?.forEach { item ->
                val binding = ExploreBarChartItemBinding.inflate(layoutInflater, container, true)
                binding.lifecycleOwner = container.context as LifecycleOwner
                binding.viewModel = item
            }
        }

        @JvmStatic
        @BindingAdapter("chartTitles")
        fun configureChartTitles(container: ViewGroup, items: List<ChartTitle>?) {
            container.removeAllViews()
            val layoutInflater = LayoutInflater.from(container.context)
            items?.forEach { item ->
                val binding =
                    ExploreDetailsBarChartLineTitleBinding.inflate(layoutInflater, container, true)
                binding.lifecycleOwner = container.context as LifecycleOwner
                binding.viewModel = item
            }
        }

        @JvmStatic
        @BindingAdapter("chartLineCount")
        fun configureChartLines(container: ViewGroup, linesCount: Int) {
            container.removeAllViews()
            val layoutInflater = LayoutInflater.from(container.context)
            // Inflates one line per section boundary. With six sections that is seven lines,
            // matching the seven titles built in update.
            repeat(linesCount) {
                ExploreDetailsBarChartLineBinding.inflate(
                    layoutInflater,
                    container,
                    true
                )
            }
        }
    }

    /**
     * hide the graph
     */
    fun hide() {
        visible.value = false
    }

    /**
     * called by scroll listener to track interactions
     */
    override fun onScrollChanged(scrollX: Int, scrollY: Int) {
        if (!isScrolled && scrollX > 0) {
            isScrolled = true
            trackScroll()
        }
    }

    /**
     * total section = values sections + 2 empty
     */
    fun update(params: List<ExploreBarChartBarParams>) {
        if (params.isEmpty()) {
            hide()
            return
        }
        // The early return above guarantees a non-empty list, so a maximum exists.
        val maxValue = params.map { it.maxValue }.maxOrNull()!!

        // Minimums that are not negative collapse to 0, so the axis starts at 0 unless some value
        // is below zero.
        var minValueRounded = params.map { it.minValue }.minOrNull()
            ?.takeIf { it < 0 }
            ?: 0
        // A negative minimum is pushed to the next multiple below it. With multiplier 10, -15
        // gives (-15/10)*10-10 = -20, because integer division truncates toward zero. Exactly -10
        // is kept as it is.
        minValueRounded = when {
            abs(minValueRounded) == valueMultiplier -> minValueRounded
            minValueRounded == 0 -> minValueRounded
            else -> {
                ((minValueRounded / valueMultiplier) * valueMultiplier) - valueMultiplier
            }
        }
        // Computes the step per section and rounds it up to a multiple. For example, max 130 and
        // min 0 give 130/4 = 32, which rounds to 40, so distanceDayRounded becomes 160, the span
        // of the four value sections.
        val distance = (maxValue - minValueRounded) / SECTION_COUNT
        val distanceRounded = when {
            distance == valueMultiplier -> distance
            else -> ((distance / valueMultiplier) * valueMultiplier) + valueMultiplier
        }
        val distanceDayRounded = distanceRounded * SECTION_COUNT

        // If any bar has a precipitation value, the precipitation row is shown on every bar.
        val precipitationVisible = params.any { it.precipitationValue != null }

        val bars = params.map { param ->
            val values = mutableListOf<BarValueParams>()
            // Null values are skipped, so the list holds zero to three segments in value1, value2,
            // value3 order, each with its colour. For example, 130 with min 0 and span 160 gives a
            // fraction of 0.8125.
            getBarValue(param.value1, minValueRounded, distanceDayRounded)?.let {
                values.add(
                    BarValueParams(
                        it,
                        value1Color
                    )
                )
            }
            getBarValue(param.value2, minValueRounded, distanceDayRounded)?.let {
                values.add(
                    BarValueParams(
                        it,
                        value2Color
                    )
                )
            }
            getBarValue(param.value3, minValueRounded, distanceDayRounded)?.let {
                values.add(
                    BarValueParams(
                        it,
                        value3Color
                    )
                )
            }
            ChartBar(
                param.date,
                getPrimaryText(param),
                getSecondaryText(param),
                getExtraText(param),
                values,
                precipitationVisible,
                param.precipitationValue
            ) { date ->
                trackClick()
                selectMonth(date)
            }
        }
        // The bars must be published before selectMonth, which iterates chartBars.value. The new
        // bars all start unselected, so the last one becomes selected and its date is reported.
        chartBars.value = bars
        selectMonth(params.last().date)
        // Titles run from top to bottom over all six sections plus the base line. With min 0 and
        // step 40 they read 240, 200 … 0, and the top two rows lie above the four value sections.
        chartTitles.value = (TOTAL_SECTION_COUNT downTo 0).map { index ->
            ChartTitle(
                getLineTitle(
                    minValueRounded + index * distanceRounded
                )
            )
        }
        visible.value = true
    }

    /**
     * results in negative numbers if below minValue
     */
    private fun getBarValue(value: Int?, minValueRounded: Int, distanceRounded: Int) =
        value?.let { (value - minValueRounded).toFloat() / distanceRounded }

    /**
     * tracks click
     */
    protected open fun trackClick() {
        vestigoExploreTracker.trackExploreBottomSheetPriceGraphClickAction()
    }

    /**
     * tracks scroll
     */
    protected open fun trackScroll() {
        vestigoExploreTracker.trackExploreBottomSheetPriceGraphScrollAction()
    }

    /**
     * Toggles the bar whose date matches and clears every other bar. Tapping an already selected
     * bar deselects it and reports null. If dates repeat, each matching bar toggles and reports on
     * its own.
     */
    private fun selectMonth(date: LocalDate?) {
        chartBars.value?.forEach { bar ->
            if (bar.date == date) {
                if (bar.selected.value == true) {
                    bar.selected.value = false
                    onMonthSelected?.let { it(null) }
                } else {
                    bar.selected.value = true
                    onMonthSelected?.let { it(date) }
                }
            } else {
                bar.selected.value = false
            }
        }
    }

    /**
     * clears selected month
     */
    fun unSelectMonth() {
        // No bar has a null date, so this clears every selection without calling onMonthSelected.
        selectMonth(null)
    }
}
