package com.pelratra.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.binding.BindingViewHolder
import com.pelratra.android.appbase.ui.adapter.AdapterItem

/**
 * elementType carries T at runtime, since the generic type is erased.
 */
abstract class ViewBindingDelegate<T>(private val elementType: Class<T>) : AdapterDelegate<T, BindingViewHolder<*>> {

    abstract val bindingGenerator: AdapterItem.BindingGenerator

    override fun cast(data: Any?): T {
        // Class.cast throws ClassCastException when data is not an instance of elementType.
        return elementType.cast(data)
    }

    /**
     * The layout id comes from bindingGenerator, the same object that creates the holder.
     */
    override val layoutId: Int
        get() = bindingGenerator.layout

    override fun handlesDataObject(data: Any?): Boolean {
        // isInstance is false for null, so null data is never claimed here.
        return elementType.isInstance(data)
    }

    /**
     * Called to bind data to the [BindingViewHolder] created by this delegate.
     *
     * @param holder          the ViewHolder that will display the data
     * @param data            the data to display in the ViewHolder
     */
    protected open fun onBindViewHolder(holder: BindingViewHolder<*>, data: T) {}

    /**
     * Called to bind data to the [BindingViewHolder] created by this delegate.
     *
     * @param holder          the ViewHolder that will display the data
     * @param data            the data to display in the ViewHolder
     * @param dataObjectsSize the total number of data objects
     */
    protected open fun onBindViewHolder(holder: BindingViewHolder<*>, data: T, dataObjectsSize: Int) {
        // By default the size is dropped, so subclasses may override either overload.
        onBindViewHolder(holder, data)
    }

    override fun onBindViewHolderInternal(holder: RecyclerView.ViewHolder, data: Any?, dataObjectsSize: Int) {
        // The holder cast expects one made by onCreateViewHolder below; another type throws.
        onBindViewHolder(holder as BindingViewHolder<*>, cast(data), dataObjectsSize)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return bindingGenerator.getViewBindingViewHolder(parent)
    }
}
