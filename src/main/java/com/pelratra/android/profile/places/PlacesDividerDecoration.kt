/*
 * Draws the divider under each visible child except the last, inset by gap_base on both sides and
 * starting just below the child's bottom margin; drawing in onDrawOver paints it above the
 * children.
 */
package com.pelratra.android.profile.places

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.checkfelix.R

class PlacesDividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.context.resources.getDimensionPixelSize(R.dimen.gap_base)
        val right = parent.width - parent.context.resources.getDimensionPixelSize(R.dimen.gap_base)

        var i = 0
        // With 3 children this is 1, so the inclusive loop draws under indices 0 and 1; with 0 or
        // 1 children it is negative and the method returns before drawing.
        val childCount = parent.childCount - 2 // Don't add for the last item
        if (i > childCount)
            return

        while (i <= childCount) {
            val child = parent.getChildAt(i)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + layoutParams.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
            i++
        }
    }
}
