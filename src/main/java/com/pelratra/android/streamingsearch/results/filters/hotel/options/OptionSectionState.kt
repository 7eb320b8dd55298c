package com.pelratra.android.streamingsearch.results.filters.hotel.options

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.adapter.AdapterItem

/**
 * UI state for section of the hotel's new filter with the ability to "See X more" and "Clear" options.
 */
interface OptionSectionState {

    /**
     * Returns true if the layout for the section should be visible or not.
     */
    val isLayoutVisible: Boolean

    /**
     * Returns the list of items which will appear in the expandable list of the layout.
     */
    val items: List<AdapterItem>

    /**
     * Returns the ordered list of item decorations which will be applied to the expandable list of the layout.
     */
    val itemDecorations: List<RecyclerView.ItemDecoration>

    /**
     * Returns true if the clear label is visible or not.
     */
    val isClearVisible: Boolean

    /**
     * On click listener of the clear button.
     */
    val clearClickListener: View.OnClickListener?

    /**
     * On click listener of the "See X more" button.
     */
    val seeMoreClickListener: View.OnClickListener?
}
