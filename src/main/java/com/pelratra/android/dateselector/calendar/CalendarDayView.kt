/*
 * Draws one calendar day as a checked text view that paints a swappable selection drawable behind
 * the day number and an optional small marker below it. Callers set range membership through
 * setStartSelection, setMiddleSelection, setEndSelection or setSelected. Each of these updates the
 * private flags and replaces the selection drawable's state with a single state array, while
 * onCreateDrawableState merges the same flags and the CalendarColor into the view's own state for
 * text colors. onLayout sizes the drawable to a padded rectangle, and onDraw paints drawable, text
 * and marker in that order. setSelectionResource must run before layout, drawing or pressing,
 * because selectionDrawable is lateinit.
 */
package com.pelratra.android.dateselector.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.pelratra.android.AppStyleables
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.dateselector.calendar.net.CalendarColor
import java.time.LocalDate
import org.koin.java.KoinJavaComponent

internal class CalendarDayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatCheckedTextView(context, attrs, defStyleAttr) {
    /**
     * Shared by the white outline ring and the marker, and each draw sets its color before use.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val textBounds: Rect = Rect()
    /**
     * Holds the marker size without a position, as set by setDayMarkerSize. dayMarkerDrawBounds is
     * a scratch copy placed under the text on every draw, so onDraw allocates no RectF.
     */
    private var dayMarkerBounds: RectF = RectF()
    private var dayMarkerDrawBounds: RectF = RectF()
    /**
     * Chooses a rectangle or an oval for the marker; the outline ring is always an oval.
     */
    var isDayMarkerRectangle: Boolean = true
    var isShowingMarkedDayBounds: Boolean = false
    var isShowingMarkedDay: Boolean = false
    private val drawRect: Rect = Rect()
    private var isMiddleSelection: Boolean = false
    private var isStartSelection: Boolean = false
    private var isEndSelection: Boolean = false
    var dayMarkerColour: Int = 0
    var dayMarkerOutlineSize: Float = 0.toFloat()

    private lateinit var selectionDrawable: Drawable
    var separatorHeight: Int = 0
    private var color: CalendarColor? = null
    private var selectionPadding: Int = 0

    private fun drawDayMarker(canvas: Canvas) {
        dayMarkerDrawBounds.set(dayMarkerBounds)
        dayMarkerDrawBounds.offsetTo(
            (textBounds.width() / 2) - (dayMarkerDrawBounds.width() / 2),
            textBounds.bottom.toFloat() + separatorHeight
        )

        if (isShowingMarkedDayBounds) {
            drawDayMarkerBounds(canvas)
        }

        paint.setColor(dayMarkerColour)
        if (isDayMarkerRectangle) {
            canvas.drawRect(dayMarkerDrawBounds, paint)
        } else {
            canvas.drawOval(dayMarkerDrawBounds, paint)
        }
    }

    private fun drawDayMarkerBounds(canvas: Canvas) {
        // Only days in some selection state get the ring. The bounds grow by dayMarkerOutlineSize
        // on each side for a white oval, then shrink back, so the marker drawn next leaves a white
        // ring of that width.
        if (isSelected || isStartSelection || isEndSelection || isMiddleSelection) {
            paint.color = Color.WHITE
            dayMarkerDrawBounds.set(
                dayMarkerDrawBounds.left - dayMarkerOutlineSize,
                dayMarkerDrawBounds.top - dayMarkerOutlineSize,
                dayMarkerDrawBounds.right + dayMarkerOutlineSize,
                dayMarkerDrawBounds.bottom + dayMarkerOutlineSize
            )
            canvas.drawOval(dayMarkerDrawBounds, paint)
            dayMarkerDrawBounds.set(
                dayMarkerDrawBounds.left + dayMarkerOutlineSize,
                dayMarkerDrawBounds.top + dayMarkerOutlineSize,
                dayMarkerDrawBounds.right - dayMarkerOutlineSize,
                dayMarkerDrawBounds.bottom - dayMarkerOutlineSize
            )
        }
    }

    /**
     * Update view's state
     *
     * @param stateIds
     * @param stateToClear
     */
    private fun setSelectionDrawableState(stateIds: IntArray, stateToClear: Boolean) {
        // The drawable holds one state array at a time, so a color state replaces a selection
        // state and the other way round. Clearing leaves an empty array, which is the drawable's
        // default look.
        if (stateToClear) {
            selectionDrawable.state = IntArray(0)
        } else {
            selectionDrawable.state = stateIds
        }
    }

