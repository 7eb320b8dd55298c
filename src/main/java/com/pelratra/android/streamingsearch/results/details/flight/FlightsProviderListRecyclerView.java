package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.util.AttributeSet;

import com.pelratra.android.streamingsearch.results.details.common.ProviderListRecyclerView;

/**
 * A provider list whose adapter is a {@link CoreFlightsProviderListDisplayAdapter}, so that the
 * displayed list can also be chosen by fare family code.
 */
public abstract class FlightsProviderListRecyclerView extends ProviderListRecyclerView {

    public FlightsProviderListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlightsProviderListRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected CoreFlightsProviderListDisplayAdapter getProviderListDisplayAdapter() {
        return (CoreFlightsProviderListDisplayAdapter) getAdapter();
    }

    /**
     * Shows the provider list of the fare family with the given code; nothing changes when no list
     * belongs to that family.
     */
    public void setProviderDisplaysIndexById(String fareFamilyCode) {
        CoreFlightsProviderListDisplayAdapter adapter = getProviderListDisplayAdapter();
        if (adapter != null) {
            adapter.setProviderDisplaysIndexById(fareFamilyCode);
        }
    }
}
