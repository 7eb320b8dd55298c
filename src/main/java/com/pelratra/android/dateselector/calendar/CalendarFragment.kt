/*
 * Builds the calendar screen of a date selector. onCreateView inflates the binding, fills the
 * weekday header, sets up a seven-column grid with its decorations, and creates the price bubble.
 * The adapter is attached only on the first global layout, when SetupLayoutListener removes itself
 * and sizes cells from the measured list, so setupCalendar must register it before that pass. Cell
 * sizes, the adapter, scroll requests and the bubble's shown flag are shared through the view
 * model. When the colour calendar is enabled, tapping a marked date shows the bubble, and any
 * scroll or handle drag removes it; a companion binding adapter fills in and reveals the colour
 * legend.
 */
package com.pelratra.android.dateselector.calendar

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.pelratra.android.AppStyleables
import com.pelratra.android.Branding
import com.pelratra.android.appbase.ui.DrawableStrokes
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.ViewLayoutListener
import com.pelratra.android.databinding.CalendarFragmentBinding
import com.pelratra.android.dateselector.DateSelectorFragment
import com.pelratra.android.dateselector.widgets.DragSelectRecyclerView
import com.pelratra.android.preferences.AppSettings
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import java.util.regex.Pattern
import org.koin.java.KoinJavaComponent

/**
 * Shows a calendar, either as a single date selection or a date range selection.
 */
class CalendarFragment : DateSelectorFragment<BaseCalendarSelector, CalendarFragmentBinding>() {

    /**
     * Set by createBuzzBubble, which onCreateView calls after setupCalendar; showBuzz and
     * hideVisibleBuzz add and remove this same instance.
     */
    private lateinit var buzzBubble: CalendarBubbleDecoration
    /**
     * Kept as a field so SetupLayoutListener can unregister the exact instance that setupCalendar
     * registered.
     */
    lateinit var layoutListener: ViewTreeObserver.OnGlobalLayoutListener

