/*
 * Binds a FilteredHintItem row by showing a hint about hidden cheaper results and wiring the reset
 * control to the item's click action.
 */
package com.pelratra.android.streamingsearch.results.list;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.StringUtils;

class FilteredHintViewHolder extends RecyclerView.ViewHolder implements Bindable<FilteredHintItem> {

    private final View reset;
    private final TextView hintView;

    FilteredHintViewHolder(View itemView) {
        super(itemView);

        this.hintView = itemView.findViewById(R.id.hint);
        this.reset = itemView.findViewById(R.id.reset);
    }

    @Override
    public void bindTo(FilteredHintItem data) {
        int count = data.getCheaperCount();
        String price = data.getCheapestHiddenPrice();
        // A positive count goes to the plural resource twice, once to pick the plural form and
        // once as a format argument, followed by the price. A count of zero or less uses the
        // single-string hint with only the price. The result is parsed as HTML.
        final Spanned text = StringUtils.fromHtml(count > 0 ? itemView.getResources().getQuantityString(R.plurals.CHEAPER_RESULTS_FILTERED_COUNT_HINT, count, count, price) :
            itemView.getResources().getString(R.string.CHEAPER_BOOKING_OPTIONS_FILTERED_HINT, price));
        hintView.setText(text);

        reset.setOnClickListener(data.getClickAction());
    }
}
