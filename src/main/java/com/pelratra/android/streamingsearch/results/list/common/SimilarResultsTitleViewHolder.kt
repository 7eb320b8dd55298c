/*
 * RecyclerView holder created by SimilarResultsTitleDelegate; it binds the generated title binding
 * to the item view once and sets the SimilarResultsInfo as that binding's model on every bindTo.
 */
package com.pelratra.android.streamingsearch.results.list.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.databinding.ResultsListItemSimilarResultsTitleV2Binding

class SimilarResultsTitleViewHolder(parent: View): RecyclerView.ViewHolder(parent), Bindable<SimilarResultsInfo> {

    private val binding = ResultsListItemSimilarResultsTitleV2Binding.bind(parent)

    override fun bindTo(data: SimilarResultsInfo) {
        binding.model = data
    }

}