    /**
     * Any scroll of the grid removes the bubble, so it never stays up while the cells move.
     */
    private val scrolledToTopListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            hideVisibleBuzz()
        }
    }

    /**
     * One-shot layout listener that attaches the adapter once the recycler view has been laid out
     * and has a width that cell sizing can use.
     */
    class SetupLayoutListener(recyclerView: DragSelectRecyclerView, private val fragment: CalendarFragment) :
            ViewLayoutListener<View>(recyclerView) {

        private val recyclerView: DragSelectRecyclerView = recyclerView

        override fun onLayout() {
            // Unregistering first means later layouts, including those caused by setting the
            // adapter, do not build and attach the adapter again.
            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(fragment.layoutListener)
            fragment.setupAndSetAdapter(fragment.viewModel)
        }
    }

    /**
     * Dragging a range handle hides the bubble in the same way that scrolling does.
     */
    private val handleDragCallback: DragSelectRecyclerView.DragCallback = object : DragSelectRecyclerView.DragCallback {
        override fun handleDragged(handle: DragSelectRecyclerView.DragHandle) {
            hideVisibleBuzz()
        }

        override fun handleReleased(handle: DragSelectRecyclerView.DragHandle) {
            // We don't need to action release here
        }
    }

    /**
     * Builds the bubble from the branded bold typeface, the localized label, and the colour, sizes
     * and drawables of the cf_buzzBubbleStyle theme overlay. A missing drawable throws, and if no
     * theme is available the method returns without assigning buzzBubble.
     */
    private fun createBuzzBubble() {
        val tf = Typeface.create(KoinJavaComponent.get<Branding>(Branding::class.java).typefaceNormal, Typeface.BOLD)
                ?: throw IllegalArgumentException("Branded typefaceNormal not defined in AppDependencies")
        val text = resources.getString(R.string.CALENDAR_GREAT_PRICE_NOTIFICATION_LABEL)
        val theme: Resources.Theme = DrawableStrokes.getContextThemeWrapper(context, R.attr.cf_buzzBubbleStyle).theme
                ?: return
        var horizontalMargin = 0
        var arrowHeight: Int
        var bubbleTextColor = Color.BLACK
        lateinit var arrowBackground: Drawable
        lateinit var bubbleBackground: Drawable
        // Attributes are read by index from the CalendarFragment styleable. Text colour defaults
        // to black and the margin to zero, and the typed array is recycled once the bubble is
        // built.
        theme.obtainStyledAttributes(AppStyleables.styleable.CalendarFragment).apply {
            bubbleTextColor = getColor(4, bubbleTextColor)
            arrowHeight = getDimensionPixelSize(5, 0)
            horizontalMargin = getDimensionPixelSize(2, horizontalMargin)
            bubbleBackground = getDrawable(1)
                    ?: throw IllegalAccessException("Bubble background is not defined")
            arrowBackground = getDrawable(0)
                    ?: throw IllegalAccessException("Bubble arrow background is not defined")
            buzzBubble = CalendarBubbleDecoration(text, horizontalMargin, arrowHeight, bubbleTextColor, tf, bubbleBackground, arrowBackground)
        }.recycle()
    }

    /**
     * Reads the parameters used to decorate flexible date ranges.
     */
    private fun createFlexRangeItemDecoratorParameters(context: Context): FlexDateRangeDecoration.FlexDateRangeItemParameters {
        // Reads the same styleable as the bubble, but through the cf_flexDateRangeStyle overlay,
        // so the indexes resolve against a different style.
        val theme: Resources.Theme = DrawableStrokes.getContextThemeWrapper(context, R.attr.cf_flexDateRangeStyle).theme
                ?: throw IllegalArgumentException("style attributes are missing")
        val attributes = theme.obtainStyledAttributes(AppStyleables.styleable.CalendarFragment) ?: throw IllegalArgumentException("style attributes are missing")
        val enableRangeLogic = attributes.getBoolean(18, false)
        // The cell width comes from a dimension resource rather than the theme, so it matches the
        // width that setItemSizeFromOrientation uses in the fixed layout.
        val totalCellWidth = context.resources.getDimension(R.dimen.calendar_cell_width)
        val hMargin = attributes.getDimension(14, 0f)
        val rangeColor: Int = attributes.getColor(15, Color.WHITE)
        val vMargin = attributes.getDimension(16, 0f)
        val vInset = attributes.getDimension(17, 0f)
        val padding = attributes.getDimension(19, 0f)
        // Every value has already been copied out, so the typed array can be recycled before the
        // parameters are built.
        attributes.recycle()
        return FlexDateRangeDecoration.FlexDateRangeItemParameters(enableRangeLogic, hMargin, totalCellWidth, padding, vMargin, vInset, rangeColor)
    }

    private fun hideVisibleBuzz() {
        // The removal is posted because RecyclerView rejects decoration changes while it is
        // computing a layout or scroll, and this runs from scroll and drag callbacks.
        binding.recyclerView.post { binding.recyclerView.removeItemDecoration(buzzBubble) }
    }

    private fun scrollCalendar(dateIndex: Int) {
        // Puts the item at the top edge with zero offset, and does nothing if no GridLayoutManager
        // is set yet.
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager?
        layoutManager?.scrollToPositionWithOffset(dateIndex, 0)
    }

    /**
     * Sets the calendar "cell" sizes: a portrait-only screen outside landscape orientation fills the width,
     * otherwise the fixed cell width is used and the list is sized to fit seven cells.
     *
     * @param recyclerView the calendar's recycler view
     */
    private fun setItemSizeFromOrientation(recyclerView: DragSelectRecyclerView) {
        val cellWidth: Int
        val itemSize: Int
        // For example, a portrait-only device in portrait with a 1080 px list and 24 px padding on
        // each side gives an item size of (1080 - 48) / 7 = 147. Otherwise, a 40 px cell width
        // resizes the list to 40 * 7 + 48 = 328 px.
        if (resources.getBoolean(R.bool.portrait_only) && resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            cellWidth = RecyclerView.LayoutParams.MATCH_PARENT
            itemSize = (recyclerView.width - (recyclerView.paddingStart + recyclerView.paddingEnd)) / 7
        } else {
            cellWidth = recyclerView.context.resources.getDimensionPixelSize(R.dimen.calendar_cell_width)
            itemSize = cellWidth
            val layoutParams = recyclerView.layoutParams
            layoutParams.width = cellWidth * 7 + (recyclerView.paddingStart + recyclerView.paddingEnd)
            recyclerView.layoutParams = layoutParams
        }
        // Both values go to the view model, which the adapter reads when it sizes its cells.
        viewModel.itemSize = itemSize
        viewModel.cellWidth = cellWidth
    }

    private fun setupAndSetAdapter(viewModel: BaseCalendarSelector) {
        val recyclerView = binding.recyclerView
        setItemSizeFromOrientation(recyclerView)
        val adapter = viewModel.adapter
        // The click listener is wired only when the colour calendar is enabled, so without it no
        // tap can show the bubble.
        if (KoinJavaComponent.get<AppConfig>(AppConfig::class.java).isColorCalendarEnabled) {
            adapter.itemClickedListener = { position, calendarItem -> toggleBuzz(position, calendarItem) }
        }
        recyclerView.adapter = adapter
    }

    private fun setupCalendar() {
        // Without an attached context, none of the grid setup is done.
        val context = context ?: return

        // Set the adapter once the recycler view has been laid out.
        val recyclerView = binding.recyclerView
        layoutListener = SetupLayoutListener(recyclerView, this)
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Setup the recycler view for the 7 week days
        val layoutManager = GridLayoutManager(context, 7)
        // The view model decides how many of the seven columns each item spans.
        layoutManager.spanSizeLookup = viewModel.spanSizeLookup
        // The view model requests scrolling through this callback, which brings the given item to
        // the top of the grid.
        viewModel.viewCallbacks = { itemIndex -> scrollCalendar(itemIndex) }

        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(scrolledToTopListener)
        // Drag handles are added only for range selection; single-date mode has none.
        if (!viewModel.singleDateSelection) {
            recyclerView.setItemHandles(RangeHandleDecoration(requireContext()))
        }
        recyclerView.addHandleDragCallback(handleDragCallback);

        val flexRangeItemDecorParams = createFlexRangeItemDecoratorParameters(context)
        // This cast throws if the view model does not also implement CalendarLogic, which the
        // range decoration needs.
        val calendarLogic = viewModel as CalendarAdapter.CalendarLogic
        // Add the date range decoration that will customize the date cell background
        // when selecting a range of dates.
        recyclerView.addItemDecoration(FlexDateRangeDecoration(flexRangeItemDecorParams, calendarLogic))

        // Add bottom spacing to the calendar grid.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(7, 0, ITEM_DECORATION_BOTTOM_SPACING))
    }

    private fun setupWeekdayDisplay() {
        // getWeekDays yields string resource ids. The header must hold exactly one TextView per
        // weekday, or the method throws before setting any text.
        val weekDays = viewModel.calendarManager.getWeekDays()
        val weekDayLayout = binding.weekDayLayout
        val weekDayLayoutViewGroup = weekDayLayout.root as LinearLayout
        if (weekDays.size != weekDayLayoutViewGroup.childCount) {
            throw IllegalStateException("No weekdays-views present")
        }
        var i = 0
        val viewCount: Int = weekDayLayoutViewGroup.childCount
        while (i < viewCount) {
            // Setting the week day name.
            (weekDayLayoutViewGroup.getChildAt(i) as TextView).text = resources.getString(weekDays[i])
            i++
        }
    }

    private fun showBuzz(position: Int, calendarViewModel: BaseCalendarSelector) {
        // Removing first keeps the decoration from being added twice and lets it move to the new
        // target cell.
        binding.recyclerView.removeItemDecoration(buzzBubble)
        buzzBubble.targetPosition = position
        binding.recyclerView.addItemDecoration(buzzBubble)
        calendarViewModel.buzzShown = true
    }

    private fun toggleBuzz(position: Int, item: CalendarItem) {
        // The bubble opens only on a marked date while the view model's buzzShown flag is false;
        // every other tap removes it.
        if (item.isMarked && !viewModel.buzzShown) {
            showBuzz(position, viewModel)
        } else {
            hideVisibleBuzz()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must be assigned first, because every setup call below reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calendar, container, false)
        binding.viewModel = viewModel
        viewModel.calendarOptionsSelector?.let { calendarOptionsSelector ->
            val optionsView = binding.optionsView
            // viewStub is non-null only before inflation, so the layout is set and inflated only
            // once.
            optionsView.viewStub?.apply {
                layoutResource = calendarOptionsSelector.layoutId
                inflate()
            }
            // Bind the selector to the inflated options layout.
            optionsView.binding?.setVariable(72, calendarOptionsSelector)
        }
        // The order matters: the weekday header and grid are configured before the bubble exists,
        // and the adapter itself is attached later on the first layout.
        setupWeekdayDisplay()
        setupCalendar()
        createBuzzBubble()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Scroll to the selected date after a short delay.
        Handler().postDelayed(Runnable {
            viewModel.scrollToSelectedDate()
        }, SCROLL_TO_POSITION_DELAY)
    }

    companion object {

        const val TAG = "CalendarFragment.TAG"

        private const val ITEM_DECORATION_BOTTOM_SPACING = 100
        private const val SCROLL_TO_POSITION_DELAY = 100L
        /**
         * With matches(), this accepts only a symbol that is exactly one ASCII letter.
         */
        private val DISALLOW_SINGLE_CHARACTER_CURRENCY_SYMBOLS_REGEX = Pattern.compile("[a-zA-Z]")

        @JvmStatic
        fun newInstance(viewModel: BaseCalendarSelector): CalendarFragment = CalendarFragment().apply {
            addViewModelToBundle(viewModel)
        }

        @JvmStatic
        @BindingAdapter("showColorCodedLegend")
        fun showColorCodedLegend(legendView: View, enabled: Boolean?) {
            // A null or false flag, or a disabled colour calendar, collapses the legend with GONE
            // so it takes no space.
            if (enabled == true && KoinJavaComponent.get<AppConfig>(AppConfig::class.java).isColorCalendarEnabled) {
                val context = legendView.context
                var currencySymbol = AppSettings.getCurrencySymbol()
                // For example, "€" is kept, "kr" is replaced because it is longer than one
                // character, and "R" is replaced because it is a single letter.
                if (currencySymbol.length > 1 || DISALLOW_SINGLE_CHARACTER_CURRENCY_SYMBOLS_REGEX.matcher(currencySymbol).matches()) {
                    // Multi-character or letter symbols are replaced by a plain dollar sign.
                    currencySymbol = context.getString(R.string.one_dollar_sign)
                }
                val legendLowerBound = legendView.findViewById<TextView>(R.id.redLegend)
                updateLegendCellText(legendLowerBound, R.string.calendar_price_scale_red, currencySymbol)
                val legendMidRange = legendView.findViewById<TextView>(R.id.yellowLegend)
                updateLegendCellText(legendMidRange, R.string.calendar_price_scale_yellow, currencySymbol)
                val legendHighRange = legendView.findViewById<TextView>(R.id.greenLegend)
                updateLegendCellText(legendHighRange, R.string.calendar_price_scale_green, currencySymbol)
                val parent = legendView.parent
                if (parent != null) {
                    // The legend and the weekday row resize and fade together in one transition,
                    // which starts before the visibility change below.
                    val transition = TransitionSet().apply {
                        ordering = TransitionSet.ORDERING_TOGETHER
                        addTransition(ChangeBounds())
                        addTransition(Fade(1))
                        addTarget(legendView)
                        addTarget((parent as ViewGroup).findViewById<View>(R.id.weekDayLayout))
                    }
                    TransitionManager.beginDelayedTransition(parent as ViewGroup, transition)
                }

                legendView.visibility = View.VISIBLE
            } else {
                legendView.visibility = View.GONE
            }
        }

        private fun updateLegendCellText(legendCell: TextView, @StringRes cellTextRes: Int, currencySymbol: String) {
            // The currency symbol fills the format argument of the given string resource.
            legendCell.text = legendCell.context.getString(cellTextRes, currencySymbol)
        }

    }

}
