/*
 * Snaps a horizontally scrolling RecyclerView so that the child whose start edge is nearest the
 * list's start padding comes to rest there. findSnapView scans the attached children to pick that
 * view. calculateDistanceToFinalSnap then returns the horizontal scroll needed to line its
 * decorated start up with startAfterPadding, with no vertical offset. Both go through one cached
 * horizontal OrientationHelper, which is rebuilt whenever a different layout manager is passed in.
 */
package com.pelratra.android.appbase.ui.component

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class StartSnapHelper : LinearSnapHelper() {

    /**
     * Cached helper, created lazily on first use; it measures along the horizontal axis only, even
     * when the layout manager scrolls vertically.
     */
    private lateinit var orientationHelper: OrientationHelper

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        // Positive means the view sits past the start: a decorated start of 40 with a start
        // padding of 16 gives 24, a forward scroll of 24 px. A view partly scrolled off the start
        // gives a negative value.
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (!::orientationHelper.isInitialized) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        } else {
            // The cache belongs to one layout manager, so a snap helper moved to another
            // RecyclerView must measure against the new one.
            if (orientationHelper.layoutManager != layoutManager) {
                orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
        }
        return orientationHelper
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        // The second entry is the vertical distance, always 0 here.
        return intArrayOf(distanceToStart(targetView, getOrientationHelper(layoutManager)), 0)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return findSnapView(layoutManager, getOrientationHelper(layoutManager))
    }

    // Picks the child whose start edge is closest to the start of the list
    private fun findSnapView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.childCount
        if (childCount > 0) {
            var closestChild: View? = null
            var startest = Int.MAX_VALUE
            for (i in 0 until childCount) {
                val child = layoutManager.getChildAt(i)
                // Taking the absolute value lets a child that is half scrolled off the start
                // compete on equal terms with one just after it. Because the comparison is strict,
                // the earliest child wins a tie.
                val distance = Math.abs(helper.getDecoratedStart(child) - helper.startAfterPadding)
                if (distance < startest) {
                    startest = distance
                    closestChild = child
                }
            }
            return closestChild
        }
        return null
    }
}
