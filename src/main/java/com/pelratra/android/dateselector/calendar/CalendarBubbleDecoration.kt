package com.pelratra.android.dateselector.calendar

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.util.DisplayUtils.dpToPx

/**
 * Draws a text bubble with an up arrow above the item at targetPosition, nudged horizontally so it
 * stays inside the parent's width.
 */
class CalendarBubbleDecoration(private val bubbleText: String, private val horizontalBubblePadding: Int, private val textSize: Int, @ColorInt textColor: Int, typeFace: Typeface, private val bubbleBackground: Drawable, private val bubbleArrowBackground: Drawable) : RecyclerView.ItemDecoration() {

    /**
     * Layout position of the item the bubble points at; the bubble is drawn on every pass, even
     * while this is NO_POSITION.
     */
    var targetPosition = RecyclerView.NO_POSITION

    private val textPaint = Paint()
    private val targetRect = Rect()

    private val verticalOffset: Int
    private val horizontalOffset: Int

    private val bubbleWidth: Int
    private val bubbleHeight: Int

    init {
        textPaint.style = Paint.Style.FILL
        textPaint.isAntiAlias = true
        textPaint.textSize = textSize.toFloat()
        textPaint.color = textColor
        textPaint.typeface = typeFace

        verticalOffset = dpToPx(BUBBLE_VERTICAL_OFFSET_DP).toInt()
        horizontalOffset = dpToPx(BUBBLE_HORIZONTAL_OFFSET_DP).toInt()

        bubbleWidth = textPaint.measureText(bubbleText).toInt() + horizontalBubblePadding * 2
        // Vertical padding reuses horizontalBubblePadding, so textSize 40 with padding 12 gives a
        // height of 64.
        bubbleHeight = textSize + horizontalBubblePadding * 2
    }

    /**
     * Draw the up arrow of the background.
     *
     * @param canvas  to draw onto.
     * @param arrowLeft  x coordinate of the left bound to draw the arrow.
     * @param arrowTop the y coordinate of the top bound to draw the arrow.
     */
    private fun drawArrow(canvas: Canvas, arrowLeft: Int, arrowTop: Int) {
        bubbleArrowBackground.setBounds(arrowLeft, arrowTop, arrowLeft + bubbleArrowBackground.intrinsicWidth, arrowTop + bubbleArrowBackground.intrinsicHeight)
        bubbleArrowBackground.draw(canvas)
    }

    /**
     * Draw the non-arrow part of the background.
     *
     * @param canvas to draw onto.
     * @param bubbleLeft   the x coordinate of the left bound to draw the bubble.
     * @param bubbleTop the y coordinate of the top bound to draw the bubble.
     */
    private fun drawBubble(canvas: Canvas, bubbleLeft: Int, bubbleTop: Int) {
        bubbleBackground.setBounds(bubbleLeft, bubbleTop, bubbleLeft + bubbleWidth, bubbleTop + bubbleHeight)
        bubbleBackground.draw(canvas)
    }

    /**
     * Draw the text within the background.
     *
     * @param canvas to draw onto.
     * @param bubbleLeft   the x coordinate for the left of the background.
     * @param bubbleTop the y coordinate for the top of the background.
     */
    private fun drawText(canvas: Canvas, bubbleLeft: Int, bubbleTop: Int) {
        val textLeft = bubbleLeft.toFloat() + horizontalBubblePadding
        // The baseline sits half the text size below the bubble's vertical centre: top 100, height
        // 64, textSize 40 gives 100 + 32 + 20 = 152. The halves use integer division.
        val textBottom = bubbleTop.toFloat() + bubbleHeight / 2 + textSize / 2
        canvas.drawText(bubbleText, textLeft, textBottom, textPaint)
    }

    /**
     * Calculate the left bound of the bubble so that it is horizontally
     * centered on the left view in the range.
     *
     * @param parentWidth the width of the parent RecyclerView allowed to draw on.
     * @return the left bound of the bubble so that it is horizontally centered on the left view
     * in the range.
     */
    private fun getBubbleLeft(parentWidth: Int): Int {
        // Centres the bubble on the target: left 200, width 100, bubbleWidth 80 gives 200 + (50 -
        // 40) = 210.
        val bubbleLeft = targetRect.left + (targetRect.width() * HALF_MULTIPLIER - bubbleWidth * HALF_MULTIPLIER).toInt()
        val bubbleRight = bubbleLeft + bubbleWidth
        // If the bubble goes off the canvas to the left or right side, shift it appropriately.
        return when {
            bubbleLeft <= 0 -> horizontalOffset
            // Shifts the bubble so its right edge ends horizontalOffset inside the parent, not
            // flush with it.
            bubbleRight > parentWidth -> bubbleLeft - (bubbleRight - parentWidth) - horizontalOffset
            else -> bubbleLeft
        }
    }

    private fun updateTargetRect(parent: RecyclerView?) {
        // If the position has no bound view, for example when it is scrolled off screen, the rect
        // becomes 0,0,0,0 and the bubble is placed relative to the parent's origin.
        val view = parent?.findViewHolderForLayoutPosition(targetPosition)?.itemView
        val left = view?.left ?: 0
        val top = view?.top ?: 0
        val right = left + (view?.width ?: 0)
        val bottom = top + (view?.height ?: 0)
        targetRect.set(left, top, right, bottom)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        updateTargetRect(parent)
        // Draw a bubble above the left day of the range.
        val bubbleLeft = getBubbleLeft(parent.measuredWidth)
        // From the top down, the stack is bubble, then arrow, then a gap of verticalOffset above
        // the target.
        val arrowTop = targetRect.top - (bubbleArrowBackground.intrinsicHeight + verticalOffset)
        val bubbleTop = arrowTop - bubbleHeight
        drawBubble(canvas, bubbleLeft, bubbleTop)
        // Center the arrow horizontally on the left day of the range.
        val arrowLeft = targetRect.centerX() - (bubbleArrowBackground.intrinsicWidth / 2)
        // The arrow is drawn after the bubble so it paints over the bubble's edge. The text is
        // drawn last so it stays on top.
        drawArrow(canvas, arrowLeft, arrowTop)
        // Center the text horizontally on the left day of the range.
        drawText(canvas, bubbleLeft, bubbleTop)
    }

    companion object {
        private const val BUBBLE_VERTICAL_OFFSET_DP = 6
        private const val BUBBLE_HORIZONTAL_OFFSET_DP = 6
        private const val HALF_MULTIPLIER = 0.5f
    }
}
