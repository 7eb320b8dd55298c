/*
 * Adapter delegate that renders InlineAdItem entries with the flight inline-ad layout, creating
 * FlightInlineAdViewHolder instances and binding each item together with the FlightPollResponse
 * captured at construction.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import android.view.View;

import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.flight.FlightPollResponse;
import com.pelratra.android.streamingsearch.results.list.InlineAdItem;

class KninlineAdItem extends AbstractItemDelegate<InlineAdItem, FlightInlineAdViewHolder> {

    /**
     * Fixed for this delegate's lifetime, so every row it binds receives this same response.
     */
    private final FlightPollResponse response;

    KninlineAdItem(FlightPollResponse response) {
        super(R.layout.streamingsearch_flights_results_listitem_kninlinead, InlineAdItem.class);
        this.response = response;
    }

    @Override
    public FlightInlineAdViewHolder createViewHolder(View view) {
        return new FlightInlineAdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlightInlineAdViewHolder holder, InlineAdItem item) {
        holder.bindTo(item, response);
    }
}
