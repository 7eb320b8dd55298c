/*
 * RecyclerView holder that binds the NoOrLowResultsAreaBinding to the item view once, then on each
 * bindTo, including when the holder is reused, sets the FilterBlocksViewModel as that binding's
 * model.
 */
package com.pelratra.android.streamingsearch.results.list.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.databinding.NoOrLowResultsAreaBinding

class FilterBlocksViewHolder(parent: View): RecyclerView.ViewHolder(parent), Bindable<FilterBlocksViewModel> {

    private val binding = NoOrLowResultsAreaBinding.bind(parent)

    override fun bindTo(data: FilterBlocksViewModel) {
        binding.model = data
    }

}
