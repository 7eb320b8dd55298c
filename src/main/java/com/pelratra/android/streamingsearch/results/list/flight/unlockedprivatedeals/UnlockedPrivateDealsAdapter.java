/*
 * Supplies the results list with a view-only delegate for unlocked private deals: the constructor
 * gives the base delegate the item layout and the UnlockedPrivateDeals class, and each view made
 * from that layout is wrapped in an UnlockedPrivateDealsViewHolder.
 */
package com.pelratra.android.streamingsearch.results.list.flight.unlockedprivatedeals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.ViewOnlyDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.flight.unlockedprivatedeals.model.UnlockedPrivateDeals;
import com.pelratra.android.streamingsearch.results.list.flight.unlockedprivatedeals.viewholder.UnlockedPrivateDealsViewHolder;

public class UnlockedPrivateDealsAdapter extends ViewOnlyDelegate<UnlockedPrivateDeals> {

    public UnlockedPrivateDealsAdapter() {
        super(R.layout.streamingsearch_results_listitem_unlocked_private_deals, UnlockedPrivateDeals.class);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new UnlockedPrivateDealsViewHolder(view);
    }

}
