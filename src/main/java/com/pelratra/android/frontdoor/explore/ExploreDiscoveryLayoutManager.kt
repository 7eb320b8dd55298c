/*
 * Sizes each child of a horizontal carousel so that a fixed number of items, read from resources,
 * fills the parent's width together with the gaps between them. Widths are set when layout params
 * are generated from XML attributes. Before the RecyclerView has a measured width, the device
 * screen width is used instead.
 */
package com.pelratra.android.frontdoor.explore

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.checkfelix.R

class ExploreDiscoveryLayoutManager(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    private val screenItemsCount: Int = context.resources.getInteger(R.integer.cheddar_explore_discovery_carousel_items_per_page)
    private val gap : Int = context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap)

    /**
     * Since here we know the parent RV's width and the gap between items,
     * we can calculate the actual available placement width and properly divide it between items
     */
    private fun getAvailableWidth(viewWidth: Int) =
        viewWidth - paddingStart - paddingEnd - gap * (screenItemsCount - 1)

    /**
     * Width worked through for a 1080 px parent with no padding, a 16 px gap and 2 items per page:
     * 1080 - 16 = 1064, then 1064 / 2 = 532 px per item. Integer division drops any remainder. The
     * items-per-page resource must be above zero because it is the divisor.
     */
    override fun generateLayoutParams(context: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        val params = super.generateLayoutParams(context, attrs)
        if (width > 0) {
            params.width = getAvailableWidth(width) / screenItemsCount
        } else {
            // While width is still 0 (not yet laid out), the full device width from the system
            // display metrics stands in for the parent width. Padding and gaps are still
            // subtracted from it.
            val screenWidth = getAvailableWidth(Resources.getSystem().displayMetrics.widthPixels)
            params.width = screenWidth / screenItemsCount
        }
        return params
    }
}
