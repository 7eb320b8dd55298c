/*
 * Computes the spacing for a grid whose adapter positions fill rows of columnCount items from
 * position 0. Items below the first row get a top gap. Each inner column edge gets half the
 * horizontal gap, so two neighbours add up to one full gap, and outer edges get none. Which
 * physical side counts as outer swaps when the injected RtlProvider reports right-to-left.
 */
package com.pelratra.android.dynamicunits.components

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.config.RtlProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Spaces grid items by [verticalGap] between rows and by half of [horizontalGap] on the inner sides of columns,
 * mirrored for right-to-left layouts.
 */
class GridItemDecoration(private val verticalGap: Int, private val horizontalGap: Int, private val columnCount: Int)
    : KoinComponent, RecyclerView.ItemDecoration() {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val configurationSettings: RtlProvider by inject()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val isRTL = configurationSettings.isRTL

        val isTopRow = itemPosition < columnCount
        val isStartColumn = itemPosition % columnCount == 0
        // With columnCount 3, position 5 is in the end column because 6 % 3 == 0.
        val isEndColumn = (itemPosition + 1) % columnCount == 0

        outRect.apply {
            top = if (isTopRow) 0 else verticalGap
            left = if (isStartColumn && !isRTL || isEndColumn && isRTL) 0 else horizontalGap / 2
            right = if (isEndColumn && !isRTL || isStartColumn && isRTL) 0 else horizontalGap / 2
        }
    }
}
