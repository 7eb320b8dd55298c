/*
 * Adapter delegate for the car private-deals teaser row, mapping PrivateDealsTeaserItem to its
 * layout and view holder. Binding does nothing because the item carries no data and the holder
 * sets up its click handling in its constructor.
 */
package com.pelratra.android.streamingsearch.results.list.car;

import android.view.View;

import androidx.annotation.NonNull;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.adapter.AbstractItemDelegate;

public class PrivateDealsTeaserDelegate extends AbstractItemDelegate<PrivateDealsTeaserItem, PrivateDealsTeaserViewHolder> {

    public PrivateDealsTeaserDelegate() {
        super(R.layout.streamingsearch_cars_results_listitem_privatedealsteaser, PrivateDealsTeaserItem.class);
    }

    @NonNull
    @Override
    public PrivateDealsTeaserViewHolder createViewHolder(@NonNull View view) {
        return new PrivateDealsTeaserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrivateDealsTeaserViewHolder holder, @NonNull PrivateDealsTeaserItem item) {
        // nothing to do here
    }
}
