/*
 * Captures a provider list adapter and a hotel provider so that the static approval request can be
 * run later, by whatever holds this Function0 and invokes it.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.streamingsearch.results.details.common.ProviderListDisplayAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Function0 adapter that runs HotelProviderViewHolder.requestTripApproval with the captured adapter
 * and provider. Returns null.
 */
public final class ProviderBindAction implements Function0 {
    /**
     * Both references are fixed at construction, so invoke always acts on the adapter and provider
     * captured at that point.
     */
    public final ProviderListDisplayAdapter adapter;
    public final HotelProvider provider;

    public ProviderBindAction(ProviderListDisplayAdapter adapter, HotelProvider provider) {
        this.adapter = adapter;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        HotelProviderViewHolder.requestTripApproval(adapter, provider);
        return null;
    }
}
