package com.pelratra.android.appbase.ui.component.scrollview

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * ScrollView that can auto-scroll to bottom when new items are added.
 *
 *
 * Usage: Set `setShouldAutoScroll(true)` when new items are added and don't forget
 * to wrap all items within another Layout since `ScrollView` expect exactly one direct child.
 */
class AutoScrollView : ScrollView {
    /** When true, auto-scroll will happen on the next Layout.  */
    var shouldAutoScroll: Boolean = false

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Clearing the flag on attach keeps a request made before attaching from scrolling on the
     * first layout in the window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        shouldAutoScroll = false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // we can only work on laid out views so if this ScrollView is not laid out yet
        // we will not do anything
        val child = getChildAt(0)
        if (child == null || !child.isLaidOut || !isLaidOut) {
            return
        }

        // if child is expanded we autoscroll to the bottom
        // of our (the autoscrollview's) height
        if (shouldAutoScroll && height - child.bottom < 0) {
            // Scrolls only when the child's bottom is past this view's bottom. The flag is then
            // cleared so each request scrolls once and later layouts keep the user's position.
            fullScroll(FOCUS_DOWN)
            shouldAutoScroll = false
        }
    }

}
