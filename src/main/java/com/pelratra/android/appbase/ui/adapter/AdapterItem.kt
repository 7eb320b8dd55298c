package com.pelratra.android.appbase.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.appbase.ui.binding.BindingViewHolder

/**
 * An item that a binding adapter can show: it names the layout to inflate for it and the data
 * binding variable that receives the item.
 */
interface AdapterItem {

    fun getBindingGenerator(): BindingGenerator

    /**
     * Pairs a layout with the id of the binding variable that the adapter sets to the item. The
     * layout id also serves as the adapter's view type.
     */
    class BindingGenerator(@LayoutRes val layout: Int, val variableId: Int) {

        /**
         * Inflates the layout into [parent] (not attached) and wraps it in a holder that binds
         * [variableId]. The layout id is kept on the view under [BindingViewHolder.LAYOUT_TAG].
         */
        fun getViewBindingViewHolder(parent: ViewGroup): BindingViewHolder<*> {
            val inflater = LayoutInflater.from(parent.context)
            val binding: ViewDataBinding? = DataBindingUtil.inflate(inflater, layout, parent, false)
            val itemView = binding?.root ?: inflater.inflate(layout, parent, false)
            itemView.setTag(BindingViewHolder.LAYOUT_TAG, layout)
            return BindingViewHolder<ViewDataBinding>(itemView, variableId)
        }
    }
}
