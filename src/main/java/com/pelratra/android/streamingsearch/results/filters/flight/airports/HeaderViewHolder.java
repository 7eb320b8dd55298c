/*
 * Holder for section headings; the inflated header view itself must be a TextView.
 */
package com.pelratra.android.streamingsearch.results.filters.flight.airports;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Casts itemView on every bind.
     */
    public void bindTo(CharSequence text) {
        ((TextView) itemView).setText(text);
    }
}
