/*
 * Sizes carousel items from the RecyclerView's current width. The gaps between the items on one
 * page are taken off the padded width, and the rest is split evenly among the items per page. Only
 * layout params built from XML attributes get this width, and only once the layout manager has a
 * nonzero width.
 */
package com.pelratra.android.dynamicunits.components

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.R

/**
 * Layout manager that sizes each carousel item so that [screenItemsCount] items, separated by the item gap,
 * fill the visible width.
 */
open class CarouselUnitLayoutManager(context: Context,
                                     attrs: AttributeSet,
                                     defStyleAttr: Int,
                                     defStyleRes: Int) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    private val mGap: Int = context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap)

    open val screenItemsCount: Int = context.resources.getInteger(R.integer.cheddar_carousel_items_per_page)

    private fun getAvailableWidth(): Int {
        // One page has screenItemsCount - 1 gaps, so 3 items with a 16 px gap use 32 px.
        val gap = mGap * (screenItemsCount - 1)
        return width - paddingStart - paddingEnd - gap
    }

    override fun generateLayoutParams(context: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        val lp = super.generateLayoutParams(context, attrs)
        // Before the first layout the width is 0, so the inflated width is kept.
        if (getWidth() > 0) {
            lp.width = getAvailableWidth() / screenItemsCount
        }
        return lp
    }
}
