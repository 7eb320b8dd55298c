/*
 * Renders each NavigationProviderDisplayDataItem as a row with a navigationTitle text view, and
 * passes a tap on the row to the listener with the item's provider-display index. It handles the
 * same item type as GroupedNavigationAdapter but uses its own layout. It finds the title by id
 * instead of treating the root as the text, and it takes taps on the whole row.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.common.NavigationProviderDisplayDataItem;

public class NavigationProviderAdapter extends AbstractItemDelegate<NavigationProviderDisplayDataItem, NavigationProviderAdapter.NavigationViewHolder> {

    private final ProviderListListener listener;

    public NavigationProviderAdapter(ProviderListListener listener) {
        super(R.layout.streamingsearch_details_providers_v2_navigation, NavigationProviderDisplayDataItem.class);

        this.listener = listener;
    }

    @Override
    public NavigationViewHolder createViewHolder(View view) {
        return new NavigationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, NavigationProviderDisplayDataItem dataObject) {
        holder.bindTo(dataObject, listener);
    }

    static class NavigationViewHolder extends RecyclerView.ViewHolder {

        private final TextView navigationTitle;

        public void bindTo(NavigationProviderDisplayDataItem dataObject, ProviderListListener listener) {
            // Captured before the lambda, so each tap reports the index of the item bound last,
            // even after the holder has been recycled.
            final int index = dataObject.getProviderDisplaysIndex();
            navigationTitle.setText(dataObject.getText());
            itemView.setOnClickListener((v) -> listener.onProviderListNavigationClick(index));
        }

        private NavigationViewHolder(View tabLayoutView) {
            super(tabLayoutView);
            // The layout must contain a TextView with id navigationTitle, while the root view
            // itself receives the click.
            navigationTitle = (TextView) tabLayoutView.findViewById(R.id.navigationTitle);
        }
    }
}
