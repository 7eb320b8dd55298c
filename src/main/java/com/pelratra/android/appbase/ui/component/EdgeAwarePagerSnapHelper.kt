/*
 * Applies pager snapping to a RecyclerView, but skips the snap correction while a linear list's
 * first or last item is fully visible, so the list can rest at either end instead of being pulled
 * to center an item.
 */
package com.pelratra.android.appbase.ui.component

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class EdgeAwarePagerSnapHelper : PagerSnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        if (layoutManager is LinearLayoutManager) {
            // For example, with 10 items this holds whenever item 0 or item 9 is completely on
            // screen, and (0, 0) asks for no extra scroll.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 ||
                    layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                return intArrayOf(0, 0)
            }
        }
        return super.calculateDistanceToFinalSnap(layoutManager, targetView)
    }
}
