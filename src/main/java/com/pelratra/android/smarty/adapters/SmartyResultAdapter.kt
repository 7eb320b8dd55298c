/*
 * Maps SmartyResultBase items to smarty_result_row and overrides both holder creation and binding.
 * Each holder is a plain SmartyResultViewHolder, and binding passes the item straight to its
 * bindTo.
 */
package com.pelratra.android.smarty.adapters

import android.view.View
import com.pelratra.android.adapter.AbstractItemDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.smarty.model.SmartyResultBase

class SmartyResultAdapter : AbstractItemDelegate<SmartyResultBase, SmartyResultViewHolder>(
    R.layout.smarty_result_row, SmartyResultBase::class.java
) {
    override fun createViewHolder(itemView: View): SmartyResultViewHolder {

        return SmartyResultViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SmartyResultViewHolder, data: SmartyResultBase) {
        holder.bindTo(data)
    }
}
