/*
 * Holds a header row's binding and shows a ListHeader by giving it to the layout as its view
 * model, leaving the layout's bindings to render the fields.
 */
package com.pelratra.android.streamingsearch.results.list.car.map.redux

import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.databinding.CarsMapReduxResultsListHeaderBinding

class CarsMapReduxHeaderViewHolder(
    val binding: CarsMapReduxResultsListHeaderBinding
) : RecyclerView.ViewHolder(binding.root), Bindable<ListHeader> {

    override fun bindTo(data: ListHeader) {
        binding.viewModel = data
    }
}
