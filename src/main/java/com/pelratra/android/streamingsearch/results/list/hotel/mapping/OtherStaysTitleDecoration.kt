/*
 * Shows a sort-dependent "other stays" heading above the first stay or ad row that directly
 * follows the searched hotel's row. getItemOffsets sets up and measures the heading once, then
 * reserves its height above each matching row. onDrawOver inflates it again, renders it into an
 * offscreen bitmap and paints that bitmap into the reserved gap above the first matching visible
 * child.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.mapping

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.checkfelix.R
import com.pelratra.android.search.hotels.model.HotelSortType
import com.pelratra.android.streamingsearch.results.list.hotel.banner.HotelAdItemViewModel
import com.pelratra.android.streamingsearch.results.list.hotel.banner.InlineAdItemViewModel
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayListItemViewModel

/**
 * sort picks the heading text and searchedHotelId marks the row the heading follows; when
 * searchedHotelId is null, onDrawOver draws nothing.
 */
class OtherStaysTitleDecoration(
    private val sort: HotelSortType?,
    private val searchedHotelId: String?
) : RecyclerView.ItemDecoration() {

    /**
     * setupView assigns these three fields together, so checking inflatedView alone tells whether
     * setup has run.
     */
    private lateinit var inflatedView: TextView
    private lateinit var inflatedViewBitmap: Bitmap
    private lateinit var inflatedViewCanvas: Canvas

    /**
     * The cast is unchecked, so this decoration only works on a list whose adapter is a
     * StaysResultsAdapter.
     */
    private fun getAdapter(parent: RecyclerView): StaysResultsViewModel.StaysResultsAdapter =
        parent.adapter as StaysResultsViewModel.StaysResultsAdapter

    private fun setupView(parent: RecyclerView) {
        // Passing parent with attachToRoot false gives the view layout params without adding it to
        // the list; the cast assumes the layout's root is a TextView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.streamingsearch_results_listitem_other_stays_title, parent, false)
        inflatedView = view as TextView
        inflatedView.setText(
            when (sort) {
                HotelSortType.CHEAPEST -> R.string.STAYS_OTHER_CHEAP_STAYS_TITLE
                HotelSortType.CLOSEST -> R.string.STAYS_OTHER_NEARBY_STAYS_TITLE
                HotelSortType.DEALS -> R.string.STAYS_OTHER_DEALS_TITLE
                else -> R.string.STAYS_OTHER_RECOMMENDED_STAYS_TITLE
            }
        )

        // The width is fixed to the list's width and the height may grow up to the list's height,
        // so the heading spans the list.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.AT_MOST)

        inflatedView.measure(widthSpec, heightSpec)
        // Layout gives the view real bounds for draw(); after it, height equals measuredHeight,
        // which onDrawOver uses to place the bitmap.
        inflatedView.layout(0, 0, parent.width, inflatedView.measuredHeight)
        // The bitmap matches the measured size, for example 1080 by 48 pixels for a one-line
        // heading on a 1080-pixel-wide list.
        inflatedViewBitmap = Bitmap.createBitmap(inflatedView.measuredWidth, inflatedView.measuredHeight, Bitmap.Config.ARGB_8888)
        inflatedViewCanvas = Canvas(inflatedViewBitmap)
    }

    private fun showTitleAboveViewHolder(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)

        // Position 0 is skipped so that position - 1 exists; NO_POSITION (-1) also ends up
        // returning false.
        if (position > 0) {
            val currentItem = getAdapter(parent).getItem(position)
            if (currentItem is StayListItemViewModel || currentItem is InlineAdItemViewModel || currentItem is HotelAdItemViewModel) {
                val previousItem = getAdapter(parent).getItem(position - 1)
                // Only a stay row whose hotelId equals searchedHotelId triggers the heading; ad
                // rows before the current row never do.
                if (previousItem is StayListItemViewModel && previousItem.result.hotelId == searchedHotelId) {
                    return true
                }
            }
        }
        return false
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Setup happens on the first offset request, measured against the list's width at that
        // moment.
        if (!this::inflatedView.isInitialized) {
            setupView(parent)
        }

        // A matching row gets top padding equal to the heading height, for example 48, and every
        // other row gets 0.
        outRect.top = if (parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION && showTitleAboveViewHolder(parent, view)) {
            inflatedView.measuredHeight
        } else {
            0
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        searchedHotelId?.let {
            val left = parent.paddingLeft
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (parent.getChildAdapterPosition(child) != RecyclerView.NO_POSITION && showTitleAboveViewHolder(parent, child)) {
                    // The heading is inflated and measured again on each frame that shows it, so
                    // the bitmap follows the list's current width.
                    setupView(parent)
                    // The heading sits in the gap that getItemOffsets reserved, for example a
                    // child top of 300 and a height of 48 draw it at 252.
                    val top = child.top - inflatedView.height
                    inflatedView.draw(inflatedViewCanvas)
                    c.drawBitmap(inflatedViewBitmap, left.toFloat(), top.toFloat(), null)
                    // At most one heading is drawn per frame, even if offsets were reserved above
                    // several rows.
                    break
                }
            }
        }
    }
}
