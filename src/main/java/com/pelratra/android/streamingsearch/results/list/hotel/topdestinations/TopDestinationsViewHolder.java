/*
 * Shows a titled horizontal row of destination tiles. The constructor wires a nested RecyclerView
 * with its own adapter once, and each bindTo only swaps the data and the title.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.topdestinations;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.hotels.filter.viewmodel.TopDestinationsGroup;

public final class TopDestinationsViewHolder extends RecyclerView.ViewHolder implements Bindable<TopDestinationsGroup> {

    private final TextView title;
    private final TopDestinationsAdapter recyclerViewAdapter;

    public TopDestinationsViewHolder(View itemView) {
        super(itemView);
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.gallery);
        title = (TextView) itemView.findViewById(R.id.title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewAdapter = new TopDestinationsAdapter();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    @Override
    public void bindTo(TopDestinationsGroup data) {
        // data has to be non-null, because it is dereferenced just below.
        recyclerViewAdapter.setTopDestinations(data);
        // A null location name hides the title; otherwise the name is inserted into the
        // HOTEL_RESULT_TOP_DESTINATIONS_TITLE string.
        if (data.getLocationName() == null) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(title.getContext().getString(R.string.HOTEL_RESULT_TOP_DESTINATIONS_TITLE, data.getLocationName()));
        }
    }
}
