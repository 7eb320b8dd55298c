/*
 * Renders each WarningProviderDisplayDataItem as a row whose warningMessage view shows the item's
 * text. A tap anywhere on the row passes the bound item to the listener. This is one of the
 * delegates ProviderListAdapter registers.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.common.WarningProviderDisplayDataItem;

public class WarningProviderAdapter extends AbstractItemDelegate<WarningProviderDisplayDataItem, WarningProviderAdapter.WarningViewHolder> {

    private final ProviderListListener listener;

    public WarningProviderAdapter(ProviderListListener listener) {
        super(R.layout.streamingsearch_details_providers_v2_warning, WarningProviderDisplayDataItem.class);

        this.listener = listener;
    }

    @Override
    public WarningViewHolder createViewHolder(View view) {
        return new WarningViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WarningViewHolder holder, WarningProviderDisplayDataItem dataObject) {
        holder.bindTo(dataObject, listener);
    }

    static class WarningViewHolder extends RecyclerView.ViewHolder {

        private final TextView warningMessage;

        public void bindTo(final WarningProviderDisplayDataItem dataObject, final ProviderListListener listener) {
            warningMessage.setText(dataObject.getText());
            // A new listener is set on each bind and captures the current item, so a recycled row
            // reports the item it now shows.
            itemView.setOnClickListener(v -> listener.onProviderListWarningClick(dataObject));
        }

        private WarningViewHolder(View tabLayoutView) {
            super(tabLayoutView);
            // The layout must contain a TextView with id warningMessage.
            warningMessage = (TextView) tabLayoutView.findViewById(R.id.warningMessage);
        }
    }
}
