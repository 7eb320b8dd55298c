/*
 * Supplies the list-header row for the cars map results list: a delegate that claims only
 * ListHeader items, inflates the header layout through data binding and hands each item to a
 * CarsMapReduxHeaderViewHolder. Binding works by setting the header object as the layout's view
 * model.
 */
package com.pelratra.android.streamingsearch.results.list.car.map.redux

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.adapter.AdapterDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.CarsMapReduxResultsListHeaderBinding

class CarsMapReduxHeaderAdapter :
    AdapterDelegate<ListHeader, CarsMapReduxHeaderViewHolder> {

    /**
     * Only ListHeader instances match, so null or any other item falls through to other delegates.
     */
    override fun handlesDataObject(data: Any?) = data is ListHeader

    /**
     * Both casts assume this delegate made the holder and matched the item; other types throw
     * ClassCastException.
     */
    override fun onBindViewHolderInternal(holder: RecyclerView.ViewHolder, data: Any?, dataObjectsSize: Int) {
        (holder as CarsMapReduxHeaderViewHolder).bindTo(data as ListHeader)
    }

    override val layoutId: Int = R.layout.streamingsearch_cars_map_redux_results_list_header

    override fun cast(data: Any?) = data as ListHeader

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The parent is passed for layout params only; the RecyclerView attaches the row itself.
        val binding = CarsMapReduxResultsListHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CarsMapReduxHeaderViewHolder(binding)
    }
}
