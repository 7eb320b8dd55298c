/*
 * Holds one airport row's view for the RecyclerView and adds nothing beyond the base ViewHolder.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airports;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AirportViewHolder extends RecyclerView.ViewHolder {

    public AirportViewHolder(View itemView) {
        super(itemView);
    }

}
