/*
 * A provider list view for the bottom sheet that differs from its parent only in the adapter it
 * creates.
 */
package com.pelratra.android.streamingsearch.results.details.flight;

import android.content.Context;
import android.util.AttributeSet;

import com.pelratra.android.streamingsearch.results.details.common.ProviderListDisplayAdapter;

/**
 * The flight provider list of the providers bottom sheet; it always uses the revamp rows.
 */
public class BottomSheetFlightsProviderListRecyclerView extends FlightsProviderListRecyclerView {

    public BottomSheetFlightsProviderListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetFlightsProviderListRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ProviderListDisplayAdapter createAdapter(int adapterSwitches) {
        // Passing true makes the adapter constructor call setRevampEnabled(true), so the
        // navigation rows are rebuilt with the revamp layout.
        return new CoreFlightsProviderListDisplayAdapter(adapterSwitches, true);
    }
}
