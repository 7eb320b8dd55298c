package com.pelratra.android.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Offsets the first item so that the items are centered horizontally when they all fit in the parent.
 */
class CenteredItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        val itemPosition = parent.getChildAdapterPosition(view)

        // Only position 0 gets an offset, and only once measured; width 0 means no offset.
        if (itemPosition != 0 || view.width <= 0) {
            outRect.set(0, 0, 0, 0)
            return
        }

        val itemWidth = view.width + view.paddingStart + view.paddingEnd
        val maxItems = parent.width / itemWidth

        if (state.itemCount <= maxItems) {
            // Example: parent 1000, item 300 gives maxItems 3; three items get a left offset of
            // 50.
            outRect.set((parent.width - adapter.itemCount * itemWidth) / 2, 0, 0, 0)
        }
    }
}
