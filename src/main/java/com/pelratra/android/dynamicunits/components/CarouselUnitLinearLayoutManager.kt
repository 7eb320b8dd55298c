/*
 * Lays items out horizontally and forces each item's width to an equal share of the padded width,
 * less the gaps between items. Tall cards use their own items-per-page count.
 */
package com.pelratra.android.dynamicunits.components

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.R

/**
 * Horizontal layout manager that resizes each item so that [screenItemsCount] items, separated by the item gap,
 * fill the visible width.
 */
internal class CarouselUnitLinearLayoutManager(context: Context, isTallCard: Boolean) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    private val mGap: Int = context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap)

    val screenItemsCount: Int = context.resources.getInteger(if(isTallCard) R.integer.cheddar_tall_carousel_items_per_page else R.integer.cheddar_carousel_items_per_page)

    private fun getAvailableWidth(): Int {
        val gap = mGap * (screenItemsCount - 1)
        return width - paddingStart - paddingEnd - gap
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // The width is rewritten on every params check, before the superclass check runs, and a
        // null lp passes through unchanged. Example: width 1000, no padding, gap 20 and 3 items
        // give (1000 - 40) / 3 = 320.
        return super.checkLayoutParams(lp?.also { it.width = getAvailableWidth() / screenItemsCount })
    }
}
