/*
 * Feeds DiffUtil two lists of DiffItem elements and leaves identity and content checks to the
 * items themselves. Each comparison first fetches both positions through getItemFrom, and a null
 * on either side answers false. Sizes come back as zero whenever CollectionUtils.isEmpty reports a
 * list empty.
 */
package com.pelratra.android.common.uicomponents.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.pelratra.android.core.util.CollectionUtils;

import java.util.List;

/**
 * {@link androidx.recyclerview.widget.DiffUtil.Callback} implementation that can be used as a generic base for RecyclerView
 * adapter, that is controlled with a list of objects of type T, where T is implementing DiffItem interface
 */
public class ListDiffCallback<T extends ListDiffCallback.DiffItem> extends DiffUtil.Callback {
    /**
     * DiffUtil calls isContentTheSame only for pairs that isItemTheSame already matched.
     */
    public interface DiffItem {
        boolean isItemTheSame(DiffItem newItem);

        boolean isContentTheSame(DiffItem newItem);
    }

    private List<T> newList;
    private List<T> oldList;

    /**
     * The new list comes first here, while the comparison methods take old then new positions.
     * Swapping the arguments would turn inserts into removals.
     */
    public ListDiffCallback(List<T> newList, List<T> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    /**
     * Returns the element only when CollectionUtils.gt accepts the position, and null otherwise.
     */
    private T getItemFrom(List<T> list, int position) {
        return CollectionUtils.gt(list, position) ? list.get(position) : null;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = getItemFrom(oldList, oldItemPosition);
        T newItem = getItemFrom(newList, newItemPosition);
        // The old item is asked about the new one, so implementations receive an untyped DiffItem
        // argument.
        return oldItem != null && newItem != null && oldItem.isContentTheSame(newItem);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = getItemFrom(oldList, oldItemPosition);
        T newItem = getItemFrom(newList, newItemPosition);
        return oldItem != null && newItem != null && oldItem.isItemTheSame(newItem);
    }

    @Override
    public int getNewListSize() {
        return !CollectionUtils.isEmpty(newList) ? this.newList.size() : 0;
    }

    @Override
    public int getOldListSize() {
        return !CollectionUtils.isEmpty(oldList) ? this.oldList.size() : 0;
    }
}
