/*
 * Turns each SeparatorDataItem into a horizontal line with margins, which is the separator
 * ProviderListAdapter inserts between provider rows. Nothing is bound per item, so the holder only
 * keeps the view.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.ViewOnlyDelegate;
import com.pelratra.android.checkfelix.R;

public class LineWithMarginsAdapter extends ViewOnlyDelegate<SeparatorDataItem> {

    public LineWithMarginsAdapter() {
        super(R.layout.line_horizontal_with_margins_hotels, SeparatorDataItem.class);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new LineWithMarginsViewHolder(view);
    }

    private static class LineWithMarginsViewHolder extends RecyclerView.ViewHolder {
        private LineWithMarginsViewHolder(View view) {
            super(view);
        }
    }
}
