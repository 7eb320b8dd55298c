/*
 * RecyclerView adapter for the trip-sharing screen: it holds one mixed list of item objects and
 * hands each item to one of the delegates registered in the constructor. update swaps the whole
 * list and redraws it.
 */
package com.pelratra.android.trips.share.adapter;

import com.pelratra.android.adapter.AdapterDelegateManager;
import com.pelratra.android.adapter.DelegatingRecyclerAdapter;
import com.pelratra.android.trips.share.adapters.AutoShareTripsAdapter;
import com.pelratra.android.trips.share.adapters.LetSomeoneEditAdapter;
import com.pelratra.android.trips.share.adapters.SharedWithAdapter;
import com.pelratra.android.trips.share.adapters.ShareActionButtonAdapter;
import com.pelratra.android.trips.share.adapters.ShareSuggestionsAdapter;
import com.pelratra.android.trips.share.adapters.UserEmailAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShareItemsAdapter extends DelegatingRecyclerAdapter<Object> {

    public ShareItemsAdapter() {
        // manager and dataObjects come from DelegatingRecyclerAdapter and are set here, before any
        // binding can happen.
        manager = new AdapterDelegateManager<>();
        manager.addDelegate(new ShareSuggestionsAdapter());
        manager.addDelegate(new ShareActionButtonAdapter());
        manager.addDelegate(new UserEmailAdapter());
        manager.addDelegate(new SharedWithAdapter());
        manager.addDelegate(new LetSomeoneEditAdapter());
        manager.addDelegate(new AutoShareTripsAdapter());
        dataObjects = new ArrayList<>();
    }

    /**
     * Clears and refills the same list instance instead of replacing it. notifyDataSetChanged then
     * rebinds every row, with no per-item diff. A null newItems makes addAll throw after the old
     * items have already been cleared.
     */
    public void update(List<Object> newItems) {
        dataObjects.clear();
        dataObjects.addAll(newItems);
        notifyDataSetChanged();
    }
}