    /**
     * Update this view's selection state, resetting any current one
     *
     * @param isStartSelection
     * @param isEndSelection
     * @param isMiddleSelection
     */
    private fun setSelectionState(
        isStartSelection: Boolean,
        isEndSelection: Boolean,
        isMiddleSelection: Boolean
    ) {
        this.isStartSelection = isStartSelection
        this.isEndSelection = isEndSelection
        this.isMiddleSelection = isMiddleSelection
    }

    private fun updateDrawingRect() {
        getDrawingRect(drawRect)
        drawRect.top += selectionPadding
        drawRect.bottom -= selectionPadding
        // Sides that join neighbouring range days stay flush. With padding 4 on a view 100 px
        // wide, a start day spans 4..100, an end day 0..96, a middle day 0..100 and a lone day
        // 4..96.
        if (isStartSelection) {
            drawRect.left += selectionPadding
        } else if (isEndSelection) {
            drawRect.right -= selectionPadding
        } else if (!isMiddleSelection) {
            drawRect.left += selectionPadding
            drawRect.right -= selectionPadding
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // EXTRA_STATES reserves room for merging. At most one selection state and one color state
        // are added, with start taking precedence over middle and middle over end.
        val drawableState = super.onCreateDrawableState(extraSpace + EXTRA_STATES)
        if (isStartSelection) {
            View.mergeDrawableStates(drawableState, STATE_DAY_SELECTED_START)
        } else if (isMiddleSelection) {
            View.mergeDrawableStates(drawableState, STATE_DAY_MIDDLE_SELECTED)
        } else if (isEndSelection) {
            View.mergeDrawableStates(drawableState, STATE_DAY_SELECTED_END)
        }

        when (color) {
            CalendarColor.RED -> View.mergeDrawableStates(drawableState, STATE_DAY_RED)
            CalendarColor.YELLOW -> View.mergeDrawableStates(drawableState, STATE_DAY_YELLOW)
            CalendarColor.GREEN -> View.mergeDrawableStates(drawableState, STATE_DAY_GREEN)
            else -> {
            }
        }
        return drawableState
    }

    override fun onDraw(canvas: Canvas) {
        // The selection drawable goes first as the background, the text is drawn over it and the
        // marker goes on top. AppConfig is fetched through Koin on every draw.
        selectionDrawable.draw(canvas)
        super.onDraw(canvas)
        if (isShowingMarkedDay && KoinJavaComponent.get<AppConfig>(AppConfig::class.java).isColorCalendarEnabled) {
            drawDayMarker(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        //Bounds of the first line contain all other line's bounds
        if (lineCount > 0) {
            // When there are no laid-out lines, textBounds keeps its previous value, which is an
            // empty Rect at first.
            getLineBounds(0, textBounds)
        }
        updateDrawingRect()
        selectionDrawable.bounds = drawRect
    }

    /**
     * @param newColor set's the color state<br></br>
     * This color state when set would always be applied to the text and
     * selectionDrawable.(Text color can be superseded)
     */
    fun setColor(newColor: CalendarColor?) {
        color = newColor
        // Null or any other color leaves the drawable state unchanged. The view's own drawable
        // state only picks up the color when it is next rebuilt.
        when (newColor) {
            CalendarColor.RED -> setSelectionDrawableState(STATE_DAY_RED, false)
            CalendarColor.YELLOW -> setSelectionDrawableState(STATE_DAY_YELLOW, false)
            CalendarColor.GREEN -> setSelectionDrawableState(STATE_DAY_GREEN, false)
            else -> {
            }
        }
    }

    fun setDate(date: LocalDate) {
        // Today stays enabled; only days before the current system date are disabled.
        isEnabled = !date.isBefore(LocalDate.now())
        text = date.dayOfMonth.toString()
    }

    /**
     * @param size for marker's dimension in pixels
     */
    fun setDayMarkerSize(size: Float) {
        // The marker is square, and its draw copy is reset here and placed again in drawDayMarker.
        dayMarkerBounds = RectF(0f, 0f, size, size)
        dayMarkerDrawBounds = RectF()
    }

    fun setEndSelection(isEndSelection: Boolean) {
        // always set the selection states first
        super.setSelected(isEndSelection)
        isChecked = isEndSelection
        //update this view
        setSelectionState(false, isEndSelection, false)
        // Passing false empties the whole drawable state, which also drops any pressed or color
        // state.
        setSelectionDrawableState(STATE_DAY_SELECTED_END, !this.isEndSelection)
    }

    /**
     * Unlike the start and end setters, this leaves isSelected untouched and changes only the
     * checked flag and the drawable state.
     */
    fun setMiddleSelection(isMiddleSelection: Boolean) {
        isChecked = isMiddleSelection
        setSelectionState(false, false, isMiddleSelection)
        setSelectionDrawableState(STATE_DAY_MIDDLE_SELECTED, !isMiddleSelection)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // update if view was in a default state or was pressed
        val currentState = selectionDrawable.state
        // Reacts only when the drawable is in its empty default state or already pressed, so a
        // press never overwrites a selection or color state. The identity check holds only when
        // the drawable returns the same array instance it was given.
        if (currentState.size == 0 || currentState === STATE_DAY_PRESSED) {
            setSelectionDrawableState(STATE_DAY_PRESSED, !pressed)
        }
    }

    override fun setSelected(isSelected: Boolean) {
        super.setSelected(isSelected)
        isChecked = isSelected
        // Clearing runs all three range setters, and each one empties the drawable state before
        // the final clear below.
        if (!isSelected) {
            //this view is cleared of any other type of selection state
            setStartSelection(isSelected)
            setMiddleSelection(isSelected)
            setEndSelection(isSelected)
        }
        setSelectionDrawableState(STATE_DAY_SELECTED, !isSelected)
    }

    fun setSelectionResource(resId: Int, context: Context) {
        val drawable = resources.getDrawable(resId, context.theme)
        setSelectionDrawable(drawable)
    }

    private fun setSelectionDrawable(drawable: Drawable) {
        selectionDrawable = drawable

        // A new drawable takes on the current state in the order middle, start, end, then pressed
        // or selected. If none of these is set, it keeps its own default state.
        if (isMiddleSelection) {
            setSelectionDrawableState(STATE_DAY_MIDDLE_SELECTED, false)
        } else if (isStartSelection) {
            setSelectionDrawableState(STATE_DAY_SELECTED_START, false)
        } else if (isEndSelection) {
            setSelectionDrawableState(STATE_DAY_SELECTED_END, false)
        } else {
            if (this.isPressed) {
                setSelectionDrawableState(STATE_DAY_PRESSED, false)
            } else if (this.isSelected) {
                setSelectionDrawableState(STATE_DAY_SELECTED, false)
            }
        }
    }

    fun setStartSelection(isStartSelection: Boolean) {
        super.setSelected(isStartSelection)
        isChecked = isStartSelection

        // update this view
        setSelectionState(isStartSelection, false, false)
        setSelectionDrawableState(STATE_DAY_SELECTED_START, !isStartSelection)
    }

    fun setTextColourStateResource(colourListRes: Int) {
        setTextColor(AppCompatResources.getColorStateList(context, colourListRes))
    }

    init {
        val styledAttributes = context.obtainStyledAttributes(attrs, AppStyleables.styleable.CalendarDayView)
        // Separator height and selection padding come from dimension resources, not from the
        // styled attributes.
        separatorHeight = resources.getDimensionPixelSize(R.dimen.calendar_day_separator_height)
        dayMarkerBounds = RectF(0f, 0f, 0f, 0f)
        selectionPadding =
            resources.getDimensionPixelSize(R.dimen.calendar_day_view_selection_default_padding)
        styledAttributes.recycle()
        if (isInEditMode) {
            setDate(LocalDate.now())
        }
    }

    companion object {
        private const val EXTRA_STATES = 6 //the extra number of selectors for this view

        /**
         * Days in the middle of a range use the cdv_state_day_selected attribute, while plain
         * selection uses the framework state_selected held in STATE_DAY_SELECTED.
         */
        private val STATE_DAY_MIDDLE_SELECTED = intArrayOf(R.attr.cdv_state_day_selected)
        private val STATE_DAY_SELECTED_START = intArrayOf(R.attr.cdv_state_day_selected_start)
        private val STATE_DAY_SELECTED_END = intArrayOf(R.attr.cdv_state_day_selected_end)
        private val STATE_DAY_RED = intArrayOf(R.attr.cdv_state_day_red)
        private val STATE_DAY_YELLOW = intArrayOf(R.attr.cdv_state_day_yellow)
        private val STATE_DAY_GREEN = intArrayOf(R.attr.cdv_state_day_green)
        //Set by the views
        private val STATE_DAY_PRESSED = intArrayOf(android.R.attr.state_pressed)
        private val STATE_DAY_SELECTED = intArrayOf(android.R.attr.state_selected)
    }
}
