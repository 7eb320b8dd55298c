package com.pelratra.android.appbase.ui.binding

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.R

/**
 * variableId is the data binding variable that the adapter sets to the item on every bind.
 */
class BindingViewHolder<T : ViewDataBinding>(itemView: View, val variableId: Int) : RecyclerView.ViewHolder(itemView) {
    companion object {
        /**
         * Id for the reference to the layout tag.
         */
        @JvmField
        val LAYOUT_TAG = R.id.binding_viewholder_layout_id

        /**
         * Id for the reference to the model tag.
         */
        @JvmField
        val MODEL_TAG = R.id.binding_viewholder_content_model
    }

    /**
     * The binding is stored within the ViewHolder so it can be searched
     * as a field of the ViewHolder (as done in DataBindingComponent)
     * and also can be obtained through the View (itemView)
     */
    val dataBinding: T? = DataBindingUtil.bind(itemView)

    /**
     * The cast is unchecked, so a wrong M fails only where the result is used.
     */
    fun <M> getModel() = itemView.getTag(MODEL_TAG) as M
}
