package com.pelratra.android.dynamicunits.components

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds half of [itemGap] on each side of an item, except before the first item and after the last item.
 */
class EdgeGapItemDecoration(private val itemGap: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isFirstItem = position == 0
        // Two neighbours each add half of itemGap, so the space between them is itemGap. An odd
        // gap loses one pixel, and a single item gets no offsets.
        val isLastItem = position == state.itemCount - 1
        outRect.apply {
            left = if (isFirstItem) 0 else itemGap / 2
            right = if (isLastItem) 0 else itemGap / 2
        }
    }
}
