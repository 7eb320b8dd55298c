/*
 * Registers FilteredHintItem rows with a caller-supplied layout id and creates a
 * FilteredHintViewHolder for each inflated view.
 */
package com.pelratra.android.streamingsearch.results.list;

import com.pelratra.android.adapter.BindableViewDelegate;

public class FilteredHintDelegate extends BindableViewDelegate<FilteredHintItem, FilteredHintViewHolder> {

    public FilteredHintDelegate(int layoutId) {
        super(layoutId, FilteredHintItem.class, FilteredHintViewHolder::new);
    }
}
