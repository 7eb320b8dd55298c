/*
 * A RecyclerView adapter observer that turns every change notification into one abstract callback
 * and drops the positions and counts.
 */
package com.pelratra.android.trips.summaries.activities;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards every kind of adapter data change to {@link #onAdapterDataChanged()}.
 */
public abstract class DataChangeObserver extends RecyclerView.AdapterDataObserver {

    @Override
    public void onChanged() {
        onAdapterDataChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onAdapterDataChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onAdapterDataChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onAdapterDataChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onAdapterDataChanged();
    }

    /**
     * Package-private, so only subclasses in this package can implement it; they get no range
     * information and must re-read any adapter state they need.
     */
    abstract void onAdapterDataChanged();
}
