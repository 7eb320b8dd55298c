package com.pelratra.android.smarty.adapters

import android.view.View
import com.pelratra.android.adapter.AbstractItemDelegate
import com.pelratra.android.checkfelix.R

/**
 * Item delegate that inflates smarty_result_with_index_row for SmartyResultWithIndex items and
 * binds each through SmartyResultWithIndexViewHolder. It passes along the SmartyInputState it was
 * built with, so every row sees the same input text and flight mode.
 */
class SmartyResultWithIndexAdapter(
    private val smartySearchInfo: SmartyInputState,
) : AbstractItemDelegate<SmartyResultWithIndex, SmartyResultWithIndexViewHolder>(
    R.layout.smarty_result_with_index_row,
    SmartyResultWithIndex::class.java
) {
    override fun onBindViewHolder(holder: SmartyResultWithIndexViewHolder, data: SmartyResultWithIndex) {
        holder.bindTo(data, smartySearchInfo)
    }

    override fun createViewHolder(itemView: View): SmartyResultWithIndexViewHolder {
        return SmartyResultWithIndexViewHolder(itemView)
    }
}
