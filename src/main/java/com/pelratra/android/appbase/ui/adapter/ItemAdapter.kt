package com.pelratra.android.appbase.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * A [MutableBindingAdapter] backed by a list that it owns a copy of. When a diff callback factory
 * is given, [updateItems] dispatches the changes that DiffUtil finds; otherwise it notifies that
 * the whole data set changed.
 */
open class ItemAdapter<T : AdapterItem> @JvmOverloads constructor(
        items: List<T> = ArrayList(),
        private val diffCallbackFactory: ((List<T>, List<T>) -> DiffUtil.Callback)? = null
) : MutableBindingAdapter<T>() {

    private val items: MutableList<T> = ArrayList(items)

    override fun getItemCount(): Int = items.size

    override fun getItem(position: Int): T = items[position]

    override fun getItems(): List<T> = items

    override fun updateItems(items: Collection<T>) {
        val newItems = ArrayList(items)
        val factory = diffCallbackFactory
        if (factory == null) {
            this.items.clear()
            this.items.addAll(newItems)
            notifyDataSetChanged()
        } else {
            val result = DiffUtil.calculateDiff(factory(ArrayList(this.items), newItems))
            this.items.clear()
            this.items.addAll(newItems)
            result.dispatchUpdatesTo(this)
        }
    }

    override fun moveItem(fromPosition: Int, toPosition: Int) {
        val item = items.removeAt(fromPosition)
        items.add(toPosition, item)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun addItem(item: T) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    override fun addItems(items: Collection<T>) {
        val start = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    override fun addItem(position: Int, item: T) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    override fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }
}
