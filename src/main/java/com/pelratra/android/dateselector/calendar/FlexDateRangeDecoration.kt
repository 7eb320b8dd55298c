/*
 * Draws dashed, optionally rounded outlines around the visible calendar day cells that fall in the
 * start and end flex ranges. onDraw gathers the visible day cells with a date and sorts them into
 * a start list and an end list by their range. viewsToRectFs then merges each list into one
 * rectangle per calendar row. draw insets and strokes each rectangle, using one shared Paint and
 * one scratch RectF.
 */
package com.pelratra.android.dateselector.calendar

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.common.view.RoundableRectDrawer
import com.pelratra.android.core.config.RtlProvider
import com.pelratra.android.core.util.RectUtils
import org.koin.java.KoinJavaComponent

class FlexDateRangeDecoration(
    val parameters: FlexDateRangeItemParameters,
    private val logic: CalendarAdapter.CalendarLogic
) : RecyclerView.ItemDecoration() {

    /**
     * Rounds corners with the configured radius. It receives a per-side top/bottom flag on each
     * draw call.
     */
    private val helper = RoundableRectDrawer(parameters.cornerRadius)

    data class FlexDateRangeItemParameters(
        val forceRound: Boolean,
        val cornerRadius: Float,
        val cellWidth: Float,
        val strokeWidth: Float,
        val dashLen: Float,
        val gapLen: Float,
        @ColorInt val dashColor: Int
    )

    /**
     * The dash pattern alternates a dash of dashLen with a gap of gapLen, starting at phase 0.
     */
    val params: FloatArray = floatArrayOf(parameters.dashLen, parameters.gapLen)
    private val dashPathEffect = DashPathEffect(params, 0F)
    /**
     * Mutable because onDraw may replace it with a negative inset. Nothing in this class sets it
     * back afterwards.
     */
    private var horizontalInset = parameters.strokeWidth
    private val verticalInset = parameters.strokeWidth
    private val flexPaint = Paint().apply {
        color = parameters.dashColor
        style = Paint.Style.STROKE
        strokeWidth = parameters.strokeWidth
        pathEffect = dashPathEffect
        isAntiAlias = true
    }
    /**
     * Resolved lazily through Koin the first time a row is merged.
     */
    private val systemConfig: RtlProvider by KoinJavaComponent.inject(RtlProvider::class.java)
    /**
     * Scratch rectangle that receives each inset row before drawing. It is reused for every row to
     * avoid allocating during onDraw.
     */
    private val inset = RectF()

    companion object {
        private const val OFFSET = -3
    }

    /**
     * The predicate sees each row's index and width and can skip that row. The top corners are
     * rounded for row 0. The bottom corners are rounded for the row whose index is
     * residualRectsSize - 1, unless forceRound rounds both.
     */
    private fun draw(rects: List<RectF>, residualRectsSize: Int, canvas: Canvas, shouldDrawWidth: (index: Int, width: Float) -> Boolean) {
        rects.forEachIndexed { index, rect ->
            if (shouldDrawWidth(index, rect.width())) {
                RectUtils.applyInsets(rect, inset, horizontalInset, verticalInset)
                val top = parameters.forceRound || index == 0
                val bottom = parameters.forceRound || index == residualRectsSize - 1
                helper.drawRoundableRectFromBottomLeft(canvas, inset, top, bottom, flexPaint)
            }
        }
    }

    /**
     * Extends a row rectangle to cover another cell in the same row. In RTL the row grows
     * leftwards, so the left edge moves; otherwise the right edge moves.
     */
    private fun mergeRectEndBorder(rectToMerge: RectF, associatedView: View) {
        if (systemConfig.isRTL) {
            rectToMerge.left = associatedView.left.toFloat()
        } else {
            rectToMerge.right = associatedView.right.toFloat()
        }
    }

    /**
     * Assumes views arrive in layout order, because each view is compared only with the last
     * rectangle. For example, views with tops 0, 0 and 100 give two rectangles: one spanning the
     * first two cells and one for the third.
     */
    private fun viewsToRectFs(views: List<View>): List<RectF> {
        val rects = mutableListOf<RectF>()
        for (view in views) {
            when {
                rects.isEmpty() -> rects.add(RectF().also { RectUtils.toRectF(view, it) })
                view.top == rects.last().top.toInt() -> {
                    val lastIndex = rects.size - 1
                    val lastRect = rects[lastIndex]
                    mergeRectEndBorder(lastRect, view)
                }
                else -> rects.add(RectF().also { RectUtils.toRectF(view, it) })
            }
        }
        return rects
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val startFlexRange = logic.startFlexRange
        val endFlexRange = logic.endFlexRange

        if (logic.isFlexRange) {
            // Example: a strokeWidth of 2 gives a horizontal inset of -6.
            horizontalInset = OFFSET * parameters.strokeWidth
        }

        val startViews = mutableListOf<View>()
        val endViews = mutableListOf<View>()
        (0 until parent.childCount)
            .map {
                // Builds the list in child order, which gives the row grouping that viewsToRectFs
                // depends on.
                parent.getChildViewHolder(parent.getChildAt(it))
            }
            .filterIsInstance<CalendarDayViewHolder>()
            .filter {
                it.date != null
            }
            .forEach {
                val date = it.date!!
                if (startFlexRange.isEnabled && date.isFlexDate(startFlexRange)) {
                    startViews.add(it.itemView)
                }

                if (endFlexRange.isEnabled && date.isFlexDate(endFlexRange)) {
                    endViews.add(it.itemView)
                }
            }

        val startRects = viewsToRectFs(startViews)
        val endRects = viewsToRectFs(endViews)

        // Skips the last start row when it is exactly one cell wide. Every other start row is
        // drawn.
        draw(startRects, endRects.size, canvas) { index, width ->
            index < startRects.size - 1 || width != parameters.cellWidth
        }

        // Mirrors the start rule: skips the first end row when it is exactly one cell wide.
        draw(endRects, startRects.size, canvas) { index, width ->
            index > 0 || width != parameters.cellWidth
        }

        super.onDraw(canvas, parent, state)
    }
}
