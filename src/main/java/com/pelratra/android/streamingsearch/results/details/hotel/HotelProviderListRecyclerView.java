/*
 * Provider list recycler view for hotels. It keeps the base ProviderListRecyclerView behaviour and
 * its three standard constructors, and only overrides createAdapter so that the list is backed by
 * a HotelProviderDisplayAdapter built with the given price type.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import android.content.Context;
import android.util.AttributeSet;

import com.pelratra.android.streamingsearch.results.details.common.ProviderListDisplayAdapter;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListRecyclerView;

public class HotelProviderListRecyclerView extends ProviderListRecyclerView {

    public HotelProviderListRecyclerView(Context context) {
        super(context);
    }

    public HotelProviderListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotelProviderListRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ProviderListDisplayAdapter createAdapter(int priceType) {
        return new HotelProviderDisplayAdapter(priceType);
    }
}
