/*
 * Contract for an adapter that supplies sticky day headers: a header id for each item position,
 * plus creation and binding of DayHeaderViewHolder.
 */
package com.pelratra.android.trips.details;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.trips.details.viewholders.DayHeaderViewHolder;

public interface StickyHeaderProvider {
    long getHeaderId(int i);

    DayHeaderViewHolder onCreateHeaderViewHolder(RecyclerView parent);

    void onBindHeaderViewHolder(DayHeaderViewHolder viewholder, int pos);
}
