/*
 * Draws a plain horizontal line for each LineDataItem in a delegating list. The holder binds
 * nothing, so the row is only the inflated line layout.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.ViewOnlyDelegate;
import com.pelratra.android.checkfelix.R;

public class LineAdapter extends ViewOnlyDelegate<LineDataItem> {

    public LineAdapter() {
        super(R.layout.line_horizontal, LineDataItem.class);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new LineViewHolder(view);
    }

    /**
     * Has no fields because a line shows no data of its own.
     */
    private static class LineViewHolder extends RecyclerView.ViewHolder {
        private LineViewHolder(View view) {
            super(view);
        }
    }
}
