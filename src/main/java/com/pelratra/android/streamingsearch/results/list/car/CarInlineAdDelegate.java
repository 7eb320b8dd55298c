/*
 * Adapter delegate that renders InlineAdItem entries in the car results list with the car
 * inline-ad layout. It creates a CarInlineAdViewHolder for each view and binds every item together
 * with the CarPollResponse given at construction.
 */
package com.pelratra.android.streamingsearch.results.list.car;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.streamingsearch.model.car.CarPollResponse;
import com.pelratra.android.streamingsearch.results.list.InlineAdItem;

class CarInlineAdDelegate extends AbstractItemDelegate<InlineAdItem, CarInlineAdViewHolder> {

    /**
     * Fixed for the delegate's lifetime, so every bind prices ads against this response and not a
     * later one.
     */
    protected final CarPollResponse response;

    CarInlineAdDelegate(CarPollResponse response) {
        super(R.layout.streamingsearch_cars_results_listitem_kninlinead, InlineAdItem.class);

        this.response = response;
    }

    @NonNull
    @Override
    public CarInlineAdViewHolder createViewHolder(@NonNull View view) {
        return new CarInlineAdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarInlineAdViewHolder holder, @NonNull InlineAdItem item) {
        holder.bindAd(item, response);
    }
}
