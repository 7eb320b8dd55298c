package com.pelratra.android.appbase.ui.adapter

/**
 * Adapter implementation of [BaseBindingAdapter] that accepts a list of items and uses it
 * directly as its content.
 *
 * @param <T> The type of content that the adapter manages.
 */
class ListBindingAdapter<T : AdapterItem>(private val items: List<T>) : BaseBindingAdapter<T>() {

    /**
     * The list is used as given, and an out-of-range position throws in getItem.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): T {
        return items[position]
    }

}
