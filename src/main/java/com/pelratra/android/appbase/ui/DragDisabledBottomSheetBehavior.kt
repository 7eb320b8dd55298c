package com.pelratra.android.appbase.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A BottomSheetBehavior that disables drag gesture on the bottom sheet to collapse/expand, but still
 * allows scroll.
 */
class DragDisabledBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {

    /**
     * Never intercepting leaves every touch to the sheet's child views, so content inside the
     * sheet still scrolls while the sheet itself cannot be dragged.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // Returning false here prevents drag gestures from affecting the expanded/collapsed state
        return false
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // Returning false here prevents drag gestures from affecting the expanded/collapsed state
        return false
    }

    /**
     * Declining here means CoordinatorLayout does not send this scroll's later nested-scroll
     * events to this behavior. A scrolling child inside the sheet therefore moves its own content
     * and never moves the sheet.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        // Returning false prevents drag gestures from affecting the expanded/collapsed state
        return false
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Do not respond to nested pre-scrolls
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float): Boolean {
        // Returning false prevents drag gestures from affecting the expanded/collapsed state
        return false
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        // Do not respond to nested scrolling status
    }
}
