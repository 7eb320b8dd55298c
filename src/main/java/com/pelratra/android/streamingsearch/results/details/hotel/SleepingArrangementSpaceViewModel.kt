/*
 * Adapter item for one sleeping space, holding a title and its bed arrangement items for the space
 * layout. Its default visibility depends on the title alone, so a space with beds but no title is
 * GONE. getDecoration builds a new bottom-spacing decoration of the gap_small size on each call.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.decorations.SpacingItemDecoration

class SleepingArrangementSpaceViewModel @JvmOverloads constructor(
        val title: String?,
        val bedArrangementItems: List<BedArrangementViewModel>,
        val visibility: Int = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        ) : AdapterItem {
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.hotel_details_sleeping_arrangement_space, 86)

    fun getDecoration(context: Context): List<RecyclerView.ItemDecoration>  = listOf(
            SpacingItemDecoration(
                    paddingBottom = context.resources.getDimensionPixelSize(R.dimen.gap_small)
            )
       )
}
