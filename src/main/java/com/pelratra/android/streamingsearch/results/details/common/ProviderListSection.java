/*
 * Renders a ProviderSection as an item holding a nested vertical list of providers. The holder
 * sets up the inner RecyclerView once and keeps it hidden; each bind attaches a new
 * ProviderListAdapter built around the shared display adapter, shows the list, and then hands it
 * the section.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.checkfelix.R;

public class ProviderListSection extends AbstractItemDelegate<ProviderSection, ProviderListSection.ProviderListViewHolder> {

    /**
     * Shared by every bound item and passed into each inner list adapter.
     */
    private final ProviderListDisplayAdapter adapter;

    static class ProviderListViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView providersList;

        public void bindTo(ProviderListDisplayAdapter adapter, ProviderSection section) {
            // A new adapter on every bind, so a recycled holder drops the adapter of its previous
            // section.
            ProviderListAdapter adapter1 = new ProviderListAdapter(adapter);
            providersList.setAdapter(adapter1);
            providersList.setVisibility(View.VISIBLE);
            adapter1.setSection(section);
        }

        private ProviderListViewHolder(View view) {
            super(view);
            providersList = view.findViewById(R.id.providersList);
            // Stops the inner list from scrolling independently inside the outer one.
            providersList.setNestedScrollingEnabled(false);
            // One span vertically gives a single column.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(view.getContext(), 1, GridLayoutManager.VERTICAL, false);
            providersList.setLayoutManager(layoutManager);
            // Hidden until a section is bound
            providersList.setVisibility(View.GONE);
        }
    }

    public ProviderListSection(ProviderListDisplayAdapter adapter) {
        super(R.layout.streamingsearch_details_providers_v2_section, ProviderSection.class);
        this.adapter = adapter;
    }

    @Override
    public ProviderListViewHolder createViewHolder(View view) {
        return new ProviderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProviderListViewHolder viewHolder, ProviderSection item) {
        viewHolder.bindTo(adapter, item);
    }
}
