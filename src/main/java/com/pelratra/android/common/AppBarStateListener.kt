/*
 * Turns AppBarLayout offset changes into EXPANDED, COLLAPSED or IDLE states and reports them to
 * the subclass through onStateChanged. EXPANDED and COLLAPSED are reported only when the bar
 * enters them, while IDLE is reported on every offset between the two ends.
 */
package com.pelratra.android.common

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {

    enum class AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so the first offset at either end triggers a callback.
     */
    private var currentState = AppBarState.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        var newState = AppBarState.IDLE
        when {
            verticalOffset == 0 -> {
                newState = AppBarState.EXPANDED
                if (currentState != AppBarState.EXPANDED) {
                    onStateChanged(appBarLayout, newState, verticalOffset / appBarLayout.totalScrollRange.toFloat())
                }
            }
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                newState = AppBarState.COLLAPSED
                if (currentState != AppBarState.COLLAPSED) {
                    onStateChanged(appBarLayout, newState, verticalOffset / appBarLayout.totalScrollRange.toFloat())
                }
            }
            else -> {
                // The ratio runs from 0 to -1 because AppBarLayout offsets are negative: an offset
                // of -150 with a range of 300 gives -0.5.
                onStateChanged(appBarLayout, newState, verticalOffset / appBarLayout.totalScrollRange.toFloat())
            }
        }
        currentState = newState
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarState, scrollOffset: Float)

}
