package com.pelratra.android.appbase.ui.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.ui.binding.BindingViewHolder
import com.pelratra.android.core.util.KayakLogger

/**
 * An adapter that is able to build view holders based on the Layouts provided by
 * AdapterItems and bind the model items to those view holders.
 */
abstract class BaseBindingAdapter<T : AdapterItem> : RecyclerView.Adapter<BindingViewHolder<*>>() {
    /**
     * The LifecycleOwner used to bind the items.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * A model stored here should only contain [AdapterItem.BindingGenerator]s
     * encountered before.
     */
    private val bindingGenerators = SparseArray<AdapterItem.BindingGenerator>()

    abstract fun getItem(position: Int): T

    /**
     * The layout id doubles as the view type. Generators sharing a layout share holders, and only
     * the first generator seen for a layout is kept to create them.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val gen = item.getBindingGenerator()

        // Obtain the Layout Identifier for the BindingGenerator and consider it
        // as a ViewType. It will later be used to obtain the corresponding BindingGenerator back.
        val viewType = gen.layout
        if (bindingGenerators[viewType] == null) {
            // This is a new BindingGenerator so we store the object.
            bindingGenerators.put(viewType, gen)
        }
        return viewType
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        // We do not need to care about what specific ViewHolder we are handling, since it is
        // responsibility of the developer to create one and bind it with the specific DataBinding.
        val binding = holder.dataBinding
        // Holders without a binding are left untouched.
        if (binding != null) {
            // A destroyed owner is only logged, not thrown, and binding goes on with it.
            if (lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.DESTROYED) {
                val message = IllegalStateException("The current LifecycleOwner used by ${javaClass.simpleName}" +
                        " has been Destroyed. Update it properly.")
                KayakLogger.crashlytics(message)
            }
            // Update the lifecycle owner
            val owner = lifecycleOwner
            if (binding.lifecycleOwner != owner) {
                binding.lifecycleOwner = owner
            }

            // Update the item in the ViewHolder
            val item = getItem(position)

            // Set the item to the viewtag, so it can be retrieved from the view
            holder.itemView.setTag(BindingViewHolder.MODEL_TAG, item)

            // setVariable returns false when the layout declares no variable with this id, so the
            // holder's variableId does not match its layout.
            if (!binding.setVariable(holder.variableId, item)) {
                throw IllegalArgumentException(
                        "Binding (${binding.javaClass.simpleName}) must declare what the id for the variable it uses in data binding!\n" +
                                " Can't be: ${holder.variableId}")
            }
            // adapterPosition may differ from position, or be NO_POSITION while a layout is
            // pending.
            if (item is BindableItem) {
                item.onBound(holder.itemView, holder.adapterPosition)
            }

            // Runs the pending bindings now instead of on the next frame, so the row is measured
            // with the new item's values.
            if (binding.hasPendingBindings()) {
                binding.notifyChange()
                binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        // Relies on getItemViewType having registered a generator for this view type. Any other
        // view type fails the !! with a NullPointerException.
        val gen: AdapterItem.BindingGenerator? = bindingGenerators[viewType]
        return gen!!.getViewBindingViewHolder(parent)
    }

    /**
     * Notify the item that it has been freed.
     */
    override fun onViewRecycled(holder: BindingViewHolder<*>) {
        super.onViewRecycled(holder)
        // The tag set in onBindViewHolder makes onUnbound go to the last item bound to this
        // holder.
        val item = holder.itemView.getTag(BindingViewHolder.MODEL_TAG)
        if (item is BindableItem) {
            item.onUnbound()
        }
    }
}
