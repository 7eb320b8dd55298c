/*
 * Compares two lists of row objects for DiffUtil, using equals both for item identity and for
 * content. Two rows therefore match only when they are equal objects. Both lists are stored as
 * passed, not copied.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class ProviderListDiffCallback extends DiffUtil.Callback {
    List<Object> oldList;
    List<Object> newList;

    public ProviderListDiffCallback(List<Object> oldList, List<Object> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // This is the same check as areItemsTheSame. Rows are only matched when already equal, so
        // no matched row is ever reported as having changed content, and the diff holds only
        // inserts, removals and moves.
        return newList.get(newItemPosition).equals(oldList.get(oldItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return newList.get(newItemPosition).equals(oldList.get(oldItemPosition));
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }
}
