package com.pelratra.android.appbase.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Subclass of DiffUtils' [DiffUtil.Callback] that is prepared to compare
 * AdapterItems.
 */
abstract class BindingDiffCallback<T : AdapterItem>(
        protected val oldList: List<T>,
        protected val newList: List<T>
) : DiffUtil.Callback() {

    /**
     * Sizes come straight from the lists given at construction. Subclasses supply the item and
     * content comparisons.
     */
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }
}
