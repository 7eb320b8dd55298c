package com.pelratra.android.adapter;

/**
 * An interface that can be implemented by {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}s, to make them bindable
 * to a data object matching T.
 *
 * @param <T> the interface or base class that the data objects implement / extend.
 */
public interface Bindable<T> {

    /**
     * Bind a data object to the view holder.
     */
    void bindTo(T data);
}
