/*
 * On each layout pass, switches the TabLayout to fixed, filling tabs when the per-tab share of its
 * width exceeds largestWidthNeeded, and otherwise to scrollable, centered tabs.
 */
package com.pelratra.android.core.util

import com.google.android.material.tabs.TabLayout

class TabLayoutModeAdjuster(tabLayout: TabLayout, private val largestWidthNeeded: Int) :
        ViewLayoutListener<TabLayout>(tabLayout) {
    override fun onLayout() {
        // Integer division: width 1080 with 4 tabs gives 270, so a limit of 250 picks fixed mode.
        if (listenedView.width / listenedView.tabCount > largestWidthNeeded) {
            listenedView.tabMode = TabLayout.MODE_FIXED
            listenedView.tabGravity = TabLayout.GRAVITY_FILL
        } else {
            listenedView.tabMode = TabLayout.MODE_SCROLLABLE
            listenedView.tabGravity = TabLayout.GRAVITY_CENTER
        }
    }
}
