/*
 * Supplies destination tiles from a TopDestinationsGroup to a horizontal RecyclerView and shows
 * nothing until a group is set.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.topdestinations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.hotels.filter.viewmodel.TopDestinationsGroup;

final class TopDestinationsAdapter extends RecyclerView.Adapter<DestinationViewHolder> {

    /**
     * Null until setTopDestinations runs, which gives a count of 0, so onBindViewHolder is never
     * asked for a position before then.
     */
    private TopDestinationsGroup hotelTopDestinations = null;

    TopDestinationsAdapter() {
    }

    void setTopDestinations(TopDestinationsGroup hotelTopDestinations) {
        this.hotelTopDestinations = hotelTopDestinations;
        // Every tile is rebound because the whole group is replaced at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hotelTopDestinations == null ? 0 : hotelTopDestinations.getTopDestinationCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id serves as the only view type, and onCreateViewHolder inflates it
        // directly.
        return R.layout.streamingsearch_results_hotels_top_destinations_item;
    }

    @Override
    public DestinationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
        return new DestinationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DestinationViewHolder holder, int position) {
        holder.bind(hotelTopDestinations.getTopDestinationAt(position));
    }
}
