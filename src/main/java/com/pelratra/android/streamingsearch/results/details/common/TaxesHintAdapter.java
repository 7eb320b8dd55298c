/*
 * Shows the taxes hint from a TaxesHintResolver in the row's hintText view, and reports any tap on
 * the row to the listener. The hint string is computed at bind time with the holder's context, so
 * it uses the price options in force when the row is bound.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.AbstractItemDelegate;
import com.pelratra.android.checkfelix.R;

public class TaxesHintAdapter extends AbstractItemDelegate<TaxesHintResolver, TaxesHintAdapter.TaxesHintViewHolder> {

    private final ProviderListListener listener;

    /**
     * The layout must contain a TextView with id hintText, which the holder looks up.
     */
    public TaxesHintAdapter(ProviderListListener listener, @LayoutRes int layoutId) {
        super(layoutId, TaxesHintResolver.class);

        this.listener = listener;
    }

    @Override
    public TaxesHintViewHolder createViewHolder(View view) {
        return new TaxesHintViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaxesHintViewHolder holder, TaxesHintResolver dataObject) {
        holder.bindTo(dataObject, listener);
    }

    static class TaxesHintViewHolder extends RecyclerView.ViewHolder {

        private TextView hintText;

        private TaxesHintViewHolder(View view) {
            super(view);
            hintText = (TextView) view.findViewById(R.id.hintText);
        }

        private void bindTo(final TaxesHintResolver resolver, final ProviderListListener listener) {
            // A null resolver hides the text but keeps the row. A resolver that returns a null
            // hint leaves the view visible with empty text.
            if (resolver != null) {
                final String taxesHint = resolver.getTaxesHint(itemView.getContext());
                hintText.setText(taxesHint);
                hintText.setVisibility(View.VISIBLE);
            } else {
                hintText.setVisibility(View.GONE);
            }
            // Set in both branches, so the row stays clickable even when the hint is hidden.
            itemView.setOnClickListener(v -> listener.onProviderListTaxesHintClick());
        }
    }
}
