/*
 * Adapter delegate that shows FlightPricePrediction items with the price-prediction layout,
 * binding each item together with the search request and search id fixed at construction.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import android.view.View;

import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.flight.FlightPricePrediction;
import com.pelratra.android.streamingsearch.model.flight.StreamingFlightSearchRequest;

import java.util.Objects;

public class PricePredictionItem extends AbstractItemDelegate<FlightPricePrediction, PricePredictionViewHolder> {

    private final StreamingFlightSearchRequest request;
    private final String searchId;

    public PricePredictionItem(String searchId, StreamingFlightSearchRequest request) {
        super(R.layout.streamingsearch_flights_results_listitem_priceprediction, FlightPricePrediction.class);
        // A null request fails here rather than during a later bind; searchId is stored without a
        // check and may be null.
        this.request = Objects.requireNonNull(request, "request must not be null");
        this.searchId = searchId;
    }

    @Override
    public PricePredictionViewHolder createViewHolder(View view) {
        return new PricePredictionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PricePredictionViewHolder holder, FlightPricePrediction item) {
        holder.bindTo(item, request, searchId);
    }
}
