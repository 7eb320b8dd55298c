package com.pelratra.android.explore

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The horizontal row of destination cards over the explore map. A fling settles with one card
 * centred; the position of the centred card is [currentPosition].
 */
class ExploreResultsRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private val snapHelper = LinearSnapHelper()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
    }

    /** The adapter position of the card snapped to the centre, or NO_POSITION when there is none. */
    val currentPosition: Int
        get() {
            val snapped = layoutManager?.let { snapHelper.findSnapView(it) } ?: return NO_POSITION
            return getChildAdapterPosition(snapped)
        }
}
