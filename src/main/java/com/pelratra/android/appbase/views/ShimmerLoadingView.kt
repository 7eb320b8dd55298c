/*
 * Fills a shimmer layout with a vertical column of placeholder views configured by XML attributes,
 * and switches the shimmer on or off. Both constructors run init, which reads the styled
 * attributes, builds a vertical LinearLayout container, has inflateItems fill it with copies of
 * the placeholder layout, and adds it to this view. setState ties the animation to visibility, so
 * a stopped shimmer also takes no space.
 */
package com.pelratra.android.appbase.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelratra.android.appbase.R

class ShimmerLoadingView : ShimmerFrameLayout {

    @SuppressLint("Recycle")
    @Suppress("unused") // Used by layouts
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    companion object {
        /**
         * Default for unset layout, padding and gap attributes; padding or a gap equal to it is
         * not applied.
         */
        private const val NO_VALUE = -1
    }

    private fun inflateItems(layout: LinearLayout, placeHolderLayout: Int, items: Int, padding: Int, itemGap: Int) {
        val inflater = LayoutInflater.from(context)
        // Adds one copy per count, e.g. the default of 1 adds one; a count of 0 or less gives an
        // empty range and adds nothing.
        for (i in 1..items) {
            val view = inflater.inflate(placeHolderLayout, null)
            if (padding != NO_VALUE) {
                view.setPadding(padding, padding, padding, padding)
            }
            layout.addView(view)
            if (itemGap != NO_VALUE) {
                // params are set by the parent LinearLayout in addView
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                // The gap goes below every item, the last one included.
                params.bottomMargin = itemGap
            }
        }
    }

    @SuppressLint("Recycle")
    private fun init(context: Context, attrs: AttributeSet) {
        val styleable = context.obtainStyledAttributes(attrs, R.styleable.ShimmerLoadingView)
        val layout = styleable.getResourceId(R.styleable.ShimmerLoadingView_slv_placeholderLayout, NO_VALUE)
        val items = styleable.getInt(R.styleable.ShimmerLoadingView_slv_placeholderItems, 1)
        val padding = styleable.getDimensionPixelOffset(R.styleable.ShimmerLoadingView_slv_placeholderPadding, NO_VALUE)
        val itemGap = styleable.getDimensionPixelOffset(R.styleable.ShimmerLoadingView_slv_itemGap, NO_VALUE)

        val container = LinearLayout(context)
        container.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        container.orientation = LinearLayout.VERTICAL

        inflateItems(container, layout, items, padding, itemGap)
        addView(container)

        styleable.recycle()
    }

    fun setState(start: Boolean) {
        if (start) {
            startShimmer()
            visibility = View.VISIBLE
        } else {
            stopShimmer()
            visibility = View.GONE
        }
    }

    /**
     * Tells the framework this view's drawing never overlaps, so alpha changes can skip an
     * offscreen layer.
     */
    override fun hasOverlappingRendering(): Boolean = false

}
