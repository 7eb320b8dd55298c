/*
 * Holder with no binding or behavior that only wraps the item view it is given.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airlines;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
