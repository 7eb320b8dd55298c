/*
 * Shows each HeaderProviderDisplayDataItem as a row whose headerText view carries the item's text,
 * in a layout chosen by the caller. A tap anywhere on the row hands the bound item itself back to
 * the listener, so the receiver can see which header was pressed.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.common.HeaderProviderDisplayDataItem;

public class HeaderProviderAdapter extends AbstractItemDelegate<HeaderProviderDisplayDataItem, HeaderProviderAdapter.HeaderViewHolder> {

    private final ProviderListListener listener;

    /**
     * The layout resource comes from the caller and must contain a TextView with id headerText,
     * which the holder looks up.
     */
    public HeaderProviderAdapter(ProviderListListener listener, int resource) {
        super(resource, HeaderProviderDisplayDataItem.class);

        this.listener = listener;
    }

    @Override
    public HeaderViewHolder createViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, HeaderProviderDisplayDataItem dataObject) {
        holder.bindTo(dataObject, listener);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView headerText;

        public void bindTo(final HeaderProviderDisplayDataItem dataObject, final ProviderListListener listener) {
            headerText.setText(dataObject.getText());
            // The click listener goes on the whole row, not just the text. It is replaced on each
            // bind, so a recycled row never reports a header bound earlier.
            itemView.setOnClickListener(v -> listener.onProviderListHeaderClick(dataObject));
        }

        private HeaderViewHolder(View tabLayoutView) {
            super(tabLayoutView);
            headerText = (TextView) tabLayoutView.findViewById(R.id.headerText);
        }
    }
}
