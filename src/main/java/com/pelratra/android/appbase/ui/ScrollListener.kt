package com.pelratra.android.appbase.ui

/**
 * Interface describing behavior required for classes responsible for listening to scroll events from scrollable views.
 */
interface ScrollListener {
    /**
     * Called when the scroll position of a view changes.
     *
     * @param scrollX The horizontal scroll position of the view.
     * @param scrollY The vertical scroll position of the view.
     */
    fun onScrollChanged(scrollX: Int, scrollY: Int)
}
