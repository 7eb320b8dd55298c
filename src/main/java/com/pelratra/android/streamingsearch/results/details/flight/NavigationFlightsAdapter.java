/*
 * Adapter delegate that binds navigation items in the flight providers list. Each item shows a
 * title; tapping it reports the item's providerDisplaysIndex to the ProviderListListener, and
 * grouped items hide their top spacer. The constructor chooses the layout resource once, from the
 * revamp flag.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.streamingsearch.model.common.NavigationProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListListener;

public class NavigationFlightsAdapter extends AbstractItemDelegate<NavigationProviderDisplayDataItem, NavigationFlightsAdapter.NavigationViewHolder> {

    private final ProviderListListener listener;

    /**
     * Always uses the standard, non-revamp navigation layout.
     */
    public NavigationFlightsAdapter(ProviderListListener listener) {
        super(R.layout.streamingsearch_details_providers_v2_navigation_flights, NavigationProviderDisplayDataItem.class);
        this.listener = listener;
    }

    /**
     * isRevampEnabled selects the revamp or standard layout, and that choice is fixed for the
     * delegate's lifetime.
     */
    public NavigationFlightsAdapter(ProviderListListener listener, boolean isRevampEnabled) {
        super(isRevampEnabled ? R.layout.streamingsearch_details_providers_v2_navigation_flights_revamp
                : R.layout.streamingsearch_details_providers_v2_navigation_flights, NavigationProviderDisplayDataItem.class);
        this.listener = listener;
    }

    @Override
    public NavigationFlightsAdapter.NavigationViewHolder createViewHolder(View view) {
        return new NavigationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NavigationFlightsAdapter.NavigationViewHolder holder, NavigationProviderDisplayDataItem navigationDataItem) {
        holder.bindTo(navigationDataItem, listener);
    }

    static class NavigationViewHolder extends RecyclerView.ViewHolder {

        private final View topSpace;
        private final TextView navigationTitle;

        /**
         * Looks up both child views once per holder, so binding does not repeat findViewById.
         */
        private NavigationViewHolder(View itemView) {
            super(itemView);
            navigationTitle = itemView.findViewById(R.id.navigationTitle);
            topSpace = itemView.findViewById(R.id.topSpace);
        }

        public void bindTo(NavigationProviderDisplayDataItem data, ProviderListListener listener) {
            // The index is copied to a local at bind time, so a click reports the item that was
            // bound then.
            int providerDisplaysIndex = data.getProviderDisplaysIndex();
            navigationTitle.setText(data.getText());
            navigationTitle.setOnClickListener(v -> listener.onProviderListNavigationClick(providerDisplaysIndex));

            // Grouped items drop the spacer and ungrouped ones show it. Both branches set
            // visibility because RecyclerView reuses holders across items.
            if (data.isGrouped()) {
                topSpace.setVisibility(View.GONE);
            } else {
                topSpace.setVisibility(View.VISIBLE);
            }
        }
    }
}
