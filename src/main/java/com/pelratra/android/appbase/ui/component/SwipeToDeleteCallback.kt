/*
 * Abstract ItemTouchHelper callback that lets rows be swiped left and never dragged; subclasses
 * decide which rows may swipe and must handle the swipe itself. While a row slides, a brand_red
 * background fills the uncovered strip on its right, and a delete icon sits vertically centered
 * near the right edge. When the row is at rest and released, a clear-mode rectangle is drawn and
 * then the default drawing runs.
 */
package com.pelratra.android.appbase.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.R
import androidx.appcompat.content.res.AppCompatResources

abstract class SwipeToDeleteCallback(context: Context) : ItemTouchHelper.Callback() {

    private val deleteIcon: Drawable? = AppCompatResources.getDrawable(context, R.drawable.ic_delete_white_24dp)
    /**
     * A missing icon gives 0 here, so the bounds arithmetic below still works while the safe calls
     * skip drawing.
     */
    private val intrinsicWidth: Int = deleteIcon?.intrinsicWidth ?: 0
    private val intrinsicHeight: Int = deleteIcon?.intrinsicHeight ?: 0
    private val background: ColorDrawable = ColorDrawable().apply { color = ContextCompat.getColor(context, R.color.brand_red) }
    /**
     * CLEAR mode makes drawRect erase the pixels to transparent instead of painting.
     */
    private val clearPaint: Paint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private val deleteIconMarginRight: Int = context.resources.getDimensionPixelSize(R.dimen.gap_base)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Swipe to delete only.
        return false
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (isMovementAllowed(viewHolder)) {
            // Only left swipes are enabled; the drag flags are 0, which matches onMove refusing
            // every move.
            makeMovementFlags(0, ItemTouchHelper.LEFT)
        } else {
            makeMovementFlags(0, 0)
        }
    }

    abstract fun isMovementAllowed(viewHolder: RecyclerView.ViewHolder): Boolean

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView,
                             viewHolder: RecyclerView.ViewHolder, dX: Float,
                             dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

        val itemView = viewHolder.itemView
        val itemHeight = itemView.bottom - itemView.top

        if (dX == 0f && !isCurrentlyActive) {
            // Clear the swipe area once the item is back in place and no longer dragged.
            clearCanvas(c, itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat())
            // The default drawing still runs here, then the method returns before any background
            // or icon is painted.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }

        // The bounds cover only the strip the row has uncovered, minus the vertical padding. For
        // example, a row whose right edge is 1080 with dX -200 gets a background from x 880 to
        // 1080.
        background.setBounds(
                itemView.right + dX.toInt(),
                itemView.top + itemView.paddingTop,
                itemView.right,
                itemView.bottom - itemView.paddingBottom)
        background.draw(c)

        // This centers the icon vertically in the full row height. For example, a 200 px row with
        // a 48 px icon puts the icon's top 76 px below the row's top.
        val deleteIconTop = itemView.top + (itemHeight - intrinsicHeight) / 2
        // The icon is right-aligned with a gap_base margin and stays fixed while the row slides,
        // rather than following the row's edge.
        deleteIcon?.setBounds(itemView.right - intrinsicWidth - deleteIconMarginRight,
                deleteIconTop,
                itemView.right - deleteIconMarginRight,
                deleteIconTop + intrinsicHeight)
        deleteIcon?.draw(c)

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    private fun clearCanvas(c: Canvas?, left: Float, top: Float, right: Float, bottom: Float) {
        c?.drawRect(left, top, right, bottom, clearPaint)
    }

}
