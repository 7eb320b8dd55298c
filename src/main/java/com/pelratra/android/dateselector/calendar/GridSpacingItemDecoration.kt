/*
 * Adds extra top space to the items in the first grid row, and extra bottom space to the items in
 * the last gridColumns adapter positions of a RecyclerView grid.
 */
package com.pelratra.android.dateselector.calendar

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val gridColumns: Int,
    private val topSpacing: Int,
    private val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter?.apply {
            val position = parent.getChildAdapterPosition(view)
            // With 8 items and 4 columns, positions 4 to 7 get the bottom offset.
            if (bottomSpacing != 0 && position <= itemCount - 1 && position >= itemCount - gridColumns) {
                outRect.bottom = bottomSpacing
            }

            if (topSpacing != 0 && position >= 0 && position <= gridColumns - 1) {
                outRect.top = topSpacing
            }
        }
    }
}
