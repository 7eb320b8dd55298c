/*
 * Draws drag handles for a DragSelectRecyclerView and widens their touch areas. Both edges use the
 * same drawable, centred vertically on the selection rectangle and horizontally on its left or
 * right edge. Touch checks shift and resize the given rectangle, flipping the direction in RTL,
 * before delegating to the superclass test.
 */
package com.pelratra.android.dateselector.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.config.RtlProvider
import com.pelratra.android.dateselector.widgets.DragSelectRecyclerView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class RangeHandleDecoration(context: Context) : DragSelectRecyclerView.ItemHandleDecoration(), KoinComponent {
    private val configurationSettings: RtlProvider by inject()
    private val handleDrawable: Drawable
    private val handleWidthPixels: Int
    private val handleHeightPixels: Int

    init {
        with(context.resources) {
            handleDrawable = getDrawable(R.drawable.shape_calendar_handle, context.theme)

            handleWidthPixels = getDimensionPixelSize(R.dimen.calendar_handle_drawable_width)
            handleHeightPixels = getDimensionPixelSize(R.dimen.calendar_handle_drawable_height)
        }
    }

    /**
     * Centres a handle of the configured size on point (parentLeft, parentTop + parentHeight / 2).
     * For example, left 100, top 0 and height 60 with a 20×10 handle give the bounds (90, 25, 110,
     * 35).
     */
    private fun getPositionedRect(parentTop: Int, parentLeft: Int, parentHeight: Int): Rect {
        val handleLeft = parentLeft - handleWidthPixels / 2
        val handleTop = parentTop + parentHeight / 2 - handleHeightPixels / 2

        return Rect(handleLeft, handleTop, handleLeft + handleWidthPixels, handleTop + handleHeightPixels)
    }

    // TODO: Refactor code duplications.
    override fun drawLeftHandle(canvas: Canvas, rect: Rect, isPressed: Boolean) {
        // The bounds are reassigned before every draw because both handles share one drawable.
        handleDrawable.bounds = getPositionedRect(rect.top, rect.left, rect.height())
        handleDrawable.draw(canvas)
    }

    override fun drawRightHandle(canvas: Canvas, rect: Rect, isPressed: Boolean) {
        handleDrawable.bounds = getPositionedRect(rect.top, rect.right, rect.height())
        handleDrawable.draw(canvas)
    }

    /**
     * Changes the caller's rect in place. For a width of 40 in LTR, the offset is 20, so [0, 40]
     * becomes [-10, 20]. In RTL the offset is -20, so it becomes [10, 60].
     */
    override fun isLeftHandleTouched(rect: Rect?, event: MotionEvent): Boolean {
        rect?.apply {
            val multiplier = (if (configurationSettings.isRTL) -1 else 1)
            val offset = rect.width() / 2 * multiplier

            right -= offset
            left -= offset / 2
        }

        return super.isLeftHandleTouched(rect, event)
    }

    /**
     * For a width of 40 in LTR, [0, 40] becomes [20, 50]. In RTL it becomes [-20, 30]. Integer
     * division truncates odd widths.
     */
    override fun isRightHandleTouched(rect: Rect?, event: MotionEvent): Boolean {
        rect?.apply {
            val multiplier = (if (configurationSettings.isRTL) -1 else 1)
            val offset = rect.width() / 2 * multiplier

            left += offset
            right += offset / 2
        }

        return super.isRightHandleTouched(rect, event)
    }
}
