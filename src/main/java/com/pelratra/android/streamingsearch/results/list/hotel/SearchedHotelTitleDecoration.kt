/*
 * Draws a sort-dependent title, such as other cheap or nearby stays, above the result that follows
 * the searched hotel in the list. The title is inflated from a layout, measured to the list width
 * and rendered to a bitmap. getItemOffsets reserves the title's height above the matching row, and
 * onDrawOver paints the bitmap into that gap.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.hotels.model.HotelSortType
import com.pelratra.android.search.hotels.model.StayResultWithPosition

class SearchedHotelTitleDecoration(private val sort: HotelSortType?, private val searchedHotelId: String?) : RecyclerView.ItemDecoration() {

    /**
     * setupView sets all three together; getItemOffsets sets them on its first call, and
     * onDrawOver replaces them each time it draws.
     */
    private lateinit var inflatedView: TextView
    private lateinit var inflatedViewBitmap: Bitmap
    private lateinit var inflatedViewCanvas: Canvas

    private fun getAdapter(parent: RecyclerView): HotelSearchResultsListFragment.HotelResultsAdapter =
            parent.adapter as HotelSearchResultsListFragment.HotelResultsAdapter

    private fun setupView(parent: RecyclerView) {
        inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.streamingsearch_results_listitem_other_stays_title, parent, false) as TextView
        // A null sort or any other sort type falls back to the recommended stays title.
        inflatedView.setText(when (sort) {
            HotelSortType.CHEAPEST -> R.string.STAYS_OTHER_CHEAP_STAYS_TITLE
            HotelSortType.CLOSEST -> R.string.STAYS_OTHER_NEARBY_STAYS_TITLE
            HotelSortType.DEALS -> R.string.STAYS_OTHER_DEALS_TITLE
            else -> R.string.STAYS_OTHER_RECOMMENDED_STAYS_TITLE
        })

        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // Width is forced to the list width, while height may grow up to the list height, so the
        // bitmap matches the space reserved in getItemOffsets.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.AT_MOST)
        inflatedView.measure(widthSpec, heightSpec)
        inflatedView.layout(0, 0, parent.width, inflatedView.measuredHeight)

        inflatedViewBitmap = Bitmap.createBitmap(inflatedView.measuredWidth, inflatedView.measuredHeight, Bitmap.Config.ARGB_8888)
        inflatedViewCanvas = Canvas(inflatedViewBitmap)
    }

    // The title goes above the first result that follows the searched hotel
    private fun showTitleAboveViewHolder(parent: RecyclerView, view: View): Boolean {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Position 0 has no item before it, so it never gets a title. Only result and inline ad
        // rows qualify, and the item checked is the one directly above.
        if (childAdapterPosition > 0) {
            val childViewHolder = parent.getChildViewHolder(view)
            if (childViewHolder is HotelListResultViewHolder
                    || childViewHolder is InlineAdViewHolder
                    || childViewHolder is HotelInlineAdViewHolder) {
                val item = getAdapter(parent).getItem(childAdapterPosition - 1)
                return item is StayResultWithPosition && item.result.hotelId == searchedHotelId
            }
        }
        return false
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!this::inflatedView.isInitialized) {
            setupView(parent)
        }
        val offset = if (parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION && showTitleAboveViewHolder(parent, view)) {
            inflatedView.measuredHeight
        } else {
            0
        }
        outRect.top = offset
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        searchedHotelId?.let {
            val left = parent.paddingLeft
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (parent.getChildAdapterPosition(child) != RecyclerView.NO_POSITION && showTitleAboveViewHolder(parent, child)) {
                    setupView(parent)
                    // The bitmap sits at the list's left padding, one title height above the
                    // child, inside the gap getItemOffsets added; a child top of 300 with a
                    // 48-pixel title puts it at 252.
                    val top = child.top - inflatedView.height
                    inflatedView.draw(inflatedViewCanvas)
                    c.drawBitmap(inflatedViewBitmap, left.toFloat(), top.toFloat(), null)
                    // Only the first matching visible child gets the title.
                    break
                }
            }
        }
    }
}
