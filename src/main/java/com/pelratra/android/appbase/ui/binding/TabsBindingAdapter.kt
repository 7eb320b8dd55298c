package com.pelratra.android.appbase.ui.binding

import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.TabItem

/**
 * Base for adapters that also expose their content as TabItems, besides the usual RecyclerView
 * adapter contract.
 */
abstract class TabsBindingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Get a list of all the TabItems in the adapter.
     */
    abstract val tabs: List<TabItem>
}
