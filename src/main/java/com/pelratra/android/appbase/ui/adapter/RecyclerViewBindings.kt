package com.pelratra.android.appbase.ui.adapter

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.util.ContextUtils

object RecyclerViewBindings {

    /**
     * It assigns the parameter items to the adapter.
     *
     *
     * Also sets a ItemAdapter as the RecyclerView's adapter if it's null
     *
     * @param recyclerView The view that will have the adapter.
     * @param items        The items to set in the adapter.
     * @param adapterToSet The adapter to set. Note that if the adapter has already been created
     * this does nothing.
     */
    @JvmStatic
    @BindingAdapter("adapterContent", "adapterBuilder", requireAll = false)
    fun bindAdapterItems(recyclerView: RecyclerView, items: List<AdapterItem>?, adapterToSet: ItemAdapter<AdapterItem>?) {
        // An adapter is installed only once. A given adapterBuilder is ignored when the
        // RecyclerView already has an adapter.
        if (adapterToSet != null && recyclerView.adapter == null) {
            recyclerView.adapter = adapterToSet
        } else if (recyclerView.adapter == null) {
            val adapter = ItemAdapter<AdapterItem>()
            // When the context is not a LifecycleOwner, the exception is swallowed and the adapter
            // keeps a null owner.
            try {
                adapter.lifecycleOwner = ContextUtils.castContextTo(recyclerView.context, LifecycleOwner::class.java)
            } catch (_: Exception) {
            }

            recyclerView.adapter = adapter
        } else if (recyclerView.adapter !is MutableBindingAdapter<*>) {
            // updateItems needs a MutableBindingAdapter, so any other adapter already set is
            // rejected.
            throw IllegalStateException("The recycler view must be using a MutableAnyAdapter")
        }

        // Null items leave the current content unchanged.
        if (items != null) {
            @Suppress("UNCHECKED_CAST")
            val adapter = recyclerView.adapter as MutableBindingAdapter<AdapterItem>
            adapter.updateItems(items)
        }
    }

}
