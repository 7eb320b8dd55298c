package com.pelratra.android.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter delegate base class for simple views that do not have to be bound to anything.
 *
 * @param <T> the common type of the data objects.
 */
public abstract class ViewOnlyDelegate<T> extends AbstractItemDelegate<T, RecyclerView.ViewHolder> {

    /**
     * layoutId also serves as the view type, so it must be unique among delegates in one manager.
     */
    protected ViewOnlyDelegate(int layoutId, Class<T> elementType) {
        super(layoutId, elementType);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        // The data object is never bound to this holder.
        return new SimpleViewHolder(itemView);
    }

    /**
     * There is no need to implement this method when using the delegate because there is nothing to bind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, T dataObject) {
        // There is nothing to bind for the simple views here.
    }

    /**
     * Needed only because RecyclerView.ViewHolder is abstract.
     */
    private static class SimpleViewHolder extends RecyclerView.ViewHolder {

        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
