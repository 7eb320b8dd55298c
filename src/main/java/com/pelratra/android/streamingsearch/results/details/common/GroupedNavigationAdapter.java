/*
 * Renders each NavigationProviderDisplayDataItem as a single clickable title in the provider list,
 * and is one of the delegates ProviderListAdapter registers. The delegate inflates a fixed layout
 * and creates a holder whose root view is itself the TextView. On each bind the holder sets the
 * item's text and sends a tap to the shared listener along with the item's provider-display index.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.common.NavigationProviderDisplayDataItem;

public class GroupedNavigationAdapter extends AbstractItemDelegate<NavigationProviderDisplayDataItem, GroupedNavigationAdapter.GroupedNavigationViewHolder> {

    private final ProviderListListener listener;

    /**
     * Package-private, so only code in this package, such as ProviderListAdapter, can create it.
     * The listener receives every navigation tap from holders this delegate binds.
     */
    GroupedNavigationAdapter(ProviderListListener listener) {
        super(R.layout.streamingsearch_details_providers_v2_grouped_navigation, NavigationProviderDisplayDataItem.class);

        this.listener = listener;
    }

    @Override
    public GroupedNavigationViewHolder createViewHolder(View view) {
        return new GroupedNavigationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupedNavigationViewHolder holder, NavigationProviderDisplayDataItem dataObject) {
        holder.bindTo(dataObject, listener);
    }

    static class GroupedNavigationViewHolder extends RecyclerView.ViewHolder {

        private final TextView navigationTitle;

        public void bindTo(NavigationProviderDisplayDataItem dataObject, ProviderListListener listener) {
            // The index is read once at bind time and captured by the click lambda, so a tap
            // reports the index of the item most recently bound to this holder.
            final int index = dataObject.getProviderDisplaysIndex();
            navigationTitle.setText(dataObject.getText());
            navigationTitle.setOnClickListener((v) -> listener.onProviderListNavigationClick(index));
        }

        private GroupedNavigationViewHolder(View tabLayoutView) {
            super(tabLayoutView);
            // The layout's root must be a TextView; any other root makes this cast throw
            // ClassCastException when the holder is created.
            navigationTitle = (TextView) tabLayoutView;
        }
    }
}
