package com.pelratra.android.appbase.ui.adapter

/**
 * An adapter implementation of [BaseBindingAdapter] that accepts a list of items but it can be modified.
 *
 * @param <T> The type of content that the adapter manages.
 */
abstract class MutableBindingAdapter<T : AdapterItem> : BaseBindingAdapter<T>() {
    companion object {
        const val BUILDER = "builder"
    }

    /**
     * Subclasses own both the storage and the change notifications for these mutations.
     * updateItems receives new content from the data binding adapter.
     */
    abstract fun getItems(): Collection<T>
    abstract fun updateItems(items: Collection<T>)
    abstract fun moveItem(fromPosition: Int, toPosition: Int)
    abstract fun addItem(item: T)
    abstract fun addItems(items: Collection<T>)
    abstract fun addItem(position: Int, item: T)
    abstract fun removeItem(position: Int)
}
